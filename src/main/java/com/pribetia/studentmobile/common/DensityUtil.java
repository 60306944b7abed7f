/*
 * Converts dp to pixels using the display density, and pixels to sp using the font-scaled density,
 * rounding to the nearest whole number.
 */
package com.pribetia.studentmobile.common;

import android.content.Context;

/**
 * dp、sp 与 px 的换算
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds the value: 10dp at density 2.75 is 27.5, which
        // gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
