/*
 * Turns a tap on the template grid into a view intent for that template's preview URL, using the
 * adapter's item at the tapped position.
 */
package com.LanreRix.PhotoMaker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped template of the template dialog's grid.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {

    final MainMenuHelper helper;

    GridItemClickListener(MainMenuHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AvatarTemplate template = (AvatarTemplate) parent.getItemAtPosition(position);
        // Whichever app handles the URI opens it. If no app does, startActivity throws
        // ActivityNotFoundException.
        helper.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(template.getPreviewUrl())));
    }
}
