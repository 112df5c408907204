/*
 * Does the same ready-and-not-pending update as the proxy handler, with no boolean check, whenever
 * it runs.
 */
package c.h.a.base;

import com.zenvevo.allbaselib.activity.swipback.SwipeBackLayout;

public final class SwipeStateRunnable implements Runnable {
    public final SwipeTarget medTarget;

    public SwipeStateRunnable(SwipeTarget target) {
        this.medTarget =target;
    }

    @Override
    public void run() {
        if (this.medTarget!= null) {
            // The target is cast to a SwipeCallback target to reach its layout; unlike in the
            // handler, a failure here is not caught.
            SwipeBackLayout swipeBackLayout=((SwipeBackLayout.SwipeCallback.Target) this.medTarget).getCallback().layout;
            swipeBackLayout.targetReady = true;
            swipeBackLayout.targetPending = false;
        }
    }
}
