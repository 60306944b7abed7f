/*
 * Callbacks that give a view its subject list and textbook chapters, report save success or
 * failure, and report general failure. Both failure kinds come with or without a message.
 */
package com.pribetia.askquestions.views.iCallView;

import com.pribetia.askquestions.entity.bean.SubjectFilterEntity;
import com.pribetia.askquestions.views.widget.TreeView.bean.TxtBookChapterBean;

import java.util.ArrayList;

public interface IAskQuestionView {

    void onFail();

    void onFail(String msg);

    void onGetSubjectList(ArrayList<SubjectFilterEntity.DataBean> subjectList);

    void onGetChapter(ArrayList<TxtBookChapterBean> chapterList);

    void onSaveSuccess();

    void onSaveFailed();

    void onSaveFailed(String msg);
}
