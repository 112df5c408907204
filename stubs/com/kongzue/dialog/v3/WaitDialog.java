/**
 * Stand-in for kongzue DialogV3 WaitDialog (not served): a plain android Dialog (spinner + message) built in
 * code. One wait dialog at a time; {@link #dismiss()} closes it, and so does a {@link TipDialog} shown after it.
 */
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

public class WaitDialog {

    private static WaitDialog current;

    private final Dialog dialog;

    private WaitDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public static WaitDialog show(AppCompatActivity activity, String message) {
        dismiss();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        LinearLayout box = box(activity);
        box.addView(new ProgressBar(activity));
        box.addView(label(activity, message));
        Dialog dialog = showBox(activity, box, false);
        current = new WaitDialog(dialog);
        return current;
    }

    public static void dismiss() {
        if (current != null) {
            close(current.dialog);
            current = null;
        }
    }

    // ---- shared with TipDialog: a dark rounded box with a text, shown without a title ----

    static LinearLayout box(AppCompatActivity activity) {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = dp(activity, 20);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth(dp(activity, 120));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(activity, 10));
        box.setBackground(background);
        return box;
    }

    static TextView label(AppCompatActivity activity, String message) {
        TextView text = new TextView(activity);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, dp(activity, 10), 0, 0);
        return text;
    }

    static Dialog showBox(AppCompatActivity activity, LinearLayout box, boolean cancelable) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new GradientDrawable());
            window.setDimAmount(0f);
        }
        // a dialog must not outlive its activity (the window would leak)
        final Lifecycle lifecycle = activity.getLifecycle();
        final LifecycleEventObserver observer = (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                close(dialog);
            }
        };
        lifecycle.addObserver(observer);
        dialog.setOnDismissListener(d -> lifecycle.removeObserver(observer));
        dialog.show();
        return dialog;
    }

    static void close(Dialog dialog) {
        if (dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window was already detached together with its activity
            }
        }
    }

    static int dp(AppCompatActivity activity, int dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }
}
