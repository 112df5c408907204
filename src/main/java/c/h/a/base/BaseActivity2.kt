/*
 * Abstract activity base that fixes the setup order for subclasses: onCreate styles the system
 * bars, sets the layout from getLayoutId, then calls initView and initData. Clicks on views that
 * use this activity as their listener must pass the LoadTimer check before doClickAction runs.
 */
package c.h.a.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.image.LoadTimer
import app.image.PrefsHelper
import com.gyf.immersionbar.ImmersionBar

abstract class BaseActivity2 : BaseActivity(), View.OnClickListener {
    abstract fun getLayoutId():Int

    abstract fun initView()

    abstract fun initData()

    abstract fun doClickAction(v:View?)

    override fun onClick(v: View?) {
        // ignore a click that follows the previous one too quickly
        if(LoadTimer.shouldDelay()) return
        doClickAction(v)
    }

    override fun getFontSize(): Int {
        return 1

    }
    override fun isChineseLanguage(): Boolean {
        // Reads the "langCN" preference with true as the fallback argument.
        return PrefsHelper.getInstance(this)?.get("langCN",true) as Boolean
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        com.gyf.immersionbar.ImmersionBar.with(this).reset()
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColorInt(Color.WHITE)
                .autoDarkModeEnable(true)
                .navigationBarDarkIcon(true).init()

        // The content view must be set before initView so that it can look up views, and initData
        // runs only after that.
        setContentView(getLayoutId())
        initView()
        initData()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

}
