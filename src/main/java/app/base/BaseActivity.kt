/*
 * Base screen that sets up immersive status and navigation bars, then shows the subclass layout
 * and runs its data and view setup hooks. Clicks pass through a shared 500 ms debounce before
 * reaching doClickAction, and font size and language come from stored preferences.
 */
package app.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import app.image.LoadTimer
import app.image.PrefsHelper

abstract class BaseActivity : c.h.a.base.BaseActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this)
                .reset() //重置
                .statusBarDarkFont(true, 0.2f) //设置状态栏字体深色与透明度
                .navigationBarColorInt(Color.WHITE)
                .autoDarkModeEnable(true) // 设置支持自动切换黑夜模式
                .navigationBarDarkIcon(true) // 设置底部导航栏图标颜色为黑色
                .init()

        setContentView(getLayoutId())
        // Data is prepared before views are set up, so initView can use it.
        initData()
        initView()
    }

    abstract fun getLayoutId(): Int;
    abstract fun initData()

    abstract fun initView()

    /**
     * 防抖
     */
    override fun onClick(view: View?) {
        val fastClick: Boolean
        // The timestamp is refreshed even for a rejected click, so taps 300 ms apart stay blocked,
        // because each is measured from the previous tap.
        if (System.currentTimeMillis() - LoadTimer.lastClickTime < 500) {
            LoadTimer.lastClickTime = System.currentTimeMillis()
            fastClick = true
        } else {
            LoadTimer.lastClickTime = System.currentTimeMillis()
            fastClick = false
        }
        if (fastClick) return

        doClickAction(view)
    }

    abstract fun doClickAction(view: View?)

    override fun getFontSize(): Int {
        return PrefsHelper.getInstance(this)?.get("mFontSize", 1) as Int
    }

    override fun isChineseLanguage(): Boolean? {
        return PrefsHelper.getInstance(this)?.get("langCN", true) as Boolean
    }
}
