package com.LanreRix.PhotoMaker;

import android.os.Handler;

/**
 * The main menu's UI-thread handler; nothing sends it a message yet.
 */
class UiHandler2 extends Handler {

    final FristActivity activity;

    UiHandler2(FristActivity activity) {
        this.activity = activity;
    }
}
