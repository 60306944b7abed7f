/*
 * Lists, edits and deletes the user's notes and passes results to INoteListView. getNoteList
 * filters by grade, subject, term and keyword, and pages with pageIndex and pageSize. The
 * isLoadMore flag chooses between replacing the list and appending to it, and the total page count
 * from the response goes along with each page. Callbacks call the view directly with no Handler,
 * so they run on whichever thread the biz invokes them on.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.NoteListEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.NoteListBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.INoteListBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnModifyNoteListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnNoteListListener;
import com.pribetia.studentmobile.view.interface4view.INoteListView;

public class NoteListPresenter {
    private INoteListBiz iNoteListBiz;
    private INoteListView iNoteListView;

    public NoteListPresenter(Context ctx, INoteListView INoteListView) {
        iNoteListView = INoteListView;
        iNoteListBiz = new NoteListBiz(ctx);
    }

    public void getNoteList(final boolean isLoadMore, Context context, String gradeCode, String subjectCode, String termCode, String keyword, int pageIndex, final int pageSize) {
        iNoteListBiz.getNoteList(context, gradeCode, subjectCode, termCode, keyword, pageIndex, pageSize, new OnNoteListListener() {
            @Override
            public void onSuccess(NoteListEntity entity) {
                // The loading view is stopped before either branch runs.
                iNoteListView.stopLoadingView();
                if (!isLoadMore) {
                    // Refresh replaces the list and then ends pull-to-refresh; load-more only
                    // appends.
                    iNoteListView.reloadList(entity.getData(), entity.getPage().getTotalPageCount());
                    iNoteListView.onRefreshComplete();
                } else {
                    iNoteListView.loadMore(entity.getData(), entity.getPage().getTotalPageCount());
                }
            }

            @Override
            public void onFail() {
                iNoteListView.stopLoadingView();
                // A failed refresh reports onRefreshFail, while a failed load-more only closes the
                // footer.
                if (!isLoadMore) {
                    iNoteListView.onRefreshFail();
                } else {
                    iNoteListView.onLoadMoreComplete();
                }
            }
        });
    }

    public void modifyNote(Context context, int mId, String content) {
        iNoteListBiz.modifyNote(context, mId, content, new OnModifyNoteListener() {
            @Override
            public void onSuccess() {
                iNoteListView.modifyNoteSuccess();
            }

            @Override
            public void onFail() {
                iNoteListView.modifyNoteFailed();
            }
        });
    }

    /**
     * mId is what goes to the biz. position is not sent; it is handed back unchanged with
     * deleteNoteSuccess.
     */
    public void deleteNote(Context context, int mId, final int position) {
        iNoteListBiz.deleteNote(context, mId, new OnModifyNoteListener() {
            @Override
            public void onSuccess() {
                iNoteListView.deleteNoteSuccess(position);
            }

            @Override
            public void onFail() {
                iNoteListView.deleteNoteFailed();
            }
        });
    }
}
