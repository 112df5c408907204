/*
 * attachBaseContext reads the stored language and font-size step before the activity has a context
 * of its own, and wraps newBase with the chosen locale and scale. onCreate creates a
 * SwipeBackHolder only when both useDefaultSetup and isSwipeBackEnabled return true. onPostCreate,
 * which runs after the subclass has set its content, then attaches a SwipeBackLayout to that
 * holder.
 */
package c.h.a.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.image.PrefsHelper
import com.zenvevo.allbaselib.activity.swipback.SwipeBackLayout
import java.util.Locale

/**
 * 所有页面的根基类：按设置的语言和字体大小创建Context，并提供侧滑返回
 */
open class BaseActivity : AppCompatActivity() {

    var swipeBackHolder: SwipeBackHolder? = null

    override fun attachBaseContext(newBase: Context) {
        // 此时Activity自身还没有Context，先用newBase准备好PrefsHelper供getFontSize()/isChineseLanguage()读取
        PrefsHelper.getInstance(newBase)
        // isChineseLanguage returns Boolean?, so comparing it with false treats both true and null
        // as Chinese, and only an explicit false selects English.
        val locale = if (isChineseLanguage() == false) Locale.ENGLISH else Locale.SIMPLIFIED_CHINESE
        // 字号档位：1为标准，每档相差15%
        val fontScale = 1.0f + (getFontSize() - 1) * 0.15f
        // For example, step 3 gives 1.0 + 2 × 0.15 = 1.3, and step 0 would give 0.85.
        super.attachBaseContext(LocaleContextWrapper.createLocaleContext(newBase, locale, fontScale))
    }

    open fun getFontSize(): Int {
        // A null helper or a stored value that is not an Int falls back to step 1.
        return PrefsHelper.getInstance(this)?.get("mFontSize", 1) as? Int ?: 1
    }

    open fun isChineseLanguage(): Boolean? {
        // A null helper or a stored value that is not a Boolean reads as Chinese.
        return PrefsHelper.getInstance(this)?.get("langCN", true) as? Boolean ?: true
    }

    open fun isSwipeBackEnabled(): Boolean = true

    /**
     * 是否使用默认的窗口设置（侧滑返回容器及其半透明窗口），启动页等返回false
     */
    open fun useDefaultSetup(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If either check returns false there is no holder, and onPostCreate then returns at its
        // first line.
        if (useDefaultSetup() && isSwipeBackEnabled()) {
            swipeBackHolder = SwipeBackHolder(this)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // 子类在onCreate中setContentView之后，把内容包进侧滑返回容器
        val holder = swipeBackHolder ?: return
        // A layout is attached only when the holder has none yet, so the content moves into at
        // most one SwipeBackLayout per holder.
        if (holder.swipeBackLayout == null) {
            holder.swipeBackLayout = SwipeBackLayout(this)
            holder.swipeBackLayout.attachToActivity(this)
        }
    }
}
