/*
 * Live record count callbacks: the int count on success, or an error description on failure.
 */
package com.pribetia.studentmobile.view.interface4view;

public interface IMyLiveRecordView {
    void onGetMyLiveRecordCount(int count);//获取我的直播记录个数成功
    void onGetMyLiveRecordFail(String error_description);//获取我的直播记录个数失败
}
