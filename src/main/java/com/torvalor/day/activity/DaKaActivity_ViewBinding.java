/*
 * Looks up DaKaActivity's text views, photo and button in a view tree and stores them in its
 * fields. Clicks on the photo and the button go to the activity's single onClick. unbind clears
 * the fields and removes both listeners. The one-argument constructor searches the window's decor
 * view, so the layout must be set first.
 */
package com.torvalor.day.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.image.RoundedImageView;

/**
 * Binds DaKaActivity's chapter views and routes the photo and clock-in clicks to target.onClick.
 */
public class DaKaActivity_ViewBinding implements Unbinder {
  private DaKaActivity target;

  /**
   * Kept so unbind can detach the listeners it set.
   */
  private View ivImageView;

  private View btnDaKaView;

  public DaKaActivity_ViewBinding(DaKaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DaKaActivity_ViewBinding(final DaKaActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvZhangjie = Utils.findRequiredViewAsType(source, R.id.tv_zhangjie, "field 'tvZhangjie'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    View view;
    // The view is found once, then cast for the field and used for the listener; a wrong type
    // makes castView throw.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onClick'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", RoundedImageView.class);
    ivImageView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_da_ka, "field 'btnDaKa' and method 'onClick'");
    target.btnDaKa = Utils.castView(view, R.id.btn_da_ka, "field 'btnDaKa'", Button.class);
    btnDaKaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    DaKaActivity target = this.target;
    // Nulling target on the first unbind makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvZhangjie = null;
    target.tvPeople = null;
    target.ivImage = null;
    target.btnDaKa = null;
    target.tvTip = null;

    // Listeners are removed so the views no longer hold or call the activity.
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    btnDaKaView.setOnClickListener(null);
    btnDaKaView = null;
  }
}
