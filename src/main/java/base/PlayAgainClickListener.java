package base;

import android.app.Activity;

/** Starts the lives quiz again from the score card, as the prompt's yes does. */
public class PlayAgainClickListener extends YesClickListener {

    public PlayAgainClickListener(Activity activity) {
        super(activity);
    }
}
