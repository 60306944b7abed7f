/*
 * Shows a bottom dialog listing subjects and reports the one the user taps. The constructor
 * creates a QuestionPresenter with this dialog as its view. onCreate sizes the window, and
 * initView builds the list and asks the presenter for subjects. Results come back through
 * onGetSubjectList or onFail. select() passes the chosen bean to the OnChooseListener and closes
 * the dialog.
 */
package com.pribetia.qacenter.view.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.adapter.ChooseSubjectAdapter;
import com.pribetia.askquestions.entity.bean.SubjectFilterEntity;
import com.pribetia.askquestions.presenter.QuestionPresenter;
import com.pribetia.askquestions.views.iCallView.IAskQuestionView;
import com.pribetia.askquestions.views.widget.TreeView.bean.TxtBookChapterBean;
import com.pribetia.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseSubjectDialog extends Dialog implements ChooseSubjectAdapter.OnSelectListener, IAskQuestionView {
    private Context context;
    private OnChooseListener listener;
    private ChooseSubjectAdapter subjectAdapter;
    private List<SubjectFilterEntity.DataBean> subjectList;

    RecyclerView rvSubjectList;
    TextView tvCancel;
    private QuestionPresenter questionPresenter;

    public ChooseSubjectDialog(@NonNull Context context, @StyleRes int themeResId, @NonNull OnChooseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
        // The adapter receives this same list instance in initView, so onGetSubjectList updates it
        // in place with clear/addAll instead of replacing it.
        subjectList = new ArrayList<>();
        // Passing this as the view routes the presenter's results to the callbacks below.
        questionPresenter = new QuestionPresenter(context, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asks_dialog_choose_subject);
        //设置宽度为屏幕宽度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width, pinned to the bottom, four fifths of the display height. Integer division
        // runs first, so a 1920 px display gives 1920/5*4 = 384*4 = 1536 px.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, display.getHeight()/5*4);

        initView();
    }

    private void initView() {
        rvSubjectList = findViewById(R.id.rv_ask_question_subject_list);
        tvCancel = findViewById(R.id.tv_ask_question_subject_cancel);
        rvSubjectList.setLayoutManager(new LinearLayoutManager(context));
        subjectAdapter = new ChooseSubjectAdapter(context, subjectList, this);
        rvSubjectList.setAdapter(subjectAdapter);
        rvSubjectList.setHasFixedSize(true);
        rvSubjectList.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The request starts only after the adapter exists, so returned subjects can be shown.
        questionPresenter.getSubjectList();
    }

    @Override
    public void onSaveSuccess() {

    }

    @Override
    public void onSaveFailed() {

    }

    @Override
    public void onSaveFailed(String str) {

    }

    @Override
    public void onGetChapter(ArrayList<TxtBookChapterBean> chapterList) {

    }

    @Override
    public void select(SubjectFilterEntity.DataBean bean) {
        // The listener is notified before the dialog closes.
        listener.choose(bean);
        dismiss();
    }

    @Override
    public void onFail() {
        ToastUtil.shortToast(context, "获取学科失败");
    }

    @Override
    public void onFail(String str) {
        // A null, empty or whitespace-only message falls back to the default failure text.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim())) {
            ToastUtil.shortToast(context, "获取学科失败");
        } else {
            ToastUtil.shortToast(context, str);
        }
    }

    @Override
    public void onGetSubjectList(ArrayList<SubjectFilterEntity.DataBean> subjectList) {
        // A null or empty result keeps the items already shown; the adapter is refreshed either
        // way.
        if (subjectList != null && subjectList.size() > 0) {
            this.subjectList.clear();
            this.subjectList.addAll(subjectList);
        }
        subjectAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the subject the user tapped.
     */
    public interface OnChooseListener {
        void choose(SubjectFilterEntity.DataBean bean);
    }
}
