/*
 * Declares the same two view callbacks: a selected-for-deletion count and a select-all flag.
 */
package com.pribetia.studentmobile.view.interface4view;

public interface IOfflineVideoUnDownloadView {
    void updateSelectedDeleteNum(int num);

    void isSelectAll(boolean isAll);
}
