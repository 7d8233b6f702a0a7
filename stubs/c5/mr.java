/* Stand-in for the ads SDK class that QuizActivity calls as c5.mr: the configuration flags and their reader. */
package c5;

import android.content.Context;

public class mr {
    /** Whether a rewarded ad loads off the main thread. */
    public static final gr V7 = new gr(Boolean.FALSE);

    public static void c(Context context) {
    }

    public Object a(gr flag) {
        return flag.e();
    }
}
