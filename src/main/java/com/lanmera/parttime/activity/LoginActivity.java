/*
 * Logs in with a phone number and an SMS code. The code button validates the number, requests an
 * SMS through a SmsCallback around the LoginPresenter, disables itself and starts a 60-second
 * CountDownTimer. The login button checks both fields, stops the countdown, shows a loading dialog
 * and calls login through a LoginCallback. showLogin handles the result: on success it stores the
 * token, posts an EventBus event and closes the page a second later. The countdownFinished flag is
 * shared by the click handler, the timer and onDestroy; once it is set, the next tick cancels the
 * timer.
 */
package com.lanmera.parttime.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.image.LoadState;
import app.image.PrefsHelper;
import app.image.ToastHolder;
import app.api.NetModel;
import app.api.PartTimeApiClient;
import app.base.BaseActivity;
import app.global.AppGlobals;
import app.presenter.LoginCallback;
import app.presenter.LoginPresenter;
import app.presenter.SmsCallback;
import app.view.LoginView;
import app.logger.core.LogUtils;

import app.util.DialogUtils;

import com.bytedance.applog.GameReportHelper;
import com.lanmera.parttime.R;
import com.lanmera.parttime.bean.ResultForLogin;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登录
 */
public final class LoginActivity extends BaseActivity implements LoginView {

    public HashMap _$_findViewCache;
    /**
     * Created in initView with this activity as its view; onDestroy clears that view.
     */
    public LoginPresenter presenter;
    /**
     * True makes the next onTick cancel the timer. It is set by the login click, onFinish and
     * onDestroy, and cleared just before a new countdown starts.
     */
    public boolean countdownFinished;

    @Override
    public void initView() {
        presenter = new LoginPresenter(this);

        LoginPresenter loginPresenter = this.presenter;
        if (loginPresenter != null) {
            loginPresenter.view = this;
        }
    }

