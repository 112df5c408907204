/**
 * Stand-in for kongzue DialogV3 TipDialog (not served): a plain android Dialog with a sign and the message,
 * built in code; it takes the place of an open WaitDialog and dismisses itself after 1.5 s.
 */
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class TipDialog {

    public enum TYPE {
        SUCCESS, WARNING, ERROR
    }

    static final long SHOW_MILLIS = 1500L;

    private TipDialog() {
    }

    public static TipDialog show(AppCompatActivity activity, String message, TYPE type) {
        WaitDialog.dismiss();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        LinearLayout box = WaitDialog.box(activity);
        TextView sign = new TextView(activity);
        sign.setText(type == TYPE.SUCCESS ? "\u2713" : type == TYPE.WARNING ? "!" : "\u2715");
        sign.setTextColor(Color.WHITE);
        sign.setTextSize(32);
        sign.setGravity(Gravity.CENTER);
        box.addView(sign);
        box.addView(WaitDialog.label(activity, message));
        final Dialog dialog = WaitDialog.showBox(activity, box, true);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                WaitDialog.close(dialog);
            }
        }, SHOW_MILLIS);
        return new TipDialog();
    }
}
