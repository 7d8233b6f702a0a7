/*
 * Inflates activity_content.xml and keeps typed references to its views, each looked up once by
 * id; the caller shows getRoot() as the screen's content.
 */
package english.withchintu.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import english.withchintu.app.R;

/** View binding of activity_content.xml, as Android's view binding generates it. */
public final class ActivityContentBinding {
    private final LinearLayout rootView;
    public final TextView tv1;
    public final FrameLayout adView;
    public final Button fabJoin;
    public final Button downloadContent;
    public final Button backBtn;
    public final RecyclerView contentList;
    public final ProgressBar loadingDots;

    private ActivityContentBinding(View root) {
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        rootView = (LinearLayout) root;
        // findViewById returns null for an id the layout lacks, so a field is null in that case.
        tv1 = root.findViewById(R.id.tv1);
        adView = root.findViewById(R.id.adView);
        fabJoin = root.findViewById(R.id.fabJoin);
        downloadContent = root.findViewById(R.id.downloadContent);
        backBtn = root.findViewById(R.id.backBtn);
        contentList = root.findViewById(R.id.contentList);
        loadingDots = root.findViewById(R.id.loadingDots);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityContentBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater builds no layout parameters for the root; the container it
        // is later added to supplies them.
        return new ActivityContentBinding(inflater.inflate(R.layout.activity_content, null, false));
    }
}
