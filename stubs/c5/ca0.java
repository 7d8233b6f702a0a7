/* Stand-in for the ads SDK class that QuizActivity calls as c5.ca0: its logger. */
package c5;

import android.util.Log;

public class ca0 {
    public static void b(String message) {
        Log.d("Ads", message);
    }
}
