/*
 * Animator listener that stores each offset in the pager's dragOffset and scrolls its content by
 * the negated value, so 40f gives scrollTo(-40, 0).
 */
package c.h.a.pager

import android.animation.ValueAnimator
import com.zenvevo.allbaselib.viewpager.MyViewPager

class PagerScrollListener(private val pager: MyViewPager) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val offset = animation.animatedValue as Float
        pager.dragOffset = offset
        pager.contentLayout?.scrollTo((-offset).toInt(), 0)
    }
}
