/** Stand-in for AgentWeb's JsAccessEntrace (not served): quickCallJs("f", "a", "b") evaluates f('a','b') in the page. */
package com.just.agentweb;

import android.webkit.WebView;

public final class JsAccessEntrace {

    private final WebView webView;

    JsAccessEntrace(WebView webView) {
        this.webView = webView;
    }

    public void quickCallJs(String method, String... params) {
        StringBuilder js = new StringBuilder(method).append('(');
        for (int index = 0; params != null && index < params.length; index++) {
            if (index > 0) {
                js.append(',');
            }
            js.append('\'').append(params[index].replace("\\", "\\\\").replace("'", "\\'")).append('\'');
        }
        webView.evaluateJavascript(js.append(')').toString(), null);
    }
}
