/* Stand-in for the Google Mobile Ads SDK's load error: a plain ad service with no network. */
package com.google.android.gms.ads;

public class LoadAdError {
}
