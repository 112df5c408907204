/*
 * Base class for the Robolectric tests. It starts a fresh ApiServer before each test and points
 * the app at it through the parttime.api.url system property. After each test it stops the server
 * and nulls the app's static singletons and caches. Its helpers call the API directly, log a user
 * in, pump the main looper until a condition holds, tap views past the click guard, and read the
 * visible texts of a view tree.
 */
package com.lanmera.parttime;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.global.AppGlobals;
import app.image.LoadTimer;
import app.image.PrefsHelper;
import app.image.ToastHolder;
import app.net.ApiClient;
import app.share.QqJumper;
import com.bytedance.applog.AppLog;
import com.lanmera.parttime.activity.MyApplication;
import server.ApiServer;

/** Runs the app under Robolectric against the API stand-in on 127.0.0.1; resets the app's process-wide singletons. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 is passed to ApiServer.start, and the test then uses whatever url() the started
        // server reports, both here and in api().
        server = ApiServer.start(0);
        System.setProperty("parttime.api.url", server.url());
    }

    @After
    public void resetProcess() {
        // These static fields outlive a single test in the JVM, so each one is cleared; the next
        // test then rebuilds them against its own server and preferences instead of reusing stale
        // objects.
        server.stop();
        AppGlobals.netModel = null;
        ApiClient.instance = null;
        PrefsHelper.instance = null;
        PrefsHelper.prefs = null;
        PrefsHelper.editor = null;
        MyApplication.currentActivity = null;
        ToastHolder.toast = null;
        QqJumper.clipboardManager = null;
        AppLog.events.clear();
    }

    /** GET api/index/{path} on the stand-in: the raw JSON. */
    protected String api(String path) throws Exception {
        try (InputStream in = new URL(server.url() + "api/index/" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Logs a user in through the server's API (sms, login) and stores the token as LoginActivity does. */
    protected String logIn(String tel) throws Exception {
        api("sms?tel=" + tel);
        // The login reply is searched for "token":"…", and the capture keeps only word characters.
        // The SMS code comes from the server itself, so the sms call above must run first.
        Matcher token = Pattern.compile("\"token\":\"(\\w+)\"").matcher(api("login?tel=" + tel + "&code=" + server.smsCode(tel)));
        if (!token.find()) throw new AssertionError("no token");
        storeToken(token.group(1));
        return token.group(1);
    }

    public static void storeToken(String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences("DRIVER_APP", Context.MODE_PRIVATE).edit().putString("user_token", token).commit();
    }

    /** Lets the main looper run until the condition holds (network replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds of wall-clock time. A condition that never holds ends in
        // AssertionError("timed out") rather than a hang.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            // The short sleep gives the network threads time to post their replies before the
            // looper is idled again.
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // A final idle runs any tasks posted while the condition became true, so callers see a
        // settled UI.
        ShadowLooper.idleMainLooper();
    }

    /** A user's tap: past the app's 500 ms double-click guard. */
    public static void click(View view) {
        // The click guard's timestamp is zeroed, so two clicks within 500 ms of each other in a
        // test are both delivered.
        LoadTimer.lastClickTime = 0;
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the visible text views under the activity's window. */
    public static List<String> screenTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE cuts off its whole subtree, so the texts of its children are
        // skipped too. Texts are gathered depth-first in child order, and empty TextViews are left
        // out.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
