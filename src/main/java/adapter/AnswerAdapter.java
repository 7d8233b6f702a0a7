/*
 * Shows answer texts in a RecyclerView, each row's background a drawable looked up by name in a
 * second list read at the same position, and passes a tapped row's position to the public
 * listener. The backgrounds list must be at least as long as the texts list; changing one of its
 * entries and notifying the adapter recolours that row.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import english.withchintu.app.R;

/** The answers of a question, each on the background that its drawable's name gives. */
public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Set from outside after construction; while it is null, taps do nothing.
     */
    public OnItemClickListener listener;
    private final Context context;
    private final Activity activity;
    private final List<String> texts;
    private final List<String> backgrounds;

    public AnswerAdapter(Context context, Activity activity, List<String> texts,
            List<String> backgrounds) {
        this.context = context;
        this.activity = activity;
        this.texts = texts;
        this.backgrounds = backgrounds;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.answer_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.text.setText(texts.get(position));
        // getIdentifier returns 0 when no drawable has that name, and a background resource of 0
        // clears the background, so an unknown name leaves the row plain instead of failing;
        // "rectangle_green" resolves to the drawable of that name in this app's package.
        holder.text.setBackgroundResource(context.getResources().getIdentifier(
                backgrounds.get(position), "drawable", context.getPackageName()));
    }

    @Override
    public int getItemCount() {
        return texts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        ViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.answer_text);
            view.setOnClickListener(v -> {
                // This is NO_POSITION while the row is not bound to a position, such as during
                // removal, so such taps are dropped.
                int position = getBindingAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(position);
                }
            });
        }
    }
}
