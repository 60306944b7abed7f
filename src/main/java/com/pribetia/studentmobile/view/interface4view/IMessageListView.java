/*
 * Callbacks for a paged message list: set or append a MessageListEntity, end refresh or load-more,
 * a loading view, failures, a check success, a loaded-but-empty case, and afterGetQA.
 */
package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.retrofit.MessageListEntity;
import com.pribetia.studentmobile.bean.retrofit.MyMsgListEntity;

import java.util.List;

public interface IMessageListView {
    void setMsgList(MessageListEntity list);
    void loadMore(MessageListEntity list);
    void onLoadMoreComplete();
    void onRefreshComplete();
    void onFail();
    void onFail(String error_description);
    void onRefreshFail();
    void checkSuccess();
    void showLoadingView();
    void hideLoadingView();
    void loadSuccessButNull();
    /**
     * Takes the fetched list, the tap id and a MessageListEntity.Data item.
     */
    void afterGetQA(List<MyMsgListEntity.Data> dataList, int tapId, MessageListEntity.Data data);
}
