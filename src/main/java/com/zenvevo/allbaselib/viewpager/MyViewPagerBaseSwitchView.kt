package com.zenvevo.allbaselib.viewpager

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 下拉刷新/加载更多时显示在MyViewPager内容布局中的过渡页面View
 */
open class MyViewPagerBaseSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
