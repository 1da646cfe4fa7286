/*
 * Binds CreateAskQuestionActivity's annotated fields and click handler to views in its layout
 * using ButterKnife's helpers. The one-argument constructor searches the window's decor view. The
 * two-argument constructor looks up each required view, assigns it to the field and, for the four
 * clickable views, installs a DebouncingOnClickListener that forwards to target.onClick. unbind
 * clears the fields and listeners, and a second call throws IllegalStateException.
 */
package com.torvalor.day.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.image.RoundedImageView;

public class CreateAskQuestionActivity_ViewBinding implements Unbinder {
  private CreateAskQuestionActivity target;

  /**
   * This and the next three view references are kept only so unbind can remove their click
   * listeners.
   */
  private View ivAskView;

  private View btnAddTaacherView;

  private View btnConfirmView;

  private View tvTypeSelectView;

  public CreateAskQuestionActivity_ViewBinding(CreateAskQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateAskQuestionActivity_ViewBinding(final CreateAskQuestionActivity target,
      View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the view is missing or has
    // the wrong type.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContant = Utils.findRequiredViewAsType(source, R.id.et_contant, "field 'etContant'", EditText.class);
    target.etAnswer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'etAnswer'", EditText.class);
    target.etType = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'etType'", EditText.class);
    // The view is found and then cast in two steps because the same view also receives the click
    // listener.
    View view = Utils.findRequiredView(source, R.id.iv_ask, "field 'ivAsk' and method 'onClick'");
    target.ivAsk = Utils.castView(view, R.id.iv_ask, "field 'ivAsk'", RoundedImageView.class);
    ivAskView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rbNoShare = Utils.findRequiredViewAsType(source, R.id.rb_no_share, "field 'rbNoShare'", RadioButton.class);
    target.rbSharePlate = Utils.findRequiredViewAsType(source, R.id.rb_share_plate, "field 'rbSharePlate'", RadioButton.class);
    target.rbShareTeacher = Utils.findRequiredViewAsType(source, R.id.rb_share_teacher, "field 'rbShareTeacher'", RadioButton.class);
    target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.recyview_teacher, "field 'rvTeacher'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_taacher, "field 'btnAddTaacher' and method 'onClick'");
    target.btnAddTaacher = Utils.castView(view, R.id.btn_add_taacher, "field 'btnAddTaacher'", Button.class);
    btnAddTaacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_confirm and tv_type_select have no fields. They only get click listeners.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_select, "method 'onClick'");
    tvTypeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target before the fields means a repeated call fails the null check instead of
    // touching views again.
    CreateAskQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etContant = null;
    target.etAnswer = null;
    target.etType = null;
    target.ivAsk = null;
    target.rbNoShare = null;
    target.rbSharePlate = null;
    target.rbShareTeacher = null;
    target.rvTeacher = null;
    target.btnAddTaacher = null;

    ivAskView.setOnClickListener(null);
    ivAskView = null;
    btnAddTaacherView.setOnClickListener(null);
    btnAddTaacherView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvTypeSelectView.setOnClickListener(null);
    tvTypeSelectView = null;
  }
}
