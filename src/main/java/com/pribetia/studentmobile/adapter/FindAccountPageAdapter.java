/*
 * Supplies the three pages of an account-recovery pager. The constructor builds one fragment per
 * step up front, getItem hands back those same instances by index, and getPageTitle returns the
 * matching step label.
 */
package com.pribetia.studentmobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pribetia.studentmobile.view.fragment.FindAccountChooseMateFragment;
import com.pribetia.studentmobile.view.fragment.FindAccountSuccessFragment;
import com.pribetia.studentmobile.view.fragment.FindAccountUserMsgFragment;

public class FindAccountPageAdapter extends FragmentPagerAdapter {

    private String[] titles = {"填写个人资料 >", "选择同班同学 >", "成功找回帐号"};
    /**
     * Filled once in the constructor. getCount reads titles but getItem indexes this array by the
     * same position, so both arrays must stay the same length.
     */
    private Fragment[] fragments = new Fragment[3];

    public FindAccountPageAdapter(FragmentManager fm) {
        super(fm);
        fragments[0] = FindAccountUserMsgFragment.newInstance();
        fragments[1] = FindAccountChooseMateFragment.newInstance();
        fragments[2] = FindAccountSuccessFragment.newInstance();
    }

    @Override
    public CharSequence getPageTitle(int position){
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
