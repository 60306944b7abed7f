/*
 * Supplies three fixed pages for a wrong-homework pager, and each page's fragment is created once
 * in the constructor. Tab titles come from a parallel array at the same index. The titles array,
 * the fragments array and COUNT must stay the same length, because getItem and getPageTitle index
 * into them directly.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pribetia.studentmobile.view.fragment.CuttedHomeworkFragment;
import com.pribetia.studentmobile.view.fragment.StarWrongHomeworkFragment;
import com.pribetia.studentmobile.view.fragment.UnCutWrongFragment;

public class WrongHomeworkPageAdapter extends FragmentPagerAdapter {
    private String[] titles = new String[]{"未消灭", "已消灭", "星标错题"};
    /**
     * Static and mutable, so it is shared by all instances; it also sizes the fragments array when
     * fields are initialised.
     */
    private static int COUNT = 3;
    private Context context;
    private Fragment[] fragments = new Fragment[COUNT];

    public WrongHomeworkPageAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        Fragment fragment1 = UnCutWrongFragment.newInstance();
        Fragment fragment2 = CuttedHomeworkFragment.newInstance();
        Fragment fragment3 = StarWrongHomeworkFragment.newInstance();
        // The slot order here fixes the tab order and must line up with titles.
        fragments[0] = fragment1;
        fragments[1] = fragment2;
        fragments[2] = fragment3;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same prebuilt instance for a position every time it is asked, rather than
        // creating a new one.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
