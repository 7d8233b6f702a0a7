/*
 * Forwards banner loading and full-screen ad loading and showing to AdsUtilities. Each getInstance
 * call builds a new wrapper around whatever AdsUtilities.getInstance returns for the context.
 */
package util;

import android.app.Activity;
import android.content.Context;

import com.englishgrammar.app.utility.AdsUtilities;
import com.google.android.gms.ads.AdView;

/** The ads of the Java screens, handed on to the app's AdsUtilities. */
public class AdManager {
    private final AdsUtilities ads;

    private AdManager(Context context) {
        ads = AdsUtilities.getInstance(context);
    }

    public static AdManager getInstance(Context context) {
        return new AdManager(context);
    }

    public void loadBanner(AdView adView) {
        ads.loadBanner(adView);
    }

    public void loadAd(Activity activity) {
        ads.loadFullScreenAd(activity);
    }

    public void showAd(Activity activity) {
        ads.showFullScreenAd(activity);
    }
}
