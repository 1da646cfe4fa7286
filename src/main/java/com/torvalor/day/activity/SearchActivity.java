/*
 * Searches courses by keyword and shows the results two per row, loading further pages on pull-up.
 * A search, started by the button or the keyboard's search key, trims the box text, resets to page
 * 1 and marks the next response as replacing the list. Load-more increments the page and marks its
 * response as appending. Both go through getSearchList, whose success handler applies that mark,
 * then turns load-more off once the last page has arrived. pageNum, isRefresh and keyWord are the
 * state these steps share.
 */
package com.torvalor.day.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvalor.day.R;
import com.torvalor.day.adapter.TuJianAdapter;
import com.torvalor.day.bean.HomeTuJianModel;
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

/**
 * 搜索课程: the recommended-course call with the typed keyword, paged, two columns as on the home
 * screen.
 */
public class SearchActivity extends BaseActivity implements OnLoadMoreListener {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.jcpb_refresh)
    JCPBRefreshLayout mJcpbRefreshLayout;
    @BindView(R.id.recyview)
    RecyclerView mRecyclerView;

    private List<HomeTuJianModel.ListBean> mList = new ArrayList<>();
    private TuJianAdapter mAdapter;
    private int pageNum = 1;
    /**
     * True while the pending request is a fresh search whose results replace mList; false for
     * load-more, whose results are appended.
     */
    private boolean isRefresh;
    /**
     * The keyword of the last search; load-more keeps using it even if the box was edited since.
     */
    private String keyWord = "";

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        showStatusBarWhite();
        mJcpbRefreshLayout.setOnLoadMoreListener(this);
        // Pull-down refresh is off, so a new search is the only way to restart from page 1.
        mJcpbRefreshLayout.setEnableRefresh(false);
        // The keyboard's search key does the same as the search button.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    @Override
    public void initData() {
        mAdapter = new TuJianAdapter(mList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Pattern 3 opens the run details screen; every other value opens the goal details
            // screen, as on the home screen.
            Intent intent = new Intent(this, mList.get(i).getCoursePattern() == 3 ? RunDetailsActivity.class : MuBiaoDetailsActivity.class);
            intent.putExtra("courserId", mList.get(i).getId());
            startActivity(intent);
        });
    }

    @OnClick({R.id.tv_search})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_search) {
            search();
        }
    }

    private void search() {
        // Whitespace-only input counts as empty: it shows a toast and leaves the current results,
        // page and keyword unchanged.
        if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            ToastUtils.showShort("请输入搜索内容");
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        keyWord = etSearch.getText().toString().trim();
        pageNum = 1;
        isRefresh = true;
        // Re-enabled on every search because the previous search may have switched it off after
        // reaching its last page.
        mJcpbRefreshLayout.setEnableLoadMore(true);
        getSearchList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The load-more indicator is finished at once; the loading dialog from getSearchList shows
        // progress instead.
        mJcpbRefreshLayout.finishLoadMore();
        isRefresh = false;
        pageNum++;
        getSearchList();
    }

    private void getSearchList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "10");
        map.put("keyWord", keyWord);
        showLoadingDialog();
        APIServer.get().doGetHomeTuJian(ApiConstant.getHomeTuJian(), map)
                .compose(RxHelper.handleResult()).subscribe(new RxObserver<HomeTuJianModel>() {
            @Override
            protected void doSuccess(HomeTuJianModel homeTuJianModel) {
                dialogDissmiss();
                if (isRefresh) {
                    mList.clear();
                }
                mList.addAll(homeTuJianModel.getList());
                mAdapter.notifyDataSetChanged();
                // Example: with totalPage 3, load-more stays on after pages 1 and 2; once page 3
                // arrives, pageNum 3 >= 3 disables it. If a search reports totalPage 0, the first
                // page already disables it.
                if (pageNum >= homeTuJianModel.getTotalPage()) {
                    mJcpbRefreshLayout.setEnableLoadMore(false);
                }
                // Checked after the merge, so the toast appears only when the whole list is empty,
                // not when a later page adds nothing.
                if (mList.size() == 0) {
                    ToastUtils.showShort("没有找到相关课程");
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
                dialogDissmiss();
                ToastUtils.showShort(msg);
            }
        });
    }
}
