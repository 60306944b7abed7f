/*
 * Callbacks for loading a comment question list and for saving a comment. A saved comment reports
 * a float average score, and both failures carry a business message.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.LiveCommentQuestionEntity;

import java.util.List;

public interface ILiveCommentView {
    void onGetLiveCommentList(List<LiveCommentQuestionEntity.LiveCommentQuestionDetail> detailList);
    void onSaveCommentSuccess(float averageScore);
    void onSaveCommentFail(String bizMessage);
    void onGetLiveAlbumListFail(String bizMessage);
}
