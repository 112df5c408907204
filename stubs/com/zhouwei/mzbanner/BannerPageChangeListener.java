/**
 * Stand-in for MZBannerView's page change listener (not served; in the library an unnamed listener inside
 * MZBannerView.setPages, which HomeFragment carries inlined): keeps the banner's current item, marks the
 * selected indicator, and holds the autoplay while the user drags.
 */
package com.zhouwei.mzbanner;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

public class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    public final MZBannerView banner;
    private boolean resumeAfterDrag;

    public BannerPageChangeListener(MZBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        banner.mCurrentItem = position;
        int size = banner.mIndicators.size();
        for (int index = 0; index < size; index++) {
            ImageView indicator = banner.mIndicators.get(index);
            indicator.setImageResource(index == position % size ? banner.mIndicatorRes[1] : banner.mIndicatorRes[0]);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING && banner.isPlaying()) {
            banner.pause();
            resumeAfterDrag = true;
        } else if (state == ViewPager.SCROLL_STATE_IDLE && resumeAfterDrag) {
            resumeAfterDrag = false;
            banner.start();
        }
    }
}
