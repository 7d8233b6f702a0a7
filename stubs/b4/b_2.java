/* Stand-in for the ads SDK class that QuizActivity calls as b4.b_2: the rewarded ad load callback: a() on failure, b() with the loaded ad. */
package b4;

import s3.i_2;

public abstract class b_2 {
    public void a(i_2 loadAdError) {
    }

    public void b(Object loadedAd) {
    }
}
