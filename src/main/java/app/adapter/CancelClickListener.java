/*
 * Handles a click on a collected item's cancel view by showing a short toast that names the bound
 * row position, reusing the single toast held in ToastHolder with the adapter's context.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.image.ToastHolder;

public final class CancelClickListener implements View.OnClickListener {
    public final CollectAdapter adapter;
    public final int position;

    public CancelClickListener(CollectAdapter adapter, int p1) {
        this.adapter = adapter;
        this.position = p1;
    }

    @Override
    public final void onClick(View it) {
        Context context = adapter.context;
        String msg = "cancle " + this.position;
        // one shared toast is reused so a new message replaces the shown one
        if (ToastHolder.toast == null) {
            // The starting text only seeds the toast; setText below replaces it before the toast
            // is shown.
            ToastHolder.toast = Toast.makeText(context.getApplicationContext(), "12", Toast.LENGTH_SHORT);
        }
        Toast toast = ToastHolder.toast;
        if (toast != null) {
            toast.setText(msg);
        }
        Toast shown = ToastHolder.toast;
        if (shown != null) {
            shown.show();
        }
    }
}
