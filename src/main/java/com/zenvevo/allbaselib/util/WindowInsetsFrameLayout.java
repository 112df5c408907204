/*
 * A FrameLayout that gives each child its own copy of the window insets, rather than stopping once
 * a child consumes them. Adding a child requests a fresh insets pass, so children added after
 * layout still get insets.
 */
package com.zenvevo.allbaselib.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public class WindowInsetsFrameLayout extends FrameLayout {
    public WindowInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        this.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Without this request, a late child would get no insets until the next pass.
                WindowInsetsFrameLayout.this.requestApplyInsets();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                // Nothing to do
            }
        });
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        // Insets that were already consumed are passed to no child.
        if (!insets.isConsumed()) {
            int count = this.getChildCount();

            for (int i = 0; i < count; i++) {
                // Each child gets a fresh copy, so a child consuming its insets does not hide them
                // from its siblings.
                WindowInsets childInsets = new WindowInsets(insets);
                this.getChildAt(i).dispatchApplyWindowInsets(childInsets);
            }
        }
        // The original insets object is returned unconsumed, whatever the children did.
        return insets;
    }

}
