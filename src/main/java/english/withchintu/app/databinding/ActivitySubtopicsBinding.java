/*
 * Inflates activity_subtopics.xml and holds its toolbar, list, text and button, each looked up by
 * id once at construction.
 */
package english.withchintu.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import english.withchintu.app.R;

/** View binding of activity_subtopics.xml, as Android's view binding generates it. */
public final class ActivitySubtopicsBinding {
    private final LinearLayout rootView;
    /**
     * An androidx Toolbar, which a screen can pass to setSupportActionBar so that it serves as its
     * app bar.
     */
    public final Toolbar toolbarSubTopic;
    public final RecyclerView subtopicRecycler;
    public final TextView pwText;
    public final Button downloadPDF;

    private ActivitySubtopicsBinding(View root) {
        // A ClassCastException here means the layout's root is not a LinearLayout.
        rootView = (LinearLayout) root;
        toolbarSubTopic = root.findViewById(R.id.toolbarSubTopic);
        subtopicRecycler = root.findViewById(R.id.subtopicRecycler);
        pwText = root.findViewById(R.id.pwText);
        downloadPDF = root.findViewById(R.id.downloadPDF);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySubtopicsBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching; the caller puts getRoot() on screen.
        return new ActivitySubtopicsBinding(inflater.inflate(R.layout.activity_subtopics, null, false));
    }
}
