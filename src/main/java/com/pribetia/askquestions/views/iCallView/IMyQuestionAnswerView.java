/*
 * Callbacks that deliver grade, subject, chapter and section lists to a view, each as its own
 * typed list. Two failure hooks report problems, one with a message and one without.
 */
package com.pribetia.askquestions.views.iCallView;

import com.pribetia.askquestions.entity.bean.OrgGradeListEntity;
import com.pribetia.askquestions.entity.bean.OrgSubjectCodeListEntity;
import com.pribetia.askquestions.entity.bean.SectionListEntity;
import com.pribetia.askquestions.views.widget.TreeView.bean.TxtBookChapterBean;

import java.util.List;

public interface IMyQuestionAnswerView {

    void onGetGrade(List<OrgGradeListEntity.DataBean> gradeDataBeanList);

    void onGetSubject(List<OrgSubjectCodeListEntity.DataBean> subjectDataBeanList);
    void onGetChapter(List<TxtBookChapterBean> chapterBeanList);
    void onGetSection(List<SectionListEntity.DataBean> sectionDataBeanList);
    void onFail(String msg);
    void onFail();
}
