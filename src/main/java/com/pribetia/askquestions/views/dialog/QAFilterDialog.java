/*
 * Shows a right-side filter dialog for question-and-answer lists and collects the chosen section,
 * subject, grade, resource, solve status and chapter into a QAFilterConfig. onCreate binds the
 * views, builds the lists and adapters in init, wires the click handlers, and then initConfig
 * builds a fresh config and starts a chain of loads. The chain runs getSection, then resetSubject
 * and getGradeList, then resetGrade and resetChapter, and getChapter only when a subject is
 * chosen. Each click handler writes the chosen code into the shared filterConfig and resets any
 * choices that depend on it. The caller reads the result through getFilterConfig after the dialog
 * closes.
 */
package com.pribetia.askquestions.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.R2;
import com.pribetia.askquestions.adapter.ChapterTreeAdapter;
import com.pribetia.askquestions.adapter.QAFilterAdapter;
import com.pribetia.askquestions.entity.bean.OrgGradeListEntity;
import com.pribetia.askquestions.entity.bean.QAFilterConfig;
import com.pribetia.askquestions.entity.bean.QAFilterEntity;
import com.pribetia.studentmobile.bean.retrofit.ResTxtBookChapterEntity;
import com.pribetia.askquestions.entity.bean.SectionListEntity;
import com.pribetia.askquestions.entity.biz.QABiz;
import com.pribetia.askquestions.views.widget.ListViewForScrollView;
import com.pribetia.askquestions.views.widget.TreeView.bean.ResTxtBookChapterDateBeanEntity;
import com.pribetia.askquestions.views.widget.TreeView.bean.TxtBookChapterBean;
import com.pribetia.askquestions.views.widget.TreeView.tree.bean.Node;
import com.pribetia.askquestions.views.widget.TreeView.tree.bean.TreeListViewAdapter;
import com.pribetia.studentmobile.common.DensityUtil;
import com.pribetia.utils.PreferencesUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

