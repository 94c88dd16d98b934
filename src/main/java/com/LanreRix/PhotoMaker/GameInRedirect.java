/*
 * Runnable that opens FristActivity from the given GameIn, keeps that intent in GameIn's
 * mainIntent field, then finishes GameIn.
 */
package com.LanreRix.PhotoMaker;

import android.content.Intent;

class GameInRedirect implements Runnable {

    final GameIn activity;


    GameInRedirect(GameIn gameIn) {
        activity = gameIn;
    }

    @Override
    public void run() {

       activity.mainIntent = new Intent(activity, FristActivity.class);
       activity.startActivity(activity.mainIntent);//LANZA LA VENTANA MAIN
       activity.finish();


    }
}
