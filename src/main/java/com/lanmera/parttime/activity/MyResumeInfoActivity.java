/*
 * Edits the user's resume. initData fills the phone, study year, education, school, work
 * experience and self-assessment fields from the stored user info, and the pickers and the save
 * button change and submit them. Saving reads the five resume fields, shows a loading dialog and
 * sends them through the shared AppGlobals.netModel, with an AddResumeCallback built around the
 * presenter. The outcome is shown by showAddResume. The presenter holds this activity as its view
 * from initData until onDestroy clears it.
 */
package com.lanmera.parttime.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;
import app.util.DialogUtils;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import app.context.ContextHolder;
import c.h.a.base.BaseActivity2;
import app.image.LoadState;
import app.api.NetModel;
import app.api.PartTimeApiClient;
import app.global.AppGlobals;
import app.presenter.AddResumeCallback;
import app.presenter.AddResumePresenter;
import app.presenter.ListOptionListener;
import app.presenter.YearPickerListener;
import app.user.UserPrefs;
import app.view.AddResumeView;

import app.logger.core.LogUtils;

import com.lanmera.parttime.R;
import com.lanmera.parttime.bean.ResultForAddResume;
import com.lanmera.parttime.bean.ResultForUserInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public final class MyResumeInfoActivity extends BaseActivity2 implements AddResumeView {
   /**
    * Assigned in initData; until then the picker and save branches that check it do nothing.
    */
   public AddResumePresenter presenter;
   public HashMap _$_findViewCache;

   @Override
   public int getLayoutId() {
      return R.layout.activity_my_resume_info;
   }

   @Override
   public void initView() {
   }

   @Override
   public void initData() {
      TextView title = (TextView)this._$_findCachedViewById(R.id.tv_title);
      title.setText("我的简历");
      this.presenter = new AddResumePresenter(this);
      AddResumePresenter resumePresenter = this.presenter;
      if (resumePresenter != null) {
         // Links the presenter to this activity as its view; onDestroy sets it back to null.
         resumePresenter.view = this;
      }

      // The stored user info may be null, and so may each nested level. Every field below walks
      // user info, then data, then user or resume data with null checks, and a missing level
      // leaves the field empty.
      ResultForUserInfo userInfo = UserPrefs.getUserInfo(this);
      TextView textView = (TextView)this._$_findCachedViewById(R.id.tv_phone);
      ResultForUserInfo.DataBean data;
      ResultForUserInfo.DataBean.UserDataBean userData;
      if (userInfo != null) {
         data = userInfo.getData();
      } else {
         data = null;
      }

      if (data != null) {
         userData = data.getUser_data();
      } else {
         userData = null;
      }

      // Only the phone comes from the user data; the remaining fields come from the resume data.
      textView.setText(userData != null ? userData.getPhone() : null);
      textView = (TextView)this._$_findCachedViewById(R.id.tv_study_year);
      if (userInfo != null) {
         data = userInfo.getData();
      } else {
         data = null;
      }

      ResultForUserInfo.DataBean.ResumeDataBean resumeData;
      if (data != null) {
         resumeData = data.getResume_data();
      } else {
         resumeData = null;
      }

      textView.setText(resumeData != null ? resumeData.getYear() : null);
      textView = (TextView)this._$_findCachedViewById(R.id.tv_edu);
      if (userInfo != null) {
         data = userInfo.getData();
      } else {
         data = null;
      }

      if (data != null) {
         resumeData = data.getResume_data();
      } else {
         resumeData = null;
      }

      textView.setText(resumeData != null ? resumeData.getEducational() : null);
      EditText schoolText = (EditText)this._$_findCachedViewById(R.id.et_school_name);
      if (userInfo != null) {
         data = userInfo.getData();
      } else {
         data = null;
      }

      if (data != null) {
         resumeData = data.getResume_data();
      } else {
         resumeData = null;
      }

      String value;
      if (resumeData != null) {
         value = resumeData.getCollege();
      } else {
         value = null;
      }

      String college = value;
      // The school name gets an empty string in place of null. The other fields pass null, which a
      // TextView also shows as empty text.
      if (value == null) {
         college = "";
      }

      schoolText.setText(college);
      EditText workExpText = (EditText)this._$_findCachedViewById(R.id.et_work_exp);
      if (userInfo != null) {
         data = userInfo.getData();
      } else {
         data = null;
      }

      if (data != null) {
         resumeData = data.getResume_data();
      } else {
         resumeData = null;
      }

      workExpText.setText(resumeData != null ? resumeData.getDepict() : null);
      EditText selfJudgeText = (EditText)this._$_findCachedViewById(R.id.et_self_juge);
      if (userInfo != null) {
         data = userInfo.getData();
      } else {
         data = null;
      }

      if (data != null) {
         resumeData = data.getResume_data();
      } else {
         resumeData = null;
      }

      if (resumeData != null) {
         value = resumeData.getAssessment();
      } else {
         value = null;
      }

      selfJudgeText.setText(value);
      ((ConstraintLayout)this._$_findCachedViewById(R.id.user_info)).setOnClickListener(this);
      ((TextView)this._$_findCachedViewById(R.id.tv_study_year)).setOnClickListener(this);
      ((TextView)this._$_findCachedViewById(R.id.tv_edu)).setOnClickListener(this);
      ((Button)this._$_findCachedViewById(R.id.btn_save_resume)).setOnClickListener(this);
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

      // Opens the base info screen using the app's current activity, not this instance, as both
      // context and launcher.
      if (id != null && id == R.id.user_info) {
         Intent intent = new Intent((AppCompatActivity)MyApplication.currentActivity, MyBaseInfoActivity.class);
         ((AppCompatActivity)MyApplication.currentActivity).startActivity(intent);
      } else if (id != null && id == R.id.tv_study_year) {
         if (this.presenter != null) {
            TextView yearView = (TextView)this._$_findCachedViewById(R.id.tv_study_year);
            // Picker columns for year, month, day, hour, minute and second; only the year column
            // is enabled.
            boolean[] type = new boolean[]{true, false, false, false, false, false};
            AppCompatActivity activity = (AppCompatActivity)MyApplication.currentActivity;
            // The listener is handed the study year TextView that the picked year belongs to.
            YearPickerListener listener = new YearPickerListener(yearView);
            PickerOptions options = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);
            options.context = activity;
            options.timeSelectListener = listener;
            options.type = type;
            TimePickerView picker = new TimePickerView(options);
            picker.show();
         }
      } else if (id != null && id == R.id.tv_edu) {
         if (this.presenter != null) {
            TextView eduView = (TextView)this._$_findCachedViewById(R.id.tv_edu);
            // Six fixed education labels in rising order. The same list goes to both the listener
            // and the picker, so an index chosen in the picker matches a label in the listener's
            // list.
            ArrayList levels = new ArrayList();
            levels.add("大专以下");
            levels.add("大专");
            levels.add("本科");
            levels.add("研究生");
            levels.add("博士");
            levels.add("博士以上");
            AppCompatActivity activity = (AppCompatActivity)MyApplication.currentActivity;
            ListOptionListener listener = new ListOptionListener(eduView, levels);
            PickerOptions options = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
            options.context = activity;
            options.optionsSelectListener = listener;
            OptionsPickerView picker = new OptionsPickerView(options);
            picker.setPicker(levels);
            picker.show();
         }
      } else if (id != null && id == R.id.btn_save_resume) {
         TextView textView = (TextView)this._$_findCachedViewById(R.id.tv_study_year);
         // All five values are read as the views currently show them, so an unpicked year or
         // education is sent as whatever text that view holds.
         String studyYear = textView.getText().toString();
         textView = (TextView)this._$_findCachedViewById(R.id.tv_edu);
         String edu = textView.getText().toString();
         EditText editText = (EditText)this._$_findCachedViewById(R.id.et_school_name);
         String school = editText.getText().toString();
         editText = (EditText)this._$_findCachedViewById(R.id.et_work_exp);
         String workExp = editText.getText().toString();
         editText = (EditText)this._$_findCachedViewById(R.id.et_self_juge);
         String selfJudge = editText.getText().toString();
         // showAddResume later shows a fail or finish state through the same dialog helper.
         this.showStatus(this, LoadState.Loading, "请稍后");
         AddResumePresenter resumePresenter = this.presenter;
         if (resumePresenter != null) {
            // Create the shared network model on first use
            if (AppGlobals.netModel == null) {
               // Locks on AppGlobals.class and checks again, so two threads that both pass the
               // first check still create only one client.
               synchronized (AppGlobals.class) {
                  if (AppGlobals.netModel == null) {
                     // Prefers the application context and falls back to the current activity when
                     // DialogUtils returns none.
                     Context context = DialogUtils.getAppContext();
                     PartTimeApiClient client;
                     if (context != null) {
                        LogUtils.log("通过ApplicationContext初始化NetModleImp");
                        client = new PartTimeApiClient(context);
                     } else {
                        LogUtils.log("通过" + (AppCompatActivity)MyApplication.currentActivity + "初始化NetModleImp");
                        AppCompatActivity activity = (AppCompatActivity)MyApplication.currentActivity;
                        client = new PartTimeApiClient(activity);
                     }

                     AppGlobals.netModel = client;
                  }
               }
            }

            NetModel netModel = AppGlobals.netModel;
            if (netModel != null) {
               // The callback is built around the presenter rather than this activity.
               netModel.addResume(studyYear, edu, school, workExp, selfJudge, new AddResumeCallback(resumePresenter));
            }
         }
      } else if (id != null && id == R.id.lin_close) {
         this.finish();
      }

   }

   /**
    * Every dialog state goes through DialogUtils, with the given activity as its host.
    */
   public void showStatus(AppCompatActivity activity, LoadState type, String message) {
      DialogUtils.showDialog(activity, type, message);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Detaches this activity from the presenter, so a response arriving after destruction finds
      // no view set.
      ContextHolder holder = this.presenter;
      if (holder != null) {
         holder.view = null;
      }

   }

   @Override
   public void showAddResume(ResultForAddResume result) {
      // Three outcomes. A null result shows a generic failure, and a code other than 100 shows a
      // failure with the server message. Code 100 shows the finish state with the server message.
      // For example, code 100 shows its msg, posts "updateUserInfo" on the default EventBus and
      // closes this screen one second later.
      if (result == null) {
         this.showStatus(this, LoadState.Fail, "操作失败");
      } else if (result.getCode() != 100) {
         LoadState type = LoadState.Fail;
         String msg = result.getMsg();
         this.showStatus(this, type, msg);
      } else {
         LoadState type = LoadState.Finish;
         String msg = result.getMsg();
         this.showStatus(this, type, msg);
         // String event for subscribers on the default EventBus, posted only on success.
         EventBus.getDefault().post("updateUserInfo");
         (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
               // Runs 1000 ms after the finish dialog is shown, on a Handler bound to the thread
               // that handled the result.
               MyResumeInfoActivity.this.finish();
            }
         }, 1000L);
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

   /**
    * Supplies this activity as the context required by the AddResumeView contract.
    */
   @Override
   public Context getContext2() {
      return this;
   }
}
