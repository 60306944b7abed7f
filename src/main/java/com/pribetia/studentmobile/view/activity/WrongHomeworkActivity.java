/*
 * Activity that hosts a single WrongHomeworkFragment through BaseSingleFragmentActivity, hiding
 * the base title bar and asking for dark status-bar icons; start() opens it from any Context.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.pribetia.basecomponent.base.BaseSingleFragmentActivity;
import com.pribetia.basecomponent.widgets.BztTitleBar;
import com.pribetia.studentmobile.view.fragment.WrongHomeworkFragment;

public class WrongHomeworkActivity extends BaseSingleFragmentActivity {

    /**
     * Called by the base class to get the one fragment this screen shows.
     */
    @Override
    public Fragment createFragment() {
        return new WrongHomeworkFragment();
    }

    /**
     * Starting from a non-activity Context may need FLAG_ACTIVITY_NEW_TASK, which is not set here.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, WrongHomeworkActivity.class));
    }

    @Override
    public void initView() {
        super.initView();
        setStatusBarFontIconDark(true);
        BztTitleBar commonTitleBar = getTitleBar();
        // The base class may return no title bar, so it is hidden only when one exists.
        if (commonTitleBar != null) {
            commonTitleBar.setVisibility(View.GONE);
        }
    }
}
