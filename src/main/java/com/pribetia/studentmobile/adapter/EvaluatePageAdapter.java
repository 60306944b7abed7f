package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.pribetia.studentmobile.bean.retrofit.HomeworkFilterConfig;
import com.pribetia.studentmobile.view.fragment.EvaluateCompletedFragment;
import com.pribetia.studentmobile.view.fragment.EvaluateUnCompleteFragment;

/**
 * Two fixed tabs, pending and completed evaluations. Both fragments are created once, in the
 * constructor, from the given filter config, unless the fragment manager restores its own.
 */
public class EvaluatePageAdapter extends FragmentPagerAdapter {
    private String[] titles = new String[] {"待完成","已完成"};
    private HomeworkFilterConfig mEvaluateFilterConfig;
    /**
     * The index order must match titles, and both arrays must have the same length, since getCount
     * uses titles.length.
     */
    private Fragment[] fragments = new Fragment[2];
    private EvaluateUnCompleteFragment evaluateUnCompleteFragment;
    private EvaluateCompletedFragment evaluateCompletedFragment;
    public EvaluatePageAdapter(FragmentManager fm, Context context, HomeworkFilterConfig mEvaluateFilterConfig) {
        super(fm);
        this.mEvaluateFilterConfig = mEvaluateFilterConfig;
        evaluateUnCompleteFragment = (EvaluateUnCompleteFragment) EvaluateUnCompleteFragment.newInstance(this.mEvaluateFilterConfig);
        evaluateCompletedFragment = (EvaluateCompletedFragment) EvaluateCompletedFragment.newInstance(this.mEvaluateFilterConfig);
        fragments[0] = evaluateUnCompleteFragment;
        fragments[1] = evaluateCompletedFragment;
    }

    /**
     * Reporting every page as changed makes notifyDataSetChanged rebuild both pages instead of
     * keeping them.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After a restore the manager hands back its own instance; keep references to that one.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments[position] = fragment;
        if (position == 0) {
            evaluateUnCompleteFragment = (EvaluateUnCompleteFragment) fragment;
        } else {
            evaluateCompletedFragment = (EvaluateCompletedFragment) fragment;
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

    /**
     * The config also goes into each page's arguments, as restored pages hold their own copy. The
     * page rebuild then re-reads it.
     */
    public void setmEvaluateFilterConfig(HomeworkFilterConfig mEvaluateFilterConfig) {
        this.mEvaluateFilterConfig = mEvaluateFilterConfig;
        for (Fragment fragment : fragments) {
            fragment.getArguments().putSerializable("filter_config", mEvaluateFilterConfig);
        }
        notifyDataSetChanged();
    }

    /**
     * Only the completed tab is refreshed.
     */
    public void doRefresh() {
        evaluateCompletedFragment.doRefresh();
    }
}
