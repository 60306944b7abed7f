package com.pribetia.studentmobile.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonListener;

/**
 * @ClassName IFeedbackBiz
 * @Package com.pribetia.studentmobile.biz.retrofit.interface4biz
 * @Description 意见反馈页面业务逻辑
 **/
public interface IFeedbackBiz {
    //提交反馈
    void submitFeedback(Context context, String content, String description, String moduleName, OnCommonListener listener);
}
