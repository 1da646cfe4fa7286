/*
 * Binds the swipe layout and RecyclerView fields of CouserFinishTopActivity to views in its
 * layout, and clears them on unbind.
 */
package com.torvalor.day.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalor.day.R;

public class CouserFinishTopActivity_ViewBinding implements Unbinder {
  private CouserFinishTopActivity target;

  public CouserFinishTopActivity_ViewBinding(CouserFinishTopActivity target) {
    // The single-argument form uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public CouserFinishTopActivity_ViewBinding(CouserFinishTopActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefre, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.recyview_top, "field 'rvTop'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CouserFinishTopActivity target = this.target;
    // A second unbind fails fast; target is cleared before the fields so this instance cannot be
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.rvTop = null;
  }
}
