/*
 * Robolectric tests for the sign-up list, the messages tab with MsgActivity, and the favourites
 * list, run against the test server from AppTestBase. Each test logs in with its own number and
 * seeds data through apiAsUser, which adds the token that login stored, so login must come first.
 * Each test then builds the activity and waits until an adapter reaches the expected count. The
 * static helpers find a fragment's view by predicate and read texts once the main looper has
 * idled. They also read the clipboard and shared preferences and replay a user's pull gesture as
 * touch events.
 */
package com.lanmera.parttime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanmera.parttime.activity.*;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import app.base.mvp.fragment.BaseFragment;
import app.mine.MessageFragment;

/** My sign-ups (four tabs), the messages tab with MsgActivity, my favourites. */
public class MyListsTest extends AppTestBase {
    /**
     * Set by login and appended by apiAsUser, so a test that seeds data must call login before
     * apiAsUser.
     */
    private String token = "";

    @Test
    public void myRegistOpensOnAskedTabFiltersByStatusAndCopiesContact() throws Exception {
        login("13911110001");
        apiAsUser("signup?id=3"); // WeChat contact
        apiAsUser("signup?id=5"); // two phone numbers
        // The "tag" extra picks the starting page: 1 selects the second tab, as the next assertion
        // checks.
        Activity act = Robolectric.buildActivity(MyRegistActivity.class, new Intent().putExtra("tag", 1)).setup().get();
        assertEquals(1, ((ViewPager) act.findViewById(R.id.viewpager)).getCurrentItem());
        TabLayout tabs = act.findViewById(R.id.my_tablayout);
        String[] titles = {"全部", "已报名", "已通过", "已工作"};
        for (int i = 0; i < 4; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        waitFor(() -> ShadowToast.shownToastCount() == 2); // the tabs with none of their status
        assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
        RecyclerView[] lists = new RecyclerView[4];
        for (int i = 0; i < 4; i++) lists[i] = page(act, titles[i]);
        // Both seeded sign-ups appear on the first and second pages, so both carry the second
        // tab's status, which leaves the last two pages empty.
        waitFor(() -> lists[0].getAdapter().getItemCount() == 2 && lists[1].getAdapter().getItemCount() == 2);
        assertEquals(0, lists[2].getAdapter().getItemCount() + lists[3].getAdapter().getItemCount());
        assertTrue(texts(lists[0]).containsAll(List.of("奶茶店店员", "150 元/天", "日结|兼职|男女不限",
                "快递分拣员", "180 元/天", "日结|兼职|仅限男", "复制微信 并联系商家", "复制电话 并联系商家")));

        // Copying puts the id on the clipboard and also starts an activity, whose MIME type and
        // data are checked below.
        click(find(lists[0], "复制微信 并联系商家"));
        assertEquals("wx_chayu2021", clip());
        Intent wechat = shadowOf(act).getNextStartedActivity();
        assertTrue(wechat.getType().endsWith("tencent.mm.chatting.profile") && wechat.getDataString().endsWith("/wx_chayu2021"));
        // Either seeded number is accepted, since this test doesn't pin down which one is copied.
        click(find(lists[1], "复制电话 并联系商家"));
        assertTrue(List.of("13912345678", "13712345678").contains(clip()));
        Intent dial = shadowOf(act).getNextStartedActivity();
        // Action and data are compared as one string, so a failure shows both.
        assertEquals(Intent.ACTION_DIAL + " tel:" + clip(), dial.getAction() + " " + dial.getDataString());
    }

    @Test
    public void myRegistEmptyRefusedAndFailed() throws Exception {
        // This user has no sign-ups, so each of the four tabs shows the empty toast, hence the
        // count of 4.
        login("13911110002");
        Robolectric.buildActivity(MyRegistActivity.class).setup();
        waitFor(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("没有数据", ShadowToast.getTextOfLatestToast());

        // commit writes at once, so the activity built next already finds no token.
        prefs().edit().remove("user_token").commit();
        Robolectric.buildActivity(MyRegistActivity.class).setup();
        waitFor(() -> dialogShows("请先登录"));

        // With the server stopped the request fails, and the failure dialog is expected instead of
        // the login one.
        server.stop();
        Robolectric.buildActivity(MyRegistActivity.class).setup();
        waitFor(() -> dialogShows("操作失败"));
    }

    @Test
    public void messagesTabListsReloadsCopiesAndOpensSystemNotices() throws Exception {
        login("13911110003");
        apiAsUser("signup?id=2");
        MainActivity main = openMessagesTab();
        View tab = fragment(main, f -> f instanceof MessageFragment);
        RecyclerView list = tab.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // Nothing resolves the package yet, so the id is still copied but the jump fails with a
        // toast.
        click(find(list, "复制QQ 并联系商家")); // QQ not installed
        assertTrue(List.of("2456781390", "3012457788").contains(clip()));
        assertEquals("跳转失败", ShadowToast.getTextOfLatestToast());
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.SplashActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Adding an activity with a MAIN/LAUNCHER filter lets the package manager resolve a launch
        // intent for that package, so the second click starts it.
        ShadowPackageManager pm = shadowOf(main.getPackageManager()); // QQ installed
        pm.addActivityIfNotPresent(qq);
        pm.addIntentFilterForActivity(qq, launcher);
        click(find(list, "复制QQ 并联系商家"));
        assertEquals("com.tencent.mobileqq", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        apiAsUser("signup?id=6");
        // A pull-down refresh reloads the list, so the new sign-up raises the count from 1 to 2.
        pull(tab.findViewById(R.id.refreshLayout2), false);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        click(tab.findViewById(R.id.lin_2));
        // Robolectric doesn't launch started activities, so the started intent is taken from the
        // shadow and built by hand.
        MsgActivity msg = Robolectric.buildActivity(MsgActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("系统通知", title(msg));
        assertFalse(ShadowToast.showedToast("没有消息")); // its list loads instead
        RecyclerView msgList = msg.findViewById(R.id.recyclerview);
        waitFor(() -> msgList.getAdapter().getItemCount() == 2);
        apiAsUser("signup?id=9");
        pull(msg.findViewById(R.id.refreshLayout2), false);
        waitFor(() -> msgList.getAdapter().getItemCount() == 3);
    }

    @Test
    public void messagesWithoutSignUpsAndOtherKindsShowNoInfo() throws Exception {
        login("13911110004");
        MainActivity main = openMessagesTab();
        // With no sign-ups the messages list toasts its empty text.
        waitFor(() -> "没有数据".equals(ShadowToast.getTextOfLatestToast()));
        int[] tabs = {R.id.lin_1, R.id.lin_3};
        String[] titles = {"工作邀约", "在线客服"};
        for (int i = 0; i < 2; i++) {
            click(fragment(main, f -> f instanceof MessageFragment).findViewById(tabs[i]));
            MsgActivity msg = Robolectric.buildActivity(MsgActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            assertEquals(titles[i], title(msg));
            assertEquals("没有消息", ShadowToast.getTextOfLatestToast());
            pull(msg.findViewById(R.id.refreshLayout2), false);
            assertEquals("没有信息", ShadowToast.getTextOfLatestToast());
            // Clearing the toasts first proves that the load-more pull shows the toast again, not
            // just the refresh toast left over.
            ShadowToast.reset();
            pull(msg.findViewById(R.id.refreshLayout2), true);
            assertEquals("没有信息", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void myCollectListsFavouritesAndCancelShowsToast() throws Exception {
        login("13911110005");
        // Two favourites are seeded, so the list expects two rows.
        apiAsUser("enshrine?id=4");
        apiAsUser("enshrine?id=6");
        Activity act = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        assertEquals("我的收藏", title(act));
        RecyclerView list = act.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(list).containsAll(List.of("展会礼仪模特", "60 元/小时", "日结|兼职|仅限女",
                "家教（初中数学）", "80 元/小时", "月结|长期|男女不限")));
        // The second row's cancel button toasts its position, 1.
        click(list.getChildAt(1).findViewById(R.id.tv_cancle));
        assertEquals("cancle 1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCollectEmptyAndRefused() throws Exception {
        login("13911110006");
        Robolectric.buildActivity(MyCollectActivity.class).setup();
        // An empty favourites list toasts a different text from the sign-up list.
        waitFor(() -> "数据为空".equals(ShadowToast.getTextOfLatestToast()));

        prefs().edit().remove("user_token").commit();
        Robolectric.buildActivity(MyCollectActivity.class).setup();
        waitFor(() -> dialogShows("请先登录"));
    }

    private MainActivity openMessagesTab() {
        // With isFirst false no privacy dialog is shown, so the click reaches the bottom
        // navigation.
        prefs().edit().putBoolean("isFirst", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.action_messages));
        return main;
    }

    /** A user's pull on the list: down to refresh, up (more) to load more. */
    private static void pull(SmartRefreshLayout layout, boolean more) {
        long t = SystemClock.uptimeMillis();
        // A pull-down starts at y 50 and moves 15 px per step to 500. A load-more pull starts at
        // 300 and moves −15 px per step to −150.
        int y = more ? 300 : 50, step = more ? -15 : 15;
        for (int i = 0; i <= 31; i++) { // down, 30 moves, up
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 31 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Math.min keeps the UP event (i = 31) at the last move's position. Event times
            // advance 16 ms per step, matching the looper idle below.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, action, 100, y + step * Math.min(i, 30), 0));
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        // The final 2 s idle lets the refresh or load-more request finish and its result reach the
        // UI.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    private static RecyclerView page(Activity act, String title) {
        // The cast only works if the matching fragment's root view is the RecyclerView itself.
        return (RecyclerView) fragment(act, f -> f instanceof BaseFragment && title.equals(((BaseFragment) f).getTitle()));
    }

    private static View fragment(Activity act, Predicate<Fragment> which) {
        // Takes the first fragment that matches; get() throws NoSuchElementException if none does.
        return ((FragmentActivity) act).getSupportFragmentManager().getFragments().stream().filter(which).findFirst().get().getView();
    }

    /** The texts under a view once the next frame has laid it out. */
    private static List<String> texts(View root) {
        // Idling 100 ms runs the pending layout pass, so freshly bound rows are present before
        // their texts are collected.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static String title(Activity act) {
        return ((TextView) act.findViewById(R.id.tv_title)).getText().toString();
    }

    private static View find(View root, String text) {
        // Called only for its looper idle, so the rows exist before they are searched; the
        // returned list is unused.
        texts(root);
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws IndexOutOfBoundsException when no view holds the text; with several matches the
        // first one is used.
        return found.get(0);
    }

    private static boolean dialogShows(String text) {
        // Reads the texts of the most recently shown dialog's window.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text);
    }

    private static String clip() {
        Context app = RuntimeEnvironment.getApplication();
        // Returns the text of the primary clip's first item.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static SharedPreferences prefs() {
        // The same preferences file the app reads the token and isFirst from.
        return RuntimeEnvironment.getApplication().getSharedPreferences("DRIVER_APP", Context.MODE_PRIVATE);
    }

    private void login(String tel) throws Exception {
        token = logIn(tel);
    }

    private String apiAsUser(String path) throws Exception {
        // Adds the token with "&" when a query exists and "?" otherwise, e.g. "signup?id=3"
        // becomes "signup?id=3&token=…".
        return api(path + (path.contains("?") ? "&" : "?") + "token=" + token);
    }
}
