/*
 * Single callback that receives the RefreshLayout for a load-more action.
 */
package com.torvalor.day.view.refresh.listener;

import com.torvalor.day.view.refresh.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
