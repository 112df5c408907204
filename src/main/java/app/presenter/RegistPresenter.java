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

import b.b.a.g_2;
import b.r.y;

import c.i.a.b_2;

public final class RegistPresenter extends ContextHolder<MyRegistView> {
    public MyRegistView view;

    public RegistPresenter(MyRegistView view){
        this.view = view;
    }
    public final void delivery(String id) {
        if (AppGlobals.appConfig == null) {
            synchronized (AppGlobals.class) {
                if (AppGlobals.appConfig == null) {
                    Context context = y.H();
                    PartTimeApiClient client;
                    if (context != null) {
                        b_2.a("通过ApplicationContext初始化NetModleImp");
                        client = new PartTimeApiClient(context);
                    } else {
                        b_2.a("通过" + (g_2) MyApplication.currentActivity + "初始化NetModleImp");
                        client = new PartTimeApiClient((g_2) MyApplication.currentActivity);
                    }
                    AppGlobals.appConfig = client;
                }
            }
        }

        NetModel netModel1 = AppGlobals.appConfig;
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
