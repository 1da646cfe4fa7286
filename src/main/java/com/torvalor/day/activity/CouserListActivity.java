/*
 * Lists chapter check entries, as CheckCouserModel items from the server, in a RecyclerView.
 * getDataList fetches the list, replaces mList and notifies CheckCourseAdapter; it runs in
 * initData, on pull-to-refresh, and when an EventBusStudentModel with state 10000 arrives. The
 * EventBus registration made in initView is released in onDestroy. Unlike the ranking screen, no
 * loading dialog is shown during the request.
 */
package com.torvalor.day.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.torvalor.day.R;
import com.torvalor.day.adapter.CheckCourseAdapter;
import com.torvalor.day.bean.CheckCouserModel;
import com.torvalor.day.bean.EventBusStudentModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouserListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swiperefre_couser)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyview_couser)
    RecyclerView rvCouser;
    /**
     * Kept as the adapter's list, so updates clear and refill it instead of assigning a new one.
     */
    private List<CheckCouserModel> mList = new ArrayList<>();
    private CheckCourseAdapter checkCourseAdapter;
    @Override
    protected int getActivityLayout() {
        return R.layout.activity_couser_list;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        checkCourseAdapter = new CheckCourseAdapter(mList);
        rvCouser.setLayoutManager(new LinearLayoutManager(this));
        rvCouser.setAdapter(checkCourseAdapter);
    }

    @Override
    public void initData() {
        getDataList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Stops the spinner immediately; the reload then runs with no visible progress indicator.
        mSwipeRefreshLayout.setRefreshing(false);
        getDataList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inForUpDate(EventBusStudentModel eventBusStudentModel) {
        // Events with any other state are ignored; MAIN mode delivers on the main thread, so the
        // reload may update the adapter.
        if (eventBusStudentModel.getState() ==10000) {
            getDataList();
        }
    }

    public void getDataList(){
        APIServer.get().doGetChapterCheckList(ApiConstant.getChapterCheckList())
                .compose(RxHelper.<List<CheckCouserModel>>handleResult())
                .subscribe(new RxObserver<List<CheckCouserModel>>() {
                    @Override
                    protected void doSuccess(List<CheckCouserModel> checkCouserModels) {
                        mList.clear();
                        mList.addAll(checkCouserModels);
                        checkCourseAdapter.notifyDataSetChanged();
                    }
                    @Override
                    protected void doError(String message, int code) {
                        // On failure mList keeps its old rows, and a tips dialog shows the
                        // message.
                        showTipsDialog(message,true);
                    }
                });
    }



}
