/*
 * Joins the refresh and load-more callbacks into one type and adds no members.
 */
package com.torvalor.day.view.refresh.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener,OnLoadMoreListener {
}
