/*
 * Exercises the job details screen against the test API server, whose seed data supplies the job
 * ids used here, along with an unknown id 999. open(id) builds the activity with the id extra and
 * waits until the title is filled or a new toast appears, so each test starts after the load has
 * either succeeded or failed. The contact dialog is reached through the fragment tagged
 * "LogoutView", cast to MainRouter. Server-side report counts and AppLog events are polled with
 * waitFor because they arrive asynchronously.
 */
package com.lanmera.parttime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import com.bytedance.applog.AppLog;
import com.lanmera.parttime.activity.LoginActivity;
import com.lanmera.parttime.activity.PartTimeDetailsActivity;
import c.h.a.dimming.MainRouter;
import server.ApiServer;

/** Job details (contact copy and the contact dialog), sign-up, favourite. */
public class JobDetailsTest extends AppTestBase {

    /** The job loads by id and shows its fields; the server counts the view. */
    @Test
    public void detailsShowTheJobAndTheServerCountsTheView() {
        PartTimeDetailsActivity activity = open(6);
        assertEquals("家教（初中数学）", text(activity, R.id.tv_title2));
        assertEquals("月结|长期|男女不限", text(activity, R.id.tv_xianzhi));
        assertEquals("辅导初二学生数学，每周三次，每次两小时，师范类学生优先。", text(activity, R.id.tv_content));
        assertEquals("42", text(activity, R.id.tv_1)); // 41 seed clicks + this view
        assertEquals("启明教育咨询中心", text(activity, R.id.tv_cpn));
        assertEquals("80", text(activity, R.id.tv_price));
        assertEquals("元/小时", text(activity, R.id.tv_ptag));
        assertEquals("1928374650", text(activity, R.id.tv_qq));
        ImageView icon = activity.findViewById(R.id.img_qq);
        // getCreatedFromResId tells which drawable resource the icon was loaded from, which checks
        // the contact-type icon chosen for this job.
        assertEquals(R.drawable.qq_to, Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
        // A plain view reports type "1" once for job 6; the copy test expects type "2" and the
        // sign-up test type "3".
        waitFor(() -> server.copyCount(6, "1") == 1);
    }

    /** A failed load shows the server's message for an unknown job, 获取失败 when the server cannot be reached. */
    @Test
    public void failedLoadShowsTheServerMessageOrFallback() throws Exception {
        open(999);
        // For an unknown id the toast shows the server's error message as it is.
        assertEquals("职位不存在: 999", ShadowToast.getTextOfLatestToast());
        // The port is kept so the server can come back later on the address the running activity
        // already uses.
        int port = server.port();
        server.stop();
        PartTimeDetailsActivity activity = Robolectric.buildActivity(PartTimeDetailsActivity.class,
                new Intent().putExtra("id", 6)).setup().get();
        // Waits for the exact fallback toast rather than any toast change.
        waitFor(() -> "获取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(activity, R.id.tv_title2));
        click(activity.findViewById(R.id.btn_save_qq)); // no contact to copy
        // Nothing was loaded, so the copy button opens no dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("LogoutView"));
        // Restarted on the old port, the same activity sends the sign-up without reloading the
        // job.
        server = ApiServer.start(port);
        logIn("13900000009");
        click(activity.findViewById(R.id.tv_regist)); // the sign-up still goes through
        waitFor(() -> "已报名".equals(text(activity, R.id.tv_regist)));
        // The dialog's first text reads "报名成功" after a sign-up and "复制成功" after a copy.
        assertEquals("报名成功", text(contactDialog(activity), R.id.tv_t1));
    }

    /** A wage given as a range shows as it is. */
    @Test
    public void wageRangeShowsAsGiven() throws Exception {
        server.stop();
        // Copies the default seed to a temp file, changing the wage on job 6's line. Matching
        // "\t80\t" replaces only whole tab-separated fields equal to 80 on the line that starts
        // with id 6, so "80" becomes "80-100".
        Path seed = Files.createTempFile("jobs", ".tsv");
        Files.write(seed, Files.readAllLines(Paths.get(ApiServer.DEFAULT_SEED)).stream()
                .map(l -> l.startsWith("6\t") ? l.replace("\t80\t", "\t80-100\t") : l).collect(Collectors.toList()));
        server = ApiServer.start(0, seed);
        // Points parttime.api.url at the new server's URL before open(6) builds the activity.
        System.setProperty("parttime.api.url", server.url());
        assertEquals("80-100", text(open(6), R.id.tv_price));
    }

    /** Copy puts the shown contact on the clipboard, opens the dialog with 复制成功, reports it; 关闭 closes it. */
    @Test
    public void copyContactFillsClipboardReportsAndOpensTheDialog() {
        PartTimeDetailsActivity activity = open(2);
        String shown = text(activity, R.id.tv_qq);
        // Job 2's contact can be either of two numbers, so the test keeps whichever is shown and
        // checks that every later copy uses that same one.
        assertTrue(shown, Arrays.asList("2456781390", "3012457788").contains(shown));
        for (int i = 0; i < 4; i++) { // the contact on screen is the one copied and the one in the dialog
            click(activity.findViewById(R.id.btn_save_qq));
            assertEquals(shown, clipboard().getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("QQ:" + shown, text(contactDialog(activity), R.id.tv_qq));
        }
        Dialog dialog = contactDialog(activity);
        assertEquals("复制成功", text(dialog, R.id.tv_t1));
        assertEquals("跳转到QQ", text(dialog, R.id.btn_to_copy_qq));
        // Four copies give four type-"2" reports for job 2, yet AppLog gets only one register
        // event.
        waitFor(() -> server.copyCount(2, "2") == 4);
        assertEquals(1, AppLog.events.stream().filter(e -> e.startsWith("register")).count());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)); // not cancelable by back
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(dialog.isShowing());
        // Only lin_close2 dismisses the dialog, and the looper has to run before isShowing turns
        // false.
        click(dialog.findViewById(R.id.lin_close2));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }

    /** The dialog's button copies and opens the dialer or WeChat; QQ is not installed: 跳转失败. */
    @Test
    public void dialogButtonOpensTheAppForTheContactType() {
        // Job 10's contact is a phone number, so the button starts ACTION_DIAL with a tel: URI,
        // which opens the dialer without placing a call.
        PartTimeDetailsActivity phone = open(10);
        click(phone.findViewById(R.id.btn_save_qq));
        Dialog dialog = contactDialog(phone);
        click(dialog.findViewById(R.id.btn_to_copy_qq));
        Intent dial = Shadows.shadowOf(phone).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800001010", dial.getDataString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());

        // Job 3's contact is a chat-app ID; the intent carries that app's profile MIME type, with
        // the ID at the end of its data.
        PartTimeDetailsActivity weChat = open(3);
        click(weChat.findViewById(R.id.btn_save_qq));
        click(contactDialog(weChat).findViewById(R.id.btn_to_copy_qq));
        Intent view = Shadows.shadowOf(weChat).getNextStartedActivity();
        assertEquals("vnd.android.cursor.item/vnd.com.tencent.mm.chatting.profile", view.getType());
        assertTrue(view.getDataString().endsWith("wx_chayu2021"));

        PartTimeDetailsActivity qq = open(6);
        click(qq.findViewById(R.id.btn_save_qq));
        // Emptying the clipboard first shows that the dialog button itself copies the number.
        clipboard().setText("");
        click(contactDialog(qq).findViewById(R.id.btn_to_copy_qq));
        assertEquals("1928374650", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        // The target app is not installed, so no activity starts and a toast reports "跳转失败".
        assertEquals("跳转失败", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(qq).getNextStartedActivity());
    }

    /** Logged out, 报名 and 收藏 open the login page. */
    @Test
    public void loggedOutSignUpAndFavouriteOpenLogin() {
        PartTimeDetailsActivity activity = open(1);
        click(activity.findViewById(R.id.tv_regist));
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.lin_collect));
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Redirecting to login leaves the sign-up label unchanged.
        assertEquals("报名", text(activity, R.id.tv_regist));
    }

