/*
 * Edits the signed-in user's profile: initView fills the nickname, age, gender and signature
 * fields from the user info stored by UserPrefs, and initData wires the clicks. Tapping age or
 * gender opens an options picker whose listener receives that same TextView. Save reads the four
 * fields, shows a loading dialog and sends them through the shared AppGlobals.netModel with an
 * AddUserInfoCallback bound to the presenter, and the outcome is shown by showAddUserInfo. On
 * success it posts "updateUserInfo" on the default EventBus and closes one second later.
 */
package com.lanmera.parttime.activity;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import androidx.appcompat.app.AppCompatActivity;
import app.util.DialogUtils;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;

import c.h.a.base.BaseActivity2;
import app.image.LoadState;
import app.logger.core.LogUtils;
import app.api.PartTimeApiClient;
import app.api.NetModel;
import app.global.AppGlobals;
import app.presenter.AddUserInfoCallback;
import app.presenter.AddUserInfoPresenter;
import app.presenter.NumberOptionListener;
import app.presenter.TextListListener;
import app.user.UserPrefs;
import app.view.AddUserInfoView;

import com.lanmera.parttime.R;
import com.lanmera.parttime.bean.ResultForAdduinfo;
import com.lanmera.parttime.bean.ResultForUserInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 我的信息
 */

public final class MyBaseInfoActivity extends BaseActivity2 implements  AddUserInfoView {

    /**
     * Created in initView. The save and picker branches do nothing while it is null.
     */
    public AddUserInfoPresenter presenter;

    @Override
    public void doClickAction(@Nullable View view) {
        // Boxed, so a null view yields a null id and no branch matches.
        Integer id = null;
        if (view != null) {
            id = view.getId();
        }

        if (id != null && id == R.id.btn_save_user_info) {
            // 请求保存用户信息
            String name = ((EditText) findViewById(R.id.et_nick_name)).getText().toString();
            String age = ((TextView) findViewById(R.id.tv_age)).getText().toString();
            String sex = ((TextView) findViewById(R.id.tv_sex2)).getText().toString();
            // Gender is sent as a number. Exactly "男" maps to 0, and any other text, including
            // empty, maps to 1. This mirrors initView, where 0 displays "男" and anything else
            // displays "女".
            int genderValue = 1;
            if (sex.equals("男")) {
                genderValue = 0;
            }

            String signature = ((EditText) findViewById(R.id.et_signature)).getText().toString();

            showMessage(MyBaseInfoActivity.this, LoadState.Loading, "请稍后");
            if (presenter != null) {
                // 网络模块只创建一次
                if (AppGlobals.netModel == null) {
                    synchronized (AppGlobals.class) {
                        if (AppGlobals.netModel == null) {
                            // The application context is preferred. The current activity is used
                            // only if DialogUtils returns none.
                            Context context = DialogUtils.getAppContext();
                            PartTimeApiClient netModelImp;
                            if (context != null) {
                                LogUtils.log("通过ApplicationContext初始化NetModleImp");
                                netModelImp = new PartTimeApiClient(context);
                            } else {
                                LogUtils.log("通过" + (AppCompatActivity) MyApplication.currentActivity + "初始化NetModleImp");
                                AppCompatActivity activity = (AppCompatActivity) MyApplication.currentActivity;
                                netModelImp = new PartTimeApiClient(activity);
                            }
                            AppGlobals.netModel = netModelImp;
                        }
                    }
                }
                NetModel netModel = AppGlobals.netModel;
                if (netModel != null) {
                    // Age is sent as the text shown in tv_age, for example "25", while gender is
                    // sent as the mapped 0 or 1.
                    netModel.addUserInfo(name, age, genderValue, signature, new AddUserInfoCallback(presenter));
                }
            }


        } else if (id != null && id == R.id.tv_age) {

            TextView textView = findViewById(R.id.tv_age);
            if (presenter != null) {
                // Ages 18 through 99 inclusive, 82 entries, because the loop stops before 100.
                ArrayList list = new ArrayList<>();
                for (int ageValue = 18; ageValue < 100; ageValue++) {
                    list.add(Integer.valueOf(ageValue));
                }
                AppCompatActivity activity = (AppCompatActivity) MyApplication.currentActivity;
                NumberOptionListener listener = new NumberOptionListener(textView, list);
                // A new picker is built on every tap from fresh PickerOptions, with the current
                // activity as its context.
                PickerOptions options = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
                options.context = activity;
                options.optionsSelectListener = listener;
                OptionsPickerView picker = new OptionsPickerView<>(options);
                picker.setPicker(list);
                picker.show();
            }
        } else if (id != null && id == R.id.tv_sex2) {

            if (presenter != null) {
                TextView textView = findViewById(R.id.tv_sex2);
                // Only two options. Their text must match the "男" check in the save branch, or a
                // picked value would be sent as 1.
                ArrayList list = new ArrayList<>();
                list.add("男");
                list.add("女");
                AppCompatActivity activity = (AppCompatActivity) MyApplication.currentActivity;
                TextListListener listener = new TextListListener(textView, list);
                PickerOptions options = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
                options.context = activity;
                options.optionsSelectListener = listener;
                OptionsPickerView picker = new OptionsPickerView<>(options);
                picker.setPicker(list);
                picker.show();

            }

        }else  if (id != null && id == R.id.lin_close) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_base_info;
    }

