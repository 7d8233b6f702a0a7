/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest, which the registry does not serve here: a
 * plain ad service with no network.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
