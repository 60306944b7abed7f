/*
 * Switches bottom tabs by resetting the view's tab state first and then selecting the requested
 * index, so the call order matters.
 */
package com.pribetia.studentmobile.presenter;

import com.pribetia.studentmobile.view.interface4view.IMainView;

public class MainPresenter {

    private IMainView mainView;


    public MainPresenter(IMainView mainView) {
        this.mainView = mainView;

    }


    public void switchTab(int tabIndex) {
        mainView.resetBottomTab();
        mainView.setBottomTabSelect(tabIndex);
    }



}
