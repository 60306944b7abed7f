/*
 * Supplies ViewPager pages from a fragment list given at construction, indexed by page position.
 */
package com.pribetia.livecenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 直播中心各页面的 ViewPager 适配器
 */
public class LiveCenterPageAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so changes to the caller's list show up after notifyDataSetChanged.
     */
    private List<Fragment> fragments;

    public LiveCenterPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return fragments == null ? 0 : fragments.size();
    }
}
