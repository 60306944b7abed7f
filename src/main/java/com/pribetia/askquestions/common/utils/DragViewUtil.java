/*
 * Makes a view draggable by installing a touch listener that records the press point and moves the
 * view with layout() on each move after an optional delay. Its top and bottom are kept within
 * optional pixel limits. On release or cancel the view snaps to the right screen edge, and its
 * position is copied into FrameLayout margins so a later layout pass keeps it there. A press that
 * never moved returns false on release, leaving the click to the view.
 */
package com.pribetia.askquestions.common.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pribetia.utils.CommonUtils;

public class DragViewUtil {

    /**
     * 设置控件可拖拽
     * @param v 源控件
     */
    public static void drag(View v) {
        drag(v, 0);
    }

    /**
     * 设置控件可拖拽
     * @param v 源控件
     * @param delay 拖动延迟 0为不延迟
     */
    public static void drag(final View v, long delay) {
        // Limits of 0 clamp the top at 0 and leave the bottom unbounded.
        v.setOnTouchListener(new TouchListener(delay, 0, 0));
    }

    public static void drag(final View v, long delay, int topThreshold, int bottomThreshold) {
        v.setOnTouchListener(new TouchListener(delay, topThreshold, bottomThreshold));
    }

    private static class TouchListener implements View.OnTouchListener {
        private boolean dragging;
        private float downX;
        private float downY;
        private long downTime;
        private long delay;
        private int topThreshold;
        private int bottomThreshold;

        private TouchListener() {
        }

        private TouchListener(long delay, int topThreshold, int bottomThreshold) {
            this.delay = delay;
            this.topThreshold = topThreshold;
            this.bottomThreshold = bottomThreshold;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    dragging = false;
                    downX = event.getX();
                    downY = event.getY();
                    downTime = System.currentTimeMillis();
                    // Returning false lets the view's own onTouchEvent handle the press, and later
                    // events arrive only if that consumes it, as a clickable view does.
                    return false;
                }

                case MotionEvent.ACTION_MOVE: {
                    // Moves within delay ms of the press are consumed but ignored; for example
                    // delay 300 skips every move in the first 300 ms.
                    if (System.currentTimeMillis() - downTime < delay) {
                        break;
                    }
                    // Event coordinates are relative to the view, so after the view shifts by the
                    // delta the finger is back at downX, downY, and the press point never needs
                    // updating.
                    float deltaX = event.getX() - downX;
                    float deltaY = event.getY() - downY;
                    if ((deltaX == 0) && (deltaY == 0)) {
                        break;
                    }
                    dragging = true;
                    float newLeft = v.getLeft() + deltaX;
                    float newRight = v.getRight() + deltaX;
                    int[] topAndBottom = getAdjustedTopAndBottom((int) (v.getTop() + deltaY),
                            (int) (v.getBottom() + deltaY), v.getMeasuredHeight());
                    // Horizontal position is never clamped; only top and bottom pass through the
                    // limit check.
                    v.layout((int) (newLeft), topAndBottom[0], (int) (newRight), topAndBottom[1]);
                    break;
                }

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    // Returning true after a drag keeps onTouchEvent from turning the release into
                    // a click.
                    boolean wasConsumed = dragging;
                    dragging = false;
                    // 松手后贴靠屏幕右边缘
                    int screenWidth = CommonUtils.getScreenWidth(v.getContext());
                    // For example, screen width 1080 and measured width 120 put the view at left
                    // 960 and right 1080.
                    v.layout(screenWidth - v.getMeasuredWidth(), v.getTop(),
                            screenWidth, v.getBottom());
                    // New params replace any existing ones, and the margins record the snapped
                    // position that a later layout pass would otherwise reset.
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = v.getLeft();
                    lp.topMargin = v.getTop();
                    lp.setMargins(v.getLeft(), v.getTop(), 0, 0);
                    v.setLayoutParams(lp);
                    return wasConsumed;
                }
            }

            return true;
        }

        private int[] getAdjustedTopAndBottom(int top, int bottom, int height) {
            int t = top;
            int b = bottom;
            // A top limit of 0 still clamps, while a bottom limit of 0 disables that check; the
            // bottom check runs second, so it wins when both apply. With height 100 and limits 0
            // and 800, top -30 becomes 0..100, and a bottom of 850 becomes 700..800.
            if (topThreshold >= 0) {
                if (top < topThreshold) {
                    t = topThreshold;
                    b = topThreshold + height;
                }
            }
            if (bottomThreshold > 0) {
                if (b > bottomThreshold) {
                    b = bottomThreshold;
                    t = bottomThreshold - height;
                }
            }
            return new int[]{t, b};
        }
    }
}
