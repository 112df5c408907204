/*
 * Sets up process-wide state when the application starts. It registers the shared ActivityTracker,
 * creates the PrefsHelper singleton once over the private "DRIVER_APP" preferences, and installs a
 * lifecycle callback that keeps a static reference to the most recent activity. That reference is
 * set when an activity is created or resumed, unless isTrackedActivity rejects its class name, and
 * is cleared only when MainActivity is destroyed. getCurrentActivity returns it cast to
 * AppCompatActivity. Last, the AppLog SDK is configured and initialized.
 */
package com.lanmera.parttime.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.common.lib.activity.base.ActivityTracker;
import app.image.PrefsHelper;
import app.logger.core.LogUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;

import org.jetbrains.annotations.NotNull;

/**
 * 创建application
 */
public class MyApplication extends Application {

    /**
     * Holds a strong static reference to an Activity, so the lint warning is suppressed. The
     * lifecycle callback below writes it, and MainActivity's destruction is the only event that
     * resets it to null.
     */
    @SuppressLint("StaticFieldLeak")
    public static Activity currentActivity;
    private static final String BYTE_DANCE_APP_ID = "YOUR_APPLOG_APP_ID";
    private static final String BYTE_DANCE_APP_NAME = "android_hjz";


    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        // The guard makes the setup run at most once per process; if an instance already exists,
        // the stored prefs and editor are kept.
        if (PrefsHelper.instance == null) {
            PrefsHelper.instance = new PrefsHelper(null);
            SharedPreferences sharedPreferences = getSharedPreferences("DRIVER_APP", MODE_PRIVATE);
            PrefsHelper.prefs = sharedPreferences;
            // One editor is created from the preferences and shared through PrefsHelper; it stays
            // null if no preferences object came back.
            PrefsHelper.editor = sharedPreferences != null ? sharedPreferences.edit() : null;
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NotNull Activity activity, Bundle savedInstanceState) {
                // Class.toString gives "class " plus the fully qualified name. This is why every
                // string in isTrackedActivity carries that prefix.
                String className = activity.getClass().toString();
                if (isTrackedActivity(MyApplication.this, className)) {
                    currentActivity = activity;
                    LogUtils.log("acmesoft_onActivityCreated:" + activity.getClass());
                }




            }

            @Override
            public void onActivityStarted(@NotNull Activity activity) {
                LogUtils.log("acmesoft_onActivityStarted:" + activity.getClass());
            }

            @Override
            public void onActivityResumed(@NotNull Activity activity) {
                String className = activity.getClass().toString();
                // Resuming refreshes the reference, so returning to an earlier activity makes it
                // current again.
                if (isTrackedActivity(MyApplication.this, className)) {
                    currentActivity = activity;
                    LogUtils.log("acmesoft_onActivityResumed:" + activity.getClass());
                }

            }

            @Override
            public void onActivityPaused(@NotNull Activity activity) {
                LogUtils.log("acmesoft_onActivityPaused:" + activity.getClass());
            }

            @Override
            public void onActivityStopped(@NotNull Activity activity) {
                LogUtils.log("acmesoft_onActivityStopped:" + activity.getClass());
            }

            @Override
            public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
                LogUtils.log("acmesoft_onActivitySaveInstanceState:" + activity.getClass());
            }

            @Override
            public void onActivityDestroyed(@NotNull Activity activity) {
                LogUtils.log("acmesoft_onActivityDestroyed:" + activity.getClass());
                //当destroy==MainActivity.class时候
                if (activity.getClass() == MainActivity.class) {
                    currentActivity = null;
                    LogUtils.log("acmesoft_onActivityNull:mCurrentActivity = null");
                }
            }

        });

        //  第一个参数：宿主App的APP ID；第二个参数：string 类型，要求传入 打包程序时设置的渠道
        InitConfig config = new InitConfig(BYTE_DANCE_APP_ID, BYTE_DANCE_APP_NAME);
        config.setUriConfig(0);
        config.setEnablePlay(true);
        // Turns off the SDK's own log output before init runs.
        AppLog.setEnableLog(false);

        // 初始化/启动
        AppLog.init(this, config);
    }

    //除几个sdk的Activity外，其他的都用作currentActivity
    public static boolean isTrackedActivity(MyApplication application
            , String className) {
        LogUtils.log("class name is:" + className);
        // Returns true unless the name equals one of the twelve excluded entries. For example,
        // "class com.lanmera.parttime.activity.MainActivity" gives true. A null name also gives
        // true, because equals on a literal is false for null. The application argument is not
        // read.
        return !"class com.tipsoon.android.wxapi.WXEntryActivity".equals(className)
                && !"class com.tencent.connect.common.AssistActivity".equals(className)
                && !"class com.tencent.tauth.AuthActivity".equals(className)
                && !"class com.tipsoon.android.wxapi.WXPayEntryActivity".equals(className)
                && !"class com.umeng.socialize.media.WBShareCallBackActivity".equals(className)
                && !"class com.xiaomi.gamecenter.sdk.ui.MiActivity".equals(className)
                && !"class com.xiaomi.gamecenter.sdk.ui.PayListActivity".equals(className)
                && !"class com.xiaomi.hy.dj.HyDjActivity".equals(className)
                && !"class com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity".equals(className)
                && !"class com.alipay.sdk.app.H5PayActivity".equals(className)
                && !"class com.vivo.unionsdk.ui.UnionActivity".equals(className)
                && !"class com.sina.weibo.sdk.share.WbShareTransActivity".equals(className);
    }

    // 当前页面（应用内的页面都是 AppCompatActivity）
    public static AppCompatActivity getCurrentActivity() {
        // A null reference is returned as null. A stored activity that is not an AppCompatActivity
        // makes the cast throw ClassCastException.
        return (AppCompatActivity) currentActivity;
    }


}
