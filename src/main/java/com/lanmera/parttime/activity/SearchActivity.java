/*
 * Searches part-time jobs as the user types. Each text change that leaves non-empty text sends a
 * searchPartTime request through the shared AppGlobals.netModel, and showSearch passes the result
 * list to a SearchAdapter shown in a vertical RecyclerView. Clearing the text hands null data to
 * the adapter instead of searching. Tapping a result whose data is an Integer opens the details
 * screen for that id, and cancel closes the activity.
 */
package com.lanmera.parttime.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import app.util.DialogUtils;

import app.context.ContextHolder;
import app.image.LoadState;
import app.callbacks.ItemClickListener;
import app.adapter.SearchAdapter;
import app.api.NetModel;
import app.api.PartTimeApiClient;
import c.h.a.base.BaseActivity2;
import app.global.AppGlobals;
import app.presenter.SearchCallback;
import app.presenter.SearchPresenter;
import app.view.SearchView;

import app.logger.core.LogUtils;

import com.lanmera.parttime.R;
import com.lanmera.parttime.bean.ResultForSearch;

import java.util.HashMap;

public final class SearchActivity extends BaseActivity2 implements SearchView, ItemClickListener {
   /**
    * Assigned in initData; while it is null, typing sends no request.
    */
   public SearchPresenter searchPresenter;
   public SearchAdapter resultAdapter;
   public HashMap _$_findViewCache;

   @Override
   public int getLayoutId() {
      return R.layout.activity_search;
   }

   @Override
   public void initView() {
      RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.recyclerview);
      recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
      // The adapter reports item clicks to this activity through its listener field, set just
      // below.
      this.resultAdapter = new SearchAdapter(this);
      SearchAdapter adapter = this.resultAdapter;
      if (adapter != null) {
         adapter.listener = this;
      }

      recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.recyclerview);
      recyclerView.setAdapter(this.resultAdapter);
      ((EditText)this._$_findCachedViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
            // Reads the EditText's own text rather than the Editable argument; after a change both
            // hold the same content.
            String words = ((EditText)SearchActivity.this._$_findCachedViewById(R.id.et_search)).getText().toString();
            Log.e("nowwww", words);
            // Empty text, for example after the last character is deleted, hands null data to
            // updateData and sends no request.
            if (TextUtils.isEmpty(words)) {
               SearchAdapter adapter = SearchActivity.this.resultAdapter;
               if (adapter != null) {
                  adapter.updateData(true, null);
               }
            } else {
               SearchPresenter presenter = SearchActivity.this.searchPresenter;
               if (presenter != null) {
                  // Create the shared network model on first use
                  if (AppGlobals.netModel == null) {
                     // Locks on AppGlobals.class and checks again, so a race still creates only
                     // one client. The application context is preferred over the current activity.
                     synchronized (AppGlobals.class) {
                        if (AppGlobals.netModel == null) {
                           Context context = DialogUtils.getAppContext();
                           PartTimeApiClient client;
                           if (context != null) {
                              LogUtils.log("通过ApplicationContext初始化NetModleImp");
                              client = new PartTimeApiClient(context);
                           } else {
                              LogUtils.log("通过" + (AppCompatActivity)MyApplication.currentActivity + "初始化NetModleImp");
                              AppCompatActivity activity = (AppCompatActivity)MyApplication.currentActivity;
                              client = new PartTimeApiClient(activity);
                           }

                           AppGlobals.netModel = client;
                        }
                     }
                  }

                  NetModel netModel = AppGlobals.netModel;
                  if (netModel != null) {
                     // One request per edit: typing "abc" sends searches for "a", "ab" and "abc",
                     // each with its own SearchCallback built on the presenter.
                     netModel.searchPartTime(words, new SearchCallback(presenter));
                  }
               }
            }

         }

         @Override
         public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence sequence, int start, int before, int count) {
         }
      });
   }

   @Override
   public void initData() {
      this.searchPresenter = new SearchPresenter(this);
      SearchPresenter presenter = this.searchPresenter;
      if (presenter != null) {
         // Links the presenter to this activity as its view; onDestroy sets it back to null.
         presenter.view = this;
      }

      ((TextView)this._$_findCachedViewById(R.id.tv_cancle)).setOnClickListener(this);
   }

   @Override
   public void doClickAction(View view) {
      Integer id;
      if (view != null) {
         id = view.getId();
      } else {
         id = null;
      }

      if (id != null && id == R.id.tv_cancle) {
         this.finish();
      }

   }

   public void showStatus(AppCompatActivity activity, LoadState type, String message) {
      DialogUtils.showDialog(activity, type, message);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Detaches this activity from the presenter, so a response after destruction finds no view
      // set.
      ContextHolder holder = this.searchPresenter;
      if (holder != null) {
         holder.view = null;
      }

   }

   @Override
   public void showSearch(ResultForSearch result) {
      // Failures show on the app's current activity: a null result gives a generic message, and a
      // code other than 100 gives the server's message. Code 100 dismisses the loading dialog and
      // passes the result data to the adapter.
      if (result == null) {
         this.showStatus((AppCompatActivity)MyApplication.currentActivity, LoadState.Fail, "操作失败");
      } else if (result.getCode() != 100) {
         AppCompatActivity activity = (AppCompatActivity)MyApplication.currentActivity;
         LoadState type = LoadState.Fail;
         String msg = result.getMsg();
         this.showStatus(activity, type, msg);
      } else {
         DialogUtils.dismissDialog(LoadState.Loading);
         SearchAdapter adapter = this.resultAdapter;
         if (adapter != null) {
            adapter.updateData(true, result.getData());
         }
      }

   }

   @Override
   public <T> void onItemClick(T data) {
      // Only Integer data is treated as a job id. For example, 42 starts PartTimeDetailsActivity
      // with the extra "id" set to 42; any other type is ignored.
      if (data instanceof Integer) {
         Intent intent = new Intent((AppCompatActivity)MyApplication.currentActivity, PartTimeDetailsActivity.class);
         intent.putExtra("id", ((Number)data).intValue());
         ((AppCompatActivity)MyApplication.currentActivity).startActivity(intent);
      }

   }

   /**
    * Same id-to-view cache as the other screens: findViewById runs only when no non-null view is
    * stored for the id.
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

   /**
    * Supplies this activity as the context required by the SearchView contract.
    */
   @Override
   public Context getContext2() {
      return this;
   }
}
