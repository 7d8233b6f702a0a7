/*
 * Lists one chapter's subtopic titles. Each bind sets the title and attaches a click listener that
 * opens Content with the subtopic title, its index and the parent chapter index. The list is shown
 * through a wrapping native-ad adapter, so the tapped row's position is mapped back to an index in
 * items before use. An index outside the list shows a toast instead of opening anything.
 */
package unnamed

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.thekhaeng.pushdownanim.PushDownAnim

import english.withchintu.app.R
import english.withchintu.app.Screens.Content

class SubTopicAdapter(private val context: Context,
                  private val items: List<String>,
                  private val positionParent: Int
) :
    RecyclerView.Adapter<SubTopicAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById<TextView>(R.id.pubName)
        val cardView = itemView.findViewById<RelativeLayout>(R.id.mianCard)
        fun bindItem(item: String) {
            title.text = item
            // The listener is set again on every bind, and it reads adapterPosition when tapped
            // rather than when bound, so a recycled row uses its current slot.
            PushDownAnim.setPushDownAnimTo(itemView).setOnClickListener {
                val intent = Intent(context,Content::class.java)
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // Skip the native ad rows inserted by the wrapping ad adapter
                    val actualPosition = position - (position / 6)

                    if (actualPosition in items.indices) {
                        intent.putExtra("title", items[actualPosition])
                        intent.putExtra("position", actualPosition)
                        // positionParent is the chapter index given by Subtopics, passed on so
                        // Content can find the chapter as well as the subtopic.
                        intent.putExtra("positionParent", this@SubTopicAdapter.positionParent)
                        // The card layout is shared with Content under the name "cardTran". The
                        // cast requires the context to be an Activity.
                        val options = ActivityOptions.makeSceneTransitionAnimation(
                            context as Activity,
                            Pair<View, String>(cardView, "cardTran")
                        )
                        context.startActivity(intent, options.toBundle())
                    } else {
                        Toast.makeText(context, "Invalid position", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.subtopic_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bindItem(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
