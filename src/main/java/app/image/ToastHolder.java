package app.image;

import android.widget.Toast;

/**
 * 共用的Toast实例
 */
public final class ToastHolder {
    public static Toast toast;
}
