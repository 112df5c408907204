/*
 * Gives every page of a ViewPager the same window insets, rather than letting the first child that
 * consumes them starve the rest. A new child page triggers a fresh insets pass so it receives them
 * too.
 */
package com.zenvevo.allbaselib.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import androidx.viewpager.widget.ViewPager;

public class WindowInsetsViewPager extends ViewPager {

    public WindowInsetsViewPager(Context context) {
        this(context, null);
    }

    public WindowInsetsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                requestApplyInsets();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }


    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        if (!insets.isConsumed()) {
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                // Each child gets its own copy, so one child consuming insets leaves its siblings
                // unaffected.
                WindowInsets insetsCopy = new WindowInsets(insets);
                getChildAt(i).dispatchApplyWindowInsets(insetsCopy);
            }
        }
        // The original insets go back unchanged, so the parent never sees them as consumed here.
        return insets;
    }
}
