/*
 * Draws a rounded bar, 0 to 100, as a grey track with a green fill. setProgressWithAnimation
 * clamps the target and animates progress from 0 up to it over one second, redrawing on each
 * frame. onDraw fills a width-proportional share of the view with the same rounded shape.
 */
package com.pribetia.base_widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水平圆角进度条（0～100）：setProgressWithAnimation 从 0 动画到目标进度
 */
public class HorizontalProgressBar extends View {

    private static final long DURATION = 1000;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    /**
     * Value from 0 to 100 used as a percentage of the width, written only by the animator.
     */
    private float progress;

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(0xFFE0E0E0);
        progressPaint.setColor(0xFF43A047);
    }

    public void setProgressWithAnimation(int target) {
        // Clamps to 0..100, so 150 becomes 100 and -5 becomes 0.
        final int end = Math.max(0, Math.min(100, target));
        // Each call starts again from 0 with a new animator.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, end);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height as radius gives fully round ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        // The fill width is the width times progress over 100. For example, a width of 400 at
        // progress 25 gives 100 px.
        rect.set(0, 0, getWidth() * progress / 100f, getHeight());
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
    }
}
