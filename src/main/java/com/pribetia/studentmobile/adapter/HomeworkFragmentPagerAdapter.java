/*
 * Backs a three-tab ViewPager of homework fragments that are all built up front from one shared
 * filter config. getItem serves the pre-built fragments, and instantiateItem replaces the stored
 * references with whatever the FragmentManager actually attaches. Because of that, the refresh
 * calls and config pushes reach the fragments that are on screen. setmHomeworkFilterConfig writes
 * the new config into every page's arguments and calls notifyDataSetChanged. Together with
 * getItemPosition returning POSITION_NONE, this makes the pager rebuild its pages.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.pribetia.studentmobile.bean.retrofit.HomeworkFilterConfig;
import com.pribetia.studentmobile.view.fragment.ReadHomeWorkFragment;
import com.pribetia.studentmobile.view.fragment.UnFinishedHomeWorkFragment;
import com.pribetia.studentmobile.view.fragment.UnReadHomeWorkFragment;

public class HomeworkFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * The tab titles, in page order. Their length sets getCount, so it has to match the three
     * fragment slots.
     */
    private String []titles = new String []{"待完成","待批阅","已批阅"};
    private UnFinishedHomeWorkFragment unFinishedHomeWorkFragment;
    private UnReadHomeWorkFragment unReadHomeWorkFragment;
    private ReadHomeWorkFragment readHomeWorkFragment;
    /**
     * Indexed by page position; slots 0, 1 and 2 hold the unfinished, unread and read fragments
     * that instantiateItem casts them to.
     */
    private Fragment [] fragments = new Fragment[3];

    private HomeworkFilterConfig mHomeworkFilterConfig;
    public HomeworkFragmentPagerAdapter(FragmentManager fm, Context context, HomeworkFilterConfig config) {
        super(fm);

        mHomeworkFilterConfig = config;
        // All three pages share the same config object when they are first created.
        unFinishedHomeWorkFragment = (UnFinishedHomeWorkFragment) UnFinishedHomeWorkFragment.newInstance(mHomeworkFilterConfig);
        unReadHomeWorkFragment = (UnReadHomeWorkFragment) UnReadHomeWorkFragment.newInstance(mHomeworkFilterConfig);
        readHomeWorkFragment = (ReadHomeWorkFragment) ReadHomeWorkFragment.newInstance(mHomeworkFilterConfig);

        fragments[0] = unFinishedHomeWorkFragment;
        fragments[1] = unReadHomeWorkFragment;
        fragments[2] = readHomeWorkFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance, which is used only when the manager has no fragment for
        // that position yet.
        return fragments[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After a restore the manager hands back its own instance; keep references to that one.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments[position] = fragment;
        // The typed fields follow the same position order as the array, so each cast matches the
        // page created in the constructor.
        if (position == 0) {
            unFinishedHomeWorkFragment = (UnFinishedHomeWorkFragment) fragment;
        } else if (position == 1) {
            unReadHomeWorkFragment = (UnReadHomeWorkFragment) fragment;
        } else if (position == 2) {
            readHomeWorkFragment = (ReadHomeWorkFragment) fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }


    //刷新
    public void setmHomeworkFilterConfig(HomeworkFilterConfig config){
        // The config also goes into each page's arguments, as restored pages hold their own copy.
        // Together with POSITION_NONE below, the notify makes the pages re-read it.
        mHomeworkFilterConfig = config;
        for (Fragment fragment : fragments) {
            // This writes under the "search_config" key, which the pages are expected to read
            // their filter from.
            fragment.getArguments().putSerializable("search_config", config);
        }
        notifyDataSetChanged();
    }

    public void refreshUnRead(){
        // Works on whichever unread instance instantiateItem last recorded, so the visible page is
        // refreshed.
        unReadHomeWorkFragment.doRefresh();
    }

    public void refreshRead(){
        // Refreshes the read page through the same tracked reference.
        readHomeWorkFragment.doRefresh();
    }

    @Override
    public int getItemPosition(Object object) {
        //每次更新完成ViewPager的内容后，调用该接口，此处复写主要保证ViewPager的刷新功能
        return POSITION_NONE;
    }
}
