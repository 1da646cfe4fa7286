/*
 * Attaches a debouncing click listener to each of SettingActivity's three rows, forwarding the
 * clicked view to target.onClick. No view is stored in the activity, so the three fields here are
 * the only references kept. Lookups run against the window's decor view, so the content view must
 * be set first, and a missing id throws during construction.
 */
package com.torvalor.day.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalor.day.R;

/**
 * Routes SettingActivity's three rows to target.onClick.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View llBangPhoneView;

  private View llUpdatePwdView;

  private View btnLogoutView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_bang_phone, "method 'onClick'");
    llBangPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_pwd, "method 'onClick'");
    llUpdatePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // There are no activity fields to clear; unbinding only detaches and drops the three
    // listeners, and throws if repeated.
    this.target = null;


    llBangPhoneView.setOnClickListener(null);
    llBangPhoneView = null;
    llUpdatePwdView.setOnClickListener(null);
    llUpdatePwdView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
