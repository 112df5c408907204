/*
 * Shows the page named by the "url" extra in an embedded AgentWeb view, with a close button and
 * back presses that walk the web history first. onCreate inflates the layout, reads the URL, then
 * calls initWebView; if building the view throws, the activity finishes and hands the URL to an
 * external ACTION_VIEW intent, with a toast if no app takes it. Pause, resume and destroy are
 * forwarded to AgentWeb's web lifecycle. agentWeb stays null if creation fails, so every use goes
 * through safe calls.
 */
package com.lanmera.parttime.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast
import c.h.a.base.BaseActivity
import app.image.PrefsHelper
import app.image.ToastHolder
import app.logger.core.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.R
import com.just.agentweb.WebViewClient

class AgentWebActivity : BaseActivity(), View.OnClickListener {

    private var agentWeb: AgentWeb? = null
    private var url: String = ""

    /**
     * Reads the "mFontSize" preference, defaulting to 1.
     */
    override fun getFontSize(): Int {

        return PrefsHelper.getInstance(this)?.get("mFontSize",1) as Int
    }
    /**
     * Reads the "langCN" preference, defaulting to true.
     */
    override fun isChineseLanguage(): Boolean {

        return PrefsHelper.getInstance(this)?.get("langCN",true) as Boolean
    }
    /**
     * Needs setContentView and url set first, since it looks up rl_content and loads url at the
     * end of the chain.
     */
    fun initWebView() {
        val layout = findViewById<View>(com.lanmera.parttime.R.id.rl_content) as LinearLayout
        val webViewClient =
            object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // After every finished page load, calls the page's own setTitle JavaScript
                    // function with no arguments.
                    agentWeb?.jsAccessEntrace?.quickCallJs("setTitle")
                }
            }
        // The WebView is appended to rl_content (index -1) with match-parent size (-1, -1), and
        // go(url) starts loading.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                layout,
                -1,
                LinearLayout.LayoutParams(
                    -1, -1
                )
            )
            .useDefaultIndicator(-1, 3)
            .setAgentWebWebSettings(EmptyAgentWebSettings())
            .setWebViewClient(webViewClient)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setMainFrameErrorView(com.lanmera.parttime.R.layout.net, -1)
            .setOpenOtherPageWays(
                DefaultWebClient.OpenOtherPageWays.ASK
            )
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .go(url)
        // Removes these three named JavaScript interfaces from the created WebView, each behind a
        // null check.
        if (agentWeb?.webCreator?.webView != null) {
            agentWeb?.webCreator?.webView?.removeJavascriptInterface("searchBoxJavaBridge_")
        }
        if (agentWeb?.webCreator?.webView != null) {
            agentWeb?.webCreator?.webView?.removeJavascriptInterface("accessibility")
        }
        if (agentWeb?.webCreator?.webView != null) {
            agentWeb?.webCreator?.webView?.removeJavascriptInterface("accessibilityTraversal")
        }
    }


    /**
     * Overrides bindAgentWebSupport with an empty body, so this step binds nothing to the AgentWeb
     * instance.
     */
    class EmptyAgentWebSettings : AbsAgentWebSettings() {
        override fun bindAgentWebSupport(agentWeb: AgentWeb?) {

        }
    }

    override fun onBackPressed() {
        // If agentWeb is null, null == false is false, so the press is consumed and the activity
        // stays open.
        if (agentWeb?.back() == false) {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.lanmera.parttime.R.id.lin_close -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.lanmera.parttime.R.layout.activity_agent_web)
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
            .navigationBarColorInt(resources.getColor(R.color.white))
            .autoDarkModeEnable(true)
            .navigationBarDarkIcon(true).init()
        // The close button comes from activity_agent_web, so this must follow setContentView.
        findViewById<LinearLayout>(com.lanmera.parttime.R.id.lin_close)!!.setOnClickListener(this)

        val intent = intent
        val bundle = intent.extras
        // A missing bundle or key both give an empty string.
        url = bundle?.getString("url", "") ?: ""
        LogUtils.log("web url is:$url")
        try {
            initWebView()
        } catch (ex: Exception) {
            LogUtils.log("webView加载异常:$ex")
            // finish only schedules closing, so the external intent below is still started.
            finish()
            // fall back to opening the page outside the app
            val uri = Uri.parse(url)
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = uri
            try {
                // Throws when no installed app can handle the URI, which lands in the catch below.
                this.startActivity(intent)
            } catch (e: java.lang.Exception) {
                LogUtils.log(e.toString())
                // One Toast is kept in ToastHolder and reused, so repeated failures replace its
                // text instead of stacking toasts.
                if (ToastHolder.toast == null) {
                    ToastHolder.toast = Toast.makeText(applicationContext, "12", Toast.LENGTH_SHORT)
                }
                ToastHolder.toast?.setText("浏览器加载异常")
                ToastHolder.toast?.show()
            }

        }
    }

    override fun onDestroy() {
        // Each lifecycle callback notifies AgentWeb before calling super.
        agentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }
}
