/*
 * Looks up LoginActivity's inputs, agreement checkbox and code row in a view tree and stores them
 * in its fields. Clicks on the close row, code text, protocol and policy links, login button,
 * WeChat row and register link all go to the activity's single onClick, which tells them apart by
 * view id. unbind nulls the fields and removes every listener it set. The one-argument constructor
 * searches the window's decor view, so the layout must already be set, and a missing id or wrong
 * view type makes the lookup throw.
 */
package com.torvalor.day.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalor.day.R;

/**
 * Binds LoginActivity's inputs and routes its seven clickable views to target.onClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners, including those of the
   * three views with no field in the activity.
   */
  private View llCloseView;

  private View tvCodeView;

  private View tvProtocolView;

  private View tvPolicyView;

  private View btnLoginView;

  private View llWechatLoginView;

  private View tvRegisterView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click source are found once, then cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_close, "field 'mLlClose' and method 'onClick'");
    target.mLlClose = Utils.castView(view, R.id.ll_close, "field 'mLlClose'", LinearLayout.class);
    llCloseView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onClick'");
    target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox and code row are bound as fields only; they get no click listener here.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mProtocol' and method 'onClick'");
    target.mProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "field 'mPolicy' and method 'onClick'");
    target.mPolicy = Utils.castView(view, R.id.tv_policy, "field 'mPolicy'", TextView.class);
    tvPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'mLlCode'", LinearLayout.class);
    // The login button, WeChat row and register link have no field in the activity; only their
    // listeners are set.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_login, "method 'onClick'");
    llWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlClose = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvCode = null;
    target.checkBox = null;
    target.mProtocol = null;
    target.mPolicy = null;
    target.mLlCode = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the activity.
    llCloseView.setOnClickListener(null);
    llCloseView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvPolicyView.setOnClickListener(null);
    tvPolicyView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    llWechatLoginView.setOnClickListener(null);
    llWechatLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
