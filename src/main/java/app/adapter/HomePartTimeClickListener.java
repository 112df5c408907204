/*
 * Reports a tap on a home part-time row to the adapter's ItemClickListener with that row's bean
 * id. The position is captured when the listener is made, so it must still index adapter.data when
 * the click arrives.
 */
package app.adapter;

import android.view.View;

import app.callbacks.ItemClickListener;

import com.lanmera.parttime.bean.ResultForGetHomePartTimeData;

import java.util.List;

public final class HomePartTimeClickListener implements View.OnClickListener {
    public final HomePartTimeAdapter adapter;
    public final int position;

    public HomePartTimeClickListener(HomePartTimeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        HomePartTimeAdapter adapter = this.adapter;
        ItemClickListener itemClickListener = adapter.itemClickListener;
        if (itemClickListener != null) {
            List<ResultForGetHomePartTimeData.DataBean> list = adapter.data;
            if (list != null) {
                // A stale position past the list's end makes List.get throw
                // IndexOutOfBoundsException.
                itemClickListener.onItemClick(list.get(this.position).getId());
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("data");
                throw null;
            }
        }
    }
}
