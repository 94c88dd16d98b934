package com.LanreRix.PhotoMaker;

import android.app.Activity;
import android.view.View;

/**
 * The template dialog's Close button: the way out of the menu once the app is rated.
 */
class CloseClickListener implements View.OnClickListener {

    final MainMenuHelper helper;

    CloseClickListener(MainMenuHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        helper.dialog.dismiss();
        ((Activity) helper.context).finish();
    }
}
