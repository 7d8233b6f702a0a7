/*
 * Shows one lesson entry from the bundled JSON raw resource, chosen by the "positionParent" and
 * "position" extras. onCreate sets up the ads, buttons and title, then posts parseJson on the
 * main-thread handler after a 2-second delay. parseJson splits the chosen text at "<ad>" markers
 * and hands the parts to a RecyclerView adapter, then enables the download button and hides the
 * loading dots. onDestroy clears the handler so the delayed parse cannot run after teardown.
 * Separate helpers render a WebView into a one-page PDF in Downloads, request storage permissions
 * and check for Wi-Fi or cellular connectivity.
 */
package english.withchintu.app.Screens

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.englishgrammar.app.utility.AdsUtilities
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.thekhaeng.pushdownanim.PushDownAnim

import english.withchintu.app.Data.ItemsWrapper
import english.withchintu.app.R
import english.withchintu.app.databinding.ActivityContentBinding

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Type

import unnamed.ContentAdapter

/**
 * Screen that lists the parts of one content entry and shows a full-screen ad when the user leaves
 * with the back button.
 */
class Content : AppCompatActivity() {

    lateinit var binding : ActivityContentBinding
    private lateinit var database: DatabaseReference
    /**
     * Bound to the main looper, so the delayed parseJson runs on the UI thread and may touch views
     * directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Request code passed to requestPermissions, so the permission result can be matched to this
     * request.
     */
    private val REQUEST_EXTERNAL_STORAGE = 1
    private val PERMISSIONS_STORAGE = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = Color.WHITE
        AdsUtilities.getInstance(this)?.showBannerAd(binding.adView)
        AdsUtilities.getInstance(this)?.loadFullScreenAd(this)
        binding.fabJoin.setOnClickListener {
            openURL("https://t.me/examplechannel")
        }
        // Without a "title" extra this is null, and the title view is left empty.
        val contentName = intent.getStringExtra("title")
        binding.tv1.setText(contentName)
        // Both indices default to 0, so missing extras select the first entry of the first item.
        val pos = intent.getIntExtra("position", 0)
        val posPar = intent.getIntExtra("positionParent", 0)
        database = FirebaseDatabase.getInstance().reference
        val postReference = database.child("items")
        // Stays disabled until parseJson reaches the end of its try block; if parsing throws, the
        // button remains disabled and the loading dots stay visible.
        binding.downloadContent.isEnabled = false
        PushDownAnim.setPushDownAnimTo(binding.downloadContent)
        binding.downloadContent.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://t.me/examplechannel")
                )
            )
        }

        // Give the loading indicator time to show before the content is parsed
        handler.postDelayed({
            // Runs 2000 ms later on the main thread unless onDestroy removed it first.
            parseJson(pos , posPar)
        }, 2000)
        PushDownAnim.setPushDownAnimTo(binding.backBtn)
            .setOnClickListener(View.OnClickListener { v: View? ->
                finish()
            })
    }
    private fun openURL(url: String) {
        val i = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url)
        )
        startActivity(i)
    }
    @SuppressLint("ClickableViewAccessibility")
    private fun parseJson(pos: Int, posPar: Int) {
        val gson = Gson()
        try {
            val resources: Resources = this@Content.resources
            val inputStream: InputStream = resources.openRawResource(R.raw.contents)
            val inputStreamReader = InputStreamReader(inputStream)
            val listType: Type = object : TypeToken<ItemsWrapper?>() {}.type
            // use closes the reader, and with it the raw resource stream, even when Gson throws.
            val itemsWrapper = inputStreamReader.use { gson.fromJson<ItemsWrapper>(it, listType) }
            val content = itemsWrapper.items!!
            // Each content entry is split into parts at the "<ad>" markers
            val contentsParts = content[posPar].content[pos].split("<ad>")
            val adapter = ContentAdapter(this, contentsParts)
            binding.contentList.layoutManager = LinearLayoutManager(this)
            binding.contentList.setHasFixedSize(true)
            binding.contentList.adapter = adapter
            binding.downloadContent.isEnabled = true
            binding.loadingDots.visibility = View.GONE
            if (content.isEmpty()) {
                Toast.makeText(this, "List Empty", Toast.LENGTH_SHORT).show()
            }
        } catch (ex: Exception) {
            println("Error occurred during parsing the json" + ex.message)
        }
    }
    /**
     * Builds a one-page PDF the size of the WebView's on-screen area, draws the captured bitmap at
     * the origin, and writes it to the public Downloads folder under fileName. The document is
     * closed after the write whether or not it succeeded.
     */
    fun saveWebViewContentAsPdf(context: Context, webView: WebView, fileName: String) {
        val bitmap = createBitmapFromWebView(webView)
        val pdfDocument = PdfDocument()
        // The page uses the view's height while the bitmap uses contentHeight, so any bitmap rows
        // below the page height fall outside the page.
        val pageInfo = PdfDocument.PageInfo.Builder(webView.width, webView.height, 1).create()
        val page = pdfDocument.startPage(pageInfo)
        val canvas: Canvas = page.canvas
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        pdfDocument.finishPage(page)
        val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val pdfFile = File(downloadsDir, "/$fileName")
        try {
            FileOutputStream(pdfFile).use { pdfDocument.writeTo(it) }
            Toast.makeText(context, "Thankyou", Toast.LENGTH_SHORT).show()
        } catch (e: IOException) {
            // An IOException only prints a stack trace, so the thank-you toast is not shown.
            e.printStackTrace()
        }
        pdfDocument.close()
    }

    private fun createBitmapFromWebView(webView: WebView): Bitmap {
        // ARGB_8888 takes 4 bytes per pixel, so a 1080 x 3000 capture needs about 13 MB;
        // createBitmap throws if either dimension is 0.
        val bitmap = Bitmap.createBitmap(webView.width, webView.contentHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        webView.draw(canvas)
        return bitmap
    }

    /**
     * Checks only the write permission, but when it is missing both read and write are requested
     * together; a null activity throws at the !! below.
     */
    fun verifyStoragePermissions(activity: Activity?) {
        val permission = ActivityCompat.checkSelfPermission(
            activity!!,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                activity,
                PERMISSIONS_STORAGE,
                REQUEST_EXTERNAL_STORAGE
            )
        }
    }

    override fun onDestroy() {
        // Drops the pending delayed parse so it cannot touch the views of a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The ad call is made before the activity finishes.
        AdsUtilities.getInstance(this)?.showFullScreenAd(this)
        super.onBackPressed()
    }

    /**
     * Returns false when there is no active network or no capabilities, and true only for Wi-Fi or
     * cellular transports; any other transport counts as offline.
     */
    private fun checkForInternet(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false

        return when {
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            else -> false
        }
    }
}
