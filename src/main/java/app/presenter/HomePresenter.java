/*
 * Loads the home listing and hands it to a HomePartTimeView. loadHomeData first makes sure the
 * shared AppGlobals.netModel exists, building a PartTimeApiClient on first use. It then requests
 * home data with an anonymous callback, which reads the presenter's view and hasValue when the
 * response arrives rather than when the request is sent.
 */
package app.presenter;

import android.content.Context;
import android.util.Log;

import com.lanmera.parttime.activity.MyApplication;
import com.lanmera.parttime.bean.ResultForGetHomePartTimeData;

import app.api.NetModel;
import app.api.PartTimeApiClient;
import app.context.ContextHolder;
import app.global.AppGlobals;
import app.net.Callback;
import app.view.HomePartTimeView;

import androidx.appcompat.app.AppCompatActivity;
import app.util.DialogUtils;

import app.logger.core.LogUtils;

public final class HomePresenter extends ContextHolder<HomePartTimeView> {

    public HomePresenter(HomePartTimeView view){
        this.view = view;
    }

    public final void loadHomeData() {
        // The unlocked check skips the lock once the client exists. The second check inside the
        // lock stops a thread that waited from replacing a client that another thread has just
        // created.
        if (AppGlobals.netModel == null) {
            synchronized (AppGlobals.class) {
                if (AppGlobals.netModel == null) {
                    Context context = DialogUtils.getAppContext();
                    PartTimeApiClient client;
                    // The application context is preferred. Without it, the current activity is
                    // cast to AppCompatActivity, and the cast throws ClassCastException if the
                    // activity is any other kind.
                    if (context != null) {
                        LogUtils.log("通过ApplicationContext初始化NetModleImp");
                        client = new PartTimeApiClient(context);
                    } else {
                        LogUtils.log("通过" + (AppCompatActivity) MyApplication.currentActivity + "初始化NetModleImp");
                        client = new PartTimeApiClient((AppCompatActivity) MyApplication.currentActivity);
                    }
                    AppGlobals.netModel = client;
                }
            }
        }

        NetModel netModel1 = AppGlobals.netModel;
        if (netModel1 != null) {
            netModel1.getHomeData(new Callback<ResultForGetHomePartTimeData>() {
                @Override
                public void onNext(ResultForGetHomePartTimeData mData) {
                    if(mData == null) throw new NullPointerException();
                    Log.e("result:", mData.toString());
                    if (hasValue()){
                        if (view != null) {
                            view.showHomePartTimeData(mData);
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    if(msg == null) throw new NullPointerException();

                    Log.e("result: error", msg);
                    if (hasValue()){
                        if (view != null) {
                            // On failure the view receives null, so showHomePartTimeData must
                            // treat null as the error case.
                            view.showHomePartTimeData(null);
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
