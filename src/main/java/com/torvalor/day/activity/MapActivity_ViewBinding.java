/*
 * Connects a MapActivity to its layout. The constructor looks up each view by id, stores the
 * required ones in the activity's fields, and routes five clickable views to the activity's single
 * onClick. unbind reverses this by clearing those fields and click listeners, and it may be called
 * only once.
 */
package com.torvalor.day.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.torvalor.day.R;
import com.torvalor.day.view.DigitalTimer;

public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private MapActivity target;

  /**
   * These click views are kept only so that unbind can detach their listeners; of them, only
   * llStart is also stored on the activity.
   */
  private View llStartView;

  private View llLocationView;

  private View llWalkRouteView;

  private View llNavigationView;

  private View ivColseView;

  public MapActivity_ViewBinding(MapActivity target) {
    // Uses the window's decor view as the search root, so every id has to exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has a different type, and the
    // description string names the field in the message.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_start, "field 'llStart' and method 'onClick'");
    target.llStart = Utils.castView(view, R.id.ll_start, "field 'llStart'", LinearLayout.class);
    llStartView = view;
    // The debouncing listener ignores a click that comes too soon after another. Each view passes
    // itself to onClick, so the activity tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTimer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'mTimer'", DigitalTimer.class);
    target.tvRun = Utils.findRequiredViewAsType(source, R.id.tv_run, "field 'tvRun'", TextView.class);
    target.mRotueTimeDes = Utils.findRequiredViewAsType(source, R.id.firstline, "field 'mRotueTimeDes'", TextView.class);
    target.tvLenth = Utils.findRequiredViewAsType(source, R.id.tv_lenth, "field 'tvLenth'", TextView.class);
    target.ivZhiNan = Utils.findRequiredViewAsType(source, R.id.iv_zhi_nan, "field 'ivZhiNan'", ImageView.class);
    target.rlContant = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContant'", RelativeLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onClick'");
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_walk_route, "method 'onClick'");
    llWalkRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_navigation, "method 'onClick'");
    llNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_colse, "method 'onClick'");
    ivColseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.llStart = null;
    target.mTimer = null;
    target.tvRun = null;
    target.mRotueTimeDes = null;
    target.tvLenth = null;
    target.ivZhiNan = null;
    target.rlContant = null;
    target.bottomLayout = null;

    // Listeners are removed before the references are dropped, so a view that stays alive no
    // longer calls into the activity.
    llStartView.setOnClickListener(null);
    llStartView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    llWalkRouteView.setOnClickListener(null);
    llWalkRouteView = null;
    llNavigationView.setOnClickListener(null);
    llNavigationView = null;
    ivColseView.setOnClickListener(null);
    ivColseView = null;
  }
}
