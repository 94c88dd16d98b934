/*
 * Dismisses dropdownPopup when Back reaches the share popup's list, before the key can act
 * elsewhere.
 */
package com.LanreRix.PhotoMaker;

import android.view.KeyEvent;
import android.view.View;

/**
 * Back on the open share menu closes it.
 */
class MenuKeyListener implements View.OnKeyListener {

    final DIYActivity activity;

    MenuKeyListener(DIYActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.dropdownPopup.dismiss();
            // Back is consumed on both its down and up events, so it never reaches the activity.
            // Other keys return false and pass on.
            return true;
        }
        return false;
    }
}
