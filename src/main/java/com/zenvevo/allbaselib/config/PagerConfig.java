package com.zenvevo.allbaselib.config;

/**
 * MyViewPager 的全局开关
 */
public final class PagerConfig {
    /** 是否允许 ViewPager 响应滑动 */
    public static boolean pagingEnabled = true;
    /** 缩放手势进行中时为 true，供其他滚动控件锁定垂直滚动 */
    public static boolean verticalScrollLocked = false;
}
