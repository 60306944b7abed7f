/*
 * Callbacks for a paged note list: a loading view, replacing or appending notes with a count,
 * ending refresh or load-more, and the results of modifying or deleting a note.
 */
package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.retrofit.NoteListEntity;

import java.util.ArrayList;

public interface INoteListView {

    void startLoadingView();

    void stopLoadingView();

    void reloadList(ArrayList<NoteListEntity.DataBean> noteListEntity,int count);

    void loadMore(ArrayList<NoteListEntity.DataBean> noteListEntity,int count);

    void onLoadMoreComplete();

    void onRefreshComplete();

    void onRefreshFail();

    void modifyNoteSuccess();

    void modifyNoteFailed();

    /**
     * Delete success returns the list position; delete failure carries nothing.
     */
    void deleteNoteSuccess(int position);

    void deleteNoteFailed();
}
