/*
 * Shows a paged list of tracks filtered by the status passed in the arguments, loaded from the
 * server ten at a time into a list that the adapter wraps directly. Pull-to-refresh resets to page
 * 1 and replaces the list, while load-more appends the next page. Both paths share pageNum and
 * isResh, which doSuccess reads to decide whether to clear first. Tapping a row opens
 * CreateMapActivity with that row, deleting goes through a confirmation dialog and then a reload
 * of page 1, and an EventBus event can also force that reload.
 */
package com.torvalor.day.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.torvalor.day.R;
import com.torvalor.day.activity.CreateMapActivity;
import com.torvalor.day.adapter.MineGuiJiAdapter;
import com.torvalor.day.bean.EventButModel;
import com.torvalor.day.bean.MineGuiJiModel;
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

public class GuiJiFragment extends BaseFragment implements OnRefreshLoadMoreListener, MineGuiJiAdapter.OnItemOnclickListener {
    @BindView(R.id.guiji_jcpbrefresh)
    JCPBRefreshLayout mJcpbRefreshLayout;
    /**
     * One-based page number of the most recent request; reset to 1 by refresh, delete and the
     * update event.
     */
    private int pageNum = 1;
    /**
     * When true, the next successful response replaces mList instead of appending to it; it starts
     * false, which is harmless for the first load because the list is still empty.
     */
    private boolean isResh;
    private MineGuiJiAdapter mineGuiJiAdapter;
    @BindView(R.id.guiji_recycler_view)
    RecyclerView mRecyclerView;
    private List<MineGuiJiModel.ListBean> mList = new ArrayList<>();
    /**
     * Sent to the server as the "status" filter of every list request.
     */
    private int state;
    /**
     * Selects the tap behaviour: in add-track mode only rows with status 1 open, and the activity
     * is told it is adding a track.
     */
    private boolean addTrack;

    /**
     * The keys written here must match the ones initView reads back.
     */
    public static GuiJiFragment newInstance(int state, boolean addTrack) {
        GuiJiFragment fragment = new GuiJiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        bundle.putBoolean("addTrack", addTrack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // Relies on the fragment having been created through newInstance; without arguments
        // getArguments returns null and this line throws.
        state = bundle.getInt("state");
        addTrack = bundle.getBoolean("addTrack");
        // Paired with the unregister in onDestroy so the subscriber is not left registered after
        // the fragment is gone.
        EventBus.getDefault().register(this);
        mJcpbRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // The adapter holds mList itself, so every later update mutates mList and then calls
        // notifyDataSetChanged.
        mineGuiJiAdapter = new MineGuiJiAdapter(mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mineGuiJiAdapter);
        mineGuiJiAdapter.setmOnItemOnclickListener(this);
        mineGuiJiAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (addTrack) {
                // For example, a row with status 2 is ignored in add-track mode but would open
                // normally outside it.
                if (mList.get(position).getStatus() != 1) {
                    return;
                }
                Intent intent = new Intent(getActivity(), CreateMapActivity.class);
                intent.putExtra("createMapModel", mList.get(position));
                intent.putExtra("addTrack", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), CreateMapActivity.class);
                intent.putExtra("createMapModel", mList.get(position));
                startActivity(intent);
            }
        });
        getTarckList();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_gui_ji;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The spinner is closed at once, before the request returns, rather than when the data
        // arrives.
        mJcpbRefreshLayout.finishRefresh();
        // Load-more is turned back on here because doSuccess turns it off once the last page has
        // been reached.
        mJcpbRefreshLayout.setEnableLoadMore(true);
        isResh = true;
        pageNum = 1;
        getTarckList();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mJcpbRefreshLayout.finishLoadMore();
        isResh = false;
        // The page is advanced before the request and stepped back if it fails, so the next
        // load-more asks for it again.
        pageNum++;
        getTarckList();
    }

    @Override
    public void onDetele(MineGuiJiModel.ListBean model) {
        showTipDialog(model);
    }

    /**
     * Builds the query from pageNum, a fixed page size of 10 and the status filter, then merges
     * the result into mList according to isResh.
     */
    private void getTarckList() {
        Map<String, Integer> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        map.put("status", state);
        APIServer.get().doGetTrackList(ApiConstant.getTrackList(), map)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<MineGuiJiModel>() {
                    @Override
                    protected void doSuccess(MineGuiJiModel model) {
                        if (isResh) {
                            mList.clear();
                        }
                        mList.addAll(model.getList());
                        if (mineGuiJiAdapter != null)
                            mineGuiJiAdapter.notifyDataSetChanged();
                        // For example, with totalPage 3, loading page 3 gives 3 >= 3 and load-more
                        // is disabled until the next refresh.
                        if (pageNum >= model.getTotalPage() && mJcpbRefreshLayout != null)
                            mJcpbRefreshLayout.setEnableLoadMore(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For example, a failed request for page 3 sets pageNum back to 2; page 1
                        // is never stepped below 1.
                        if (pageNum > 1) pageNum--;
                        super.onError(e);
                    }

                    @Override
                    protected void doError(String msg, int code) {
                        Log.e("TAG",msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * The dialog cannot be dismissed by tapping outside; deletion runs only from the OK button,
     * and cancel just closes it.
     */
    private void showTipDialog(MineGuiJiModel.ListBean model) {
        MessageDialog messageDialog = MessageDialog.build((AppCompatActivity) getActivity())
                .setCancelable(false)
                .setTitle("提示信息")
                .setMessage("确定删除轨迹吗?")
                .setCancelButton("取消");
        messageDialog.setOkButton("确定", (baseDialog, v) -> {
            deleteTrack(model);
            return false;
        }).show();
    }

    private void deleteTrack(MineGuiJiModel.ListBean model) {
        // The loading dialog is dismissed on both the success and the error path.
        showLoadingDialog();
        APIServer.get().doPostDeteleTrack(ApiConstant.getDeleteTrack(), model.getId())
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<String>() {
                    @Override
                    protected void doSuccess(String string) {
                        dialogDissmiss();
                        // Reloads from page 1 with replacement so the deleted track drops out of
                        // the list.
                        pageNum = 1;
                        isResh = true;
                        getTarckList();
                    }

                    @Override
                    protected void doError(String msg, int code) {
                        dialogDissmiss();
                        showTipsDialog(msg);
                    }
                });
    }


    /**
     * Delivered on the main thread, so the list and adapter are touched only there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inForUpDate(EventButModel event) {
        // Only events whose state equals 1000 trigger a reload; every other event is ignored.
        if (event.getState() == 1000) {
            pageNum = 1;
            isResh = true;
            getTarckList();
        }
    }

}
