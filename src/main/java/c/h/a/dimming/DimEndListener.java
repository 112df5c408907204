/*
 * Calls dismissAllowingStateLoss on the router when the animation ends, and an Animator also
 * reports the end after cancel().
 */
package c.h.a.dimming;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 退出动画结束后关闭弹窗
 */
public final class DimEndListener extends AnimatorListenerAdapter {
    public final MainRouter router;

    public DimEndListener(MainRouter router) {
        this.router = router;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        router.dismissAllowingStateLoss();
    }
}
