/*
 * A bottom sheet for choosing a single leaf of a chapter tree. The constructor only stores the
 * context, data and callback. onCreate builds the view: it sizes the window, wraps the ListView in
 * a tree adapter and wires three handlers. The tree-click handler writes code and fullName, and
 * the 确定 handler reads them. So the only link between tapping a leaf and confirming is these two
 * fields.
 */
package com.pribetia.studentmobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.ResTxtBookChapterTreeAdapter;
import com.pribetia.utils.ToastUtil;
import com.pribetia.askquestions.views.widget.TreeView.bean.TxtBookChapterBean;
import com.pribetia.askquestions.views.widget.TreeView.tree.bean.Node;
import com.pribetia.askquestions.views.widget.TreeView.tree.bean.TreeListViewAdapter;

import java.util.List;

/**
 * Tree of textbook chapters or knowledge points shown from the bottom. A tap on a leaf selects it
 * (a second tap clears it); 确定 reports the selected code and its full name.
 */
public class ChapterKnowledgePointDialog extends Dialog {

    /**
     * Kept for reading display metrics in onCreate and for showing the toast when nothing is
     * selected.
     */
    private Context context;
    private List<TxtBookChapterBean> chapterBeanList;
    private OnCompleteClickListener listener;
    /**
     * Built in onCreate from chapterBeanList; both the click handler and the colour calls go
     * through it.
     */
    private ResTxtBookChapterTreeAdapter<TxtBookChapterBean> treeAdapter;
    /**
     * Id of the currently selected leaf, or null when none is selected; 确定 refuses to report while
     * it is null.
     */
    private String code;
    /**
     * Name reported together with code. It is not cleared on deselect, but it is never reported
     * then, because code is null.
     */
    private String fullName;

    /**
     * Called once, from 确定, with the selected leaf's id and display name, just before the dialog
     * dismisses.
     */
    public interface OnCompleteClickListener {
        void onClick(String code, String name);
    }

    public ChapterKnowledgePointDialog(@NonNull Context context, @StyleRes int themeResId, List<TxtBookChapterBean> chapterBeanList, OnCompleteClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.chapterBeanList = chapterBeanList;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chapter_knowledge_point);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // -1 is MATCH_PARENT for the width. The height is 4/5 of the screen with integer division
        // first, e.g. 1920 px gives 1920 / 5 * 4 = 1536, and 1921 also gives 1536.
        window.setLayout(-1, dm.heightPixels / 5 * 4);

        ListView lvChapterKnowledgePoint = (ListView) findViewById(R.id.lv_chapter_knowledge_point);
        try {
            // If the constructor throws, the exception is only printed and treeAdapter stays null.
            treeAdapter = new ResTxtBookChapterTreeAdapter<>(lvChapterKnowledgePoint, context, chapterBeanList, 0);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        lvChapterKnowledgePoint.setAdapter(treeAdapter);
        treeAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                // Only leaves can be chosen; a tap on a chapter that has children changes neither
                // code nor the colours.
                if (!node.isLeaf()) {
                    return;
                }
                // A second tap on the highlighted leaf clears both its highlight and the
                // selection; a tap on any other leaf makes that leaf the one reported.
                if (node.isSelected()) {
                    treeAdapter.clearColor(node.getId());
                    code = null;
                } else {
                    treeAdapter.updateColor(node.getId());
                    code = node.getId();
                    // Falls back to the short name when the entity has no full name.
                    fullName = node.getEntity().getFullName() == null ? node.getEntity().getTbName() : node.getEntity().getFullName();
                }
            }
        });

        // Cancel dismisses without calling the listener, so the caller hears nothing.
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guard: a confirm with no leaf selected shows a hint and keeps the dialog open.
                if (code == null) {
                    ToastUtil.shortToast(context, "请选择具体的章节知识点");
                } else {
                    // The listener runs before dismiss, so it sees the dialog still showing.
                    listener.onClick(code, fullName);
                    dismiss();
                }
            }
        });
    }
}
