/*
 * Flips the quiz activity's soundEnabled flag, saves the new value under "sound" in the shared
 * preferences, and swaps the speaker icon to match.
 */
package base;

import android.view.View;

import english.withchintu.app.R;
import english.withchintu.app.activity.QuizActivity;
import prefs.Preferences;

/** Turns the quiz's sound off or on and stores it as the "sound" preference. */
public class SpeakerClickListener implements View.OnClickListener {
    private final QuizActivity activity;

    public SpeakerClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.soundEnabled = !activity.soundEnabled;
        // apply writes the value in the background, so the click does not wait on storage.
        Preferences.getInstance(activity).preferences.edit()
                .putBoolean("sound", activity.soundEnabled).apply();
        activity.speakerButton.setImageResource(
                activity.soundEnabled ? R.drawable.ic_speaker : R.drawable.ic_speaker_not);
    }
}
