/*
 * Wires MuBiaoDetailsActivity to its layout: each view is found in the source view and written
 * into the activity's field. Four views also get a debouncing listener that passes the clicked
 * view to target.onClick, where the view id picks the action. Those four views are kept here as
 * well, because unbind must detach their listeners and the check-top view has no activity field to
 * reach it by. Construction must follow setContentView, since lookups run against the decor view.
 * unbind clears the fields, then detaches the listeners, and may run only once.
 */
package com.torvalor.day.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.Indicator.TabIndicator;

/**
 * Binds MuBiaoDetailsActivity's header, tabs and buy bar, and routes four clickable views to
 * target.onClick.
 */
public class MuBiaoDetailsActivity_ViewBinding implements Unbinder {
  private MuBiaoDetailsActivity target;

  /**
   * Kept only so unbind can remove its click listener; the activity holds the same view as mIvbg.
   */
  private View ivBgView;

  private View btnBuyView;

  private View tvCollectView;

  /**
   * The only reference to this view: it is bound for its click alone and has no activity field.
   */
  private View tvCheckTopView;

  public MuBiaoDetailsActivity_ViewBinding(MuBiaoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MuBiaoDetailsActivity_ViewBinding(final MuBiaoDetailsActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener: findRequiredView throws if the id is
    // absent, and castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'mIvbg' and method 'onClick'");
    target.mIvbg = Utils.castView(view, R.id.iv_bg, "field 'mIvbg'", ImageView.class);
    ivBgView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabIndicator'", TabIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContant = Utils.findRequiredViewAsType(source, R.id.tv_contant, "field 'tvContant'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    target.tvBiao = Utils.findRequiredViewAsType(source, R.id.tv_biao_diao, "field 'tvBiao'", TextView.class);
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
    // Bound for its click only, so there is no cast and no field on the activity.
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
    MuBiaoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvbg = null;
    target.mTabIndicator = null;
    target.mViewPager = null;
    target.tvTitle = null;
    target.tvContant = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvPrice = null;
    target.tvPeople = null;
    target.tvBiao = null;
    target.btnBuy = null;
    target.tvCollect = null;

    // Detaching the listeners lets the views drop the anonymous classes, each of which holds the
    // activity.
    ivBgView.setOnClickListener(null);
    ivBgView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvCheckTopView.setOnClickListener(null);
    tvCheckTopView = null;
  }
}
