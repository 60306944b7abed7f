/*
 * Bottom tab callbacks for the main screen: select a tab by position, or reset the tabs.
 */
package com.pribetia.studentmobile.view.interface4view;

public interface IMainView {
    void setBottomTabSelect(int position);
    void resetBottomTab();
}
