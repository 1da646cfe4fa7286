/*
 * Shows a paged list of courses for one type id passed in by the launching Intent, with
 * pull-to-refresh and load-more. The first screen and both gestures all lead into getCourseList,
 * which asks the course-by-type endpoint for page pageNum of ten items. The shared fields pageNum
 * and isRefresh tell the success callback whether to replace mList or add to it, and TopAdapter
 * displays that list. When the last page is reached, load-more is switched off until the next
 * refresh. Tapping a row opens a detail screen chosen by the course pattern.
 */
package com.torvalor.day.activity;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.torvalor.day.R;
import com.torvalor.day.adapter.TopAdapter;
import com.torvalor.day.bean.HomeTopModel;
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

public class KeChengTopActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.swiperefre)
    JCPBRefreshLayout mJcpbRefreshLayout;
    @BindView(R.id.recyview_top)
    RecyclerView recyclerView;
    private List<HomeTopModel.ListBean> mList=new ArrayList<>();
    private TopAdapter mAdapter;
    /**
     * Type id sent as the "id" query parameter; it is null if the Intent lacks that extra.
     */
    private String id;
    private String title;
    /**
     * One-based page index sent with each request. It must be set before getCourseList runs,
     * because the callback compares this same value with the total page count.
     */
    private int pageNum=1;
    /**
     * True only for pull-to-refresh. The first load from initData leaves it false, which appends
     * to mList while mList is still empty.
     */
    private boolean isRefresh;


    @Override
    protected int getActivityLayout() {
        return R.layout.activity_top_list;
    }

    @Override
    public void initView() {
        id=getIntent().getStringExtra("id");
        title=getIntent().getStringExtra("title");
        //设置 刷新监听器
        mJcpbRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        mTitleBar.getTitle().setText(title);
        mAdapter=new TopAdapter(mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Patterns 1 and 2 open MuBiaoDetailsActivity and pattern 3 opens RunDetailsActivity,
            // each receiving the row id under the "courserId" key; any other pattern does nothing.
            switch (mList.get(position).getCoursePattern()){
                case 1:
                case 2:
                    Intent intent=new Intent(KeChengTopActivity.this,MuBiaoDetailsActivity.class);
                    intent.putExtra("courserId",mList.get(position).getId());
                    startActivity(intent);
                    break;
                case 3:
                    Intent runDetailsIntent=new Intent(KeChengTopActivity.this,RunDetailsActivity.class);
                    runDetailsIntent.putExtra("courserId",mList.get(position).getId());
                    startActivity(runDetailsIntent);
                    break;
            }
        });
        getCourseList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The spinner is closed at once rather than when data arrives; the loading dialog covers
        // the wait.
        refreshLayout.finishRefresh();
        pageNum=1;
        isRefresh=true;
        // Re-enables load-more, which an earlier last-page response may have turned off.
        mJcpbRefreshLayout.setEnableLoadMore(true);
        getCourseList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
        // pageNum is bumped before the request and is stepped back on error, so a failed
        // load-more asks for that page again on the next try.
        pageNum++;
        isRefresh=false;
        getCourseList();
    }

    private void getCourseList() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("pageNum",pageNum+"");
        // Page size is fixed at ten; the server's totalPage is what ends paging.
        map.put("pageSize","10");
        APIServer.get().doGetQuesCourseList(ApiConstant.getQueryCourseByTypeId(),map)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<HomeTopModel>() {
                    @Override
                    protected void doSuccess(HomeTopModel model) {
                        dialogDissmiss();
                        if (isRefresh){
                            mList.clear();
                        }
                        mList.addAll(model.getList());
                        // These null checks guard against the adapter or refresh layout being
                        // unset when the response arrives.
                        if (mAdapter!=null){
                            mAdapter.notifyDataSetChanged();
                        }
                        // Example: with totalPage 3 the pages are 1, 2 and 3, and once page 3
                        // arrives pageNum is 3, so load-more is turned off. A totalPage of 0 also
                        // turns it off after the first page.
                        if (pageNum>=model.getTotalPage()){
                            if (mJcpbRefreshLayout!=null){
                                mJcpbRefreshLayout.setEnableLoadMore(false);
                            }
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
                        dialogDissmiss();
                        ToastUtils.showShort(message);
                    }
                });
    }

}
