/*
 * Shifts views down by the system status bar height, when content is laid out under the status
 * bar, using padding or margin.
 */
package com.pribetia.utils;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * 沉浸式状态栏：内容延伸到状态栏下面时，为标题栏让出状态栏的高度
 */
public class StatusBarUtil {

    /**
     * 状态栏高度（像素）
     */
    private static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the platform's status_bar_height dimension; 0 when the resource cannot be found.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 增加 View 的 paddingTop，固定高度的 View 同时增加高度
     */
    public static void setPaddingSmart(Context context, View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only an exact positive height is grown. WRAP_CONTENT and MATCH_PARENT are negative, and
        // 0 is left alone, so they are unchanged.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
        }
        // Adds to the existing top padding, so calling twice on one view shifts it twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * 增加 View 的 marginTop
     */
    public static void setMargin(Context context, View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only margin-capable layout params are changed; setLayoutParams then reapplies them so
        // the new margin takes effect.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin += getStatusBarHeight(context);
        }
        view.setLayoutParams(lp);
    }
}
