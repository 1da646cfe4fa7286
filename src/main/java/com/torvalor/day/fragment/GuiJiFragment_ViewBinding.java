/*
 * Looks up the two views of GuiJiFragment by id and assigns them to its fields, then clears those
 * fields on unbind.
 */
package com.torvalor.day.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.JCPBRefreshLayout;

public class GuiJiFragment_ViewBinding implements Unbinder {
  private GuiJiFragment target;

  public GuiJiFragment_ViewBinding(GuiJiFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.mJcpbRefreshLayout = Utils.findRequiredViewAsType(source, R.id.guiji_jcpbrefresh, "field 'mJcpbRefreshLayout'", JCPBRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.guiji_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GuiJiFragment target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJcpbRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