    @Override
    public void initView() {

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("我的信息");

        // 用户信息
        ResultForUserInfo userInfo =  UserPrefs.getUserInfo(this);
        ResultForUserInfo.DataBean data;
        ResultForUserInfo.DataBean.UserDataBean userData;
        String nikeName;
        // The assignments inside the condition walk userInfo, data, user_data and name in turn.
        // The first null ends the chain and leaves the nickname empty.
        if (userInfo == null || (data = userInfo.getData()) == null || (userData = data.getUser_data()) == null
                || (nikeName = userData.getName()) == null) {
            nikeName = "";
        }
        ((EditText) findViewById(R.id.et_nick_name)).setText(nikeName);
        Object age;
        if (userInfo != null && (data = userInfo.getData()) != null && (userData = data.getUser_data()) != null) {
            age = userData.getAge();
        } else {
            // Without stored user data the age field is left empty. Otherwise whatever getAge
            // returns is shown through toString.
            age = "";
        }
        ((TextView) findViewById(R.id.tv_age)).setText(age.toString());
        Integer sex;
        if (userInfo != null && (data = userInfo.getData()) != null && (userData = data.getUser_data()) != null) {
            sex = userData.getGender();
        } else {
            sex = null;
        }
        ((TextView) findViewById(R.id.tv_sex2)).setText(sex != null && sex == 0 ? "男" : "女");

        String signature = "";
        if (userInfo != null) {
            data = userInfo.getData();
            if (data != null) {
                userData = data.getUser_data();
                if (userData != null) {
                    String autograph = userData.getAutograph();
                    if (autograph != null) {
                        signature = autograph;
                    }
                }
            }
        }
        ((EditText) findViewById(R.id.et_signature)).setText(signature);


        // Created after the fields are filled. Save and picker taps depend on it being non-null.
        presenter =new AddUserInfoPresenter(this);
        presenter.view = this;

    }

    @Override
    public void initData() {
        findViewById(R.id.tv_age).setOnClickListener(this);
        findViewById(R.id.tv_sex2).setOnClickListener(this);
        findViewById(R.id.btn_save_user_info).setOnClickListener(this);
        findViewById(R.id.lin_close).setOnClickListener(this);
    }

    @Override
    public void showAddUserInfo(ResultForAdduinfo data) {
        // A null result counts as a failed save, and any code other than 100 shows the server's
        // message. Only code 100 counts as success.
        if (data==null){
            showMessage(MyBaseInfoActivity.this, LoadState.Fail, "保存失败");
        }else if (data.getCode()!=100){
            showMessage(MyBaseInfoActivity.this, LoadState.Fail, data.getMsg());

        }else{
            showMessage(MyBaseInfoActivity.this, LoadState.Finish, "保存成功");
            //发出修改通知
            EventBus.getDefault().post("updateUserInfo");
            // Finishing after 1000 ms leaves the success dialog on screen briefly. A Handler built
            // without arguments runs on the looper of the thread that creates it.
            new Handler() .postDelayed(new Runnable() {
                   public void run() {
                    finish();
                   }
            }, 1000);
        }
    }

    /**
     * Every dialog on this screen goes through this helper to DialogUtils.
     */
    public void showMessage(AppCompatActivity activity, LoadState type, String message) {
        DialogUtils.showDialog(activity, type, message);
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the presenter's reference to this activity so it is not kept after destruction.
        if (presenter != null) {
            presenter.view = null;
        }
    }

}
