/*
 * Shows a list of video URLs, each row with a thumbnail, a fetched title and a play button. The
 * video ID is the text after the first "=" in the URL. It is used both for the i.ytimg.com
 * thumbnail address and as the value given to the registered click listener. Titles are fetched by
 * fetchTitleQuietly on the IO dispatcher, inside a coroutine started in the given scope, and each
 * holder keeps its own job so rebinding cancels the older fetch.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import english.withchintu.app.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoListAdapter(
    private val context: Context,
    private val items: ArrayList<String>,
    private val lifecycleScope: CoroutineScope
) :
    RecyclerView.Adapter<VideoListAdapter.ViewHolder>() {
    /**
     * Until a listener is set, taps on the play button do nothing.
     */
    private var onClickListener : VideoListAdapter.OnClickListener ?= null
    fun setOnClickListener(onClickListener: VideoListAdapter.OnClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun onClick(videoId: String)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val thumbnail = itemView.findViewById<ImageView>(R.id.thumbnail)
        private val playIcon = itemView.findViewById<AppCompatButton>(R.id.playBtn)
        val title = itemView.findViewById<TextView>(R.id.videoTitle)
        /**
         * This belongs to the holder rather than to an item, so it always refers to the most
         * recent bind of this row.
         */
        private var titleJob: Job? = null
        fun bindItem(item: String) {
            // The title is filled in only when the fetch completes. A new coroutine starts on
            // every bind, and the row's earlier one is cancelled so a recycled row keeps its new title.
            titleJob?.cancel()
            titleJob = lifecycleScope.launch {
                val videoTitle = this@VideoListAdapter.getTitleQuietlyAsync(item)
                this@ViewHolder.title.text = videoTitle
            }
            playIcon.setOnClickListener {
                onClickListener?.onClick(item.split("=")[1])
            }
            // The same ID picks the hq720 thumbnail, and Glide places it in the row's ImageView.
            Glide.with(context)
                .load("https://i.ytimg.com/vi/${item.split("=")[1]}/hq720.jpg")
                .into(thumbnail)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.video_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bindItem(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * withContext runs the fetch on Dispatchers.IO, then returns its result to the calling
     * coroutine in that coroutine's own context.
     */
    suspend fun getTitleQuietlyAsync(youtubeUrl: String): String =
        withContext(Dispatchers.IO) {
            fetchTitleQuietly(
                youtubeUrl
            )
        }
}
