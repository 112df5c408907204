/**
 * Stand-in for Android-PickerView's TimePickerView (not served), under the obfuscated name the code uses. The
 * code only shows the year wheel (options.t = {true, false, ...}), so h() lists the years from this year back
 * 60 years in an AlertDialog and hands a Date in the picked year (1 January) to the OnTimeSelectListener.
 */
package c.b.a.e;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Calendar;

import c.b.a.b.a_2;

public class f_2 {

    public static final int YEARS_BACK = 60;

    public final a_2 options;

    public f_2(a_2 options) {
        this.options = options;
    }

    public void h() {
        final int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        String[] labels = new String[YEARS_BACK + 1];
        for (int index = 0; index <= YEARS_BACK; index++) {
            labels[index] = String.valueOf(thisYear - index);
        }
        new AlertDialog.Builder(options.Q)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (options.b != null) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.clear();
                            calendar.set(thisYear - which, Calendar.JANUARY, 1);
                            options.b.onTimeSelect(calendar.getTime(), ((AlertDialog) dialog).getListView());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
