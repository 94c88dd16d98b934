package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClosed;

/**
 * Stand-in for the ad network's interstitial: loadAd marks it loaded; showAd shows nothing,
 * clears "loaded" and, on the main looper, calls the closed callback set by then, as if the ad
 * had been closed at once.
 */
public class Interstitial {

    private boolean loaded;
    private OnAdClosed onAdClosed;

    public Interstitial(Context context, String placementId) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    public void showAd() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onAdClosed != null) {
                    onAdClosed.onAdClosed();
                }
            }
        });
    }
}
