package com.LanreRix.PhotoMaker;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Once the avatar page has loaded, draws the whole avatar from the current picks.
 */
class EditorWebViewClient extends WebViewClient {

    final DIYActivity activity;

    EditorWebViewClient(DIYActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.loadUrl("javascript:drawAvatar(" + activity.buildParamString() + ")");
    }
}
