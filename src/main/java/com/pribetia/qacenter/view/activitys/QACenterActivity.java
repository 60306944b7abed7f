/*
 * Opens a screen that hosts a single QaCenterFragment inside the shared single-fragment base
 * activity. During view setup it asks for dark status bar icons and hides the base title bar when
 * one exists.
 */
package com.pribetia.qacenter.view.activitys;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.pribetia.basecomponent.base.BaseSingleFragmentActivity;
import com.pribetia.basecomponent.widgets.BztTitleBar;
import com.pribetia.qacenter.view.fragments.QaCenterFragment;

public class QACenterActivity extends BaseSingleFragmentActivity {

    @Override
    public Fragment createFragment() {
        return new QaCenterFragment();
    }

    /**
     * Starts the screen with an explicit intent that has no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, QACenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        setStatusBarFontIconDark(true);
        BztTitleBar titleBar = getTitleBar();
        // The null check covers a base activity that provides no title bar, so hiding it never
        // fails.
        if (titleBar != null){
            titleBar.setVisibility(View.GONE);
        }
    }
}
