/*
 * Connects MineFragment's annotated fields to views found by id in the inflated layout, and routes
 * seven clickable views to MineFragment.onClick. The constructor throws if any required id is
 * missing or a view has the wrong type. Each clickable view is kept in its own field here so
 * unbind can detach its listener later. unbind then nulls the fragment's fields and may be called
 * only once.
 */
package com.torvalor.day.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvalor.day.R;
import com.torvalor.day.view.image.RoundedImageView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind's check on it rejects a second call.
     */
    private MineFragment target;

    /**
     * Held only so unbind can remove the listeners; tv_setting, ll_personal_infor, ll_collect and
     * ll_buy have no field in the fragment, so these are their only references.
     */
    private View btnApplyView;
    private View tvCardIdView;
    private View llJoinView;
    private View tvSettingView;
    private View llPersonalInforView;
    private View llCollectView;
    private View llBuyView;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mine_swipe, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mllTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mllTitle'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyview_gong_yi, "field 'mRecyclerView'", RecyclerView.class);
        target.recyclerViewZai = Utils.findRequiredViewAsType(source, R.id.recyview_zai_xue, "field 'recyclerViewZai'", RecyclerView.class);
        target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'roundedImageView'", RoundedImageView.class);
        target.tvNike = Utils.findRequiredViewAsType(source, R.id.tv_nike, "field 'tvNike'", TextView.class);
        target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
        target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_teacher_bg, "field 'llBg'", LinearLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_teacher_tip, "field 'tvTip'", TextView.class);
        target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_teacher_tip2, "field 'tvTip2'", TextView.class);
        target.tvTip3 = Utils.findRequiredViewAsType(source, R.id.tv_teacher_tip3, "field 'tvTip3'", TextView.class);
        // Views that are both a field and a click target are looked up once, cast for the field,
        // then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onClick'");
        target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
        btnApplyView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, across all
        // views using it, so two quick taps open one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, whose id MineFragment.onClick switches on.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_card_id, "field 'tvCardId' and method 'onClick'");
        target.tvCardId = Utils.castView(view, R.id.tv_card_id, "field 'tvCardId'", TextView.class);
        tvCardIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_join, "field 'llJoin' and method 'onClick'");
        target.llJoin = Utils.castView(view, R.id.ll_join, "field 'llJoin'", LinearLayout.class);
        llJoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These ids carry only the click binding, so the error text names just the method.
        view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
        tvSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_personal_infor, "method 'onClick'");
        llPersonalInforView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onClick'");
        llCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_buy, "method 'onClick'");
        llBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local and clears the field first, so a repeated unbind throws instead
        // of touching cleared views.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be freed while the fragment object lives on.
        target.mSwipeRefreshLayout = null;
        target.mllTitle = null;
        target.mRecyclerView = null;
        target.recyclerViewZai = null;
        target.roundedImageView = null;
        target.tvNike = null;
        target.tvCardNum = null;
        target.tvCollect = null;
        target.tvBuy = null;
        target.tvJoin = null;
        target.llBg = null;
        target.tvTip = null;
        target.tvTip2 = null;
        target.tvTip3 = null;
        target.btnApply = null;
        target.tvCardId = null;
        target.llJoin = null;

        // Each listener holds the fragment through target, so it is removed from its view before
        // the reference is dropped.
        btnApplyView.setOnClickListener(null);
        btnApplyView = null;
        tvCardIdView.setOnClickListener(null);
        tvCardIdView = null;
        llJoinView.setOnClickListener(null);
        llJoinView = null;
        tvSettingView.setOnClickListener(null);
        tvSettingView = null;
        llPersonalInforView.setOnClickListener(null);
        llPersonalInforView = null;
        llCollectView.setOnClickListener(null);
        llCollectView = null;
        llBuyView.setOnClickListener(null);
        llBuyView = null;
    }
}
