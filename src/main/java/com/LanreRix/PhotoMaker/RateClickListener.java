/*
 * Forwards a tap on the Rate button to MainMenuHelper.openStorePage. The listener keeps no state
 * besides the helper.
 */
package com.LanreRix.PhotoMaker;

import android.view.View;

/**
 * The template dialog's Rate button.
 */
class RateClickListener implements View.OnClickListener {

    final MainMenuHelper helper;

    RateClickListener(MainMenuHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        helper.openStorePage();
    }
}
