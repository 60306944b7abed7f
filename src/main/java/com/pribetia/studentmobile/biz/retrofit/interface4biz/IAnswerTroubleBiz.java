package com.pribetia.studentmobile.biz.retrofit.interface4biz;

import com.pribetia.studentmobile.bean.MessageEntity;
import com.pribetia.studentmobile.biz.retrofit.listener.OnDataLoadedListener;

import java.util.ArrayList;

/**
 * @ClassName IAnswerTroubleBiz
 * @Package com.pribetia.studentmobile.biz.retrofit.interface4biz
 * @Description fragment解决问题业务逻辑接口
 */
public interface IAnswerTroubleBiz {
    //获取聊天消息列表
    void loadChatData(int id, String termCode, String gradeCode, OnDataLoadedListener<ArrayList<MessageEntity>> listener);
}
