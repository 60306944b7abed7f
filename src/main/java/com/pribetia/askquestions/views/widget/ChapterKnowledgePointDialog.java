/*
 * Shows a bottom sheet dialog that holds a textbook chapter tree in a ListView and reports the
 * user's chosen chapter. The constructor only stores the chapter list and the callback. onCreate
 * binds the views, sizes the window and builds the tree adapter. Each tap on a tree node rewrites
 * the shared code and fullName fields. The OK button reads those fields: a non-null code goes with
 * fullName to the listener and the dialog closes, while a null code leaves it open with a hint.
 */
package com.pribetia.askquestions.views.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.adapter.ResTxtBookChapterTreeAdapter;
import com.pribetia.utils.ToastUtil;
import com.pribetia.askquestions.views.widget.TreeView.bean.TxtBookChapterBean;
import com.pribetia.askquestions.views.widget.TreeView.tree.bean.Node;
import com.pribetia.askquestions.views.widget.TreeView.tree.bean.TreeListViewAdapter;

import java.util.List;

public class ChapterKnowledgePointDialog extends Dialog {


    @BindView(R.id.asks_tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    @BindView(R.id.lv_chapter_knowledge_point)
    ListView lvChapterKnowledgePoint;

    private Context context;

    private ResTxtBookChapterTreeAdapter resTxtBookChapterTreeAdapter;

    private OnCompleteClickListener listener;
    /**
     * Id of the node chosen now, or null when nothing that can be chosen is selected; OK will not
     * finish while it is null.
     */
    private String code;

    public boolean isMustSelectLeaf() {
        return isMustSelectLeaf;
    }

    public void setMustSelectLeaf(boolean mustSelectLeaf) {
        this.isMustSelectLeaf = mustSelectLeaf;
    }

    /**
     * When true, tapping an expanded branch below the root never makes it the selection, so only
     * leaves can be confirmed. The flag is read on each tap, so it applies to every tap after it
     * is set.
     */
    private boolean isMustSelectLeaf;
    /**
     * Display name sent along with code; it falls back to the entity's tbName when the full name
     * is null.
     */
    private String fullName;
    private List<TxtBookChapterBean> chapterBeanList;

    public ChapterKnowledgePointDialog(@NonNull Context context, @StyleRes int themeResId, List<TxtBookChapterBean> chapterBeanList, OnCompleteClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.chapterBeanList = chapterBeanList;
        this.listener = listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asks_dialog_chapter_knowledge_point);
        ButterKnife.bind(this);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Window window = getWindow();
        //MATCH_PARENT(-1) 宽度占满屏幕 WRAP_CONTENT 包裹、适应内容
        window.setGravity(Gravity.BOTTOM);
        // Width -1 fills the screen. The height is four fifths of the display, divided first so
        // integer rounding applies: 1920 / 5 = 384, and 384 * 4 = 1536 pixels.
        window.setLayout(-1, display.getHeight() / 5 * 4);
        initView();
    }

    private void initView() {
        try {
            // Builds the tree adapter over this dialog's ListView and the chapter list from the
            // constructor; its constructor declares IllegalAccessException.
            resTxtBookChapterTreeAdapter = new ResTxtBookChapterTreeAdapter<>(lvChapterKnowledgePoint, context, chapterBeanList, 0);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        lvChapterKnowledgePoint.setAdapter(resTxtBookChapterTreeAdapter);
        resTxtBookChapterTreeAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {

                //不是叶子
                if (!node.isLeaf()){
                    // A branch reported as expanded is highlighted. It becomes the selection only
                    // below level 0, and only when leaves are not required.
                    if (node.isExpand()){
                        resTxtBookChapterTreeAdapter.updateColor(node.getId());
                        if (node.getLevel() ==0){
                            code = null;
                        }else {
                            if (isMustSelectLeaf){
                                code = null;
                            }else {
                                code = node.getId();
                                // Prefer the full name, otherwise use tbName, so the listener
                                // always gets a name.
                                if(node.getEntity().getFullName()==null){
                                    fullName = node.getEntity().getTbName();
                                }
                                else
                                    fullName = node.getEntity().getFullName();
                            }
                        }

                    }else {
                        // For a collapsed branch the highlight toggles, but code is always
                        // cleared. A collapsed branch can therefore never be confirmed, even
                        // though its full name is recorded.
                        if (node.isSelected()) {
                            resTxtBookChapterTreeAdapter.clearColor(node.getId());
                            code = null;

                        } else {
                            resTxtBookChapterTreeAdapter.updateColor(node.getId());
                            code = null;
                            fullName = node.getEntity().getFullName();
                        }
                    }

                }else {

                    // A tap on a leaf toggles it: a second tap on the selected leaf clears both
                    // the highlight and code, otherwise the leaf becomes the selection.
                    if (node.isSelected()) {
                        resTxtBookChapterTreeAdapter.clearColor(node.getId());
                        code = null;

                    } else {
                        resTxtBookChapterTreeAdapter.updateColor(node.getId());
                        code = node.getId();
                        if(node.getEntity().getFullName()==null){
                            fullName = node.getEntity().getTbName();
                        }
                        else
                            fullName = node.getEntity().getFullName();
                    }

                }


            }
        });

    }

    @OnClick({R.id.asks_tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.asks_tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // Without a selection that can be confirmed, the dialog stays open and a toast
                // asks for a specific chapter knowledge point.
                if (code==null){
                    ToastUtil.shortToast(context,"请选择具体的章节知识点");
                }else {
                    this.listener.onClick(code,fullName);
                    dismiss();
                }
                break;
        }
    }


    /**
     * Receives the chosen node id and its display name once OK succeeds.
     */
    public interface OnCompleteClickListener{
        void onClick(String code, String fullName);
    }
}
