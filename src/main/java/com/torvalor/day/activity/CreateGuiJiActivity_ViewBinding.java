/*
 * Connects CreateGuiJiActivity's layout views to its fields and sends clicks on the image, the
 * add-teacher button and the save button to its onClick(View). The same three views are kept here
 * so unbind() can remove their listeners after it has cleared the activity's fields; a second call
 * to unbind() throws.
 */
package com.torvalor.day.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.image.RoundedImageView;

public class CreateGuiJiActivity_ViewBinding implements Unbinder {
  private CreateGuiJiActivity target;

  /**
   * The clickable views are kept here because btn_save has no activity field, yet its listener
   * still has to be removed in unbind().
   */
  private View ivCouserImgView;

  private View btnAddTaacherView;

  private View btnSaveView;

  /**
   * Looks up views under the window's decor view, so the content view must already be set.
   */
  public CreateGuiJiActivity_ViewBinding(CreateGuiJiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateGuiJiActivity_ViewBinding(final CreateGuiJiActivity target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException carrying the quoted description when
    // the id is missing or the view has another type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_couser_img, "field 'ivCouserImg' and method 'onClick'");
    target.ivCouserImg = Utils.castView(view, R.id.iv_couser_img, "field 'ivCouserImg'", RoundedImageView.class);
    ivCouserImgView = view;
    // Each listener debounces clicks and forwards the clicked view, so onClick tells the three
    // views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.recyview_teacher, "field 'rvTeacher'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyview_biao_diao, "field 'recyclerView'", RecyclerView.class);
    target.rbNoShare = Utils.findRequiredViewAsType(source, R.id.rb_no_share, "field 'rbNoShare'", RadioButton.class);
    target.rbSharePlate = Utils.findRequiredViewAsType(source, R.id.rb_share_plate, "field 'rbSharePlate'", RadioButton.class);
    target.rbShareTeacher = Utils.findRequiredViewAsType(source, R.id.rb_share_teacher, "field 'rbShareTeacher'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_add_taacher, "field 'btnAddTaacher' and method 'onClick'");
    target.btnAddTaacher = Utils.castView(view, R.id.btn_add_taacher, "field 'btnAddTaacher'", Button.class);
    btnAddTaacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the method is bound for btn_save, so the activity has no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateGuiJiActivity target = this.target;
    // target is cleared before the fields, so a repeated call fails here instead of working on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvAddress = null;
    target.ivCouserImg = null;
    target.rvTeacher = null;
    target.recyclerView = null;
    target.rbNoShare = null;
    target.rbSharePlate = null;
    target.rbShareTeacher = null;
    target.btnAddTaacher = null;

    // Removing each listener drops that view's reference to the activity through its captured
    // target.
    ivCouserImgView.setOnClickListener(null);
    ivCouserImgView = null;
    btnAddTaacherView.setOnClickListener(null);
    btnAddTaacherView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
