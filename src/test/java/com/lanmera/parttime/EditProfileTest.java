/*
 * Drives the profile and résumé edit screens under Robolectric against the test API server. Each
 * success test seeds the server through api(), copies the token and user info into the DRIVER_APP
 * preferences with keep(), then builds the activity and checks what it shows. Pickers are driven
 * through pick() and saves through saveAndTip(), which waits until the tip dialog holds a final
 * message. The Events subscriber is registered before and unregistered after every test, so each
 * test sees only its own posts: success expects one "updateUserInfo" and the screen to finish
 * about a second later, failure expects neither.
 */
package com.lanmera.parttime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.lanmera.parttime.activity.MyBaseInfoActivity;
import com.lanmera.parttime.activity.MyResumeInfoActivity;
import com.lanmera.parttime.bean.ResultForUserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Editing the profile (MyBaseInfoActivity) and the résumé (MyResumeInfoActivity). */
public class EditProfileTest extends AppTestBase {
    static final String PHONE = "13812345678";

    /** Records the EventBus strings the screens post (the mine tab reloads on "updateUserInfo"). */
    public static class Events {
        final List<String> posted = new ArrayList<>();
        /**
         * With the default thread mode EventBus calls this on the posting thread, so each
         * post(String) adds one entry, in posting order.
         */
        @Subscribe public void on(String event) { posted.add(event); }
    }

    final Events events = new Events();

    /**
     * EventBus.getDefault() is process-wide, so registering per test keeps posts from other tests
     * out of this instance's list.
     */
    @Before public void listen() { EventBus.getDefault().register(events); }

    /**
     * Without this the subscriber would stay registered and keep collecting posts during later
     * tests.
     */
    @After public void unlisten() { EventBus.getDefault().unregister(events); }

    /**
     * Names and signatures go into query strings, so they are percent-encoded as UTF-8; "小王"
     * becomes %E5%B0%8F%E7%8E%8B.
     */
    static String enc(String s) throws Exception { return URLEncoder.encode(s, "UTF-8"); }

    /** Stores the token as LoginActivity does and the user info as MineFragment keeps it (Gson of the bean). */
    static void keep(String token, String userInfoJson) {
        Gson gson = new Gson();
        // A null response stores an empty string, not null. Otherwise the JSON goes through
        // ResultForUserInfo and back, so only fields the bean maps survive, in Gson's field order.
        String kept = userInfoJson == null ? "" : gson.toJson(gson.fromJson(userInfoJson, ResultForUserInfo.class));
        // commit() writes synchronously, so the activity built right after reads these values.
        RuntimeEnvironment.getApplication().getSharedPreferences("DRIVER_APP", Context.MODE_PRIVATE).edit()
                .putString("user_token", token).putString("user_info", kept).commit();
    }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /** Opens the picker behind the view; returns its items and picks the one labelled {@code choice}. */
    static List<CharSequence> pick(Activity a, int id, String choice) {
        click(a.findViewById(id));
        // The latest AlertDialog is taken as the picker, so this relies on the click having just
        // opened it.
        ShadowAlertDialog picker = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        List<CharSequence> items = Arrays.asList(picker.getItems());
        // A label not among the items gives index -1; callers pass only labels they expect the
        // picker to hold.
        picker.clickOnItem(items.indexOf(choice));
        // Runs the posted work so the chosen value is on the text view before the caller reads it.
        ShadowLooper.idleMainLooper();
        return items;
    }

