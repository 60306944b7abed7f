package com.pribetia.livecenter.bean.event;

/**
 * 直播间提问成功，刷新我的提问
 */
public class LiveAskQuestionSuccessEvent {
}
