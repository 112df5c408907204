/**
 * Stand-in for Android-PickerView's picker options holder (not served), under the obfuscated name the code uses:
 * Q = context, a / b = option / time listener, t = the wheels asked for (the year picker shows only the year).
 */
package c.b.a.b;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class a_2 {

    public Context Q;
    public OnOptionsSelectListener a;
    public OnTimeSelectListener b;
    public boolean[] t;

    public a_2(int type) {
    }
}
