/*
 * Feeds a ViewPager from a fixed list of fragments and names each tab by the fragment's class:
 * image picker, video picker, or anything else as a file tab.
 */
package com.vincent.filepicker.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.vincent.filepicker.fragment.ImagePickFragment;
import com.vincent.filepicker.fragment.VideoPickFragment;

import java.util.List;

/**
 * 选择页的分类：按页面类型显示 "图片"、"视频"、"文件"
 */
public class CategoryPagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is kept by reference; getCount and getItem read it live, so later changes
     * need notifyDataSetChanged.
     */
    private List<Fragment> mFragments;

    public CategoryPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Fragment fragment = mFragments.get(position);
        if (fragment instanceof ImagePickFragment) {
            return "图片";
        } else if (fragment instanceof VideoPickFragment) {
            return "视频";
        }
        // Any fragment that is neither an image nor a video picker, such as
        // NormalFilePickFragment, gets this title.
        return "文件";
    }
}
