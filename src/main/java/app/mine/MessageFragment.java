/*
 * Drives the message tab. initView sets the title, creates RegistPresenter, attaches a
 * RegistAdapter and the refresh listener; initData hides the close button, wires three tiles and
 * requests data with delivery("1"). The presenter replies through showMyRegist, which shows a
 * failure dialog on null or hands the rows to the adapter. An item click passes the tapped item's
 * type and contact to QqJumper. initData requests data only once initView has created the
 * presenter, and views come from findCachedView, whose map is cleared in onDestroyView.
 */
package app.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DialogUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.lanmera.parttime.R;
import com.lanmera.parttime.activity.MsgActivity;
import com.lanmera.parttime.activity.MyApplication;
import com.lanmera.parttime.bean.MsgItemClickBean;
import com.lanmera.parttime.bean.ResultForMyRegist;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import app.callbacks.ItemClickListener;
import app.adapter.RegistAdapter;
import app.presenter.RegistPresenter;
import app.share.QqJumper;
import app.view.MyRegistView;
import app.core.base.fragment.BaseTabFragment;
import app.image.LoadState;

/**
 * 消息
 */
public final class MessageFragment extends BaseTabFragment implements MyRegistView, ItemClickListener, OnRefreshLoadMoreListener {

    /**
     * Created in initView; onDestroy clears its view field so it stops pointing at this fragment.
     */
    public RegistPresenter presenter;

    /**
     * Created in initView with this fragment as its listener, so item taps arrive in onItemClick.
     */
    public RegistAdapter adapter;

    /**
     * Id-to-view map filled lazily by findCachedView and cleared in onDestroyView, so views of a
     * destroyed hierarchy are not handed out.
     */
    public HashMap viewCache;

    @Override
    public Context getContext2() {
        return getContext();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }


    @Override
    public void initView() {
        TextView tv_title = (TextView) this.findCachedView(R.id.tv_title);
        tv_title.setText("消息");

        presenter = new RegistPresenter(this);
        presenter.view = this;

        RecyclerView recyclerview = (RecyclerView) this.findCachedView(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        Context context = getContext();
        // Throws if the fragment has no context, rather than building the adapter without one.
        if (context == null) {
            throw new NullPointerException();
        }
        adapter = new RegistAdapter(context);
        adapter.listener = this;
        recyclerview.setAdapter(adapter);
        ((SmartRefreshLayout) this.findCachedView(R.id.refreshLayout2)).setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onFirstVisible() {
    }

    @Override
    public void initData() {
        // INVISIBLE hides the close button but keeps its layout space.
        LinearLayout linearLayout = (LinearLayout) this.findCachedView(R.id.lin_close);
        linearLayout.setVisibility(View.INVISIBLE);
        LinearLayout lin_1 = (LinearLayout) this.findCachedView(R.id.lin_1);
        lin_1.setOnClickListener(this);
        LinearLayout lin_2 = (LinearLayout) this.findCachedView(R.id.lin_2);
        lin_2.setOnClickListener(this);
        LinearLayout lin_3 = (LinearLayout) this.findCachedView(R.id.lin_3);
        lin_3.setOnClickListener(this);
        // Skipped when initView has not created the presenter; onRefresh sends the same request
        // with the same argument.
        if (presenter != null) {
            presenter.delivery("1");
        }
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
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

    /**
     * The refresh indicator is finished before the request is sent, so it does not wait for
     * showMyRegist; the rows change only when the result arrives.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ((SmartRefreshLayout) findCachedView(R.id.refreshLayout2)).finishRefresh();
        //刷新
        if (presenter != null) {
            presenter.delivery("1");
        }
    }

    /**
     * No paging here, so load-more is finished at once.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        ((SmartRefreshLayout) findCachedView(R.id.refreshLayout2)).finishLoadMore();
    }


    @Override
    public void onViewClick(View v) {
        Integer viewId = v != null ? Integer.valueOf(v.getId()) : null;
        // lin_1, lin_2 and lin_3 open MsgActivity with the tag extra set to 1, 2 and 3; any other
        // id, or a null view, does nothing.
        if (viewId == null || viewId.intValue() != R.id.lin_1) {
            if (viewId == null || viewId.intValue() != R.id.lin_2) {
                if (viewId != null && viewId.intValue() == R.id.lin_3) {
                    Intent skillIntent = new Intent(MyApplication.getCurrentActivity(), MsgActivity.class);
                    skillIntent.putExtra("tag", 3);
                    MyApplication.getCurrentActivity().startActivity(skillIntent);
                }
            } else {
                Intent appraiseIntent = new Intent(MyApplication.getCurrentActivity(), MsgActivity.class);
                appraiseIntent.putExtra("tag", 2);
                MyApplication.getCurrentActivity().startActivity(appraiseIntent);
            }
        } else {
            Intent noticeIntent = new Intent(MyApplication.getCurrentActivity(), MsgActivity.class);
            noticeIntent.putExtra("tag", 1);
            MyApplication.getCurrentActivity().startActivity(noticeIntent);
        }
    }

    @Override
    public void showMyRegist(ResultForMyRegist data) {
        // A null result shows a failure dialog on the current activity. Otherwise any loading
        // dialog is dismissed and the rows are replaced through setData, if the adapter exists.
        if (data == null) {
            DialogUtils.showDialog(MyApplication.getCurrentActivity(), LoadState.Fail, "操作失败");
        } else {
            DialogUtils.dismissDialog(LoadState.Loading);
            if (adapter != null) {
                adapter.setData(data.getData());
            }
        }
    }

    @Override
    public <T> void onItemClick(T data) {
        // Only MsgItemClickBean payloads are handled; any other type is ignored.
        if (data instanceof MsgItemClickBean) {
            QqJumper.copyAndJump(((MsgItemClickBean) data).getType(), ((MsgItemClickBean) data).getContact());
        }
    }

    @Override
    public Animation createAnimation(boolean enter) {
        return null;
    }

    /**
     * Returns the cached view for id when present, otherwise looks it up on the root view and
     * caches it. Returns null, uncached, while the fragment has no view.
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
