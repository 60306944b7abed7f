/*
 * Shows the point records as two swipeable pages under a tab strip, and closes when the back area
 * is tapped. The titles and fragments arrays are matched by index: the pager adapter serves
 * fragments[position] and titles[position], so both arrays must keep the same length and order.
 * The tab layout builds its tabs from the adapter's count and page titles once it is linked to the
 * pager.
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
import com.pribetia.studentmobile.view.fragment.MyPointGetRecordFragment;
import com.pribetia.studentmobile.view.fragment.MyPointUseRecordFragment;

/**
 * 积分记录：获取记录与使用记录两页
 */
public class MyPointRecordPointActivity extends BaseActivity {
    @BindView(R.id.vp_myPoint)
    ViewPager vpMyPoint;
    @BindView(R.id.tl_myPoint)
    TabLayout tlMyPoint;
    @BindView(R.id.rl_myPoint_pointRecord_back)
    RelativeLayout rlBack;

    private final String[] titles = {"获取记录", "使用记录"};
    /**
     * Both page fragments are created once, together with the activity; element 0 pairs with the
     * first title and element 1 with the second.
     */
    private final Fragment[] fragments = {MyPointGetRecordFragment.newInstance(), MyPointUseRecordFragment.newInstance()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypoint_record);
        ButterKnife.bind(this);
        // getCount is taken from fragments.length, so a titles array shorter than fragments would
        // throw in getPageTitle.
        vpMyPoint.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        // Must run after setAdapter, because the tabs are built from the adapter's count and page
        // titles.
        tlMyPoint.setupWithViewPager(vpMyPoint);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
