/**
 * Stand-in for MZBannerView's page change listener (not served), under the obfuscated name HomeFragment uses:
 * keeps the banner's current item (f), marks the selected indicator, and holds the autoplay while the user drags.
 */
package c.m.a;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.MZBannerView;

public class a_2 implements ViewPager.OnPageChangeListener {

    public final MZBannerView banner;
    private boolean resumeAfterDrag;

    public a_2(MZBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        banner.f = position;
        int size = banner.m.size();
        for (int index = 0; index < size; index++) {
            ImageView indicator = banner.m.get(index);
            indicator.setImageResource(index == position % size ? banner.n[1] : banner.n[0]);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING && banner.isPlaying()) {
            banner.b();
            resumeAfterDrag = true;
        } else if (state == ViewPager.SCROLL_STATE_IDLE && resumeAfterDrag) {
            resumeAfterDrag = false;
            banner.d();
        }
    }
}
