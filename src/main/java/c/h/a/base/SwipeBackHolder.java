/*
 * Bundles an activity with a swipe-back layout; the constructor sets only the activity, so the
 * layout starts as null.
 */
package c.h.a.base;

import android.app.Activity;

import com.zenvevo.allbaselib.activity.swipback.SwipeBackLayout;

public class SwipeBackHolder {
    public Activity activity;
    public SwipeBackLayout swipeBackLayout;

    public SwipeBackHolder(Activity activity) {
        this.activity = activity;
    }

}
