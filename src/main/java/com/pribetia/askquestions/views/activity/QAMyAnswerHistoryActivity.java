/*
 * Hosts QAMyAnswerFragment as the only content of a single-fragment screen, opened through
 * start(), and sets up the title bar so that its left icon closes the screen.
 */
package com.pribetia.askquestions.views.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.pribetia.askquestions.views.fragment.QAMyAnswerFragment;
import com.pribetia.basecomponent.base.BaseSingleFragmentActivity;
import com.pribetia.basecomponent.widgets.BztTitleBar;

/**
 * 我的回答：承载 QAMyAnswerFragment
 */
public class QAMyAnswerHistoryActivity extends BaseSingleFragmentActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, QAMyAnswerHistoryActivity.class));
    }

    @Override
    public Fragment createFragment() {
        // Each call returns a fresh fragment from newInstance.
        return QAMyAnswerFragment.newInstance();
    }

    @Override
    public void initView() {
        super.initView();
        setStatusBarFontIconDark(true);
        // getTitleBar can return null, so the title and the back action are set only when the base
        // layout provides a title bar.
        BztTitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setTitle("我的回答");
            titleBar.setLeftIconListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
