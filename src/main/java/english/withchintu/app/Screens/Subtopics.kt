/*
 * Shows the subtopic titles of one chapter and links to that chapter's document. onCreate sets up
 * the layout and toolbar, then posts parseJson to the main looper with a 200 ms delay, and
 * onDestroy clears that handler so a pending parse cannot run after the activity is destroyed.
 * parseJson reads the bundled raw JSON into ItemsWrapper and picks the chapter at the "position"
 * extra. It takes the first span's text from each HTML content string and gives that list to
 * SubTopicAdapter, wrapped in a native-ad adapter.
 */
package english.withchintu.app.Screens

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.thekhaeng.pushdownanim.PushDownAnim

import english.google.android.ads.nativetemplates.rvadapter.AdmobNativeAdAdapter
import english.withchintu.app.Data.ItemsWrapper
import english.withchintu.app.R
import english.withchintu.app.databinding.ActivitySubtopicsBinding

import java.io.InputStream
import java.io.InputStreamReader

import org.jsoup.Jsoup
import org.jsoup.nodes.Element

import unnamed.SubTopicAdapter

class Subtopics : AppCompatActivity() {
    lateinit var binding:ActivitySubtopicsBinding
    private lateinit var database: DatabaseReference
    private val handler = Handler(Looper.getMainLooper())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivitySubtopicsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.window.statusBarColor = this.resources.getColor(R.color.appbarColor)
        actionBar?.setDisplayShowHomeEnabled(true)
        setSupportActionBar(binding.toolbarSubTopic)
        supportActionBar?.title = intent.getStringExtra("title")
        database = FirebaseDatabase.getInstance().reference
        database.child("items")
        // The parse runs on the main looper, so it can touch views directly; it is queued rather
        // than run inline in onCreate.
        handler.postDelayed({
            parseJson(intent.getIntExtra("position",0))
        }, 200)
    }
    /**
     * The position argument picks the chapter for the adapter and for topic_url, while the loop
     * below reads the same intent extra again; a missing extra means chapter 0 in both places.
     */
    private fun parseJson(position:Int) {
        val gson = Gson()
        try {
            val inputStream: InputStream = this.resources.openRawResource(R.raw.contents)
            val reader = InputStreamReader(inputStream)
            // use closes the reader, and with it the raw resource stream, even when Gson throws.
            val itemsWrapper = reader.use { gson.fromJson<ItemsWrapper>(it, object : TypeToken<ItemsWrapper?>() {}.type) }
            // If the JSON has no items, this throws, and the catch below only logs it, so the list
            // stays empty and pwText stays visible.
            val itemList = itemsWrapper.items!!
            val spanList = mutableListOf<String>()
            for (item in itemList[intent.getIntExtra("position",0)].content) {
                val doc = Jsoup.parse(item)
                // Content strings with no span are skipped, so spanList can be shorter than
                // content. For example, three strings where one lacks a span give two titles.
                val spanElement: Element? = doc.selectFirst("span")
                if (spanElement != null) {
                    val spanContent = spanElement.text()
                    spanList.add(spanContent)
                }
            }
            val adapter = SubTopicAdapter(this,spanList,position)
            val admobNativeAdAdapter = AdmobNativeAdAdapter.Builder.with(
                getString(R.string.native_ad_id),
                adapter,
                "small"
            )
                .adItemInterval(5)
                .build()
            binding.subtopicRecycler.setHasFixedSize(true)
            binding.subtopicRecycler.layoutManager = LinearLayoutManager(this)
            binding.subtopicRecycler.adapter = admobNativeAdAdapter
            // The progress text is hidden only after the adapter is attached, so it stays visible
            // if any earlier step throws.
            binding.pwText.visibility = View.GONE
            // The URL is read from itemList when the button is clicked, using the same position as
            // the adapter.
            PushDownAnim.setPushDownAnimTo(binding.downloadPDF).setOnClickListener {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(itemList[position].topic_url)
                    )
                )
            }
            if(itemList.isEmpty()) Toast.makeText(this, "List Empty", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            // Handle JSON parsing errors
            println("Error occurred during parsing the json${e.message}")
        }
    }

    /**
     * Returns true only when the active network reports Wi-Fi or cellular transport. A missing
     * network or missing capabilities gives false, and so does any other transport, such as
     * Ethernet.
     */
    private fun checkForInternet(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val network =
            connectivityManager.activeNetwork ?: return false
        val activeNetwork =
            connectivityManager.getNetworkCapabilities(network) ?: return false
        return when {
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            else -> false
        }
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
