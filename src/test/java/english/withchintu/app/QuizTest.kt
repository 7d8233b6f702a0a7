/*
 * Robolectric tests for the older Quiz screen reached from the main screen's test-yourself button.
 * It has ten questions with four option layouts, scores plus ten for a right answer and minus one
 * for a wrong one, and finishes with an ad and then results. ShadowMediaPlayer gets fake media
 * info so sound players can be created and their release tracked.
 */
package english.withchintu.app

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import english.withchintu.app.Screens.MainActivity
import english.withchintu.app.Screens.Quiz
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class QuizTest {
    private val layouts = listOf(R.id.optionALayout, R.id.optionBLayout, R.id.optionCLayout, R.id.optionDLayout)

    /**
     * Without media info for a data source, ShadowMediaPlayer can't prepare a player. This gives
     * every source a 100 ms duration.
     */
    @Before
    fun registerSounds() = ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(100, 0) }

    private fun openQuiz(): Quiz {
        val main = launch(MainActivity::class.java)
        main.findViewById<Button>(R.id.testYourself).performClick()
        return follow(main) as Quiz
    }

    private fun text(quiz: Quiz, id: Int) = quiz.findViewById<TextView>(id).text.toString()

    private fun background(quiz: Quiz, id: Int) = shadowOf(quiz.findViewById<View>(id).background).createdFromResId

    @Test
    fun testYourselfOpensTheFirstOfTenQuestions() {
        val quiz = openQuiz()
        assertEquals("1/10", text(quiz, R.id.currentProgress))
        assertEquals("0", text(quiz, R.id.points))
        assertEquals(quiz.quizList!![0].question, text(quiz, R.id.question))
        assertEquals(quiz.quizList!![0].answers, listOf(R.id.optionA, R.id.optionB, R.id.optionC, R.id.optionD).map { text(quiz, it) })
        // These ids belong to the lives-based quiz layout and must be absent here.
        listOf(R.id.toolbar, R.id.first_life, R.id.btn_speaker, R.id.question_text, R.id.rvQuiz, R.id.btn_next)
            .forEach { assertNull(quiz.findViewById(it)) }
    }

    @Test
    fun rightAnswerScoresTenAndAWrongOneCostsOneAndShowsTheRightOne() {
        val quiz = openQuiz()
        val right = quiz.quizList!![0].correct_answer
        quiz.findViewById<View>(layouts[right]).performClick()
        assertEquals(10, quiz.points)
        assertEquals(R.drawable.correct_option_bg, background(quiz, layouts[right]))
        // After an answer all four options are disabled.
        layouts.forEach { assertFalse(quiz.findViewById<View>(it).isEnabled) }

        quiz.findViewById<Button>(R.id.nextQuestion).performClick()
        assertEquals("2/10", text(quiz, R.id.currentProgress))
        assertEquals("10", text(quiz, R.id.points))
        val correct = quiz.quizList!![1].correct_answer
        // The option after the right one, wrapping 3 to 0, is always wrong. Choosing it drops the
        // points from 10 to 9 and marks both the wrong and the right option.
        val wrong = (correct + 1) % 4
        quiz.findViewById<View>(layouts[wrong]).performClick()
        assertEquals(9, quiz.points)
        assertEquals(R.drawable.wrong_option_bg, background(quiz, layouts[wrong]))
        assertEquals(R.drawable.correct_option_bg, background(quiz, layouts[correct]))
    }

    @Test
    fun lastQuestionRunsTheAdThenShowsResultsAndRestartDrawsAgainAndSoundsAreReleased() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // Collects every player the screen creates so their states can be checked after destroy.
        ShadowMediaPlayer.setCreateListener { _, player -> players.add(player) }
        // Built through the controller instead of openQuiz so the test can destroy the activity
        // later.
        val screen = Robolectric.buildActivity(Quiz::class.java).setup()
        val quiz = screen.get()
        val next = quiz.findViewById<Button>(R.id.nextQuestion)
        quiz.findViewById<View>(layouts[quiz.quizList!![0].correct_answer]).performClick()
        next.performClick()
        quiz.findViewById<View>(layouts[(quiz.quizList!![1].correct_answer + 1) % 4]).performClick()
        // Eight next presses without answering move from question 2 to 10, so only two questions
        // count as attempted.
        repeat(8) { next.performClick() }
        assertEquals("10/10", text(quiz, R.id.currentProgress))
        val first = quiz.quizList

        // Next on the last question asks to continue. The positive button leads to the results
        // panel, which replaces the quiz layout and shows 1 right, 2 attempted and 1 wrong.
        next.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(View.VISIBLE, quiz.findViewById<View>(R.id.finishedQuiz).visibility)
        assertEquals(View.GONE, quiz.findViewById<View>(R.id.quizLayout).visibility)
        assertEquals("1", text(quiz, R.id.correctAnswers))
        assertEquals("2", text(quiz, R.id.attemptedQuestion))
        assertEquals("1", text(quiz, R.id.wrongAnswers))

        quiz.findViewById<Button>(R.id.restartQuiz).performClick()
        assertEquals(View.VISIBLE, quiz.findViewById<View>(R.id.quizLayout).visibility)
        assertEquals("1/10", text(quiz, R.id.currentProgress))
        assertEquals("0", text(quiz, R.id.points))
        assertEquals(listOf(0, 0), listOf(quiz.rightAnswer, quiz.questionAttempted))
        // Restart resets the counters and draws a different question list.
        assertNotEquals(first, quiz.quizList)
        // Two players stay alive while the screen is up, and destroying it releases all of them.
        assertEquals(2, players.count { it.state != ShadowMediaPlayer.State.END })
        screen.destroy()
        assertTrue(players.all { it.state == ShadowMediaPlayer.State.END })
    }
}
