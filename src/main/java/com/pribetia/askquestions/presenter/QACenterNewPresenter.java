/*
 * Builds the subject filter for the question-and-answer center. It fetches the subject list from
 * QABiz and groups it by section code into a map handed to an onGetFilterListListener. Grouping
 * runs inside the outer observer's onNext by replaying the received list through Observable.from.
 * The listener fires from that inner stream's onCompleted, or from the outer onError with whatever
 * the map holds. A private helper builds a fixed, flat list of header and option rows for scope,
 * answer, close and solve status.
 */
package com.pribetia.askquestions.presenter;

import android.content.Context;

import com.pribetia.askquestions.entity.bean.OrgSubjectCodeListEntity;
import com.pribetia.askquestions.entity.bean.QAFilterEntity;
import com.pribetia.askquestions.entity.bean.QAFilterSectionEntity;
import com.pribetia.askquestions.entity.biz.QABiz;
import com.pribetia.askquestions.views.fragment.QACenterFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

/**
 * 答疑中心p层
 */
public class QACenterNewPresenter {

    private QACenterFragment fragment;

    private QABiz biz;

    public QACenterNewPresenter(Context context, QACenterFragment fragment) {
        this.fragment = fragment;
        this.biz = new QABiz(context);
    }

    /**
     * 获取筛选栏的分类数据
     */
    public void getFilter(final String sectionCode, final onGetFilterListListener listener) {

        // Both collections are created per call and captured by the anonymous observers, so
        // separate getFilter calls do not share results.
        final List<OrgSubjectCodeListEntity.DataBean> subjectList = new ArrayList<>();
        // LinkedHashMap keeps sections in the order their first subject appears, which is the
        // order the listener receives them.
        final Map<String, List<QAFilterEntity>> sectionMap = new LinkedHashMap<>();

        // map strips the response wrapper, so the observer receives only the list of subject rows.
        biz.getSubjectList().map(new Func1<OrgSubjectCodeListEntity, List<OrgSubjectCodeListEntity.DataBean>>() {
            @Override
            public List<OrgSubjectCodeListEntity.DataBean> call(OrgSubjectCodeListEntity entity) {
                return entity.getData();
            }
        }).subscribe(new Observer<List<OrgSubjectCodeListEntity.DataBean>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

                // A failed request still calls the listener, with the map as filled so far, which
                // is normally empty, so the caller is not left waiting.
                listener.onGetList(sectionMap);
            }

            @Override
            public void onNext(List<OrgSubjectCodeListEntity.DataBean> list) {

                subjectList.addAll(list);

                // Observable.from emits each row and then completes, so the listener below runs
                // once per received list, after every row is grouped.
                Observable.from(subjectList).subscribe(new Observer<OrgSubjectCodeListEntity.DataBean>() {

                    @Override
                    public void onCompleted() {
                        listener.onGetList(sectionMap);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(OrgSubjectCodeListEntity.DataBean sectionBean) {

                        // The first subject of a section creates its list with an entry labelled
                        // 全部 (All) followed by that subject, and later subjects of the same
                        // section are appended. Example: rows (section A, code 1, Math), (B, 2,
                        // English), (A, 3, Physics) give A → [All, Math 1, Physics 3] and B →
                        // [All, English 2].
                        if (sectionMap.get(sectionBean.getSectionCode()) == null) {

                            List<QAFilterEntity> courseList = new ArrayList<>();

                            courseList.add(new QAFilterEntity("", "全部"));
                            courseList.add(new QAFilterEntity(sectionBean.getCode(), sectionBean.getName()));

                            sectionMap.put(sectionBean.getSectionCode(), courseList);
                        } else {
                            sectionMap.get(sectionBean.getSectionCode()).add(new QAFilterEntity(sectionBean.getCode(), sectionBean.getName()));
                        }

                    }
                });
            }
        });

    }

    /**
     * 初始化筛选条件
     *
     * @return
     */
    private List<QAFilterSectionEntity> initFilter() {
        // Header rows are built with the true flag and a title. Each option row wraps a
        // QAFilterEntity of code and label, so the list reads header, options, header, options in
        // display order.
        List<QAFilterSectionEntity> mData = new ArrayList<>();

        mData.add(new QAFilterSectionEntity(true, "范围"));
        // Scope options pair code 30 with 全市 (whole city) and code 20 with 本校 (this school).
        mData.add(new QAFilterSectionEntity(new QAFilterEntity("30", "全市")));
        mData.add(new QAFilterSectionEntity(new QAFilterEntity("20", "本校")));

        // The three status groups each use code 0 for the first option and 1 for the second:
        // unanswered/answered, not closed/closed, unsolved/solved.
        mData.add(new QAFilterSectionEntity(true, "回答状态"));
        mData.add(new QAFilterSectionEntity(new QAFilterEntity("0", "未回答")));
        mData.add(new QAFilterSectionEntity(new QAFilterEntity("1", "已回答")));

        mData.add(new QAFilterSectionEntity(true, "关闭状态"));
        mData.add(new QAFilterSectionEntity(new QAFilterEntity("0", "未关闭")));
        mData.add(new QAFilterSectionEntity(new QAFilterEntity("1", "已关闭")));

        mData.add(new QAFilterSectionEntity(true, "解决状态"));
        mData.add(new QAFilterSectionEntity(new QAFilterEntity("0", "未解决")));
        mData.add(new QAFilterSectionEntity(new QAFilterEntity("1", "已解决")));

        return mData;
    }

    /**
     * 监听器
     */
    public interface onGetFilterListListener {
        /**
         * Receives a map from section code to that section's filter entries, and each list starts
         * with the All entry.
         */
        void onGetList(Map<String, List<QAFilterEntity>> filterMap);
    }

}
