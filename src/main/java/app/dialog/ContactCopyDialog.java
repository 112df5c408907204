/*
 * Shows a dialog that cannot be cancelled and that displays one contact value under a type label,
 * with a close control and a button that hands the contact to QqJumper. setContact stores the type
 * and value and may replace the heading text. initView then derives the label from contactType and
 * writes the button and value texts, so setContact must run before initView for those texts to
 * match. Both click paths post the same string event on the default EventBus. Views are fetched
 * through a lazily built cache keyed by id.
 */
package app.dialog;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmera.parttime.R;
import com.zenvevo.allbaselib.dialog.BaseNoAnimView;

import app.share.QqJumper;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public final class ContactCopyDialog extends BaseNoAnimView {

    /**
     * Contact value, shown as "label:value" and passed to copyAndJump; it starts empty and holds
     * whatever setContact last passed.
     */
    public String qq = "";

    public String contactLabel = "";

    /**
     * Chooses the label in initView: 1 picks the WeChat wording, 2 picks QQ, and any other value,
     * including the default 0, picks the phone wording.
     */
    public int contactType;

    public ContactCopyDialog(Context context) {
        super(context);
    }

    public final void setContact(int contactType,String qq,String label) {
        this.qq = qq;
        this.contactType = contactType;
        // An empty or null label leaves tv_t1 with the text it already has.
        if(!TextUtils.isEmpty(label)) {
            TextView view = (TextView) getCachedView(R.id.tv_t1);
            view.setText(label);
        }
    }


    @Override
    public void initListener() {

    }

    @Override
    public Animator getOutAnim() {
        // Supplies no exit animator to the base class.
        return null;
    }

    @Override
    public int getLayoutId() {
        // layout resource of the copy-contact dialog
        return R.layout.dialog_contact_copy;
    }


    @Override
    public void initView() {
        ((LinearLayout) getCachedView(R.id.lin_close2)).setOnClickListener(this);
        ((Button) getCachedView(R.id.btn_to_copy_qq)).setOnClickListener(this);

        switch (contactType){
            case 1:
                contactLabel = "微信";
                break;
            case 2:
                contactLabel = "QQ";
                break;
            default:
                contactLabel = "手机";
        }
        Button view = (Button) getCachedView(R.id.btn_to_copy_qq);
        // Example: contactType 2 with qq "12345" gives the button text "跳转到QQ" and the value text
        // "QQ:12345".
        view.setText("跳转到" + contactLabel);

        TextView view1 = (TextView) getCachedView(R.id.tv_qq);
        view1.setText(contactLabel + ":" + qq);

    }

    @Override
    public boolean isCancelable() {
        // Tells the base class that the dialog is not cancelable.
        return false;
    }

    @Override
    public void initData() {
    }

    @Override
    public void releaseData() {

    }

    @Override
    public void onViewClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        switch (id){
            case R.id.lin_close2:
                // Only posts the event; whatever closes the dialog has to subscribe to this exact
                // string.
                EventBus.getDefault().post("dismissSignUpDialog");
                break;

            case R.id.btn_to_copy_qq:
                // Passes the raw type and value to QqJumper. The dismiss event is posted only
                // after this call returns.
                QqJumper.copyAndJump(contactType,qq);

                EventBus.getDefault().post("dismissSignUpDialog");
                break;
        }
    }

    /**
     * Raw map from boxed view id to View, created on the first lookup.
     */
    public HashMap viewCache;
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A null lookup result is stored too, so the map returns null for a missing id and the id
        // is searched again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
