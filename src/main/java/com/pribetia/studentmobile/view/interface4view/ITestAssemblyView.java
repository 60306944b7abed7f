/*
 * Callbacks for assembling a test: chapters and knowledge points arrive as TxtBookChapterBean
 * lists, alongside difficulty levels, KP and TC question types, grades and subjects. onComplete
 * returns the created assembly, and failures carry an optional description.
 */
package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.retrofit.AssemblyCreateEntity;
import com.pribetia.studentmobile.bean.retrofit.DifficultyListEntity;
import com.pribetia.studentmobile.bean.retrofit.KPAndTCQuestionTypeEntity;
import com.pribetia.studentmobile.bean.retrofit.OrgGradeListEntity;
import com.pribetia.studentmobile.bean.retrofit.OrgSubjectListEntity;
import com.pribetia.askquestions.views.widget.TreeView.bean.TxtBookChapterBean;

import java.util.List;

public interface ITestAssemblyView {

    void onGetChapter(List<TxtBookChapterBean> data);
    void onGetKnowledgePoint(List<TxtBookChapterBean> data);
    void onGetDifficulty(List<DifficultyListEntity.DataBean> data);
    /**
     * KP and TC question types share one bean type, StrctureQustionVosBean, but arrive through
     * separate callbacks.
     */
    void onGetKPQuestionType(List<KPAndTCQuestionTypeEntity.DataBean.StrctureQustionVosBean> data);
    void onGetTCQuestionType(List<KPAndTCQuestionTypeEntity.DataBean.StrctureQustionVosBean> data);
    void onGetGrade(List<OrgGradeListEntity.DataBean> data);
    void onGetSubject(List<OrgSubjectListEntity.DataBean> data);
    void onFail();
    void onFail(String desc);
    void onComplete(AssemblyCreateEntity.DataBean data);
}
