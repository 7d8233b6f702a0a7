/*
 * Robolectric tests of the video list screen and the player screen, driven through their views and
 * intents. The first test checks that the level extra sets how many videos are listed. Against a
 * local HTTP server whose pages carry each video's title, it also checks that a row rebound to
 * another video keeps the newer title when the older fetch answers late. The second checks that
 * the isPremium extra decides whether tapping play starts the player at once or asks first through
 * a dialog. The third drives the player's web view through its JavaScript bridge and follows the
 * fullscreen and back-button paths.
 */
package english.withchintu.app

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import com.sun.net.httpserver.HttpServer
import english.withchintu.app.Screens.Player
import english.withchintu.app.Screens.PremiumVideos
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.VideoListAdapter
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class VideosTest {
    private fun videos(level: Int, premium: Boolean) =
        launch(PremiumVideos::class.java, Intent().putExtra("level", level).putExtra("isPremium", premium))

    private fun list(screen: PremiumVideos) = screen.findViewById<RecyclerView>(R.id.recyclerPremium)

    private fun play(screen: PremiumVideos, row: Int) = rows(list(screen))[row].findViewById<View>(R.id.playBtn).performClick()

    @Test
    fun levelPicksTheListAndAReusedRowShowsOnlyItsNewTitle() {
        // These counts come from the screen's own lists for levels 1 and 2, before the test swaps
        // in its own adapter below.
        assertEquals(3, list(videos(1, false)).adapter!!.itemCount)
        val screen = videos(2, false)
        assertEquals("Basic to advanced level course", screen.findViewById<TextView>(R.id.titlePremiumActivity).text.toString())
        assertEquals(2, list(screen).adapter!!.itemCount)

        // Each page is titled after its video id; "old" answers only once "new" has been shown.
        val release = CountDownLatch(1)
        val served = CountDownLatch(1)
        // Port 0 lets the system pick a free port, read back through server.address. The cached
        // pool gives each request its own thread, so a held "old" request cannot hold up "new".
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { exchange ->
            val id = exchange.requestURI.query.substringAfter("v=")
            // The wait is bounded at 5 seconds so a failing run still ends, and the finally block
            // counts release down as well.
            if (id == "old") release.await(5, TimeUnit.SECONDS)
            val page = "<html><head><title>Lesson $id</title></head></html>".toByteArray()
            exchange.sendResponseHeaders(200, page.size.toLong())
            exchange.responseBody.use { it.write(page) }
            // Counted down only after the old page is written, so the test knows the late answer
            // has left the server.
            if (id == "old") served.countDown()
        }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}/watch?v="
            val adapter = VideoListAdapter(screen, arrayListOf(base + "old", base + "new"), screen.lifecycleScope)
            list(screen).adapter = adapter
            val (oldRow, newRow) = rows(list(screen)).map { it.findViewById<TextView>(R.id.videoTitle) }
            // Polls up to 100 times, 50 ms apart (about 5 seconds), calling idle between checks,
            // because the title arrives asynchronously.
            fun await(title: TextView, text: String) = repeat(100) { if (title.text.toString() != text) { Thread.sleep(50); idle() } }
            await(newRow, "Lesson new")
            assertEquals("Lesson new", newRow.text.toString())

            // The old row is reused for the new video before its own fetch answers.
            adapter.onBindViewHolder(list(screen).findViewHolderForAdapterPosition(0) as VideoListAdapter.ViewHolder, 1)
            await(oldRow, "Lesson new")
            // The old page is released only now. The test waits until it is sent, then gives the
            // app about a second (20 × 50 ms) to deliver it.
            release.countDown()
            served.await(5, TimeUnit.SECONDS)
            repeat(20) { Thread.sleep(50); idle() }
            // The row must still show the newer title, so a stale answer for a rebound row must
            // not be written over it.
            assertEquals("Lesson new", oldRow.text.toString())
        } finally {
            // Counted down again here so an assertion failure does not leave the handler thread
            // waiting out its 5 seconds.
            release.countDown()
            server.stop(0)
        }
    }

    @Test
    fun premiumPlaysAtOnceAndOthersPlayAfterTheRewardedAd() {
        val premium = videos(1, true)
        play(premium, 1)
        // On a premium screen, play starts the player directly with the second level-1 video's id.
        assertEquals("aaaaaaaaaa2", started(premium)!!.getStringExtra("videoId"))

        val free = videos(2, false)
        play(free, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // Declining in the dialog closes it and starts nothing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(null, started(free))

        // A second tap opens the dialog again, and accepting leads to the player with the first
        // level-2 video's id.
        play(free, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val player = started(free)!!
        assertEquals(Player::class.java.name, player.component!!.className)
        assertEquals("bbbbbbbbbb1", player.getStringExtra("videoId"))
    }

    /**
     * Depth-first search of the view tree: gives the first WebView found, descending into nested
     * groups, or null when there is none.
     */
    private fun webView(group: ViewGroup): WebView? = (0 until group.childCount).map { group.getChildAt(it) }
        .firstNotNullOfOrNull { it as? WebView ?: (it as? ViewGroup)?.let(::webView) }

    @Test
    fun playerLoadsTheVideoWhenReadyAndHandlesFullscreenAndBack() {
        val player = launch(Player::class.java, Intent().putExtra("videoId", "xyz"))
        assertNull(player.supportActionBar)
        // The player waits for the network before it loads its page: the device reports one.
        val network = player.getSystemService(ConnectivityManager::class.java)
        shadowOf(network).networkCallbacks.forEach { it.onAvailable(network.activeNetwork!!) }
        idle()
        // The player view nests its WebView at some depth, hence the recursive search. The shadow
        // exposes the registered JavaScript interfaces and the last loaded URL.
        val web = shadowOf(webView(player.findViewById(R.id.youtubePlayerView))!!)
        val bridge = web.getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        // The bridge is called in the order the page's script would use: API ready, then player
        // ready. The looper runs after each step so the player reacts before the next one.
        bridge.sendYouTubeIFrameAPIReady()
        idle()
        bridge.sendReady()
        idle()
        // Commands reach the page as loaded URLs, so the last one shows the loadVideo call with
        // the intent's id.
        assertTrue(web.lastLoadedUrl.contains("loadVideo('xyz'"))

        val ad = player.findViewById<FrameLayout>(R.id.adView)
        val container = player.findViewById<FrameLayout>(R.id.fullScreenViewContainer)
        val fullscreenView = View(player)
        // Entering fullscreen through the chrome client moves the given view into the container,
        // hides the inline player and empties the ad slot.
        web.webChromeClient.onShowCustomView(fullscreenView, object : WebChromeClient.CustomViewCallback {
            override fun onCustomViewHidden() {}
        })
        assertEquals(View.GONE, player.findViewById<View>(R.id.youtubePlayerView).visibility)
        assertEquals(View.VISIBLE, container.visibility)
        assertEquals(fullscreenView, container.getChildAt(0))
        assertEquals(0, ad.childCount)
        // Back while in fullscreen does not finish the activity; it sends the page a
        // toggleFullscreen command instead.
        player.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(player.isFinishing)
        assertTrue(web.lastLoadedUrl.contains("toggleFullscreen"))

        // Leaving fullscreen restores the inline player and puts one view back in the ad slot,
        // after which back finishes the activity.
        web.webChromeClient.onHideCustomView()
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.youtubePlayerView).visibility)
        assertEquals(View.GONE, container.visibility)
        assertEquals(1, ad.childCount)
        player.onBackPressedDispatcher.onBackPressed()
        assertTrue(player.isFinishing)
    }
}
