/*
 * Turns a click into one randomly chosen contact string, tagged with a type, and passes it to the
 * listener held by the RegistAdapter.
 */
package app.adapter;

import android.view.View;

import com.lanmera.parttime.bean.MsgItemClickBean;

import java.util.List;

public final class CopyClickListener implements View.OnClickListener {
    public final RegistAdapter adapter;
    public final int type;
    public final List<String> contacts;

    public CopyClickListener(RegistAdapter adapter, int type, List<String> contacts) {
        this.adapter = adapter;
        this.type = type;
        this.contacts = contacts;
    }

    /**
     * Each click draws an index in [0, size), so contacts must be non-empty; with three entries,
     * any one of the three is sent in the bean.
     */
    @Override
    public final void onClick(View it) {
        // pick one of the comma separated contacts at random
        String content = contacts.get(kotlin.random.Random.Default.nextInt(contacts.size()));
        MsgItemClickBean bean = new MsgItemClickBean(type, content);
        // With no listener set, the click is dropped.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(bean);
        }
    }

}