public class QAFilterDialog extends Dialog {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.llTitle)
    LinearLayout llTitle;
    @BindView(R2.id.rcv_qa_grade)
    RecyclerView rcvQaGrade;
    @BindView(R2.id.rcv_qa_section)
    RecyclerView rcvQaSection;
    @BindView(R2.id.lv_chapter)
    ListViewForScrollView lvChapter;
    @BindView(R2.id.llSection)
    LinearLayout llSection;
    @BindView(R2.id.llRange)
    LinearLayout llRange;
    @BindView(R2.id.rcv_qa_range_status)
    RecyclerView rcvQaRangeStatus;
    @BindView(R2.id.btn_qa_reset)
    Button btnQaReset;
    @BindView(R2.id.btn_complete)
    Button btnComplete;
    @BindView(R2.id.llBottomBar)
    LinearLayout llBottomBar;
    @BindView(R2.id.rcv_qa_resource)
    RecyclerView rcvQaResource;
    @BindView(R2.id.llResource)
    LinearLayout llResource;
    @BindView(R2.id.rcv_qa_solve_status)
    RecyclerView rcvQaSolveStatus;
    @BindView(R2.id.rcv_qa_subject)
    RecyclerView rcvQaSubject;
    /**
     * Kept for the saved-preference lookups, the QABiz construction, the chapter tree adapter and
     * the dp-to-px conversion in show.
     */
    private Context mContext;
    /**
     * Supplied by the caller and keyed by section code; resetSubject copies the matching list into
     * subjectList, so the caller's lists are never modified here.
     */
    private Map<String, List<QAFilterEntity>> sectionSubjectMap;
    /**
     * Created in initConfig and replaced each time the reset button runs initConfig, so it is null
     * until onCreate reaches initConfig.
     */
    private QAFilterConfig filterConfig;
    /**
     * A value of 2 hides the section row in init, and a value of 1 switches the sort order in
     * initConfig; other values keep the section row and order type 31.
     */
    private int targetId = 0;
    /**
     * These lists are cleared and refilled in place rather than reassigned, so each adapter built
     * over them in init keeps working on the same list object.
     */
    private List<QAFilterEntity> sectionList;
    private List<QAFilterEntity> subjectList;
    private List<QAFilterEntity> resourceList;
    private List<QAFilterEntity> solveList;
    private List<QAFilterEntity> gradeList;
    private QAFilterAdapter sectionAdapter;
    private QAFilterAdapter subjectAdapter;
    private QAFilterAdapter resourceAdapter;
    private QAFilterAdapter solveAdapter;
    private QAFilterAdapter gradeAdapter;
    private QABiz biz;
    private ChapterTreeAdapter chapterTreeAdapter;
    /**
     * Built by getGradeList and keyed by section code; each list starts with a "全部" entry with an
     * empty code, followed by that section's grades in the order received.
     */
    private Map<String, List<QAFilterEntity>> gradeMap;

    public QAFilterDialog(@NonNull Context context, Map<String, List<QAFilterEntity>> sectionSubjectMap, int targetId) {
        super(context, R.style.NavigationFilterDialog);
        this.mContext = context;
        this.sectionSubjectMap = sectionSubjectMap;
        this.targetId = targetId;
    }

    /**
     * init must run before initEvent because the listeners are set on adapters that init creates,
     * and initConfig comes last because it positions those adapters and starts the network loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asks_dialog_qa_filter);
        ButterKnife.bind(this);
        init();
        initEvent();
        initConfig();
    }

    private void initEvent() {
        // A section change rebuilds the subject and grade lists before resetChapter; resetSubject
        // has already cleared subjectCode at that point, so the chapter list is always hidden
        // after a section click.
        sectionAdapter.setOnItemClickListener((adapter, view, position) -> {
            QAFilterEntity filterEntity = (QAFilterEntity) adapter.getItem(position);
            filterConfig.setSectionCode(filterEntity.getCode());
            sectionAdapter.setCurrentPosition(position);
            onSectionChange();
            resetChapter();
        });
        resourceAdapter.setOnItemClickListener((adapter, view, position) -> {
            QAFilterEntity filterEntity = (QAFilterEntity) adapter.getItem(position);
            filterConfig.setResourceCode(filterEntity.getCode());
            resourceAdapter.setCurrentPosition(position);
        });
        solveAdapter.setOnItemClickListener((adapter, view, position) -> {
            QAFilterEntity filterEntity = (QAFilterEntity) adapter.getItem(position);
            filterConfig.setFlagSolve(filterEntity.getCode());
            solveAdapter.setCurrentPosition(position);
        });
        // A subject change keeps the section and grade but reloads the chapter tree, because
        // chapters are fetched by section, grade and subject together.
        subjectAdapter.setOnItemClickListener((adapter, view, position) -> {
            QAFilterEntity filterEntity = (QAFilterEntity) adapter.getItem(position);
            filterConfig.setSubjectCode(filterEntity.getCode());
            subjectAdapter.setCurrentPosition(position);
            resetChapter();
        });
        // Picking a grade also clears the chapter code and, when a subject is set, refetches
        // chapters for the new grade.
        gradeAdapter.setOnItemClickListener((adapter, view, position) -> {
            QAFilterEntity filterEntity = (QAFilterEntity) adapter.getItem(position);
            filterConfig.setGradeCode(filterEntity.getCode());
            gradeAdapter.setCurrentPosition(position);
            resetChapter();
        });
    }

    /**
     * 学段变化
     */
    private void onSectionChange() {
        resetSubject();
        resetGrade();
    }

    /**
     * Falls back to a single "全部" entry when the section has no subjects in the caller's map, so
     * the subject row is never empty; the subject code is cleared either way and position 0 is
     * highlighted.
     */
    private void resetSubject() {
        subjectList.clear();
        if (sectionSubjectMap.get(filterConfig.getSectionCode()) != null) {
            subjectList.addAll(sectionSubjectMap.get(filterConfig.getSectionCode()));
        } else {
            subjectList.add(new QAFilterEntity("", "全部"));
        }
        filterConfig.setSubjectCode("");
        subjectAdapter.setCurrentPosition(0);
    }

    /**
     * Rebuilds the grade row for the current section and clears gradeCode first, so the saved
     * grade is restored only if it belongs to this section.
     */
    private void resetGrade() {
        gradeList.clear();
        filterConfig.setGradeCode("");
        if (gradeMap.get(filterConfig.getSectionCode()) != null) {
            gradeList.addAll(gradeMap.get(filterConfig.getSectionCode()));
            String gradeCode = PreferencesUtils.getGradeCode(mContext);
            // Starts at position 0 (the "全部" entry), then moves to the item whose code equals the
            // saved grade. For example, with the list ["", "g1", "g2"] and a saved code of "g2",
            // position 2 is highlighted and gradeCode becomes "g2"; if the saved code is "g9",
            // position 0 stays and gradeCode stays "".
            if (gradeList.size() > 0) {
                if (TextUtils.isEmpty(gradeCode)) {
                    gradeAdapter.setCurrentPosition(0);

                } else {
                    gradeAdapter.setCurrentPosition(0);
                    for (int position = 0; position < gradeList.size(); position++) {
                        if (gradeList.get(position).getCode().equals(gradeCode)) {
                            gradeAdapter.setCurrentPosition(position);
                            filterConfig.setGradeCode(gradeCode);

                        }
                    }
                }
            }
        } else {
            // A section with no grades from the server still gets one "全部" entry, which keeps
            // gradeCode empty.
            gradeList.add(new QAFilterEntity("", "全部"));
            gradeAdapter.setCurrentPosition(0);
            filterConfig.setGradeCode("");
        }
    }

    /**
     * The chapter code is cleared before anything else, so a chapter picked under the old subject,
     * grade or section is never carried over; with no subject, the chapter tree is hidden without
     * a request.
     */
    private void resetChapter() {
        filterConfig.setChapterCode("");
        if (TextUtils.isEmpty(filterConfig.getSubjectCode())) {
            lvChapter.setVisibility(View.GONE);
        } else {
            lvChapter.setVisibility(View.VISIBLE);
            getChapter();
        }

    }

    private void init() {
        gradeMap = new LinkedHashMap<>();
        biz = new QABiz(mContext);
        // Hides the whole section row when targetId is 2; the section code is still loaded and
        // used for subjects, grades and chapters.
        llSection.setVisibility(targetId == 2 ? View.GONE : View.VISIBLE);
        sectionList = new ArrayList<>();
        subjectList = new ArrayList<>();
        resourceList = new ArrayList<>();
        // Fixed choices whose codes are sent as the resource filter; the empty code on "全部" means
        // no resource restriction.
        resourceList.add(new QAFilterEntity("", "全部"));
        resourceList.add(new QAFilterEntity("60", "录播问答"));
        resourceList.add(new QAFilterEntity("1", "问答中心"));
        resourceAdapter = new QAFilterAdapter(resourceList);
        rcvQaResource.setNestedScrollingEnabled(false);
        rcvQaResource.setAdapter(resourceAdapter);
        // Every filter row lays out three items per line and has nested scrolling turned off, so
        // it scrolls with the dialog's outer content instead of by itself.
        rcvQaResource.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        solveList = new ArrayList<>();
        // Solve-status choices; filterConfig.flagSolve receives the code, and the empty code is
        // the default set by initConfig.
        solveList.add(new QAFilterEntity("", "全部"));
        solveList.add(new QAFilterEntity("0", "未解决"));
        solveList.add(new QAFilterEntity("1", "已解决"));
        gradeList = new ArrayList<>();

        sectionAdapter = new QAFilterAdapter(sectionList);
        rcvQaSection.setNestedScrollingEnabled(false);
        rcvQaSection.setAdapter(sectionAdapter);
        rcvQaSection.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        solveAdapter = new QAFilterAdapter(solveList);
        rcvQaSolveStatus.setNestedScrollingEnabled(false);
        rcvQaSolveStatus.setAdapter(solveAdapter);
        rcvQaSolveStatus.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        subjectAdapter = new QAFilterAdapter(subjectList);
        rcvQaSubject.setNestedScrollingEnabled(false);
        rcvQaSubject.setAdapter(subjectAdapter);
        rcvQaSubject.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        gradeAdapter = new QAFilterAdapter(gradeList);
        rcvQaGrade.setNestedScrollingEnabled(false);
        rcvQaGrade.setAdapter(gradeAdapter);
        rcvQaGrade.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
    }

    /**
     * Also used by the reset button, so it must return every selection to its starting state: a
     * new config, the first item in the resource, solve and subject rows, and a fresh reload of
     * sections and grades.
     */
    private void initConfig() {
        // Section and grade start from the saved preferences or "", but the grade is cleared again
        // in resetGrade unless it matches a grade of the loaded section.
        filterConfig = new QAFilterConfig.Builder()
                .sectionCode(TextUtils.isEmpty(PreferencesUtils.getSectionCode(mContext)) ? "" : PreferencesUtils.getSectionCode(mContext))
                .subjectCode("")
                .gradeCode(TextUtils.isEmpty(PreferencesUtils.getGradeCode(mContext)) ? "" : PreferencesUtils.getGradeCode(mContext))
                .chapterCode("")
                .keyWord("")
                .orderType(31)
                .range(30)
                .flagSolve("")
                .classCode("")
                .build();
        // The builder's order type is overwritten here: targetId 1 gives 11, and any other value
        // gives 31.
        if (targetId == 1) {
            filterConfig.setOrderType(11);
        } else {
            filterConfig.setOrderType(31);
        }
        resourceAdapter.setCurrentPosition(0);
        solveAdapter.setCurrentPosition(0);
        subjectAdapter.setCurrentPosition(0);
        getSection();
    }

    /**
     * The list is cleared before the request so a repeated reset does not append duplicates; the
     * follow-up steps run in onCompleted, which under the Observer contract comes after every
     * onNext.
     */
    private void getSection() {
        sectionList.clear();
        biz.getSectionList().subscribe(new Observer<SectionListEntity>() {
            @Override
            public void onCompleted() {
                String curSectionCode = PreferencesUtils.getSectionCode(mContext);
                if (sectionList.size() > 0) {
                    // With no saved section, the first loaded section is highlighted and becomes
                    // the config's section code. With a saved code, the matching item is
                    // highlighted, and the config keeps the saved code set in initConfig.
                    if (TextUtils.isEmpty(curSectionCode)) {

                        sectionAdapter.setCurrentPosition(0);
                        filterConfig.setSectionCode(sectionList.get(0).getCode());
                    } else {
                        for (int i = 0; i < sectionList.size(); i++) {
                            if (sectionList.get(i).getCode().equals(curSectionCode)) {
                                sectionAdapter.setCurrentPosition(i);
                            }
                        }
                    }

                }
                // Subjects are rebuilt only after sections are known, and grades are fetched next
                // so that resetGrade can look up the final section code.
                resetSubject();
                getGradeList();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e("问答请求学段筛选出错", e.getMessage());
            }

            @Override
            public void onNext(SectionListEntity sectionListEntity) {
                // A response that is not marked successful adds nothing, which leaves the section
                // row empty and skips the selection logic in onCompleted.
                if (sectionListEntity.isSuccess()) {
                    List<SectionListEntity.DataBean> data = sectionListEntity.getData();
                    for (SectionListEntity.DataBean dataBean : data) {
                        sectionList.add(new QAFilterEntity(dataBean.getCode(), dataBean.getName()));
                    }
                }
            }
        });
    }

    /**
     * Grades are fetched once for all sections and grouped by section code in gradeMap, so later
     * section clicks rebuild the grade row from the map without another request.
     */
    private void getGradeList() {
        gradeMap.clear();
        gradeList.clear();
        List<OrgGradeListEntity.DataBean> dataBeanList = new ArrayList<>();
        biz.getGradeList()
                .map(new Func1<OrgGradeListEntity, List<OrgGradeListEntity.DataBean>>() {
                    @Override
                    public List<OrgGradeListEntity.DataBean> call(OrgGradeListEntity orgGradeListEntity) {
                        return orgGradeListEntity.getData();
                    }
                })
                .subscribe(new Observer<List<OrgGradeListEntity.DataBean>>() {
                    @Override
                    public void onCompleted() {
                        // The grade row and chapter tree are rebuilt only after every grade has
                        // been grouped; resetChapter here hides the tree, because resetSubject has
                        // already cleared the subject.
                        resetGrade();
                        resetChapter();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<OrgGradeListEntity.DataBean> dataBeans) {
                        dataBeanList.addAll(dataBeans);
                        Observable.from(dataBeanList).subscribe(new Observer<OrgGradeListEntity.DataBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(OrgGradeListEntity.DataBean dataBean) {
                                // The first grade seen for a section creates its list with a
                                // leading "全部" entry, and later grades for that section are
                                // appended. For example, (s1,g1), (s1,g2), (s2,g3) gives s1 → [全部,
                                // g1, g2] and s2 → [全部, g3].
                                if (gradeMap.get(dataBean.getSectionCode()) == null) {
                                    List<QAFilterEntity> sectionGrades = new ArrayList<>();
                                    sectionGrades.add(new QAFilterEntity("", "全部"));
                                    sectionGrades.add(new QAFilterEntity(dataBean.getCode(), dataBean.getName()));
                                    gradeMap.put(dataBean.getSectionCode(), sectionGrades);
                                } else {
                                    gradeMap.get(dataBean.getSectionCode()).add(new QAFilterEntity(dataBean.getCode(), dataBean.getName()));
                                }
                            }
                        });

                    }
                });
    }

    /**
     * Requests the textbook chapters for the current section, grade and subject codes; an empty
     * grade code is passed through as is.
     */
    private void getChapter() {
        biz.getResTxtBookChapter(filterConfig.getSectionCode(), filterConfig.getGradeCode(), filterConfig.getSubjectCode())
                .subscribe(new Observer<ResTxtBookChapterEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        lvChapter.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(ResTxtBookChapterEntity entity) {
                        List<ResTxtBookChapterEntity.DataBean> data = entity.getData();
                        List<TxtBookChapterBean> tbChapters = new ArrayList<>();
                        // Flattens each textbook and its chapters into TxtBookChapterBean rows for
                        // the tree. Each row passes its own code followed by its parent's code to
                        // the constructor.
                        if (data != null && data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                ResTxtBookChapterDateBeanEntity parentBean = new ResTxtBookChapterDateBeanEntity();
                                // Each textbook becomes a level-0 root whose code is its tbCode
                                // and whose parent code is "0".
                                parentBean.setLevel(0);
                                parentBean.setCode(data.get(i).getTbCode());
                                parentBean.setTbCode(data.get(i).getTbCode());
                                parentBean.setTbName(data.get(i).getTbName());
                                tbChapters.add(new TxtBookChapterBean(data.get(i).getTbCode(), "0", parentBean));
                                for (int i1 = 0; i1 < data.get(i).getData().size(); i1++) {
                                    ResTxtBookChapterDateBeanEntity bean = new ResTxtBookChapterDateBeanEntity();
                                    ResTxtBookChapterEntity.DataBean.childDataBean childBean = data.get(i).getData().get(i1);
                                    bean.setLevel(childBean.getLevel());
                                    bean.setCode(childBean.getCode());
                                    bean.setpCode(childBean.getPcode());
                                    bean.setTbCode(childBean.getTbCode());
                                    bean.setTbName(childBean.getName());
                                    bean.setFullName(childBean.getFullName());
                                    // Level-1 chapters hang directly under their textbook's
                                    // tbCode, and deeper chapters hang under their pcode. For
                                    // example, chapter c1 at level 1 in book b gets parent b, and
                                    // c1a at level 2 with pcode c1 gets parent c1.
                                    if (bean.getLevel() == 1) {
                                        tbChapters.add(new TxtBookChapterBean(bean.getCode(), bean.getTbCode(), bean));
                                    } else {
                                        tbChapters.add(new TxtBookChapterBean(bean.getCode(), bean.getpCode(), bean));
                                    }
                                }
                            }
                            onGetChapter(tbChapters);
                        } else {
                            lvChapter.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Builds a new tree adapter for each result and installs the click logic that sets or clears
     * filterConfig's chapter code.
     */
    private void onGetChapter(List<TxtBookChapterBean> data) {
        try {
            // An empty list returns before the adapter is built, so the tree is left as it was.
            if (data == null || data.size() == 0) {
                return;
            }
            chapterTreeAdapter = new ChapterTreeAdapter(lvChapter, mContext, data, 0);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        lvChapter.setVisibility(View.VISIBLE);
        lvChapter.setAdapter(chapterTreeAdapter);
        chapterTreeAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                // A leaf click toggles: a selected leaf is cleared and the chapter filter emptied,
                // and an unselected leaf is highlighted and becomes the chapter filter.
                if (node.isLeaf()) {
                    if (node.isSelected()) {
                        chapterTreeAdapter.clearColor(node.getId());
                        filterConfig.setChapterCode("");
                    } else {
                        chapterTreeAdapter.updateColor(node.getId());
                        filterConfig.setChapterCode(node.getId());
                    }
                } else {
                    // Any expanded branch node, a textbook at level 0 or a deeper chapter, is
                    // highlighted and becomes the chapter filter; both branches do the same thing.
                    if (node.isExpand()) {
                        if (node.getEntity().getLevel() == 0) {
                            chapterTreeAdapter.updateColor(node.getId());
                            filterConfig.setChapterCode(node.getId());
                        } else {
                            chapterTreeAdapter.updateColor(node.getId());
                            filterConfig.setChapterCode(node.getId());
                        }
                    } else {
                        // A collapsed branch that is selected is cleared along with the filter. A
                        // collapsed branch that is not selected is only highlighted, and the
                        // chapter code is left unchanged.
                        if (node.isSelected()) {
                            chapterTreeAdapter.clearColor(node.getId());
                            filterConfig.setChapterCode("");
                        } else {
                            chapterTreeAdapter.updateColor(node.getId());
                        }
                    }
                }
            }
        });
    }


    /**
     * Reset rebuilds the config through initConfig and reloads sections and grades. Complete only
     * dismisses, and the caller then reads the chosen codes through getFilterConfig.
     */
    @OnClick({R2.id.btn_qa_reset, R2.id.btn_complete})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_qa_reset) {
            initConfig();
        } else if (id == R.id.btn_complete) {
            dismiss();
        }
    }

    /**
     * Returns whichever config the last initConfig created, so a reference taken before a reset
     * will not show later choices.
     */
    public QAFilterConfig getFilterConfig() {
        return filterConfig;
    }

    /**
     * The window attributes are changed after super.show, which docks the dialog to the end edge
     * at 336 dp wide and full height, with no decor padding.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //调整dialog背景大小
        lp.gravity = Gravity.END;
        lp.width = DensityUtil.dip2px(mContext, 336);
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
