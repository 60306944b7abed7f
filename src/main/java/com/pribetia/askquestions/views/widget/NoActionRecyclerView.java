/*
 * A RecyclerView whose own touch handling can be switched off. While isClickAble is false, which
 * is its starting value, it neither intercepts nor consumes touch events. It then does not scroll,
 * and the events go to its child views or back up to its parents. setClickAble(true) restores
 * normal RecyclerView behavior.
 */
package com.pribetia.askquestions.views.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoActionRecyclerView extends RecyclerView{
    public NoActionRecyclerView(Context context) {
        super(context);
    }

    public NoActionRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoActionRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (isClickAble) {
            return super.onInterceptTouchEvent(e);
        }else {
            return isClickAble;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (isClickAble) {
            return super.onTouchEvent(e);
        }else {
            return isClickAble;
        }
    }

    /**
     * Defaults to false, so touch handling stays off until it is set.
     */
    private boolean isClickAble;

    public boolean isClickAble() {
        return isClickAble;
    }

    public void setClickAble(boolean clickAble) {
        isClickAble = clickAble;
    }
}
