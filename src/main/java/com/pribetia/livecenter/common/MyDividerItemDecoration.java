/*
 * Draws dividers for a RecyclerView. getItemOffsets reserves a gap of mDividerHeight after each
 * item, below it for orientation 0 or to its right otherwise, and onDraw paints either a drawable
 * or a filled rectangle into that gap. The constructor chosen decides which is painted: the first
 * two set only mDivider, and the third sets only mPaint.
 */
package com.pribetia.livecenter.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线
 * orientation 0：行与行之间的横线（纵向列表） 1：列与列之间的竖线（横向列表）
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;

    private int mOrientation;
    private Drawable mDivider;
    private Paint mPaint;
    private int mDividerHeight;

    /**
     * 系统默认分割线
     */
    public MyDividerItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        // With no theme divider the gap has zero size and nothing is drawn.
        mDividerHeight = mDivider == null ? 0 : getDrawableSize(mDivider);
    }

    /**
     * 自定义 drawable 分割线
     */
    public MyDividerItemDecoration(Context context, int orientation, int drawableId) {
        mOrientation = orientation;
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mDividerHeight = mDivider == null ? 0 : getDrawableSize(mDivider);
    }

    /**
     * 自定义高度(px)与颜色的分割线
     */
    public MyDividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context, dividerColor));
        mPaint.setStyle(Paint.Style.FILL);
    }

    private int getDrawableSize(Drawable drawable) {
        int size = mOrientation == HORIZONTAL_LIST ? drawable.getIntrinsicHeight() : drawable.getIntrinsicWidth();
        // Drawables without an intrinsic size report -1, as a plain color drawable does, so the
        // size is raised to at least 1 px to keep the divider visible.
        return Math.max(size, 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation value other than 0 is treated as the vertical-line case.
        if (mOrientation == HORIZONTAL_LIST) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left, top, right, bottom;
            // The divider starts at the child's outer edge, past its margin, and spans the
            // parent's width or height inside the parent's padding. It is drawn after every child,
            // including the last one.
            if (mOrientation == HORIZONTAL_LIST) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                top = child.getBottom() + params.bottomMargin;
                bottom = top + mDividerHeight;
            } else {
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
                left = child.getRight() + params.rightMargin;
                right = left + mDividerHeight;
            }
            // No constructor sets both fields, so each child gets at most one divider.
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
