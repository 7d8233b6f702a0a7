package base;

import android.app.Activity;
import android.view.View;

import english.withchintu.app.activity.QuizActivity;
import navigation.Navigator;

/** Starts the lives quiz again from the score card. */
public class PlayAgainClickListener implements View.OnClickListener {
    private final Activity activity;

    public PlayAgainClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Navigator.getInstance().navigate(activity, QuizActivity.class, true);
    }
}
