/*
 * Supplies a ViewPager with fragments and page titles, both taken by position from two lists
 * passed in at construction.
 */
package com.pribetia.livecenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 我的下载（已下载/下载中）的 ViewPager 适配器，带页标题
 */
public class LiveDocDownloadPageAdapter extends FragmentPagerAdapter {

    /**
     * Fragments and titles are matched by index, so titles needs an entry for every fragment
     * position. Both references are stored as passed.
     */
    private List<Fragment> fragments;
    private List<String> titles;

    public LiveDocDownloadPageAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages instead of a NullPointerException; getItem and
        // getPageTitle have no such guard.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
