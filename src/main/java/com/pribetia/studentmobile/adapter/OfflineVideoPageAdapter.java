/*
 * Supplies a ViewPager with one Fragment per position from a list the caller passes in. The tab
 * title for each position comes from a second list at the same index, and the page count follows
 * the fragment list alone.
 */
package com.pribetia.studentmobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 离线视频页的两个标签页（已缓存、未完成）
 */
public class OfflineVideoPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;

    /**
     * Both lists are kept by reference, not copied. titleList needs at least as many entries as
     * fragmentList, or getPageTitle throws IndexOutOfBoundsException for the extra pages.
     */
    public OfflineVideoPageAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        mFragmentList = fragmentList;
        mTitleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }
}
