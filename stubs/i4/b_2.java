/* Stand-in for the ads SDK class that QuizActivity calls as i4.b_2: the rewarded ad. A plain ad service: showing it plays nothing, grants the reward, then closes it and runs the closing callback. */
package i4;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardItem;

import s3.l_2;

public class b_2 {
    private Runnable onClosed;

    public void a(Runnable onClosed) {
        this.onClosed = onClosed;
    }

    public void b(Activity activity, l_2 rewardListener) {
        rewardListener.a(new RewardItem());
        if (onClosed != null) {
            onClosed.run();
        }
    }
}
