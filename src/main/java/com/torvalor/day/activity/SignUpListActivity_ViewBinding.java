/*
 * Connects the sign-up list screen's refresh layout and recycler view fields to their layout
 * views, and clears those fields again on unbind.
 */
package com.torvalor.day.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.JCPBRefreshLayout;

public class SignUpListActivity_ViewBinding implements Unbinder {
  private SignUpListActivity target;

  public SignUpListActivity_ViewBinding(SignUpListActivity target) {
    // Looks the views up inside the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SignUpListActivity_ViewBinding(SignUpListActivity target, View source) {
    this.target = target;

    target.mJcpbRefreshLayout = Utils.findRequiredViewAsType(source, R.id.jcpb_refresh, "field 'mJcpbRefreshLayout'", JCPBRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.sign_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SignUpListActivity target = this.target;
    // Unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJcpbRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
