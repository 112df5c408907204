/**
 * Stand-in for Android-PickerView's OptionsPickerView (not served): setPicker(list) sets the single column of
 * items, show() shows them in an AlertDialog (each item's toString) and hands the picked index to the options'
 * OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import com.bigkoo.pickerview.configure.PickerOptions;

public class OptionsPickerView<T> {

    public final PickerOptions options;
    public List<T> items = new ArrayList<>();

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
    }

    public void setPicker(List<T> list) {
        items = list != null ? list : new ArrayList<T>();
    }

    public void show() {
        String[] labels = new String[items.size()];
        for (int index = 0; index < labels.length; index++) {
            labels[index] = String.valueOf(items.get(index));
        }
        new AlertDialog.Builder(options.context)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (options.optionsSelectListener != null) {
                            // The second and third indexes are always 0 here; the library passes
                            // each wheel's picked index.
                            options.optionsSelectListener.onOptionsSelect(which, 0, 0, ((AlertDialog) dialog).getListView());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
