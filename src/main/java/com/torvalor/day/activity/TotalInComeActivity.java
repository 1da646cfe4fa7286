/*
 * Shows a teacher's income summary using a TeacherInForModel passed in the Intent, then builds
 * five period tabs over a pager. initView fills the total, today's figure and the last-settlement
 * line, and skips all three when the extra is missing. initData sets up the tabs even when the
 * extra is missing. The same titles list goes to IncomePagerAdapter and IndicatorHelper, so its
 * order sets the page order.
 */
package com.torvalor.day.activity;

import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;

import com.torvalor.day.R;
import com.torvalor.day.adapter.IncomePagerAdapter;
import com.torvalor.day.bean.TeacherInForModel;
import com.torvalor.day.view.Indicator.IndicatorHelper;
import com.torvalor.day.view.Indicator.TabIndicator;
import com.torvalor.day.view.NoSlideViewPager;

import java.util.ArrayList;
import java.util.List;

public class TotalInComeActivity extends BaseActivity {
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_shengyu)
    TextView tvShengYu;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.income_view_pager)
    NoSlideViewPager mViewPager;
    @BindView(R.id.tab_indicator)
    TabIndicator mTabIndicator;
    private TeacherInForModel mTeacherInForModel;
    /**
     * Filled in initData, and every call appends five more titles.
     */
    private List<String> mDataList = new ArrayList<>();

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_total_income;
    }

    @Override
    public void initView() {
        mTeacherInForModel = (TeacherInForModel) getIntent().getSerializableExtra("mTeacherInForModel");
        if (mTeacherInForModel == null)
            return;
        // A total of 120.5 appears as "¥ 120.5". The value is joined as text, with no formatting.
        tvTotalMoney.setText("¥ " + mTeacherInForModel.getIncomeOfTotal());
        tvShengYu.setText("¥ " + mTeacherInForModel.getIncomeOfToday());
        // Joins the last settlement date and amount into one line, separated by a fixed run of
        // spaces.
        tvTip.setText("上一次结算日为:  "+mTeacherInForModel.getLastSetDate()+"     "+"结算金额:  ¥"+mTeacherInForModel.getLastSetIncome());

    }

    @Override
    public void initData() {
        mDataList.add("全部");
        mDataList.add("今日");
        mDataList.add("本周");
        mDataList.add("本月");
        mDataList.add("今年");
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches the
        // resumed state. The others stop at started.
        IncomePagerAdapter adapter = new IncomePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mDataList);
        IndicatorHelper.setTextSize(12);
        // The helper gets the pager, indicator, adapter and the same titles, so tab labels line up
        // with the pages.
        IndicatorHelper.builder(this, mViewPager, mTabIndicator, adapter, mDataList);
    }
}
