/*
 * Wires EditPersonalInforActivity's views and clicks for ButterKnife. The constructor looks up
 * each required view in the source, casts it and stores it in the matching field of the target. It
 * gives the avatar and the six clickable rows and button a debounced listener that calls
 * target.onClick. Each clicked view is also kept in a private field so unbind can detach its
 * listener; unbind clears the target fields and listeners and may run only once.
 */
package com.torvalor.day.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.image.RoundedImageView;

public class EditPersonalInforActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private EditPersonalInforActivity target;

  /**
   * Each of these seven fields keeps one clicked view, so that unbind can remove its listener.
   */
  private View view7f080187;

  private View view7f0801ce;

  private View view7f0801d8;

  private View view7f0801f0;

  private View view7f0801b3;

  private View view7f0801ee;

  private View view7f0800ac;

  public EditPersonalInforActivity_ViewBinding(EditPersonalInforActivity target) {
    // Binds against the whole window, so the views are looked up in the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditPersonalInforActivity_ViewBinding(final EditPersonalInforActivity target,
      View source) {
    this.target = target;

    View view;
    // The avatar view is both a field and a click target, so one lookup serves both;
    // findRequiredView fails with the given description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'roundedImageView' and method 'onClick'");
    target.roundedImageView = Utils.castView(view, R.id.iv_head, "field 'roundedImageView'", RoundedImageView.class);
    view7f080187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text views are looked up and cast in one call; a view of another type makes the cast
    // fail, with the field name in its message.
    target.tvNike = Utils.findRequiredViewAsType(source, R.id.tv_nike, "field 'tvNike'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvXueLi = Utils.findRequiredViewAsType(source, R.id.tv_xueli, "field 'tvXueLi'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvZhiye = Utils.findRequiredViewAsType(source, R.id.tv_zhiye, "field 'tvZhiye'", TextView.class);
    target.etJianJie = Utils.findRequiredViewAsType(source, R.id.et_jianjie, "field 'etJianJie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nike, "method 'onClick'");
    view7f0801ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
    view7f0801d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhiye, "method 'onClick'");
    view7f0801f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birth, "method 'onClick'");
    view7f0801b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xueli, "method 'onClick'");
    view7f0801ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view7f0800ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPersonalInforActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundedImageView = null;
    target.tvNike = null;
    target.tvBirth = null;
    target.tvXueLi = null;
    target.tvSex = null;
    target.tvZhiye = null;
    target.etJianJie = null;

    // Listeners are removed so the held views no longer call into the activity.
    view7f080187.setOnClickListener(null);
    view7f080187 = null;
    view7f0801ce.setOnClickListener(null);
    view7f0801ce = null;
    view7f0801d8.setOnClickListener(null);
    view7f0801d8 = null;
    view7f0801f0.setOnClickListener(null);
    view7f0801f0 = null;
    view7f0801b3.setOnClickListener(null);
    view7f0801b3 = null;
    view7f0801ee.setOnClickListener(null);
    view7f0801ee = null;
    view7f0800ac.setOnClickListener(null);
    view7f0800ac = null;
  }
}
