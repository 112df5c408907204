/** Stand-in for MZBannerView's Y-scale page transformer (not served): side pages shrink in height. */
package com.zhouwei.mzbanner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ScaleYTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        float distance = Math.min(Math.abs(position), 1f);
        page.setScaleY(1f - (1f - MIN_SCALE) * distance);
    }
}
