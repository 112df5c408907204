/*
 * Drives the home tab. initView builds a three-image banner by setting the banner view's fields
 * directly, then wires the refresh layout and the five tiles. initData attaches the job list
 * adapter, shows a loading dialog and asks HomePresenter for data; the presenter answers through
 * showHomePartTimeData, which closes the dialog and the refresh, then fills or empties the list.
 * initData loads only once initView has created the presenter. Views come from findCachedView, a
 * lazily filled id-to-view map that is cleared in onDestroyView, and tile and item clicks open
 * other screens from the current activity.
 */
package app.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.util.DialogUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.lanmera.parttime.R;
import com.lanmera.parttime.activity.HomeCommonListActivity;
import com.lanmera.parttime.activity.MyApplication;
import com.lanmera.parttime.activity.PartTimeDetailsActivity;
import com.lanmera.parttime.activity.SearchActivity;
import com.lanmera.parttime.bean.ResultForGetHomePartTimeData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.BannerPageChangeListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.transformer.CoverModeTransformer;
import com.zhouwei.mzbanner.transformer.ScaleYTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.callbacks.ItemClickListener;
import app.adapter.HomePartTimeAdapter;
import app.presenter.HomePresenter;
import app.view.HomePartTimeView;
import app.core.base.fragment.BaseTabFragment;
import app.image.LoadState;
import app.image.ToastHolder;

/**
 * 首页
 */
public final class HomeFragment extends BaseTabFragment implements HomePartTimeView, OnRefreshLoadMoreListener, ItemClickListener {

    /**
     * Created in initData with this fragment as its item click listener; showHomePartTimeData
     * null-checks it before it replaces or clears its data.
     */
    public HomePartTimeAdapter adapter;

    /**
     * Created in initView; onDestroy clears its view field so the presenter stops pointing at this
     * fragment.
     */
    public HomePresenter presenter;

    /**
     * Id-to-view map that findCachedView fills lazily and onDestroyView clears, so a recreated
     * view hierarchy is looked up afresh instead of returning views from the old one.
     */
    public HashMap viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Satisfies the view interface with the fragment's context, which is null while the fragment
     * is not attached.
     */
    @Override
    public Context getContext2() {
        return getContext();
    }

