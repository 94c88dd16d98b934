package com.LanreRix.PhotoMaker;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the editor's interstitial as soon as it has loaded.
 */
class AdEventListener extends AdListener {

    final DIYActivity activity;

    AdEventListener(DIYActivity activity, Activity owner) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.interstitialAd.show();
    }
}
