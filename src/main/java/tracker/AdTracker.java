/*
 * Plays short raw sound resources through MediaPlayer. The constructor fixes the list of items,
 * and track creates a player for an item's sound and starts it.
 */
package tracker;

import android.app.Activity;
import android.media.MediaPlayer;

import java.util.Arrays;
import java.util.List;

import english.withchintu.app.R;
import util.AdItem;

/** Plays the quiz's short sounds; QuizActivity plays item 1 at each next question. */
public class AdTracker {
    public final List<AdItem> items;
    private final Activity activity;

    public AdTracker(Activity activity) {
        this.activity = activity;
        items = Arrays.asList(new AdItem(R.raw.right), new AdItem(R.raw.click));
    }

    public void track(AdItem item) {
        MediaPlayer player = MediaPlayer.create(activity, item.sound);
        // MediaPlayer.create returns null when the resource can't be prepared. The sound is then
        // skipped without error.
        if (player != null) {
            // Releasing on completion frees each player once it finishes, since no reference to it
            // is kept.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }
}
