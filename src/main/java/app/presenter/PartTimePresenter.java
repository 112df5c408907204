package app.presenter;

import android.content.Context;

import app.activity.CurrentActivity;
import app.api.NetModel;
import app.api.PartTimeApiClient;
import app.context.ContextHolder;
import app.global.AppGlobals;
import app.log.LogUtils;
import app.util.DialogUtils;
import app.view.PartTimeDetailsView;
import com.lanmera.parttime.activity.MyApplication;

public final class PartTimePresenter extends ContextHolder<PartTimeDetailsView> {
    public PartTimeDetailsView view;

    public PartTimePresenter(PartTimeDetailsView view) {
        this.view = view;
    }

    public final void loadPartTimes(int userId, int partTimeId) {
        // lazily create the shared network model (double-checked locking)
        if (AppGlobals.netModel == null) {
            synchronized (AppGlobals.class) {
                if (AppGlobals.netModel == null) {
                    Context context = DialogUtils.getAppContext();
                    PartTimeApiClient client;
                    if (context != null) {
                        LogUtils.log("\u901a\u8fc7ApplicationContext\u521d\u59cb\u5316NetModleImp");
                        client = new PartTimeApiClient(context);
                    } else {
                        LogUtils.log("\u901a\u8fc7" + (CurrentActivity) MyApplication.currentActivity + "\u521d\u59cb\u5316NetModleImp");
                        CurrentActivity activity = (CurrentActivity) MyApplication.currentActivity;
                        client = new PartTimeApiClient(activity);
                    }
                    AppGlobals.netModel = client;
                }
            }
        }
        NetModel netModel = AppGlobals.netModel;
        if (netModel != null) {
            netModel.copy(String.valueOf(userId),String.valueOf(partTimeId),new CopyCallback());
        }
    }
}
