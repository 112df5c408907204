/*
 * Covers SMS login, the mine tab and logout by driving LoginActivity, MainActivity and
 * SettingActivity under Robolectric against the test server. Every activity built through open()
 * or openMineTab() is recorded and torn down after each test. loginOnScreen pauses the latest main
 * activity, logs in on the login page with the code the server recorded, and resumes the main
 * activity once that page has closed, as if the page had been on top. The mine tab's phone text is
 * then polled until it updates, and UserPrefs reads back what login and logout stored.
 */
package com.lanmera.parttime;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.applog.AppLog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanmera.parttime.activity.*;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.mine.MineFragment;
import app.user.UserPrefs;

/** SMS login, the mine tab, settings / logout. */
public class LoginAndMineTest extends AppTestBase {
    static final String PHONE = "13800138000";
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ActivityController<MainActivity> mainTab; // the latest main activity, behind the login page

    @After
    public void closeActivities() { // the mine tab stays on EventBus until its activity is destroyed
        // Activities a test already destroyed, such as the first main activity in the mine-tab
        // test, are skipped.
        for (ActivityController<?> c : opened) if (!c.get().isDestroyed()) c.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static String dialogTexts() {
        List<String> texts = new ArrayList<>();
        // Returns the texts as one string such as "[登录成功]", so contains matches a substring of any
        // text.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void type(Activity a, int id, String text) { ((EditText) a.findViewById(id)).setText(text); }

    /** Logs in on the login page with the SMS code the server sent; the main activity (if any) waits behind it. */
    private LoginActivity loginOnScreen() {
        // Pausing puts the main activity behind the login page; it is resumed only after the page
        // has closed.
        if (mainTab != null) mainTab.pause();
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_phone_num, PHONE);
        click(login.findViewById(R.id.tv_getcaptcha));
        // Waits for both the stored code and the toast, so the code request has finished before
        // the code is typed.
        waitFor(() -> server.smsCode(PHONE) != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_phone_captcha, server.smsCode(PHONE));
        click(login.findViewById(R.id.btn_login));
        waitFor(() -> dialogTexts().contains("登录成功"));
        if (mainTab != null) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the login page closes
            mainTab.resume();
        }
        return login;
    }

    private MainActivity openMineTab() {
        // isFirst is committed as false before MainActivity is built so the activity reads it
        // during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("DRIVER_APP", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit();
        mainTab = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(mainTab);
        ((BottomNavigationView) mainTab.get().findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.action_myprofile);
        ShadowLooper.idleMainLooper();
        return mainTab.get();
    }

