/**
 * Stand-in for MZBannerView's cover page transformer (not served): side pages shrink, slide towards the middle
 * by a share of the pager's width and sit below the middle page.
 */
package com.zhouwei.mzbanner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class CoverModeTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.9f;
    public static final float COVER_SHARE = 0.1f;

    public final ViewPager viewPager;

    public CoverModeTransformer(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float distance = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        float pull = viewPager.getMeasuredWidth() * COVER_SHARE;
        page.setTranslationX(-Math.signum(position) * distance * pull);
        page.setTranslationZ(-distance);
    }
}
