/*
 * Serves the question-and-answer center's tabs from a list the caller supplies. getItem, getCount
 * and getPageTitle all index the same list, so page n's fragment and title both come from entry n.
 * The list is kept by reference, so changing it requires notifying the adapter.
 */
package com.pribetia.askquestions.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pribetia.askquestions.entity.bean.ViewPagerFragmentBean;

import java.util.List;

/**
 * 问答中心的分页：每页一个 Fragment，标题取自 ViewPagerFragmentBean
 */
public class QAIndexPageAdapter extends FragmentPagerAdapter {

    /**
     * Shared with the caller, not copied; its order fixes the tab order.
     */
    private List<ViewPagerFragmentBean> fragmentBeanList;

    public QAIndexPageAdapter(FragmentManager fm, List<ViewPagerFragmentBean> fragmentBeanList) {
        super(fm);
        this.fragmentBeanList = fragmentBeanList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a fragment only when none for that position is attached
        // yet, so the bean's instance is kept and reused across page switches.
        return fragmentBeanList.get(position).getFragment();
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages; a null list throws here.
        return fragmentBeanList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentBeanList.get(position).getTitle();
    }
}
