/* Stand-in for the ads SDK class that QuizActivity calls as i4.c_2: the task that loads a rewarded ad off the main thread. */
package i4;

import android.content.Context;

import b4.b_2;
import c5.g70;
import s3.e_2;

public class c_2 implements Runnable {
    private final Context context;
    private final String adUnitId;
    private final e_2 request;
    private final b_2 callback;

    public c_2(Context context, String adUnitId, e_2 request, b_2 callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        new g70(context, adUnitId).c(request.a, callback);
    }
}
