/*
 * Robolectric tests for the lives-based quiz: the prompt screen, answering, skipping, the sound
 * toggle, back, the out-of-lives offer and the score card. Each test drives screens with clicks
 * and the latest dialog's buttons. It then checks QuizActivity and ScoreCardActivity fields, views
 * and the intents they started.
 */
package english.withchintu.app

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import english.withchintu.app.Screens.MainActivity
import english.withchintu.app.activity.QuizActivity
import english.withchintu.app.activity.QuizPromptActivity
import english.withchintu.app.activity.ScoreCardActivity
import i3.e_2
import model.QuizResult
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LivesQuizTest {
    /**
     * Returns the class name of an intent's explicit target. A null intent or component fails the
     * test with a NullPointerException.
     */
    private fun target(intent: Intent?) = intent!!.component!!.className

    /**
     * Returns the answer rows laid out in adapter order, so row i shows answer i of the current
     * question, as the second test checks.
     */
    private fun answers(quiz: QuizActivity) = rows(quiz.findViewById<RecyclerView>(R.id.rvQuiz))

    /**
     * Returns the index of the right answer on screen. (right + 1) % 4 then picks a wrong one,
     * wrapping 3 to 0.
     */
    private fun right(quiz: QuizActivity) = quiz.questions[quiz.questionIndex].correctIndex

    /**
     * Idles first so the dialog posted by the last action is showing. It idles again so work
     * started by the chosen button has run before any assertion.
     */
    private fun confirm(yes: Boolean) {
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog)
            .getButton(if (yes) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
    }

    /**
     * Counts the visible life icons out of five: 5 is full and 0 is out of lives.
     */
    private fun lives(quiz: QuizActivity) = listOf(R.id.first_life, R.id.second_life, R.id.third_life, R.id.fourth_life, R.id.fifth_life)
        .count { quiz.findViewById<View>(it).visibility == View.VISIBLE }

    @Test
    fun promptOpensTheQuizOrGoesBackToTheMainScreen() {
        // Yes opens the quiz and finishes the prompt, while no and back both return to the main
        // screen.
        val prompt = launch(QuizPromptActivity::class.java)
        prompt.findViewById<View>(R.id.btn_yes).performClick()
        assertEquals(QuizActivity::class.java.name, target(started(prompt)))
        assertTrue(prompt.isFinishing)
        val no = launch(QuizPromptActivity::class.java)
        no.findViewById<View>(R.id.btn_no).performClick()
        assertEquals(MainActivity::class.java.name, target(started(no)))
        val back = launch(QuizPromptActivity::class.java)
        back.onBackPressed()
        assertEquals(MainActivity::class.java.name, target(started(back)))
    }

    @Test
    fun answersScoreOrCostALifeAndSkipsAndSoundAndBackWork() {
        val quiz = launch(QuizActivity::class.java)
        assertEquals(12, quiz.questions.size)
        assertEquals(quiz.questions[0].question, quiz.findViewById<TextView>(R.id.question_text).text.toString())
        assertEquals(quiz.questions[0].answers, answers(quiz).map { (it as TextView).text.toString() })
        // These ids belong to the older Quiz layout and must be absent.
        listOf(R.id.closeQuiz, R.id.progressbar, R.id.optionALayout, R.id.nextQuestion)
            .forEach { assertNull(quiz.findViewById(it)) }

        answers(quiz)[right(quiz)].performClick()
        assertEquals(1, quiz.score)
        assertEquals(R.drawable.rectangle_green, shadowOf(answers(quiz)[right(quiz)].background).createdFromResId)
        quiz.findViewById<View>(R.id.btn_next).performClick()
        val wrong = (right(quiz) + 1) % 4
        answers(quiz)[wrong].performClick()
        // A wrong answer leaves the score at 1, counts one wrong and hides one of the five lives.
        assertEquals(listOf(1, 1, 4), listOf(quiz.score, quiz.wrongCount, lives(quiz)))
        assertEquals(R.drawable.rectangle_red, shadowOf(answers(quiz)[wrong].background).createdFromResId)
        quiz.findViewById<View>(R.id.btn_next).performClick()

        // Next with no answer asks whether to skip. Yes records a skip, so after right, wrong and
        // skipped the index is 3.
        quiz.findViewById<View>(R.id.btn_next).performClick()
        confirm(yes = true)
        assertEquals(listOf(1, 3), listOf(quiz.skipCount, quiz.questionIndex))
        assertEquals(listOf("right", "wrong", "skipped"), quiz.results.map { if (it.skipped) "skipped" else if (it.wrong) "wrong" else "right" })

        quiz.findViewById<View>(R.id.btn_speaker).performClick()
        // The sound flag lives in the default preferences file, named after the package plus
        // _preferences. Each getBoolean default is the opposite of the expected value, so a
        // missing key fails.
        assertEquals(false, quiz.getSharedPreferences(quiz.packageName + "_preferences", 0).getBoolean("sound", true))
        assertEquals(R.drawable.ic_speaker_not, shadowOf(quiz.findViewById<android.widget.ImageView>(R.id.btn_speaker).drawable).createdFromResId)
        quiz.findViewById<View>(R.id.btn_speaker).performClick()
        assertEquals(true, quiz.getSharedPreferences(quiz.packageName + "_preferences", 0).getBoolean("sound", false))

        quiz.onBackPressed()
        confirm(yes = true)
        assertEquals(MainActivity::class.java.name, target(started(quiz)))
    }

    @Test
    fun outOfLivesTheRewardedAdGivesThemBackOrTheScoreCardOpens() {
        val quiz = launch(QuizActivity::class.java)
        idle()
        // Setting lives to 1 makes the next wrong answer spend the last one.
        quiz.lives = 1
        answers(quiz)[(right(quiz) + 1) % 4].performClick()
        assertEquals(0, lives(quiz))
        quiz.findViewById<View>(R.id.btn_next).performClick()
        // Accepting the offer refills all five lives and moves on to question index 1.
        confirm(yes = true)
        assertEquals(listOf(5, 5, 1), listOf(quiz.lives, lives(quiz), quiz.questionIndex))

        quiz.lives = 1
        answers(quiz)[(right(quiz) + 1) % 4].performClick()
        quiz.findViewById<View>(R.id.btn_next).performClick()
        // Declining opens the score card. With two wrong answers and none right, the extras are
        // score 0, wrong 2, skip 0 and two results.
        confirm(yes = false)
        val card = started(quiz)!!
        assertEquals(ScoreCardActivity::class.java.name, target(card))
        assertEquals(listOf(0, 2, 0, 2), listOf(card.getIntExtra("score", -1), card.getIntExtra("wrong_ans", -1),
            card.getIntExtra("skip", -1), card.getParcelableArrayListExtra<QuizResult>("item")!!.size))
    }

    @Test
    fun backOnTheOutOfLivesOfferOpensTheScoreCardWithEachAnswerOnce() {
        val quiz = launch(QuizActivity::class.java)
        idle()
        answers(quiz)[right(quiz)].performClick()
        quiz.findViewById<View>(R.id.btn_next).performClick()
        // One right answer then five wrong ones spend all five lives.
        repeat(5) {
            answers(quiz)[(right(quiz) + 1) % 4].performClick()
            quiz.findViewById<View>(R.id.btn_next).performClick()
        }
        idle()
        val offer = ShadowDialog.getLatestDialog()
        assertTrue(offer.isShowing)
        // Back cancels the offer, and the card still lists each of the six answers exactly once.
        offer.onBackPressed()
        idle()
        val card = follow(quiz) as ScoreCardActivity
        assertEquals(listOf(1, 5, 0, 6), listOf(card.score, card.wrongCount, card.skipCount, card.results.size))
    }

    @Test
    fun lastQuestionOpensTheScoreCard() {
        val quiz = launch(QuizActivity::class.java)
        repeat(12) {
            answers(quiz)[right(quiz)].performClick()
            quiz.findViewById<View>(R.id.btn_next).performClick()
        }
        val card = follow(quiz) as ScoreCardActivity
        assertEquals(listOf(12, 0, 0, 12), listOf(card.score, card.wrongCount, card.skipCount, card.results.size))
    }

    /**
     * Opens a score card from the main screen through Navigator with the given totals and two
     * fixed results, one answered and one skipped.
     */
    private fun scoreCard(score: Int, wrong: Int, skip: Int): ScoreCardActivity {
        val caller = launch(MainActivity::class.java)
        val results = arrayListOf(QuizResult("Q1", "a", "a", false, false), QuizResult("Q2", "Skipped", "b", false, true))
        Navigator.getInstance().navigateWithResults(caller, ScoreCardActivity::class.java, score, wrong, skip, results, false)
        return follow(caller) as ScoreCardActivity
    }

    private fun greeting(card: ScoreCardActivity) = card.findViewById<TextView>(R.id.greeting_text).text.toString()

    @Test
    fun scoreCardShowsCountsGreetingPieAndResultsAndItsButtonsWork() {
        // Greetings by score: 2 gives Keep practising, 5 and 8 give Good job, and 9 gives
        // Excellent.
        assertTrue(greeting(scoreCard(2, 8, 0)).startsWith("Keep practising"))
        assertTrue(greeting(scoreCard(5, 3, 2)).startsWith("Good job"))
        assertTrue(greeting(scoreCard(9, 1, 0)).startsWith("Excellent"))
        val card = scoreCard(8, 1, 3)
        assertTrue(greeting(card).startsWith("Good job"))
        assertEquals(listOf("8", "1", "3"), listOf(R.id.txt_score, R.id.txt_wrong, R.id.txt_skip).map { card.findViewById<TextView>(it).text.toString() })
        val pie = card.pieChart.data as e_2
        // Each pie entry's label, looked up by its xIndex, must map to the matching count.
        assertEquals(mapOf("Score" to 8f, "Wrong" to 1f, "Skipped" to 3f), pie.dataSet.entries.associate { pie.labels[it.xIndex] to it.value })
        assertEquals(2, rows(card.findViewById(R.id.rvContent)).size)

        card.findViewById<View>(R.id.btn_share).performClick()
        // Share starts a chooser whose wrapped EXTRA_INTENT carries the summary text. Play again
        // opens the quiz, and back opens the main screen.
        val share = started(card)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("I scored 8, with 1 wrong and 3 skipped, in the English quiz.", share.getStringExtra(Intent.EXTRA_TEXT))
        card.findViewById<View>(R.id.btn_play_again).performClick()
        assertEquals(QuizActivity::class.java.name, target(started(card)))
        card.onBackPressed()
        assertEquals(MainActivity::class.java.name, target(started(card)))
    }
}
