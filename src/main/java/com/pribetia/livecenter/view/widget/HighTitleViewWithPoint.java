/*
 * A pager title that can draw a small dot just past the right end of its text and turns fake bold
 * when selected. showPoint and hidePoint set a flag and request a redraw; onDraw draws the circle
 * after the text whenever the flag is set.
 */
package com.pribetia.livecenter.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.pribetia.livecenter.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 带小红点的导航标题（课前导学未完成的页面显示红点），选中时加粗
 */
public class HighTitleViewWithPoint extends SimplePagerTitleView {

    private boolean showPoint;
    private Paint pointPaint;
    private int radius;

    public HighTitleViewWithPoint(Context context) {
        super(context);
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(context.getResources().getColor(R.color.studentres_color_warn_error));
        // The dot radius is 3dp converted to pixels for this screen's density.
        radius = UIUtil.dip2px(context, 3);
    }

    public void showPoint() {
        showPoint = true;
        // invalidate schedules onDraw, which reads showPoint to decide whether to draw the dot.
        invalidate();
    }

    public void hidePoint() {
        showPoint = false;
        invalidate();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Fake bold thickens the strokes without changing the typeface, so the selected title
        // keeps the same font.
        getPaint().setFakeBoldText(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showPoint) {
            // This assumes the text is centred horizontally. Example: width 200 and text width 80
            // give a right edge of (200+80)/2=140, so the circle's centre sits at 140+radius.
            float textRight = (getWidth() + getPaint().measureText(getText().toString())) / 2;
            // The centre is half a text size above the view's middle, which puts the dot near the
            // top of the text line.
            canvas.drawCircle(textRight + radius, getHeight() / 2f - getTextSize() / 2, radius, pointPaint);
        }
    }
}
