/*
 * ButterKnife binding for JoinGongYiActivity. The constructor finds the refresh layout and
 * recycler view in the source view, casts them and stores them in the target's fields. unbind
 * clears those fields once and throws if called a second time.
 */
package com.torvalor.day.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.JCPBRefreshLayout;

public class JoinGongYiActivity_ViewBinding implements Unbinder {
  private JoinGongYiActivity target;

  public JoinGongYiActivity_ViewBinding(JoinGongYiActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public JoinGongYiActivity_ViewBinding(JoinGongYiActivity target, View source) {
    this.target = target;

    target.mJcpbRefreshLayout = Utils.findRequiredViewAsType(source, R.id.jcpb_refresh, "field 'mJcpbRefreshLayout'", JCPBRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.join_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JoinGongYiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJcpbRefreshLayout = null;
    target.recyclerView = null;
  }
}