    /** Taps the button and waits for the tip dialog (kongzue stand-in); returns its texts. */
    static List<String> saveAndTip(Activity a, int button) {
        click(a.findViewById(button));
        List<String> texts = new ArrayList<>();
        // The dialog first shows "请稍后" while the request runs. Polling until there is some text
        // and the wait text is gone yields the final message, such as "保存成功" or a refusal.
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Cleared on each poll so the list holds only the latest dialog's strings.
            texts.clear();
            if (d != null && d.isShowing()) collect(d.getWindow().getDecorView(), texts);
            return !texts.isEmpty() && !texts.contains("请稍后");
        });
        return texts;
    }

    @Test
    public void profileShowsKeptInfoPicksAgeAndSexAndSaves() throws Exception {
        String token = logIn(PHONE);
        // Seeds name, age 25, gender 1 and signature on the server; the screen's values then come
        // from the kept getuinfo response.
        api("adduinfo?token=" + token + "&name=" + enc("小王") + "&age=25&gender=1&autograph=" + enc("你好"));
        keep(token, api("getuinfo?token=" + token));
        MyBaseInfoActivity a = Robolectric.buildActivity(MyBaseInfoActivity.class).setup().get();
        // Gender 1 shows as "女".
        assertEquals(Arrays.asList("小王", "25", "女", "你好"), Arrays.asList(text(a, R.id.et_nick_name),
                text(a, R.id.tv_age), text(a, R.id.tv_sex2), text(a, R.id.et_signature)));

        List<CharSequence> ages = pick(a, R.id.tv_age, "30");
        // 18 through 99 inclusive is 99 − 18 + 1 = 82 items, which puts "99" at index 81.
        assertEquals(82, ages.size());
        assertEquals("18", ages.get(0).toString());
        assertEquals("99", ages.get(81).toString());
        assertEquals("30", text(a, R.id.tv_age));
        assertEquals(Arrays.asList("男", "女"), pick(a, R.id.tv_sex2, "男"));
        assertEquals("男", text(a, R.id.tv_sex2));
        ((EditText) a.findViewById(R.id.et_nick_name)).setText("老李");

        assertTrue(saveAndTip(a, R.id.btn_save_user_info).contains("保存成功"));
        String stored = api("getuinfo?token=" + token);
        // After picking "男" the stored gender is 0, so 男 maps to 0 and 女 to 1. The signature keeps
        // its seeded value because it was not edited.
        assertTrue(stored, stored.contains("\"name\":\"老李\",\"age\":\"30\",\"gender\":0,\"autograph\":\"你好\""));
        assertEquals(Arrays.asList("updateUserInfo"), events.posted);
        // The screen stays open until about a second of main-looper time has passed, then
        // finishes.
        assertFalse(a.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(a.isFinishing());
    }

    @Test
    public void profileSaveRefusedOrFailedStaysOpen() throws Exception {
        // An unknown token and no kept user info: every field starts empty except the sex text,
        // which still shows "女".
        keep("expired-token", null);
        MyBaseInfoActivity a = Robolectric.buildActivity(MyBaseInfoActivity.class).setup().get();
        assertEquals(Arrays.asList("", "", "女", ""), Arrays.asList(text(a, R.id.et_nick_name),
                text(a, R.id.tv_age), text(a, R.id.tv_sex2), text(a, R.id.et_signature)));

        assertTrue(saveAndTip(a, R.id.btn_save_user_info).contains("登录已失效，请重新登录"));
        // Stopping the server turns the second save into a network failure with its own message.
        server.stop();
        assertTrue(saveAndTip(a, R.id.btn_save_user_info).contains("保存失败"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(a.isFinishing());
        // Neither a refused nor a failed save posts updateUserInfo.
        assertTrue(events.posted.isEmpty());
    }

    @Test
    public void resumeShowsKeptPicksYearAndEducationSavesAndOpensProfile() throws Exception {
        String token = logIn(PHONE);
        // Résumé fields are seeded through addresume; the phone shown comes from the logged-in
        // user's info.
        api("addresume?token=" + token + "&year=2015&educational=" + enc("大专") + "&college=" + enc("一中")
                + "&depict=" + enc("送外卖") + "&assessment=" + enc("勤快"));
        keep(token, api("getuinfo?token=" + token));
        MyResumeInfoActivity a = Robolectric.buildActivity(MyResumeInfoActivity.class).setup().get();
        assertEquals(Arrays.asList(PHONE, "2015", "大专", "一中", "送外卖", "勤快"), Arrays.asList(text(a, R.id.tv_phone),
                text(a, R.id.tv_study_year), text(a, R.id.tv_edu), text(a, R.id.et_school_name),
                text(a, R.id.et_work_exp), text(a, R.id.et_self_juge)));

        // The year is the current year minus three, not a fixed value, and it has to be one of the
        // picker's items for pick() to find it.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 3);
        pick(a, R.id.tv_study_year, year);
        assertEquals(year, text(a, R.id.tv_study_year));
        assertEquals(Arrays.asList("大专以下", "大专", "本科", "研究生", "博士", "博士以上"), pick(a, R.id.tv_edu, "本科"));
        assertEquals("本科", text(a, R.id.tv_edu));

        // getNextStartedActivity consumes the recorded start, so it is read right after this click
        // and before the save.
        click(a.findViewById(R.id.user_info));
        assertEquals(MyBaseInfoActivity.class.getName(),
                Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        assertTrue(saveAndTip(a, R.id.btn_save_resume).contains("保存成功"));
        String stored = api("getuinfo?token=" + token);
        assertTrue(stored, stored.contains("\"resume_data\":{\"year\":\"" + year
                + "\",\"educational\":\"本科\",\"college\":\"一中\",\"depict\":\"送外卖\",\"assessment\":\"勤快\"}"));
        assertEquals(Arrays.asList("updateUserInfo"), events.posted);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(a.isFinishing());
    }

    @Test
    public void resumeSaveRefusedOrFailedStaysOpen() throws Exception {
        // An empty token counts as logged out: the save answers "请先登录" instead of the server's
        // expired-token message.
        keep("", null);
        MyResumeInfoActivity a = Robolectric.buildActivity(MyResumeInfoActivity.class).setup().get();
        assertEquals("", text(a, R.id.tv_phone));

        assertTrue(saveAndTip(a, R.id.btn_save_resume).contains("请先登录"));
        server.stop();
        // With the server down the résumé screen reports "操作失败", a different text from the profile
        // screen's "保存失败".
        assertTrue(saveAndTip(a, R.id.btn_save_resume).contains("操作失败"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(a.isFinishing());
        assertTrue(events.posted.isEmpty());
    }
}
