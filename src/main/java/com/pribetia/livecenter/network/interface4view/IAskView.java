/*
 * Callback pair for asking a question: success takes no argument, and failure carries a business
 * message.
 */
package com.pribetia.livecenter.network.interface4view;

/**
 *
 * 功能：我要发问页面
 */

public interface IAskView {
    void onAskSuccess();

    void onAskFail(String bizmsg);
}
