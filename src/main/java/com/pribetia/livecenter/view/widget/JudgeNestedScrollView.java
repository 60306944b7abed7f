/*
 * A NestedScrollView whose touch interception can be turned off. When it is off, every gesture
 * goes to the children; this is used to hand scrolling to an inner list. A bound view such as a
 * player also keeps the touches that start inside its visible screen area, and all other touches
 * fall back to normal NestedScrollView interception.
 */
package com.pribetia.livecenter.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 可控制是否拦截滑动的 NestedScrollView：
 * 吸顶后 setNeedScroll(false) 交给内部列表滑动；绑定的控件（如播放器）上的触摸也不拦截
 */
public class JudgeNestedScrollView extends NestedScrollView {

    /**
     * Starts true, so the view behaves as a plain NestedScrollView until setNeedScroll(false) is
     * called.
     */
    private boolean isNeedScroll = true;
    private View nestedView;

    public JudgeNestedScrollView(Context context) {
        super(context);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedScroll(boolean isNeedScroll) {
        this.isNeedScroll = isNeedScroll;
    }

    public void bindNestedView(View nestedView) {
        this.nestedView = nestedView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isNeedScroll) {
            // Returning false never steals the gesture, so child views receive every move event.
            return false;
        }
        // A bound view that is gone or invisible is ignored, and touches over its old area are
        // intercepted as usual.
        if (nestedView != null && nestedView.getVisibility() == VISIBLE) {
            Rect rect = new Rect();
            nestedView.getGlobalVisibleRect(rect);
            // The visible rect is in screen coordinates, so it is compared with the raw screen
            // position of the touch rather than getX and getY.
            if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
