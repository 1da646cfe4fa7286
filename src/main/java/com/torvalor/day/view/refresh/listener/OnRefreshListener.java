/*
 * Single callback that receives the RefreshLayout for a refresh action.
 */
package com.torvalor.day.view.refresh.listener;

import com.torvalor.day.view.refresh.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
