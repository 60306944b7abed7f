/*
 * Callback with two signals, success and failure, both without arguments.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

public interface OnModifyNoteListener {

    void onSuccess();

    void onFail();
}
