package com.LanreRix.PhotoMaker;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * Receives the template list that TempFolderThread read and hands it to the template dialog, on
 * the main thread.
 */
class MessageHandler extends Handler {

    final FristActivity activity;

    MessageHandler(FristActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        activity.dialogHelper.templates = (List<AvatarTemplate>) msg.obj;
    }
}
