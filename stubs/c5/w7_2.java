/* Stand-in for the ads SDK class that QuizActivity calls as c5.w7_2: its initialiser. A plain ad service with no network: it reports ready on the main looper. */
package c5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class w7_2 {
    public static void b(Context context, Runnable onInitialized) {
        new Handler(Looper.getMainLooper()).post(onInitialized);
    }
}
