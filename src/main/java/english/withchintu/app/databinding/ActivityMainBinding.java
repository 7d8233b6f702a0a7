/*
 * Inflates activity_main.xml and holds its grid, its two buttons and its banner container, each
 * found by id when the binding is built.
 */
package english.withchintu.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import english.withchintu.app.R;

/** View binding of activity_main.xml, as Android's view binding generates it. */
public final class ActivityMainBinding {
    private final LinearLayout rootView;
    public final GridView gridView;
    public final Button testYourself;
    public final Button goPremium;
    public final FrameLayout bannerMainActivity;

    private ActivityMainBinding(View root) {
        // Casting the root to LinearLayout requires that the layout's top element be one.
        rootView = (LinearLayout) root;
        gridView = root.findViewById(R.id.gridView);
        testYourself = root.findViewById(R.id.testYourself);
        goPremium = root.findViewById(R.id.goPremium);
        bannerMainActivity = root.findViewById(R.id.bannerMainActivity);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached; the caller places getRoot() on screen.
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
