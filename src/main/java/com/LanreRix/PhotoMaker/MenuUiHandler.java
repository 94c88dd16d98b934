package com.LanreRix.PhotoMaker;

import android.os.Handler;

/**
 * The main menu's UI-thread handler; nothing sends it a message yet.
 */
class MenuUiHandler extends Handler {

    final FristActivity activity;

    MenuUiHandler(FristActivity activity) {
        this.activity = activity;
    }
}
