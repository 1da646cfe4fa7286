/*
 * Single callback that reports a state change to listeners as the old and new RefreshState, along
 * with the RefreshLayout.
 */
package com.torvalor.day.view.refresh.listener;

import com.torvalor.day.view.refresh.api.RefreshLayout;
import com.torvalor.day.view.refresh.constant.RefreshState;

public interface OnStateChangedListener {
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
