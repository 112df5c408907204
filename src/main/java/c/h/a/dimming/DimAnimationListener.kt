/*
 * Animator listener that applies each frame's float as the window's dim-behind amount and, when
 * fadeEnabled, as the root layout's alpha. dimRef holds the last dim applied, so tiny steps skip
 * the window update.
 */
package c.h.a.dimming

import android.animation.ValueAnimator
import android.view.Window
import android.view.WindowManager
import kotlin.jvm.internal.Ref
import kotlin.math.abs

internal class DimAnimationListener(
    private val container: MainRouter,
    private val window: Window?,
    private val dimRef: Ref.FloatRef,
    private val layoutParams: WindowManager.LayoutParams?,
    private val fadeEnabled: Boolean
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation?.animatedValue as Float
        // The window is updated only when the value moved more than 0.01: with a last value of
        // 0.50, 0.505 is skipped and 0.52 is applied.
        if (abs((value - dimRef.element).toDouble()) > 0.01 && window != null) {
            dimRef.element = value
            layoutParams?.dimAmount = value
            layoutParams?.flags = layoutParams?.flags?.or(WindowManager.LayoutParams.FLAG_DIM_BEHIND)!!
            window.attributes = layoutParams
        }
        if (fadeEnabled) {
            container.rootLayout?.alpha = value
        }
    }
}
