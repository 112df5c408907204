/*
 * Forwards the result of an add-resume request from the network Callback to the AddResumeView held
 * by an AddResumePresenter. On success the result is logged and passed on. On error the message is
 * logged and the view gets null.
 */
package app.presenter;

import android.util.Log;

import app.net.Callback;
import app.view.AddResumeView;
import com.lanmera.parttime.bean.ResultForAddResume;

public final class AddResumeCallback implements Callback {
    public final AddResumePresenter presenter;

    public AddResumeCallback(AddResumePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object mData) {
        // mData must be a non-null ResultForAddResume: any other type fails at this cast, and null
        // fails at toString below.
        ResultForAddResume entity = (ResultForAddResume) mData;
        Log.e("result:", entity.toString());
        // The view is read only after the presenter's hasValue check, and is then null-checked.
        if (this.presenter.hasValue()) {
            AddResumeView view = presenter.view;
            if (view != null) {
                view.showAddResume(entity);
            }
        }
    }

    @Override
    public void onError(String msg) {
        Log.e("result: error", msg);
        if (this.presenter.hasValue()) {
            AddResumeView view = presenter.view;
            if (view != null) {
                // Null tells the view the request failed.
                view.showAddResume(null);
            }
        }
    }

    @Override
    public void onComplete() {

    }
}
