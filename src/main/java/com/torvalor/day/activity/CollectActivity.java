/*
 * Lists the user's collected courses ten at a time, with pull-to-refresh and load-more. onResume
 * and onRefresh reset to page 1 and set isResh, while onLoadMore advances the page;
 * getCollectKeChengList then requests that page and replaces or extends mList, which the adapter
 * shows. Tapping a course opens a details screen chosen by its coursePattern, unless its status is
 * 0.
 */
package com.torvalor.day.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.torvalor.day.R;
import com.torvalor.day.adapter.CollectAdapter;
import com.torvalor.day.bean.CollectKeChengModel;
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
 * 我的收藏
 */
public class CollectActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.collect_jcpbrefresh)
    JCPBRefreshLayout mJcpbRefreshLayout;

    /**
     * 1-based page number shared by every request; reset to 1 on resume and refresh.
     */
    private int pageNum = 1;
    private List<CollectKeChengModel.ListBean> mList = new ArrayList<>();
    private CollectAdapter mAdapter;
    /**
     * True when the next response should replace the list rather than append to it.
     */
    private boolean isResh;
    @BindView(R.id.collect_recycler_view)
    RecyclerView recyclerView;

    @Override
    public void initView() {
        mJcpbRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {

        mAdapter = new CollectAdapter(mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            // A course with status 0 is not opened; only a toast appears.
            if (mList.get(position).getStatus() == 0) {
                ToastUtils.showShort("该课程已下架");
                return;
            }
            int coursePattern = mList.get(position).getCoursePattern();
            // Patterns 1 and 2 share MuBiaoDetailsActivity, 3 goes to RunDetailsActivity, and any
            // other value does nothing. Both pass the course id under the key courserId.
            switch (coursePattern) {
                case 1:
                case 2:
                    Intent mIntent = new Intent(this, MuBiaoDetailsActivity.class);
                    mIntent.putExtra("courserId", mList.get(position).getId());
                    startActivity(mIntent);
                    break;
                case 3:
                    Intent runDetailsIntent = new Intent(this, RunDetailsActivity.class);
                    runDetailsIntent.putExtra("courserId", mList.get(position).getId());
                    startActivity(runDetailsIntent);
                    break;
            }
        });
    }


    @Override
    protected int getActivityLayout() {
        return R.layout.activity_collect;
    }


    @Override
    protected void onResume() {
        // Reloading page 1 on every resume, the first included, refreshes the list after returning
        // from a details screen.
        super.onResume();
        isResh = true;
        pageNum = 1;
        getCollectKeChengList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The spinner closes at once, not when the answer arrives, and load-more is enabled again
        // because an earlier response may have turned it off.
        mJcpbRefreshLayout.finishRefresh();
        mJcpbRefreshLayout.setEnableLoadMore(true);
        isResh = true;
        pageNum = 1;
        getCollectKeChengList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mJcpbRefreshLayout.finishLoadMore();
        isResh = false;
        // The page number advances before the request; a failed request steps it back.
        pageNum++;
        getCollectKeChengList();

    }


    /***
     * 我收藏的课程
     */
    public void getCollectKeChengList() {

        Map<String, Integer> mMap = new HashMap<>();
        mMap.put("pageNum", pageNum); //页码
        mMap.put("pageSize", 10); //单页记录数
        // The answer keeps the kind of request it was sent for, though a later pull changes isResh.
        boolean refresh = isResh;

        APIServer.get()
                .doPostMineCollectKeCheng(ApiConstant.getCollectedCourses(), mMap)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<CollectKeChengModel>() {
                    @Override
                    protected void doSuccess(CollectKeChengModel collectKeChengModel) {
                        if (collectKeChengModel != null && collectKeChengModel.getList() != null) {
                            if (refresh) {
                                mList.clear();
                            }
                            mList.addAll(collectKeChengModel.getList());
                            mAdapter.notifyDataSetChanged();
                        }

                        // Load-more turns off once the page reaches the last one: with totalPage
                        // 3, a response while pageNum is 3 disables it.
                        if (pageNum >= collectKeChengModel.getTotalPage()) {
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
