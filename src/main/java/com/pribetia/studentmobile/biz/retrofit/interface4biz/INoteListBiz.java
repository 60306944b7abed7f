package com.pribetia.studentmobile.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.studentmobile.biz.retrofit.listener.OnModifyNoteListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnNoteListListener;

/**
 * @className: INoteListBiz
 * @packageName: com.pribetia.studentmobile.biz.retrofit.interface4biz
 */
public interface INoteListBiz {
    /**
     * gradeCode and subjectCode come first and keep this order. termCode and keyword are Strings, followed
     * by the page index and page size.
     */
    void getNoteList(Context mContext, String gradeCode, String subjectCode,String termCode, String keyword,int pageIndex, int pageSize, OnNoteListListener listener);
    /**
     * modifyNote and deleteNote share OnModifyNoteListener.
     */
    void modifyNote(Context mContext,int noteId, String noteContent,OnModifyNoteListener listener);
    void deleteNote(Context mContext,int noteId,OnModifyNoteListener listener);
}
