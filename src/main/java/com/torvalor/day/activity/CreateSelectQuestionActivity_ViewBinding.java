/*
 * Looks up CreateSelectQuestionActivity's form views and stores them in its fields, then routes
 * clicks on the image, add-teacher, add-option, confirm and type-select views to the activity's
 * single onClick, which switches on the view id. unbind reverses this, nulling the fields and
 * removing every listener. The one-argument constructor searches the window's decor view, so the
 * layout must be set before binding.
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

/**
 * Binds CreateSelectQuestionActivity's form and routes its five clickable views to target.onClick.
 */
public class CreateSelectQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by the first unbind, which is how a second call is detected.
   */
  private CreateSelectQuestionActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners even where the activity
   * holds no field for them.
   */
  private View ivAskView;

  private View btnAddTaacherView;

  private View btnAddOptionView;

  private View btnConfirmView;

  private View tvTypeSelectView;

  public CreateSelectQuestionActivity_ViewBinding(CreateSelectQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateSelectQuestionActivity_ViewBinding(final CreateSelectQuestionActivity target, View source) {
    this.target = target;

    target.etType = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'etType'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContant = Utils.findRequiredViewAsType(source, R.id.et_contant, "field 'etContant'", EditText.class);
    View view;
    // One lookup serves both the field and the listener; castView throws if the view is not a
    // RoundedImageView.
    view = Utils.findRequiredView(source, R.id.iv_ask, "field 'ivAsk' and method 'onClick'");
    target.ivAsk = Utils.castView(view, R.id.iv_ask, "field 'ivAsk'", RoundedImageView.class);
    ivAskView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvOption = Utils.findRequiredViewAsType(source, R.id.recyview_option, "field 'rvOption'", RecyclerView.class);
    target.etAnswer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'etAnswer'", EditText.class);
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
    // Add-option, confirm and type-select have no field in the activity; only the listener is set,
    // and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_add_option, "method 'onClick'");
    btnAddOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    CreateSelectQuestionActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etType = null;
    target.etTitle = null;
    target.etContant = null;
    target.ivAsk = null;
    target.rvOption = null;
    target.etAnswer = null;
    target.rbNoShare = null;
    target.rbSharePlate = null;
    target.rbShareTeacher = null;
    target.rvTeacher = null;
    target.btnAddTaacher = null;

    // Removing the listeners stops these views from calling into the activity after the fields are
    // cleared.
    ivAskView.setOnClickListener(null);
    ivAskView = null;
    btnAddTaacherView.setOnClickListener(null);
    btnAddTaacherView = null;
    btnAddOptionView.setOnClickListener(null);
    btnAddOptionView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvTypeSelectView.setOnClickListener(null);
    tvTypeSelectView = null;
  }
}
