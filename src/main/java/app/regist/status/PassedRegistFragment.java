/*
 * Lists the user's registrations for status value "2" under the title "已通过". It shares the
 * presenter, adapter and dialog flow of the other status tabs, but its adapter gets no click
 * listener. initPresenter must run before loadData, and initRecyclerView must run before results
 * arrive. Otherwise the request is skipped, or the returned list has no adapter to go to.
 * showMyRegist either fills the list or shows a failure dialog. findCachedView keeps looked-up
 * views in a map that onDestroyView empties.
 */
package app.regist.status;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import app.util.DialogUtils;

import app.base.mvp.fragment.BaseFragment;
import app.context.ContextHolder;
import app.image.LoadState;
import app.adapter.RegistAdapter;
import app.presenter.RegistPresenter;
import app.view.MyRegistView;

import com.lanmera.parttime.R;
import com.lanmera.parttime.activity.MyApplication;
import com.lanmera.parttime.bean.ResultForMyRegist;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class PassedRegistFragment extends BaseFragment implements MyRegistView {

    /**
     * Holds the presenter created in initPresenter. onDestroy clears that presenter's view field.
     */
    public RegistPresenter presenter;

    /**
     * Null until initRecyclerView runs; showMyRegist checks it before passing data.
     */
    public RegistAdapter adapter;

    /**
     * Id-to-View cache owned by findCachedView; entries may hold null for ids that were not found.
     */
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
        // Detaches this fragment from the presenter, so the presenter no longer refers to it after
        // destruction.
        ContextHolder basePresenter = this.presenter;
        if (basePresenter != null) {
            basePresenter.view = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views from the destroyed hierarchy must not be reused, so the next lookup goes to the
        // new root view.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutId() {
        // layout resource id
        return R.layout.fragment_my_regist;
    }

    @Override
    public void initPresenter() {
        // Both the constructor argument and the view field point at this fragment. The null test
        // is always true for a freshly made object.
        RegistPresenter registPresenter = new RegistPresenter(this);
        this.presenter = registPresenter;
        if (registPresenter != null) {
            registPresenter.view = this;
        }
    }

    @Override
    public void initRecyclerView() {
        // Depends on getView() being non-null. Otherwise findCachedView returns null and the
        // not-null check throws.
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerview);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerview");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Context context = getContext();
        if (context != null) {
            // No listener is assigned to this adapter, unlike the tabs that implement
            // ItemClickListener.
            this.adapter = new RegistAdapter(context);
            RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.recyclerview);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "recyclerview");
            recyclerView2.setAdapter(this.adapter);
            return;
        }
        // Without a context the adapter cannot be built. throwNpe raises an exception, and the
        // throw null is unreachable.
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public String getTitle() {
        return "已通过";
    }

    @Override
    public void loadData() {
        // Uses the activity stored globally in MyApplication, which must be an AppCompatActivity
        // and not null.
        AppCompatActivity currentActivity = (AppCompatActivity) MyApplication.currentActivity;
        Intrinsics.checkExpressionValueIsNotNull(currentActivity, "MyApplication.getCurrentActivity()");
        showMessage(currentActivity, LoadState.Loading, "请稍后");
        RegistPresenter registPresenter = this.presenter;
        if (registPresenter != null) {
            // Requests status "2". The loading dialog is already showing when the call is made.
            registPresenter.delivery("2");
        }
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    public void showMessage(AppCompatActivity currentActivity, LoadState loadState, String msg) {
        // Rejects a null loadState by throwing before DialogUtils is called.
        if (loadState == null) {
            Intrinsics.checkParameterIsNotNull(loadState, "type");
            throw null;
        }
        DialogUtils.showDialog(currentActivity, loadState, msg);
    }

    @Override
    public void showMyRegist(ResultForMyRegist resultForMyRegist) {
        // A missing result and a code other than 100 both end in a Fail dialog. Only code 100
        // dismisses the Loading dialog and replaces the adapter's data.
        if (resultForMyRegist == null) {
            AppCompatActivity currentActivity = (AppCompatActivity) MyApplication.currentActivity;
            Intrinsics.checkExpressionValueIsNotNull(currentActivity, "MyApplication.getCurrentActivity()");
            showMessage(currentActivity, LoadState.Fail, "操作失败");
        } else if (resultForMyRegist.getCode() == 100) {
            DialogUtils.dismissDialog(LoadState.Loading);
            RegistAdapter registAdapter = this.adapter;
            if (registAdapter != null) {
                List<ResultForMyRegist.DataBean> data = resultForMyRegist.getData();
                Intrinsics.checkExpressionValueIsNotNull(data, "data.data");
                registAdapter.setData(data);
            }
        } else {
            AppCompatActivity currentActivity2 = (AppCompatActivity) MyApplication.currentActivity;
            Intrinsics.checkExpressionValueIsNotNull(currentActivity2, "MyApplication.getCurrentActivity()");
            LoadState loadState = LoadState.Fail;
            String msg = resultForMyRegist.getMsg();
            // The server message must be non-null, since it becomes the dialog text.
            Intrinsics.checkExpressionValueIsNotNull(msg, "data.msg");
            showMessage(currentActivity2, loadState, msg);
        }
    }

    // Finds a view in the fragment's root view and caches it by id
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A null from get means either never looked up or looked up and not found. Both cases
        // search the root again.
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
