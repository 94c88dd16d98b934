package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's listener type; the stand-in InterstitialAd calls onAdLoaded.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
