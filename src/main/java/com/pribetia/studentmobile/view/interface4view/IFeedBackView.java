/*
 * Feedback callbacks: show and hide a loading bar, then success or failure with an optional
 * description.
 */
package com.pribetia.studentmobile.view.interface4view;

public interface IFeedBackView {
    void showLoadingBar();
    void hideLoadingBar();
    void onSuccess();
    void onFail();
    void onFail(String desc);
}
