/*
 * One callback that hands the screen a list of MyMsgListEntity.Data items.
 */
package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.retrofit.MyMsgListEntity;

import java.util.List;

public interface IMyMsgListView {
    void showList(List<MyMsgListEntity.Data> list);
}
