/*
 * Callbacks for a chat-style screen: load a list of messages, report failure, go back, and hide
 * the bottom bar.
 */
package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.MessageEntity;

import java.util.ArrayList;

public interface IAnswerTroubleView {

    void loadChatData(ArrayList<MessageEntity> messageList);

    void onFail();

    void back();

    void hideBottomBar();
}
