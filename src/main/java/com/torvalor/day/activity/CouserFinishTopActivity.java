/*
 * Loads a ranking list of UserTopModel entries for one course and shows it in a RecyclerView. The
 * courseId extra feeds getUserTop, which requests the list, replaces mList and refreshes the
 * adapter. Reloads happen at start, on pull-to-refresh, and when an EventTopModel with state 11111
 * is posted on the EventBus. The registration made in initData is released in onDestroy.
 */
package com.torvalor.day.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.torvalor.day.R;
import com.torvalor.day.adapter.UserTopAdapter;
import com.torvalor.day.bean.EventTopModel;
import com.torvalor.day.bean.UserTopModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouserFinishTopActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swiperefre)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyview_top)
    RecyclerView rvTop;
    /**
     * Changed in place and never reassigned, because this same list is handed to the adapter.
     */
    private List<UserTopModel> mList = new ArrayList<>();
    private UserTopAdapter userTopAdapter;
    private String courseId;
    @Override
    protected int getActivityLayout() {
        return R.layout.activity_couser_finish_top;
    }

    @Override
    public void initView() {
        courseId = getIntent().getStringExtra("courseId");
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        userTopAdapter = new UserTopAdapter(mList);
        rvTop.setLayoutManager(new LinearLayoutManager(this));
        rvTop.setAdapter(userTopAdapter);
        getUserTop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep delivering events to a destroyed activity, and those
        // events would call getUserTop on its old views.
        EventBus.getDefault().unregister(this);
    }



    /**
     * MAIN mode delivers on the main thread, so getUserTop may touch views; events with any other
     * state are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inForUpDate(EventTopModel eventTopModel) {
        if (eventTopModel.getState() ==11111) {
            getUserTop();
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once; the loading dialog that getUserTop opens shows progress
        // instead.
        mSwipeRefreshLayout.setRefreshing(false);
        getUserTop();
    }

    private void getUserTop(){
        showLoadingDialog();
        APIServer.get().doGetUserTop(ApiConstant.getUserCourseList(),courseId)
                .compose(RxHelper.<List<UserTopModel>>handleResult())
                .subscribe(new RxObserver<List<UserTopModel>>() {
                    @Override
                    protected void doSuccess(List<UserTopModel> userTopModelList) {
                        // Both callbacks dismiss the dialog opened above; the clear before addAll
                        // makes the result replace the old rows rather than append to them.
                        dialogDissmiss();
                        mList.clear();
                        mList.addAll(userTopModelList);
                        userTopAdapter.notifyDataSetChanged();
                    }
                    @Override
                    protected void doError(String message, int code) {
                        dialogDissmiss();
                        showTipsDialog(message,true);
                    }
                });
    }






}
