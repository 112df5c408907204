/*
 * Starts the network requests for the part-time details screen and holds the view that their
 * results go to. Each request gets the process-wide NetModel, converts the id to the form the call
 * needs, and passes a new callback that holds this presenter. Those callbacks read the view field
 * when replies arrive, so setPartTimeDetailsView and removePartTimeDetailsView decide who gets
 * each reply. The NetModel is stored in AppGlobals and built on first use.
 */
package app.presenter;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import app.api.NetModel;
import app.api.PartTimeApiClient;
import app.context.ContextHolder;
import app.global.AppGlobals;
import app.logger.core.LogUtils;
import app.util.DialogUtils;
import app.view.PartTimeDetailsView;
import com.lanmera.parttime.activity.MyApplication;

public final class PartTimePresenter extends ContextHolder<PartTimeDetailsView> {

    public PartTimePresenter(PartTimeDetailsView view) {
        this.view = view;
    }

    public final void reportCopy(int partTimeId, int type) {
        NetModel netModel = getNetModel();
        if (netModel != null) {
            // Both ints are sent as decimal strings; for example, reportCopy(12, 3) sends "12" and
            // "3". CopyCallback gets no presenter, so nothing from this call reaches the view.
            netModel.copy(String.valueOf(partTimeId),String.valueOf(type),new CopyCallback());
        }
    }

    public final void getPartTimeDetails(int id) {
        NetModel netModel = getNetModel();
        if (netModel != null) {
            netModel.getPartTimeDetails(String.valueOf(id), new PartTimeDetailsCallback(this));
        }
    }

    public final void signUp(int id) {
        NetModel netModel = getNetModel();
        if (netModel != null) {
            // signUp and collectOrCancel pass the int id as it is, unlike the string-based calls
            // above.
            netModel.signUp(id, new SignUpCallback(this));
        }
    }

    public final void collectOrCancel(int id) {
        NetModel netModel = getNetModel();
        if (netModel != null) {
            netModel.enshrine(id, new CollectCallback2(this));
        }
    }

    public final void setPartTimeDetailsView(PartTimeDetailsView view) {
        this.view = view;
    }

    public final void removePartTimeDetailsView() {
        // Replies that are still pending read view when they arrive, so after this call their
        // results do not reach any view.
        this.view = null;
    }

    private static NetModel getNetModel() {
        // lazily create the shared network model (double-checked locking)
        if (AppGlobals.netModel == null) {
            // The second null check under the lock stops two threads that both saw null from each
            // building a client.
            synchronized (AppGlobals.class) {
                if (AppGlobals.netModel == null) {
                    Context context = DialogUtils.getAppContext();
                    PartTimeApiClient client;
                    // The application context is used when one is available. Otherwise the code
                    // falls back to MyApplication.currentActivity, which must then be an
                    // AppCompatActivity or the cast fails.
                    if (context != null) {
                        LogUtils.log("\u901a\u8fc7ApplicationContext\u521d\u59cb\u5316NetModleImp");
                        client = new PartTimeApiClient(context);
                    } else {
                        LogUtils.log("\u901a\u8fc7" + (AppCompatActivity) MyApplication.currentActivity + "\u521d\u59cb\u5316NetModleImp");
                        AppCompatActivity activity = (AppCompatActivity) MyApplication.currentActivity;
                        client = new PartTimeApiClient(activity);
                    }
                    AppGlobals.netModel = client;
                }
            }
        }
        return AppGlobals.netModel;
    }
}
