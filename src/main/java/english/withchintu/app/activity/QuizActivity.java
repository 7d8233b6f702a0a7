/*
 * Runs a multiple-choice quiz with five lives. onCreate reads the question set from an asset JSON
 * file into Question objects and shuffles them. It then shows the first question through
 * showQuestion, which refills the two lists the AnswerAdapter reads. Listener objects built with
 * this activity drive the quiz from there. nextQuestion moves questionIndex forward, requesting an
 * ad from AdManager on every even index. When no question or no life is left, it sends score,
 * wrongCount, skipCount and results to ScoreCardActivity. A rewarded ad loaded at start can be
 * offered through a ConfirmDialog, whose answer returns to onDialogResult keyed by a code string.
 */
package english.withchintu.app.activity;

import tracker.AdTracker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c5.ca0;
import c5.g70;
import c5.gr;
import c5.mr;
import c5.u90;
import c5.w7_2;
import c5.xs;

import navigation.Navigator;

import english.withchintu.app.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import base.AnswerSelectListener;
import base.BaseActivity;
import base.InitListener;
import base.NextClickListener;
import base.SpeakerClickListener;

import adapter.AnswerAdapter;

import prefs.Preferences;

import s3.i_2;
import s3.l_2;

import s4.o;

import model.Question;
import model.QuizResult;

import y3.n_2;

import english.withchintu.app.Screens.MainActivity;

import util.AdItem;
import util.AdManager;
import util.ConfirmDialog;

public class QuizActivity extends BaseActivity {

    public Activity activity;
    public Context context;
    public ImageView firstLifeIcon, secondLifeIcon, thirdLifeIcon, fourthLifeIcon, fifthLifeIcon;
    public ImageButton speakerButton;
    public Button nextButton;
    public TextView questionText;
    public List<Question> questions;
    /**
     * Text of the current question's correct answer, copied into the next QuizResult; the skip
     * path sets it from correctIndex just before recordAnswer.
     */
    public String correctAnswer;
    /**
     * Text stored as the player's answer in the next QuizResult; the skip path sets it to the
     * skipped_text string.
     */
    public String skippedText;
    public String questionString;
    public int skipCount = 0;
    public int wrongCount = 0;
    /**
     * Starts at 5, matching the five life icons; nextQuestion stops advancing once this is no
     * longer above 0.
     */
    public int lives = 5;
    /**
     * Cleared on every nextQuestion call so each new question starts unanswered.
     */
    public boolean answered = false;
    public boolean soundEnabled;
    /**
     * skipped and wrongAnswered are copied into the next QuizResult and reset to false by
     * recordAnswer, so they hold for one record only.
     */
    public boolean skipped = false;
    public boolean wrongAnswered = false;
    /**
     * Taken from adTracker.items; nextQuestion reads index 1, so with sound on the list needs at
     * least two entries.
     */
    public List<AdItem> adItems;
    public AdTracker adTracker;
    public ArrayList<QuizResult> results;
    /**
     * Null until the load callback stores an ad, and reset to null when loading fails;
     * nextQuestion offers the reward dialog only while it is non-null.
     */
    public i4.b_2 rewardedAd;
    public RecyclerView answersList;
    /**
     * answerTexts and answerBackgrounds are the same instances handed to AnswerAdapter, so they
     * are cleared and refilled in place, never reassigned.
     */
    public ArrayList<String> answerTexts;
    public ArrayList<String> answerBackgrounds;
    public AnswerAdapter answerAdapter = null;
    public static final int initialValue = 0;
    public int questionIndex = initialValue;
    public int score = initialValue;

