/*
 * Connects PersonalInforActivity to its layout. The constructor looks up each bound view by id in
 * the source view and assigns it to the matching activity field. It also hooks the edit button to
 * the activity's onClick. unbind reverses this by clearing every field and the button's listener,
 * and it may run only once per binding.
 */
package com.torvalor.day.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.TitleBar;
import com.torvalor.day.view.image.RoundedImageView;

public class PersonalInforActivity_ViewBinding implements Unbinder {
  private PersonalInforActivity target;

  private View btnEdit;

  @UiThread
  public PersonalInforActivity_ViewBinding(PersonalInforActivity target) {
    // Uses the window's decor view as the source, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInforActivity_ViewBinding(final PersonalInforActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.infor_swipe, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitle'", TitleBar.class);
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'roundedImageView'", RoundedImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nike, "field 'tvNick'", TextView.class);
    target.tvStudenId = Utils.findRequiredViewAsType(source, R.id.tv_studen_id, "field 'tvStudenId'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvZhiYe = Utils.findRequiredViewAsType(source, R.id.tv_zhiye, "field 'tvZhiYe'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvXueLi = Utils.findRequiredViewAsType(source, R.id.tv_xueli, "field 'tvXueLi'", TextView.class);
    target.tvShuoMing = Utils.findRequiredViewAsType(source, R.id.tv_shuoming, "field 'tvShuoMing'", TextView.class);
    // The quoted text names the target method in the error raised if the button is missing.
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onClick'");
    // Kept in a field so unbind can detach the listener later.
    btnEdit = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding to onClick, so
    // one double tap does not open the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInforActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mTitle = null;
    target.roundedImageView = null;
    target.tvNick = null;
    target.tvStudenId = null;
    target.tvSex = null;
    target.tvZhiYe = null;
    target.tvBirth = null;
    target.tvXueLi = null;
    target.tvShuoMing = null;

    // Detaching the listener drops the button's reference to the anonymous listener, which holds
    // the activity.
    btnEdit.setOnClickListener(null);
    btnEdit = null;
  }
}
