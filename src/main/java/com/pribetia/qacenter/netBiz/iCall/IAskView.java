/*
 * Result callbacks for asking a question: plain success or failure message.
 */
package com.pribetia.qacenter.netBiz.iCall;

public interface IAskView {
    void onAskSuccess();
    void onAskFail(String msg);
}
