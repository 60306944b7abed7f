/*
 * Fetches the option lists a test-assembly screen picks from (difficulties, grades, subjects,
 * textbook chapters, knowledge points, question types) and submits the finished assembly. Each
 * request is one TestAssemblyBiz call whose listener reports back to ITestAssemblyView. The
 * presenter keeps no data between calls, and each method works on its own, taking its codes from
 * the caller. Most results go straight to the view. Chapter and knowledge-point results are first
 * flattened into one TxtBookChapterBean list, where each node is linked to the code above it. Both
 * failure forms, bare and with a message, go to the matching onFail overload of the view.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;

import com.pribetia.askquestions.views.widget.TreeView.bean.ResTxtBookChapterDateBeanEntity;
import com.pribetia.studentmobile.bean.retrofit.AssemblyCreateEntity;
import com.pribetia.studentmobile.bean.retrofit.DifficultyListEntity;
import com.pribetia.studentmobile.bean.retrofit.KPAndTCQuestionTypeEntity;
import com.pribetia.studentmobile.bean.retrofit.OrgGradeListEntity;
import com.pribetia.studentmobile.bean.retrofit.OrgSubjectListEntity;
import com.pribetia.studentmobile.bean.retrofit.ResKnowledgePointEntity;
import com.pribetia.studentmobile.bean.retrofit.ResTxtBookChapterEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.TestAssemblyBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.studentmobile.view.interface4view.ITestAssemblyView;
import com.pribetia.askquestions.views.widget.TreeView.bean.TxtBookChapterBean;

import java.util.ArrayList;
import java.util.List;

public class TestAssemblyPresenter {

    private ITestAssemblyView iTestAssemblyView;

    private TestAssemblyBiz testAssemblyBiz;

    /**
     * The biz is built once from the given Context and reused by every request. The view is kept
     * so each listener below can report to it.
     */
    public TestAssemblyPresenter(Context context, ITestAssemblyView iTestAssemblyView){
        this.iTestAssemblyView = iTestAssemblyView;
        testAssemblyBiz = new TestAssemblyBiz(context);
    }

    public void getDifficultyList(){
        // The list is handed to the view unchanged. Every request method below repeats this
        // three-callback listener shape.
        testAssemblyBiz.getDifficultyList(new OnCommonRetrofitListener<List<DifficultyListEntity.DataBean>>() {
            @Override
            public void onSuccess(List<DifficultyListEntity.DataBean> dataBeen) {
                iTestAssemblyView.onGetDifficulty(dataBeen);
            }

            @Override
            public void onFail() {
                iTestAssemblyView.onFail();
            }

            @Override
            public void onFail(String object) {
                iTestAssemblyView.onFail(object);
            }
        });
    }

    public void getGradeList() {
        testAssemblyBiz.getGradeList(new OnCommonRetrofitListener<List<OrgGradeListEntity.DataBean>>() {
            @Override
            public void onSuccess(List<OrgGradeListEntity.DataBean> dataBeen) {
                iTestAssemblyView.onGetGrade(dataBeen);
            }

            @Override
            public void onFail() {
                iTestAssemblyView.onFail();
            }

            @Override
            public void onFail(String object) {
                iTestAssemblyView.onFail(object);
            }
        });
    }

    public void getSubjectList() {
        testAssemblyBiz.getSubjectList(new OnCommonRetrofitListener<List<OrgSubjectListEntity.DataBean>>() {
            @Override
            public void onSuccess(List<OrgSubjectListEntity.DataBean> dataBeen) {
                iTestAssemblyView.onGetSubject(dataBeen);
            }

            @Override
            public void onFail() {
                iTestAssemblyView.onFail();
            }

            @Override
            public void onFail(String object) {
                iTestAssemblyView.onFail(object);
            }
        });
    }

    /**
     * Argument order here is section, grade, subject. The question-type and confirm methods take
     * section, subject, grade, so callers must match each signature.
     */
    public void getResTxtBookChapter(String sectionCode, String gradeCode, String subjectCode){
        testAssemblyBiz.getResTxtBookChapter(sectionCode, gradeCode, subjectCode, new OnCommonRetrofitListener<List<ResTxtBookChapterEntity.DataBean>>() {
            @Override
            public void onSuccess(List<ResTxtBookChapterEntity.DataBean> dataBeen) {
                // Flattens the nested response into one list. Each textbook root is added before
                // its own children, and children keep the order the server gave them.
                List<TxtBookChapterBean> data = new ArrayList<>();
                for(int i=0;i<dataBeen.size();i++){
                    ResTxtBookChapterDateBeanEntity dataBean = new ResTxtBookChapterDateBeanEntity();
                    // Each textbook becomes a level-0 root whose code is its tbCode and whose
                    // parent code is "0", which marks it as top level.
                    dataBean.setLevel(0);
                    dataBean.setCode(dataBeen.get(i).getTbCode());
                    dataBean.setTbCode(dataBeen.get(i).getTbCode());
                    dataBean.setTbName(dataBeen.get(i).getTbName());
                    data.add(new TxtBookChapterBean(dataBeen.get(i).getTbCode(), "0", dataBean));
                    // Assumes each textbook's getData() is non-null. A null child list throws
                    // NullPointerException here, and the view never gets onGetChapter.
                    for(int i1=0;i1<dataBeen.get(i).getData().size();i1++){
                        ResTxtBookChapterDateBeanEntity dataBean1 = new ResTxtBookChapterDateBeanEntity();
                        ResTxtBookChapterEntity.DataBean.childDataBean childData = dataBeen.get(i).getData().get(i1);
                        dataBean1.setLevel(childData.getLevel());
                        dataBean1.setCode(childData.getCode());
                        dataBean1.setpCode(childData.getPcode());
                        dataBean1.setTbCode(childData.getTbCode());
                        dataBean1.setTbName(childData.getName());
                        dataBean1.setFullName(childData.getFullName());
                        // Level-1 children link by their own tbCode, which is the code given to
                        // their textbook root, while deeper levels link by pcode. Example:
                        // textbook T1 with chapter C1 (level 1) and section S1 (level 2, pcode C1)
                        // yields the pairs (T1, "0"), (C1, T1) and (S1, C1).
                        if(dataBean1.getLevel() == 1){
                            data.add(new TxtBookChapterBean(dataBean1.getCode(), dataBean1.getTbCode(), dataBean1));
                        } else {
                            data.add(new TxtBookChapterBean(dataBean1.getCode(), dataBean1.getpCode(), dataBean1));
                        }
                    }
                }
                // Called even for an empty response, with an empty list.
                iTestAssemblyView.onGetChapter(data);
            }

            @Override
            public void onFail() {
                iTestAssemblyView.onFail();
            }

            @Override
            public void onFail(String object) {
                iTestAssemblyView.onFail(object);
            }
        });
    }

    public void getResKnowledgePoint(String sectionCode, String gradeCode, String subjectCode){
        testAssemblyBiz.getResKnowledgePoint(sectionCode, gradeCode, subjectCode, new OnCommonRetrofitListener<List<ResKnowledgePointEntity.DataBean>>() {
            @Override
            public void onSuccess(List<ResKnowledgePointEntity.DataBean> dataBeen) {
                // Same flattening as getResTxtBookChapter, but each root is a knowledge-point
                // series. Its code is kpSerialCode, its name goes into tbName, and no tbCode is
                // set on it.
                List<TxtBookChapterBean> data = new ArrayList<>();
                for(int i=0;i<dataBeen.size();i++){
                    ResTxtBookChapterDateBeanEntity dataBean = new ResTxtBookChapterDateBeanEntity();
                    dataBean.setLevel(0);
                    dataBean.setCode(dataBeen.get(i).getKpSerialCode());
                    dataBean.setTbName(dataBeen.get(i).getKpSerialName());
                    data.add(new TxtBookChapterBean(dataBean.getCode(), "0", dataBean));
                    for(int i1=0;i1<dataBeen.get(i).getData().size();i1++){
                        ResTxtBookChapterDateBeanEntity dataBean1 = new ResTxtBookChapterDateBeanEntity();
                        ResKnowledgePointEntity.DataBean.childDataBean childData = dataBeen.get(i).getData().get(i1);
                        dataBean1.setLevel(childData.getLevel());
                        dataBean1.setCode(childData.getCode());
                        // The child's kpSerialCode is stored in the tbCode field, so the level-1
                        // branch below links the child to its series root by that code.
                        dataBean1.setTbCode(childData.getKpSerialCode());
                        dataBean1.setpCode(childData.getPcode());
                        dataBean1.setTbName(childData.getName());
                        dataBean1.setFullName(childData.getFullName());
                        if(dataBean1.getLevel() == 1){
                            data.add(new TxtBookChapterBean(dataBean1.getCode(), dataBean1.getTbCode(), dataBean1));
                        } else {
                            data.add(new TxtBookChapterBean(dataBean1.getCode(), dataBean1.getpCode(), dataBean1));
                        }
                    }
                }
                // As with chapters, an empty response still reaches the view as an empty list.
                iTestAssemblyView.onGetKnowledgePoint(data);
            }

            @Override
            public void onFail() {
                iTestAssemblyView.onFail();
            }

            @Override
            public void onFail(String object) {
                iTestAssemblyView.onFail(object);
            }
        });
    }

    /**
     * Only getStrctureQustionVos() of the response reaches the view. A null data object would
     * throw NullPointerException before the view is called.
     */
    public void getKPQuestionType(String sectionCode, String subjectCode, String gradeCode, String difficultyCode, String kps, String termCode) {
        testAssemblyBiz.getKPQuestionTypeList(sectionCode, subjectCode, gradeCode, difficultyCode, kps, termCode, new OnCommonRetrofitListener<KPAndTCQuestionTypeEntity.DataBean>() {
            @Override
            public void onSuccess(KPAndTCQuestionTypeEntity.DataBean data) {
                iTestAssemblyView.onGetKPQuestionType(data.getStrctureQustionVos());
            }

            @Override
            public void onFail() {
                iTestAssemblyView.onFail();
            }

            @Override
            public void onFail(String object) {
                iTestAssemblyView.onFail(object);
            }
        });
    }

    /**
     * Mirrors getKPQuestionType, with the codes in tcs filling the fifth argument and the result
     * going to onGetTCQuestionType.
     */
    public void getTCQuestionType(String sectionCode, String subjectCode, String gradeCode, String difficultyCode, String tcs, String termCode) {
        testAssemblyBiz.getTCQuestionTypeList(sectionCode, subjectCode, gradeCode, difficultyCode, tcs, termCode, new OnCommonRetrofitListener<KPAndTCQuestionTypeEntity.DataBean>() {
            @Override
            public void onSuccess(KPAndTCQuestionTypeEntity.DataBean data) {
                iTestAssemblyView.onGetTCQuestionType(data.getStrctureQustionVos());
            }

            @Override
            public void onFail() {
                iTestAssemblyView.onFail();
            }

            @Override
            public void onFail(String object) {
                iTestAssemblyView.onFail(object);
            }
        });

    }

    /**
     * Forwards all seven arguments unchanged. Both confirm methods report to the same onComplete,
     * so the callback alone does not tell the view which one finished.
     */
    public void TCConfirm(String sectionCode, String subjectCode, String gradeCode, String difficultyCode, String kps, String structureQuestions, String termCode) {
        testAssemblyBiz.TCConfirm(sectionCode, subjectCode, gradeCode, difficultyCode, kps, structureQuestions, termCode, new OnCommonRetrofitListener<AssemblyCreateEntity.DataBean>() {
            @Override
            public void onSuccess(AssemblyCreateEntity.DataBean dataBeen) {
                iTestAssemblyView.onComplete(dataBeen);
            }

            @Override
            public void onFail() {
                iTestAssemblyView.onFail();
            }

            @Override
            public void onFail(String object) {
                iTestAssemblyView.onFail(object);
            }
        });

    }

    /**
     * Same flow as TCConfirm, through the biz's KPConfirm call.
     */
    public void KPConfirm(String sectionCode, String subjectCode, String gradeCode, String difficultyCode, String kps, String structureQuestions, String termCode) {
        testAssemblyBiz.KPConfirm(sectionCode, subjectCode, gradeCode, difficultyCode, kps, structureQuestions, termCode, new OnCommonRetrofitListener<AssemblyCreateEntity.DataBean>() {
            @Override
            public void onSuccess(AssemblyCreateEntity.DataBean dataBeen) {
                iTestAssemblyView.onComplete(dataBeen);
            }

            @Override
            public void onFail() {
                iTestAssemblyView.onFail();
            }

            @Override
            public void onFail(String object) {
                iTestAssemblyView.onFail(object);
            }
        });
    }

}
