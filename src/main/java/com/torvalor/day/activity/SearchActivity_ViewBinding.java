/*
 * Finds SearchActivity's search box, refresh layout and result list by id, writes them into its
 * fields, and forwards debounced clicks on the search button to target.onClick. The binding must
 * run after the layout is set, because lookups go against the window's decor view. unbind nulls
 * the three fields, detaches the listener and throws if called twice.
 */
package com.torvalor.day.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.JCPBRefreshLayout;

/**
 * Binds SearchActivity's search box and result list, and routes the search button to
 * target.onClick.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Click-only view: the activity has no field for it, so this is the one reference unbind uses to
   * remove its listener.
   */
  private View tvSearchView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mJcpbRefreshLayout = Utils.findRequiredViewAsType(source, R.id.jcpb_refresh, "field 'mJcpbRefreshLayout'", JCPBRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mJcpbRefreshLayout = null;
    target.mRecyclerView = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
