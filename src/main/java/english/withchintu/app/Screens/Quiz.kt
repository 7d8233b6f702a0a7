/*
 * Runs a ten-question multiple-choice quiz screen. parseJson loads questions from a bundled JSON
 * resource, shuffles them and keeps ten, then resetView draws one question at a time. Tapping an
 * option sends it to finalizeAnswer, which scores it, plays a sound and colours the chosen and
 * correct options. On the last question the next button offers a rewarded ad, and finishQuiz shows
 * the summary. The position, counters, points, quizList and the two MediaPlayers are shared by all
 * these methods.
 */
package english.withchintu.app.Screens

import android.content.DialogInterface
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.englishgrammar.app.utility.AdsUtilities
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.thekhaeng.pushdownanim.PushDownAnim

import english.withchintu.app.Data.QuizWrapper
import english.withchintu.app.R
import english.withchintu.app.databinding.ActivityQuizBinding

import java.io.InputStreamReader

/**
 * The suppression covers resetView's position parameter, which shadows the field of the same name.
 */
@Suppress("NAME_SHADOWING")
class Quiz : AppCompatActivity() {

	/**
	 * Index into quizList of the question on screen; only the next button and a restart change it.
	 */
	var position = 0
	var rightAnswer = 0
	var questionAttempted = 0
	var quizList: List<english.withchintu.app.Data.Quiz>? = listOf()
	/**
	 * Plus 10 per right answer and minus 1 per wrong one, so it can go negative; for example, 2
	 * right and 3 wrong gives 20 - 3 = 17.
	 */
	var points = 0
	lateinit var binding: ActivityQuizBinding
	/**
	 * Both players are first created in parseJson, and resetView replaces them for each question.
	 */
	lateinit var correctPlayer: MediaPlayer
	lateinit var wrongPlayer: MediaPlayer
	lateinit var adRequest: AdRequest

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityQuizBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// Runs after binding is set, because parseJson writes the progress bar's max and calls
		// resetView.
		parseJson()

		// Ads
		val instance: AdsUtilities? = AdsUtilities.getInstance(this@Quiz)
		if (instance != null) {
			instance.showBannerAd( binding.adView)
		}


		window.apply {
			statusBarColor = Color.WHITE
			decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
		}

		binding.closeQuiz.setOnClickListener {
			finish()
		}

