/*
 * Loads the current user's message list through IMyMsgListBiz and passes it to
 * IMyMsgListView.showList.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.MyMsgListEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.MyMsgListBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IMyMsgListBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnMyMsgListListener;
import com.pribetia.studentmobile.view.interface4view.IMyMsgListView;

import java.util.List;

public class MyMsgListPresenter {
    private IMyMsgListView myMsgListView;
    private IMyMsgListBiz myMsgListBiz;

    public MyMsgListPresenter(Context context, IMyMsgListView myMsgListView) {
        this.myMsgListView = myMsgListView;
        this.myMsgListBiz = new MyMsgListBiz(context);
    }

    /**
     * 获取消息列表
     */
    public void getMyMsgList(Context ctx) {
        // The list goes to the view as received. The onFail override is empty, so a failed load
        // makes no view call.
        myMsgListBiz.getMyMsgList(ctx, new OnMyMsgListListener() {
            @Override
            public void onSuccess(List<MyMsgListEntity.Data> list) {
                myMsgListView.showList(list);
            }

            @Override
            public void onFail() {
            }
        });
    }

}
