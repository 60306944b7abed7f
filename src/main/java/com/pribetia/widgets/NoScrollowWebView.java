/*
 * WebView that only scrolls sideways: each scroll change is reset to vertical offset 0 while
 * keeping the horizontal position.
 */
package com.pribetia.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class NoScrollowWebView extends WebView {

    public NoScrollowWebView(Context context) {
        super(context);
    }

    public NoScrollowWebView(Context context,
                             AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollowWebView(Context context,
                             AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollTo(l, 0); //屏蔽webview上下滚动，只左右滚动
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false also stops the page from receiving touches, leaving them to parent
        // views.
        return false;
    } //不处理webview的触摸事件
}
