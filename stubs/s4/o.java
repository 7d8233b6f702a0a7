/* Stand-in for the ads SDK class that QuizActivity calls as s4.o: its preconditions. */
package s4;

import android.os.Looper;

public class o {
    public static void j(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    public static void e(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
