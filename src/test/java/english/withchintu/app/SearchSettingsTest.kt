/*
 * Robolectric tests for lesson search through the toolbar's SearchView and for the settings sound
 * switch. The lives quiz reads that switch before playing the next-question sound.
 */
package english.withchintu.app

import android.preference.PreferenceFragment
import android.preference.SwitchPreference
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import english.withchintu.app.Screens.Content
import english.withchintu.app.activity.QuizActivity
import english.withchintu.app.activity.SearchActivity
import english.withchintu.app.activity.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class SearchSettingsTest {
    @Test
    fun searchListsMatchingLessonsShowsEmptyViewAndOpensAResult() {
        val search = launch(SearchActivity::class.java)
        idle()
        val item = search.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search)
        val query = item.actionView as SearchView
        val list = search.findViewById<RecyclerView>(R.id.rvContent)
        val empty = search.findViewById<View>(R.id.empty_view)

        // Matching ignores case: RAIN finds two lessons, shown with the matching sentence. A query
        // with no hits shows the empty view instead of rows.
        query.setQuery("RAIN", true)
        val results = rows(list)
        assertEquals(2, results.size)
        assertEquals(View.GONE, empty.visibility)
        assertTrue((results[1] as android.widget.TextView).text.toString().contains("It was raining yesterday."))

        query.setQuery("span", true)
        assertEquals(0, rows(list).size)
        assertEquals(View.VISIBLE, empty.visibility)

        query.setQuery("rain", true)
        rows(list)[1].performClick()
        // The second result opens Past Tense with position and parent position both 1.
        val lesson = started(search)!!
        assertEquals(Content::class.java.name, lesson.component!!.className)
        assertEquals("Past Tense", lesson.getStringExtra("title"))
        assertEquals(listOf(1, 1), listOf(lesson.getIntExtra("position", -1), lesson.getIntExtra("positionParent", -1)))
    }

    private fun nextQuestionSounds(): Int {
        // Fake media info lets the shadow players prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(100, 0) }
        val quiz = launch(QuizActivity::class.java)
        rows(quiz.findViewById(R.id.rvQuiz))[0].performClick()
        val players = mutableListOf<ShadowMediaPlayer>()
        // The listener is set after the answer tap, so only players created by the next press are
        // counted.
        ShadowMediaPlayer.setCreateListener { _, player -> players.add(player) }
        quiz.findViewById<View>(R.id.btn_next).performClick()
        val sounds = players.count { it.state == ShadowMediaPlayer.State.STARTED }
        // The speaker icon must agree with whether a sound started.
        assertEquals(if (sounds > 0) R.drawable.ic_speaker else R.drawable.ic_speaker_not,
            shadowOf(quiz.findViewById<ImageView>(R.id.btn_speaker).drawable).createdFromResId)
        return sounds
    }

    @Test
    fun soundSwitchedOffInSettingsSilencesTheQuiz() {
        val settings = launch(SettingsActivity::class.java)
        // The settings screen is a framework PreferenceFragment in the content container, and its
        // sound switch starts checked.
        val screen = (settings.fragmentManager.findFragmentById(R.id.content) as PreferenceFragment).preferenceScreen
        val sound = screen.findPreference("sound") as SwitchPreference
        assertTrue(sound.isChecked)
        assertEquals(1, nextQuestionSounds())

        // Clicking item 0 of the preference screen toggles the sound switch off. The next quiz
        // press then starts no player.
        screen.onItemClick(null, null, 0, 0)
        assertEquals(false, sound.isChecked)
        assertEquals(0, nextQuestionSounds())
    }
}
