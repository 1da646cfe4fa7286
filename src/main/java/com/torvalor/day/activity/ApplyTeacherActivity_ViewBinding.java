/*
 * Connects ApplyTeacherActivity's form to its fields: ten views are assigned to the activity, and
 * the two card images, tv_are and btn_apply get debounced listeners that all pass the clicked view
 * to the one onClick, which must branch on its id. The constructor works top to bottom, so a
 * missing view throws after the earlier fields are already set. unbind reverses both parts and
 * refuses a second call.
 */
package com.torvalor.day.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.image.RoundedImageView;

/**
 * Binds the teacher-application form and routes its four clickable views to target.onClick.
 */
public class ApplyTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on null to detect that it already ran.
   */
  private ApplyTeacherActivity target;

  private View ivCardFrontView;

  private View ivCardBackView;

  private View tvAreView;

  private View btnApplyView;

  /**
   * Searches the window's decor view, so setContentView must already have run or every required
   * lookup fails.
   */
  public ApplyTeacherActivity_ViewBinding(ApplyTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyTeacherActivity_ViewBinding(final ApplyTeacherActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException quoting the description when the id is
    // absent or the view has another type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etZhuZhi = Utils.findRequiredViewAsType(source, R.id.et_zhuzhi, "field 'etZhuZhi'", EditText.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_cardid, "field 'etCardNum'", EditText.class);
    View view;
    // One lookup serves three uses: the cast field, the stored View for unbind, and the listener.
    view = Utils.findRequiredView(source, R.id.iv_card_front, "field 'ivCardFront' and method 'onClick'");
    target.ivCardFront = Utils.castView(view, R.id.iv_card_front, "field 'ivCardFront'", RoundedImageView.class);
    ivCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'ivCardBack' and method 'onClick'");
    target.ivCardBack = Utils.castView(view, R.id.iv_card_back, "field 'ivCardBack'", RoundedImageView.class);
    ivCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'etBankCard'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_are, "field 'tvAre' and method 'onClick'");
    target.tvAre = Utils.castView(view, R.id.tv_are, "field 'tvAre'", TextView.class);
    tvAreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // btn_apply gets a listener but no activity field; only btnApplyView holds it, so that unbind
    // can reach it.
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onClick'");
    btnApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyTeacherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeat call fails the check above instead of running
    // again.
    this.target = null;

    target.etName = null;
    target.etZhuZhi = null;
    target.etCardNum = null;
    target.ivCardFront = null;
    target.ivCardBack = null;
    target.etBankCard = null;
    target.etBankName = null;
    target.etRemark = null;
    target.tvAre = null;
    target.etAddress = null;

    // Removing each listener drops the anonymous listener's reference to the activity that the
    // view would otherwise keep.
    ivCardFrontView.setOnClickListener(null);
    ivCardFrontView = null;
    ivCardBackView.setOnClickListener(null);
    ivCardBackView = null;
    tvAreView.setOnClickListener(null);
    tvAreView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
  }
}
