package com.englishgrammar.app.utility

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import english.withchintu.app.R

/**
 * The app's ad helper, one for the whole app: banners, and a full-screen ad that is loaded ahead
 * and shown once. After disableInterstitialAd no full-screen ad loads or shows.
 */
class AdsUtilities private constructor() {
    private var interstitialAd: InterstitialAd? = null
    private var interstitialEnabled = true

    /** Puts a new banner into the container, in place of what it held, and loads it. */
    fun showBannerAd(container: ViewGroup) {
        val adView = AdView(container.context)
        adView.setAdUnitId(container.context.getString(R.string.banner_ad_id))
        container.removeAllViews()
        container.addView(adView)
        loadBanner(adView)
    }

    fun loadBanner(adView: AdView) {
        adView.loadAd(AdRequest.Builder().build())
    }

    fun loadFullScreenAd(activity: Activity) {
        if (!interstitialEnabled || interstitialAd != null) return
        InterstitialAd.load(
            activity,
            activity.getString(R.string.interstitial_ad_id),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    if (interstitialEnabled) interstitialAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                }
            })
    }

    /** Shows the loaded full-screen ad, once; without one it does nothing. */
    fun showFullScreenAd(activity: Activity) {
        val ad = interstitialAd ?: return
        interstitialAd = null
        ad.show(activity)
    }

    fun disableInterstitialAd() {
        interstitialEnabled = false
        interstitialAd = null
    }

    companion object {
        private val instance = AdsUtilities()

        @JvmStatic
        fun getInstance(context: Context): AdsUtilities = instance
    }
}
