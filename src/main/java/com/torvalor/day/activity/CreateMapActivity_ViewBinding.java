/*
 * Assigns CreateMapActivity's timer, ll_start panel, tvRun, ivZhiNan, ll_select panel and MapView,
 * and gives seven views debounced listeners that all call the activity's onClick with the clicked
 * view, so that method must branch on the view's id. Only ll_start is both a field and clickable;
 * the other six clickable views are held only in this class's View fields, for unbind. Lookups run
 * in order, so a missing view throws after the earlier fields and listeners are already in place.
 */
package com.torvalor.day.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.torvalor.day.R;
import com.torvalor.day.view.DigitalTimer;

/**
 * Binds CreateMapActivity's map, timer and panels, and routes seven clickable views to
 * target.onClick. unbind can run only once.
 */
public class CreateMapActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a finished unbind.
   */
  private CreateMapActivity target;

  private View llStartView;

  private View llLocationView;

  private View llLocationSaveView;

  private View llSaveView;

  private View btnPartView;

  private View btnAllView;

  private View ivColseView;

  public CreateMapActivity_ViewBinding(CreateMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateMapActivity_ViewBinding(final CreateMapActivity target, View source) {
    this.target = target;

    // The timer is assigned before any listener exists.
    target.mTimer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'mTimer'", DigitalTimer.class);
    View view;
    // The field and the listener come from the same lookup, and the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.ll_start, "field 'llStart' and method 'onClick'");
    target.llStart = Utils.castView(view, R.id.ll_start, "field 'llStart'", LinearLayout.class);
    llStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRun = Utils.findRequiredViewAsType(source, R.id.tv_run, "field 'tvRun'", TextView.class);
    target.ivZhiNan = Utils.findRequiredViewAsType(source, R.id.iv_zhi_nan, "field 'ivZhiNan'", ImageView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    // The MapView is only assigned here; none of its lifecycle methods are called in this class.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    // ll_location has no activity field: only its listener and llLocationView refer to it. The
    // same holds for the five click targets after it.
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onClick'");
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location_save, "method 'onClick'");
    llLocationSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'onClick'");
    llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_part, "method 'onClick'");
    btnPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all, "method 'onClick'");
    btnAllView = view;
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
    CreateMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimer = null;
    target.llStart = null;
    target.tvRun = null;
    target.ivZhiNan = null;
    target.llSelect = null;
    target.mMapView = null;

    // Each listener is detached before its View field is nulled, so the views stop keeping the
    // activity reachable through the anonymous listeners.
    llStartView.setOnClickListener(null);
    llStartView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    llLocationSaveView.setOnClickListener(null);
    llLocationSaveView = null;
    llSaveView.setOnClickListener(null);
    llSaveView = null;
    btnPartView.setOnClickListener(null);
    btnPartView = null;
    btnAllView.setOnClickListener(null);
    btnAllView = null;
    ivColseView.setOnClickListener(null);
    ivColseView = null;
  }
}
