/*
 * Click listener for the skip image on the last guide page. It starts FristActivity and finishes
 * GuideActivity, so Back does not return to the guide.
 */
package com.LanreRix.PhotoMaker;

import android.content.Intent;
import android.view.View;

class GuideSkipListener implements View.OnClickListener {

    final GuideActivity activity;


    GuideSkipListener(GuideActivity guidepage) {
        activity = guidepage;
    }

    @Override
    public void onClick(View view) {
        Intent mainMenuIntent = new Intent(activity, FristActivity.class);
        activity.startActivity(mainMenuIntent);
        activity.finish();
    }
}
