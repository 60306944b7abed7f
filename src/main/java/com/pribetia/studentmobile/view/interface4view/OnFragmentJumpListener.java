package com.pribetia.studentmobile.view.interface4view;

/**
 * Implemented by the host of the tab fragments: switches the main screen to another tab.
 */
public interface OnFragmentJumpListener {
    void jumpToFragment(int tab);
}
