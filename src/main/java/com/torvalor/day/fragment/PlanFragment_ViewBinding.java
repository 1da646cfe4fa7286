/*
 * Binds the views of PlanFragment. The constructor looks up each id in the given root view and
 * stores the cast result in the matching fragment field. Unbind clears those fields and detaches
 * from the fragment.
 */
package com.torvalor.day.fragment;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.BannerLayout;
import com.torvalor.day.view.Indicator.TabIndicator;

public class PlanFragment_ViewBinding implements Unbinder {
  private PlanFragment target;

  public PlanFragment_ViewBinding(PlanFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the requested class, and the quoted field
    // name appears in that error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefre, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabIndicator'", TabIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.plan_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mBannerLayout = Utils.findRequiredViewAsType(source, R.id.play_banner, "field 'mBannerLayout'", BannerLayout.class);
  }

  @Override
  public void unbind() {
    PlanFragment target = this.target;
    // A second unbind throws, so each binding may be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are nulled, so the first call wins even if a later
    // step fails.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mTabIndicator = null;
    target.mViewPager = null;
    target.mCardView = null;
    target.mBannerLayout = null;
  }
}
