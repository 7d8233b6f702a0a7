/* Stand-in for the Google Mobile Ads SDK's reward item: a plain ad service with no network. */
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
