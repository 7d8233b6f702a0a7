/*
 * Binds each QuizResult of a list to a row of four texts: the question, the answer given and the
 * right answer, each wrapped in a format string, and one word for the outcome. Rows are only
 * shown; no click handling is set up.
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
import model.QuizResult;

/** The score card's rows: question, answer given, right answer, and right, wrong or skipped. */
public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ViewHolder> {
    private final Context context;
    private final Activity activity;
    private final List<QuizResult> results;

    public ResultAdapter(Context context, Activity activity, List<QuizResult> results) {
        this.context = context;
        this.activity = activity;
        this.results = results;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.result_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuizResult result = results.get(position);
        holder.question.setText(result.question);
        // answer_given and right_answer each take the value as their single format argument.
        holder.given.setText(context.getString(R.string.answer_given, result.answer));
        holder.right.setText(context.getString(R.string.right_answer, result.correctAnswer));
        // Skipped wins over wrong, and wrong over right: a result with skipped and wrong both true
        // reads as skipped, and only one with both false reads as right.
        int state = result.skipped ? R.string.skipped : result.wrong ? R.string.wrong : R.string.right;
        // setText with an int takes the text from that string resource.
        holder.state.setText(state);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView question;
        final TextView given;
        final TextView right;
        final TextView state;

        ViewHolder(View view) {
            super(view);
            question = view.findViewById(R.id.result_question);
            given = view.findViewById(R.id.result_given);
            right = view.findViewById(R.id.result_right);
            state = view.findViewById(R.id.result_state);
        }
    }
}
