/*
 * Extends SwipeRefreshLayout for pull-down refresh and adds load-more, which starts two ways: from
 * a scroll listener on the first scrollable view inside the content, and from an up-swipe seen in
 * dispatchTouchEvent when that view was already at its end at ACTION_DOWN. One mState field is
 * shared by both. Refresh sets Refreshing, loadMore starts only from None, and the listener must
 * call finishRefresh or finishLoadMore to return to None, or no further load-more starts. The
 * inner scroll view also answers canChildScrollUp, so pull-down works when the list is nested
 * deeper than the direct child.
 */
package com.torvalor.day.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvalor.day.view.refresh.api.RefreshLayout;
import com.torvalor.day.view.refresh.constant.RefreshState;
import com.torvalor.day.view.refresh.listener.OnLoadMoreListener;
import com.torvalor.day.view.refresh.listener.OnRefreshLoadMoreListener;

/**
 * 下拉刷新、上拉加载更多的容器，只放一个内容子 View。
 * 下拉手势由 SwipeRefreshLayout 处理；内容里的列表（RecyclerView / ScrollView）向下滚到底，
 * 或已在底部时手指再往上拉，就回调加载更多。
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    /**
     * Fully qualified because the inherited nested SwipeRefreshLayout.OnRefreshListener would
     * otherwise shadow this name.
     */
    private com.torvalor.day.view.refresh.listener.OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private RefreshState mState = RefreshState.None;
    /**
     * 内容里真正滚动的 View，在 onViewAdded 里找（父类构造时就会加子 View，所以不给初值）。
     */
    private View mScrollTarget;
    /**
     * The smallest finger travel the system treats as a drag. An up-swipe must exceed it before
     * load-more starts.
     */
    private final int mTouchSlop;
    /**
     * Set on ACTION_DOWN and read on ACTION_UP of the same gesture.
     */
    private float mDownY;
    private boolean mDownAtEnd;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The parent's listener wraps ours: the state changes before the callback runs. With no
        // listener set, the spinner closes at once instead of turning forever.
        super.setOnRefreshListener(() -> {
            mState = RefreshState.Refreshing;
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            } else {
                finishRefresh();
            }
        });
    }

    /**
     * Only stores the listener; the wrapper installed in the constructor calls it.
     */
    public void setOnRefreshListener(com.torvalor.day.view.refresh.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        // One object serves both callbacks; the assignments compile only because
        // OnRefreshLoadMoreListener is both listener types.
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        // Disables only the pull-down gesture; load-more has its own flag.
        setEnabled(enabled);
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    @Override
    public void finishRefresh() {
        // Always hides the spinner, but resets the state only from Refreshing, so a call made
        // during Loading leaves Loading in place.
        setRefreshing(false);
        if (mState == RefreshState.Refreshing) {
            mState = RefreshState.None;
        }
    }

    @Override
    public void finishLoadMore() {
        // Nothing is shown for load-more, so this only returns the state to None. In any other
        // state it does nothing.
        if (mState == RefreshState.Loading) {
            mState = RefreshState.None;
        }
    }

    private void loadMore() {
        // Both triggers may fire in one gesture, e.g. a fling to the end followed by an up-swipe.
        // Only the first starts a load, because the state is then Loading.
        if (mEnableLoadMore && mLoadMoreListener != null && mState == RefreshState.None) {
            mState = RefreshState.Loading;
            mLoadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Set once, from the first added child that contains a scroll view. Views added later
        // never replace it.
        if (mScrollTarget == null) {
            mScrollTarget = findScrollTarget(child);
            if (mScrollTarget != null) {
                // 只在真的往下滚（y 变大）并滚到底时加载，布局刷新引起的回调不算
                mScrollTarget.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                    if (y > oldY && !v.canScrollVertically(1)) {
                        loadMore();
                    }
                });
            }
        }
    }

    /**
     * Depth-first in child order, returning the first match, e.g. the RecyclerView inside a
     * LinearLayout that also holds a header. Returns null if there is none.
     */
    private static View findScrollTarget(View view) {
        if (view instanceof RecyclerView || view instanceof NestedScrollView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View target = findScrollTarget(group.getChildAt(i));
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // With no scroll view, the content counts as being at its end, so an up-swipe on
                // plain content still asks for more.
                mDownAtEnd = mScrollTarget == null || !mScrollTarget.canScrollVertically(1);
                break;
            case MotionEvent.ACTION_UP:
                // 列表已在底部（或内容不满一屏）时手指上拉
                if (mDownAtEnd && mDownY - ev.getY() > mTouchSlop) {
                    // Example: down at y 400, up at y 100 is 300 px upward, beyond the slop, so it
                    // loads. Only the DOWN and UP positions count, not the path between.
                    loadMore();
                }
                break;
            default:
                break;
        }
        // Every event still goes to the parent, so refresh and the children behave as before; the
        // checks above only watch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean canChildScrollUp() {
        // SwipeRefreshLayout asks this before starting a pull. Answering from the nested list lets
        // pull-down begin only when that list is at its top.
        return mScrollTarget != null ? mScrollTarget.canScrollVertically(-1) : super.canChildScrollUp();
    }

    /**
     * 外层再套刷新布局时，按内容里的列表能否滚动来回答。
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return mScrollTarget != null ? mScrollTarget.canScrollVertically(direction) : super.canScrollVertically(direction);
    }
}
