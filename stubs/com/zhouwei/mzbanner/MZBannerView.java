/**
 * Stand-in for MZBannerView (com.zhouwei.mzbanner, not served): a ViewPager banner with an indicator row, built
 * in code. HomeFragment carries an inlined copy of the library's setPages() and so reads and writes the fields
 * directly under their obfuscated names: b pager, c adapter, d data, f current item, j MZ effect (neighbour pages
 * show at the sides), k loop, w middle page covers its neighbours, l indicator row, m indicators, n indicator
 * drawables {normal, selected}, o / p indicator padding left / right, s MZ side margin, t indicator alignment
 * (0 left, 1 centre, 2 right), v page click listener. b() pauses and d() starts the autoplay (next page every
 * {@link #DELAY_MILLIS} ms).
 */
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import c.m.a.c.a_2;
import c.m.a.c.b_2;

public class MZBannerView extends RelativeLayout {

    public static final long DELAY_MILLIS = 3000L;
    /** A looping adapter repeats the data this many times (HomeFragment starts in the middle: l() * 500 / 2). */
    public static final int LOOP_FACTOR = 500;

    public interface PageClickListener {
        void onPageClick(View view, int position);
    }

    public ViewPager b;
    public d_2<?> c;
    public List<?> d = new ArrayList<>();
    public int f;
    public boolean j = true;
    public boolean k = true;
    public boolean w = true;
    public LinearLayout l;
    public List<ImageView> m = new ArrayList<>();
    public int[] n = new int[]{android.R.drawable.presence_invisible, android.R.drawable.presence_online};
    public int o;
    public int p;
    public int s;
    public int t = 1;
    public PageClickListener v;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playing;
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            if (c != null && c.getCount() > 1) {
                int next = b.getCurrentItem() + 1;
                if (next >= c.getCount()) {
                    b.setCurrentItem(0, false);
                } else {
                    b.setCurrentItem(next);
                }
            }
            handler.postDelayed(this, DELAY_MILLIS);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        s = Math.round(30 * density);
        o = p = Math.round(10 * density);

        b = new ViewPager(context);
        b.setId(View.generateViewId());
        b.setOffscreenPageLimit(3);
        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (j) {
            // neighbour pages show in the side margins
            pagerParams.setMargins(s, 0, s, 0);
            setClipChildren(false);
            b.setClipChildren(false);
        }
        addView(b, pagerParams);

        l = new LinearLayout(context);
        l.setOrientation(LinearLayout.HORIZONTAL);
        l.setGravity((t == 0 ? Gravity.START : t == 2 ? Gravity.END : Gravity.CENTER_HORIZONTAL)
                | Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rowParams.bottomMargin = Math.round(8 * density);
        addView(l, rowParams);
    }

    /** Pauses the autoplay. */
    public void b() {
        playing = false;
        handler.removeCallbacks(nextPage);
    }

    /** Starts (or restarts) the autoplay. */
    public void d() {
        playing = true;
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, DELAY_MILLIS);
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            d();
        }
    }

    /**
     * The banner's pager adapter: e the pager it is set on, f loop, g page click listener. A looping adapter
     * repeats the data {@link #LOOP_FACTOR} times; l() is the real item count.
     */
    public static class d_2<T> extends PagerAdapter {

        public final List<T> data;
        public final a_2<?> creator;
        public ViewPager e;
        public boolean f;
        public PageClickListener g;

        public d_2(List<T> data, a_2<?> creator, boolean canLoop) {
            this.data = data != null ? data : new ArrayList<T>();
            this.creator = creator;
            this.f = canLoop;
        }

        /** Real (not repeated) item count. */
        public int l() {
            return data.size();
        }

        @Override
        public int getCount() {
            return f ? l() * LOOP_FACTOR : l();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int realPosition = position % l();
            b_2<T> holder = (b_2<T>) creator.a();
            Context context = container.getContext();
            View view = holder.a(context);
            holder.b(context, realPosition, data.get(realPosition));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
