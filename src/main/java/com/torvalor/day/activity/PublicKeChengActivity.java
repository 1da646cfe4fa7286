/*
 * Lists public courses in pages of ten, with pull-to-refresh and load-more. Refresh resets to page
 * 1 and sets isResh, so the next success replaces the list. Load-more increments pageNum and
 * appends. Both paths share getPublictKeChengList, which posts pageNum and pageSize. On success it
 * updates mList, the list backing the adapter, and turns load-more off once pageNum reaches the
 * server's total page count. Tapping an item opens a course screen chosen by the item's
 * coursePattern.
 */
package com.torvalor.day.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvalor.day.R;
import com.torvalor.day.adapter.PublicKeChengAdapter;
import com.torvalor.day.bean.PublicKeModel;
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

public class PublicKeChengActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.public_jcpbrefresh)
    JCPBRefreshLayout mJcpbRefreshLayout;

    @BindView(R.id.public_recycler_view)
    RecyclerView recyclerView;
    private PublicKeChengAdapter mAdapter;
    /**
     * One-based page number. Refresh resets it, load-more raises it, and a failed request lowers
     * it.
     */
    private int pageNum = 1;
    /**
     * When true, the next successful response clears mList before adding. When false, the new
     * items are appended.
     */
    private boolean isResh;
    /**
     * The same instance is handed to the adapter. Changing it here and then calling
     * notifyDataSetChanged updates the list on screen.
     */
    private List<PublicKeModel.ListBean> mList = new ArrayList<>();

    @Override
    public void initView() {

        mJcpbRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        mAdapter = new PublicKeChengAdapter(mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Patterns 1 and 2 open CreateMuBiaoActivity and pattern 3 opens CreateCouserActivity.
            // Any other value does nothing.
            switch (mList.get(position).getCoursePattern()) {
                case 1:
                case 2:
                    Intent intent = new Intent(this, CreateMuBiaoActivity.class);
                    intent.putExtra("couserId", mList.get(position).getId());
                    // "noId" is false when the course owner's account id equals the "userId"
                    // stored in shared preferences, and true otherwise.
                    if (mList.get(position).getUserAccountId().equals(SPUtils.getInstance().getString("userId"))) {

                        intent.putExtra("noId", false);
                    } else {
                        intent.putExtra("noId", true);
                    }
                    startActivity(intent);
                    break;
                case 3:
                    Intent courseIntent = new Intent(this, CreateCouserActivity.class);
                    courseIntent.putExtra("couserId", mList.get(position).getId());
                    if (mList.get(position).getUserAccountId().equals(SPUtils.getInstance().getString("userId"))) {

                        courseIntent.putExtra("noId", false);
                    } else {
                        courseIntent.putExtra("noId", true);
                    }

                    startActivity(courseIntent);
                    break;
            }


        });
        // Loads the first page. isResh is still false and mList is empty, so the result is simply
        // appended.
        getPublictKeChengList();

    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_public_ke;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The spinner ends before the request is sent, not when it completes.
        mJcpbRefreshLayout.finishRefresh();
        // Re-enabled because an earlier load of the last page may have switched load-more off.
        mJcpbRefreshLayout.setEnableLoadMore(true);
        isResh = true;
        pageNum = 1;
        getPublictKeChengList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mJcpbRefreshLayout.finishLoadMore();
        isResh = false;
        // The page advances before the request; a failed request steps it back.
        pageNum++;
        getPublictKeChengList();

    }

    /**
     * 获取公开课程
     */
    public void getPublictKeChengList() {
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", pageNum);
        // The page size is fixed at 10, while the page number comes from the shared pageNum field.
        map.put("pageSize", 10);
        APIServer.get().doPostPublicKeChengList(ApiConstant.getShareCourseList(), map)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<PublicKeModel>() {
                    @Override
                    protected void doSuccess(PublicKeModel publicKeModel) {
                        if (publicKeModel != null && publicKeModel.getList() != null) {
                            // isResh is read when the response arrives, not when the request was
                            // sent.
                            if (isResh) {
                                mList.clear();
                            }
                            mList.addAll(publicKeModel.getList());
                            mAdapter.notifyDataSetChanged();
                        }
                        // Example: with totalPage 3, once page 3 loads, pageNum 3 >= 3 disables
                        // load-more until the next refresh re-enables it.
                        if (pageNum >= publicKeModel.getTotalPage()) {
                            mJcpbRefreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more steps back, so the next one asks for the same page.
                        if (pageNum > 1) pageNum--;
                        // Passes the error on to RxObserver so its own handling, and the doError
                        // callback below, can still run.
                        super.onError(e);
                    }

                    @Override
                    protected void doError(String errMsg, int code) {
                        ToastUtils.showShort(errMsg);
                    }
                });
    }

}
