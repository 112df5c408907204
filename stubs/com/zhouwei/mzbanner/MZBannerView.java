/**
 * Stand-in for MZBannerView (com.zhouwei.mzbanner, not served): a ViewPager banner with an indicator row, built
 * in code. HomeFragment carries an inlined copy of the library's setPages() and so reads and writes the fields
 * directly: mIsOpenMZEffect (neighbour pages show at the sides), mIsMiddlePageCover (the middle page covers its
 * neighbours), mIndicatorRes {normal, selected}, mMZModePadding (side margin), mIndicatorAlign (0 left, 1 centre,
 * 2 right). pause() pauses and start() starts the autoplay (next page every {@link #DELAY_MILLIS} ms).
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

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class MZBannerView extends RelativeLayout {

    public static final long DELAY_MILLIS = 3000L;
    /** A looping adapter repeats the data this many times (HomeFragment starts in the middle: count * 500 / 2). */
    public static final int LOOP_FACTOR = 500;

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    public ViewPager mViewPager;
    public MZPagerAdapter<?> mAdapter;
    public List<?> mDatas = new ArrayList<>();
    public int mCurrentItem;
    public boolean mIsOpenMZEffect = true;
    public boolean mIsCanLoop = true;
    public boolean mIsMiddlePageCover = true;
    public LinearLayout mIndicatorContainer;
    public List<ImageView> mIndicators = new ArrayList<>();
    public int[] mIndicatorRes = new int[]{android.R.drawable.presence_invisible, android.R.drawable.presence_online};
    public int mIndicatorPaddingLeft;
    public int mIndicatorPaddingRight;
    public int mMZModePadding;
    public int mIndicatorAlign = 1;
    public BannerPageClickListener mBannerPageClickListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playing;
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            if (mAdapter != null && mAdapter.getCount() > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                if (next >= mAdapter.getCount()) {
                    mViewPager.setCurrentItem(0, false);
                } else {
                    mViewPager.setCurrentItem(next);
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
        mMZModePadding = Math.round(30 * density);
        mIndicatorPaddingLeft = mIndicatorPaddingRight = Math.round(10 * density);

        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        mViewPager.setOffscreenPageLimit(3);
        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mIsOpenMZEffect) {
            // neighbour pages show in the side margins
            pagerParams.setMargins(mMZModePadding, 0, mMZModePadding, 0);
            setClipChildren(false);
            mViewPager.setClipChildren(false);
        }
        addView(mViewPager, pagerParams);

        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer.setGravity((mIndicatorAlign == 0 ? Gravity.START
                : mIndicatorAlign == 2 ? Gravity.END : Gravity.CENTER_HORIZONTAL) | Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rowParams.bottomMargin = Math.round(8 * density);
        addView(mIndicatorContainer, rowParams);
    }

    /** Pauses the autoplay. */
    public void pause() {
        playing = false;
        handler.removeCallbacks(nextPage);
    }

    /** Starts (or restarts) the autoplay. */
    public void start() {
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
            start();
        }
    }

    /**
     * The banner's pager adapter: mViewPager is the pager it is set on. A looping adapter repeats the data
     * {@link #LOOP_FACTOR} times; getRealCount() is the real item count.
     */
    public static class MZPagerAdapter<T> extends PagerAdapter {

        public final List<T> mDatas;
        public final MZHolderCreator<?> mMZHolderCreator;
        public ViewPager mViewPager;
        public boolean canLoop;
        public BannerPageClickListener mPageClickListener;

        public MZPagerAdapter(List<T> data, MZHolderCreator<?> creator, boolean canLoop) {
            this.mDatas = data != null ? data : new ArrayList<T>();
            this.mMZHolderCreator = creator;
            this.canLoop = canLoop;
        }

        /** Real (not repeated) item count. */
        public int getRealCount() {
            return mDatas.size();
        }

        @Override
        public int getCount() {
            return canLoop ? getRealCount() * LOOP_FACTOR : getRealCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int realPosition = position % getRealCount();
            MZViewHolder<T> holder = (MZViewHolder<T>) mMZHolderCreator.createViewHolder();
            Context context = container.getContext();
            View view = holder.createView(context);
            holder.onBind(context, realPosition, mDatas.get(realPosition));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
