/*
 * Lets the skin support library build BztTitleBar itself when it inflates layouts, so the bar can
 * take part in skinning. It returns null for every other tag, which leaves those tags to other
 * inflaters.
 */
package com.pribetia.basecomponent.skinhelper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.pribetia.basecomponent.widgets.BztTitleBar;

import skin.support.app.SkinLayoutInflater;

public class BztTitleBarSkinInflater implements SkinLayoutInflater {
    @Override
    public View createView(@NonNull Context context, String name, @NonNull AttributeSet attrs) {
        // Only the fully qualified tag matches, so the bar must be declared in layouts under its
        // complete package name.
        boolean isBztTitleBar = name.equals("com.pribetia.basecomponent.widgets.BztTitleBar");
        return isBztTitleBar ? new BztTitleBar(context,attrs) : null;
    }
}
