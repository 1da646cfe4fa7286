/*
 * Binds TeacherResultActivity's five view fields and the apply button's click handler under a
 * given root, and unbind clears them. Each lookup throws IllegalStateException naming the field or
 * method when the id is absent or the view has another type. The apply button is held in applyView
 * so its listener can be removed later. unbind can run only once.
 */
package com.torvalor.day.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalor.day.R;

public class TeacherResultActivity_ViewBinding implements Unbinder {
  private TeacherResultActivity target;

  /**
   * Kept so unbind can detach the click listener from the apply button.
   */
  private View applyView;

  public TeacherResultActivity_ViewBinding(TeacherResultActivity target) {
    // Uses the window's decor view as root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherResultActivity_ViewBinding(final TeacherResultActivity target, View source) {
    this.target = target;

    target.mLLShenHe = Utils.findRequiredViewAsType(source, R.id.ll_shenhe, "field 'mLLShenHe'", LinearLayout.class);
    target.mLLError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLLError'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvReason'", TextView.class);
    target.mLLSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'mLLSuccess'", LinearLayout.class);
    target.btnBang = Utils.findRequiredViewAsType(source, R.id.btn_bang, "field 'btnBang'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onClick'");
    applyView = view;
    // The debounced listener forwards the tapped view to onClick, which checks its id against
    // btn_apply.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherResultActivity target = this.target;
    // target is cleared on the first call, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLShenHe = null;
    target.mLLError = null;
    target.tvReason = null;
    target.mLLSuccess = null;
    target.btnBang = null;

    // The listener captures target, so removing it stops the button from keeping the activity
    // reachable.
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
