/*
 * Contract for reporting a question, answer or comment: report sends the target id, its type, the
 * content, the reported user and a reason, and answers only through the listener.
 */
package com.pribetia.askquestions.entity.biz;

import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;

/**
 * 举报问题、回答或评论
 */
public interface IReportBiz {
    void report(String objectId, String reportType, String reportContent, String defendantUserCode, String reason, OnCommonRetrofitListener<CommonEntity> listener);
}
