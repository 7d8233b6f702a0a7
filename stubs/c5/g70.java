/* Stand-in for the ads SDK class that QuizActivity calls as c5.g70: the rewarded ad loader. A plain ad service with no network: a load hands back an ad on the main looper. */
package c5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b4.b_2;
import s3.e_2;

public class g70 {
    public g70(Context context, String adUnitId) {
    }

    public void c(e_2.a_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.b(new i4.b_2()));
    }
}
