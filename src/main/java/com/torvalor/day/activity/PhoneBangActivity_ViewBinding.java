/*
 * Binds PhoneBangActivity's two text inputs and the code view into its fields and forwards three
 * debounced clicks to target.onClick, which tells them apart by view id. Only tvCode is both a
 * field and a click source; the close and bind views are held here just for their listeners, which
 * unbind clears after nulling the fields. The activity's layout must be set before the
 * one-argument constructor runs.
 */
package com.torvalor.day.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalor.day.R;

/**
 * Binds PhoneBangActivity's inputs and routes close, bind and code clicks to target.onClick.
 */
public class PhoneBangActivity_ViewBinding implements Unbinder {
  private PhoneBangActivity target;

  /**
   * Same view as target.tvCode, kept so unbind can detach its listener after the field is gone.
   */
  private View tvCodeView;

  private View llCloseView;

  private View btnBandView;

  public PhoneBangActivity_ViewBinding(PhoneBangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneBangActivity_ViewBinding(final PhoneBangActivity target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No activity field exists for this view, so this reference is the only one unbind has for
    // removing the listener.
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'onClick'");
    llCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_band, "method 'onClick'");
    btnBandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneBangActivity target = this.target;
    // A second unbind throws here, since target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;

    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    llCloseView.setOnClickListener(null);
    llCloseView = null;
    btnBandView.setOnClickListener(null);
    btnBandView = null;
  }
}
