/*
 * Callback pair for asking a question in a live session; failure carries a business message.
 */
package com.pribetia.livecenter.network.interface4view;

public interface ILiveAskQuestionView {
    void onAskQuestionSuccess();

    void onAskQuestionFail(String bizMsg);
}
