/*
 * Shows messages through one shared Toast, made lazily from the application context, so each new
 * text replaces the last.
 */
package app.image;

import android.content.Context;
import android.widget.Toast;

/**
 * 共用的Toast实例
 */
public final class ToastHolder {
    public static Toast toast;

    public static void show(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
        toast.setText(msg);
        toast.show();
    }
}
