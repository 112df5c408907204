/*
 * Delivers a label query result to the HomeCommonDataView held by a LabelPresenter: the data on
 * success, null on failure. Both paths check the presenter's hasValue and check the view for null
 * before calling it, so a result that arrives with no view is only logged.
 */
package app.presenter;

import android.util.Log;

import com.lanmera.parttime.bean.ResultForHomeCommonPartTimeData;

import app.net.Callback;
import app.view.HomeCommonDataView;

public final class LabelCallback implements Callback<ResultForHomeCommonPartTimeData> {
    public final LabelPresenter presenter;

    public LabelCallback(LabelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(ResultForHomeCommonPartTimeData mData) {
        if(mData == null) throw new NullPointerException();
        Log.e("result:", mData.toString());
        if (presenter.hasValue()) {
            HomeCommonDataView view = presenter.view;
            if (view != null) view.showHomeCommonData(mData);
        }
    }

    @Override
    public void onError(String msg) {
        // A null message throws rather than being logged.
        if(msg == null) throw new NullPointerException();

        Log.e("result: error", msg);
        if (presenter.hasValue()) {
            HomeCommonDataView view = presenter.view;
            if (view != null) view.showHomeCommonData(null);
        }
    }

    @Override
    public void onComplete() {
    }
}
