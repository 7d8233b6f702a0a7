/*
 * Finds the launcher activity by querying the package manager for the app's MAIN and LAUNCHER
 * intent. It builds that activity and reads the chapter titles from its grid.
 */
package english.withchintu.app

import android.app.Activity
import android.content.Intent
import android.widget.GridView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The start: the manifest's LAUNCHER activity, launched as a device would, and what it shows. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherShowsTheChapterTitles() {
        val context = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // single throws if the manifest declares no launcher activity or more than one.
        val name = context.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>).setup().get()
        // Runs work posted during start-up so the grid adapter is filled before it is read.
        ShadowLooper.idleMainLooper()
        val grid = activity.findViewById<GridView>(R.id.gridView)
        val titles = (0 until grid.adapter.count).map {
            grid.adapter.getView(it, null, grid).findViewById<TextView>(R.id.chapter_title).text.toString()
        }
        println("Main screen chapters: " + titles.joinToString(", "))
        assertEquals(listOf("Parts of Speech", "Tenses"), titles)
    }
}
