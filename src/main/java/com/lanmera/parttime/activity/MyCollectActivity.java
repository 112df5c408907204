package com.lanmera.parttime.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.a.g_2;
import b.r.y;

import app.image.LoadState;
import app.image.ToastHolder;
import app.logger.core.LogUtils;
import app.adapter.CollectAdapter;
import app.api.PartTimeApiClient;
import app.parttime.core.base.BaseActivity;
import app.api.NetModel;
import app.parttime.core.net.NetModelImp;
import app.presenter.CollectCallback;
import app.presenter.CollectPresenter;
import app.view.MyCollectView;

import com.lanmera.parttime.R;
import com.lanmera.parttime.bean.ResultForMyCollect;

import java.util.List;

/**
 * 我的收藏
 */
public final class MyCollectActivity extends BaseActivity implements  MyCollectView {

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
        if (presenter != null) {
            // 网络模块只创建一次
            if (PartTimeApiClient.netModel == null) {
                synchronized (PartTimeApiClient.class) {
                    if (PartTimeApiClient.netModel == null) {
                        Context context = y.H();
                        NetModelImp netModelImp;
                        if (context != null) {
                            LogUtils.log("通过ApplicationContext初始化NetModleImp");
                            netModelImp = new NetModelImp(context);
                        } else {
                            LogUtils.log("通过" + (g_2) MyApplication.currentActivity + "初始化NetModleImp");
                            g_2 activity = (g_2) MyApplication.currentActivity;
                            netModelImp = new NetModelImp(activity);
                        }
                        PartTimeApiClient.netModel = netModelImp;
                    }
                }
            }
            NetModel netModel = PartTimeApiClient.netModel;
            if (netModel != null) {
                netModel.getMyCollect(new CollectCallback(presenter));
            }
        }
    }

    @Override
    public void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("我的收藏");

        presenter =new CollectPresenter(this);
        presenter.target = this;



    }

    public void showMessage(g_2 activity, LoadState type, String message) {
        y.p0(activity, type, message);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showMyCollect(ResultForMyCollect data) {
        if (data==null){
            showMessage((g_2) MyApplication.currentActivity, LoadState.Fail, "操作失败");
        }else if (data.getCode() != 100) {
            showMessage((g_2) MyApplication.currentActivity, LoadState.Fail,data.getMsg());
        } else {
            y.U(LoadState.Loading);
            if (adapter != null) {
                List<ResultForMyCollect.DataBean> list = data.getData();
                adapter.data = list;
                if (list.size() == 0) {
                    Context context = adapter.context;
                    if (ToastHolder.toast == null) {
                        ToastHolder.toast = Toast.makeText(context, "12", Toast.LENGTH_SHORT);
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
        if (presenter != null) {
            presenter.target = null;
        }
    }
}
