/*
 * Shows only the year of a date chosen in a pickerview time picker.
 */
package app.presenter;

import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public final class YearPickerListener implements com.bigkoo.pickerview.listener.OnTimeSelectListener {
    public final TextView textView;

    @Override
    public final void onTimeSelect(Date date, View view) {
        // Calendar.getInstance uses the default time zone, so the year is read in that zone. A
        // date just after midnight on 1 January in UTC could show the previous year in a zone
        // behind UTC.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime( date );
        int year = calendar.get( Calendar.YEAR );
        this.textView.setText( String.valueOf( year ) );
    }

    public YearPickerListener(TextView textView) {
        this.textView = textView;
    }
}
