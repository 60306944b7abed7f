/*
 * Handles the back key for nested fragments. The public handleBackPress(Fragment) passes the
 * fragment's child manager to the private overload. That overload offers the key to visible
 * children implementing HandleBackInterface, newest first, and pops the child back stack if none
 * consumes it. The returned boolean tells the caller whether the key was handled.
 */
package com.pribetia.askquestions.common.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.pribetia.askquestions.views.iCallView.HandleBackInterface;

import java.util.List;

/**
 * 将返回键分发给子 Fragment：实现 HandleBackInterface 的子 Fragment 先处理
 */
public class HandleFragmentBackUtil {

    /**
     * 将back事件分发给 FragmentManager 中管理的子Fragment，都没有处理时尝试 popBackStack()
     *
     * @return 处理了back键时返回 true
     */
    private static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null) {
            return false;
        }
        // Walking from the end asks the most recently added fragment first; the first child whose
        // onBackPressed() returns true ends the search.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment child = fragments.get(i);
            // Hidden children and children whose user-visible hint is false, such as off-screen
            // pager pages, are skipped.
            if (child != null && child.isVisible() && child.getUserVisibleHint()
                    && child instanceof HandleBackInterface && ((HandleBackInterface) child).onBackPressed()) {
                return true;
            }
        }
        // popBackStack() is asynchronous, but the key counts as handled once the pop is queued.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }

    /**
     * 将back事件分发给Fragment中的子Fragment
     */
    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }
}
