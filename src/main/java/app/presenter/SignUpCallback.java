/*
 * Handles the reply to PartTimePresenter.signUp. A ResultForSignUp goes to the presenter's current
 * view through showSignUp. An error shows a fixed message in the toast shared through ToastHolder.
 * The view is read when the reply arrives, so once the view is cleared, results are only logged.
 */
package app.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import app.context.ContextProvider;
import app.image.ToastHolder;
import app.net.Callback;
import app.view.PartTimeDetailsView;
import com.lanmera.parttime.bean.ResultForSignUp;

public final class SignUpCallback implements Callback {
    public final PartTimePresenter presenter;

    public SignUpCallback(PartTimePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object mData) {
        // Any payload that is not a ResultForSignUp throws ClassCastException here.
        ResultForSignUp entity = (ResultForSignUp) mData;
        Log.e("result:", entity.toString());
        if (this.presenter.hasValue()) {
            PartTimeDetailsView view = presenter.view;
            if (view != null) {
                // This is reached only when presenter.hasValue() is true and a view is set; in
                // every other case the result is just logged.
                view.showSignUp(entity);
            }
        }
    }

    @Override
    public void onError(String msg) {
        Log.e("result: error", msg);
        if (this.presenter.hasValue()) {
            ContextProvider view = presenter.view;
            Context mContext;
            if (view != null) {
                mContext = view.getContext2();
            } else {
                mContext = null;
            }
            if (mContext == null) {
                // With no view or no context, this throws instead of showing a message.
                throw new NullPointerException();
            }
            // one shared toast instance is reused for every message
            if (ToastHolder.toast == null) {
                // The toast is created once, from the application context, and later errors reuse
                // it. Its initial "12" text is overwritten below before it is shown.
                ToastHolder.toast = Toast.makeText(mContext.getApplicationContext(), "12", Toast.LENGTH_SHORT);
            }

            Toast toast = ToastHolder.toast;
            if (toast != null) {
                toast.setText((CharSequence)"操作失败");
            }

            Toast shownToast = ToastHolder.toast;
            if (shownToast != null) {
                shownToast.show();
            }
        }
    }

    @Override
    public void onComplete() {

    }
}
