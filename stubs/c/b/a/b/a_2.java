/**
 * Stand-in for Android-PickerView's picker options holder (not served), under the obfuscated name the code uses:
 * type 1 = options picker, 2 = time picker; Q = context, a / b = option / time listener, t = shown wheels
 * (year, month, day, hour, minute, second).
 */
package c.b.a.b;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class a_2 {

    public static final int TYPE_OPTIONS = 1;
    public static final int TYPE_TIME = 2;

    public final int type;
    public Context Q;
    public OnOptionsSelectListener a;
    public OnTimeSelectListener b;
    public boolean[] t = new boolean[]{true, true, true, false, false, false};

    public a_2(int type) {
        this.type = type;
    }
}
