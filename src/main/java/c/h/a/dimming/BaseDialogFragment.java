package c.h.a.dimming;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import b.l.a.h_2;
import b.l.a.l;

import com.zenvevo.allbaselib.R;
import app.image.LoadTimer;

import java.lang.reflect.Field;

public abstract class BaseDialogFragment extends b.l.a.b_2 implements View.OnClickListener {
    public int styleRes = R.style.common_no_anim_style;
    public int width = -1;
    public int height = -1;


    @Override
    public void onClick(View v) {
        // Records the click time; a click within 500 ms of the previous one counts as repeated.
        boolean repeated;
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
                window.setLayout(width, height);
            }
        }
    }

    /*
    每次dismiss之后都要修改mDismissed和mShownByMe两个字段的值，同时采用add事务来添加
    * */
    @Override
    public void show(h_2 manager, String tag) {
        if (isAdded()) dismissAllowingStateLoss();
        try {
            Class<?> fragmentClass = Class.forName("b.l.a.b");
            Field filed = fragmentClass.getDeclaredField("mDismissed");
            f.h.b.b_2.b(filed, "filed1");
            filed.setAccessible(true);
            filed.setBoolean(this, false);

            Field filed2 = fragmentClass.getDeclaredField("mShownByMe");
            f.h.b.b_2.b(filed2, "filed2");
            filed2.setAccessible(true);
            filed2.setBoolean(this, true);

            l ft = manager.beginTransaction();

            f.h.b.b_2.b(ft, "manager.beginTransaction()");
            ft.f(0, this, tag, 1);
            ft.d();

        } catch (ClassNotFoundException e) {
            c.i.a.b_2.a("ClassNotFoundException:" + e);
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
