/*
 * Looks up MainActivity's navigation bar, pager and bottom sheet in a source view and stores them
 * in the activity's fields, and unbind later clears those fields. The one-argument constructor
 * searches the window's decor view, so the activity's content view must already be set when it
 * runs. A missing or wrongly typed view fails there with an exception naming the field.
 */
package com.torvalor.day.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.next.easynavigation.view.CustomViewPager;
import com.next.easynavigation.view.EasyNavigationBar;
import com.torvalor.day.R;

/**
 * Binds MainActivity's navigation bar, pager and bottom sheet; all three ids are required.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mEasyNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_container, "field 'mEasyNavigationBar'", EasyNavigationBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.mBottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'mBottomSheetLayout'", BottomSheetLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Nulling target first makes a second unbind call throw instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEasyNavigationBar = null;
    target.viewPager = null;
    target.mBottomSheetLayout = null;
  }
}
