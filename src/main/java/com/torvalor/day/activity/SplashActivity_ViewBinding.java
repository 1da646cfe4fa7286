/*
 * Connects the splash screen's fields to its layout views and sends taps on the skip frame to the
 * activity's onClick. The skip view is kept so unbind can remove its listener. Unbind then clears
 * every bound field and may be called only once.
 */
package com.torvalor.day.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalor.day.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View fraJumpView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Looks the views up inside the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.llSplash = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llSplash'", LinearLayout.class);
    // The skip frame is both a field and a click target, so it is found once and then cast to
    // FrameLayout.
    view = Utils.findRequiredView(source, R.id.fra_jump, "field 'mFrajump' and method 'onClick'");
    target.mFrajump = Utils.castView(view, R.id.fra_jump, "field 'mFrajump'", FrameLayout.class);
    fraJumpView = view;
    // The debouncing listener drops a quick repeat tap. This keeps one double tap from calling
    // startMain twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvjump = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'mTvjump'", TextView.class);
    target.mIvadvert = Utils.findRequiredViewAsType(source, R.id.iv_advert, "field 'mIvadvert'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSplash = null;
    target.mFrajump = null;
    target.mTvjump = null;
    target.mIvadvert = null;

    // The listener is removed so the view no longer refers to the activity after unbind.
    fraJumpView.setOnClickListener(null);
    fraJumpView = null;
  }
}
