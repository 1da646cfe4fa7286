/*
 * Connects a MainFragment to its inflated layout. Required views are looked up under source and
 * written into the fragment's fields, and the city and search views get debouncing listeners that
 * call the fragment's onClick. The tv_city view is both a bound field and a click source, so it is
 * found once and serves both roles. unbind clears the fragment's fields and both listeners, and it
 * may run only once.
 */
package com.torvalor.day.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.BannerLayout;
import com.torvalor.day.view.JCPBRefreshLayout;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View tvCityView;

  private View tvSearchView;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefre, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mllTitle = Utils.findRequiredViewAsType(source, R.id.ll_main_title, "field 'mllTitle'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewTu = Utils.findRequiredViewAsType(source, R.id.recyview_tu, "field 'mRecyclerViewTu'", RecyclerView.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.main_banner, "field 'bannerLayout'", BannerLayout.class);
    target.mJcpbRefreshLayout = Utils.findRequiredViewAsType(source, R.id.jcpb_refresh, "field 'mJcpbRefreshLayout'", JCPBRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mLocalName' and method 'onClick'");
    // castView checks the view already found against TextView; the same instance is kept in
    // tvCityView so its listener can be removed later.
    target.mLocalName = Utils.castView(view, R.id.tv_city, "field 'mLocalName'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    MainFragment target = this.target;
    // A null target means unbind has already run, so a repeat call throws rather than touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mllTitle = null;
    target.mRecyclerView = null;
    target.mRecyclerViewTu = null;
    target.bannerLayout = null;
    target.mJcpbRefreshLayout = null;
    target.mLocalName = null;

    // Each listener is detached before its view reference is dropped, because the listener
    // captures target.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
