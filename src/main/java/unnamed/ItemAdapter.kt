/*
 * Fills a grid of chapters, one view per Item, reusing convertView when the grid offers one. Each
 * cell loads its picture from the app's assets by the item's image path and sets both titles and a
 * fixed background colour. Tapping a cell opens Subtopics and passes the chapter title and this
 * adapter position. Subtopics uses that position as the index into its parsed items list, so the
 * grid's order must match the JSON order.
 */
package unnamed

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.thekhaeng.pushdownanim.PushDownAnim

import english.withchintu.app.Data.Item
import english.withchintu.app.R
import english.withchintu.app.Screens.Subtopics

import java.io.IOException

class ItemAdapter(context: Context, items: List<Item>) : ArrayAdapter<Item>(context, 0, items) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)

        // A recycled view keeps whatever the last bind set, so every field below is overwritten on
        // each call.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false)

        val chapterTitleTextView: TextView = view.findViewById(R.id.chapter_title)
        val subTitleTextView: TextView = view.findViewById(R.id.sub_title)
        val mainBGView:View = view.findViewById(R.id.bgView)
        val imageViewContent: ImageView = view.findViewById(R.id.imageView)
        val mainLayout : RelativeLayout = view.findViewById(R.id.rootGrid)

        // For a null item, the text and image are left as they were in the recycled view, but a
        // click listener is still attached.
        item?.let {
            try {
                // image is a path relative to the assets folder. If it cannot be opened, the
                // ImageView keeps its previous drawable.
                val inputStream = context.assets.open(it.image)
                val drawable = inputStream.use { stream -> Drawable.createFromStream(stream, null) }
                imageViewContent.setImageDrawable(drawable)
            } catch (e: IOException) {
                // Image is optional; leave the view empty if the asset can't be read
            }
            chapterTitleTextView.text = it.chapter_title
            subTitleTextView.text = it.sub_title
            mainBGView.setBackgroundColor(Color.parseColor("#0093E9"))
        }
        // The listener is replaced on every getView, so a recycled cell opens the chapter at its
        // current position.
        PushDownAnim.setPushDownAnimTo(view).setOnClickListener {
            val intent = Intent(context,Subtopics::class.java)
            intent.putExtra("title",item?.chapter_title)
            intent.putExtra("position",position)
            // The context must be an Activity, or this cast throws when the cell is tapped. The
            // root layout is shared with the next screen under the name "background".
            val options = ActivityOptions.makeSceneTransitionAnimation(
                context as Activity, Pair<View, String>(mainLayout, "background"))
            context.startActivity(intent,options!!.toBundle())
        }

        return view
    }
}
