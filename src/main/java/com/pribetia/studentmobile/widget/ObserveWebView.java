/*
 * A WebView that reports to a single listener when a scroll reaches the bottom or the top of the
 * page, judged on every scroll change.
 */
package com.pribetia.studentmobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可以监听滑动到底部、顶部的 WebView，用于网页列表的加载更多
 */
public class ObserveWebView extends WebView {
    private OnScrollToBottomListener mScrollToBottomListener;

    public ObserveWebView(Context context) {
        super(context);
    }

    public ObserveWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObserveWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener, scrolling behaves like a plain WebView.
        if (mScrollToBottomListener == null) {
            return;
        }
        // 内容的实际高度（已缩放）减去当前可见区域的底部，差值很小即认为到底
        float contentHeight = getContentHeight() * getScale();
        if (contentHeight - (getHeight() + t) <= 1) {
            mScrollToBottomListener.onScrollToBottom();
        } else if (t == 0) {
            mScrollToBottomListener.onScrollToTop();
        }
    }

    public void setScrollToBottomListener(OnScrollToBottomListener listener) {
        mScrollToBottomListener = listener;
    }

    public interface OnScrollToBottomListener {
        void onScrollToBottom();

        void onScrollToTop();
    }
}
