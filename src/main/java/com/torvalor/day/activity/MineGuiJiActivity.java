/*
 * Shows a two-page screen of completed and uncompleted items, built by GuiJiPagerAdapter and
 * linked to the tab indicator, plus a button that opens CreateMapActivity. addTrack is read in
 * initView and handed to the adapter in initData, so initView has to run first for the flag to
 * take effect.
 */
package com.torvalor.day.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalor.day.R;
import com.torvalor.day.adapter.GuiJiPagerAdapter;
import com.torvalor.day.app.AppManager;
import com.torvalor.day.view.Indicator.IndicatorHelper;
import com.torvalor.day.view.Indicator.TabIndicator;

import java.util.ArrayList;
import java.util.List;

public class MineGuiJiActivity extends BaseActivity {


    @BindView(R.id.tab_indicator)
    TabIndicator mTabIndicator;
    @BindView(R.id.guiji_view_pager)
    ViewPager mViewPager;
    private List<String> mDataList = new ArrayList<>();

    /**来自启动 Intent 的 addTrack 标记，传给分页适配器*/
    private boolean addTrack;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_mine_gui_ji;
    }

    @Override
    public void initView() {
        addTrack = getIntent().getBooleanExtra("addTrack",false);
    }

    @Override
    public void initData() {
        // Page order follows this list: index 0 is completed and index 1 is uncompleted.
        mDataList.add("已完成");
        mDataList.add("未完成");
        // Only the visible page's fragment is resumed.
        GuiJiPagerAdapter adapter = new GuiJiPagerAdapter(getSupportFragmentManager(),FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,mDataList,addTrack);
        IndicatorHelper.builder(this, mViewPager,mTabIndicator,adapter, mDataList);
    }

    @OnClick(R.id.btn_add)
    public void onClick(View view){
        if(view.getId() == R.id.btn_add){
            startActivity(new Intent(this,CreateMapActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Removed from AppManager's tracking before super.onDestroy.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
