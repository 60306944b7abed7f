/*
 * Three success and failure pairs: loading a paged note list flagged as load-more or not, picking
 * a good note, and deleting a note. The last two both return a LiveCommonResEntity, and every
 * failure carries a business message.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.LiveCommonResEntity;
import com.pribetia.livecenter.bean.LiveCourseNoteListEntity;

public interface ILiveNoteListView {
    void onGetLiveNoteListSuc(boolean isLoadMore, LiveCourseNoteListEntity livePlaybackNoteListEntities);

    void onGetLiveNoteListFail(String bizMsg);
    void onGoodNoteSuc(LiveCommonResEntity pickFineNoteResEntity);
    void onGoodNoteFail(String bizMsg);
    void onDelNoteSuc(LiveCommonResEntity liveCommonResEntity);
    void onDelNoteFail(String bizMsg);
}
