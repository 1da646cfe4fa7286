/*
 * Shows the user's purchased courses as a paged list that pull-to-refresh reloads from page one
 * and load-more extends. Both gestures set pageNum and isResh, then call getBuyKeChengList, whose
 * success handler replaces or extends mList and notifies the adapter. The page counter is shared
 * state: load-more raises it before the request, a failure lowers it, and success compares it with
 * the server's totalPage.
 */
package com.torvalor.day.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.torvalor.day.R;
import com.torvalor.day.adapter.BuyKeChengAdapter;
import com.torvalor.day.bean.MineBuyKeChengModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.view.JCPBRefreshLayout;
import com.torvalor.day.view.refresh.api.RefreshLayout;
import com.torvalor.day.view.refresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的购买
 */
public class BuyKeChengActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.jcpb_refresh)
    JCPBRefreshLayout mJcpbRefreshLayout;
    @BindView(R.id.buy_recycler_view)
    RecyclerView recyclerView;

    /**
     * 1-based page asked for next; e.g. with totalPage 3, the success for pageNum 3 turns
     * load-more off.
     */
    private int pageNum = 1;
    private List<MineBuyKeChengModel.ListBean> mList = new ArrayList<>();
    private BuyKeChengAdapter mAdapter;
    /**
     * true makes the next result replace mList; false appends it after the rows already shown.
     */
    private boolean isResh = true;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_buy_ke_cheng;
    }

    @Override
    public void initView() {
        showStatusBarWhite();
        mJcpbRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        // mList is the list given to the adapter; doSuccess edits it in place and then calls
        // notifyDataSetChanged. The first request runs with pageNum 1 and isResh true.
        mAdapter = new BuyKeChengAdapter(mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        getBuyKeChengList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The spinner stops at once, not when the request ends; load-more is re-enabled because
        // the last-page check may have turned it off.
        mJcpbRefreshLayout.finishRefresh();
        mJcpbRefreshLayout.setEnableLoadMore(true);
        isResh = true;
        pageNum = 1;
        getBuyKeChengList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with page 2 shown, this requests page 3 and appends its rows.
        mJcpbRefreshLayout.finishLoadMore();
        isResh = false;
        pageNum++;
        getBuyKeChengList();
    }

    /***
     * 我购买的课程
     */
    private void getBuyKeChengList() {
        Map<String, Integer> mMap = new HashMap<>();
        mMap.put("pageNum", pageNum); //页码
        // Every request asks for 10 rows.
        mMap.put("pageSize", 10); //单页记录数

        APIServer.get()
                .doPostMineBuyKeCheng(ApiConstant.getBoughtCourses(), mMap)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<MineBuyKeChengModel>() {
                    @Override
                    protected void doSuccess(MineBuyKeChengModel mineBuyKeChengModel) {
                        if (isResh) {
                            mList.clear();
                        }
                        mList.addAll(mineBuyKeChengModel.getList());
                        mAdapter.notifyDataSetChanged();
                        // Load-more is switched off once the last page has been fetched.
                        if (pageNum >= mineBuyKeChengModel.getTotalPage()) {
                            mJcpbRefreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more steps back, so the next one asks for the same page.
                        if (pageNum > 1) pageNum--;
                        super.onError(e);
                    }

                    @Override
                    protected void doError(String msg, int code) {
                        ToastUtils.showShort(msg);
                    }
                });
    }
}
