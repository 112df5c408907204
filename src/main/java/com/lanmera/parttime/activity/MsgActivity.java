/*
 * Shows one of three message screens, chosen by the integer "tag" intent extra (1, 2 or 3, default
 * 1), which sets both the title and msgType. Only type 2 loads data: initData and pull-to-refresh
 * call presenter.delivery("1"), and the result comes back through showMyRegist, which fills the
 * RegistAdapter list. For the other types, each load path only shows a shared toast saying there
 * is nothing to show. Tapping a list item passes the item's type and contact to QqJumper, and
 * onDestroy detaches the activity from the presenter.
 */
package com.lanmera.parttime.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import app.util.DialogUtils;

import app.image.LoadState;
import app.image.ToastHolder;
import app.callbacks.ItemClickListener;
import app.adapter.RegistAdapter;
import c.h.a.base.BaseActivity2;
import app.presenter.RegistPresenter;
import app.share.QqJumper;
import app.view.MyRegistView;

import com.lanmera.parttime.R;
import com.lanmera.parttime.bean.MsgItemClickBean;
import com.lanmera.parttime.bean.ResultForMyRegist;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.jetbrains.annotations.NotNull;

/**
 * 消息
 */
public final class MsgActivity extends BaseActivity2 implements MyRegistView , ItemClickListener,OnRefreshLoadMoreListener {
    /**
     * Screen type read from the "tag" extra in initView. Only 2 makes this screen request data
     * from the presenter.
     */
    public int msgType=1;
    public RegistPresenter presenter;
    public RegistAdapter adapter;
    /**
     * 返回
     */
    @Override
    public void doClickAction(@Nullable View view) {
        if (view != null && view.getId() == R.id.lin_close) {
            finish();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    public void initData() {
        // The toast lives in ToastHolder and is shared, so it is built once from the application
        // context and later calls only replace its text. Its initial text is overwritten before
        // each show in this class.
        if (ToastHolder.toast == null) {
            ToastHolder.toast = Toast.makeText(getApplicationContext(), "12", Toast.LENGTH_SHORT);
        }
        if (msgType != 2 && null != ToastHolder.toast) {
            ToastHolder.toast.setText("没有消息");
        }
        if (msgType != 2 && null != ToastHolder.toast) {
            ToastHolder.toast.show();
        }
        // For tag 2, request the list through the presenter. The null check skips the call if
        // initView has not yet created the presenter.
        if (msgType==2){
            if (presenter != null) {
                presenter.delivery("1");
            }
        }


    }

    @Override
    public void initView() {
        // A missing extra falls back to 1. Any value outside 1–3 matches no case and leaves the
        // title empty.
        msgType = getIntent().getIntExtra("tag", 1);
        TextView tvTitle = findViewById(R.id.tv_title);
        String title="";
        switch (msgType){
            case 1:
                title="工作邀约";
                break;
            case 2:
                title="系统通知";
                break;
            case 3:
                title="在线客服";
                break;
        }
        tvTitle.setText(title);
        findViewById(R.id.lin_close).setOnClickListener(this);
        // The presenter gets this activity both through its constructor and through its view
        // field. onDestroy clears only the field.
        presenter =new RegistPresenter(this);
        presenter.view = this;
        RecyclerView recyclerView = findViewById(R.id.recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RegistAdapter(this);
        // Item taps are routed back to onItemClick.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        ((SmartRefreshLayout) findViewById(R.id.refreshLayout2)).setOnRefreshLoadMoreListener(this);

        findViewById(R.id.lin_close).setOnClickListener(this);
    }

    @Override
    public void showMyRegist(ResultForMyRegist data) {
        // A null result is treated as a failed request, so an error dialog is shown on the current
        // activity. Otherwise the loading dialog is dismissed and the adapter receives the new
        // list.
        if (data == null) {
            DialogUtils.showDialog((AppCompatActivity) MyApplication.currentActivity, LoadState.Fail, "操作失败");
        } else {
            DialogUtils.dismissDialog(LoadState.Loading);
            if (adapter != null) {
                adapter.setData(data.getData());
            }
        }
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public <T> void onItemClick(T data) {
        // Only MsgItemClickBean payloads react. Any other click payload is ignored.
        if (data instanceof MsgItemClickBean) {
            MsgItemClickBean bean = (MsgItemClickBean) (data);
            QqJumper.copyAndJump(bean.getType(), bean.getContact());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Drops the presenter's reference to this activity so it is not kept after
            // destruction.
            presenter.view = null;
        }
    }

    @Override
    public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
        ((SmartRefreshLayout) findViewById(R.id.refreshLayout2)).finishLoadMore();
        // Load-more never fetches anything. The spinner is stopped first, types other than 2 get
        // the empty toast, and type 2 only stops.
        if (msgType!=2){
            if (ToastHolder.toast == null) {
                ToastHolder.toast = Toast.makeText(getApplicationContext(), "12", Toast.LENGTH_SHORT);
            }
            if (null != ToastHolder.toast) {
                ToastHolder.toast.setText("没有信息");
            }
            if (null != ToastHolder.toast) {
                ToastHolder.toast.show();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
        ((SmartRefreshLayout) findViewById(R.id.refreshLayout2)).finishRefresh();
        // Refresh stops its spinner at once instead of waiting for the request. Type 2 reloads
        // through the presenter, and other types show the empty toast.
        if (msgType==2){
            if (presenter != null) {
                presenter.delivery("1");
            }
        }else {
            if (ToastHolder.toast == null) {
                ToastHolder.toast = Toast.makeText(getApplicationContext(), "12", Toast.LENGTH_SHORT);
            }
            if (null != ToastHolder.toast) {
                ToastHolder.toast.setText("没有信息");
            }
            if (null != ToastHolder.toast) {
                ToastHolder.toast.show();
            }
        }

    }
}
