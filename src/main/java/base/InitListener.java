package base;

import android.app.Activity;
import android.util.Log;

/** Told by the ads SDK once it is initialised. */
public class InitListener implements Runnable {
    private final Activity activity;

    public InitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("Ads", "Ads initialised for " + activity.getLocalClassName());
    }
}
