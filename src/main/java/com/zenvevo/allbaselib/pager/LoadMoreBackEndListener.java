/*
 * Calls resetLoadMore on the given pager from onAnimationEnd, which an Animator also delivers
 * after cancel(), so a cancelled bounce still resets the state.
 */
package com.zenvevo.allbaselib.pager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.zenvevo.allbaselib.viewpager.MyViewPager;

/**
 * 加载更多回弹动画结束后重置状态
 */
public final class LoadMoreBackEndListener extends AnimatorListenerAdapter {
    public final MyViewPager pager;

    public LoadMoreBackEndListener(MyViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        pager.resetLoadMore();
    }
}
