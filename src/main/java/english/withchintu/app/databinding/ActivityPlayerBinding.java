/*
 * Inflates activity_player.xml and exposes its YouTube player view, a frame for full-screen video
 * and a frame for an ad, each looked up by id once.
 */
package english.withchintu.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import english.withchintu.app.R;

/** View binding of activity_player.xml, as Android's view binding generates it. */
public final class ActivityPlayerBinding {
    private final LinearLayout rootView;
    public final YouTubePlayerView youtubePlayerView;
    public final FrameLayout fullScreenViewContainer;
    public final FrameLayout adView;

    private ActivityPlayerBinding(View root) {
        // Throws ClassCastException if the layout's root element is anything but a LinearLayout.
        rootView = (LinearLayout) root;
        youtubePlayerView = root.findViewById(R.id.youtubePlayerView);
        fullScreenViewContainer = root.findViewById(R.id.fullScreenViewContainer);
        adView = root.findViewById(R.id.adView);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPlayerBinding inflate(LayoutInflater inflater) {
        // Nothing is attached here; getRoot() gives the view to set as content.
        return new ActivityPlayerBinding(inflater.inflate(R.layout.activity_player, null, false));
    }
}
