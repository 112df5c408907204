/*
 * Receives the ResultForMyCollect result and forwards it to the MyCollectView held by a
 * CollectPresenter; when the request fails, the view gets null.
 */
package app.presenter;

import android.util.Log;

import com.lanmera.parttime.bean.ResultForMyCollect;

import app.net.Callback;
import app.view.MyCollectView;

public final class CollectCallback implements Callback<ResultForMyCollect> {
    public final CollectPresenter presenter;

    public CollectCallback(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(ResultForMyCollect mData) {
        // A null result throws here instead of reaching the view, where null would look the same
        // as the error signal.
        if(mData == null) throw new NullPointerException();
        Log.e("result:", mData.toString());
        if (presenter.hasValue()) {
            MyCollectView view = presenter.view;
            if (view != null) view.showMyCollect(mData);
        }
    }

    @Override
    public void onError(String msg) {
        if(msg == null) throw new NullPointerException();

        Log.e("result: error", msg);
        if (presenter.hasValue()) {
            MyCollectView view = presenter.view;
            if (view != null) view.showMyCollect(null);
        }
    }

    @Override
    public void onComplete() {
    }
}
