/*
 * Finds TotalInComeActivity's two amount texts, tip text, income pager and tab indicator, writes
 * them into its fields, and unbind sets them back to null. No listeners are attached, so releasing
 * is only field clearing, guarded so a second unbind throws.
 */
package com.torvalor.day.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.Indicator.TabIndicator;
import com.torvalor.day.view.NoSlideViewPager;

/**
 * Binds TotalInComeActivity's totals, income pager and tab indicator.
 */
public class TotalInComeActivity_ViewBinding implements Unbinder {
  private TotalInComeActivity target;

  public TotalInComeActivity_ViewBinding(TotalInComeActivity target) {
    // Uses the window's decor view, so call it only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public TotalInComeActivity_ViewBinding(TotalInComeActivity target, View source) {
    this.target = target;

    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvShengYu = Utils.findRequiredViewAsType(source, R.id.tv_shengyu, "field 'tvShengYu'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The view at income_view_pager must be a NoSlideViewPager; a plain ViewPager there fails the
    // cast during construction.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.income_view_pager, "field 'mViewPager'", NoSlideViewPager.class);
    target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabIndicator'", TabIndicator.class);
  }

  @Override
  public void unbind() {
    TotalInComeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalMoney = null;
    target.tvShengYu = null;
    target.tvTip = null;
    target.mViewPager = null;
    target.mTabIndicator = null;
  }
}
