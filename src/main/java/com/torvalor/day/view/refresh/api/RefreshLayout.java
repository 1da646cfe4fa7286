/*
 * Given to listeners so they can end a refresh or a load-more when their work is done.
 */
package com.torvalor.day.view.refresh.api;

/**
 * 刷新布局交给监听器的接口：刷新、加载完成后收起。
 */
public interface RefreshLayout {
    void finishRefresh();

    void finishLoadMore();
}
