/*
 * Inflates activity_premium_videos.xml and keeps its title text and its RecyclerView, found by id
 * once.
 */
package english.withchintu.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import english.withchintu.app.R;

/** View binding of activity_premium_videos.xml, as Android's view binding generates it. */
public final class ActivityPremiumVideosBinding {
    private final LinearLayout rootView;
    public final TextView titlePremiumActivity;
    public final RecyclerView recyclerPremium;

    private ActivityPremiumVideosBinding(View root) {
        // The cast fixes the layout's root type as LinearLayout; any other root type fails here.
        rootView = (LinearLayout) root;
        titlePremiumActivity = root.findViewById(R.id.titlePremiumActivity);
        // A missing id leaves the matching field null instead of failing.
        recyclerPremium = root.findViewById(R.id.recyclerPremium);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPremiumVideosBinding inflate(LayoutInflater inflater) {
        // No parent view and no attaching: the result stays detached until the caller uses
        // getRoot().
        return new ActivityPremiumVideosBinding(inflater.inflate(R.layout.activity_premium_videos, null, false));
    }
}
