/*
 * Shows the user's registrations as four tabbed pages in a ViewPager, opening on the page whose
 * index arrives in the "tag" intent extra. initData builds the fragment list, wires the pager,
 * adapter and TabLayout, then selects the start page. The close button finishes the activity.
 * Views are looked up through a per-activity cache map.
 */
package com.lanmera.parttime.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;

import app.adapter.TabPagerAdapter;
import c.h.a.base.BaseActivity2;
import app.regist.status.AllRegistFragment;
import app.regist.status.PassedRegistFragment;
import app.regist.status.SignedRegistFragment;
import app.regist.status.WorkingRegistFragment;

import com.google.android.material.tabs.TabLayout;
import com.lanmera.parttime.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class MyRegistActivity extends BaseActivity2 {
   /**
    * Maps view ids to the views found for them; created lazily on the first lookup.
    */
   public HashMap _$_findViewCache;

   @Override
   public int getLayoutId() {
      return R.layout.activity_my_regist;
   }

   @Override
   public void initView() {
   }

   @Override
   public void initData() {
      TextView title = (TextView)this._$_findCachedViewById(R.id.tv_title);
      title.setText("我的报名");
      // Index of the page to open, in the order the fragments are added below: 0 all, 1 signed, 2
      // passed, 3 working. A missing extra gives 0.
      int tag = this.getIntent().getIntExtra("tag", 0);
      ArrayList fragments = new ArrayList();
      AllRegistFragment allFragment = new AllRegistFragment();
      SignedRegistFragment signedFragment = new SignedRegistFragment();
      PassedRegistFragment passedFragment = new PassedRegistFragment();
      WorkingRegistFragment workingFragment = new WorkingRegistFragment();
      fragments.add(allFragment);
      fragments.add(signedFragment);
      fragments.add(passedFragment);
      fragments.add(workingFragment);
      ViewPager pager = (ViewPager)this._$_findCachedViewById(R.id.viewpager);
      // Keeps up to four pages on each side of the current one, so all four fragments stay created
      // while swiping.
      pager.setOffscreenPageLimit(4);
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      TabPagerAdapter adapter = new TabPagerAdapter(this, fragmentManager, fragments);
      ViewPager adapterPager = (ViewPager)this._$_findCachedViewById(R.id.viewpager);
      // The adapter has to be set before the TabLayout is linked, because the tabs are built from
      // the pager's adapter.
      adapterPager.setAdapter(adapter);
      ((TabLayout)this._$_findCachedViewById(R.id.my_tablayout)).setupWithViewPager((ViewPager)this._$_findCachedViewById(R.id.viewpager));
      ViewPager currentPager = (ViewPager)this._$_findCachedViewById(R.id.viewpager);
      // Must come after setAdapter, because ViewPager ignores this call while it has no adapter.
      // An index outside 0..3 is clamped to the nearest page.
      currentPager.setCurrentItem(tag);
      ((LinearLayout)this._$_findCachedViewById(R.id.lin_close)).setOnClickListener(this);
   }

   @Override
   public void doClickAction(View view) {
      Integer id;
      if (view != null) {
         id = view.getId();
      } else {
         id = null;
      }

      // Only the close button is handled; any other id, or a null view, does nothing.
      if (id != null && id == R.id.lin_close) {
         this.finish();
      }

   }

   /**
    * Returns the view for an id and calls findViewById only when the cache holds no non-null view
    * for it. For example, the first lookup of R.id.viewpager searches the layout and later lookups
    * read the map. A null result is stored but looked up again on the next call.
    */
   public View _$_findCachedViewById(int viewId) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View cached = (View)this._$_findViewCache.get(viewId);
      View view = cached;
      if (cached == null) {
         view = this.findViewById(viewId);
         this._$_findViewCache.put(viewId, view);
      }

      return view;
   }
}
