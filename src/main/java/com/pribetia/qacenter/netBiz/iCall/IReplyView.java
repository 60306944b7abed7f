/*
 * Result callbacks for replying: plain success or failure message.
 */
package com.pribetia.qacenter.netBiz.iCall;

public interface IReplyView {
    void onReplySuccess();

    void onReplyFail(String msg);
}
