/*
 * Runs a screen where the student builds a practice test by choosing grade, subject, difficulty,
 * and either textbook chapters or knowledge points, then entering how many questions of each type
 * to draw. Startup data loads as a chain through the presenter: grades, then subjects, then
 * difficulties. Each callback preselects a default and requests the next list, and the last one
 * triggers the first question-type request. Every change of grade, subject, difficulty, mode or
 * selected items calls getQuestionType, which joins the selected codes and asks for the question
 * types available in the current mode. Submitting checks the typed counts and sends a chapter or
 * knowledge-point confirmation, and onComplete then opens the homework detail screen.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.AssemblyChapterAdapter;
import com.pribetia.studentmobile.adapter.AssemblyQuestionTypeAdapter;
import com.pribetia.studentmobile.bean.EvaluateInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.AssemblyCreateEntity;
import com.pribetia.studentmobile.bean.retrofit.DifficultyListEntity;
import com.pribetia.studentmobile.bean.retrofit.KPAndTCQuestionTypeEntity;
import com.pribetia.studentmobile.bean.retrofit.OrgGradeListEntity;
import com.pribetia.studentmobile.bean.retrofit.OrgSubjectListEntity;
import com.pribetia.studentmobile.presenter.TestAssemblyPresenter;
import com.pribetia.studentmobile.view.interface4view.ITestAssemblyView;
import com.pribetia.studentmobile.widget.BottomFunctionDialog;
import com.pribetia.studentmobile.widget.ChapterKnowledgePointDialog;
import com.pribetia.studentmobile.widget.NoScrollLinearLayoutManager;
import com.pribetia.askquestions.views.widget.TreeView.bean.TxtBookChapterBean;
import com.pribetia.utils.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter receives this activity as its view and reports results through the
 * ITestAssemblyView callbacks below. The loading dialog shown in initView stays up until
 * onGetDifficulty or an onFail callback dismisses it.
 */
