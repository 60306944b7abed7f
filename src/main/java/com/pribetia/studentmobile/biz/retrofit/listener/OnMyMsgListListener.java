/*
 * Callback delivering a list of MyMsgListEntity.Data items on success, or a bare failure.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

import com.pribetia.studentmobile.bean.retrofit.MyMsgListEntity;

import java.util.List;

public interface OnMyMsgListListener {
    void onSuccess(List<MyMsgListEntity.Data> datas);

    void onFail();
}
