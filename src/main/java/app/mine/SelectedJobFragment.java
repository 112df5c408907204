/*
 * Drives the featured jobs tab. initView sets the title, creates FindDataPresenter, attaches a
 * CrossRollAdapter, wires the refresh layout and hides the close button; initData then asks the
 * presenter to load. Results return through showFindData, which ends both refresh and load-more,
 * then shows the cross_roll list or a no-data toast. A refresh reloads everything, load-more ends
 * at once, and an Integer item click opens the job details screen. Views come from findCachedView,
 * whose map is cleared in onDestroyView.
 */
package app.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.lanmera.parttime.R;
import com.lanmera.parttime.activity.MyApplication;
import com.lanmera.parttime.activity.PartTimeDetailsActivity;
import com.lanmera.parttime.bean.ResultForFindData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import app.callbacks.ItemClickListener;
import app.adapter.CrossRollAdapter;
import app.presenter.FindDataPresenter;
import app.view.FindDataView;
import app.core.base.fragment.BaseTabFragment;
import app.image.ToastHolder;

/**
 * 精选兼职
 */
public final class SelectedJobFragment extends BaseTabFragment implements FindDataView, OnRefreshLoadMoreListener, ItemClickListener {

    /**
     * Created in initView with this fragment as its item click listener; showFindData replaces or
     * clears its data.
     */
    public CrossRollAdapter adapter;

    /**
     * Created in initView; onDestroy clears its view field so it no longer refers to this
     * fragment.
     */
    public FindDataPresenter presenter;

    /**
     * Id-to-view map filled lazily by findCachedView and emptied in onDestroyView.
     */
    public HashMap viewCache;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public Context getContext2() {
        return getContext();
    }


    @Override
    public void onFirstVisible() {
    }

    @Override
    public void initData() {
        // Does nothing until initView has created the presenter.
        if (presenter != null) {
            presenter.loadFindData();
        }
    }


    @Override
    public void initView() {
        TextView tv_title = (TextView) findCachedView(R.id.tv_title);
        tv_title.setText("精选兼职");
        presenter = new FindDataPresenter(this);
        presenter.view = this;
        RecyclerView recyclerview = (RecyclerView) findCachedView(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        Context context = getContext();
        // Throws if the fragment is not attached, since the adapter needs a context.
        if (context == null) {
            throw new NullPointerException();
        }
        adapter = new CrossRollAdapter(context);
        adapter.itemClickListener = this;
        recyclerview.setAdapter(adapter);
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findCachedView(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        LinearLayout lin_close = (LinearLayout) findCachedView(R.id.lin_close);
        //隐藏关闭按钮
        lin_close.setVisibility(View.INVISIBLE);
    }

    /**
     * Finishes both the refresh and load-more indicators first, whichever one started the request.
     */
    @Override
    public void showFindData(ResultForFindData data) {
        ((SmartRefreshLayout) findCachedView(R.id.refreshLayout)).finishRefresh();
        ((SmartRefreshLayout) findCachedView(R.id.refreshLayout)).finishLoadMore();
        // Any missing level (data, getData or getCross_roll) or an empty list shows the shared
        // no-data toast. The rows are cleared only when the cross_roll list itself exists and is
        // empty; when a level above it is null, the old rows stay.
        if (data == null || data.getData() == null || data.getData().getCross_roll() == null || data.getData().getCross_roll().size() == 0) {
            Context context = getContext();
            if (context == null) {
                throw new NullPointerException();
            }
            //复用同一个 Toast
            if (ToastHolder.toast == null) {
                // Created once from the application context and then reused, with its text set
                // just below.
                ToastHolder.toast = Toast.makeText(context.getApplicationContext(), "12", Toast.LENGTH_SHORT);
            }
            if (ToastHolder.toast != null) {
                ToastHolder.toast.setText("暂时没有数据");
            }
            if (ToastHolder.toast != null) {
                ToastHolder.toast.show();
            }
            if (data != null && data.getData() != null && data.getData().getCross_roll() != null && adapter != null) { adapter.data.clear(); adapter.notifyDataSetChanged(); }
        } else {
            if (adapter != null) {
                // Assigns the cross_roll list directly as the adapter's data instead of copying it
                // into the existing list.
                adapter.data = data.getData().getCross_roll();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh reruns the same load; showFindData finishes the indicator when the result
        // arrives.
        if (presenter == null) return;
        presenter.loadFindData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // No paging here, so load-more ends immediately without a request.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refreshLayout;
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public <T> void onItemClick(T data) {
        // Integer payloads are job ids, passed as the id extra to the details screen; any other
        // type is ignored.
        if (data instanceof Integer) {
            Intent detailIntent = new Intent(MyApplication.getCurrentActivity(), PartTimeDetailsActivity.class);
            detailIntent.putExtra("id", ((Integer) data).intValue());
            MyApplication.getCurrentActivity().startActivity(detailIntent);
        }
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

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * View clicks are not handled on this tab.
     */
    @Override
    public void onViewClick(View view) {
    }

    @Override
    public Animation createAnimation(boolean enter) {
        return null;
    }

    /**
     * Returns the cached view when present; otherwise findViewById on the root is cached and
     * returned. Returns null, uncached, when the fragment has no view.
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
