/*
 * Lists the user's saved items. initView sets the title and creates the CollectPresenter. initData
 * builds the RecyclerView with a CollectAdapter, shows a loading dialog and asks the shared
 * AppGlobals.netModel for the collection through a CollectCallback bound to the presenter. The
 * result arrives in showMyCollect, which reports failures in a dialog or puts the list into the
 * adapter, and onDestroy detaches the activity from the presenter.
 */
package com.lanmera.parttime.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import app.util.DialogUtils;

import app.image.LoadState;
import app.image.ToastHolder;
import app.logger.core.LogUtils;
import app.adapter.CollectAdapter;
import app.api.PartTimeApiClient;
import c.h.a.base.BaseActivity2;
import app.api.NetModel;
import app.global.AppGlobals;
import app.presenter.CollectCallback;
import app.presenter.CollectPresenter;
import app.view.MyCollectView;

import com.lanmera.parttime.R;
import com.lanmera.parttime.bean.ResultForMyCollect;

import java.util.List;

/**
 * 我的收藏
 */
public final class MyCollectActivity extends BaseActivity2 implements  MyCollectView {

    public CollectAdapter adapter;
    public CollectPresenter presenter;

    @Override
    public void doClickAction(@Nullable View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void initData() {

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CollectAdapter(this);
        recyclerView.setAdapter(adapter);

        showMessage(MyCollectActivity.this, LoadState.Loading, "请稍后");
        // The request is sent only if initView has already created the presenter.
        if (presenter != null) {
            // 网络模块只创建一次
            if (AppGlobals.netModel == null) {
                synchronized (AppGlobals.class) {
                    if (AppGlobals.netModel == null) {
                        // The application context is preferred, with the current activity as the
                        // fallback when DialogUtils returns none.
                        Context context = DialogUtils.getAppContext();
                        PartTimeApiClient netModelImp;
                        if (context != null) {
                            LogUtils.log("通过ApplicationContext初始化NetModleImp");
                            netModelImp = new PartTimeApiClient(context);
                        } else {
                            LogUtils.log("通过" + (AppCompatActivity) MyApplication.currentActivity + "初始化NetModleImp");
                            AppCompatActivity activity = (AppCompatActivity) MyApplication.currentActivity;
                            netModelImp = new PartTimeApiClient(activity);
                        }
                        AppGlobals.netModel = netModelImp;
                    }
                }
            }
            NetModel netModel = AppGlobals.netModel;
            if (netModel != null) {
                netModel.getCollection(new CollectCallback(presenter));
            }
        }
    }

    @Override
    public void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("我的收藏");

        presenter =new CollectPresenter(this);
        presenter.view = this;



    }

    public void showMessage(AppCompatActivity activity, LoadState type, String message) {
        DialogUtils.showDialog(activity, type, message);
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void showMyCollect(ResultForMyCollect data) {
        // A null result counts as failure, and any code other than 100 shows the server's message.
        // Both dialogs go to MyApplication.currentActivity rather than to this.
        if (data==null){
            showMessage((AppCompatActivity) MyApplication.currentActivity, LoadState.Fail, "操作失败");
        }else if (data.getCode() != 100) {
            showMessage((AppCompatActivity) MyApplication.currentActivity, LoadState.Fail,data.getMsg());
        } else {
            DialogUtils.dismissDialog(LoadState.Loading);
            if (adapter != null) {
                List<ResultForMyCollect.DataBean> list = data.getData();
                // The adapter's list field is replaced directly, so the notifyDataSetChanged call
                // below is what redraws the RecyclerView. It runs for an empty list too, which
                // clears the old rows.
                adapter.data = list;
                if (list.size() == 0) {
                    Context context = adapter.context;
                    // The shared toast is built once from the application context of the adapter's
                    // context. After that it is reused with new text.
                    if (ToastHolder.toast == null) {
                        ToastHolder.toast = Toast.makeText(context.getApplicationContext(), "12", Toast.LENGTH_SHORT);
                    }
                    if (null != ToastHolder.toast) {
                        ToastHolder.toast.setText("数据为空");
                    }
                    if (null != ToastHolder.toast) {
                        ToastHolder.toast.show();
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the presenter's reference to this activity so it is not kept after destruction.
        if (presenter != null) {
            presenter.view = null;
        }
    }
}
