/**
 * Stand-in for AgentWeb's WebViewClient (not served): an open android.webkit.WebViewClient that reports
 * main-frame starts and failures to its AgentWeb (error view) and hands links the WebView cannot show to it
 * (other apps). Subclasses override what they need and call super.
 */
package com.just.agentweb;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {

    AgentWeb agentWeb;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (agentWeb != null) {
            agentWeb.onMainFrameStarted();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (agentWeb != null && request.isForMainFrame()) {
            agentWeb.onMainFrameError();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (agentWeb != null && agentWeb.openOtherPage(request.getUrl())) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
