/*
 * Forwards a tap on one row of the common part-time list to the adapter's ItemClickListener as the
 * id of the bean at the stored position. Adapter fields are read on each click, so later changes
 * to its listener or data apply.
 */
package app.adapter;

import android.view.View;

import app.callbacks.ItemClickListener;

import com.lanmera.parttime.bean.ResultForHomeCommonPartTimeData;

import java.util.List;

public final class HomeCommonPartTimeClickListener implements View.OnClickListener {
    public final HomeCommonPartTimeAdapter adapter;
    public final int position;

    public HomeCommonPartTimeClickListener(HomeCommonPartTimeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        HomeCommonPartTimeAdapter adapter = this.adapter;
        ItemClickListener itemClickListener = adapter.itemClickListener;
        if (itemClickListener != null) {
            List<ResultForHomeCommonPartTimeData.DataBean> list = adapter.data;
            if (list != null) {
                itemClickListener.onItemClick(list.get(this.position).getId());
            } else {
                // Unset data throws UninitializedPropertyAccessException naming data, so the
                // following throw null is never reached.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("data");
                throw null;
            }
        }
    }
}