		PushDownAnim.setPushDownAnimTo(binding.optionALayout).setOnClickListener {
			// Each option passes its fixed index 0 to 3, which finalizeAnswer compares with the
			// question's correct_answer.
			finalizeAnswer(0, quizList!![position].correct_answer)
		}
		PushDownAnim.setPushDownAnimTo(binding.optionBLayout).setOnClickListener {
			finalizeAnswer(1, quizList!![position].correct_answer)
		}
		PushDownAnim.setPushDownAnimTo(binding.optionCLayout).setOnClickListener {
			finalizeAnswer(2, quizList!![position].correct_answer)
		}
		PushDownAnim.setPushDownAnimTo(binding.optionDLayout).setOnClickListener {
			finalizeAnswer(3, quizList!![position].correct_answer)
		}
		PushDownAnim.setPushDownAnimTo(binding.nextQuestion).setOnClickListener {
			// With ten questions the last index is 9, so positions 0 to 8 advance; the
			// pre-increment hands the new index to resetView. Advancing needs no answer, so
			// questionAttempted can be lower than the number of questions shown.
			if (quizList!!.size-1 != position)
				resetView(++position)
			else {
				// Choosing "no" only closes the dialog, leaving the last question up, so the
				// button can open the dialog again.
				AlertDialog.Builder(this)
					.setTitle("Watch an AD to Complete Quiz")
					.setPositiveButton(android.R.string.yes, DialogInterface.OnClickListener { dialog, which -> showRewarded() })
					.setNegativeButton(android.R.string.no, null).show()
			}
		}
	}

	private fun resetView(position: Int) {

		// Clears the cross and tick marks and the coloured backgrounds left by the previous
		// answer.
		binding.optionAView.setBackgroundResource(R.drawable.rounded_border)
		binding.optionBView.setBackgroundResource(R.drawable.rounded_border)
		binding.optionCView.setBackgroundResource(R.drawable.rounded_border)
		binding.optionDView.setBackgroundResource(R.drawable.rounded_border)

		binding.optionALayout.setBackgroundResource(R.drawable.option_bg)
		binding.optionBLayout.setBackgroundResource(R.drawable.option_bg)
		binding.optionCLayout.setBackgroundResource(R.drawable.option_bg)
		binding.optionDLayout.setBackgroundResource(R.drawable.option_bg)

		binding.question.text = quizList!![position].question
		binding.optionA.text = quizList!![position].answers[0]
		binding.optionB.text = quizList!![position].answers[1]
		binding.optionC.text = quizList!![position].answers[2]
		binding.optionD.text = quizList!![position].answers[3]
		// For position 0 of 10 this shows "1/10" and fills the progress bar to 1 of its max of 10.
		binding.currentProgress.text = "${position + 1}/${quizList!!.size}"
		binding.progressbar.progress = position + 1
		binding.points.text = points.toString()
		// Re-enables the options, which finalizeAnswer disabled after the last answer.
		binding.optionALayout.isEnabled = true
		binding.optionBLayout.isEnabled = true
		binding.optionCLayout.isEnabled = true
		binding.optionDLayout.isEnabled = true

		//Wrong Answer
		wrongPlayer.stop()
		wrongPlayer.release()
		// A stopped MediaPlayer cannot start again without being prepared, so the old one is
		// released and a fresh one is created for each question.
		wrongPlayer = MediaPlayer.create(this@Quiz, R.raw.wrong)

		//Right Answer
		correctPlayer.stop()
		correctPlayer.release()
		correctPlayer = MediaPlayer.create(this@Quiz, R.raw.right)
	}

	private fun parseJson() {
		val gson = Gson()
		try {
			val inputStream = resources.openRawResource(R.raw.question_set)

			val listType = object : TypeToken<QuizWrapper>() {}.type
			val reader = InputStreamReader(inputStream)
			// use closes the reader, and with it the raw stream, even when parsing throws.
			val data: QuizWrapper = reader.use { gson.fromJson(it, listType) }
			quizList = data.questionnaires
			quizList = quizList!!.shuffled()
			// A fresh shuffle before taking the first ten gives each run a random set of
			// questions.
			quizList = quizList!!.subList(0, 10)
			binding.progressbar.max = quizList!!.size
			// These are created before resetView(0), because resetView stops and releases the
			// existing players before making new ones.
			correctPlayer = MediaPlayer.create(this@Quiz, R.raw.right)
			wrongPlayer = MediaPlayer.create(this@Quiz, R.raw.wrong)
			resetView(0)
		} catch (e: Exception) {
			// Parse failures are only printed, so the screen keeps whatever it showed before.
			println("Error occurred during parsing the json" + e.message)
		}
	}

	private fun finishQuiz() {
		binding.quizLayout.visibility = View.GONE
		binding.finishedQuiz.visibility = View.VISIBLE
		binding.correctAnswers.text = rightAnswer.toString()
		binding.attemptedQuestion.text = questionAttempted.toString()
		// Each attempt is either right or wrong, so wrong is the difference; for example, 10
		// attempted with 7 right shows 3.
		binding.wrongAnswers.text = (questionAttempted - rightAnswer).toString()

		// The restart clears the counters and releases both players, and parseJson then reshuffles
		// the questions and creates new players.
		binding.restartQuiz.setOnClickListener {
			binding.finishedQuiz.visibility = View.GONE
			binding.quizLayout.visibility = View.VISIBLE
			points = 0
			position = 0
			rightAnswer = 0
			questionAttempted = 0
			correctPlayer.release()
			wrongPlayer.release()
			parseJson()
		}
	}

	/**
	 * The chosen option is painted as wrong first, and the correct one is painted after it. When
	 * the two match, the second paint overrides the first, so a right pick shows as correct.
	 */
	private fun finalizeAnswer(index: Int, correct_answer: Int) {
		questionAttempted++
		if (index == correct_answer) {
			points += 10
			rightAnswer++
			correctPlayer.start()
		} else {
			points -= 1
			wrongPlayer.start()
		}

		// Disabling all options stops the same question from being scored twice.
		binding.optionALayout.isEnabled = false
		binding.optionBLayout.isEnabled = false
		binding.optionCLayout.isEnabled = false
		binding.optionDLayout.isEnabled = false

		when (index) {
			0 -> {
				binding.optionALayout.setBackgroundResource(R.drawable.wrong_option_bg)
				binding.optionAView.setBackgroundResource(R.drawable.cross)
			}
			1 -> {
				binding.optionBLayout.setBackgroundResource(R.drawable.wrong_option_bg)
				binding.optionBView.setBackgroundResource(R.drawable.cross)
			}
			2 -> {
				binding.optionCLayout.setBackgroundResource(R.drawable.wrong_option_bg)
				binding.optionCView.setBackgroundResource(R.drawable.cross)
			}
			3 -> {
				binding.optionDLayout.setBackgroundResource(R.drawable.wrong_option_bg)
				binding.optionDView.setBackgroundResource(R.drawable.cross)
			}
		}

		when (correct_answer) {
			0 -> {
				binding.optionALayout.setBackgroundResource(R.drawable.correct_option_bg)
				binding.optionAView.setBackgroundResource(R.drawable.correct)
			}
			1 -> {
				binding.optionBLayout.setBackgroundResource(R.drawable.correct_option_bg)
				binding.optionBView.setBackgroundResource(R.drawable.correct)
			}
			2 -> {
				binding.optionCLayout.setBackgroundResource(R.drawable.correct_option_bg)
				binding.optionCView.setBackgroundResource(R.drawable.correct)
			}
			3 -> {
				binding.optionDLayout.setBackgroundResource(R.drawable.correct_option_bg)
				binding.optionDView.setBackgroundResource(R.drawable.correct)
			}
		}
	}

	// Rewarded
	fun showRewarded() {
		adRequest = AdRequest.Builder().build()
		// Both a failed load and an earned reward lead to finishQuiz; closing a loaded ad without
		// earning the reward leaves the quiz unfinished.
		RewardedAd.load(this, "REWARDED_AD_UNIT_ID_PLACEHOLDER",
			adRequest, object : RewardedAdLoadCallback() {
			override fun onAdFailedToLoad(adError: LoadAdError) {

				finishQuiz()
			}

			override fun onAdLoaded(rewardedAd: RewardedAd) {
				rewardedAd.show(this@Quiz, OnUserEarnedRewardListener {
					finishQuiz()
				})
			}
		})
	}

	override fun onDestroy() {
		super.onDestroy()
		// Only parseJson and resetView assign correctPlayer, and each assigns wrongPlayer
		// alongside it.
		if (::correctPlayer.isInitialized) {
			correctPlayer.release()
			wrongPlayer.release()
		}
	}
}
