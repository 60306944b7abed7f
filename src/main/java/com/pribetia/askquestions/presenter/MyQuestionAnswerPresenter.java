/*
 * Loads the grade, section and subject options and a textbook chapter tree for the my-questions
 * page, forwarding each result to an IMyQuestionAnswerView. Each method makes one request through
 * MyQuestionAnswerBiz with a listener, and failures are passed on with or without a message
 * according to which onFail overload fires. The chapter request flattens the response into a node
 * list in which every node carries its own code and its parent's code.
 */
package com.pribetia.askquestions.presenter;

import android.content.Context;

import com.pribetia.askquestions.entity.bean.OrgGradeListEntity;
import com.pribetia.askquestions.entity.bean.OrgSubjectCodeListEntity;
import com.pribetia.studentmobile.bean.retrofit.ResTxtBookChapterEntity;
import com.pribetia.askquestions.entity.bean.SectionListEntity;
import com.pribetia.askquestions.entity.biz.MyQuestionAnswerBiz;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.askquestions.views.iCallView.IMyQuestionAnswerView;
import com.pribetia.askquestions.views.widget.TreeView.bean.ResTxtBookChapterDateBeanEntity;
import com.pribetia.askquestions.views.widget.TreeView.bean.TxtBookChapterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:我的问题和答案页面
 */
public class MyQuestionAnswerPresenter {

    private MyQuestionAnswerBiz myQuestionAnswerBiz;
    private IMyQuestionAnswerView iMyQuestionAnswerView;

    public MyQuestionAnswerPresenter(Context context, IMyQuestionAnswerView iMyQuestionAnswerView) {
        this.iMyQuestionAnswerView = iMyQuestionAnswerView;
        myQuestionAnswerBiz = new MyQuestionAnswerBiz(context);
    }

    public void getGradeList() {
        myQuestionAnswerBiz.getGradeList(new OnCommonRetrofitListener<List<OrgGradeListEntity.DataBean>>() {
            @Override
            public void onSuccess(List<OrgGradeListEntity.DataBean> data) {
                iMyQuestionAnswerView.onGetGrade(data);
            }

            @Override
            public void onFail() {
                iMyQuestionAnswerView.onFail();
            }

            @Override
            public void onFail(String errorMsg) {
                iMyQuestionAnswerView.onFail(errorMsg);
            }
        });
    }

    public void getSectionList() {
        myQuestionAnswerBiz.getSectionList(new OnCommonRetrofitListener<List<SectionListEntity.DataBean>>() {
            @Override
            public void onSuccess(List<SectionListEntity.DataBean> data) {
                // An entry with an empty code and the name "全部" is inserted at index 0, so it is
                // always the first option the view shows.
                SectionListEntity.DataBean dataBean = new SectionListEntity.DataBean();
                dataBean.setCode("");
                dataBean.setName("全部");
                data.add(0, dataBean);
                iMyQuestionAnswerView.onGetSection(data);
            }

            @Override
            public void onFail() {
                iMyQuestionAnswerView.onFail();
            }

            @Override
            public void onFail(String errorMsg) {
                iMyQuestionAnswerView.onFail(errorMsg);
            }
        });
    }

    public void getSubjectList() {
        myQuestionAnswerBiz.getSubjectList(new OnCommonRetrofitListener<List<OrgSubjectCodeListEntity.DataBean>>() {
            @Override
            public void onSuccess(List<OrgSubjectCodeListEntity.DataBean> data) {
                iMyQuestionAnswerView.onGetSubject(data);
            }

            @Override
            public void onFail() {
                iMyQuestionAnswerView.onFail();
            }

            @Override
            public void onFail(String errorMsg) {
                iMyQuestionAnswerView.onFail(errorMsg);
            }
        });
    }

    public void getResTxtBookChapter(String sectionCode, String gradeCode,String subjectCode) {
        myQuestionAnswerBiz.getResTxtBookChapter(sectionCode, gradeCode,subjectCode, new OnCommonRetrofitListener<List<ResTxtBookChapterEntity.DataBean>>() {
            @Override
            public void onSuccess(List<ResTxtBookChapterEntity.DataBean> data) {
                // The tree is passed as a flat list of (id, parent id, payload) nodes, with
                // textbooks and their chapters kept in response order.
                List<TxtBookChapterBean> nodes = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    // Each textbook becomes a level-0 root whose id is its tbCode and whose parent
                    // is "0".
                    ResTxtBookChapterDateBeanEntity root = new ResTxtBookChapterDateBeanEntity();
                    root.setLevel(0);
                    root.setCode(data.get(i).getTbCode());
                    root.setTbCode(data.get(i).getTbCode());
                    root.setTbName(data.get(i).getTbName());
                    nodes.add(new TxtBookChapterBean<>(data.get(i).getTbCode(), "0", root));
                    for (int j = 0; j < data.get(i).getData().size(); j++) {
                        ResTxtBookChapterDateBeanEntity bean = new ResTxtBookChapterDateBeanEntity();
                        ResTxtBookChapterEntity.DataBean.childDataBean childDataBean = data.get(i).getData().get(j);
                        bean.setLevel(childDataBean.getLevel());
                        bean.setCode(childDataBean.getCode());
                        bean.setpCode(childDataBean.getPcode());
                        bean.setTbCode(childDataBean.getTbCode());
                        bean.setTbName(childDataBean.getName());
                        bean.setFullName(childDataBean.getFullName());
                        // Level-1 chapters hang under their textbook through tbCode, and deeper
                        // ones under their parent chapter through pCode; e.g. textbook T1 with
                        // chapter C1 at level 1 and C1-1 at level 2 with pcode C1 yields (T1,"0"),
                        // (C1,T1) and (C1-1,C1).
                        if (bean.getLevel() == 1) {
                            nodes.add(new TxtBookChapterBean<>(bean.getCode(), bean.getTbCode(), bean));
                        }else{
                            nodes.add(new TxtBookChapterBean<>(bean.getCode(), bean.getpCode(), bean));
                        }
                    }
                }

                // The view gets the whole list in one call, after all textbooks have been
                // processed.
                iMyQuestionAnswerView.onGetChapter(nodes);
            }

            @Override
            public void onFail() {
                iMyQuestionAnswerView.onFail();
            }

            @Override
            public void onFail(String errorMsg) {
                iMyQuestionAnswerView.onFail(errorMsg);
            }
        });
    }

}
