/*
 * Passes the login response to the LoginView of a LoginPresenter, or null when the request fails,
 * so showLogin must treat null as a failed login.
 */
package app.presenter;

import android.util.Log;

import com.lanmera.parttime.bean.ResultForLogin;

import app.net.Callback;
import app.view.LoginView;

public final class LoginCallback implements Callback<ResultForLogin> {
    public final LoginPresenter presenter;

    public LoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(ResultForLogin mData) {
        if(mData == null) throw new NullPointerException();
        Log.e("result:", mData.toString());
        // The view is read from the presenter when the response arrives, so a view cleared in the
        // meantime receives nothing.
        if (presenter.hasValue()) {
            LoginView view = presenter.view;
            if (view != null) view.showLogin(mData);
        }
    }

    @Override
    public void onError(String msg) {
        if(msg == null) throw new NullPointerException();

        Log.e("result: error", msg);
        if (presenter.hasValue()) {
            LoginView view = presenter.view;
            if (view != null) view.showLogin(null);
        }
    }

    @Override
    public void onComplete() {
    }
}
