/*
 * Drives the app's own start path under Robolectric. It builds the splash activity, lets one
 * second of main-looper time pass, and follows the intent the splash started into MainActivity. It
 * then waits until the main screen has filled in, and prints its visible texts together with any
 * dialog that is still showing.
 */
package com.lanmera.parttime;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.lanmera.parttime.activity.MainActivity;
import com.lanmera.parttime.activity.WelcomeActivity;

/** The start command (README): not a test; launches the app from its launcher and prints what the screen shows. */
public class AppLauncher extends AppTestBase {
    @Test
    public void launch() {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        System.out.println("== " + welcome.get().getClass().getSimpleName() + ": " + screenTexts(welcome.get()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(welcome.get()).getNextStartedActivity();
        // Both conditions are needed: the splash must have started another activity and also
        // finished itself, otherwise the run stops here.
        if (next == null || !welcome.get().isFinishing()) throw new AssertionError("the splash did not hand on");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Waits, within waitFor's ten-second limit, until some visible text contains 元, which the
        // run takes as the sign that the main screen has been filled in.
        waitFor(() -> screenTexts(main).stream().anyMatch(t -> t.contains("元")));
        System.out.println("== " + main.getClass().getSimpleName() + ":");
        for (String text : screenTexts(main)) System.out.println("   " + text);
        // getShownDialogs also lists dialogs that were shown earlier and since dismissed, so only
        // the ones still showing are printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            List<String> texts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), texts);
            if (dialog.isShowing()) System.out.println("== dialog on top: " + texts);
        }
    }
}
