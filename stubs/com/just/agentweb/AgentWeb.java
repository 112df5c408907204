/**
 * Stand-in for AgentWeb (com.just.agentweb, not served): hands on to an android.webkit.WebView that it adds
 * inside the given parent, with a thin progress line on top and, when the main frame fails to load, the given
 * error layout over it (a click on it reloads). Only the builder chain AgentWebActivity calls is offered:
 * with(activity).setAgentWebParent(..).useDefaultIndicator(..).setAgentWebWebSettings(..).setWebViewClient(..)
 * .setSecurityType(..).setMainFrameErrorView(..).setOpenOtherPageWays(..).interceptUnkownUrl().createAgentWeb()
 * .ready().go(url).
 */
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    public enum SecurityType {
        /** Checks injected JavaScript interfaces; this app injects none, so nothing to do here. */
        STRICT_CHECK
    }

    /** -1: the indicator's default colour (as AgentWebActivity passes it). */
    private static final int DEFAULT_COLOR = -1;

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    private final AgentBuilder options;
    private final FrameLayout frame;
    private final WebView webView;
    private final ProgressBar indicator;
    private final JsAccessEntrace jsAccessEntrace;
    private final WebCreator webCreator;
    private final WebLifeCycle webLifeCycle;
    private View errorView;
    private boolean ready;

    AgentWeb(AgentBuilder options) {
        this.options = options;
        Activity activity = options.activity;
        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (options.indicatorHeightDp > 0) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            if (options.indicatorColor != DEFAULT_COLOR) {
                indicator.setProgressTintList(ColorStateList.valueOf(options.indicatorColor));
            }
            int height = Math.round(options.indicatorHeightDp * activity.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        } else {
            indicator = null;
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (indicator != null) {
                    indicator.setProgress(newProgress);
                    indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
        WebViewClient client = options.webViewClient != null ? options.webViewClient : new WebViewClient();
        client.agentWeb = this;
        webView.setWebViewClient(client);
        if (options.parent != null) {
            options.parent.addView(frame, options.index, options.layoutParams != null ? options.layoutParams
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        jsAccessEntrace = new JsAccessEntrace(webView);
        webCreator = new WebCreator(webView);
        webLifeCycle = new WebLifeCycle(webView);
    }

    /** Applies the web settings (and the security type) to the WebView. */
    public AgentWeb ready() {
        if (!ready) {
            ready = true;
            AbsAgentWebSettings settings = options.webSettings != null ? options.webSettings : new AbsAgentWebSettings() {
                @Override
                protected void bindAgentWebSupport(AgentWeb agentWeb) {
                }
            };
            settings.toSetting(webView);
            settings.bindAgentWebSupport(this);
        }
        return this;
    }

    /** Loads the url (an empty url loads nothing). */
    public AgentWeb go(String url) {
        ready();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return this;
    }

    /** Goes back in the WebView's history; false when there is nothing to go back to. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return jsAccessEntrace;
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    private boolean isErrorViewShown() {
        return errorView != null && errorView.getParent() != null;
    }

    // ---- called by com.just.agentweb.WebViewClient ----

    void onMainFrameStarted() {
        if (isErrorViewShown()) {
            frame.removeView(errorView);
        }
    }

    void onMainFrameError() {
        if (options.errorLayout == 0 || isErrorViewShown()) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(options.activity).inflate(options.errorLayout, frame, false);
            View clickView = options.errorClickId != -1 ? errorView.findViewById(options.errorClickId) : null;
            (clickView != null ? clickView : errorView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    frame.removeView(errorView);
                    webView.reload();
                }
            });
        }
        frame.addView(errorView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** A link the WebView cannot show itself (not http/https/file/...): another app may open it. True = handled here. */
    boolean openOtherPage(Uri uri) {
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        switch (scheme) {
            case "http":
            case "https":
            case "file":
            case "about":
            case "data":
            case "javascript":
                return false;
            default:
                break;
        }
        final Activity activity = options.activity;
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            // nothing can open it: swallow it when unknown urls are intercepted, else let the WebView fail on it
            return options.interceptUnknownUrl;
        }
        if (options.openOtherPageWays == DefaultWebClient.OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(activity)
                    .setMessage("是否离开当前页面，用其他应用打开？")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startOther(activity, intent);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            startOther(activity, intent);
        }
        return true;
    }

    private static void startOther(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // the app went away between the check and the click
        }
    }

    /** The builder: every step returns it; createAgentWeb() builds the WebView inside the parent. */
    public static final class AgentBuilder {
        final Activity activity;
        ViewGroup parent;
        int index = -1;
        ViewGroup.LayoutParams layoutParams;
        int indicatorColor = DEFAULT_COLOR;
        int indicatorHeightDp;
        AbsAgentWebSettings webSettings;
        WebViewClient webViewClient;
        int errorLayout;
        int errorClickId = -1;
        DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        boolean interceptUnknownUrl;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.index = index;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            this.indicatorColor = color;
            this.indicatorHeightDp = heightDp;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(AbsAgentWebSettings webSettings) {
            this.webSettings = webSettings;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /**
         * This stub drops the argument, so every security type behaves alike here, whereas
         * AgentWeb itself keeps the type and runs its JavaScript interface check with it.
         */
        public AgentBuilder setSecurityType(SecurityType securityType) {
            return this;
        }

        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            this.errorLayout = layoutRes;
            this.errorClickId = clickViewId;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
