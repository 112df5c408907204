/*
 * Turns a tap on a cross-roll row into an ItemClickListener call carrying that row's id. The
 * listener and data list are read from the adapter at click time, while the row position is fixed
 * at construction.
 */
package app.adapter;

import android.view.View;

import app.callbacks.ItemClickListener;

import com.lanmera.parttime.bean.ResultForFindData;

import java.util.List;

public final class CrossRollClickListener implements View.OnClickListener {
    public final CrossRollAdapter adapter;
    public final int position;

    public CrossRollClickListener(CrossRollAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        CrossRollAdapter adapter = this.adapter;
        ItemClickListener itemClickListener = adapter.itemClickListener;
        // With no listener set, the tap is ignored and data is never touched.
        if (itemClickListener != null) {
            List<ResultForFindData.DataBean.CrossRollBean> list = adapter.data;
            if (list != null) {
                itemClickListener.onItemClick(list.get(this.position).getId());
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("data");
                throw null;
            }
        }
    }
}
