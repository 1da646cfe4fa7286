/*
 * Binds CollectActivity's refresh layout and recycler view by id, searching from the window's
 * decor view when no root is given, and sets both fields back to null on unbind.
 */
package com.torvalor.day.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.JCPBRefreshLayout;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  public CollectActivity_ViewBinding(CollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectActivity_ViewBinding(CollectActivity target, View source) {
    this.target = target;

    target.mJcpbRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_jcpbrefresh, "field 'mJcpbRefreshLayout'", JCPBRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.collect_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollectActivity target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJcpbRefreshLayout = null;
    target.recyclerView = null;
  }
}
