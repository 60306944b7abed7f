/*
 * User info screen callbacks: show the info, or show an error.
 */
package com.pribetia.studentmobile.view.interface4view;

public interface IUserMsgView  {
    void showMyInfo();
    void showError();
}
