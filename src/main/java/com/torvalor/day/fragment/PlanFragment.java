/*
 * Shows a banner carousel above a two-tab pager of PlanChildFragment pages, and reloads both on
 * pull-to-refresh. Setup makes the status bar transparent, wires the banner loader and listeners,
 * and requests banners. One title list feeds both the pager adapter and the tab indicator. A
 * refresh finds the visible page through the indicator's current index, restarts that page's list
 * and reruns the banner request.
 */
package com.torvalor.day.fragment;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.torvalor.day.R;
import com.torvalor.day.adapter.PlanPagerAdapter;
import com.torvalor.day.bean.PlayBannerModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.utils.GlideImageLoader;
import com.torvalor.day.view.BannerLayout;
import com.torvalor.day.view.Indicator.IndicatorHelper;
import com.torvalor.day.view.Indicator.TabIndicator;

import java.util.ArrayList;
import java.util.List;

public class PlanFragment extends BaseFragment   implements SwipeRefreshLayout.OnRefreshListener, BannerLayout.OnBannerItemClickListener {

    @BindView(R.id.swiperefre)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.tab_indicator)
    TabIndicator mTabIndicator;

    @BindView(R.id.plan_view_pager)
    ViewPager mViewPager;

    @BindView(R.id.card_view)
    CardView mCardView;

    @BindView(R.id.play_banner)
    BannerLayout mBannerLayout;

    private PlanChildFragment planChildFragment;


    /**
     * Tab titles. Their order is the page order, so index 0 is the page selected at startup.
     */
    private List<String> mDataList = new ArrayList<>();

    /**
     * Holds the models from the latest banner response in the same order as the URLs given to the
     * banner, so a banner position indexes it.
     */
    private List<PlayBannerModel>mBannerList=new ArrayList<>();
    private PlanPagerAdapter planPagerAdapter;

    @Override
    public int getFragmentLayout() {

        return R.layout.fragment_plan_layout;
    }

    @Override
    protected void initView() {
        showTransparentStatusBar();
        // The status bar was just made transparent, so the card is pushed down by its height to
        // keep it from drawing beneath the bar.
        BarUtils.addMarginTopEqualStatusBarHeight(mCardView);
        mBannerLayout.setImageLoader(new GlideImageLoader());
        mBannerLayout.setOnBannerItemClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        getBannerList();


    }

    @Override
    protected void initData() {

        mDataList.add("进行中");
        mDataList.add("已完成");


        // Uses the activity's fragment manager, and with this behavior only the page on screen is
        // moved to the resumed state.
        planPagerAdapter = new PlanPagerAdapter(getActivity().getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mDataList);
        // The indicator gets the same title list as the adapter, so the tab count matches the page
        // count.
        IndicatorHelper.builder(getActivity(),mViewPager,mTabIndicator,planPagerAdapter,mDataList);
        mViewPager.setCurrentItem(0);

    }


    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once rather than after the requests below finish.
        mSwipeRefreshLayout.setRefreshing(false);
        // If the indicator reports page 1, the second fragment in the adapter's list is taken, and
        // the cast requires every page to be a PlanChildFragment.
        planChildFragment=(PlanChildFragment)planPagerAdapter.getFragmentList().get(mTabIndicator.getNavigator().getCurrentPager());
        getBannerList();
        planChildFragment.setPageNum(1,true);
        planChildFragment.getKeChengList();
        planChildFragment.setmJcpbRefreshLayout();


    }

    private void getBannerList() {
        APIServer.get().doGetPlayBanner(ApiConstant.getPalyBanner())

                .compose(RxHelper.<List<PlayBannerModel>>handleResult())
                .subscribe(new RxObserver<List<PlayBannerModel>>() {
                    @Override
                    protected void doSuccess(List<PlayBannerModel> playBannerModels) {
                        // Clearing first makes a refresh replace rather than append: three held
                        // banners followed by a response of two leave two.
                        mBannerList.clear();
                        mBannerList.addAll(playBannerModels);
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < playBannerModels.size(); i++) {
                            list.add(playBannerModels.get(i).getUrl());
                        }
                        mBannerLayout.setViewUrls(list);

                    }

                    @Override
                    protected void doError(String errMsg, int errCode) {
                    }
                });


    }




}
