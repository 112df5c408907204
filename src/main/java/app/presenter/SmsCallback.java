/*
 * Reports the outcome of an SMS request for a LoginPresenter with a toast: the server's message on
 * success, a fixed failure text on error. Both paths act only while the presenter's hasValue() is
 * true. They throw if the presenter's view or its context is missing. The toast is one instance
 * kept in ToastHolder.toast, and its text is replaced with setText before each show.
 */
package app.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lanmera.parttime.bean.ResultForGetSms;

import app.image.ToastHolder;
import app.net.Callback;
import app.view.LoginView;

public final class SmsCallback implements Callback<ResultForGetSms> {
    /**
     * Presenter whose view supplies the context and whose hasValue() decides whether any toast
     * appears.
     */
    public final LoginPresenter presenter;

    public SmsCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(ResultForGetSms mData) {
        // A null payload throws before anything is logged or shown.
        if(mData == null) throw new NullPointerException();
        Log.e("result:", mData.toString());
        if (presenter.hasValue()) {
            LoginView view = presenter.view;
            Context context = view != null ? view.getContext2() : null;
            // A missing view or context throws NullPointerException instead of skipping the toast.
            if (context == null) throw new NullPointerException();
            String msg = mData.getMsg();
            // one shared toast is created lazily and reused for every message
            if (ToastHolder.toast == null) {
                // Built on the application context. The placeholder text is always replaced by
                // setText before the toast is shown.
                ToastHolder.toast = Toast.makeText(context.getApplicationContext(), "12", Toast.LENGTH_SHORT);
            }
            Toast toast = ToastHolder.toast;
            if (toast != null) {
                toast.setText(msg);
            }
            // Read again from the holder so the instance that just received the text is the one
            // shown.
            Toast shownToast = ToastHolder.toast;
            if (shownToast != null) {
                shownToast.show();
            }
        }

    }

    @Override
    public void onError(String msg) {
        if(msg == null) throw new NullPointerException();

        Log.e("result: error", msg);
        if (presenter.hasValue()) {
            LoginView view = presenter.view;
            Context context = view != null ? view.getContext2() : null;
            if (context == null) throw new NullPointerException();
            if (ToastHolder.toast == null) {
                ToastHolder.toast = Toast.makeText(context.getApplicationContext(), "12", Toast.LENGTH_SHORT);
            }
            Toast toast = ToastHolder.toast;
            if (toast != null) {
                // Fixed failure text regardless of msg; msg goes only to the log.
                toast.setText("短信发送失败");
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
