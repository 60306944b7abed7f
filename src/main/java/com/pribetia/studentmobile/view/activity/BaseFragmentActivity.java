/*
 * Lets fragment-hosting screens draw content under a transparent status bar and switch the bar's
 * icons and text between dark and light. onCreate sets up the transparent bar once on API 21 and
 * above. setStatusBarFontIconDark can be called at any later time and tries two mechanisms in
 * turn: a reflective window call, then the API 23 light-status-bar flag. On a given device either,
 * both or neither may take effect.
 */
package com.pribetia.studentmobile.view.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 承载Fragment的基类：透明状态栏，可切换状态栏图标颜色
 */
public class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets the layout extend under the
            // status bar while keeping insets stable, so the transparent color set below shows the
            // content behind the bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window does not paint the status bar
            // itself, and the setStatusBarColor call below would have no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 更改状态栏图标、文字颜色
     *
     * @param dark true为黑色
     */
    protected void setStatusBarFontIconDark(boolean dark) {
        // 小米MIUI
        try {
            Window window = getWindow();
            @SuppressLint("PrivateApi") Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The flag is read as a static int, so the argument to getInt is ignored. If the
            // class, the field or setExtraFlags is absent, an exception is thrown and swallowed
            // below, and the window is left as it was.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask. Passing the flag as the mask, with either
            // the flag or 0 as the value, sets or clears only that one bit.
            extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            // 非MIUI
        }
        // android 6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // setSystemUiVisibility replaces the whole value, so the two layout flags from
            // onCreate are repeated here. Leaving them out would undo the draw-under-status-bar
            // layout.
            getWindow().getDecorView().setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags);
        }
    }
}
