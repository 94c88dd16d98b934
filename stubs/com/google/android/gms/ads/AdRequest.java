package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's request: it carries nothing, since the stand-in InterstitialAd
 * fetches no ad.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
