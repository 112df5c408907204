/*
 * Displays a static contact page. initData sets the title and makes the close row report its
 * clicks to this activity, doClickAction finishes the activity on that click, and initView does
 * nothing.
 */
package com.lanmera.parttime.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.base.BaseActivity;

import com.lanmera.parttime.R;

import java.util.HashMap;

public final class ContactActivity extends BaseActivity {

    /**
     * The map is created on first use, and findViewById runs for an id only while its cached value
     * is null.
     */
    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void doClickAction(@Nullable View view) {
        // A null view gives a null id, so no branch runs.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) :null;
        if(viewId != null && viewId == R.id.lin_close) {
            this.finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public void initData() {
        TextView titleView = (TextView)this._$_findCachedViewById(R.id.tv_title);
        titleView.setText((CharSequence)"联系我们");
        ((LinearLayout)this._$_findCachedViewById(R.id.lin_close)).setOnClickListener((View.OnClickListener)this);
    }

    @Override
    public void initView() {
    }

    /**
     * View cache used by _$_findCachedViewById; it stays null until the first lookup.
     */
    public HashMap _$_findViewCache;
}
