/*
 * Binds MineGuiJiActivity's tab indicator and pager fields to their views, and routes btn_add
 * clicks to its onClick through a debouncing listener. unbind clears the fields and the listener,
 * and throws if it is called twice.
 */
package com.torvalor.day.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.Indicator.TabIndicator;

public class MineGuiJiActivity_ViewBinding implements Unbinder {
  private MineGuiJiActivity target;

  /**
   * Held only so that unbind can remove the click listener; the button itself is not stored on the
   * activity.
   */
  private View btnAddView;

  public MineGuiJiActivity_ViewBinding(MineGuiJiActivity target) {
    // Searches from the decor view, so construction throws unless all three required ids are
    // present.
    this(target, target.getWindow().getDecorView());
  }

  public MineGuiJiActivity_ViewBinding(final MineGuiJiActivity target, View source) {
    this.target = target;

    target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabIndicator'", TabIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.guiji_view_pager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineGuiJiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind call fail at the check above.
    this.target = null;

    target.mTabIndicator = null;
    target.mViewPager = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
