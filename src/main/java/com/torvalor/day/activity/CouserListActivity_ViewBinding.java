/*
 * Binds the swipe layout and list view of CouserListActivity by id, and releases them in unbind.
 */
package com.torvalor.day.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalor.day.R;

public class CouserListActivity_ViewBinding implements Unbinder {
  private CouserListActivity target;

  public CouserListActivity_ViewBinding(CouserListActivity target) {
    // Searches the whole window decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public CouserListActivity_ViewBinding(CouserListActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception thrown when a required view is missing or has
    // the wrong type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefre_couser, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvCouser = Utils.findRequiredViewAsType(source, R.id.recyview_couser, "field 'rvCouser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CouserListActivity target = this.target;
    // Calling unbind twice throws; after the first call both fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.rvCouser = null;
  }
}
