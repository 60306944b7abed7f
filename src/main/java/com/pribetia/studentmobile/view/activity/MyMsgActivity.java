/*
 * Two-tab message screen. A FragmentPagerAdapter serves the teacher and classmate
 * MessageListFragment instances held in fragments, and the TabLayout takes its labels from titles
 * through getPageTitle. The two arrays must keep the same length and order, because getCount uses
 * fragments.length while getPageTitle indexes titles.
 */
package com.pribetia.studentmobile.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.view.fragment.MessageListFragment;

/**
 * 我的消息：老师消息与同学消息两页
 */
public class MyMsgActivity extends BaseActivity {
    @BindView(R.id.tl_myMSG)
    TabLayout tlMyMSG;
    @BindView(R.id.vp_myMSG)
    ViewPager vpMyMSG;
    @BindView(R.id.rl_myMsg_back)
    RelativeLayout rlBack;

    private final String[] titles = {"老师消息", "同学消息"};
    /**
     * Created once per activity instance as field initializers. FragmentPagerAdapter calls getItem
     * only when the fragment manager has no fragment for a position, so after the system restores
     * state it reuses the restored fragments instead.
     */
    private final Fragment[] fragments = {MessageListFragment.newInstance("teacher"), MessageListFragment.newInstance("classmate")};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_msg);
        ButterKnife.bind(this);
        vpMyMSG.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must run after
        // setAdapter.
        tlMyMSG.setupWithViewPager(vpMyMSG);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
