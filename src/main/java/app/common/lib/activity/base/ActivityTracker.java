/*
 * Keeps one process-wide list of live activities, in creation order. After the tracker is
 * registered with Application.registerActivityLifecycleCallbacks, each created activity is
 * appended and removed again when it is destroyed. Every other lifecycle event is ignored.
 */
package app.common.lib.activity.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录应用内存活的页面（页面栈）：创建时入栈，销毁时出栈
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static ActivityTracker instance;

    private final List<Activity> activities = new ArrayList<>();

    private ActivityTracker() {
    }

    /**
     * Creates the single instance lazily, and synchronized stops two threads calling at once from
     * creating two trackers.
     */
    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Activity does not override equals, so only this exact instance is removed, and removing
        // an activity that was never added does nothing.
        activities.remove(activity);
    }
}
