/*
 * Feeds a fixed list of fragments to a ViewPager by position, with the fragment list also giving
 * the page count. Titles are optional: without a title list every page title is empty. With one,
 * it must have at least as many entries as fragments, or getPageTitle fails for the later
 * positions.
 */
package com.pribetia.widgets;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ResourceIndexPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> mTitleList;

    public ResourceIndexPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    public ResourceIndexPageAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> mTitleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.mTitleList = mTitleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitleList != null)
            return mTitleList.get(position);
        return "";
    }
}
