/* Stand-in for the ads SDK class that QuizActivity calls as s3.l_2: the listener of an earned reward. */
package s3;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface l_2 {
    default void a(RewardItem reward) {
    }
}
