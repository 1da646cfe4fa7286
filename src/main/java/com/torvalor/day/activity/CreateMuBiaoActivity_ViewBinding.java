/*
 * Connects CreateMuBiaoActivity's course editor to its fields: fourteen views are assigned to the
 * activity, and every click target forwards the clicked view to the one onClick. Five views
 * (btn_save, btn_share, iv_image, iv_qrcode, switch_time) are both fields and click targets.
 * btn_add_ka, btn_send and the ll_sort, ll_time_start and ll_time_end rows are click-only. The
 * constructor works top to bottom, so a missing or mistyped view throws after the earlier
 * assignments have already happened. unbind clears the fields first and then removes each
 * listener.
 */
package com.torvalor.day.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.image.RoundedImageView;

/**
 * Binds CreateMuBiaoActivity's course form and routes its ten clickable views to target.onClick.
 */
public class CreateMuBiaoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; a null value makes a second unbind throw.
   */
  private CreateMuBiaoActivity target;

  private View btnSaveView;

  private View btnShareView;

  private View ivImageView;

  private View ivQrcodeView;

  private View switchTimeView;

  private View btnAddKaView;

  private View btnSendView;

  private View llSortView;

  private View llTimeStartView;

  private View llTimeEndView;

  public CreateMuBiaoActivity_ViewBinding(CreateMuBiaoActivity target) {
    // Binds against the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  public CreateMuBiaoActivity_ViewBinding(final CreateMuBiaoActivity target, View source) {
    this.target = target;

    View view;
    // Found once as a View, so the same object feeds the cast field, the stored View and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // tvSort only displays text; taps on that line come through the ll_sort row bound further
    // down.
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onClick'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", RoundedImageView.class);
    ivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The id is iv_qrcode but the activity field is ivQcode; the description names the field, and
    // that name is what an error message shows.
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQcode' and method 'onClick'");
    target.ivQcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQcode'", RoundedImageView.class);
    ivQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", RecyclerView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    // switch_time is a plain ImageView with a click listener, so it has no checked state of its
    // own; any on/off handling happens in onClick.
    view = Utils.findRequiredView(source, R.id.switch_time, "field 'switchTime' and method 'onClick'");
    target.switchTime = Utils.castView(view, R.id.switch_time, "field 'switchTime'", ImageView.class);
    switchTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTimeStart and tvTimeEnd only show values; taps arrive through the ll_time_start and
    // ll_time_end rows.
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    // From here on the views are click-only, and the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.btn_add_ka, "method 'onClick'");
    btnAddKaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'onClick'");
    llSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_start, "method 'onClick'");
    llTimeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_end, "method 'onClick'");
    llTimeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateMuBiaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call throws above.
    this.target = null;

    target.btnSave = null;
    target.btnShare = null;
    target.etName = null;
    target.tvSort = null;
    target.ivImage = null;
    target.etRemark = null;
    target.ivQcode = null;
    target.recyview = null;
    target.etPwd = null;
    target.etMoney = null;
    target.switchTime = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.llTime = null;

    // Each stored View loses its listener, which ends the listener's hold on the activity, and is
    // then nulled.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    ivQrcodeView.setOnClickListener(null);
    ivQrcodeView = null;
    switchTimeView.setOnClickListener(null);
    switchTimeView = null;
    btnAddKaView.setOnClickListener(null);
    btnAddKaView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    llSortView.setOnClickListener(null);
    llSortView = null;
    llTimeStartView.setOnClickListener(null);
    llTimeStartView = null;
    llTimeEndView.setOnClickListener(null);
    llTimeEndView = null;
  }
}
