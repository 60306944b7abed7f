/*
 * Callbacks for a message list screen: show the list, and report deletion of one entry by position
 * or its failure.
 */
package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.retrofit.MyMsgListEntity;

import java.util.List;

public interface IAnswerQuesListView {
    void showList(List<MyMsgListEntity.Data> list);
    void delSuccess(int position);
    void delFail();
}
