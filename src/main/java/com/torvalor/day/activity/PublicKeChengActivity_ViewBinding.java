/*
 * Connects PublicKeChengActivity to its layout. It looks up the refresh layout and the recycler
 * view by id and stores them in the activity's fields. unbind clears both fields and may run only
 * once. No click listeners are attached here.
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

public class PublicKeChengActivity_ViewBinding implements Unbinder {
  private PublicKeChengActivity target;

  @UiThread
  public PublicKeChengActivity_ViewBinding(PublicKeChengActivity target) {
    // The window's decor view is the search root, so both ids are found anywhere in the activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicKeChengActivity_ViewBinding(PublicKeChengActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or its view has a different type.
    target.mJcpbRefreshLayout = Utils.findRequiredViewAsType(source, R.id.public_jcpbrefresh, "field 'mJcpbRefreshLayout'", JCPBRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.public_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicKeChengActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJcpbRefreshLayout = null;
    target.recyclerView = null;
  }
}
