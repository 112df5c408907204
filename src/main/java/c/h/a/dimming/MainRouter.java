/*
 * Hosts a BaseNoAnimView, given through setDialogCall, in a dialog that dims its background once
 * laid out and fades the dim away when dismissed. onCreateView inflates the common layout and
 * attaches the view. It also registers a layout listener that applies the dim once per view
 * creation, guarded by dimApplied, then calls the view's onAnimationEnd. Dismissal from
 * dismissDialog or a handled key goes through animateDismiss, which runs the view's out animation
 * together with a dim fade. animView is cleared in onDestroy.
 */
package c.h.a.dimming;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.zenvevo.allbaselib.R;
import com.zenvevo.allbaselib.dialog.BaseNoAnimView;

public final class MainRouter extends BaseDialogFragment implements DialogDismissListener {

    /**
     * Reset to false in each onCreateView so the layout listener dims only on its first callback
     * for that view.
     */
    public boolean dimApplied;
    public BaseNoAnimView animView;
    public LinearLayout rootLayout;

    public interface AnimEndListener {

        void onAnimationEnd();
    }

    /**
     * Fades the window dim from its current amount to zero, in step with the view's out animation
     * when there is one. DimAnimationListener gets the window, attributes and dimOnly flag on each
     * animation update, and DimEndListener is attached to the whole set.
     */
    public void animateDismiss() {
        Dialog dialog = getDialog();
        Window DialogWindow = null;
        if (dialog != null) {
            DialogWindow = dialog.getWindow();
        }
        final Window window = DialogWindow;
        final WindowManager.LayoutParams lp = window != null ? window.getAttributes() : null;
        final kotlin.jvm.internal.Ref.FloatRef endDim = new kotlin.jvm.internal.Ref.FloatRef();
        endDim.element = lp != null ? lp.dimAmount : 0.0f;

        final Animator animOut = animView != null ? animView.getOutAnim() : null;
        final boolean dimOnly = (animOut == null);
        ValueAnimator dimAnim = ValueAnimator.ofFloat(endDim.element, 0.0f);
        // Example: a dim of 0.4 with a 300 ms out animation fades from 0.4 to 0 over 300 ms; with
        // no view or no out animation it takes 200 ms. Without a window the start value is 0, so
        // the fade runs from 0 to 0.
        dimAnim.setDuration(animOut != null ? animOut.getDuration() : 200);
        dimAnim.addUpdateListener(new DimAnimationListener(this, window, endDim, lp, dimOnly));
        dimAnim.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        if (!dimOnly) {
            animatorSet.playTogether(animOut, dimAnim);
        } else {
            animatorSet.play(dimAnim);
        }
        animatorSet.addListener(new DimEndListener(this));
        animatorSet.start();

    }

    /**
     * 设置弹窗中显示的View
     */
    public void setDialogCall(BaseNoAnimView view) {
        animView = view;
    }

    public void dismissDialog() {
        animateDismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(inflater, "inflater");
            throw null;
        }
        Context context = getContext();
        // The view is inflated from the fragment's context rather than the inflater argument, and
        // without a parent.
        LayoutInflater inflat = LayoutInflater.from(context);
        final View view = inflat.inflate(R.layout.layout_dialog_common_no_anim, null);
        LinearLayout linLayout = view.findViewById(R.id.lin_root);
        rootLayout = linLayout;
        if (animView != null) {
            if (animView != null) {
                // The view gets this fragment as its dismiss listener before it is added to
                // lin_root.
                animView.setMyDialogDismissListener(this);
            }
            if (linLayout != null) {
                linLayout.addView(animView);
            }
        }
        dimApplied = false;
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public final void onGlobalLayout() {
                        // Global layout fires on every relayout; the flag makes the dim and the
                        // onAnimationEnd call happen only once.
                        if (!dimApplied) {
                            dimApplied = true;
                            Dialog dialog = getDialog();
                            WindowManager.LayoutParams lp = null;
                            Window window = null;
                            if (dialog != null) {
                                window = dialog.getWindow();
                            }
                            if (window != null) {
                                lp = window.getAttributes();
                            }
                            if (lp != null) {
                                // Dim amount 0.4 is set together with flag value 2 and written
                                // back with setAttributes so that both take effect.
                                lp.dimAmount = 0.4f;
                            }
                            if (lp != null) {
                                lp.flags |= 2;
                            }
                            if (window != null) {
                                window.setAttributes(lp);
                            }
                            // BaseNoAnimView is an AnimEndListener, so the view learns here that
                            // the dialog has been laid out and dimmed.
                            AnimEndListener endListener = animView;
                            if (endListener != null) {
                                endListener.onAnimationEnd();
                            }
                        }
                    }
                }
        );
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the view reference dropped, a later animateDismiss fades the dim alone.
        animView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        }

        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColorInt(getResources().getColor(R.color.white))//底部的虚拟导航键
                .autoDarkModeEnable(true)
                .navigationBarDarkIcon(true)  //用于设置底部虚拟按键黑色图标，这个不会影响底部的实体按键
                .init();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public final boolean onKey(DialogInterface dialog1, int keyCode, KeyEvent event) {
                    // Key code 4 is consumed only on action 1. A non-cancelable view blocks
                    // dismissal; otherwise the animated dismiss runs. Other keys and actions
                    // return false, leaving them to default handling.
                    if (keyCode == 4) {
                        if (event.getAction() == 1) {
                            BaseNoAnimView baseView = animView;
                            if (baseView != null && !baseView.isCancelable()) {
                                return true;
                            }
                            animateDismiss();
                            return true;
                        }
                    }
                    return false;
                }
            });
        }

        Dialog dialog1 = getDialog();
        if (dialog1 != null) {
            // Outside touches cancel the dialog directly instead of going through animateDismiss.
            dialog1.setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
