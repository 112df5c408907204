/**
 * Stand-in for MZBannerView's page holder (not served), under the obfuscated name the code uses: a(context)
 * creates the page view, b(context, position, data) binds one item to it.
 */
package c.m.a.c;

import android.content.Context;
import android.view.View;

public interface b_2<T> {
    View a(Context context);

    void b(Context context, int position, T data);
}
