/*
 * A ViewPager whose height follows the measured content of one chosen child. measureHeight stores
 * the index and requests layout; onMeasure then measures that child with unlimited height and
 * fixes the pager's height to the result.
 */
package com.pribetia.livecenter.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度随当前页面内容变化的 ViewPager（嵌在滚动布局中使用）
 */
public class PersonalViewpager extends ViewPager {

    private int currentIndex;

    public PersonalViewpager(Context context) {
        super(context);
    }

    public PersonalViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按第 index 页的内容重新测量高度
     */
    public void measureHeight(int index) {
        // Only the stored index and a relayout are needed; the height itself is worked out in
        // onMeasure.
        currentIndex = index;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        // The index is a position among the pager's current child views; an index past the last
        // child leaves height at 0.
        View child = currentIndex < getChildCount() ? getChildAt(currentIndex) : null;
        if (child != null) {
            // Measuring with UNSPECIFIED height lets the child report its full content height, not
            // one capped by the pager.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = child.getMeasuredHeight();
        }
        // When the height is 0, for example with no child or an empty one, the parent's height
        // spec is left unchanged.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