    @Override
    public void initView() {
        // The presenter gets this fragment both in its constructor and through its view field, and
        // onDestroy later clears that field.
        presenter = new HomePresenter(this);
        presenter.view = this;
        // The banner images are three local mipmap resources, so the fewer-than-three branch below
        // is not taken here.
        List<Integer> banner = new ArrayList<>();
        banner.add(R.mipmap.banner_1);
        banner.add(R.mipmap.banner_2);
        banner.add(R.mipmap.banner_3);
        MZBannerView bannerView = (MZBannerView) findCachedView(R.id.banner);
        BannerCreator creator = BannerCreator.instance;
        //设置轮播图数据并初始化指示器
        bannerView.mDatas = banner;
        // The banner is paused while its pager is rebuilt; onResume calls start on it again.
        bannerView.pause();
        int size = banner.size();
        int startItem = 0;
        // With fewer than three images the MZ effect is switched off, the pager's margins are
        // zeroed and children are clipped, so pages draw only inside the pager's bounds.
        if (size < 3) {
            bannerView.mIsOpenMZEffect = false;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bannerView.mViewPager.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            bannerView.mViewPager.setLayoutParams(layoutParams);
            bannerView.setClipChildren(true);
            bannerView.mViewPager.setClipChildren(true);
        }
        // The transformer depends on mIsMiddlePageCover: CoverModeTransformer with reverse drawing
        // order (true), or otherwise ScaleYTransformer with normal drawing order.
        if (bannerView.mIsOpenMZEffect) {
            if (bannerView.mIsMiddlePageCover) {
                ViewPager viewPager = bannerView.mViewPager;
                viewPager.setPageTransformer(true, new CoverModeTransformer(viewPager));
            } else {
                bannerView.mViewPager.setPageTransformer(false, new ScaleYTransformer());
            }
        }
        // Old indicators are removed from both the container and the list first, so a repeated
        // call doesn't duplicate them; the two must stay in step, because each new indicator is
        // added to both.
        bannerView.mIndicatorContainer.removeAllViews();
        bannerView.mIndicators.clear();
        for (int index = 0; index < bannerView.mDatas.size(); index++) {
            ImageView indicator = new ImageView(bannerView.getContext());
            int align = bannerView.mIndicatorAlign;
            // Every indicator has 6 px of padding on each side. When mIndicatorAlign is 0 the
            // first indicator also gets mIndicatorPaddingLeft, plus mMZModePadding if the MZ
            // effect is on; when it is 2 the last indicator gets the matching right padding.
            // Example: left padding 10 and mode padding 20 with the effect on give the first
            // indicator a left padding of 36.
            if (align == 0) {
                if (index == 0) {
                    indicator.setPadding((bannerView.mIsOpenMZEffect ? bannerView.mIndicatorPaddingLeft + bannerView.mMZModePadding : bannerView.mIndicatorPaddingLeft) + 6, 0, 6, 0);
                } else {
                    indicator.setPadding(6, 0, 6, 0);
                }
            } else if (align == 2) {
                if (index == bannerView.mDatas.size() - 1) {
                    indicator.setPadding(6, 0, (bannerView.mIsOpenMZEffect ? bannerView.mMZModePadding + bannerView.mIndicatorPaddingRight : bannerView.mIndicatorPaddingRight) + 6, 0);
                } else {
                    indicator.setPadding(6, 0, 6, 0);
                }
            } else {
                indicator.setPadding(6, 0, 6, 0);
            }
            // The indicator at mCurrentItem modulo the image count is the selected one and uses
            // mIndicatorRes[1]; all others use mIndicatorRes[0]. With mCurrentItem 4 and three
            // images, index 1 is selected.
            if (index == bannerView.mCurrentItem % bannerView.mDatas.size()) {
                indicator.setImageResource(bannerView.mIndicatorRes[1]);
            } else {
                indicator.setImageResource(bannerView.mIndicatorRes[0]);
            }
            bannerView.mIndicators.add(indicator);
            bannerView.mIndicatorContainer.addView(indicator);
        }
        // The new pager adapter wraps the images and BannerCreator, which makes one BannerHolder
        // per page; mIsCanLoop is passed through as its looping flag.
        MZBannerView.MZPagerAdapter pagerAdapter = new MZBannerView.MZPagerAdapter<>(banner, creator, bannerView.mIsCanLoop);
        bannerView.mAdapter = pagerAdapter;
        (pagerAdapter.mViewPager = bannerView.mViewPager).setAdapter(pagerAdapter);
        pagerAdapter.mViewPager.getAdapter().notifyDataSetChanged();
        // With looping on, the start item is a multiple of the real count so it lines up with the
        // first image. For three images, 3 * 500 / 2 = 750 and 750 % 3 is 0, so the loop adds
        // nothing and the pager opens at item 750. Without looping, or with no images, it starts
        // at 0.
        if (pagerAdapter.canLoop && pagerAdapter.getRealCount() != 0) {
            startItem = pagerAdapter.getRealCount() * 500 / 2;
            while (startItem % pagerAdapter.getRealCount() != 0) {
                startItem++;
            }
        }
        pagerAdapter.mViewPager.setCurrentItem(startItem);
        // The replacement adapter takes over the click listener set on the banner view, so page
        // clicks still reach it.
        bannerView.mAdapter.mPageClickListener = bannerView.mBannerPageClickListener;
        // Existing listeners are cleared before one BannerPageChangeListener is added, so running
        // initView again leaves exactly one.
        bannerView.mViewPager.clearOnPageChangeListeners();
        bannerView.mViewPager.addOnPageChangeListener(new BannerPageChangeListener(bannerView));
        ((SmartRefreshLayout) findCachedView(R.id.refreshLayout)).setOnRefreshLoadMoreListener(this);
        ((LinearLayout) findCachedView(R.id.lin_1)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R.id.lin_2)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R.id.lin_3)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R.id.lin_4)).setOnClickListener(this);
        ((LinearLayout) findCachedView(R.id.lin_search)).setOnClickListener(this);
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onFirstVisible() {
    }

    @Override
    public void initData() {
        // The list is set up here rather than in initView. The loading dialog opened on the
        // current activity is closed again in showHomePartTimeData.
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Context context = getContext();
        // getContext is null once the fragment is detached, so this fails fast with a
        // NullPointerException instead of building an adapter without a context.
        if (context == null) {
            throw new NullPointerException();
        }
        adapter = new HomePartTimeAdapter(context);
        adapter.itemClickListener = this;
        recyclerView.setAdapter(adapter);
        DialogUtils.showDialog(MyApplication.getCurrentActivity(), LoadState.Loading, "请稍后");
        // Loads only if initView has already created the presenter.
        if (presenter != null) {
            presenter.loadHomeData();
        }
    }

    @Override
    public void showHomePartTimeData(ResultForGetHomePartTimeData data) {
        // Closes the loading dialog and the pull-to-refresh indicator first, for both the first
        // load and later refreshes.
        DialogUtils.dismissDialog(LoadState.Loading);
        ((SmartRefreshLayout) findCachedView(R.id.refreshLayout)).finishRefresh();//关闭刷新
        // Three inputs behave differently here. Null data shows the no-data toast and keeps the
        // old rows. A non-null but empty list shows the toast and clears the rows. A null list
        // skips the toast and falls to the else branch, which clears the rows.
        if (data == null || (data.getData() != null && data.getData().size() == 0)) {
            Context context = getContext();
            if (context == null) {
                throw new NullPointerException();
            }
            //复用同一个 Toast
            if (ToastHolder.toast == null) {
                // The shared toast is created once from the application context, so it does not
                // hold this fragment's context; its text is set just below, and later calls reuse
                // it instead of making a new one.
                ToastHolder.toast = Toast.makeText(context.getApplicationContext(), "12", Toast.LENGTH_SHORT);
            }
            if (ToastHolder.toast != null) {
                ToastHolder.toast.setText("暂时没有数据");
            }
            if (ToastHolder.toast != null) {
                ToastHolder.toast.show();
            }
            if (data != null && adapter != null) { adapter.data.clear(); adapter.notifyDataSetChanged(); }
        } else {
            if (adapter != null) {
                List<ResultForGetHomePartTimeData.DataBean> list = data.getData();
                if (list == null) {
                    adapter.data.clear();
                } else {
                    // Assigns the list returned by getData directly instead of copying it into the
                    // adapter's existing list.
                    adapter.data = list;
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh reruns the full load; showHomePartTimeData ends the refresh animation when the
        // result arrives.
        if (presenter != null) {
            presenter.loadHomeData();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // There is no paging, so load-more is finished at once without a request.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refreshLayout;
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * The banner pauses together with the fragment and is started again in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((MZBannerView) findCachedView(R.id.banner)).pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MZBannerView) findCachedView(R.id.banner)).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.view = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * The category last chosen in onViewClick, sent as the transTag extra. It starts empty and is
     * kept between clicks.
     */
    public String category = "";

    @Override
    public void onViewClick(View v) {
        // A null view gives a null id, which matches none of the tiles.
        Integer viewId = v != null ? Integer.valueOf(v.getId()) : null;
        if (viewId != null && viewId.intValue() == R.id.lin_search) {
            Intent searchIntent = new Intent(MyApplication.getCurrentActivity(), SearchActivity.class);
            MyApplication.getCurrentActivity().startActivity(searchIntent);
            return;
        }
        // The nested checks map lin_1 to high_salary, lin_2 to same_day, lin_3 to rapidly and
        // lin_4 to at_home. Any other id, or a null view, leaves category at its previous value
        // and still opens the list screen.
        if (viewId == null || viewId.intValue() != R.id.lin_1) {
            if (viewId == null || viewId.intValue() != R.id.lin_2) {
                if (viewId == null || viewId.intValue() != R.id.lin_3) {
                    if (viewId != null && viewId.intValue() == R.id.lin_4) {
                        category = "at_home";
                    }
                } else {
                    category = "rapidly";
                }
            } else {
                category = "same_day";
            }
        } else {
            category = "high_salary";
        }
        Intent commonIntent = new Intent(MyApplication.getCurrentActivity(), HomeCommonListActivity.class);
        commonIntent.putExtra("transTag", category);
        MyApplication.getCurrentActivity().startActivity(commonIntent);
    }

    @Override
    public <T> void onItemClick(T data) {
        // Only an Integer payload is taken as a job id and passed as the id extra to the details
        // screen; any other payload type is ignored.
        if (data instanceof Integer) {
            Intent detailIntent = new Intent(MyApplication.getCurrentActivity(), PartTimeDetailsActivity.class);
            detailIntent.putExtra("id", ((Integer) data).intValue());
            MyApplication.getCurrentActivity().startActivity(detailIntent);
        }
    }

    /**
     * Returns null, so no custom animation is supplied.
     */
    @Override
    public Animation createAnimation(boolean enter) {
        return null;
    }

    /**
     * Checks viewCache first and falls back to findViewById on the fragment's root, storing what
     * it finds. It returns null without caching when the fragment has no view. A null lookup
     * result is stored, but because get then returns null, the next call searches again.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
