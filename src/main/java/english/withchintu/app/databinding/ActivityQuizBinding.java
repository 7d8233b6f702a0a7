/*
 * Inflates activity_quiz.xml and keeps typed references to its views: the ad frame, the close and
 * next buttons, four answer options, the question and progress views, and a second panel with
 * three texts and a restart button. Every lookup happens once, by id, when inflate builds the
 * binding, and the fields never change afterwards.
 */
package english.withchintu.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import english.withchintu.app.R;

/** View binding of activity_quiz.xml, as Android's view binding generates it. */
public final class ActivityQuizBinding {
    private final LinearLayout rootView;
    public final FrameLayout adView;
    public final Button closeQuiz;
    /**
     * The options come in four sets, one per letter A to D, each a LinearLayout row, a plain View
     * and a TextView, grouped by the letter in their names.
     */
    public final LinearLayout optionALayout;
    public final LinearLayout optionBLayout;
    public final LinearLayout optionCLayout;
    public final LinearLayout optionDLayout;
    public final View optionAView;
    public final View optionBView;
    public final View optionCView;
    public final View optionDView;
    public final TextView optionA;
    public final TextView optionB;
    public final TextView optionC;
    public final TextView optionD;
    public final TextView question;
    public final TextView currentProgress;
    public final ProgressBar progressbar;
    public final TextView points;
    public final Button nextQuestion;
    /**
     * quizLayout and finishedQuiz are two separate panels; the binding neither shows nor hides
     * either, leaving that to the code that uses it.
     */
    public final LinearLayout quizLayout;
    public final LinearLayout finishedQuiz;
    public final TextView correctAnswers;
    public final TextView attemptedQuestion;
    public final TextView wrongAnswers;
    public final Button restartQuiz;

    private ActivityQuizBinding(View root) {
        // The layout's root must be a LinearLayout for this cast to succeed; a lookup whose id the
        // layout lacks yields a null field.
        rootView = (LinearLayout) root;
        adView = root.findViewById(R.id.adView);
        closeQuiz = root.findViewById(R.id.closeQuiz);
        optionALayout = root.findViewById(R.id.optionALayout);
        optionBLayout = root.findViewById(R.id.optionBLayout);
        optionCLayout = root.findViewById(R.id.optionCLayout);
        optionDLayout = root.findViewById(R.id.optionDLayout);
        optionAView = root.findViewById(R.id.optionAView);
        optionBView = root.findViewById(R.id.optionBView);
        optionCView = root.findViewById(R.id.optionCView);
        optionDView = root.findViewById(R.id.optionDView);
        optionA = root.findViewById(R.id.optionA);
        optionB = root.findViewById(R.id.optionB);
        optionC = root.findViewById(R.id.optionC);
        optionD = root.findViewById(R.id.optionD);
        question = root.findViewById(R.id.question);
        currentProgress = root.findViewById(R.id.currentProgress);
        progressbar = root.findViewById(R.id.progressbar);
        points = root.findViewById(R.id.points);
        nextQuestion = root.findViewById(R.id.nextQuestion);
        quizLayout = root.findViewById(R.id.quizLayout);
        finishedQuiz = root.findViewById(R.id.finishedQuiz);
        correctAnswers = root.findViewById(R.id.correctAnswers);
        attemptedQuestion = root.findViewById(R.id.attemptedQuestion);
        wrongAnswers = root.findViewById(R.id.wrongAnswers);
        restartQuiz = root.findViewById(R.id.restartQuiz);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityQuizBinding inflate(LayoutInflater inflater) {
        // Inflated detached, with no parent; the caller attaches getRoot(), for example through
        // setContentView.
        return new ActivityQuizBinding(inflater.inflate(R.layout.activity_quiz, null, false));
    }
}
