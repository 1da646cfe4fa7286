/*
 * Connects a KeChengFragment to its inflated layout. The constructor looks up each required view
 * under source and writes the five display views straight into the fragment's fields. It also
 * gives five clickable views a debouncing listener that forwards to the fragment's onClick. The
 * clickable views are kept in this object's own fields so that unbind, which may run only once,
 * can detach their listeners and clear both sets of references.
 */
package com.torvalor.day.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalor.day.R;

public class KeChengFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private KeChengFragment target;

  private View tvCheckView;

  private View llQuestionView;

  private View llCreatProjectView;

  private View llPublicKeView;

  private View llCouserListView;

  public KeChengFragment_ViewBinding(final KeChengFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or the view has another type,
    // so a layout change shows up here rather than as a later null field.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.kecheng_swipe, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mllBangTip = Utils.findRequiredViewAsType(source, R.id.ll_wechat_bang_tip, "field 'mllBangTip'", LinearLayout.class);
    target.mllInCome = Utils.findRequiredViewAsType(source, R.id.ll_income, "field 'mllInCome'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    View view;
    // One local is reused for each click target; only the copy kept in the field outlives the
    // constructor, and unbind depends on that copy.
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onClick'");
    tvCheckView = view;
    // All five listeners call the same onClick, so the fragment must tell the sources apart by the
    // id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_question, "method 'onClick'");
    llQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_creat_project, "method 'onClick'");
    llCreatProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_public_ke, "method 'onClick'");
    llPublicKeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_couser_list, "method 'onClick'");
    llCouserListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KeChengFragment target = this.target;
    // A second call throws instead of repeating quietly, because the view fields below would
    // already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mllBangTip = null;
    target.mllInCome = null;
    target.tvCount = null;
    target.tvMoney = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // anonymous listener that captures target.
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    llQuestionView.setOnClickListener(null);
    llQuestionView = null;
    llCreatProjectView.setOnClickListener(null);
    llCreatProjectView = null;
    llPublicKeView.setOnClickListener(null);
    llPublicKeView = null;
    llCouserListView.setOnClickListener(null);
    llCouserListView = null;
  }
}
