/*
 * Forwards the rate dialog's Rate Now button to FristActivity.rateApp. The dialog and button index
 * are ignored, so any button wired to this listener rates.
 */
package com.LanreRix.PhotoMaker;

import android.content.DialogInterface;

/**
 * "Rate Now" in the rate dialog.
 */
class RateNowListener implements DialogInterface.OnClickListener {

    final FristActivity activity;

    RateNowListener(FristActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.rateApp();
    }
}
