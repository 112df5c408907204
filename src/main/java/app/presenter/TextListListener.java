/*
 * Copies the text chosen in a pickerview options picker into a TextView, using the list it was
 * built with.
 */
package app.presenter;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public final class TextListListener implements com.bigkoo.pickerview.listener.OnOptionsSelectListener {
    public final TextView textView;
    public final ArrayList options;

    @Override
    public final void onOptionsSelect(int options1, int options2, int options3, View view) {
        // Only the first column index is used, and each element must be a CharSequence. For
        // example, options ["A", "B"] with options1 = 1 shows "B".
        CharSequence value = (CharSequence) options.get(options1);
        this.textView.setText(value);
    }

    public TextListListener(TextView textView, ArrayList options) {
        this.textView = textView;
        this.options = options;
    }
}
