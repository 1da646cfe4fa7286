/*
 * Looks up CreateProjectActivity's tab indicator and pager in a view tree and stores them in its
 * fields, then clears those fields on unbind. The one-argument constructor searches the window's
 * decor view, so the layout must already be set; a missing id or a view of another type makes the
 * lookup throw.
 */
package com.torvalor.day.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.Indicator.TabIndicator;

/**
 * Binds CreateProjectActivity's tab indicator and pager.
 */
public class CreateProjectActivity_ViewBinding implements Unbinder {
  private CreateProjectActivity target;

  public CreateProjectActivity_ViewBinding(CreateProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateProjectActivity_ViewBinding(CreateProjectActivity target, View source) {
    this.target = target;

    target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabIndicator'", TabIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.project_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CreateProjectActivity target = this.target;
    // target also marks whether the binding is live: the first unbind nulls it, so a second call
    // throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabIndicator = null;
    target.mViewPager = null;
  }
}
