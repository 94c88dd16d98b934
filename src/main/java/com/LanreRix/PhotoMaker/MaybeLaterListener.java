package com.LanreRix.PhotoMaker;

import android.content.DialogInterface;

/**
 * "Maybe Later" in the rate dialog: the user leaves, so the menu finishes.
 */
class MaybeLaterListener implements DialogInterface.OnClickListener {

    final FristActivity activity;

    MaybeLaterListener(FristActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
