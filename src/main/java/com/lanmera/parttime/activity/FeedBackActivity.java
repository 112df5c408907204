/*
 * Takes feedback text and, on save, checks only that it is non-empty. It then shows a wait dialog,
 * a success tip 600 ms later and closes the page 600 ms after that. Both delayed steps run on the
 * Handler created in initView. onDestroy clears that Handler's queue and nulls it, so steps still
 * pending do not run after the activity is destroyed.
 */
package com.lanmera.parttime.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.image.ToastHolder;
import app.base.BaseActivity;

import com.lanmera.parttime.R;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.HashMap;

public final class FeedBackActivity extends BaseActivity {
    /**
     * Created in initView and set to null in onDestroy; the first delayed step checks it before
     * posting the second.
     */
    public Handler handler;
    public HashMap _$_findViewCache;

    @Override
    public void initView() {
        this.handler = new Handler();
    }

    @Override
    public void doClickAction(@Nullable View view) {
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        if((viewId != null) && (viewId == R.id.lin_close)) {
            this.finish();
            return;
        }

        if((viewId != null) && (viewId == R.id.btn_save)) {
            EditText feedbackText = (EditText)this._$_findCachedViewById(R.id.et_1);
            // Empty input shows a toast and returns before any dialog. Text made only of spaces is
            // not empty and passes.
            if(TextUtils.isEmpty((CharSequence)feedbackText.getText().toString())) {
                // One shared Toast is created lazily with placeholder text, and its text is
                // overwritten before each show.
                if(ToastHolder.toast == null) {
                    ToastHolder.toast = Toast.makeText(getApplicationContext(), "12", Toast.LENGTH_SHORT);
                }
                Toast toast = ToastHolder.toast;
                if(toast != null) {
                    toast.setText("反馈信息不能为空");
                }
                toast = ToastHolder.toast;
                if(toast != null) {
                    toast.show();
                }
                return ;
            }

            // 仅展示等待与成功提示，延时后关闭页面
            WaitDialog.show(this, "请稍后");
            if(this.handler != null) {
                this.handler.postDelayed((Runnable)(new Runnable() {
                    @Override
                    public final void run() {
                        TipDialog.show(FeedBackActivity.this, "反馈成功", TipDialog.TYPE.SUCCESS);
                        // Checked again because onDestroy may have nulled the handler between the
                        // two steps. The page closes about 1200 ms after the click (600 + 600).
                        if(FeedBackActivity.this.handler != null) {
                            FeedBackActivity.this.handler.postDelayed((Runnable)(new Runnable() {
                                @Override
                                public final void run() {
                                    FeedBackActivity.this.finish();
                                }
                            }),600L);
                        }
                    }
                }), 600L);
            }
        }

    }

    @Override
    public void initData() {
        TextView titleView = (TextView)this._$_findCachedViewById(R.id.tv_title);
        titleView.setText((CharSequence)"意见反馈");
        ((LinearLayout)this._$_findCachedViewById(R.id.lin_close)).setOnClickListener((View.OnClickListener)this);
        ((Button)this._$_findCachedViewById(R.id.btn_save)).setOnClickListener((View.OnClickListener)this);
     }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every pending callback stops the success tip and the finish call from running
        // on a destroyed activity.
        if (this.handler != null) this.handler.removeCallbacksAndMessages(null);
        this.handler = (Handler)null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    /**
     * Same lazy id-to-view cache as the other screens; an id with no view is looked up again on
     * each call.
     */
    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = View.class.cast(this._$_findViewCache.get(Integer.valueOf(id)));
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

}
