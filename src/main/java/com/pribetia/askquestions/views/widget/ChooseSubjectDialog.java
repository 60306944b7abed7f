/*
 * Shows a bottom dialog with a vertical list of subjects and hands the tapped subject back to the
 * caller. onCreate sets the layout, sizes the window and calls initView. initView looks up the
 * views and attaches a ChooseSubjectAdapter that reports taps to this dialog's select method.
 * select forwards the subject to the OnChooseListener and closes the dialog, while the cancel
 * button closes it with no callback.
 */
package com.pribetia.askquestions.views.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.adapter.ChooseSubjectAdapter;
import com.pribetia.askquestions.entity.bean.SubjectFilterEntity;

import java.util.List;

public class ChooseSubjectDialog extends Dialog implements ChooseSubjectAdapter.OnSelectListener {
    RecyclerView rvSubjectList;
    TextView tvCancel;
    private Context context;
    private List<SubjectFilterEntity.DataBean> dataBeen;
    private OnChooseListener listener;

    public ChooseSubjectDialog(@NonNull Context context, @StyleRes int themeResId, @NonNull List<SubjectFilterEntity.DataBean> dataBeen, @NonNull OnChooseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.dataBeen = dataBeen;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asks_dialog_choose_subject);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Window window = getWindow();
        //MATCH_PARENT(-1) 宽度占满屏幕 WRAP_CONTENT 包裹、适应内容
        window.setGravity(Gravity.BOTTOM);
        // Full width and four fifths of the display height, for example 1920 / 5 * 4 = 1536
        // pixels.
        window.setLayout(-1, display.getHeight() / 5 * 4);
        initView();

    }

    private void initView() {
        // The views are looked up by hand, which requires setContentView to have run first.
        rvSubjectList = (RecyclerView) findViewById(R.id.rv_ask_question_subject_list);
        tvCancel = (TextView) findViewById(R.id.tv_ask_question_subject_cancel);
        //创建默认的线性LayoutManager
        rvSubjectList.setLayoutManager(new LinearLayoutManager(context));
        // Passing this makes the adapter call select when a row is tapped.
        ChooseSubjectAdapter chooseSubjectAdapter = new ChooseSubjectAdapter(context, dataBeen, this);
        rvSubjectList.setAdapter(chooseSubjectAdapter);
        //如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        rvSubjectList.setHasFixedSize(true);
        // Draws a divider line between the rows of the vertical list.
        rvSubjectList.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void select(SubjectFilterEntity.DataBean subjectBean) {
        listener.choose(subjectBean);
        dismiss();
    }

    /**
     * Receives the subject the user tapped.
     */
    public interface OnChooseListener {
        void choose(SubjectFilterEntity.DataBean subjectBean);
    }
}
