/**
 * Stand-in for AgentWeb's AbsAgentWebSettings (not served): applies the usual settings to the WebView
 * (JavaScript and DOM storage on, page fitted to the screen), then lets the subclass add its own in
 * bindAgentWebSupport.
 */
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings {

    final void toSetting(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
    }

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);
}
