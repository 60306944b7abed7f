/*
 * Pages two course fragments in a ViewPager and keeps its references pointing at the instances the
 * fragment manager actually attaches. setmCourseFilterConfig writes a new filter into both pages'
 * arguments and then calls notifyDataSetChanged. Because getItemPosition returns POSITION_NONE,
 * that call makes the pager rebuild each page. doRefresh forwards to the finished-course page
 * only.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.pribetia.studentmobile.bean.retrofit.HomeworkFilterConfig;
import com.pribetia.studentmobile.view.fragment.FinishedCourseFragment;
import com.pribetia.studentmobile.view.fragment.UnfinishedCourseFragment;

/**
 * Two fixed tabs, pending and finished courses. Both fragments are created in the
 * constructor, from the filter config given there, unless the fragment manager restores its own.
 */
public class CourseFragmentPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    /**
     * This page count must match the length of titles and of fragments.
     */
    private static int COUNT = 2;
    private String[] titles = new String[]{"待完成", "已完成"};
    private HomeworkFilterConfig mCourseFilterConfig;
    /**
     * Indexed by page position: 0 is the pending page and 1 is the finished page.
     */
    private Fragment[] fragments = new Fragment[2];
    private UnfinishedCourseFragment unfinishedCourseFragment;
    private FinishedCourseFragment finishedCourseFragment;

    public CourseFragmentPagerAdapter(FragmentManager fm, Context context, HomeworkFilterConfig mCourseFilterConfig) {
        super(fm);
        this.context = context;
        this.mCourseFilterConfig = mCourseFilterConfig;
        unfinishedCourseFragment = (UnfinishedCourseFragment) UnfinishedCourseFragment.newInstance(this.mCourseFilterConfig);
        finishedCourseFragment = (FinishedCourseFragment) FinishedCourseFragment.newInstance(this.mCourseFilterConfig);
        fragments[0] = unfinishedCourseFragment;
        fragments[1] = finishedCourseFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the ViewPager that every page is gone, so notifyDataSetChanged tears
        // down and re-instantiates both pages instead of keeping their views.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the manager holds no fragment for the
        // position, so it returns the instance built in the constructor.
        return fragments[position];

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // When the manager already holds a fragment for this position, for example after a
        // restore, super returns that one rather than the constructor's instance.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments[position] = fragment;
        if (position == 0) {
            unfinishedCourseFragment = (UnfinishedCourseFragment) fragment;
        } else {
            finishedCourseFragment = (FinishedCourseFragment) fragment;
        }
        return fragment;
    }
    @Override
    public int getCount() {
        return COUNT;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * The config also goes into each page's arguments, as restored pages hold their own copy. The
     * page rebuild then re-reads it.
     */
    public void setmCourseFilterConfig(HomeworkFilterConfig mCourseFilterConfig) {
        this.mCourseFilterConfig = mCourseFilterConfig;
        for (Fragment fragment : fragments) {
            fragment.getArguments().putSerializable("search_config", mCourseFilterConfig);
        }
        notifyDataSetChanged();
    }

    public void doRefresh() {
        // Only the finished page is refreshed.
        finishedCourseFragment.doRefresh();
    }
}
