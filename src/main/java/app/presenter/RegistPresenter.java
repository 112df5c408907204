/*
 * Sends a delivery request for a given id and passes the ResultForMyRegist result to a
 * MyRegistView. It first sets up AppGlobals.netModel lazily, in the same way as
 * HomePresenter.loadHomeData. It then calls NetModel.delivery with an anonymous callback that is
 * bound to this presenter's view and hasValue.
 */
package app.presenter;

import android.content.Context;
import android.util.Log;

import com.lanmera.parttime.activity.MyApplication;
import com.lanmera.parttime.bean.ResultForMyRegist;

import app.api.NetModel;
import app.api.PartTimeApiClient;
import app.context.ContextHolder;
import app.global.AppGlobals;
import app.net.Callback;
import app.view.MyRegistView;

import androidx.appcompat.app.AppCompatActivity;
import app.util.DialogUtils;

import app.logger.core.LogUtils;

public final class RegistPresenter extends ContextHolder<MyRegistView> {

    public RegistPresenter(MyRegistView view){
        this.view = view;
    }
    public final void delivery(String id) {
        // The shared client is checked twice, once outside the lock and once inside, so concurrent
        // first calls build only one PartTimeApiClient; later calls skip the lock entirely.
        if (AppGlobals.netModel == null) {
            synchronized (AppGlobals.class) {
                if (AppGlobals.netModel == null) {
                    Context context = DialogUtils.getAppContext();
                    PartTimeApiClient client;
                    if (context != null) {
                        LogUtils.log("通过ApplicationContext初始化NetModleImp");
                        client = new PartTimeApiClient(context);
                    } else {
                        // This path runs only when no application context is available; the cast
                        // throws if the current activity is not an AppCompatActivity.
                        LogUtils.log("通过" + (AppCompatActivity) MyApplication.currentActivity + "初始化NetModleImp");
                        client = new PartTimeApiClient((AppCompatActivity) MyApplication.currentActivity);
                    }
                    AppGlobals.netModel = client;
                }
            }
        }

        NetModel netModel1 = AppGlobals.netModel;
        if (netModel1 != null) {
            netModel1.delivery(id, new Callback<ResultForMyRegist>() {
                @Override
                public void onNext(ResultForMyRegist mData) {
                    if(mData == null) throw new NullPointerException();
                    Log.e("result:", mData.toString());
                    if (hasValue()){
                        if (view != null) {
                            view.showMyRegist(mData);
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    if(msg == null) throw new NullPointerException();

                    Log.e("result: error", msg);
                    if (hasValue()){
                        if (view != null) {
                            // Null tells the view that the request failed; a null success result
                            // throws in onNext before it can reach the view.
                            view.showMyRegist(null);
                        }
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        }

    }
}
