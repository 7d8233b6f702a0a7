/*
 * Handles the quiz's next button: an answered question moves on at once, an unanswered one first
 * opens a yes/no confirmation dialog.
 */
package base;

import android.view.View;

import english.withchintu.app.R;
import english.withchintu.app.activity.QuizActivity;
import util.ConfirmDialog;

/** Moves to the next question once this one is answered; else asks whether to skip it. */
public class NextClickListener implements View.OnClickListener {
    private final QuizActivity activity;

    public NextClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.answered) {
            activity.nextQuestion();
        } else {
            // The "skip" code comes back with the dialog's answer, so the activity can tell it
            // apart from other dialogs.
            ConfirmDialog.newInstance(activity.getString(R.string.skip_title),
                    activity.getString(R.string.skip_prompt), activity.getString(R.string.yes),
                    activity.getString(R.string.no), "skip")
                    .show(activity.getSupportFragmentManager(), "dialog_fragment");
        }
    }
}
