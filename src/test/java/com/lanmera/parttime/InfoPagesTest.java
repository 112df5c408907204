/*
 * Checks the mine tab's menu pages, the web pages and the analytics set-up under Robolectric.
 * fromMineMenu builds a MainActivity, switches it to the mine tab and returns the intent a menu
 * entry starts. open() asserts that intent targets the expected class before building the activity
 * from it, so each page test also checks the menu's routing. Texts are collected from dialog and
 * screen view trees, and the feedback test advances the main looper in steps to see the wait, the
 * result and the close in order.
 */
package com.lanmera.parttime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.lanmera.parttime.activity.AboutUsActivity;
import com.lanmera.parttime.activity.AgentWebActivity;
import com.lanmera.parttime.activity.ContactActivity;
import com.lanmera.parttime.activity.FeedBackActivity;
import com.lanmera.parttime.activity.LoginActivity;
import com.lanmera.parttime.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Feedback, about/contact, web pages, analytics. */
public class InfoPagesTest extends AppTestBase {

    /** The intent a tap on the mine tab's menu entry (tag: 2 feedback, 3 about, 4 agreement, 5 privacy) starts. */
    private static Intent fromMineMenu(int tag) {
        // isFirst is committed as false before MainActivity is built, so the activity reads it
        // during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("DRIVER_APP", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirst", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.action_myprofile));
        // findViewWithTag compares tags with equals, so the boxed Integer 2 matches a view tagged
        // Integer 2 but not the string "2".
        click(((ViewGroup) main.findViewById(R.id.lin_menu)).findViewWithTag(tag));
        // Null if the click started nothing; open() would then fail on intent.getComponent().
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog counts, so after a dismissal the list is empty.
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Empty feedback is refused; otherwise a wait dialog, then 反馈成功, then the page closes. */
    @Test
    public void feedback() {
        FeedBackActivity page = open(FeedBackActivity.class, fromMineMenu(2));
        assertTrue(screenTexts(page).contains("意见反馈"));
        click(page.findViewById(R.id.btn_save));
        // Empty text is refused with a toast before any dialog opens.
        assertEquals("反馈信息不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialogTexts().isEmpty());

        ((EditText) page.findViewById(R.id.et_1)).setText("希望多些周末的兼职");
        click(page.findViewById(R.id.btn_save));
        assertTrue(dialogTexts().contains("请稍后"));
        // Within the first 600 ms the success text replaces the wait text while the page stays
        // open; the page finishes within the next 600 ms.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(dialogTexts().contains("反馈成功"));
        assertFalse(page.isFinishing());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(page.isFinishing());
    }

    /** About us (from the mine tab) and contact us show their titles and close. */
    @Test
    public void aboutAndContact() {
        AboutUsActivity about = open(AboutUsActivity.class, fromMineMenu(3));
        assertTrue(screenTexts(about).contains("关于我们"));
        click(about.findViewById(R.id.lin_close));
        assertTrue(about.isFinishing());

        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        assertTrue(screenTexts(contact).contains("联系我们"));
        click(contact.findViewById(R.id.lin_close));
        assertTrue(contact.isFinishing());
    }

    /** The agreement page loads the bundled page; back walks the page's history, then closes; 返回 closes. */
    @Test
    public void webPages() throws Exception {
        Intent intent = fromMineMenu(4);
        String url = "file:///android_asset/yonghuxieyi.html";
        assertEquals(url, intent.getStringExtra("url"));
        AgentWebActivity page = open(AgentWebActivity.class, intent);
        WebView web = webView(page.findViewById(R.id.rl_content));
        ShadowWebView shadow = Shadows.shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        // open() throws IOException if the bundled page is absent, so this checks that the asset
        // exists, not only the URL string.
        page.getAssets().open("yonghuxieyi.html").close();

        // Two history entries let the WebView go back once: the first back press is one goBack
        // call and keeps the page open, the second finishes it.
        shadow.pushEntryToHistory(url);
        shadow.pushEntryToHistory(url + "#2"); // the user followed a link inside the page
        page.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());

        Intent privacy = new Intent(RuntimeEnvironment.getApplication(), AgentWebActivity.class)
                .putExtra("url", "file:///android_asset/yinsixieyi.html");
        AgentWebActivity second = open(AgentWebActivity.class, privacy);
        click(second.findViewById(R.id.lin_close));
        assertTrue(second.isFinishing());
    }

    /**
     * Depth-first search that returns the first WebView found or null, because the WebView sits
     * somewhere under rl_content rather than being it.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The app starts the analytics with its config; a login reaches it as an event. */
    @Test
    public void analytics() {
        // Reads the config the application handed to AppLog at start-up; no activity is built for
        // this part.
        InitConfig config = AppLog.getInitConfig();
        assertEquals("YOUR_APPLOG_APP_ID", config.getAppId());
        assertEquals("android_hjz", config.getChannel());
        assertEquals(0, config.getUriConfig());
        assertTrue(config.isEnablePlay());
        // assertSame checks that the application instance itself was passed, not just some
        // context.
        assertSame(RuntimeEnvironment.getApplication(), AppLog.getContext());

        // AppLog.events persists across tests, so it is cleared before the login whose event is
        // read at index 0.
        AppLog.events.clear();
        String phone = "13812345678";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_num)).setText(phone);
        click(login.findViewById(R.id.tv_getcaptcha));
        // The SMS code is read back from the test server once it has one for this phone.
        waitFor(() -> server.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_phone_captcha)).setText(server.smsCode(phone));
        click(login.findViewById(R.id.btn_login));
        // The login goes over the network, so the test polls until an event has been recorded.
        waitFor(() -> !AppLog.events.isEmpty());
        assertEquals("login{method=" + phone + ", success=true}", AppLog.events.get(0));
    }
}
