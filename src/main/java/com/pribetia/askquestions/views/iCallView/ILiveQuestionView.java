/*
 * Callbacks that deliver teacher and question lists, with a flag that tells a load-more page from
 * a refresh, plus a failure hook for each.
 */
package com.pribetia.askquestions.views.iCallView;

import com.pribetia.askquestions.entity.bean.LiveDoubtListEntity;

public interface ILiveQuestionView {

    void onGetLiveTeacherList(LiveDoubtListEntity liveTeacherList);

    void onGetLiveQuestionList(boolean isLoadMore, LiveDoubtListEntity liveQuestionList);

    void onGetLiveQuestionFail(String msg);

    void onGetTeacherLiveQuestionFail();
}
