/*
 * Loads the chat message list for a term and grade, then turns the entries matching one id into
 * MessageEntity items for a listener. The request is queued asynchronously through
 * MyMsgChatService, which is built on the Retrofit instance set up by BaseBiz. The result reaches
 * the listener from the Retrofit callback.
 */
package com.pribetia.studentmobile.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.studentmobile.bean.MessageEntity;
import com.pribetia.studentmobile.bean.retrofit.MyMsgChatEntity;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IAnswerTroubleBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnDataLoadedListener;
import com.pribetia.studentmobile.biz.retrofit.service.MyMsgChatService;
import com.pribetia.studentmobile.common.LoadPictureUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AnswerTroubleBiz extends BaseBiz implements IAnswerTroubleBiz {
    /**
     * This list is a field rather than a local; each successful load replaces it with a fresh list.
     */
    ArrayList<MessageEntity> list = new ArrayList<>();
    MyMsgChatService myMsgChatService;
    Retrofit retrofit;
    /**
     * Hides the protected mContext of BaseBiz; the constructor stores the same context in both.
     */
    private Context mContext;

    public AnswerTroubleBiz(Context context) {
        super(context);
        mContext = context;
        myMsgChatService = createService(MyMsgChatService.class);
    }

    /**
     * Keeps only the messages whose id equals the given id. onSuccess needs the HTTP call to
     * succeed and the body to report success. Any other outcome, including onFailure, calls onFail.
     */
    @Override
    public void loadChatData(final int id, String termCode, String gradeCode, final OnDataLoadedListener<ArrayList<MessageEntity>> listener) {
        // enqueue returns at once, and the listener is called later from the callback, on the
        // Android main thread by Retrofit's default.
        myMsgChatService.getItem(termCode, gradeCode).enqueue(new Callback<MyMsgChatEntity>() {
            @Override
            public void onResponse(Call<MyMsgChatEntity> call, Response<MyMsgChatEntity> response) {
                if (response.isSuccessful() && response.body().isSuccess()) {
                    list = new ArrayList<>();
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        if (response.body().getData().get(i).getId() == id) {
                            // Each match adds one entry with the message content, submit time and
                            // an avatar loaded through LoadPictureUtils. With three items of which
                            // two match id, the listener gets two entries; with no match it gets
                            // an empty list rather than onFail.
                            MessageEntity messageEntity = new MessageEntity(response.body().getData().get(i).getContent(),
                                    response.body().getData().get(i).getSubmitTime(),
                                    LoadPictureUtils.loadPicture(response.body().getData().get(i).getStudentAvatarsImg()),
                                    0, true);
                            list.add(messageEntity);
                        }
                    }
                    listener.onSuccess(list);
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<MyMsgChatEntity> call, Throwable t) {
                listener.onFail();
            }
        });

    }
}
