/*
 * Lets other threads or delayed code change the editor's views through the handler's thread:
 * message what 11 hides loadingLayout.
 */
package com.LanreRix.PhotoMaker;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * The editor's UI-thread handler: message 11 hides the loading overlay.
 */
class UiHandler extends Handler {

    final DIYActivity activity;

    UiHandler(DIYActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value is ignored.
        if (msg.what == 11) {
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }
}
