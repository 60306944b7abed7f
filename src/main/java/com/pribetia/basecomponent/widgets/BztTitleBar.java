/*
 * Title bar that builds the parent widget and then lets BztTitleBarSkinHelper read the same
 * attributes with default style 0.
 */
package com.pribetia.basecomponent.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.pribetia.basecomponent.skinhelper.BztTitleBarSkinHelper;

/**
 * 换肤的 TitleBar：布局和点击与 com.pribetia.widgets.BztTitleBar 相同，颜色和图标再经换肤资源取一次。
 */
public class BztTitleBar extends com.pribetia.widgets.BztTitleBar {

    public BztTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Runs after super, so the skin values replace the ones the parent read from attrs.
        new BztTitleBarSkinHelper(this).loadFromAttributes(attrs, 0);
    }

}
