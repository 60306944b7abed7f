/*
 * Declares one reply call, reporting through OnMyMsgReplyListener.
 */
package com.pribetia.studentmobile.biz.retrofit.interface4biz;

import com.pribetia.studentmobile.biz.retrofit.listener.OnMyMsgReplyListener;

/**
 * @className: IMyMsgReplyBiz
 * @packageName: com.pribetia.studentmobile.biz.retrofit.interface4biz
 */
public interface IMyMsgReplyBiz {
    /**
     * IMyMsgListBiz.isReply has these parameters plus a leading Context.
     */
    void isReply(int type, final String content, int isAdopt, int questionId, final OnMyMsgReplyListener listener);
}
