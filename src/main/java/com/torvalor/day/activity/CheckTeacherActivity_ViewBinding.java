/*
 * Finds CheckTeacherActivity's phone field, result row, avatar and nickname under the given root
 * and assigns them to the activity. It then gives btn_search and btn_confirm debounced listeners
 * that both call the one onClick with the clicked view. Neither button has an activity field; the
 * two View fields here exist so that unbind can remove their listeners after it nulls the
 * activity's fields.
 */
package com.torvalor.day.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.image.RoundedImageView;

/**
 * Binds CheckTeacherActivity's phone box and found-teacher row, and routes the search and add
 * buttons to target.onClick.
 */
public class CheckTeacherActivity_ViewBinding implements Unbinder {
  private CheckTeacherActivity target;

  private View btnSearchView;

  private View btnConfirmView;

  public CheckTeacherActivity_ViewBinding(CheckTeacherActivity target) {
    // With the decor view as root, the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CheckTeacherActivity_ViewBinding(final CheckTeacherActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.llTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    btnSearchView = view;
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
  }

  @Override
  public void unbind() {
    CheckTeacherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind finds null and throws.
    this.target = null;

    target.etPhone = null;
    target.llTeacher = null;
    target.ivHead = null;
    target.tvNickName = null;

    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
