/*
 * Shows a dialog for a load state on the given activity: a wait dialog for Loading, or an error,
 * warning or success tip. Only the wait dialog is ever closed here. getAppContext reaches the
 * application through whatever activity MyApplication.currentActivity holds at the moment of the
 * call.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.lanmera.parttime.activity.MyApplication;

import app.image.LoadState;

/**
 * 状态弹窗与应用Context
 */
public final class DialogUtils {

    public static Context getAppContext() {
        // This returns null when no activity is recorded, so callers must handle a null context.
        Activity activity = MyApplication.currentActivity;
        return activity != null ? activity.getApplicationContext() : null;
    }

    public static void showDialog(AppCompatActivity activity, LoadState state, String msg) {
        // Switching on a null state throws NullPointerException, and any state outside these four
        // shows nothing.
        switch (state) {
            case Loading:
                WaitDialog.show(activity, msg);
                break;
            case Fail:
                TipDialog.show(activity, msg, TipDialog.TYPE.ERROR);
                break;
            case Warm:
                TipDialog.show(activity, msg, TipDialog.TYPE.WARNING);
                break;
            case Finish:
                TipDialog.show(activity, msg, TipDialog.TYPE.SUCCESS);
                break;
        }
    }

    public static void dismissDialog(LoadState state) {
        // Only Loading has something to close here; every other state does nothing.
        if (state == LoadState.Loading) {
            WaitDialog.dismiss();
        }
    }
}
