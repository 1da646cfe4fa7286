/*
 * Connects the share screen's fields to the views in its layout and sends clicks on the
 * add-teacher and confirm buttons to its onClick. The click targets are kept so unbind can detach
 * their listeners and clear the activity's fields; unbind may be called only once.
 */
package com.torvalor.day.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalor.day.R;

public class ShareQuestionTypeActivity_ViewBinding implements Unbinder {
  private ShareQuestionTypeActivity target;

  private View btnAddTaacherView;

  private View btnConfirmView;

  public ShareQuestionTypeActivity_ViewBinding(ShareQuestionTypeActivity target) {
    // Uses the activity window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public ShareQuestionTypeActivity_ViewBinding(final ShareQuestionTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the given type; the quoted text names the field
    // in the failure message.
    target.rbSharePlate = Utils.findRequiredViewAsType(source, R.id.rb_share_plate, "field 'rbSharePlate'", RadioButton.class);
    target.rbShareTeacher = Utils.findRequiredViewAsType(source, R.id.rb_share_teacher, "field 'rbShareTeacher'", RadioButton.class);
    target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.recyview_teacher, "field 'rvTeacher'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_taacher, "field 'btnAddTaacher' and method 'onClick'");
    target.btnAddTaacher = Utils.castView(view, R.id.btn_add_taacher, "field 'btnAddTaacher'", Button.class);
    btnAddTaacherView = view;
    // The debouncing listener drops a rapid repeat tap, so one quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button has no field in the activity; only its view is kept here so its listener
    // can be removed.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareQuestionTypeActivity target = this.target;
    // A second unbind call is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbSharePlate = null;
    target.rbShareTeacher = null;
    target.rvTeacher = null;
    target.btnAddTaacher = null;

    btnAddTaacherView.setOnClickListener(null);
    btnAddTaacherView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