public class TestAssemblyActivity extends BaseActivity implements ITestAssemblyView {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.rl_grade)
    RelativeLayout rlGrade;
    @BindView(R.id.rl_subject)
    RelativeLayout rlSubject;
    @BindView(R.id.rl_difficulty)
    RelativeLayout rlDifficulty;
    @BindView(R.id.ll_chapter_knowledge_point)
    LinearLayout llChapterKnowledgePoint;
    @BindView(R.id.rl_chapter_knowledge_point)
    RelativeLayout rlChapterKnowledgePoint;
    @BindView(R.id.rcv_chapter_knowledge_point)
    RecyclerView rcvChapterKnowledgePoint;
    @BindView(R.id.rcv_question_type)
    RecyclerView rcvQuestionType;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;

    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_difficulty)
    TextView tvDifficulty;
    @BindView(R.id.tv_chapter_knowledge_point)
    TextView tvChapterKnowledgePoint;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    /**
     * Mode values held in chapterOrKnowledgePoint. They decide which presenter calls
     * getQuestionType, the add button and the submit button use.
     */
    public static final int CHAPTER = 1;
    public static final int KNOWLEDGE_POINT = 2;
    /**
     * Starts in chapter mode, so before the user picks a mode the chapter lists are used for
     * fetching and submitting.
     */
    private int chapterOrKnowledgePoint = CHAPTER;
    /**
     * These two labels fill the mode dialog in this order, so dialog position 0 means CHAPTER and
     * position 1 means KNOWLEDGE_POINT.
     */
    public static final String CHAPTER_TEXT = "章节";
    public static final String KNOWLEDGE_POINT_TEXT = "知识点";
    /**
     * Each dialog is rebuilt on every tap of its row, so these fields only keep the latest
     * instance.
     */
    private BottomFunctionDialog gradeDialog;
    private BottomFunctionDialog subjectDialog;
    private BottomFunctionDialog difficultyDialog;
    private BottomFunctionDialog chapterKnowledgePointDialog;
    private ChapterKnowledgePointDialog chapterKnowledgePointDataDialog;
    private List<DifficultyListEntity.DataBean> difficultyList;
    private List<OrgGradeListEntity.DataBean> gradeList;
    private List<OrgSubjectListEntity.DataBean> subjectList;
    /**
     * Names shown in the picker dialogs, filled in the same order as the matching entity lists so
     * that a picked position indexes both.
     */
    private List<String> gradeStringList;
    private List<String> subjectStringList;
    private List<String> difficultyStringList;
    private List<String> chapterKnowledgePointStringList;
    /**
     * Current selection codes, null until a default or a pick sets them. gradeCode and subjectCode
     * must both be non-null before any request after startup is sent.
     */
    private String subjectCode;
    private String gradeCode;
    private String difficultyCode;
    /**
     * Comma-joined forms of tbCodeList and kpCodeList. getQuestionType rebuilds them before each
     * request, and the submit button reuses them.
     */
    private String tbCode;
    /**
     * tbCodeList/chapterList and kpCodeList/knowledgeList are parallel lists: index i holds the
     * code and the display name of the same selected item.
     */
    private List<String> tbCodeList;
    private String kpCode;
    private String questionTypeCode;
    /**
     * Term part of the chosen grade. It is set only when the user picks a grade from the dialog.
     */
    private String termCode;
    private List<String> kpCodeList;

    private TestAssemblyPresenter presenter;
    private AssemblyQuestionTypeAdapter assemblyQuestionTypeAdapter;
    private List<KPAndTCQuestionTypeEntity.DataBean.StrctureQustionVosBean> assemblyQuestionTypeList;
    /**
     * The adapter shows this list object, which mirrors the names list of the active mode. It is
     * therefore only changed in place, followed by notifyDataSetChanged.
     */
    private List<String> assemblyChapterList;
    private AssemblyChapterAdapter assemblyChapterAdapter;
    private List<String> knowledgeList;
    private List<String> chapterList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initEvent, because the listener is attached to the adapter that
        // initView creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_assembly);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initEvent() {
        // Removal works by position, which relies on the shown list and the active mode's code and
        // name lists staying in the same order.
        assemblyChapterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops the code and name at the tapped position from the pair of lists that
                // belongs to the current mode. The other mode's selections are untouched.
                if (chapterOrKnowledgePoint == CHAPTER) {
                    if (tbCodeList.get(position) != null) {
                        tbCodeList.remove(position);
                        chapterList.remove(position);
                    }
                } else {
                    if (kpCodeList.get(position) != null) {
                        kpCodeList.remove(position);
                        knowledgeList.remove(position);
                    }
                }
                switch (view.getId()) {
                    // For the delete icon the shown row is removed too. getQuestionType then
                    // rebuilds the joined codes from the shortened list and refreshes the question
                    // types.
                    case R.id.iv_delete:
                        assemblyChapterList.remove(position);
                        adapter.notifyDataSetChanged();
                        getQuestionType();
                        break;
                    default:
                }
            }
        });
    }

    /**
     * Every list is created before the adapters, so each adapter holds the same list object that
     * later code mutates.
     */
    private void initView() {
        difficultyList = new ArrayList<>();
        gradeList = new ArrayList<>();
        subjectList = new ArrayList<>();
        difficultyStringList = new ArrayList<>();
        gradeStringList = new ArrayList<>();
        subjectStringList = new ArrayList<>();
        chapterKnowledgePointStringList = new ArrayList<>();
        tbCodeList = new ArrayList<>();
        kpCodeList = new ArrayList<>();
        chapterList = new ArrayList<>();
        knowledgeList = new ArrayList<>();
        assemblyQuestionTypeList = new ArrayList<>();
        assemblyChapterList = new ArrayList<>();

        presenter = new TestAssemblyPresenter(this, this);
        assemblyChapterAdapter = new AssemblyChapterAdapter(R.layout.item_assembly_chapter_knowledge_point, assemblyChapterList);
        rcvChapterKnowledgePoint.setAdapter(assemblyChapterAdapter);
        NoScrollLinearLayoutManager chapterKnowledgePointLayoutManager = new NoScrollLinearLayoutManager(mContext);
        chapterKnowledgePointLayoutManager.setScrollEnabled(false);
        rcvChapterKnowledgePoint.setLayoutManager(chapterKnowledgePointLayoutManager);

        assemblyQuestionTypeAdapter = new AssemblyQuestionTypeAdapter(R.layout.item_assembly_question_tyep_num, assemblyQuestionTypeList);
        // Binding the adapter to the recycler view lets getViewByPosition find each row's count
        // field when the test is submitted.
        assemblyQuestionTypeAdapter.bindToRecyclerView(rcvQuestionType);
        rcvQuestionType.setAdapter(assemblyQuestionTypeAdapter);

        NoScrollLinearLayoutManager questionTypeLayoutManager = new NoScrollLinearLayoutManager(mContext);
        questionTypeLayoutManager.setScrollEnabled(false);
        rcvQuestionType.setLayoutManager(questionTypeLayoutManager);

        chapterKnowledgePointStringList.add(CHAPTER_TEXT);
        chapterKnowledgePointStringList.add(KNOWLEDGE_POINT_TEXT);

        // Starts the startup chain, which continues in onGetGrade.
        showLoadingDialog();
        presenter.getGradeList();
    }

    @OnClick({R.id.iv_back, R.id.rl_grade, R.id.rl_subject, R.id.rl_difficulty, R.id.rl_chapter_knowledge_point, R.id.btn_complete, R.id.rl_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Validation stops at the first problem and shows a toast without contacting the
            // server.
            case R.id.btn_complete:
                if (gradeCode == null) {
                    shortToast("请选择年级");
                    return;
                }
                if (subjectCode == null) {
                    shortToast("请选择学科");
                    return;
                }
                if (chapterOrKnowledgePoint == 0) {
                    shortToast("请选择章节知识点");
                    return;
                }
                // Builds one "typeSubject,count;" entry for each row with a typed count. Rows
                // whose field is empty or whose view is not found are skipped. Example: counts 5
                // and 3 for types A and B give "A,5;B,3;".
                StringBuffer questionCode = new StringBuffer();
                for (int i = 0; i < assemblyQuestionTypeList.size(); i++) {
                    KPAndTCQuestionTypeEntity.DataBean.StrctureQustionVosBean item = assemblyQuestionTypeList.get(i);
                    EditText et_question_num = (EditText) assemblyQuestionTypeAdapter.getViewByPosition(i, R.id.et_question_num);
                    if (et_question_num != null && !et_question_num.getText().toString().equals("")) {
                        // A typed count must lie between 1 and the number of questions the server
                        // reported for that type. With getQuestionCount 10, a count of 10 passes,
                        // while 11 and 0 are rejected.
                        if (Integer.valueOf(et_question_num.getText().toString()) > item.getQuestionCount()) {
                            shortToast("题数不能超过范围");
                            return;
                        }
                        if (Integer.valueOf(et_question_num.getText().toString()) == 0) {
                            shortToast("题数不能填0");
                            return;
                        }
                        questionCode.append(assemblyQuestionTypeList.get(i).getQuestionTypeSubject() + "," + et_question_num.getText().toString() + ";");
                    }
                }
                // An empty buffer means no row had a count, so there is nothing to request.
                if (questionCode.toString().equals("")) {
                    shortToast("请填写题目数量");
                    return;
                } else {
                    Log.i("ContentValues", "组卷数据:gradeCode= " + gradeCode + ";subjectCode=" + subjectCode + ";difficultyCode=" + difficultyCode + ";tbCode=" + tbCode + ";kpCode=" + kpCode + ";questionCode=" + questionCode.toString());
                }
                showLoadingDialog();
                // The mode decides which joined codes are sent: tbCode for chapters, kpCode for
                // knowledge points. Both come from the most recent getQuestionType call.
                if (chapterOrKnowledgePoint == CHAPTER) {
                    presenter.TCConfirm(PreferencesUtils.getSectionCode(mContext), subjectCode, gradeCode, difficultyCode, tbCode, questionCode.toString(), termCode);
                } else {
                    presenter.KPConfirm(PreferencesUtils.getSectionCode(mContext), subjectCode, gradeCode, difficultyCode, kpCode, questionCode.toString(), termCode);
                }
                break;
            case R.id.rl_grade:
                gradeDialog = new BottomFunctionDialog(this, R.style.dialog, gradeStringList, new BottomFunctionDialog.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        tvGrade.setText(gradeList.get(position).getGradeTermName());
                        gradeCode = gradeList.get(position).getGradeCode();
                        String gradeTermCode = gradeList.get(position).getGradeTermCode();
                        try {
                            // Takes the last character of the grade-term code as termCode; for
                            // example, "071" gives "1". A null or empty code throws, the exception
                            // is caught, and termCode keeps its previous value.
                            termCode = gradeTermCode.substring(gradeTermCode.length() - 1, gradeTermCode.length());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Chapters and knowledge points are fetched per grade and subject, so
                        // earlier picks are dropped before the question types reload.
                        clearChapterAndKnowledge();
                        getQuestionType();
                    }
                });
                gradeDialog.show();
                break;
            case R.id.rl_subject:
                subjectDialog = new BottomFunctionDialog(this, R.style.dialog, subjectStringList, new BottomFunctionDialog.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        tvSubject.setText(subjectList.get(position).getName());
                        subjectCode = subjectList.get(position).getCode();
                        // A new subject invalidates the chosen chapters and knowledge points in
                        // the same way as a new grade.
                        clearChapterAndKnowledge();
                        getQuestionType();
                    }
                });
                subjectDialog.show();
                break;
            case R.id.rl_difficulty:
                difficultyDialog = new BottomFunctionDialog(this, R.style.dialog, difficultyStringList, new BottomFunctionDialog.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        tvDifficulty.setText(difficultyList.get(position).getName());
                        difficultyCode = difficultyList.get(position).getCode();
                        // Difficulty does not change which chapters or knowledge points exist, so
                        // the selections are kept and only the question types reload.
                        getQuestionType();
                    }
                });
                difficultyDialog.show();
                break;
            case R.id.rl_chapter_knowledge_point:
                chapterKnowledgePointDialog = new BottomFunctionDialog(this, R.style.dialog, chapterKnowledgePointStringList, new BottomFunctionDialog.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        tvChapterKnowledgePoint.setText(chapterKnowledgePointStringList.get(position));
                        tvAdd.setText("添加" + chapterKnowledgePointStringList.get(position));
                        llChapterKnowledgePoint.setVisibility(View.VISIBLE);
                        // Only an actual change of mode swaps the shown list. Both modes'
                        // selections are kept, so switching back restores the earlier picks.
                        if (position == 0) {
                            if (chapterOrKnowledgePoint == KNOWLEDGE_POINT) {
                                onSelectChapter();
                            }
                            chapterOrKnowledgePoint = CHAPTER;
                        } else {
                            if (chapterOrKnowledgePoint == CHAPTER) {
                                onSelectKnowledge();
                            }
                            chapterOrKnowledgePoint = KNOWLEDGE_POINT;
                        }
                        getQuestionType();
                    }
                });
                chapterKnowledgePointDialog.show();
                break;
            case R.id.rl_add:
                // Loads the selectable tree for the current mode, which onGetChapter or
                // onGetKnowledgePoint then shows in a dialog.
                showLoadingDialog();
                if (gradeCode != null && subjectCode != null) {
                    if (chapterOrKnowledgePoint == CHAPTER) {
                        presenter.getResTxtBookChapter(PreferencesUtils.getSectionCode(mContext), gradeCode, subjectCode);
                    } else {
                        presenter.getResKnowledgePoint(PreferencesUtils.getSectionCode(mContext), gradeCode, subjectCode);
                    }
                } else {
                    // The loading dialog was shown before the check, so it is dismissed again when
                    // grade or subject is missing.
                    dismissLoadingDialog();
                    shortToast("请先选择年级学科");
                }
                break;
            default:
        }
    }

    /**
     * Joins the selected codes of both modes with commas. Once grade and subject are set, it
     * requests the question types for the current mode, and the result arrives in
     * onGetTCQuestionType or onGetKPQuestionType.
     */
    public void getQuestionType() {
        StringBuffer chapter = new StringBuffer();
        for (int i = 0; i < tbCodeList.size(); i++) {
            // The last code gets no trailing comma: ["a","b","c"] becomes "a,b,c", and an empty
            // list becomes an empty string.
            if (i == tbCodeList.size() - 1) {
                chapter.append(tbCodeList.get(i));
            } else {
                chapter.append(tbCodeList.get(i) + ",");
            }
        }
        tbCode = chapter.toString();
        // The same buffer is emptied and reused for the knowledge-point codes.
        chapter.setLength(0);
        for (int i = 0; i < kpCodeList.size(); i++) {
            if (i == kpCodeList.size() - 1) {
                chapter.append(kpCodeList.get(i));
            } else {
                chapter.append(kpCodeList.get(i) + ",");
            }
        }
        kpCode = chapter.toString();
        // difficultyCode and termCode may still be null here and are passed as they are.
        if (gradeCode != null && subjectCode != null) {
            switch (chapterOrKnowledgePoint) {
                case CHAPTER:
                    presenter.getTCQuestionType(PreferencesUtils.getSectionCode(mContext), this.subjectCode, this.gradeCode, this.difficultyCode, tbCode, termCode);
                    break;
                case KNOWLEDGE_POINT:
                    presenter.getKPQuestionType(PreferencesUtils.getSectionCode(mContext), this.subjectCode, this.gradeCode, this.difficultyCode, kpCode, termCode);
                    break;
                default:
            }
        }
    }

    /**
     * Clears the selected codes, the names kept for each mode and the shown names.
     */
    private void clearChapterAndKnowledge() {
        tbCodeList.clear();
        kpCodeList.clear();
        chapterList.clear();
        knowledgeList.clear();
        assemblyChapterList.clear();
        assemblyChapterAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the knowledge-point names in place of the chapter names. The list is refilled rather
     * than replaced because the adapter holds this same object.
     */
    private void onSelectKnowledge() {
        assemblyChapterList.clear();
        assemblyChapterList.addAll(knowledgeList);
        assemblyChapterAdapter.notifyDataSetChanged();
    }

    /**
     * Restores the chapter names kept in chapterList when returning to chapter mode.
     */
    private void onSelectChapter() {
        assemblyChapterList.clear();
        assemblyChapterList.addAll(chapterList);
        assemblyChapterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetGrade(List<OrgGradeListEntity.DataBean> data) {
        presenter.getSubjectList();
        gradeList.addAll(data);
        for (int i = 0; i < data.size(); i++) {
            // This local gradeCode shadows the field, so the field is written through this.
            String gradeCode = data.get(i).getGradeCode();
            String gradeTermCode = data.get(i).getGradeTermCode();
            gradeStringList.add(data.get(i).getGradeTermName());
            // Preselects the grade whose grade-term code equals the stored grade code followed by
            // the stored term code. termCode itself is not set here.
            if ((PreferencesUtils.getGradeCode(mContext) + PreferencesUtils.getTermCode(mContext)).equals(gradeTermCode)) {
                tvGrade.setText(data.get(i).getGradeTermName());
                this.gradeCode = gradeCode;
            }
        }
        // If no stored grade matched, the first grade in the list becomes the default.
        if (((this.gradeCode == null || this.gradeCode.equals(""))) && !data.isEmpty() && data.get(0) != null) {
            tvGrade.setText(data.get(0).getGradeTermName());
            this.gradeCode = data.get(0).getGradeCode();
        }
    }

    @Override
    public void onGetSubject(List<OrgSubjectListEntity.DataBean> data) {
        subjectList.addAll(data);
        for (int i = 0; i < data.size(); i++) {
            tvSubject.setText(data.get(0).getName());
            subjectCode = data.get(0).getCode();
            subjectStringList.add(data.get(i).getName());
        }
        presenter.getDifficultyList();
    }

    @Override
    public void onGetDifficulty(List<DifficultyListEntity.DataBean> data) {
        dismissLoadingDialog();
        difficultyList.addAll(data);
        for (int i = 0; i < data.size(); i++) {
            String difficultyName = data.get(i).getName();
            difficultyStringList.add(data.get(i).getName());
            if (difficultyName.equals("中等")) {
                tvDifficulty.setText(difficultyName);
                difficultyCode = data.get(i).getCode();
            }
        }
        if (((this.difficultyCode == null || this.difficultyCode.equals("")) && !data.isEmpty() && data.get(0) != null)) {
            tvDifficulty.setText(data.get(0).getName());
            difficultyCode = data.get(0).getCode();
        }
        getQuestionType();
    }

    @Override
    public void onGetChapter(final List<TxtBookChapterBean> chapterKnowledgePointDataList) {
        dismissLoadingDialog();
        if (chapterKnowledgePointDataList.size() == 0) {
            shortToast("未查询到数据");
        } else {
            chapterKnowledgePointDataDialog = new ChapterKnowledgePointDialog(mContext, R.style.dialog, chapterKnowledgePointDataList, new ChapterKnowledgePointDialog.OnCompleteClickListener() {
                @Override
                public void onClick(String code, String name) {
                    // Codes already chosen are rejected, so each code appears at most once in
                    // tbCodeList and its position matches chapterList and the shown list.
                    if (tbCodeList.contains(code)) {
                        shortToast("您已选过此章节");
                    } else {
                        tbCodeList.add(code);
                        chapterList.add(name);
                        assemblyChapterList.add(name);
                        assemblyChapterAdapter.notifyDataSetChanged();
                        getQuestionType();
                    }
                }
            });
            chapterKnowledgePointDataDialog.show();
        }
    }

    @Override
    public void onGetKnowledgePoint(final List<TxtBookChapterBean> chapterKnowledgePointDataList) {
        dismissLoadingDialog();
        if (chapterKnowledgePointDataList.size() == 0) {
            shortToast("未查询到数据");
        } else {
            chapterKnowledgePointDataDialog = new ChapterKnowledgePointDialog(mContext, R.style.dialog, chapterKnowledgePointDataList, new ChapterKnowledgePointDialog.OnCompleteClickListener() {
                @Override
                public void onClick(String code, String name) {
                    // Same duplicate rule for knowledge points, keeping kpCodeList, knowledgeList
                    // and the shown list aligned.
                    if (kpCodeList.contains(code)) {
                        shortToast("您已选过此知识点");
                    } else {
                        kpCodeList.add(code);
                        knowledgeList.add(name);
                        assemblyChapterList.add(name);
                        assemblyChapterAdapter.notifyDataSetChanged();
                        getQuestionType();
                    }
                }
            });
            chapterKnowledgePointDataDialog.show();
        }
    }

    @Override
    public void onGetKPQuestionType(List<KPAndTCQuestionTypeEntity.DataBean.StrctureQustionVosBean> data) {
        dismissLoadingDialog();
        assemblyQuestionTypeList.clear();
        assemblyQuestionTypeList.addAll(data);
        assemblyQuestionTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetTCQuestionType(List<KPAndTCQuestionTypeEntity.DataBean.StrctureQustionVosBean> data) {
        dismissLoadingDialog();
        assemblyQuestionTypeList.clear();
        assemblyQuestionTypeList.addAll(data);
        assemblyQuestionTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete(AssemblyCreateEntity.DataBean data) {
        dismissLoadingDialog();
        EvaluateInfoEntity evaluateInfoEntity = new EvaluateInfoEntity();
        evaluateInfoEntity.setEvaluateStudentId(data.getEvaluateStudentId());
        evaluateInfoEntity.setEvaluateId(data.getEvaluateId());
        evaluateInfoEntity.setEvaluateCode(data.getEvaluateCode());
        // When the server gives no name, the evaluation id followed by "测验" is used as the title.
        if (data.getEvaluateName() == null) {
            evaluateInfoEntity.setEvaluateName(data.getEvaluateId() + "测验");
        } else {
            evaluateInfoEntity.setEvaluateName(data.getEvaluateName());
        }
        Intent intent = new Intent(this, HomeWorkDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("evaluate", evaluateInfoEntity);
        bundle.putInt("type", 3);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFail() {
        dismissLoadingDialog();
        netErrorToast();
    }

    @Override
    public void onFail(String failMsg) {
        dismissLoadingDialog();
        shortToast(failMsg);
    }

}
