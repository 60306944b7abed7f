/*
 * A bottom-sheet dialog that lists six fixed reject reasons and lets the user pick at most one.
 * onCreate builds the list and views, then wires the listeners. Item clicks move a single checked
 * mark and record its index in selectedPos, reset and close clear it, and complete copies the
 * chosen entry's text into rejectReason and dismisses. Callers read the outcome through
 * getRejectReason once the dialog is gone, and get null if nothing was confirmed.
 */
package com.pribetia.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.pribetia.common.ReportEntity;
import com.pribetia.commonwidgetlib.R;
import com.pribetia.widgets.RejectReasonAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：驳回理由弹窗
 */

public class RejectReasonDialog extends Dialog {
    private RecyclerView recyclerView;
    private Button cancel, complete; //重置  完成
    private ImageView close;         //弹窗关闭按钮
    private Context context;

    /**
     * Backing list shared with the adapter; each entry's checked flag drives its row, so listeners
     * change flags here and then notify the adapter.
     */
    private List<ReportEntity> reportList = new ArrayList<>();
    private RejectReasonAdapter rejectReasonAdapter;

    /**
     * Index into reportList of the checked entry, or -1 when none is checked.
     */
    private int selectedPos = -1;
    /**
     * Set only when complete is pressed with a choice; close and reset put it back to null.
     */
    private String rejectReason = null;

    public RejectReasonDialog(@NonNull Context context) {
        // Without an explicit style the dialog uses TransparentStyleBottom.
        this(context, R.style.TransparentStyleBottom);
    }

    public RejectReasonDialog(@NonNull Context context, int style) {
        super(context, style);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reject_reason);

        // initView must run first: initEvent attaches listeners to the buttons and adapter that
        // initView creates, and would hit null fields otherwise.
        initView();
        initEvent();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Six fixed entries shown in this order; selectedPos indexes into them, e.g. 1 is the
        // second.
        reportList.add(new ReportEntity("广告或垃圾信息"));
        reportList.add(new ReportEntity("色情、淫秽、低俗信息"));
        reportList.add(new ReportEntity("反政府、反人类、反社会等反动信息"));
        reportList.add(new ReportEntity("散布赌博、暴力、凶杀、恐怖或者教唆犯罪等信息"));
        reportList.add(new ReportEntity("侮辱、诽谤等人身攻击信息"));
        reportList.add(new ReportEntity("散布谣言、扰乱社会秩序、破坏社会稳定等信息"));

        recyclerView = findViewById(R.id.rcy_reject_reason_list);
        close = findViewById(R.id.iv_reject_reason_close);
        cancel = findViewById(R.id.btn_reject_reason_reset);
        complete = findViewById(R.id.btn_reject_reason_complete);

        //初始化时设置完成按钮不可点击
        complete.setAlpha(0.5f);
        complete.setClickable(false);

        rejectReasonAdapter = new RejectReasonAdapter(reportList);
        recyclerView.setAdapter(rejectReasonAdapter);

        //设置布局样式
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        //设置item之间的间隔
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every row, the first included, gets 20 pixels of space above it; the other sides
                // stay zero.
                outRect.top = 20;
            }
        });
    }

    /**
     * 给View添加事件
     */
    private void initEvent() {
        //列表item 监听
        rejectReasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //清空选择列表的选择标记
                for (ReportEntity app : reportList) {
                    // Unchecking all entries first keeps at most one checked, so tapping another
                    // row moves the mark instead of adding one.
                    app.setChecked(false);
                }

                //更新标签当前的选项标记的位置
                selectedPos = position;

                //设置完成按钮可点击
                if (selectedPos != -1) {
                    complete.setAlpha(1.0f);
                    complete.setClickable(true);
                }

                //设置当前点击标签为选择中状态
                reportList.get(position).setChecked(true);
                // A full refresh redraws the row that lost its mark as well as the new one.
                rejectReasonAdapter.notifyDataSetChanged();
            }
        });

        //关闭按钮 收起弹窗
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空选择列表的选择标记
                for (ReportEntity app : reportList) {
                    app.setChecked(false);
                }

                //更新标签当前的选项标记的位置
                selectedPos = -1;

                //设置完成按钮不可点击
                complete.setAlpha(0.5f);
                complete.setClickable(false);

                //清空驳回理由
                rejectReason = null;

                rejectReasonAdapter.notifyDataSetChanged();
                // Dismissing after the reset means getRejectReason returns null after close, even
                // if a row was chosen earlier.
                dismiss();
            }
        });

        //重置按钮监听
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空选择列表的选择标记
                for (ReportEntity app : reportList) {
                    app.setChecked(false);
                }

                //更新标签当前的选项标记的位置
                selectedPos = -1;

                //设置完成按钮不可点击
                complete.setAlpha(0.5f);
                complete.setClickable(false);

                //清空驳回理由
                rejectReason = null;

                //更新选择列表item 视图
                rejectReasonAdapter.notifyDataSetChanged();
            }
        });

        //完成按钮监听
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置驳回理由
                if (selectedPos != -1) {
                    // The selectedPos check keeps a press with nothing chosen from setting a
                    // reason or closing the dialog.
                    rejectReason = reportList.get(selectedPos).getContent();
                    dismiss();
                }
            }
        });
    }

    /**
     * 获取选择驳回理由
     */
    public String getRejectReason() {
        // Null before completion and after reset or close; otherwise the content of the chosen
        // entry.
        return rejectReason;
    }

    @Override
    public void show() {
        super.show();
        // Each show anchors the window at the bottom, full width and as tall as its content, with
        // filterPopupStyle enter and exit animations.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setWindowAnimations(R.style.filterPopupStyle);
        getWindow().setAttributes(attributes);
    }
}
