/*
 * Settings screen whose exit button logs the user out. It blanks the "user_info" and "user_token"
 * values in the "DRIVER_APP" shared preferences through PrefsHelper, posts an "exit" string on the
 * default EventBus, then closes. The close button only closes.
 */
package com.lanmera.parttime.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.PrefsHelper;
import c.h.a.base.BaseActivity2;

import com.lanmera.parttime.R;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public final class SettingActivity extends BaseActivity2 {
   public HashMap _$_findViewCache;

   @Override
   public int getLayoutId() {
      return R.layout.activity_setting;
   }

   @Override
   public void initView() {
   }

   @Override
   public void initData() {
      TextView title = (TextView)this._$_findCachedViewById(R.id.tv_title);
      title.setText("设置");
      ((Button)this._$_findCachedViewById(R.id.btn_exit)).setOnClickListener(this);
      ((LinearLayout)this._$_findCachedViewById(R.id.lin_close)).setOnClickListener(this);
   }

   @Override
   public void doClickAction(View view) {
      Integer id;
      if (view != null) {
         id = view.getId();
      } else {
         id = null;
      }

      // Any id other than the exit button falls through to the close-button check.
      if (id == null || id != R.id.btn_exit) {
         if (id != null && id == R.id.lin_close) {
            this.finish();
         }
      } else {
         // Creates the PrefsHelper singleton on this activity's preferences in mode 0 (private) if
         // none exists yet. Its static prefs and editor are then shared with later callers.
         if (PrefsHelper.instance == null) {
            PrefsHelper.instance = new PrefsHelper(null);
            SharedPreferences sharedPreferences = this.getSharedPreferences("DRIVER_APP", 0);
            PrefsHelper.prefs = sharedPreferences;
            PrefsHelper.editor = sharedPreferences != null ? sharedPreferences.edit() : null;
         }

         PrefsHelper helper = PrefsHelper.instance;
         if (helper != null) {
            // Overwritten with an empty string rather than removed.
            helper.put("user_info", "");
         }

         // Runs only if the instance is still null after the first block.
         if (PrefsHelper.instance == null) {
            PrefsHelper.instance = new PrefsHelper(null);
            SharedPreferences sharedPreferences = this.getSharedPreferences("DRIVER_APP", 0);
            PrefsHelper.prefs = sharedPreferences;
            PrefsHelper.editor = sharedPreferences != null ? sharedPreferences.edit() : null;
         }

         helper = PrefsHelper.instance;
         if (helper != null) {
            helper.put("user_token", "");
         }

         // String event for subscribers on the default EventBus, posted after both values are
         // blanked.
         EventBus.getDefault().post("exit");
         this.finish();
      }

   }

   /**
    * Same id-to-view cache as the other screens: findViewById runs only when no non-null view is
    * stored for the id.
    */
   public View _$_findCachedViewById(int viewId) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View cached = (View)this._$_findViewCache.get(viewId);
      View view = cached;
      if (cached == null) {
         view = this.findViewById(viewId);
         this._$_findViewCache.put(viewId, view);
      }

      return view;
   }
}