    @Override
    public void doClickAction(@Nullable View view) {
        Integer viewId = view != null ? view.getId() : null;
        // The two agreement links only show a toast with their name.
        if (viewId != null && viewId == R.id.tv_t2) {
            if (ToastHolder.toast == null) {
                ToastHolder.toast = Toast.makeText(getApplicationContext(), "12", Toast.LENGTH_SHORT);
            }

            Toast toast = ToastHolder.toast;
            if (toast != null) {
                toast.setText("用户协议");
            }
            toast = ToastHolder.toast;
            if (toast != null) {
                toast.show();
            }
        } else if (viewId != null && viewId == R.id.tv_t4) {
            if (ToastHolder.toast == null) {
                ToastHolder.toast = Toast.makeText(getApplicationContext(), "12", Toast.LENGTH_SHORT);
            }

            Toast toast = ToastHolder.toast;
            if (toast != null) {
                toast.setText("隐私协议");
            }
            toast = ToastHolder.toast;
            if (toast != null) {
                toast.show();
            }
        } else if (viewId != null && viewId == R.id.tv_getcaptcha) {
            EditText phoneText = (EditText) this._$_findCachedViewById(R.id.et_phone_num);
            // If the field is missing, String.valueOf gives the text "null", which fails the
            // pattern below.
            String phoneNum = String.valueOf(phoneText != null ? phoneText.getText() : null);
            // Accepts 11 digits that start with 1, with the next two digits in one of the listed
            // groups. Example: "13812345678" matches as 1, then 38 from the 3/5/8 group, then
            // eight digits. "12345678901" fails because 2 is in no group.
            Pattern phone_pattern = Pattern.compile("^[1](([3|5|8][\\d])|([4][4,5,6,7,8,9])|([6][2,5,6,7])|([7][^9])|([9][1,8,9]))[\\d]{8}$");
            Matcher isNum = phone_pattern.matcher((CharSequence) phoneNum);

            if (!TextUtils.isEmpty(phoneNum) && isNum.matches()) {
                LoginPresenter loginPresenter = this.presenter;
                // Without a presenter no SMS is requested, but the button is still disabled and
                // the countdown still starts.
                if (loginPresenter != null) {
                    // 懒加载网络模块单例
                    if (AppGlobals.netModel == null) {
                        // Double-checked lazy creation of AppGlobals.netModel; the inner check
                        // keeps two threads from both creating a client.
                        synchronized (AppGlobals.class) {
                            if (AppGlobals.netModel == null) {
                                Context context = DialogUtils.getAppContext();
                                PartTimeApiClient client;
                                // Uses the application context when available, otherwise
                                // MyApplication.currentActivity.
                                if (context != null) {
                                    LogUtils.log("通过ApplicationContext初始化NetModleImp");
                                    client = new PartTimeApiClient(context);
                                } else {
                                    LogUtils.log("通过" + (AppCompatActivity) MyApplication.currentActivity + "初始化NetModleImp");
                                    AppCompatActivity currentActivity = (AppCompatActivity) MyApplication.currentActivity;
                                    client = new PartTimeApiClient(currentActivity);
                                }
                                AppGlobals.netModel = client;
                            }
                        }
                    }
                    NetModel netModel = AppGlobals.netModel;
                    if (netModel != null) {
                        netModel.sendSms(phoneNum, new SmsCallback(loginPresenter));
                    }
                }

                TextView captchaView = (TextView) this._$_findCachedViewById(R.id.tv_getcaptcha);
                if (captchaView != null) {
                    // Disabling clicks blocks another SMS request while the countdown runs;
                    // onFinish turns them back on.
                    captchaView.setClickable(false);
                }

                captchaView = (TextView) this._$_findCachedViewById(R.id.tv_getcaptcha);
                if (captchaView != null) {
                    // Literal color used while the button is disabled; onFinish restores
                    // colorPrimary.
                    int disabledColor = -3355444;
                    captchaView.setTextColor(disabledColor);
                }

                // The flag must be cleared before start, or the first onTick would cancel the new
                // countdown at once.
                this.countdownFinished = false;
                this.countDownTimer.start();
            } else {
                if (ToastHolder.toast == null) {
                    ToastHolder.toast = Toast.makeText(getApplicationContext(), "12", Toast.LENGTH_SHORT);
                }
                Toast toast = ToastHolder.toast;
                if (toast != null) {
                    toast.setText("请输入正确的手机号码");
                }
                toast = ToastHolder.toast;
                if (toast != null) {
                    toast.show();
                }
            }
        } else if (viewId != null && viewId == R.id.btn_login) {
                EditText phoneText = (EditText) this._$_findCachedViewById(R.id.et_phone_num);
                String phoneNum = String.valueOf(phoneText != null ? phoneText.getText() : null);
                EditText captchaText = (EditText) this._$_findCachedViewById(R.id.et_phone_captcha);
                String captcha = String.valueOf(captchaText != null ? captchaText.getText() : null);
            // Each field must be non-empty, or a toast names the missing one and nothing is sent.
            if (TextUtils.isEmpty(phoneNum)) {
                if (ToastHolder.toast == null) {
                    ToastHolder.toast = Toast.makeText(getApplicationContext(), "12", Toast.LENGTH_SHORT);
                }
                Toast toast = ToastHolder.toast;
                if (toast != null) {
                    toast.setText("请输入手机号码");
                }
                toast = ToastHolder.toast;
                if (toast != null) {
                    toast.show();
                }
                return;
            }
            if (TextUtils.isEmpty(captcha)) {
                if (ToastHolder.toast == null) {
                    ToastHolder.toast = Toast.makeText(getApplicationContext(), "12", Toast.LENGTH_SHORT);
                }
                Toast toast = ToastHolder.toast;
                if (toast != null) {
                    toast.setText("请输入验证码");
                }
                toast = ToastHolder.toast;
                if (toast != null) {
                    toast.show();
                }
                return;
            }
            // Cancels the countdown and calls onFinish directly, so the code button is clickable
            // again with its original text and color before the timer reaches zero.
            this.countdownFinished = true;
            this.countDownTimer.cancel();
            this.countDownTimer.onFinish();
            // showLogin later shows the Finish or Fail state.
            showStatusDialog(this, LoadState.Loading, "登录中");
            LoginPresenter loginPresenter = this.presenter;
            if (loginPresenter != null) {
                if (AppGlobals.netModel == null) {
                    synchronized (AppGlobals.class) {
                        if (AppGlobals.netModel == null) {
                            Context context = DialogUtils.getAppContext();
                            PartTimeApiClient client;
                            if (context != null) {
                                LogUtils.log("通过ApplicationContext初始化NetModleImp");
                                client = new PartTimeApiClient(context);
                            } else {
                                LogUtils.log("通过" + (AppCompatActivity) MyApplication.currentActivity + "初始化NetModleImp");
                                AppCompatActivity currentActivity = (AppCompatActivity) MyApplication.currentActivity;
                                client = new PartTimeApiClient(currentActivity);
                            }
                            AppGlobals.netModel = client;
                        }
                    }
                }
                NetModel netModel = AppGlobals.netModel;
                if (netModel != null) {
                    // The result arrives through LoginCallback and the presenter; showLogin is the
                    // LoginView callback.
                    netModel.login(phoneNum, captcha, new LoginCallback(loginPresenter));
                }
            }

        } else if (viewId != null && viewId == R.id.lin_close) {

                this.finish();

        }


    }

