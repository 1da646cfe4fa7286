/*
 * Shows a paged list of income transactions for the date type passed in the arguments, fetched ten
 * per page. Pull-to-refresh resets to page 1 and clears the list, while load-more appends the next
 * page. Both paths share pageNum and isRefresh, which the success callback reads, and the adapter
 * wraps mList directly.
 */
package com.torvalor.day.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.torvalor.day.R;
import com.torvalor.day.adapter.InComeAdapter;
import com.torvalor.day.bean.InComeModel;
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

public class IncomeDetailsFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.jcpb_refresh)
    JCPBRefreshLayout mJcpbRefreshLayout;
    @BindView(R.id.plan_recycler_view)
    RecyclerView mRecyclerView;
    private int pageNum = 1;
    /**
     * Starts true, so the first load clears the list before adding; load-more sets it to false so
     * later pages append.
     */
    private boolean isRefresh = true;
    private InComeAdapter mAdapter;
    private List<InComeModel.TransactionListBean.ListBean> mList = new ArrayList<>();
    /**
     * Passed to the server unchanged as the "dateType" parameter.
     */
    private String state;

    public static IncomeDetailsFragment newInstance(String state) {
        IncomeDetailsFragment mainIncomeFragment = new IncomeDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        mainIncomeFragment.setArguments(bundle);
        return mainIncomeFragment;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // Assumes creation through newInstance; with no arguments, bundle is null and this line
        // throws.
        state = bundle.getString("state");
        mJcpbRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new InComeAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        getInComeList();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_plan_child;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh spinner closes at once rather than when the response arrives.
        mJcpbRefreshLayout.finishRefresh();
        isRefresh = true;
        pageNum = 1;
        // Re-enabled because doSuccess disables load-more after the last page.
        mJcpbRefreshLayout.setEnableLoadMore(true);
        getInComeList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mJcpbRefreshLayout.finishLoadMore();
        isRefresh = false;
        // Incremented before the request and stepped back if it fails, so the next pull asks again.
        pageNum++;
        getInComeList();
    }


    /**
     * Unlike the other list requests here, every parameter is sent as a string, including the page
     * number and size.
     */
    private void getInComeList() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("pageNum", "" + pageNum);
        stringMap.put("pageSize", "10");
        stringMap.put("dateType", state);
        APIServer.get().doPostInComeList(ApiConstant.getInComeList(), stringMap)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<InComeModel>() {
                    @Override
                    protected void doSuccess(InComeModel model) {
                        if (isRefresh) mList.clear();
                        // The rows are nested one level down, inside the transaction list of the
                        // response.
                        mList.addAll(model.getTransactionList().getList());
                        mAdapter.notifyDataSetChanged();
                        // For example, with totalPage 2, the response to page 2 disables
                        // load-more; refresh enables it again.
                        if (pageNum >= model.getTransactionList().getTotalPage()) {
                            mJcpbRefreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the increment from onLoadMore; on page 1 nothing changes.
                        if (pageNum > 1) pageNum--;
                        super.onError(e);
                    }

                    @Override
                    protected void doError(String msg, int code) {
                        // Server-side errors are only shown as a short toast; the list keeps its
                        // current rows.
                        ToastUtils.showShort(msg);
                    }
                });
    }


}
