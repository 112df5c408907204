/*
 * Maps bottom-navigation selections to tab indices on MainActivity: home 0, find 1, messages 2,
 * profile 3.
 */
package app.base;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanmera.parttime.R;
import com.lanmera.parttime.activity.MainActivity;

public final class MainNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public MainNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // A null item throws through checkParameterIsNotNull before any id lookup.
        if (item == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(item, "item");
            throw null;
        }
        switch (item.getItemId()) {
            case R.id.action_find:
                activity.showTab(1);
                break;
            case R.id.action_home:
                activity.showTab(0);
                break;
            case R.id.action_messages:
                activity.showTab(2);
                break;
            case R.id.action_myprofile:
                activity.showTab(3);
                break;
        }
        // Returning true for every item, including ids with no case, tells the view to show the
        // item as selected even when no tab changes.
        return true;
    }
}
