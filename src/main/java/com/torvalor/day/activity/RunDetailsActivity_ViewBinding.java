/*
 * Binds RunDetailsActivity's course texts, teacher avatar and name, run section layout and
 * recycler view into its fields, and forwards clicks from five views to target.onClick, which
 * branches on the view id. Three clickable views (background, buy, collect) are also fields;
 * qrcode and check-top are click-only and reachable only through this object. Lookups run in the
 * order written, so the first missing id throws and stops the rest of the binding. unbind nulls
 * all seventeen fields, removes the five listeners and can run only once.
 */
package com.torvalor.day.activity;

import android.view.View;
import android.widget.Button;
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
 * Binds RunDetailsActivity's course views and routes five clickable views to target.onClick.
 */
public class RunDetailsActivity_ViewBinding implements Unbinder {
  private RunDetailsActivity target;

  /**
   * Five listener holders, one per click source. unbind must clear each one, so a new click
   * binding needs a matching field and release step here.
   */
  private View ivBgView;

  private View btnBuyView;

  private View tvCollectView;

  private View btnQrcodeView;

  private View tvCheckTopView;

  /**
   * Searches the whole window, so it must be called after the activity's content view is set.
   */
  public RunDetailsActivity_ViewBinding(RunDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RunDetailsActivity_ViewBinding(final RunDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException quoting this description; castView then throws if
    // the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'mIvbg' and method 'onClick'");
    target.mIvbg = Utils.castView(view, R.id.iv_bg, "field 'mIvbg'", ImageView.class);
    ivBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContant = Utils.findRequiredViewAsType(source, R.id.tv_contant, "field 'tvContant'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    // The teacher avatar under iv_teacher_head is cast to RoundedImageView, so a plain ImageView
    // at that id would fail the cast.
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.iv_teacher_head, "field 'roundedImageView'", RoundedImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBiao = Utils.findRequiredViewAsType(source, R.id.tv_biao_diao, "field 'tvBiao'", TextView.class);
    target.tvStartAdr = Utils.findRequiredViewAsType(source, R.id.tv_start_adr, "field 'tvStartAdr'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llRun = Utils.findRequiredViewAsType(source, R.id.ll_run, "field 'llRun'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyclerView'", RecyclerView.class);
    // Click-only views: found without a cast and never written to the activity.
    view = Utils.findRequiredView(source, R.id.btn_qrcode, "method 'onClick'");
    btnQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_top, "method 'onClick'");
    tvCheckTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RunDetailsActivity target = this.target;
    // target is nulled before the fields, so a second call throws rather than touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvbg = null;
    target.tvTitle = null;
    target.tvContant = null;
    target.tvPrice = null;
    target.tvPeople = null;
    target.roundedImageView = null;
    target.tvTeacherName = null;
    target.tvDistance = null;
    target.btnBuy = null;
    target.tvCollect = null;
    target.tvBiao = null;
    target.tvStartAdr = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvTip = null;
    target.llRun = null;
    target.recyclerView = null;

    // Removing each listener drops the anonymous class that holds the activity.
    ivBgView.setOnClickListener(null);
    ivBgView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    btnQrcodeView.setOnClickListener(null);
    btnQrcodeView = null;
    tvCheckTopView.setOnClickListener(null);
    tvCheckTopView = null;
  }
}