    /**
     * Every listed view reports its clicks to this activity. Clicks on the two input fields match
     * no branch in doClickAction and do nothing.
     */
    @Override
    public void initData() {
        ((EditText) this._$_findCachedViewById(R.id.et_phone_num)).setOnClickListener((View.OnClickListener) this);
        ((EditText) this._$_findCachedViewById(R.id.et_phone_captcha)).setOnClickListener((View.OnClickListener) this);
        ((TextView) this._$_findCachedViewById(R.id.tv_getcaptcha)).setOnClickListener((View.OnClickListener) this);
        ((Button) this._$_findCachedViewById(R.id.btn_login)).setOnClickListener((View.OnClickListener) this);
        ((TextView) this._$_findCachedViewById(R.id.tv_t2)).setOnClickListener((View.OnClickListener) this);
        ((TextView) this._$_findCachedViewById(R.id.tv_t4)).setOnClickListener((View.OnClickListener) this);
        ((LinearLayout) this._$_findCachedViewById(R.id.lin_close)).setOnClickListener((View.OnClickListener) this);
    }
    /**
     * Passes straight through to DialogUtils.showDialog.
     */
    public void showStatusDialog(@Nullable AppCompatActivity activity, @NotNull LoadState type, @Nullable String text) {
        DialogUtils.showDialog(activity, type, text);
    }

    // 获取验证码后的 60 秒倒计时
    public final CountDownTimer countDownTimer = new CountDownTimer(60000L, 1000L) {
        // Also called directly from the login branch, not only when 60 s run out.
        @Override
        public void onFinish() {
            // With the flag set, any tick that still arrives cancels the timer instead of changing
            // the text.
            LoginActivity.this.countdownFinished = true;
            TextView view = (TextView) _$_findCachedViewById(R.id.tv_getcaptcha);
            if(view != null) {
                view.setClickable(true);
            }

            view = (TextView) _$_findCachedViewById(R.id.tv_getcaptcha);
            if(view != null) {
                view.setText((CharSequence)"获取验证码");
            }

            view = (TextView) _$_findCachedViewById(R.id.tv_getcaptcha);
            if(view != null) {
                view.setTextColor(getResources().getColor(R.color.colorPrimary));
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            LogUtils.log("watcheridd,timer update");
            // A set flag cancels the timer from inside the tick instead of updating the text.
            if(LoginActivity.this.countdownFinished) {
                this.cancel();
            } else {
                TextView view = (TextView) _$_findCachedViewById(R.id.tv_getcaptcha);
                if(view != null) {
                    // Shows whole seconds left, rounded down; for example, 59500 ms remaining
                    // shows 59. Arrays.copyOf only copies the one-element argument array.
                    String countdownText = String.format("%ss 后重试", Arrays.copyOf(new Object[]{Long.valueOf(millisUntilFinished / 1000L)}, 1));
                    view.setText((CharSequence)countdownText);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginPresenter loginPresenter = this.presenter;
        if(loginPresenter != null) {
            loginPresenter.view = null;
        }

        // Setting the flag and cancelling stops ticks that would touch this activity's views after
        // destruction.
        this.countdownFinished = true;
        this.countDownTimer.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @NotNull
    @Override
    public Context getContext2() {

        return (Context)this;
    }

    @Override
    public void showLogin(@Nullable ResultForLogin login) {
        // Only code 100 counts as success. A null result or any other code shows the fail dialog.
        if((login != null) && (login.getCode() == 100)) {
            showStatusDialog(this, LoadState.Finish, "登录成功");
            // The token falls back to an empty string when data or the token is null, so put never
            // gets null.
            String base_string = "";
            if(login.getData() != null) {
                base_string = login.getData().getToken();
            }

            if(base_string == null) {
                base_string = "";
            }

            PrefsHelper prefsHelper = PrefsHelper.instance;
            // Builds the PrefsHelper singleton, its "DRIVER_APP" preferences (mode 0) and its
            // editor only when no instance exists yet.
            if(prefsHelper == null) {
                PrefsHelper.instance = new PrefsHelper(null);
                PrefsHelper.prefs = this.getSharedPreferences((String)"DRIVER_APP", 0);
                SharedPreferences sharedPreferences = PrefsHelper.prefs;
                PrefsHelper.editor = sharedPreferences != null ? sharedPreferences.edit():null;
            }

            PrefsHelper helper = PrefsHelper.instance;
            if(helper != null) {
                // Stored under the key user_token.
                helper.put((String)"user_token", base_string);
            }

            // Posted as a plain String event on the default EventBus.
            org.greenrobot.eventbus.EventBus.getDefault().post("updateUserInfo");
            EditText phoneText = (EditText)this._$_findCachedViewById(R.id.et_phone_num);
            // Reports the login to GameReportHelper with the entered phone number and a success
            // flag of true.
            GameReportHelper.onEventLogin(String.valueOf(phoneText != null ? phoneText.getText() : null), true);
            (new Handler()).postDelayed((Runnable)(new Runnable() {
                @Override
                public final void run() {
                    // Runs one second after success, so the success dialog shows for about that
                    // long before the page closes.
                    LoginActivity.this.finish();
                }
            }),1000L);
        } else {

            // Replaces the loading dialog with the fail state; the page stays open so the user can
            // retry.
            showStatusDialog(this, LoadState.Fail, "登录失败");
        }

    }



    /**
     * Lazy id-to-view cache shared by the click handler and the timer; an id with no view is
     * looked up again on each call.
     */
    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

}
