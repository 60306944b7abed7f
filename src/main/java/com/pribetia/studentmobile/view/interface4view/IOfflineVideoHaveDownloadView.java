/*
 * Declares view callbacks for the number of items selected for deletion and for select-all state.
 */
package com.pribetia.studentmobile.view.interface4view;

public interface IOfflineVideoHaveDownloadView {
    void updateSelectedDeleteNum(int num);

    void isSelectAll(boolean isAll);
}
