package com.appnext.core.callbacks;

/**
 * Stand-in for the ad network's closed callback.
 */
public interface OnAdClosed {
    void onAdClosed();
}
