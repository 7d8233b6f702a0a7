/*
 * Renders lesson HTML strings as plain-text rows, highlights every occurrence of the current query
 * in the accent colour, and passes a tapped row's position to the public listener. setFilter
 * refills, in place, the list object given to the constructor, so anything else holding that list
 * sees the same change.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.jsoup.Jsoup;

import java.util.List;

import english.withchintu.app.R;

/** Search results: each lesson's text, from its HTML, with the query marked wherever it stands. */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener listener;
    private final Context context;
    private final Activity activity;
    private final List<String> items;
    /**
     * Starts empty, so nothing is marked until setFilter supplies a query.
     */
    private String query = "";

    public SearchAdapter(Context context, Activity activity, List<String> items) {
        this.context = context;
        this.activity = activity;
        this.items = items;
    }

    /** Shows these lessons, in place of the ones shown, with the query marked. */
    public void setFilter(List<String> list, String query) {
        items.clear();
        items.addAll(list);
        this.query = query;
        // The whole list is redrawn, since the row count can change and every highlight depends on
        // the query.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.search_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Jsoup drops the tags and keeps the text, so highlights land in the text the user
        // actually sees.
        String text = Jsoup.parse(items.get(position)).text();
        SpannableString marked = new SpannableString(text);
        // Matches are searched in a lower-cased copy of the text, so capital letters in the text
        // do not block a match.
        String lower = text.toLowerCase();
        int color = context.getResources().getColor(R.color.accent);
        // An empty query marks nothing. Each search restarts one character after the last match,
        // so matches may overlap: query "aa" in "aaaa" marks offsets 0, 1 and 2.
        for (int at = lower.indexOf(query); !query.isEmpty() && at >= 0; at = lower.indexOf(query, at + 1)) {
            marked.setSpan(new BackgroundColorSpan(color), at, at + query.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.text.setText(marked);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        ViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.search_text);
            view.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(position);
                }
            });
        }
    }
}
