package com.LanreRix.PhotoMaker;

import com.xt.ads.game.XTAD;

/**
 * Receives the results of the XTAD downloads started by the main menu.
 */
class XTAdResultCallback implements XTAD.ResultForDown {

    final FristActivity activity;

    XTAdResultCallback(FristActivity activity) {
        this.activity = activity;
    }
}
