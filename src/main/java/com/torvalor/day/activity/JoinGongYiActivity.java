/*
 * Shows a paged list of public service entries with pull-to-refresh and load-more. pageNum and
 * isRefresh are the shared state. onRefresh resets to page 1 and marks the next result to replace
 * the list; onLoadMore moves to the next page and marks it to be appended. getServiceList then
 * asks for that page. The adapter holds the same mList, so changing the list and calling
 * notifyDataSetChanged updates the view.
 */
package com.torvalor.day.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.torvalor.day.R;
import com.torvalor.day.adapter.JoinGongYiAdapter;
import com.torvalor.day.bean.PublicServiceModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.view.JCPBRefreshLayout;
import com.torvalor.day.view.refresh.api.RefreshLayout;
import com.torvalor.day.view.refresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * description：参加公益
 */
public class JoinGongYiActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.jcpb_refresh)
    JCPBRefreshLayout mJcpbRefreshLayout;
    @BindView(R.id.join_recycler_view)
    RecyclerView recyclerView;

    /**
     * Page number, starting at 1, of the request in flight or the last one loaded.
     */
    private int pageNum = 1;
    /**
     * Chooses whether the next successful result replaces mList or is appended to it.
     */
    private boolean isRefresh = true;
    private List<PublicServiceModel.ListBean> mList = new ArrayList<>();
    private JoinGongYiAdapter mAdapter;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_join_gongyi;
    }

    @Override
    public void initView() {
        mJcpbRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        mAdapter = new JoinGongYiAdapter(mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        getServiceList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh indicator closes at once rather than when the request returns.
        mJcpbRefreshLayout.finishRefresh();
        pageNum = 1;
        isRefresh = true;
        // Load-more is enabled again, since the last page may have turned it off.
        mJcpbRefreshLayout.setEnableLoadMore(true);
        getServiceList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum goes up before the request and is stepped back on error, so a failed page is
        // asked for again on the next load-more.
        mJcpbRefreshLayout.finishLoadMore();
        pageNum++;
        isRefresh = false;
        getServiceList();
    }

    private void getServiceList() {
        // Example: with a total of 3 pages, the result for page 3 makes the check pageNum 3 >= 3
        // true, and load-more turns off.
        APIServer.get().doPostPublicServiceList(ApiConstant.getPublicServiceList(), pageNum, 10)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<PublicServiceModel>() {
                    @Override
                    protected void doSuccess(PublicServiceModel publicServiceModel) {
                        // Refresh clears before adding, so the first page replaces whatever was
                        // shown; load-more leaves earlier pages in place.
                        if (isRefresh) {
                            mList.clear();
                        }
                        mList.addAll(publicServiceModel.getList());
                        mAdapter.notifyDataSetChanged();

                        // Load-more turns off once the last page is reached; onRefresh turns it
                        // back on.
                        if (pageNum >= publicServiceModel.getTotalPage()) {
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
                    protected void doError(String str, int code) {
                        // Errors only show a toast; the list keeps its current content.
                        ToastUtils.showShort(str);
                    }

                });
    }
}
