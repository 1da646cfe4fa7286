/*
 * Single callback that receives two flags, one for refresh and one for load-more.
 */
package com.torvalor.day.view.refresh.listener;

public interface CoordinatorLayoutListener {
     void onCoordinatorUpdate(boolean isEnableRefresh, boolean isEnableLoadMore);
}
