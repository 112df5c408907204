/*
 * Wraps an activity's content in a FrameLayout driven by ViewDragHelper, so a drag from the left
 * edge slides the content right and can close the activity. attachToActivity must run once the
 * decor has its content: it moves the decor's first child in here and swaps the window background
 * for the theme's one on that child. The first capture starts the reflective translucent
 * conversion, and until targetReady is set, horizontal clamping pins the content at 0. On release
 * the content settles either to the full width, which finishes the activity with no exit
 * animation, or back to 0.
 */
package com.zenvevo.allbaselib.activity.swipback;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import c.h.a.base.SwipeStateHandler;
import c.h.a.base.SwipeStateRunnable;
import c.h.a.base.SwipeTarget;

/**
 * 侧滑返回容器：从左边缘向右拖动页面，松手时超过宽度的 FINISH_THRESHOLD 即关闭页面。
 * 拖动开始时把 Activity 转为半透明（露出下面的页面），转换完成后内容才跟随手指。
 */
public class SwipeBackLayout extends FrameLayout {
    public static final float FINISH_THRESHOLD = 0.3f;
    /** 半透明转换未回调时，等待多久后视为已完成 */
    public static final long TRANSLUCENT_TIMEOUT = 300;

    /** Activity 已转为半透明 */
    public boolean targetReady;
    /** 半透明转换进行中 */
    public boolean targetPending;

    /**
     * Set by attachToActivity and null before it, which onViewPositionChanged checks before it
     * finishes anything.
     */
    public Activity activity;
    public View contentView;
    public SwipeCallback callback;
    public ViewDragHelper dragHelper;

    public SwipeBackLayout(Context context) {
        super(context);
        callback = new SwipeCallback(this);
        dragHelper = ViewDragHelper.create(this, callback);
        // Only left-edge tracking is on, and tryCaptureView also demands an edge touch, so a drag
        // that starts elsewhere in the content is never captured.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * 把 Activity 的内容（DecorView 的第一个子 View）移入本布局，再把本布局放回 DecorView
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        // The theme's windowBackground resource id, or 0 when the theme has none; with 0 the
        // content keeps its own background.
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (background != 0) {
            // The content takes over the theme background because the window's own background is
            // cleared next.
            decorChild.setBackgroundResource(background);
        }
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A view that still has a parent cannot be added elsewhere, so the child must leave the
        // decor first. This layout is then appended to the decor in its place.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    /**
     * 通过反射调用 Activity.convertToTranslucent，完成回调（SwipeStateHandler）
     * 或超时（SwipeStateRunnable）后 targetReady = true
     */
    public void convertActivityToTranslucent() {
        // Setting this first means later captures, each of which reaches onViewCaptured, do not
        // start a second conversion while this one is in flight.
        targetPending = true;
        final SwipeCallback dragCallback = callback;
        SwipeCallback.Target target = new SwipeCallback.Target() {
            @Override
            public SwipeCallback getCallback() {
                return dragCallback;
            }
        };
        try {
            Class<?> listenerClass = null;
            // Activity's nested classes are searched by name, and the loop keeps the last match.
            // If nothing matches, listenerClass stays null, and the proxy call below throws into
            // the catch.
            for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    listenerClass = clazz;
                }
            }
            Object listener = Proxy.newProxyInstance(listenerClass.getClassLoader(),
                    new Class<?>[]{listenerClass}, new SwipeStateHandler(target));
            // The method is looked up by its listener type and ActivityOptions and called with
            // null options. A missing method throws NoSuchMethodException, which is caught as
            // well.
            Method convert = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass, ActivityOptions.class);
            convert.setAccessible(true);
            convert.invoke(activity, listener, null);
        } catch (Throwable e) {
            // Any failure is only printed, so the delayed runnable below becomes the only way the
            // conversion finishes.
            e.printStackTrace();
        }
        // This is posted whether or not the reflective call succeeded, so SwipeStateRunnable runs
        // 300 ms later in every case.
        postDelayed(new SwipeStateRunnable(target), TRANSLUCENT_TIMEOUT);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper intercepts once it recognises a left-edge drag, and other touches go on to
        // the content.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to the helper after a down event
        // that no child consumed.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle started in onViewReleased. A redraw is requested only
        // while settling continues, which ends the loop.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public static class SwipeCallback extends ViewDragHelper.Callback {
        public SwipeBackLayout layout;

        public SwipeCallback(SwipeBackLayout layout) {
            this.layout = layout;
        }

        /**
         * 持有拖动回调的对象，交给半透明转换的回调使用
         */
        public interface Target extends SwipeTarget {
            SwipeCallback getCallback();
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == layout.contentView
                    && layout.dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // Only the first capture starts a conversion; captures while it is pending or once it
            // is ready do nothing here.
            if (!layout.targetReady && !layout.targetPending) {
                layout.convertActivityToTranslucent();
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper treat horizontal movement past touch slop as a drag
            // of this child.
            return layout.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (!layout.targetReady) {
                // Until the window is translucent, every proposed position clamps to 0, so the
                // drag is captured but the content does not move.
                return 0;
            }
            // The result is clamped to 0..width: with width 1080, a proposed left of -40 gives 0
            // and 1200 gives 1080.
            return Math.min(Math.max(left, 0), layout.getWidth());
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Only reaching the full width finishes the activity, and the isFinishing check stops
            // later frames at that position from calling finish again.
            // overridePendingTransition(0, 0) drops the exit animation because the content has
            // already slid out.
            if (left >= layout.getWidth() && layout.activity != null && !layout.activity.isFinishing()) {
                layout.activity.finish();
                layout.activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = layout.getWidth();
            // Velocity is ignored and only position counts. With width 1080 the threshold is
            // 324.0, so a left of 325 settles to 1080 and then finishes, while 324 springs back to
            // 0.
            int finalLeft = releasedChild.getLeft() > width * FINISH_THRESHOLD ? width : 0;
            layout.dragHelper.settleCapturedViewAt(finalLeft, 0);
            // The invalidate triggers computeScroll, which drives the settle frame by frame.
            layout.invalidate();
        }
    }
}
