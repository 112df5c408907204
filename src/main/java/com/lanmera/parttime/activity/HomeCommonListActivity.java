/*
 * Lists part-time jobs for the category tag passed in the intent extra "transTag". initData reads
 * the tag and picks the title. It also creates the LabelPresenter with this activity as its view,
 * sets up the RecyclerView and adapter, and wires the close row. initView asks the shared network
 * model for label data for the tag, wrapping the presenter in a LabelCallback. showHomeCommonData,
 * the HomeCommonDataView callback, either replaces the adapter's rows or shows a no-data toast.
 * Integer items clicked in the list open PartTimeDetailsActivity with that id.
 */
package com.lanmera.parttime.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ToastHolder;
import app.callbacks.ItemClickListener;
import app.adapter.HomeCommonPartTimeAdapter;
import app.api.NetModel;
import app.api.PartTimeApiClient;
import app.base.BaseActivity;
import app.global.AppGlobals;
import app.presenter.LabelCallback;
import app.presenter.LabelPresenter;
import app.view.HomeCommonDataView;
import app.logger.core.LogUtils;

import app.util.DialogUtils;

import com.lanmera.parttime.R;
import com.lanmera.parttime.bean.ResultForHomeCommonPartTimeData;

import org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class HomeCommonListActivity extends BaseActivity implements ItemClickListener, HomeCommonDataView {
    /**
     * The category tag; it is empty until initData copies the intent extra into it.
     */
    public String transTag = "";
    public LabelPresenter presenter;
    public HomeCommonPartTimeAdapter adapter;
    public HashMap _$_findViewCache;

    /**
     * Gives the HomeCommonDataView interface this activity as its Context.
     */
    @NotNull
    @Override
    public Context getContext2() {
        return (Context)this;
    }

    @Override
    public void initView() {
        // No request is sent while presenter is null. presenter is assigned in initData, so the
        // request needs initData to have run first.
        LabelPresenter labelPresenter = this.presenter;
        if(labelPresenter != null) {
            String tag = this.transTag;
            // 懒加载网络模块单例
            if(AppGlobals.netModel == null) {
                synchronized (AppGlobals.class) {
                    if(AppGlobals.netModel == null) {
                        Context context = DialogUtils.getAppContext();
                        PartTimeApiClient client;
                        // Uses the application context when DialogUtils has one, otherwise
                        // MyApplication.currentActivity.
                        if(context != null) {
                            LogUtils.log("通过ApplicationContext初始化NetModleImp");
                            client = new PartTimeApiClient(context);
                        } else {
                            LogUtils.log("通过" + (AppCompatActivity) MyApplication.currentActivity + "初始化NetModleImp");
                            AppCompatActivity currentActivity = (AppCompatActivity) MyApplication.currentActivity;
                            client = new PartTimeApiClient(currentActivity);
                        }
                        AppGlobals.netModel = client;
                    }
                }
            }
            NetModel netModel = AppGlobals.netModel;
            if(netModel != null) {
                netModel.getLabelData(tag, new LabelCallback(labelPresenter));
            }
        }

    }

    @Override
    public void doClickAction(@Nullable View view) {
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        if(viewId != null && viewId == R.id.lin_close) {
            this.finish();
        }

    }

    @Override
    public void initData() {
        String extra = getIntent().getStringExtra("transTag");
        this.transTag = extra;
        String title = "";
        // A tag that matches no case leaves the title empty. For example, "rapidly" selects the
        // third title.
        switch (this.transTag) {
            case "at_home":
                title = "传单派发";
                break;
            case "high_salary":
                title = "附近兼职";
                break;
            case "rapidly":
                title = "急招职位";
                break;
            case "same_day":
                title = "周末急招";
        }

        TextView titleView = (TextView)this._$_findCachedViewById(R.id.tv_title);
        titleView.setText((CharSequence)title);
        this.presenter = new LabelPresenter(this);

        LabelPresenter labelPresenter = this.presenter;
        if(labelPresenter != null) {
            // Lets the presenter call back into this activity; onDestroy clears it again.
            labelPresenter.view = this;
        }

        RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        this.adapter = new HomeCommonPartTimeAdapter((Context)this);
        HomeCommonPartTimeAdapter partTimeAdapter = this.adapter;
        if(partTimeAdapter != null) {
            // List item taps are delivered to onItemClick on this activity.
            partTimeAdapter.itemClickListener = (ItemClickListener)this;
        }

        RecyclerView listView = (RecyclerView)this._$_findCachedViewById(R.id.recyclerview);
        listView.setAdapter((RecyclerView.Adapter)this.adapter);
        ((LinearLayout)this._$_findCachedViewById(R.id.lin_close)).setOnClickListener((View.OnClickListener)this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LabelPresenter labelPresenter = this.presenter;
        if (labelPresenter != null) {
            // Clears the presenter's reference to this activity.
            labelPresenter.view = null;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_common_list;
    }

    @Override
    public <T> void onItemClick(T item) {
        // Only Integer items are handled; their value is sent as the "id" extra, and any other
        // item type is ignored. The activity is started through MyApplication.currentActivity.
        if (item instanceof Integer) {
            Intent intent = new Intent((Context)this, PartTimeDetailsActivity.class);
            ((AppCompatActivity) MyApplication.currentActivity).startActivity(intent.putExtra("id", ((Number)item).intValue()));
        }
    }

    @Override
    public void showHomeCommonData(@Nullable ResultForHomeCommonPartTimeData result) {
        // Rows are updated only when result exists and its list is null or non-empty. A null
        // result or an empty list shows the toast and leaves the old rows. Example: a 3-item list
        // replaces the rows; an empty list keeps them and shows the toast.
        if((result != null) && (result.getData() == null || !((Collection)result.getData()).isEmpty())) {
            if(this.adapter != null) {
                List newData = result.getData();
                HomeCommonPartTimeAdapter partTimeAdapter = this.adapter;
                if(partTimeAdapter != null) {
                    // A null list clears the current rows in place rather than giving the adapter
                    // a null list.
                    if(newData == null) {
                        List oldData = partTimeAdapter.data;
                        oldData.clear();
                        partTimeAdapter.notifyDataSetChanged();
                    } else {
                        // The adapter now holds the result's own list object, since Java
                        // assignment copies only the reference.
                        partTimeAdapter.data = newData;
                        partTimeAdapter.notifyDataSetChanged();
                    }

                }
            }
        } else {
            if(ToastHolder.toast == null) {
                ToastHolder.toast = Toast.makeText(getApplicationContext(), "12", Toast.LENGTH_SHORT);
            }
            Toast toast = ToastHolder.toast;
            if(toast != null) {
                toast.setText("暂时没有数据");
            }
            toast = ToastHolder.toast;
            if(toast != null) {
                toast.show();
            }
        }

    }

    /**
     * Lazy id-to-view cache; findViewById runs only while the cached value for an id is null.
     */
    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }
}
