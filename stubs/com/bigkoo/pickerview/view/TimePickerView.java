/**
 * Stand-in for Android-PickerView's TimePickerView (not served). The code only shows the year wheel
 * (options.type = {true, false, ...}), so show() lists the years from this year back 60 years in an AlertDialog
 * and hands a Date in the picked year (1 January) to the OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Calendar;

import com.bigkoo.pickerview.configure.PickerOptions;

public class TimePickerView {

    public static final int YEARS_BACK = 60;

    public final PickerOptions options;

    public TimePickerView(PickerOptions options) {
        this.options = options;
    }

    public void show() {
        final int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        String[] labels = new String[YEARS_BACK + 1];
        for (int index = 0; index <= YEARS_BACK; index++) {
            labels[index] = String.valueOf(thisYear - index);
        }
        new AlertDialog.Builder(options.context)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (options.timeSelectListener != null) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.clear();
                            // Month and day are fixed here; the library passes the month and day
                            // on its wheels.
                            calendar.set(thisYear - which, Calendar.JANUARY, 1);
                            options.timeSelectListener.onTimeSelect(calendar.getTime(), ((AlertDialog) dialog).getListView());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
