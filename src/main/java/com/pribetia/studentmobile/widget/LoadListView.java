/*
 * A ListView with a text header that doubles as a pull-to-refresh indicator, plus a load-more
 * trigger at the bottom. onScroll records the visible range. onTouchEvent uses that range to start
 * a pull only at the top and moves the header through the states below. onScrollStateChanged uses
 * it to fire load more. The caller must close each cycle: onRefreshComplete or onRefreshFail after
 * onRefresh, and onLoadComplete after onLoadMore.
 */
package com.pribetia.studentmobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、滑到底部加载更多的 ListView
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Refresh states. DONE means the header is hidden. PULL means it is partly shown. RELEASE
     * means it is pulled far enough that lifting the finger refreshes. REFRESHING means it is
     * fully shown until the caller reports completion.
     */
    private static final int STATE_DONE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    private TextView mHeader;
    private int mHeaderHeight;
    private int mState = STATE_DONE;
    /**
     * Y where the current pull began; −1 means no pull is being tracked.
     */
    private float mStartY = -1;
    private int mFirstVisibleItem;
    private int mLastVisibleItem;
    private int mTotalItemCount;
    //是否正在加载更多
    private boolean isLoading;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    public LoadListView(Context context) {
        this(context, null);
    }

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 50 dp converted to px, e.g. 100 px at density 2; also the pull distance needed to reach
        // RELEASE.
        mHeaderHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setHeight(mHeaderHeight);
        mHeader.setText("下拉刷新");
        // A top padding of minus its own height pushes the header text out of view; pulling raises
        // this padding toward 0.
        setHeaderTop(-mHeaderHeight);
        // The header is added as a non-selectable row at position 0, so it counts in the
        // first-visible and total item counts.
        addHeaderView(mHeader, null, false);
        setOnScrollListener(this);
    }

    private void setHeaderTop(int top) {
        mHeader.setPadding(0, top, 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pull can only start when the header row is the first visible row; otherwise
                // tracking stays off until a MOVE sees the list reach the top.
                mStartY = mFirstVisibleItem == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // While refreshing, or with no refresh listener, moves never change the header.
                if (mState == STATE_REFRESHING || mRefreshListener == null) {
                    break;
                }
                // Lets a drag that began lower in the list turn into a pull once the list has
                // scrolled back to the top.
                if (mStartY < 0 && mFirstVisibleItem == 0) {
                    mStartY = ev.getY();
                }
                if (mStartY >= 0) {
                    // 拉动距离减半，拉过头部高度后松手即刷新
                    int distance = (int) ((ev.getY() - mStartY) / 2);
                    if (distance > 0) {
                        setHeaderTop(distance - mHeaderHeight);
                        // Finger travel is halved. E.g. with a 100 px header, a 120 px drag gives
                        // 60, so the header top is −40 and the state is PULL. A 220 px drag gives
                        // 110 ≥ 100, which is RELEASE.
                        mState = distance >= mHeaderHeight ? STATE_RELEASE : STATE_PULL;
                        mHeader.setText(mState == STATE_RELEASE ? "松开刷新" : "下拉刷新");
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger ends tracking. A RELEASE starts a refresh; a short PULL snaps
                // the header back.
                mStartY = -1;
                if (mState == STATE_RELEASE) {
                    mState = STATE_REFRESHING;
                    setHeaderTop(0);
                    mHeader.setText("正在刷新…");
                    // The list stays in REFRESHING, and ignores further pulls and load-more
                    // triggers, until onRefreshComplete or onRefreshFail is called.
                    mRefreshListener.onRefresh();
                } else if (mState == STATE_PULL) {
                    mState = STATE_DONE;
                    setHeaderTop(-mHeaderHeight);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The last visible index equals the total only when the last row is on screen. E.g. 10 rows
     * plus the header make 11; with first 5 and 6 visible, 5 + 6 = 11.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 停止滚动且最后一行可见时加载更多，加载完成前不再触发
        if (mLastVisibleItem == mTotalItemCount && scrollState == SCROLL_STATE_IDLE
                && mLoadMoreListener != null && !isLoading && mState != STATE_REFRESHING) {
            // Set before the callback, so further idle events do nothing until onLoadComplete
            // clears it.
            isLoading = true;
            mLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mFirstVisibleItem = firstVisibleItem;
        // Exclusive end of the visible range, compared with totalItemCount in
        // onScrollStateChanged.
        mLastVisibleItem = firstVisibleItem + visibleItemCount;
        mTotalItemCount = totalItemCount;
    }

    /**
     * 刷新完成，收起头部
     */
    public void onRefreshComplete() {
        // Returns to DONE and hides the header, which also lets load more fire again.
        mState = STATE_DONE;
        mHeader.setText("下拉刷新");
        setHeaderTop(-mHeaderHeight);
    }

    /**
     * 刷新失败，同样收起头部，可以再次下拉
     */
    public void onRefreshFail() {
        onRefreshComplete();
    }

    /**
     * 加载更多完成
     */
    public void onLoadComplete() {
        // Must be called after each onLoadMore; otherwise load more never fires again.
        isLoading = false;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
