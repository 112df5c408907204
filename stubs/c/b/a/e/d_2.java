/**
 * Stand-in for Android-PickerView's OptionsPickerView (not served), under the obfuscated name the code uses:
 * i(list) sets the single column of items, h() shows them in an AlertDialog (each item's toString) and hands
 * the picked index to the options' OnOptionsSelectListener.
 */
package c.b.a.e;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import c.b.a.b.a_2;

public class d_2<T> {

    public final a_2 options;
    public List<T> items = new ArrayList<>();

    public d_2(a_2 options) {
        this.options = options;
    }

    public void i(List<T> list) {
        items = list != null ? list : new ArrayList<T>();
    }

    public void h() {
        String[] labels = new String[items.size()];
        for (int index = 0; index < labels.length; index++) {
            labels[index] = String.valueOf(items.get(index));
        }
        new AlertDialog.Builder(options.Q)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (options.a != null) {
                            options.a.onOptionsSelect(which, 0, 0, ((AlertDialog) dialog).getListView());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
