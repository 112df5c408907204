package app.regist.status;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.a.g_2;
import b.r.y;

import app.base.mvp.fragment.BaseFragment;
import app.base.mvp.presenter.BasePresenter;
import app.image.LoadState;
import app.adapter.RegistAdapter;
import app.presenter.RegistPresenter;
import app.view.MyRegistView;

import com.lanmera.parttime.R;
import com.lanmera.parttime.activity.MyApplication;
import com.lanmera.parttime.bean.ResultForMyRegist;

import f.h.b.b_2;

import java.util.HashMap;
import java.util.List;

public final class PassedRegistFragment extends BaseFragment implements MyRegistView {

    public RegistPresenter presenter;

    public RegistAdapter adapter;

    public HashMap viewCache;

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BasePresenter basePresenter = this.presenter;
        if (basePresenter != null) {
            basePresenter.view = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutId() {
        // layout resource id
        return 2131427424;
    }

    @Override
    public void initPresenter() {
        RegistPresenter registPresenter = new RegistPresenter(this);
        this.presenter = registPresenter;
        if (registPresenter != null) {
            registPresenter.view = this;
        }
    }

    @Override
    public void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerview);
        b_2.b(recyclerView, "recyclerview");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Context context = getContext();
        if (context != null) {
            this.adapter = new RegistAdapter(context);
            RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.recyclerview);
            b_2.b(recyclerView2, "recyclerview");
            recyclerView2.setAdapter(this.adapter);
            return;
        }
        b_2.d();
        throw null;
    }

    @Override
    public String getTitle() {
        return "已通过";
    }

    @Override
    public void loadData() {
        g_2 currentActivity = (g_2) MyApplication.currentActivity;
        b_2.b(currentActivity, "MyApplication.getCurrentActivity()");
        showMessage(currentActivity, LoadState.Loading, "请稍后");
        RegistPresenter registPresenter = this.presenter;
        if (registPresenter != null) {
            registPresenter.delivery("2");
        }
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    public void showMessage(g_2 currentActivity, LoadState loadState, String str) {
        if (loadState == null) {
            b_2.e("type");
            throw null;
        }
        y.p0(currentActivity, loadState, str);
    }

    @Override
    public void showMyRegist(ResultForMyRegist resultForMyRegist) {
        if (resultForMyRegist == null) {
            g_2 currentActivity = (g_2) MyApplication.currentActivity;
            b_2.b(currentActivity, "MyApplication.getCurrentActivity()");
            showMessage(currentActivity, LoadState.Fail, "操作失败");
        } else if (resultForMyRegist.getCode() == 100) {
            y.U(LoadState.Loading);
            RegistAdapter registAdapter = this.adapter;
            if (registAdapter != null) {
                List<ResultForMyRegist.DataBean> data = resultForMyRegist.getData();
                b_2.b(data, "data.data");
                registAdapter.setData(data);
            }
        } else {
            g_2 currentActivity2 = (g_2) MyApplication.currentActivity;
            b_2.b(currentActivity2, "MyApplication.getCurrentActivity()");
            LoadState loadState = LoadState.Fail;
            String msg = resultForMyRegist.getMsg();
            b_2.b(msg, "data.msg");
            showMessage(currentActivity2, loadState, msg);
        }
    }

    // Finds a view in the fragment's root view and caches it by id
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initListener() {
    }

    @Override
    public Animation createAnimation(boolean enter) {
        return null;
    }
}