    /**
     * Builds the views, loads and shuffles the questions, shows the first one, and only then
     * attaches the speaker, next and answer listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Init mobile ads
        w7_2.b(getApplicationContext(), new InitListener(this));

        // Load rewarded ads
        loadRewardedAd();

        activity = this;
        context = getApplicationContext();
        questions = new ArrayList<>();
        answerTexts = new ArrayList<>();
        answerBackgrounds = new ArrayList<>();
        results = new ArrayList<>();
        // adItems is read from the tracker right away and is used by nextQuestion for the sound
        // cue.
        adTracker = new AdTracker(activity);
        adItems = adTracker.items;
        setContentView(R.layout.activity_lives_quiz);

        firstLifeIcon = findViewById(R.id.first_life);
        secondLifeIcon = findViewById(R.id.second_life);
        thirdLifeIcon = findViewById(R.id.third_life);
        fourthLifeIcon = findViewById(R.id.fourth_life);
        fifthLifeIcon = findViewById(R.id.fifth_life);
        speakerButton = findViewById(R.id.btn_speaker);
        nextButton = findViewById(R.id.btn_next);
        questionText = findViewById(R.id.question_text);
        answersList = findViewById(R.id.rvQuiz);
        answersList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter receives the live answer lists that showQuestion later refills.
        answerAdapter = new AnswerAdapter(context, activity, answerTexts, answerBackgrounds);
        answersList.setAdapter(answerAdapter);

        // Check if a Back Button is needed in the Action Bar and handle click for that
        enableBackButton(true);
        // Set title
        setToolbarTitle(getString(R.string.site_menu_quiz));

        initToolbar();
        showEmptyView();
        initViews();
        // Defaults to true when the "sound" key was never saved; the speaker icon mirrors it, and
        // nextQuestion only calls adTracker.track while it is true.
        soundEnabled = Preferences.getInstance(activity).preferences.getBoolean("sound", true);
        if (soundEnabled) {
            speakerButton.setImageResource(R.drawable.ic_speaker);
        } else {
            speakerButton.setImageResource(R.drawable.ic_speaker_not);
        }

        // Reads the whole asset line by line into one string; dropping line breaks is harmless for
        // JSON.
        StringBuffer buffer = new StringBuffer();
        BufferedReader reader = null;
        try {
            // If open fails, reader stays null; the NullPointerException from close is caught by
            // the broad catch below, the buffer stays empty, and parsing then throws
            // JSONException, which leads to showErrorState.
            reader = new BufferedReader(new InputStreamReader(getAssets().open("json/quiz/question_set.json")));
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                buffer.append(mLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        String json = buffer.toString();
        // Parse json data and store into questions arraylist
        try {
            JSONObject obj = new JSONObject(json);
            // Expects an object holding a "questionnaires" array; each entry has "question",
            // "correct_answer" and an "answers" array.
            JSONArray questionArray = obj.getJSONArray("questionnaires");
            for (int i = 0; i < questionArray.length(); i++) {
                JSONObject questionObject = questionArray.getJSONObject(i);
                String question = questionObject.getString("question");
                String correct = questionObject.getString("correct_answer");
                // correct_answer is a string holding an index into answers, e.g. "2" means
                // answers.get(2) is correct.
                int correctAnswer = Integer.parseInt(correct);
                JSONArray ansArray = questionObject.getJSONArray("answers");
                ArrayList<String> answers = new ArrayList<>();
                ArrayList<String> answerBackgrounds = new ArrayList<>();
                for (int j = 0; j < ansArray.length(); j++) {
                    String answer = ansArray.get(j).toString();
                    answers.add(answer);
                    // Every answer starts with the "rectangle_white_normal" background, one entry
                    // per answer, so both lists stay the same length.
                    answerBackgrounds.add("rectangle_white_normal");
                }
                questions.add(new Question(question, answers, correctAnswer, answerBackgrounds));
                // Shuffling here leaves the list in random order once the loop ends, so question
                // order differs between runs.
                Collections.shuffle(questions);
            }
            // Reached only when parsing succeeded; showQuestion then reads questions.get(0).
            hideEmptyView();
            showQuestion();
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorState();
        }

        AdManager.getInstance(context).loadBanner(findViewById(R.id.adsView));


        speakerButton.setOnClickListener(new SpeakerClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
        answerAdapter.listener = new AnswerSelectListener(this);
    }

    // Show the current question and its answers
    public void showQuestion() {
        // Clears and refills the shared lists, then notifies the adapter so it redraws with the
        // new answers; the scroll resets the list to its first answer.
        answerTexts.clear();
        answerBackgrounds.clear();
        answersList.getLayoutManager().scrollToPosition(0);
        answerTexts.addAll(questions.get(questionIndex).answers);
        answerBackgrounds.addAll(questions.get(questionIndex).answerBackgrounds);
        answerAdapter.notifyDataSetChanged();
        // The question may carry HTML markup, which is rendered for display, while questionString
        // keeps the raw text for the QuizResult.
        questionText.setText(Html.fromHtml(questions.get(questionIndex).question));
        questionString = questions.get(questionIndex).question;
    }

    // Ask before leaving the quiz
    public void showExitDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // The "close" code comes back to onDialogResult, where a yes answer leaves for
        // MainActivity.
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.exit),
                getString(R.string.quiz_close_prompt), getString(R.string.yes),
                getString(R.string.no), "close");
        confirmDialog.show(fm, "dialog_fragment");
    }

    // Initialize rewarded ad and load
    public final void loadRewardedAd() {
        // Builds the request and reads the ad unit id. In the callback, the a override clears
        // rewardedAd and the b override stores the loaded object and attaches
        // RewardedAdContentCallback.
        s3.e_2.a_2 requestBuilder = new s3.e_2.a_2();
        s3.e_2 adRequest = new s3.e_2(requestBuilder);
        String adUnitId = getResources().getString(R.string.rewarded_ad_unit_id);
        b4.b_2 loadCallback = new b4.b_2() {
            @Override
            public void a(i_2 loadAdError) {
                QuizActivity.this.rewardedAd = null;
            }

            @Override
            public void b(Object loadedAd) {
                i4.b_2 ad = (i4.b_2) loadedAd;
                QuizActivity.this.rewardedAd = ad;
                ad.a(new RewardedAdContentCallback(QuizActivity.this));
            }
        };
        o.j(adUnitId, "AdUnitId cannot be null.");
        o.e("#008 Must be called on the main UI thread.");
        mr.c(this);
        // Load in the background when the ad configuration allows it
        if ((Boolean) xs.l.e()) {
            gr configKey = mr.V7;
            if ((Boolean) n_2.d.c.a(configKey)) {
                u90.b.execute(new i4.c_2(this, adUnitId, adRequest, loadCallback));
                // Returning here keeps the ad from also being loaded on the UI thread by the code
                // below.
                return;
            }
        }
        // Reached when either configuration check is false; loading then happens on the current
        // thread.
        ca0.b("Loading on UI thread");
        new g70(this, adUnitId).c(adRequest.a, loadCallback);
    }

    // Update life icons based on remaining lives
    public void updateLifeIcons() {
        // Shows as many icons as lives, e.g. lives 3 leaves the first three visible and hides the
        // fourth and fifth. Lives 0, or any value outside 1 to 5, hides all five.
        switch (lives) {
            case 1:
                firstLifeIcon.setVisibility(View.VISIBLE);
                secondLifeIcon.setVisibility(View.GONE);
                thirdLifeIcon.setVisibility(View.GONE);
                fourthLifeIcon.setVisibility(View.GONE);
                break;
            case 2:
                firstLifeIcon.setVisibility(View.VISIBLE);
                secondLifeIcon.setVisibility(View.VISIBLE);
                thirdLifeIcon.setVisibility(View.GONE);
                fourthLifeIcon.setVisibility(View.GONE);
                break;
            case 3:
                firstLifeIcon.setVisibility(View.VISIBLE);
                secondLifeIcon.setVisibility(View.VISIBLE);
                thirdLifeIcon.setVisibility(View.VISIBLE);
                fourthLifeIcon.setVisibility(View.GONE);
                break;
            case 4:
                firstLifeIcon.setVisibility(View.VISIBLE);
                secondLifeIcon.setVisibility(View.VISIBLE);
                thirdLifeIcon.setVisibility(View.VISIBLE);
                fourthLifeIcon.setVisibility(View.VISIBLE);
                break;
            case 5:
                firstLifeIcon.setVisibility(View.VISIBLE);
                secondLifeIcon.setVisibility(View.VISIBLE);
                thirdLifeIcon.setVisibility(View.VISIBLE);
                fourthLifeIcon.setVisibility(View.VISIBLE);
                fifthLifeIcon.setVisibility(View.VISIBLE);
                // Case 5 is the only one that keeps the fifth icon, so it returns early; every
                // other path falls through to hide it.
                return;
            default:
                firstLifeIcon.setVisibility(View.GONE);
                secondLifeIcon.setVisibility(View.GONE);
                thirdLifeIcon.setVisibility(View.GONE);
                fourthLifeIcon.setVisibility(View.GONE);
                break;
        }
        fifthLifeIcon.setVisibility(View.GONE);
    }

    // Move to next question
    public void nextQuestion() {

        if (soundEnabled) {
            // Sound on means the entry at index 1 of adItems is tracked on each move.
            adTracker.track(adItems.get(1));
        }
        answered = false;
        // Advances only while another question remains and lives are left. For example, with 10
        // questions, index 9 is the last one, so the else branch runs.
        if (questionIndex < questions.size() - 1 && lives > 0) {
            questionIndex++;
            // Load ads
            AdManager.getInstance(context).loadAd(activity);
            // Ads are requested at indexes 2, 4, 6 and so on.
            if (questionIndex % 2 == 0) {
                // Show ads
                AdManager.getInstance(context).showAd(this);
            }

            // Show next question
            showQuestion();
        } else {
            // Questions remain but lives are exactly 0: offer the reward dialog if an ad is
            // loaded, otherwise end at the score card. The last question, or lives below 0, also
            // ends at the score card.
            if (questionIndex < questions.size() - 1 && lives == 0) {
                if (rewardedAd != null) {
                    // Offer a rewarded ad
                    FragmentManager fm = getSupportFragmentManager();
                    ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.reward_dialog_title),
                            getString(R.string.reward_dialog_message), getString(R.string.yes),
                            getString(R.string.no), "reward");
                    confirmDialog.show(fm, "dialog_fragment");

                } else {
                    Navigator.getInstance().navigateWithResults(activity, ScoreCardActivity.class, score, wrongCount,
                            skipCount, results, true);
                }
            } else {
                Navigator.getInstance().navigateWithResults(activity, ScoreCardActivity.class,
                        score, wrongCount, skipCount, results, true);
            }
        }
    }

    // Record answer attempted by user
    public void recordAnswer() {
        // Snapshots the current question and the answer fields into results. Only the two flags
        // are reset, so callers must set correctAnswer and skippedText before every call.
        QuizResult item = new QuizResult(questionString, skippedText, correctAnswer, wrongAnswered, skipped);
        results.add(item);
        wrongAnswered = false;
        skipped = false;
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Load ads
        AdManager.getInstance(context).loadAd(activity);
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            showExitDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDialogResult(Boolean result, String code) {
        if (result) {
            // Close activity
            if (code.equals("close")) {
                Navigator.getInstance().navigate(activity, MainActivity.class, true);
                // Skip asked question
            } else if (code.equals("skip")) {
                skipCount++;
                skipped = true;
                skippedText = getResources().getString(R.string.skipped_text);
                // Looks up the correct answer text by the question's correctIndex, e.g. index 1 of
                // ["cat","dog"] gives "dog".
                correctAnswer = questions.get(questionIndex).answers.get(questions.get(questionIndex).correctIndex);
                // Recording must come before nextQuestion, because nextQuestion moves
                // questionIndex and showQuestion overwrites questionString.
                recordAnswer();
                nextQuestion();
                // Show rewarded ad to user
            } else if (code.equals("reward")) {
                // The reward dialog is opened only while rewardedAd is non-null, so this is not
                // expected to run without an ad.
                rewardedAd.b(this, new l_2() {});
            }
        } else {
            if (!result && code.equals("reward")) {
                Navigator.getInstance().navigateWithResults(activity, ScoreCardActivity.class, score, wrongCount,
                        skipCount, results, true);
            }
        }
    }
}
