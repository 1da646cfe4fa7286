/*
 * Builds the course pager: for each entry in mTitles it adds that title to mDataList, adds a
 * CreatProjectFragment for the matching mStates value to one BasePagerAdapter, and then hands the
 * pager, indicator, adapter and titles to IndicatorHelper.
 */
package com.torvalor.day.activity;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.torvalor.day.R;
import com.torvalor.day.adapter.BasePagerAdapter;
import com.torvalor.day.fragment.CreatProjectFragment;
import com.torvalor.day.view.Indicator.IndicatorHelper;
import com.torvalor.day.view.Indicator.TabIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程: one page per course status that CreatProjectAdapter shows.
 */
public class CreateProjectActivity extends BaseActivity {
    @BindView(R.id.tab_indicator)
    TabIndicator mTabIndicator;
    @BindView(R.id.project_view_pager)
    ViewPager mViewPager;

    /**
     * Tab titles and the course status each tab asks for, index by index: 1 已发布, 3 审核中,
     * 4 驳回, 0 草稿.
     */
    private final String[] mTitles = {"已发布", "审核中", "已驳回", "草稿箱"};
    private final String[] mStates = {"1", "3", "4", "0"};
    private List<String> mDataList = new ArrayList<>();

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_create_project;
    }

    @Override
    public void initView() {
        showStatusBarWhite();
    }

    @Override
    public void initData() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the selected page's fragment is resumed;
        // the others stop at STARTED.
        BasePagerAdapter adapter = new BasePagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // mStates is read with the same index, so it must have at least as many entries as
        // mTitles; e.g. index 2 pairs 已驳回 with state 4, keeping tab and page in the same order.
        for (int i = 0; i < mTitles.length; i++) {
            mDataList.add(mTitles[i]);
            adapter.addFragment(CreatProjectFragment.newInstance(mStates[i]), mTitles[i]);
        }
        IndicatorHelper.builder(this, mViewPager, mTabIndicator, adapter, mDataList);
    }
}
