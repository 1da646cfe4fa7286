/*
 * Assigns CouserFinishActivity's tv_time text view and hooks btn_check to its onClick through a
 * debounced listener; unbind nulls the field, removes the listener and refuses a second call.
 */
package com.torvalor.day.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalor.day.R;

/**
 * Binds the finish time and the ranking button of CouserFinishActivity.
 */
public class CouserFinishActivity_ViewBinding implements Unbinder {
  private CouserFinishActivity target;

  private View btnCheckView;

  public CouserFinishActivity_ViewBinding(CouserFinishActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CouserFinishActivity_ViewBinding(final CouserFinishActivity target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    View view;
    // btn_check has no activity field; btnCheckView keeps it only so that unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_check, "method 'onClick'");
    btnCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouserFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;

    btnCheckView.setOnClickListener(null);
    btnCheckView = null;
  }
}
