/*
 * Builds a plain-text ACTION_SEND intent from the share_text format string and opens the system
 * chooser, so the user picks which app sends it.
 */
package base;

import android.content.Intent;
import android.view.View;

import english.withchintu.app.R;
import english.withchintu.app.activity.ScoreCardActivity;

/** Shares the score card's counts as text. */
public class ShareClickListener implements View.OnClickListener {
    private final ScoreCardActivity activity;

    public ShareClickListener(ScoreCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The format arguments go in this order: score, wrong count, skip count.
        send.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text, activity.score,
                activity.wrongCount, activity.skipCount));
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share)));
    }
}
