/*
 * Shows the paged list of people signed up for one course, ten per request, with pull-to-refresh
 * and load-more. The course id comes from the intent. Each request appends to mList, or replaces
 * it when it came from a refresh. Load-more is turned off once the page counter reaches the
 * server's total page count. A refresh turns it back on.
 */
package com.torvalor.day.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.torvalor.day.R;
import com.torvalor.day.adapter.SignUpAdapter;
import com.torvalor.day.bean.CouserListModel;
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

public class SignUpListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    private String courseId;
    /**
     * Page currently being requested, starting at 1.
     */
    private int pageNum = 1;
    private SignUpAdapter mAdapter;
    private List<CouserListModel.CustomerListBean.ListBean> mList = new ArrayList<>();
    /**
     * Read when a response arrives, so it reflects the most recent trigger: true for a refresh,
     * false for the first load or a load-more.
     */
    private boolean isRefresh;

    @BindView(R.id.jcpb_refresh)
    JCPBRefreshLayout mJcpbRefreshLayout;
    @BindView(R.id.sign_recycler_view)
    RecyclerView mRecyclerView;


    @Override
    protected int getActivityLayout() {
        return R.layout.activity_signup_list;
    }

    @Override
    public void initView() {
        courseId = getIntent().getStringExtra("courseId");
        mJcpbRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SignUpAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        // The first load runs with isRefresh false, which is harmless because mList starts empty.
        getCourseList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The indicator is closed at once rather than when the response arrives.
        mJcpbRefreshLayout.finishRefresh();
        pageNum = 1;
        isRefresh = true;
        // A refresh lifts any earlier end-of-list state, because paging starts again from page 1.
        mJcpbRefreshLayout.setEnableLoadMore(true);
        getCourseList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mJcpbRefreshLayout.finishLoadMore();
        // The page counter advances before the request; a failed load steps it back, so that page
        // is asked for again next time.
        pageNum++;
        isRefresh = false;
        getCourseList();
    }

    private void getCourseList() {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("pageNum", String.valueOf(pageNum));
        // Page size is fixed at 10; changing it also changes how many rows each load-more adds.
        map.put("pageSize", "10");
        APIServer.get().doPostCourseCustomList(ApiConstant.getCourseCustomerList(), map)
                .compose(RxHelper.handleResult()).subscribe(new RxObserver<CouserListModel>() {
            @Override
            protected void doSuccess(CouserListModel couserListModel) {
                if (isRefresh){
                    mList.clear();
                }
                mList.addAll(couserListModel.getCustomerList().getList());
                mAdapter.notifyDataSetChanged();
                // Example: with totalPage 3, loading page 3 sets pageNum to 3, and 3 >= 3 stops
                // further load-more.
                if (pageNum >= couserListModel.getCustomerList().getTotalPage()){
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
            protected void doError(String message, int code) {
                ToastUtils.showShort(message);
            }
        });
    }
}
