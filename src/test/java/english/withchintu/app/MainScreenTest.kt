/*
 * Robolectric tests for the chapter grid, a chapter's lessons list, a lesson's content screen and
 * the premium purchase flow. Screens are reached by clicking and then launching the intent the
 * screen started, with the looper idled for posted or delayed work. Premium state is read straight
 * from the SPOKEN_ENGLISH preferences.
 */
package english.withchintu.app

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import english.withchintu.app.Screens.Content
import english.withchintu.app.Screens.MainActivity
import english.withchintu.app.Screens.Subtopics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Builds a fresh cell from the adapter instead of a laid-out child. Clicking it works only
     * because the adapter sets a click listener on each cell itself.
     */
    private fun cell(main: MainActivity, index: Int): View {
        val grid = main.findViewById<GridView>(R.id.gridView)
        return grid.adapter.getView(index, null, grid)
    }

    private fun openChapter(index: Int): Subtopics {
        val main = launch(MainActivity::class.java)
        cell(main, index).performClick()
        val subtopics = follow(main) as Subtopics
        // Lets the lessons screen run work it posts with up to 200 ms of delay before its rows are
        // read.
        idle(200)
        return subtopics
    }

    @Test
    fun gridShowsEachChapterAndOpensItsLessons() {
        val main = launch(MainActivity::class.java)
        assertEquals(2, main.findViewById<GridView>(R.id.gridView).adapter.count)
        val image = (cell(main, 0).findViewById<ImageView>(R.id.imageView).drawable as BitmapDrawable).bitmap
        // Checks the chapter icon's colour at one pixel of its bitmap.
        assertEquals(Color.parseColor("#FFC107"), image.getPixel(24, 24))
        val second = cell(main, 1)
        assertEquals("Time in verbs", second.findViewById<TextView>(R.id.sub_title).text.toString())
        second.performClick()
        val intent = started(main)!!
        assertEquals(Subtopics::class.java.name, intent.component!!.className)
        // The lessons screen receives the chapter title and its grid position through the title
        // and position extras.
        assertEquals("Tenses", intent.getStringExtra("title"))
        assertEquals(1, intent.getIntExtra("position", -1))
    }

    @Test
    fun lessonsListTitlesBetweenAdRowsAndOpenTheTappedLesson() {
        val subtopics = openChapter(0)
        assertEquals("Parts of Speech", subtopics.supportActionBar!!.title)
        val rows = rows(subtopics.findViewById<RecyclerView>(R.id.subtopicRecycler))
        // Lesson rows hold a pubName text view, while the ad row is itself a text view, and the
        // elvis picks whichever applies.
        val titles = rows.map { (it.findViewById<TextView>(R.id.pubName) ?: it as TextView).text.toString() }
        assertEquals(listOf("Nouns", "Pronouns", "Verbs", "Adjectives", "Adverbs", "Ad", "Prepositions", "Conjunctions"), titles)
        assertEquals(View.GONE, subtopics.findViewById<View>(R.id.pwText).visibility)

        // The ad row sits after the fifth lesson, so row 6 is Prepositions at lesson position 5.
        // Lesson positions skip the ad row.
        rows[6].performClick()
        val lesson = started(subtopics)!!
        assertEquals(Content::class.java.name, lesson.component!!.className)
        assertEquals("Prepositions", lesson.getStringExtra("title"))
        assertEquals(5, lesson.getIntExtra("position", -1))
        assertEquals(0, lesson.getIntExtra("positionParent", -1))

        // The download button opens the chapter's PDF link as a view intent.
        subtopics.findViewById<Button>(R.id.downloadPDF).performClick()
        assertEquals("https://example.com/parts-of-speech.pdf", started(subtopics)!!.dataString)
    }

    @Test
    fun lessonShowsItsPartsOnceParsedAndItsLinksOpenTheChannel() {
        val subtopics = openChapter(1)
        rows(subtopics.findViewById(R.id.subtopicRecycler))[0].performClick()
        val content = follow(subtopics) as Content
        // The lesson screen has no action bar, and download stays disabled until the content is
        // parsed.
        assertNull(content.supportActionBar)
        val download = content.findViewById<Button>(R.id.downloadContent)
        assertFalse(download.isEnabled)
        assertEquals("Present Tense", content.findViewById<TextView>(R.id.tv1).text.toString())

        // Two seconds of looper time let the delayed parsing finish. The list then shows two parts
        // with the first web view holding the lesson text, download is enabled and the loading
        // dots are gone.
        idle(2000)
        val parts = rows(content.findViewById(R.id.contentList))
        assertEquals(2, parts.size)
        assertTrue(shadowOf(parts[0].findViewById<WebView>(R.id.webVIewList)).lastLoadDataWithBaseURL.data.contains("Present Tense"))
        assertTrue(download.isEnabled)
        assertEquals(View.GONE, content.findViewById<View>(R.id.loadingDots).visibility)
        // The join button opens the channel link, and back finishes the lesson screen.
        content.findViewById<Button>(R.id.fabJoin).performClick()
        assertEquals("https://t.me/examplechannel", started(content)!!.dataString)
        download.performClick()
        assertEquals(Intent.ACTION_VIEW, started(content)!!.action)
        content.findViewById<Button>(R.id.backBtn).performClick()
        assertTrue(content.isFinishing)
    }

    @Test
    fun purchaseIsRefusedAndNoPremiumIsStored() {
        val main = launch(MainActivity::class.java)
        main.findViewById<Button>(R.id.goPremium).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.premiumValidity).visibility)
        dialog.findViewById<Button>(R.id.purchaseLevel1).performClick()
        idle()
        assertEquals("Error in Payment", ShadowToast.getTextOfLatestToast())
        assertFalse(main.getSharedPreferences("SPOKEN_ENGLISH", Context.MODE_PRIVATE).contains("IsPremium"))
    }

    @Test
    fun activePremiumShowsItsDateAndAPaymentExtendsIt() {
        val main = launch(MainActivity::class.java)
        val prefs = main.getSharedPreferences("SPOKEN_ENGLISH", Context.MODE_PRIVATE)
        // Stores a far-future expiry directly, which the dialog then shows as day/month/year.
        val till = Calendar.getInstance().apply { set(2099, Calendar.MARCH, 5) }.timeInMillis
        prefs.edit().putBoolean("IsPremium", true).putLong("validTill", till).commit()
        main.findViewById<Button>(R.id.goPremium).performClick()
        assertEquals("Your premium is valid till 05/03/2099",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.premiumValidity).text.toString())

        // Level 3 adds 90 days. Because the stored expiry is still ahead, the days are added to it
        // rather than to today, within one hour of tolerance.
        main.currentLevel = 3
        main.onPaymentSuccess("pay_1", null)
        assertEquals((till + TimeUnit.DAYS.toMillis(90)).toDouble(), prefs.getLong("validTill", 0).toDouble(), TimeUnit.HOURS.toMillis(1).toDouble())
    }

    @Test
    fun firstPaymentOrOneAfterPremiumLapsedStoresThirtyDaysAPeriodFromToday() {
        val main = launch(MainActivity::class.java)
        // Level 1 adds 30 days. Both with no premium stored and after an expiry 60 days past, the
        // new expiry is 30 days from now, within two hours.
        main.currentLevel = 1
        val before = System.currentTimeMillis()
        main.onPaymentSuccess("pay_1", null)
        val prefs = main.getSharedPreferences("SPOKEN_ENGLISH", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("IsPremium", false))
        assertEquals((before + TimeUnit.DAYS.toMillis(30)).toDouble(), prefs.getLong("validTill", 0).toDouble(), TimeUnit.HOURS.toMillis(2).toDouble())

        prefs.edit().putLong("validTill", before - TimeUnit.DAYS.toMillis(60)).commit()
        main.onPaymentSuccess("pay_2", null)
        assertEquals((before + TimeUnit.DAYS.toMillis(30)).toDouble(), prefs.getLong("validTill", 0).toDouble(), TimeUnit.HOURS.toMillis(2).toDouble())
    }
}
