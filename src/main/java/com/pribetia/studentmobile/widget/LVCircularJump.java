/*
 * A loading indicator that draws four dots along the bottom of its padded area and makes one of
 * them hop at a time. startAnim drives mProgress from 0 to 4 in a loop and calls invalidate on
 * each frame. onDraw reads mProgress to choose the hopping dot and its height. stopAnim, which
 * also runs on detach, ends the loop and redraws all dots at rest.
 */
package com.pribetia.studentmobile.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 加载中动画：一排圆点依次跳动
 */
public class LVCircularJump extends View {
    private static final int DOT_COUNT = 4;
    private Paint mPaint;
    private ValueAnimator mAnimator;
    /**
     * 动画进度 0~DOT_COUNT，整数部分是正在跳的圆点，小数部分是它跳起的进度
     */
    private float mProgress;

    public LVCircularJump(Context context) {
        this(context, null);
    }

    public LVCircularJump(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LVCircularJump(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.rgb(0x3c, 0xb3, 0x71));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The radius fits four dots across (each needing about three radii) and a hop of two radii
        // above a dot's own height. E.g. 240×80 px content gives min(20, 20) = 20.
        float radius = Math.min(width / (DOT_COUNT * 3), height / 4);
        // Nothing is drawn before layout, or when the padding leaves no room.
        if (radius <= 0) {
            return;
        }
        // The space left after the four diameters is split into five equal gaps. For 240 px width
        // and radius 20: (240 − 160) / 5 = 16, so the centres fall at 36, 92, 148 and 204.
        float gap = (width - radius * 2 * DOT_COUNT) / (DOT_COUNT + 1);
        // Resting dots touch the bottom of the content area; with height 80 and radius 20, baseY
        // is 60, so a full hop of 40 reaches the top edge exactly.
        float baseY = getPaddingTop() + height - radius;
        // With progress 2.3, dot 2 is 30% through its hop. At exactly 4.0 no index matches, so no
        // dot is raised.
        int jumping = (int) mProgress;
        for (int i = 0; i < DOT_COUNT; i++) {
            float cx = getPaddingLeft() + gap * (i + 1) + radius * (2 * i + 1);
            float cy = baseY;
            if (i == jumping) {
                // 上升再落下，最高跳到两倍半径
                float f = mProgress - jumping;
                cy -= (float) Math.sin(Math.PI * f) * radius * 2;
            }
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
    }

    public void startAnim() {
        // Cancels any running loop first, so repeated calls never leave two animators updating
        // mProgress.
        stopAnim();
        mAnimator = ValueAnimator.ofFloat(0f, DOT_COUNT);
        // 1200 ms for all four dots, so each dot's hop lasts 300 ms.
        mAnimator.setDuration(1200);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stopAnim() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        // Resetting to 0 and redrawing leaves every dot at rest.
        mProgress = 0;
        invalidate();
    }

    /**
     * Stopping here ends the infinite animator once the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnim();
    }
}
