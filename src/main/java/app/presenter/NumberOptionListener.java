/*
 * Writes the number chosen in a pickerview options picker into a TextView, using the list it was
 * built with.
 */
package app.presenter;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public final class NumberOptionListener implements com.bigkoo.pickerview.listener.OnOptionsSelectListener {
    public final TextView textView;
    public final ArrayList options;

    @Override
    public final void onOptionsSelect(int options1, int options2, int options3, View view) {
        // Only the first column index is read. For example, with options [1, 2, 5] and options1 =
        // 2 the text becomes "5", and 2.7 would show "2".
        int value = ((Number) options.get(options1)).intValue();
        this.textView.setText(String.valueOf(value));
    }

    public NumberOptionListener(TextView textView, ArrayList options) {
        this.textView = textView;
        this.options = options;
    }
}
