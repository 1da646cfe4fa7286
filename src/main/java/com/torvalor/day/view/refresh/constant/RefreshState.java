/*
 * One state shared by refresh and load-more; load-more starts only from None.
 */
package com.torvalor.day.view.refresh.constant;

/**
 * 刷新布局的状态：空闲、正在刷新、正在加载更多。
 */
public enum RefreshState {
    None,
    Refreshing,
    Loading
}
