/*
 * Robolectric tests for start-up: application set-up, the splash delay, the first-run privacy
 * dialog and phone-state permission request, bottom-navigation tabs and exiting by double back.
 * Robolectric doesn't launch activities, so a test reads the next started intent from the shadow
 * and builds the following activity itself. The stored consent lives in the "isFirst" preference.
 * agreed() writes it so a test can skip the dialog, and firstRunAgree checks that agreeing writes
 * it too.
 */
package com.lanmera.parttime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bytedance.applog.AppLog;
import com.lanmera.parttime.activity.AgentWebActivity;
import com.lanmera.parttime.activity.MainActivity;
import com.lanmera.parttime.activity.MyApplication;
import com.lanmera.parttime.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.core.base.fragment.BaseTabFragment;
import app.image.PrefsHelper;
import app.mine.HomeFragment;
import app.mine.MessageFragment;
import app.mine.MineFragment;
import app.mine.SelectedJobFragment;

/** Start, first-run consent, tabs and back. */
public class StartTest extends AppTestBase {

    private static MainActivity startMain() {
        // setup() runs create, start and resume, so by return the privacy dialog, if any, is
        // already showing.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static DialogFragment privacy(MainActivity main) {
        // Returns null once the dialog fragment has been dismissed, which the tests use as "no
        // dialog".
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PrivacyConfirm1");
    }

    private static void agreed() {
        // commit rather than apply, so the flag is stored before the next MainActivity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("DRIVER_APP", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirst", false).commit();
    }

    /** The application sets itself up; the splash hands on to MainActivity (home tab) after 1 s. */
    @Test
    public void splashOpensMainOnHomeTab() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertNotNull(PrefsHelper.prefs);
        assertNotNull(AppLog.getInitConfig());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertSame(welcome, MyApplication.currentActivity);
        assertTrue(screenTexts(welcome).contains("兼职"));
        // Idling 900 ms then 100 ms brackets the 1 s delay: nothing is started at 900 ms, and
        // MainActivity is started by 1000 ms.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertNull(Shadows.shadowOf(welcome).peekNextStartedActivity());
        assertFalse(welcome.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = Shadows.shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(home instanceof HomeFragment);
        assertTrue(home.isVisible());
        // Waits for the home list's data, recognised by a text containing the price unit.
        waitFor(() -> screenTexts(main).stream().anyMatch(t -> t.contains("元")));
    }

    /** First start shows the privacy dialog; its links open the pages; 同意 stores it, closes, asks the permission. */
    @Test
    public void firstRunAgree() {
        MainActivity main = startMain();
        DialogFragment fragment = privacy(main);
        assertNotNull(fragment);
        Dialog dialog = fragment.getDialog();
        assertTrue(dialog.isShowing());

        click(dialog.findViewById(R.id.cons_watch_user_agreement));
        Intent page = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/yonghuxieyi.html", page.getStringExtra("url"));
        click(dialog.findViewById(R.id.cons_watch_privacy_policy));
        assertEquals("file:///android_asset/yinsixieyi.html", Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        click(dialog.findViewById(R.id.btn_agree));
        // 300 ms lets the dialog's dismissal run before its state is checked.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
        assertNull(privacy(main));
        assertFalse(main.isFinishing());
        assertEquals(Manifest.permission.READ_PHONE_STATE, Shadows.shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(false, PrefsHelper.prefs.getBoolean("isFirst", true));

        // the next start: no dialog, the permission is asked while it is not granted, and not once granted
        MainActivity again = startMain();
        assertNull(privacy(again));
        assertEquals(Manifest.permission.READ_PHONE_STATE, Shadows.shadowOf(again).getLastRequestedPermission().requestedPermissions[0]);
        // Once the permission is granted on the application shadow, the next start makes no
        // request, so the last requested permission is null.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity granted = startMain();
        assertNull(privacy(granted));
        assertNull(Shadows.shadowOf(granted).getLastRequestedPermission());
    }

    /** 不同意 closes the app and stores nothing, so the dialog comes again; back cancels it. */
    @Test
    public void firstRunDisagree() {
        MainActivity main = startMain();
        // Disagreeing finishes the activity without writing isFirst, so the next start shows the
        // dialog again.
        click(privacy(main).getDialog().findViewById(R.id.btn_disagree));
        assertTrue(main.isFinishing());
        assertNull(Shadows.shadowOf(main).getLastRequestedPermission());
        MainActivity next = startMain();
        Dialog dialog = privacy(next).getDialog();
        // Only the key-up of back is sent, and it cancels the dialog without finishing the
        // activity.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)); // back cancels it
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
        assertFalse(next.isFinishing());
    }

    /** The bottom navigation switches the four tabs, each fragment made once; back twice within 2 s exits. */
    @Test
    public void tabsAndBack() {
        agreed();
        MainActivity main = startMain();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The home tab is left out because it is shown at start; it is clicked separately
        // afterwards.
        int[] items = {R.id.action_find, R.id.action_messages, R.id.action_myprofile};
        Class<?>[] kinds = {SelectedJobFragment.class, MessageFragment.class, MineFragment.class};
        for (int i = 0; i < items.length; i++) {
            click(main.findViewById(items[i]));
            Fragment shown = visible(main);
            assertTrue(kinds[i].isInstance(shown));
            assertTrue(home.isHidden());
        }
        click(main.findViewById(R.id.action_home));
        assertSame(home, visible(main));
        click(main.findViewById(R.id.action_find));
        Fragment selected = visible(main);
        click(main.findViewById(R.id.action_myprofile));
        click(main.findViewById(R.id.action_find));
        // Returning to a tab shows the same instance, so fragments are reused, not recreated.
        assertSame(selected, visible(main));
        // Exactly four tab fragments exist after all the switching, one for each tab.
        assertEquals(4, main.getSupportFragmentManager().getFragments().stream().filter(x -> x instanceof BaseTabFragment).count());

        main.onBackPressed();
        assertEquals("再次点击返回按钮退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // No clock time passes between the two presses, so the second one falls inside the 2 s
        // window and finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static Fragment visible(MainActivity main) {
        Fragment found = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseTabFragment && fragment.isVisible()) {
                // Fails if more than one tab fragment is visible; the method returns null when
                // none is.
                assertNull("one tab at a time", found);
                found = fragment;
            }
        }
        return found;
    }
}
