package com.LanreRix.PhotoMaker;

import android.view.View;

/**
 * A tap on the tutorial overlay hides it.
 */
class UserLearnShowListener implements View.OnClickListener {

    final DIYActivity activity;

    UserLearnShowListener(DIYActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.userLearnLayout.setVisibility(View.GONE);
    }
}
