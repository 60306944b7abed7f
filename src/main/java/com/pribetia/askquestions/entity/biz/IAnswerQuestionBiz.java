package com.pribetia.askquestions.entity.biz;

import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;

/**
 * 回答的保存与修改（含排班答疑）。结果只经由 listener 返回。
 */
public interface IAnswerQuestionBiz {

    /**
     * 保存回答
     */
    void saveAnswer(String doubtId, String doubtAnswerId, String comment, String attachmentIds, String flagAnonymous, OnCommonRetrofitListener<CommonEntity> listener);

    /**
     * 修改回答
     */
    void updateAnswer(String doubtAnswerId, String comment, String attachmentIds, String flagAnonymous, OnCommonRetrofitListener<CommonEntity> listener);

    /**
     * 排班答疑：保存回答并同步
     */
    void scheduleReplay(String doubtId, String doubtAnswerId, String repliedUserCode, String comment, String attachments,
                        String flagAnonymous, String userCode, String userName, String orgCode, String orgName,
                        String userRole, String userIp, String platformCode, OnCommonRetrofitListener<CommonEntity> listener);

    /**
     * 排班答疑：修改回答
     */
    void scheduleUpdate(String answerId, String comment, String attachments, String userCode, String userIp,
                        String platformCode, OnCommonRetrofitListener<CommonEntity> listener);
}
