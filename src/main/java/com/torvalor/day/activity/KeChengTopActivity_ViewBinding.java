/*
 * Binds the two views KeChengTopActivity uses to its fields by id, and clears them again on
 * unbind.
 */
package com.torvalor.day.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.JCPBRefreshLayout;

public class KeChengTopActivity_ViewBinding implements Unbinder {
  private KeChengTopActivity target;

  @UiThread
  public KeChengTopActivity_ViewBinding(KeChengTopActivity target) {
    // Uses the window's decor view as the root that is searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeChengTopActivity_ViewBinding(KeChengTopActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is missing or is of another
    // type.
    target.mJcpbRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefre, "field 'mJcpbRefreshLayout'", JCPBRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyview_top, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeChengTopActivity target = this.target;
    // Unbinding twice throws, because the target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJcpbRefreshLayout = null;
    target.recyclerView = null;
  }
}
