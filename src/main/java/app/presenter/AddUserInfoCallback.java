/*
 * Passes an add-user-info result from the network Callback to the AddUserInfoView of an
 * AddUserInfoPresenter. A success is logged and shown. A failure is logged and reported to the
 * view as null, so showAddUserInfo must accept null.
 */
package app.presenter;

import android.util.Log;

import app.net.Callback;
import app.view.AddUserInfoView;
import com.lanmera.parttime.bean.ResultForAdduinfo;

public final class AddUserInfoCallback implements Callback {
    public final AddUserInfoPresenter presenter;

    public AddUserInfoCallback(AddUserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object mData) {
        // A null mData or a non-ResultForAdduinfo value throws here or at toString, before the
        // view is reached.
        ResultForAdduinfo entity = (ResultForAdduinfo) mData;
        Log.e("result:", entity.toString());
        if (this.presenter.hasValue()) {
            AddUserInfoView view = presenter.view;
            if (view != null) {
                view.showAddUserInfo(entity);
            }
        }
    }

    @Override
    public void onError(String msg) {
        Log.e("result: error", msg);
        // The view is used only when the presenter reports hasValue and the view is non-null.
        if (this.presenter.hasValue()) {
            AddUserInfoView view = presenter.view;
            if (view != null) {
                view.showAddUserInfo(null);
            }
        }
    }

    @Override
    public void onComplete() {

    }
}
