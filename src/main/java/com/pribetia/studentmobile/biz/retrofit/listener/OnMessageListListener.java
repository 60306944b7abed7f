/*
 * Callback that delivers a MessageListEntity on success, or a failure with or without an error
 * message.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

import com.pribetia.studentmobile.bean.retrofit.MessageListEntity;

public interface OnMessageListListener {

    void onSuccess(MessageListEntity messageListEntity);

    void onFail(String errorMsg);

    void onFail();
}
