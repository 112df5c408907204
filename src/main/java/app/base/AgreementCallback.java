/*
 * Handles the two answers of the privacy dialog shown over MainActivity. Disagreeing finishes the
 * activity. Agreeing creates the shared preferences helper if needed, stores false under isFirst,
 * dismisses the dialog through the router, and then asks for the phone-state permission if it is
 * not yet granted.
 */
package app.base;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import c.h.a.dimming.MainRouter;
import app.image.PrefsHelper;
import app.mine.PrivacyDialog;

import com.lanmera.parttime.activity.MainActivity;

public final class AgreementCallback implements PrivacyDialog.ConfirmListener {
    public final MainActivity activity;
    public final MainRouter navigator;

    public AgreementCallback(MainActivity activity, MainRouter navigator) {
        this.activity = activity;
        this.navigator = navigator;
    }

    @Override
    public void onDisagree() {
        // Finishing the activity is the only response to disagreeing; nothing is stored, so the
        // isFirst value is left unchanged.
        activity.finish();
    }

    @Override
    public void onAgree() {
        Context context = this.activity;
        SharedPreferences.Editor editor = null;
        PrefsHelper prefs = null;
        // On first use this builds the PrefsHelper singleton on the DRIVER_APP preferences file
        // (mode 0 is MODE_PRIVATE), keeping the preferences and one editor in static fields that
        // later calls reuse.
        if (context != null) {
            // Lazily create the shared preferences helper
            if (PrefsHelper.instance == null) {
                PrefsHelper.instance = new PrefsHelper(null);
                SharedPreferences sharedPreferences = context.getSharedPreferences("DRIVER_APP", 0);
                PrefsHelper.prefs = sharedPreferences;
                // If getSharedPreferences returned null, the editor stays null.
                PrefsHelper.editor = sharedPreferences != null ? sharedPreferences.edit() : editor;
            }
            prefs = PrefsHelper.instance;
        }
        if (prefs != null) {
            prefs.put("isFirst", Boolean.FALSE);
        }
        // The dialog is dismissed before the permission check, so the system permission prompt, if
        // shown, comes after it.
        navigator.dismissDialog();
        // The request is made only when the permission is missing; it uses request code 0, and the
        // answer arrives in the activity's onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
        }
    }
}
