/** Stand-in for AgentWeb's WebCreator (not served): gives the WebView AgentWeb created. */
package com.just.agentweb;

import android.webkit.WebView;

public final class WebCreator {

    private final WebView webView;
    WebCreator(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
