/*
 * Dynamic-proxy handler that treats every call the same, whatever the method. It reads the first
 * argument as a boolean, and when that is true and a target is set, it marks the target's
 * swipe-back layout as ready and no longer pending.
 */
package c.h.a.base;

import com.zenvevo.allbaselib.activity.swipback.SwipeBackLayout;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class SwipeStateHandler implements InvocationHandler {
    public SwipeTarget medTarget;

    public SwipeStateHandler(SwipeTarget target) {
        this.medTarget = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Any failure is caught and ignored, including missing arguments, a null first argument or
        // a target that is not a SwipeCallback target.
        try {
            boolean ready = (boolean) args[0];
            if (ready==true && this.medTarget!= null) {
                SwipeBackLayout swipeBackLayout=((SwipeBackLayout.SwipeCallback.Target) this.medTarget).getCallback().layout;
                swipeBackLayout.targetReady = true;
                swipeBackLayout.targetPending = false;

            }
        } catch (Exception e) {
        }
        // Returns null for every proxied method.
        return null;
    }
}
