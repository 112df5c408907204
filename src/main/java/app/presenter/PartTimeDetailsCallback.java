/*
 * Delivers a part-time details result from the network Callback to the PartTimeDetailsView of a
 * PartTimePresenter. Success is logged and shown. An error is logged and passed to the view as
 * null. Only showPartTimeDetails is called here; the view's sign-up and collect methods are not.
 */
package app.presenter;

import android.util.Log;

import app.net.Callback;
import app.view.PartTimeDetailsView;
import com.lanmera.parttime.bean.ResultForPartTimeDetails;

public final class PartTimeDetailsCallback implements Callback {
    public final PartTimePresenter presenter;

    public PartTimeDetailsCallback(PartTimePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object mData) {
        // mData must be a non-null ResultForPartTimeDetails; otherwise the cast or toString
        // throws.
        ResultForPartTimeDetails entity = (ResultForPartTimeDetails) mData;
        Log.e("result:", entity.toString());
        if (this.presenter.hasValue()) {
            PartTimeDetailsView view = presenter.view;
            if (view != null) {
                view.showPartTimeDetails(entity);
            }
        }
    }

    @Override
    public void onError(String msg) {
        Log.e("result: error", msg);
        if (this.presenter.hasValue()) {
            PartTimeDetailsView view = presenter.view;
            if (view != null) {
                // Null marks a failed request for the view.
                view.showPartTimeDetails(null);
            }
        }
    }

    @Override
    public void onComplete() {

    }
}
