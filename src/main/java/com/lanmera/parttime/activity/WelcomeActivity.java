/*
 * Splash screen that waits one second, then opens MainActivity and finishes itself. It opts out of
 * the base class's default setup by returning false from useDefaultSetup.
 */
package com.lanmera.parttime.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import c.h.a.base.BaseActivity2;
import com.lanmera.parttime.R;

public final class WelcomeActivity extends BaseActivity2 {
   @Override
   public boolean useDefaultSetup() {
      return false;
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_welcome;
   }

   @Override
   public void doClickAction(View view) {
   }

   @Override
   public void initView() {
   }

   @Override
   public void initData() {
      (new Handler()).postDelayed(new Runnable() {
         @Override
         public final void run() {
            // If the activity is already finishing when the delay ends, navigation is skipped, so
            // leaving during that second does not launch MainActivity.
            if (WelcomeActivity.this.isFinishing()) return;
            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
            WelcomeActivity.this.startActivity(intent);
            // Finishing removes the splash from the back stack, so Back from MainActivity does not
            // return here.
            WelcomeActivity.this.finish();
         }
      }, 1000L);
   }
}
