/*
 * Shows a paged list of a teacher's courses filtered by a status given at creation, with pull to
 * refresh and load more. pageNum and isRefresh are shared by every request: a refresh, delete or
 * 1001 event resets to page 1 and replaces the list, while load more appends. Load more is
 * disabled once the last page arrives and enabled again on refresh. Tapping an item opens one of
 * two detail screens, and deleting an item reloads page 1.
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
import com.torvalor.day.adapter.CreatProjectAdapter;
import com.torvalor.day.bean.EventButModel;
import com.torvalor.day.bean.TeacherCourseModel;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 课程
 */
public class CreatProjectFragment extends BaseFragment implements OnRefreshLoadMoreListener,
        CreatProjectAdapter.OnDeteleListener {

    @BindView(R.id.plan_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.jcpb_refresh)
    JCPBRefreshLayout mJcpbRefreshLayout;

    /**
     * Status filter sent with each list request, read from the arguments in initView.
     */
    private String state;

    private CreatProjectAdapter mAdapter;
    /**
     * Backs the adapter, which is given this same list, so changing it and calling
     * notifyDataSetChanged updates the screen.
     */
    private List<TeacherCourseModel.ListBean> mList = new ArrayList<>();
    private int pageNum = 1;
    private boolean isRefresh;

    public static CreatProjectFragment newInstance(String state) {
        CreatProjectFragment fragment = new CreatProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // Registers for events here, matched by the unregister in onDestroy.
        state = getArguments().getString("state");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CreatProjectAdapter(mList);
        mAdapter.setmOnDeteleListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mJcpbRefreshLayout.setOnRefreshLoadMoreListener(this);
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Items with status 0 do not open anything.
            if (mList.get(i).getStatus() == 0) {
                return;
            }
            // Course pattern 3 opens the run details screen; any other pattern opens the MuBiao
            // details screen. Both receive the course id under "courserId".
            if (mList.get(i).getCoursePattern() == 3) {
                Intent intent = new Intent(getActivity(), RunDetailsActivity.class);
                intent.putExtra("courserId", mList.get(i).getId());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), MuBiaoDetailsActivity.class);
                intent.putExtra("courserId", mList.get(i).getId());
                startActivity(intent);
            }
        });
        getTeacherCourseList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh indicator stops at once, before the new data arrives.
        refreshLayout.finishRefresh();
        pageNum = 1;
        isRefresh = true;
        // Load more may have been turned off at the last page, so it is turned back on for the
        // fresh list.
        mJcpbRefreshLayout.setEnableLoadMore(true);
        getTeacherCourseList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
        pageNum = pageNum + 1;
        isRefresh = false;
        getTeacherCourseList();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void getTeacherCourseList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        // Ten items per page, filtered by the status this fragment was created with.
        map.put("pageSize", "10");
        map.put("status", state);
        APIServer.get().doPostTeacherCourseList(ApiConstant.getTeacherCourseList(),
                map).compose(RxHelper.<TeacherCourseModel>handleResult())
                .subscribe(new RxObserver<TeacherCourseModel>() {
                    @Override
                    protected void doSuccess(TeacherCourseModel teacherCourseModel) {
                        // A refresh replaces the list, while load more appends the new page.
                        if (isRefresh) {
                            mList.clear();
                        }
                        mList.addAll(teacherCourseModel.getList());
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        // Stops load more at the last page. Example: with totalPage 3, loading
                        // page 3 turns load more off.
                        if (pageNum >= teacherCourseModel.getTotalPage()) {
                            if (mJcpbRefreshLayout != null) {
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
                        ToastUtils.showShort(message);
                    }
                });
    }

    @Override
    public void deteleCouser(String id) {
        showLoadingDialog();
        APIServer.get().doPostDeteleCouser(ApiConstant.getDeleteCourse(), id)
                .compose(RxHelper.<String>handleResult())
                .subscribe(new RxObserver<String>() {
                    @Override
                    protected void doSuccess(String s) {
                        dialogDissmiss();
                        // After a delete the list reloads from page 1, so positions stay in line
                        // with the server.
                        pageNum = 1;
                        isRefresh = true;
                        getTeacherCourseList();
                    }

                    @Override
                    protected void doError(String message, int code) {
                        dialogDissmiss();
                        ToastUtils.showShort(message);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inForUpDate(EventButModel eventButModel){
        // Only events with state 1001 reload the list from page 1; others are ignored.
        if (eventButModel.getState()==1001){
            pageNum = 1;
            isRefresh = true;
            getTeacherCourseList();
        }
    }


    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_creat_project;
    }
}
