/*
 * On click, reports the id of the SearchAdapter data item at a fixed position to that adapter's
 * listener, reading the data at click time.
 */
package app.adapter;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
    public final SearchAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View it) {
        if (adapter.listener != null)
            adapter.listener.onItemClick(adapter.data.get(position).getId());
    }

    public SearchClickListener(SearchAdapter adapter, int p1) {
        this.adapter = adapter;
        this.position = p1;
    }
}
