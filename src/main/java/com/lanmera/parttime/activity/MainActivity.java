/*
 * Main host screen where back must be pressed twice to exit; it also reports swipe-back as off.
 */
package com.lanmera.parttime.activity;

import android.widget.Toast;

import app.ui.base.FragmentHostActivity;
import app.image.ToastHolder;

import java.util.HashMap;

public final class MainActivity extends FragmentHostActivity {
    public long lastBackPressTime;
    public HashMap _$_findViewCache;

    // 两秒内连续按两次返回键才退出
    @Override
    public void onBackPressed() {
        // Example: a press at 0 ms shows the toast and records the time, a press at 1500 ms
        // finishes, and one at 2500 ms shows the toast again. lastBackPressTime starts at 0, so
        // the first press shows the toast.
        if(System.currentTimeMillis() - this.lastBackPressTime < 2000L) {
            this.finish();
        } else {
            this.lastBackPressTime = System.currentTimeMillis();
            if(ToastHolder.toast == null) {
                ToastHolder.toast = Toast.makeText(getApplicationContext(), "12", Toast.LENGTH_SHORT);
            }

            Toast toast = ToastHolder.toast;
            if(toast != null) {
                toast.setText("再次点击返回按钮退出");
            }
            toast = ToastHolder.toast;
            if(toast != null) {
                toast.show();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Reports swipe-back as off for this activity.
        return false;
    }

}
