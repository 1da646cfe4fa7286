/*
 * Finds the refresh layout and the recycler view of IncomeDetailsFragment by id and stores them in
 * its fields, then nulls those fields on unbind.
 */
package com.torvalor.day.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.JCPBRefreshLayout;

public class IncomeDetailsFragment_ViewBinding implements Unbinder {
  private IncomeDetailsFragment target;

  public IncomeDetailsFragment_ViewBinding(IncomeDetailsFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the inflated layout or the view is of another type.
    target.mJcpbRefreshLayout = Utils.findRequiredViewAsType(source, R.id.jcpb_refresh, "field 'mJcpbRefreshLayout'", JCPBRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.plan_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IncomeDetailsFragment target = this.target;
    // A second call to unbind is rejected because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJcpbRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
