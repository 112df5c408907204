/*
 * Logs the message of a copy result, or the error text. It has no presenter and updates no view.
 */
package app.presenter;

import android.util.Log;

import app.net.Callback;
import com.lanmera.parttime.bean.ResultForCopy;

public final class CopyCallback implements Callback {
    @Override
    public void onNext(Object mData) {
        // mData must be a ResultForCopy, or this cast throws.
        ResultForCopy entity = (ResultForCopy) mData;
        Log.e("result for copy:", entity.getMsg());
    }

    @Override
    public void onError(String msg) {
        Log.e("result: error", msg);
    }

    @Override
    public void onComplete() {

    }
}
