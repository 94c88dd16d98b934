/*
 * Forwards a tap on the Share button to MainMenuHelper.shareApp. The tapped view is not used.
 */
package com.LanreRix.PhotoMaker;

import android.view.View;

/**
 * The template dialog's Share button.
 */
class ShareClickListener implements View.OnClickListener {

    final MainMenuHelper helper;

    ShareClickListener(MainMenuHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        helper.shareApp();
    }
}