    /** A view of the mine tab (the home tab has its own lin_1..lin_4). */
    private static <V extends View> V mine(MainActivity main, int id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // requireView throws if the fragment has no view yet.
            if (f instanceof MineFragment) return f.requireView().findViewById(id);
        }
        throw new AssertionError("no mine tab");
    }

    private static String phoneShown(MainActivity main) {
        return ((TextView) mine(main, R.id.tv_phone)).getText().toString();
    }

    private static Intent clickAndNext(MainActivity main, View view) {
        click(view);
        // Null if the click started nothing; each read consumes the intent, so successive calls
        // see successive starts.
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    private static Intent assertOpens(Class<?> page, MainActivity main, View view) {
        Intent intent = clickAndNext(main, view);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void loginWithSmsCodeStoresTokenReportsAndCloses() {
        LoginActivity login = loginOnScreen();
        assertTrue(UserPrefs.isLoggedIn(login));
        // The login event is the last one recorded, with method set to the phone number.
        assertTrue(AppLog.events.get(AppLog.events.size() - 1).startsWith("login{method=" + PHONE + ", success=true"));
        assertFalse(login.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(login.isFinishing());

        LoginActivity again = open(LoginActivity.class, null);
        // Here the agreement links only toast their titles.
        click(again.findViewById(R.id.tv_t2));
        assertEquals("用户协议", ShadowToast.getTextOfLatestToast());
        click(again.findViewById(R.id.tv_t4));
        assertEquals("隐私协议", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codeButtonCountsDownDisabledThenReenables() {
        LoginActivity login = open(LoginActivity.class, null);
        TextView button = login.findViewById(R.id.tv_getcaptcha);
        type(login, R.id.et_phone_num, PHONE);
        click(button);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())); // the clock stands still meanwhile
        assertFalse(button.isClickable());
        // Countdown from 60 s: after 20 s the label reads "40s 后重试", and another 41 s (61 in all)
        // passes the end, leaving the button clickable with its original label.
        assertEquals("60s 后重试", button.getText().toString());
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals("40s 后重试", button.getText().toString());
        ShadowLooper.idleMainLooper(41, TimeUnit.SECONDS);
        assertTrue(button.isClickable());
        assertEquals("获取验证码", button.getText().toString());
    }

    @Test
    public void badPhoneAndEmptyFieldsAreRefusedWithoutARequest() {
        LoginActivity login = open(LoginActivity.class, null);
        // Empty input, a 128 prefix, ten digits and a 179 prefix are all refused, and each leaves
        // the button clickable, so no countdown has started.
        for (String phone : new String[]{"", "12800138000", "1380013800", "17900138000"}) {
            type(login, R.id.et_phone_num, phone);
            click(login.findViewById(R.id.tv_getcaptcha));
            assertEquals(phone, "请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
            assertTrue(login.findViewById(R.id.tv_getcaptcha).isClickable());
        }
        type(login, R.id.et_phone_num, "");
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone_num, PHONE);
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // No dialog and no code at the server show that none of these inputs was sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(server.smsCode(PHONE));
    }

    @Test
    public void wrongCodeShowsLoginFailedAndStoresNoToken() {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_phone_num, PHONE);
        click(login.findViewById(R.id.tv_getcaptcha));
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.smsCode(PHONE); // another code of the same length (the field takes 6 digits)
        // Only the first digit changes (1 becomes 2, anything else becomes 1), so the wrong code
        // keeps its length and gets past the local checks.
        type(login, R.id.et_phone_captcha, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        click(login.findViewById(R.id.btn_login));
        waitFor(() -> dialogTexts().contains("登录失败"));
        assertFalse(UserPrefs.isLoggedIn(login));
        // Two seconds of idling, and unlike a successful login the page stays open.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(login.isFinishing());
        TextView button = login.findViewById(R.id.tv_getcaptcha); // a new code can be asked for
        assertTrue(button.isClickable());
        assertEquals("获取验证码", button.getText().toString());
    }

    @Test
    public void mineTabShowsAndKeepsTheUserAndOpensItsMenu() {
        MainActivity main = openMineTab();
        assertEquals("点击登录", phoneShown(main));
        loginOnScreen();
        waitFor(() -> PHONE.equals(phoneShown(main)));
        assertEquals(PHONE, UserPrefs.getUserInfo(main).getData().getUser_data().getPhone());

        // After the old activity is destroyed, the new one can only show the phone from what login
        // kept, not from a live update.
        mainTab.pause().stop().destroy(); // a new session: the kept phone shows when the tab is opened again
        MainActivity next = openMineTab();
        assertEquals(PHONE, phoneShown(next));
        BottomNavigationView nav = next.findViewById(R.id.bottom_nav);
        // Switching away and back checks that the phone is still shown when the tab is shown
        // again.
        nav.setSelectedItemId(R.id.action_home);
        nav.setSelectedItemId(R.id.action_myprofile);
        ShadowLooper.idleMainLooper();
        assertEquals(PHONE, phoneShown(next));

        ViewGroup menu = mine(next, R.id.lin_menu);
        // Child 1 is hidden; children 0 and 2 to 5 are the collect, feedback, about and two
        // web-page entries.
        assertEquals(View.GONE, menu.getChildAt(1).getVisibility());
        assertOpens(MyCollectActivity.class, next, menu.getChildAt(0));
        assertOpens(FeedBackActivity.class, next, menu.getChildAt(2));
        assertOpens(AboutUsActivity.class, next, menu.getChildAt(3));
        String[] pages = {"yonghuxieyi", "yinsixieyi"};
        for (int i = 0; i < 2; i++) {
            Intent web = assertOpens(AgentWebActivity.class, next, menu.getChildAt(4 + i));
            assertEquals("file:///android_asset/" + pages[i] + ".html", web.getStringExtra("url"));
        }
    }

    @Test
    public void mineEntriesOpenLoginWhenLoggedOutAndTheirPagesWhenLoggedIn() throws Exception {
        MainActivity main = openMineTab();
        // ids and pages are parallel arrays; the first four entries all open MyRegistActivity and
        // differ only by the tag extra, 0 to 3.
        int[] ids = {R.id.lin_1, R.id.lin_2, R.id.lin_3, R.id.lin_4, R.id.user_info, R.id.cons_my_resume, R.id.img_set};
        Class<?>[] pages = {MyRegistActivity.class, MyRegistActivity.class, MyRegistActivity.class, MyRegistActivity.class,
                MyBaseInfoActivity.class, MyResumeInfoActivity.class, SettingActivity.class};
        View collect = ((ViewGroup) mine(main, R.id.lin_menu)).getChildAt(0);
        // While logged out, every entry, including collect, opens LoginActivity.
        for (int id : ids) assertOpens(LoginActivity.class, main, mine(main, id));
        assertOpens(LoginActivity.class, main, collect);

        // After logIn the same main activity, not rebuilt, opens the real pages.
        logIn(PHONE);
        for (int i = 0; i < ids.length; i++) {
            Intent intent = assertOpens(pages[i], main, mine(main, ids[i]));
            // Only the first four entries carry a tag; a missing extra would read as -1 and fail
            // the check.
            if (i < 4) assertEquals(i, intent.getIntExtra("tag", -1));
        }
        assertOpens(MyCollectActivity.class, main, collect);
    }

    @Test
    public void logoutClearsTheUserAndTheMineTabShowsLoginAgain() {
        MainActivity main = openMineTab();
        loginOnScreen();
        waitFor(() -> PHONE.equals(phoneShown(main)));
        // The settings page is built from the intent the gear icon started.
        SettingActivity settings = open(SettingActivity.class, clickAndNext(main, mine(main, R.id.img_set)));
        click(settings.findViewById(R.id.btn_exit));
        // Logout clears both the token and the user info, and the mine tab shows "点击登录" again
        // without any idling.
        assertFalse(UserPrefs.isLoggedIn(main));
        assertNull(UserPrefs.getUserInfo(main));
        assertEquals("点击登录", phoneShown(main));
        assertTrue(settings.isFinishing());
    }
}
