/*
 * Hands a search result from the network Callback to the SearchView of a SearchPresenter, after
 * logging it. On error the message is logged and the view is given null.
 */
package app.presenter;

import android.util.Log;

import app.net.Callback;
import app.view.SearchView;
import com.lanmera.parttime.bean.ResultForSearch;

public final class SearchCallback implements Callback {
    public final SearchPresenter presenter;

    public SearchCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object mData) {
        // A null or wrongly typed mData throws here or at toString below.
        ResultForSearch entity = (ResultForSearch) mData;
        Log.e("result:", entity.toString());
        if (this.presenter.hasValue()) {
            SearchView view = presenter.view;
            if (view != null) {
                view.showSearch(entity);
            }
        }
    }

    @Override
    public void onError(String msg) {
        Log.e("result: error", msg);
        // The view is touched only if the presenter's hasValue check passes and the view is
        // non-null.
        if (this.presenter.hasValue()) {
            SearchView view = presenter.view;
            if (view != null) {
                view.showSearch(null);
            }
        }
    }

    @Override
    public void onComplete() {

    }
}
