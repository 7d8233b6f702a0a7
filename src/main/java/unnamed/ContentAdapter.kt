/*
 * A RecyclerView adapter that shows each string as an HTML fragment in its own WebView row. The
 * row count is the list size, and each bind wraps the string in html and body tags and loads it
 * with no base URL.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.recyclerview.widget.RecyclerView

import english.withchintu.app.R

class ContentAdapter(private val context: Context,
                     private val items: List<String>
) :
    RecyclerView.Adapter<ContentAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val view = itemView.findViewById<WebView>(R.id.webVIewList)
        fun bindItem(item: String) {
            val html = StringBuilder();
            html.append("<html><body>")
            html.append(item)
            html.append("</body></html>")
            Log.d("bindItem: ",item)
            // JavaScript is switched on again at every bind, because a recycled row reuses the
            // same WebView.
            view.settings.javaScriptEnabled = true
            // A null base URL and null history URL are passed, so the fragment loads with no
            // origin of its own.
            view.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null)
            html.clear()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.content_item, parent, false)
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
