package com.xt.ads.game;

import android.content.Context;

/**
 * Stand-in for the ad network's downloader: start() and stop() download nothing, so the result
 * callback is never called.
 */
public class XTAD {

    /** What receives the results of the downloads. */
    public interface ResultForDown {
    }

    public XTAD(Context context, String url, String backupUrl) {
    }

    public void setDownAllAtStart(boolean downAllAtStart) {
    }

    public void setResultForDown(ResultForDown result) {
    }

    public void start() {
    }

    public void stop() {
    }
}
