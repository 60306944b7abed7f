/*
 * Immutable pair of a Fragment and its page title, fixed at construction so that one list can
 * supply both the page content and its tab label.
 */
package com.pribetia.askquestions.entity.bean;

import android.support.v4.app.Fragment;

/**
 * ViewPager 的一页：Fragment 和它的标题
 */
public class ViewPagerFragmentBean {
    private Fragment fragment;
    private String title;

    public ViewPagerFragmentBean(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
