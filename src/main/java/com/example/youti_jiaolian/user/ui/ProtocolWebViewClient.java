/*
 * Loads every followed link in the same WebView and reports it handled, so no browser is opened.
 */
package com.example.youti_jiaolian.user.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links of the code of conduct page in the same WebView.
 */
final class ProtocolWebViewClient extends WebViewClient {

    final UserProtocol userProtocol;

    ProtocolWebViewClient(UserProtocol userProtocol)
    {
        this.userProtocol = userProtocol;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Returning true after loadUrl stops the WebView from handling the same URL a second time.
        view.loadUrl(url);
        return true;
    }
}
