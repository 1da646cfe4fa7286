/*
 * Connects the views of CreateCouserActivity's layout to the activity's fields and sends their
 * clicks to its single onClick(View), using ButterKnife's lookup helpers. The constructor looks up
 * each id under a root view and assigns the typed views to the activity. For eleven clickable
 * views it installs a debouncing listener that forwards the clicked view, so the activity must
 * tell clicks apart by view id. Each clickable view is also kept in a field here so that unbind()
 * can later remove its listener. unbind() clears the activity's fields and can run only once.
 */
package com.torvalor.day.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalor.day.R;

public class CreateCouserActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind() sets it to null; a null target marks this binding as already
   * released.
   */
  private CreateCouserActivity target;

  /**
   * The clickable views are kept here as well as on the activity because five of them (ll_sort,
   * ll_time_start, ll_time_end, btn_send, iv_delete) have no activity field, yet unbind() still
   * has to remove their listeners.
   */
  private View ivImageView;

  private View ivQrCodeView;

  private View switchTimeView;

  private View btnAddBiaoView;

  private View btnShareView;

  private View btnSaveView;

  private View llSortView;

  private View llTimeStartView;

  private View llTimeEndView;

  private View btnSendView;

  private View ivDeleteView;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's window, and the content view has to be set before this runs.
   */
  public CreateCouserActivity_ViewBinding(CreateCouserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateCouserActivity_ViewBinding(final CreateCouserActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException that carries the quoted description
    // when the id is missing or the view has another type. A layout change that drops or retypes
    // one of these views therefore fails here at bind time, not later as a null field.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMiaoShu = Utils.findRequiredViewAsType(source, R.id.et_miaoshu, "field 'etMiaoShu'", EditText.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    View view;
    // A view that has both a field and a click handler is looked up once as a plain View and then
    // cast for the field, so the field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onClick'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    // Every listener forwards to the same target.onClick. DebouncingOnClickListener ignores
    // further clicks on any debounced view until a runnable it posts has run, so a double tap runs
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrCode' and method 'onClick'");
    target.ivQrCode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrCode'", ImageView.class);
    ivQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvPicture = Utils.findRequiredViewAsType(source, R.id.gv_picture, "field 'gvPicture'", GridView.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_time, "field 'switchTime' and method 'onClick'");
    target.switchTime = Utils.castView(view, R.id.switch_time, "field 'switchTime'", ImageView.class);
    switchTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.rvBiaoDiao = Utils.findRequiredViewAsType(source, R.id.recyview_biao_diao, "field 'rvBiaoDiao'", RecyclerView.class);
    target.tvBiaoTitle = Utils.findRequiredViewAsType(source, R.id.tv_biao_title, "field 'tvBiaoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_biao, "field 'btnAddBiao' and method 'onClick'");
    target.btnAddBiao = Utils.castView(view, R.id.btn_add_biao, "field 'btnAddBiao'", Button.class);
    btnAddBiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llGuiJi = Utils.findRequiredViewAsType(source, R.id.ll_gui_ji, "field 'llGuiJi'", LinearLayout.class);
    target.etPunchRange = Utils.findRequiredViewAsType(source, R.id.et_punch_range, "field 'etPunchRange'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method because ll_sort has no activity field; the view is
    // kept only in llSortView so its listener can be removed later.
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
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateCouserActivity target = this.target;
    // target is read and cleared first, so a second call fails with this exception instead of
    // working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from referring to the view tree after unbinding; any
    // later read of these fields sees null.
    target.etName = null;
    target.etMiaoShu = null;
    target.tvSort = null;
    target.etMoney = null;
    target.ivImage = null;
    target.ivQrCode = null;
    target.gvPicture = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.switchTime = null;
    target.llTime = null;
    target.rvBiaoDiao = null;
    target.tvBiaoTitle = null;
    target.btnAddBiao = null;
    target.llGuiJi = null;
    target.etPunchRange = null;
    target.etPwd = null;
    target.btnShare = null;
    target.btnSave = null;

    // Each listener captures the activity as target, so removing it lets the view drop that
    // reference; each held view is nulled after its listener is removed.
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    ivQrCodeView.setOnClickListener(null);
    ivQrCodeView = null;
    switchTimeView.setOnClickListener(null);
    switchTimeView = null;
    btnAddBiaoView.setOnClickListener(null);
    btnAddBiaoView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    llSortView.setOnClickListener(null);
    llSortView = null;
    llTimeStartView.setOnClickListener(null);
    llTimeStartView = null;
    llTimeEndView.setOnClickListener(null);
    llTimeEndView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
