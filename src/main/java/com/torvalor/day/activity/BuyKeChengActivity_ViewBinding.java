/*
 * Looks up BuyKeChengActivity's refresh layout and RecyclerView under the given root, or under the
 * window's decor view by default, and stores them on the activity; unbind nulls both and throws if
 * it is called a second time.
 */
package com.torvalor.day.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.JCPBRefreshLayout;

/**
 * Binds the refresh layout and list of BuyKeChengActivity and clears them on unbind.
 */
public class BuyKeChengActivity_ViewBinding implements Unbinder {
  private BuyKeChengActivity target;

  public BuyKeChengActivity_ViewBinding(BuyKeChengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyKeChengActivity_ViewBinding(BuyKeChengActivity target, View source) {
    this.target = target;

    // A missing or mistyped view throws IllegalStateException naming the field.
    target.mJcpbRefreshLayout = Utils.findRequiredViewAsType(source, R.id.jcpb_refresh, "field 'mJcpbRefreshLayout'", JCPBRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.buy_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BuyKeChengActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call throws above.
    this.target = null;

    target.mJcpbRefreshLayout = null;
    target.recyclerView = null;
  }
}