    /** The server records the sign-up, 已报名 takes no more clicks, the dialog opens, one register event. */
    @Test
    public void signUpWhenLoggedIn() throws Exception {
        String token = logIn("13900000009");
        PartTimeDetailsActivity activity = open(5);
        click(activity.findViewById(R.id.btn_save_qq)); // a copy before counts as the job's register event
        click(activity.findViewById(R.id.tv_regist));
        waitFor(() -> "已报名".equals(text(activity, R.id.tv_regist)));
        // Once signed up, the button no longer takes clicks.
        assertFalse(activity.findViewById(R.id.tv_regist).isClickable());
        assertEquals("报名成功", text(contactDialog(activity), R.id.tv_t1));
        // delivery with status=0 lists this user's sign-ups; the trailing comma keeps id 5 from
        // matching ids such as 50 or 51.
        assertTrue(api("delivery?status=0&token=" + token).contains("\"id\":5,"));
        // A copy followed by a sign-up still gives only one register event in total.
        assertEquals(1, AppLog.events.stream().filter(e -> e.startsWith("register")).count());
        // The sign-up reports type "3" once for job 5.
        waitFor(() -> server.copyCount(5, "3") == 1);
    }

    /** The server toggles the favourite; its message shows and the text switches. */
    @Test
    public void favouriteTogglesWhenLoggedIn() throws Exception {
        logIn("13900000009");
        PartTimeDetailsActivity activity = open(4);
        click(activity.findViewById(R.id.lin_collect));
        waitFor(() -> "已收藏".equals(text(activity, R.id.tv_collect)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.lin_collect));
        waitFor(() -> "未收藏".equals(text(activity, R.id.tv_collect)));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
    }

    /** Sign-up and favourite with a token the server does not know shows its message and leaves the state. */
    @Test
    public void favouriteAndSignUpWithAStaleTokenShowTheRefusal() {
        // A token the server does not recognise, stored locally so the screen acts as if the user
        // were logged in.
        storeToken("not-a-token");
        PartTimeDetailsActivity activity = open(4);
        click(activity.findViewById(R.id.lin_collect));
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏", text(activity, R.id.tv_collect));
        // Without the reset, the second wait would pass at once on the first toast, which has the
        // same text.
        ShadowToast.reset();
        click(activity.findViewById(R.id.tv_regist));
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("报名", text(activity, R.id.tv_regist));
        // A refused sign-up opens no contact dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("LogoutView"));
    }

    private PartTimeDetailsActivity open(int id) {
        // before holds the last toast so a failure toast ends the wait even when the title stays
        // empty. A failure toast whose text equals the previous toast is not seen, and the wait
        // then runs until waitFor gives up.
        String before = ShadowToast.getTextOfLatestToast();
        PartTimeDetailsActivity activity = Robolectric.buildActivity(PartTimeDetailsActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        waitFor(() -> text(activity, R.id.tv_title2).length() > 0 || !Objects.equals(ShadowToast.getTextOfLatestToast(), before));
        return activity;
    }

    private static Dialog contactDialog(PartTimeDetailsActivity activity) {
        // Null if the dialog was never shown, in which case getDialog throws a
        // NullPointerException.
        MainRouter router = (MainRouter) activity.getSupportFragmentManager().findFragmentByTag("LogoutView");
        return router.getDialog();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static ClipboardManager clipboard() {
        // The application's clipboard, shared by every activity in the test.
        return RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
    }

}
