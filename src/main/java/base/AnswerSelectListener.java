package base;

import adapter.AnswerAdapter;
import english.withchintu.app.activity.QuizActivity;
import model.Question;

/**
 * Takes one answer a question. A right one scores; a wrong one costs a life and marks the chosen
 * answer red, and the right one green in both cases. The answer is then recorded.
 */
public class AnswerSelectListener implements AnswerAdapter.OnItemClickListener {
    private final QuizActivity activity;

    public AnswerSelectListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        if (activity.answered) {
            return;
        }
        activity.answered = true;
        Question question = activity.questions.get(activity.questionIndex);
        if (position == question.correctIndex) {
            activity.score++;
        } else {
            activity.wrongCount++;
            activity.lives--;
            activity.updateLifeIcons();
            activity.wrongAnswered = true;
            activity.answerBackgrounds.set(position, "rectangle_red");
        }
        activity.answerBackgrounds.set(question.correctIndex, "rectangle_green");
        activity.answerAdapter.notifyDataSetChanged();
        activity.correctAnswer = question.answers.get(question.correctIndex);
        activity.skippedText = question.answers.get(position);
        activity.recordAnswer();
    }
}
