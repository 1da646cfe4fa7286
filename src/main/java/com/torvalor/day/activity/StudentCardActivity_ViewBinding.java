/*
 * Connects StudentCardActivity's annotated fields and its click handler to views found under a
 * given root, and unbind undoes this. Each required lookup throws IllegalStateException if the id
 * is missing or the view has another type. The message names the field or method. The three click
 * rows share target.onClick through debouncing listeners. They are kept in fields so unbind can
 * detach them. unbind may run only once.
 */
package com.torvalor.day.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.image.RoundedImageView;

public class StudentCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it and uses that to detect a second call.
   */
  private StudentCardActivity target;

  /**
   * These three views are kept only so unbind can remove the listeners set on them.
   */
  private View weChatView;
  private View wechatCircleView;
  private View xiangceView;

  public StudentCardActivity_ViewBinding(StudentCardActivity target) {
    // The decor view is the window's root, so every id in the content layout can be found from it
    // once the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public StudentCardActivity_ViewBinding(final StudentCardActivity target, View source) {
    this.target = target;

    // The requested class must match the view in the layout, or the lookup fails at bind time
    // rather than on first use.
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'roundedImageView'", RoundedImageView.class);
    target.ivLoad = Utils.findRequiredViewAsType(source, R.id.iv_load, "field 'ivLoad'", RoundedImageView.class);
    target.tvNike = Utils.findRequiredViewAsType(source, R.id.tv_nike, "field 'tvNike'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.tvTeacherTip = Utils.findRequiredViewAsType(source, R.id.tv_teacher_tip, "field 'tvTeacherTip'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvDay2 = Utils.findRequiredViewAsType(source, R.id.tv_day_2, "field 'tvDay2'", TextView.class);
    target.tvXue = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvXue'", TextView.class);
    target.tvFabu = Utils.findRequiredViewAsType(source, R.id.tv_fabu, "field 'tvFabu'", TextView.class);
    target.llFabu = Utils.findRequiredViewAsType(source, R.id.ll_fabu, "field 'llFabu'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_weChat, "method 'onClick'");
    weChatView = view;
    // The debouncing listener collapses rapid repeated taps and passes the tapped view on, so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_circle, "method 'onClick'");
    wechatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xiangce, "method 'onClick'");
    xiangceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudentCardActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views of the finished layout.
    target.roundedImageView = null;
    target.ivLoad = null;
    target.tvNike = null;
    target.tvCardNum = null;
    target.tvTeacherTip = null;
    target.tvDay = null;
    target.tvDay2 = null;
    target.tvXue = null;
    target.tvFabu = null;
    target.llFabu = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // target.
    weChatView.setOnClickListener(null);
    weChatView = null;
    wechatCircleView.setOnClickListener(null);
    wechatCircleView = null;
    xiangceView.setOnClickListener(null);
    xiangceView = null;
  }
}
