/*
 * Lists, edits and deletes the student's notes through NoteService, each call tagged with the
 * account read from PreferencesUtils at call time. The listener is called on only two outcomes.
 * onSuccess fires when a reply passes both the HTTP 2xx check and the body's success flag, and
 * onFail fires on a transport failure; a reply failing either check calls neither. getNoteList
 * hands over the whole parsed reply, while the edit and delete calls signal success alone.
 */
package com.pribetia.studentmobile.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.NoteListEntity;
import com.pribetia.studentmobile.bean.retrofit.RequestResultEntity;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.INoteListBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnModifyNoteListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnNoteListListener;
import com.pribetia.studentmobile.biz.retrofit.service.NoteService;
import com.pribetia.utils.PreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class NoteListBiz extends BaseBiz implements INoteListBiz {
    /**
     * Service proxy made once in the constructor and shared by the three request methods.
     */
    NoteService noteService;
    Retrofit retrofit;
    private Context mContext;

    /**
     * No url is passed, so the base address is left to BaseBiz's one-argument constructor.
     */
    public NoteListBiz(Context context) {
        super(context);
        this.mContext = context;
        noteService = createService(NoteService.class);
    }

    @Override
    public void getNoteList(Context context, String gradeCode, String subjectCode, String termCode,
                            String keyword, int pageIndex, int pageSize, final OnNoteListListener listener) {
        // Filters and paging go out in the caller's order after the account, so page 1 of size 20
        // with keyword k sends (account, grade, subject, term, k, 1, 20).
        noteService.getNoteList(PreferencesUtils.getAccount(context), gradeCode, subjectCode, termCode, keyword, pageIndex, pageSize)
                .enqueue(new Callback<NoteListEntity>() {
                    @Override
                    public void onResponse(Call<NoteListEntity> call, Response<NoteListEntity> response) {
                        if (response.isSuccessful() && response.body().isSuccess()) {
                            listener.onSuccess(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<NoteListEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });


    }

    @Override
    public void modifyNote(Context context, int id,String content, final OnModifyNoteListener listener) {
        // The note is addressed by id, and its new content is sent as given.
        noteService.modifyNote(PreferencesUtils.getAccount(context),id,content)
                .enqueue(new Callback<RequestResultEntity>() {
                    @Override
                    public void onResponse(Call<RequestResultEntity> call, Response<RequestResultEntity> response) {
                        // onSuccess carries nothing back from the reply.
                        if(response.isSuccessful() && response.body().isSuccess()){
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(Call<RequestResultEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }

    @Override
    public void deleteNote(Context context, int noteId,final OnModifyNoteListener listener) {
        // Deletion is addressed by noteId. It shares OnModifyNoteListener and its
        // callback rules with modifyNote.
        noteService.deleteNote(PreferencesUtils.getAccount(context),noteId)
                .enqueue(new Callback<RequestResultEntity>() {
                    @Override
                    public void onResponse(Call<RequestResultEntity> call, Response<RequestResultEntity> response) {
                        if(response.isSuccessful() && response.body().isSuccess()){
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(Call<RequestResultEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }
}
