/*
 * Shows one paged list of courses: unfinished when the "state" argument is 0, finished otherwise.
 * initData sets up the list and loads page 1; the load-more gesture then raises pageNum and
 * appends each next page, while pull-to-refresh is switched off. pageNum and isResh are the shared
 * paging state. setPageNum and setmJcpbRefreshLayout let the owner reset them and re-enable
 * loading before calling getKeChengList again, which then replaces the list instead of appending.
 */
package com.torvalor.day.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.torvalor.day.R;
import com.torvalor.day.activity.MuBiaoDetailsActivity;
import com.torvalor.day.activity.RunDetailsActivity;
import com.torvalor.day.adapter.PlanKeChengAdapter;
import com.torvalor.day.bean.PlanKeChengModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.view.JCPBRefreshLayout;
import com.torvalor.day.view.refresh.api.RefreshLayout;
import com.torvalor.day.view.refresh.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanChildFragment extends BaseFragment implements OnLoadMoreListener {
    @BindView(R.id.jcpb_refresh)
    JCPBRefreshLayout mJcpbRefreshLayout;
    @BindView(R.id.plan_recycler_view)
    RecyclerView mRecyclerView;
    private PlanKeChengAdapter mAdapter;
    /**
     * 0 selects unfinished courses; any other value selects finished ones.
     */
    private int state;
    /**
     * 1-based page to request; raised before a load-more request and lowered again if it fails.
     */
    private int pageNum = 1;
    private boolean isResh; //是否是刷新之后
    private List<PlanKeChengModel.ListBean> mList = new ArrayList<>();

    /**
     * initView reads "state" back from these arguments, which survive the fragment being
     * recreated.
     */
    public static PlanChildFragment newInstance(int mState) {
        PlanChildFragment childFragment = new PlanChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state", mState);
        childFragment.setArguments(bundle);
        return childFragment;
    }

    @Override
    protected void initView() {
        // getArguments is null when the fragment was built without newInstance.
        state = getArguments().getInt("state");
        mJcpbRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new PlanKeChengAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        // Only load-more is driven by gesture here; a reload comes from the owner through
        // setPageNum.
        mJcpbRefreshLayout.setEnableRefresh(false);
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Same routing as MineFragment: coursePattern 1 and 2 go to MuBiaoDetailsActivity, 3
            // to RunDetailsActivity, other values are ignored.
            switch (mList.get(i).getCoursePattern()) {
                case 1:
                case 2:
                    Intent intent = new Intent(getActivity(), MuBiaoDetailsActivity.class);
                    intent.putExtra("courserId", mList.get(i).getId());
                    startActivity(intent);
                    break;
                case 3:
                    Intent runDetailsIntent = new Intent(getActivity(), RunDetailsActivity.class);
                    runDetailsIntent.putExtra("courserId", mList.get(i).getId());
                    startActivity(runDetailsIntent);
                    break;
                default:
                    break;
            }
        });
        getKeChengList();

    }

    public void getKeChengList() {
        String url;
        if (state == 0) {
            url = ApiConstant.getPalyUnCompleted();
        } else {
            url = ApiConstant.getPalyCompleted();
        }
        Map<String, Integer> map = new HashMap<>();
        // With pageSize 10, page 3 asks for items 21 to 30.
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        APIServer.get().doPostPlayKeCheng(url, map)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<PlanKeChengModel>() {
                    @Override
                    protected void doSuccess(PlanKeChengModel planKeChengModel) {
                        if (planKeChengModel != null && planKeChengModel.getList() != null) {
                            // isResh true replaces the list with this page; false appends it.
                            if (isResh)
                                mList.clear();
                            mList.addAll(planKeChengModel.getList());
                            mAdapter.notifyDataSetChanged();
                        }
                        // Once pageNum reaches totalPage, e.g. page 3 of 3, load-more is turned
                        // off until setmJcpbRefreshLayout turns it on again.
                        if (pageNum >= planKeChengModel.getTotalPage())
                            mJcpbRefreshLayout.setEnableLoadMore(false);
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

    /**
     * Only sets the state; the caller follows with getKeChengList, e.g. setPageNum(1, true) to
     * reload from the start.
     */
    public void setPageNum(int page, boolean isResh) {
        pageNum = page;
        this.isResh = isResh;
    }

    public void setmJcpbRefreshLayout() {
        mJcpbRefreshLayout.setEnableLoadMore(true);
    }


    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_plan_child;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Closes the loading indicator at once, before the request returns.
        mJcpbRefreshLayout.finishLoadMore();
        pageNum++;
        isResh = false;
        getKeChengList();
    }
}
