package english.withchintu.app.activity;

/**
 * Runs when the rewarded ad closes after its reward: the player gets the lives back, a new ad
 * loads for the next time, and the quiz goes on.
 */
public class RewardedAdContentCallback implements Runnable {
    private final QuizActivity activity;

    public RewardedAdContentCallback(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.lives = 5;
        activity.updateLifeIcons();
        activity.loadRewardedAd();
        activity.nextQuestion();
    }
}
