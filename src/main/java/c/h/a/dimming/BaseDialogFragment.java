/*
 * Base dialog fragment whose style, width and height come from public fields, and whose show
 * re-adds the fragment even when it is already attached. Subclasses set styleRes before onCreate
 * and width and height before onStart. show dismisses any current instance, sets the androidx
 * DialogFragment shown flags by reflection, then commits an add transaction that tolerates saved
 * state.
 */
package c.h.a.dimming;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenvevo.allbaselib.R;
import app.image.LoadTimer;

import java.lang.reflect.Field;

public abstract class BaseDialogFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
    public int styleRes = R.style.common_no_anim_style;
    public int width = -1;
    public int height = -1;


    @Override
    public void onClick(View v) {
        // Records the click time; a click within 500 ms of the previous one counts as repeated.
        boolean repeated;
        // lastClickTime is a static field on LoadTimer, so the 500 ms window is shared by every
        // dialog of this class. Both branches reset it, so clicks 300 ms apart keep counting as
        // repeated.
        if (System.currentTimeMillis() - LoadTimer.lastClickTime < 500) {
            LoadTimer.lastClickTime = System.currentTimeMillis();
            repeated = true;
        } else {
            LoadTimer.lastClickTime = System.currentTimeMillis();
            repeated = false;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(2, styleRes);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            Window window = dialog.getWindow();
            if (null != window) {
                // The -1 defaults pass straight to Window.setLayout unless a subclass has changed
                // them.
                window.setLayout(width, height);
            }
        }
    }

    /*
    每次dismiss之后都要修改mDismissed和mShownByMe两个字段的值，同时采用add事务来添加
    * */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (isAdded()) dismissAllowingStateLoss();
        // If either field lookup fails, the exception is caught before the transaction is built,
        // so nothing is added and the dialog is not shown.
        try {
            Class<?> fragmentClass = Class.forName("androidx.fragment.app.DialogFragment");
            Field filed = fragmentClass.getDeclaredField("mDismissed");
            filed.setAccessible(true);
            filed.setBoolean(this, false);

            Field filed2 = fragmentClass.getDeclaredField("mShownByMe");
            filed2.setAccessible(true);
            filed2.setBoolean(this, true);

            FragmentTransaction ft = manager.beginTransaction();

            ft.add(this, tag);
            ft.commitAllowingStateLoss();

        } catch (ClassNotFoundException e) {
            app.logger.core.LogUtils.log("ClassNotFoundException:" + e);
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (NoSuchFieldException e2) {
            e2.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
