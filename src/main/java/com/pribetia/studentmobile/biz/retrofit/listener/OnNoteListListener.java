/*
 * Callback delivering a NoteListEntity on success, or a failure without detail.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

import com.pribetia.studentmobile.bean.retrofit.NoteListEntity;

public interface OnNoteListListener {

    void onSuccess(NoteListEntity t);

    void onFail();
}
