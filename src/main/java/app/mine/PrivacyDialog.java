/*
 * Shows a cancelable privacy prompt. The agree and disagree buttons are forwarded to a
 * ConfirmListener set by the caller, and two link rows open the bundled privacy policy and user
 * agreement pages in AgentWebActivity through MyApplication.currentActivity. The listener must be
 * set before the buttons are clicked, otherwise those clicks do nothing.
 */
package app.mine;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanmera.parttime.R;
import com.lanmera.parttime.activity.AgentWebActivity;
import com.lanmera.parttime.activity.MyApplication;
import com.zenvevo.allbaselib.dialog.BaseNoAnimView;

public final class PrivacyDialog extends BaseNoAnimView {

    public PrivacyDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        // The dialog itself is the click listener for all four views, so every click is routed
        // through onViewClick.
        findViewById(R.id.btn_disagree).setOnClickListener(this);
        findViewById(R.id.btn_agree).setOnClickListener(this);
        findViewById(R.id.cons_watch_privacy_policy).setOnClickListener(this);
        findViewById(R.id.cons_watch_user_agreement).setOnClickListener(this);
    }

    /**
     * Optional callback; while null, agree and disagree clicks are ignored, and nothing in
     * onViewClick closes the dialog.
     */
    public ConfirmListener confirmListener;

    public final void setPrivacyConfirm1ViewListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onViewClick(View v) {
        if (v == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_disagree:
                if (confirmListener != null) {
                    confirmListener.onDisagree();
                }
                break;
            case R.id.btn_agree:
                if (confirmListener != null) {
                    confirmListener.onAgree();
                }
                break;
            // The two link rows open the same asset pages as the matching rows in MineFragment's
            // menu, leaving the dialog open.
            case R.id.cons_watch_privacy_policy://隐私政策
                Intent intent = new Intent(MyApplication.currentActivity, AgentWebActivity.class);
                intent.putExtra("url", "file:///android_asset/yinsixieyi.html");
                MyApplication.currentActivity.startActivity(intent);
                break;
            case R.id.cons_watch_user_agreement://用户协议
                Intent intent2 = new Intent(MyApplication.currentActivity, AgentWebActivity.class);
                intent2.putExtra("url", "file:///android_asset/yonghuxieyi.html");
                MyApplication.currentActivity.startActivity(intent2);
                break;
        }
    }

    @Override
    public void onAnimationEnd() {
    }

    @Override
    public void releaseData() {
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public Animator getOutAnim() {
        return null;
    }

    public interface ConfirmListener {
        void onAgree();

        void onDisagree();
    }
}
