/*
 * Fills TeacherInForFragment's avatar, name, contact and profile fields from the inflated view and
 * clears them again in unbind. Binding happens once in the constructor. unbind may run only once,
 * since the first call nulls the target reference and a second call throws IllegalStateException.
 */
package com.torvalor.day.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.image.RoundedImageView;

/**
 * Binds the teacher's avatar, name, contact and profile views into the fragment.
 */
public class TeacherInForFragment_ViewBinding implements Unbinder {
  private TeacherInForFragment target;

  public TeacherInForFragment_ViewBinding(TeacherInForFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or its view has another type, so the layout must hold
    // all four views.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContant = Utils.findRequiredViewAsType(source, R.id.tv_contant, "field 'tvContant'", TextView.class);
    target.tvProfile = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'tvProfile'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherInForFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvContant = null;
    target.tvProfile = null;
  }
}
