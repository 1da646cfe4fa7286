/*
 * Publish screen with three entries that open creation screens. The ll_daka and ll_mubiao entries
 * open the same activity with coursePattern 1 or 2, while ll_run opens the course creation screen
 * with no extras. The layout is drawn under a transparent status bar and pushed down by that bar's
 * height.
 */
package com.torvalor.day.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.torvalor.day.R;
import com.torvalor.day.activity.CreateCouserActivity;
import com.torvalor.day.activity.CreateMuBiaoActivity;

/**
 * @Description: 点击发布
 */
public class FaBuFragment extends BaseFragment {

    @BindView(R.id.ll_fabu)
    LinearLayout llFabu;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_fabu_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        showTransparentStatusBar();
        // Offsets the content by the status bar height, since the transparent bar would otherwise
        // cover it.
        BarUtils.addMarginTopEqualStatusBarHeight(llFabu);
    }

    @OnClick({R.id.ll_daka, R.id.ll_run, R.id.ll_mubiao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_daka:
                Intent intent = new Intent(getActivity(), CreateMuBiaoActivity.class);
                intent.putExtra("coursePattern", 1);
                startActivity(intent);
                break;
            case R.id.ll_run:
                startActivity(new Intent(getActivity(), CreateCouserActivity.class));
                break;
            case R.id.ll_mubiao:
                // Reuses the intent variable declared in the ll_daka case, which is in scope for
                // the whole switch.
                intent = new Intent(getActivity(), CreateMuBiaoActivity.class);
                intent.putExtra("coursePattern", 2);
                startActivity(intent);
                break;
        }
    }
}
