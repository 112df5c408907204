/*
 * Hosts a dialog-style view with no animation of its own by inflating the subclass layout from
 * getLayoutId() into this RelativeLayout so it fills the parent. Each attach to a window runs
 * initView, initListener and initData in that order, and each detach runs releaseData, so
 * subclasses build and release their state in step with the window. Clicks that arrive through
 * onClick are throttled against a static timestamp in LoadTimer before onViewClick sees them.
 */
package com.zenvevo.allbaselib.dialog;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import c.h.a.dimming.DialogDismissListener;
import c.h.a.dimming.MainRouter;
import app.image.LoadTimer;

public abstract class BaseNoAnimView extends RelativeLayout implements MainRouter.AnimEndListener, View.OnClickListener {
   
    public DialogDismissListener dismissListener;
    public View contentView;

    public BaseNoAnimView(Context context)
    {
        this(context, null);
    }

    public DialogDismissListener getDismissListener()
    {
        return dismissListener;
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Views are set up before listeners and data so those steps can use them; this repeats on
        // every re-attach.
        initView();
        initListener();
        initData();
    }

    @Override
    public void onClick(View v)
    {
        // Clicks within 500 ms of the previous one are ignored
        boolean fastClick;
        // The timestamp is static and refreshed on every click, blocked or not, so clicks at 0,
        // 400 and 800 ms let only the first through.
        if (System.currentTimeMillis() - LoadTimer.lastClickTime < 500) {
            LoadTimer.lastClickTime = System.currentTimeMillis();
            fastClick = true;
        } else {
            LoadTimer.lastClickTime = System.currentTimeMillis();
            fastClick = false;
        }
        if (fastClick) {
            return;
        }
        onViewClick(v);
    }
    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        releaseData();
    }


    public void setDismissListener(DialogDismissListener dismissListener)
    {
        this.dismissListener = dismissListener;
    }

    /**
     * 设置dismiss监听
     */
    public final void setMyDialogDismissListener(DialogDismissListener listener) {
        setDismissListener(listener);
    }

    public BaseNoAnimView(Context context, AttributeSet attrs)
    {
        // getLayoutId runs here during construction, before subclass fields are initialized, so it
        // must not depend on them.
        super(context, attrs);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With no parent given, the layout root's own layout params are dropped, so MATCH_PARENT
        // is applied explicitly below.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        contentView = view;
        if (view != null)
        {
            view.setLayoutParams(params);
        }
        addView(contentView);
    }

    public abstract boolean isCancelable();

    public abstract void onViewClick(View view);

    public void initData() {
    }

    /**
     * 弹窗显示完成（布局完成、背景变暗之后）
     */
    @Override
    public void onAnimationEnd() {
    }

    public abstract void initView();

    public abstract void initListener();

    public abstract void releaseData();

    public abstract int getLayoutId();

    public abstract Animator getOutAnim();
}
