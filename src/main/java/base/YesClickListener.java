/*
 * Click handler that has the shared Navigator open QuizActivity from the given activity;
 * PlayAgainClickListener extends it, so a change here changes both.
 */
package base;

import android.app.Activity;
import android.view.View;

import english.withchintu.app.activity.QuizActivity;
import navigation.Navigator;

/** Starts the lives quiz. */
public class YesClickListener implements View.OnClickListener {
    private final Activity activity;

    public YesClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Navigator.getInstance().navigate(activity, QuizActivity.class, true);
    }
}
