/*
 * Starts activities for the screens. navigate builds a plain explicit intent, and
 * navigateWithResults adds the quiz totals and per-question results as extras. Both hand off to
 * open, which starts the target and finishes the caller only when finish is true.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import model.QuizResult;

/** Opens screens, closing the current one when asked. */
public class Navigator {
    /**
     * One eagerly created instance serves every caller. Navigator keeps no fields, so nothing
     * carries over between calls.
     */
    private static final Navigator INSTANCE = new Navigator();

    public static Navigator getInstance() {
        return INSTANCE;
    }

    public void navigate(Activity activity, Class<?> target, boolean finish) {
        open(activity, new Intent(activity, target), finish);
    }

    /** Opens the score card with the totals and the result of each question. */
    public void navigateWithResults(Activity activity, Class<?> target, int score, int wrong,
            int skip, ArrayList<QuizResult> results, boolean finish) {
        Intent intent = new Intent(activity, target);
        intent.putExtra("score", score);
        intent.putExtra("wrong_ans", wrong);
        intent.putExtra("skip", skip);
        intent.putParcelableArrayListExtra("item", results);
        open(activity, intent, finish);
    }

    private void open(Activity activity, Intent intent, boolean finish) {
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }
}
