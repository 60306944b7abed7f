/*
 * Bottom sheet that lists six fixed report reasons; the user picks one and submits a report about
 * a comment. The caller must supply the comment data through setItemInfo, and the affected view
 * and popup through setCurrentView, before a submit completes. The presenter then calls success or
 * fail on this dialog. The selection lives in the reason beans, currentPosition records the last
 * picked index, and resetView clears the beans so the dialog can be reused.
 */
package com.pribetia.livecenter.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.adapter.high.ReportHighAdapter;
import com.pribetia.livecenter.bean.LiveReportBean;
import com.pribetia.livecenter.common.MyDividerItemDecoration;
import com.pribetia.livecenter.network.listener.ReportListener;
import com.pribetia.livecenter.network.presenter.ReportPresenter;
import com.pribetia.studentmobile.common.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * description：举报弹窗
 */
public class ReportHighDialog extends Dialog implements ReportListener {

    private ReportHighAdapter adapter;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R2.id.tv_commit)
    TextView tvCommit;
    private ArrayList<LiveReportBean> reportList;

    private PopupWindow popWnd;
    /**
     * Index of the last picked reason, -1 until a reason is picked. Submit reads it only when some
     * bean is selected, so -1 is never used as an index.
     */
    private int currentPosition = -1;
    private Context mContext;
    private ReportPresenter reportPresenter;
    private String comment;
    private int liveDiscussTipsModule;
    private int commentId;
    private String commentatorCode;
    /**
     * Hidden after a successful report; set through setCurrentView.
     */
    private View currentView;//当前的view

    public ReportHighDialog(@NonNull Context context) {
        super(context, R.style.live_common_dialog_style);
        this.mContext = context;
        setContentView(R.layout.live_report_high);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
    }

    /**
     * The beans start unselected. Their order is the display order and the index that the click
     * handler and submit use.
     */
    private void initData() {
        reportList = new ArrayList<>();
        reportList.add(new LiveReportBean(false, "广告或垃圾信息"));
        reportList.add(new LiveReportBean(false, "色情、淫秽、低俗信息"));
        reportList.add(new LiveReportBean(false, "反政府、反人类、反社会等反动信息"));
        reportList.add(new LiveReportBean(false, "散布赌博、暴力、凶杀、恐怖或者教唆犯罪等信息"));
        reportList.add(new LiveReportBean(false, "侮辱、诽谤等人身攻击信息"));
        reportList.add(new LiveReportBean(false, "散布谣言、扰乱社会秩序、破坏社会稳定等信息"));
    }

    private void initView() {
        // The presenter reports back to this dialog through the ReportListener callbacks.
        reportPresenter = new ReportPresenter(mContext, this);
        adapter = new ReportHighAdapter(reportList);
        rcvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rcvContent.addItemDecoration(new MyDividerItemDecoration(mContext, 0, DensityUtil.dip2px(mContext, 1f), R.color.studentres_color_divider));
        rcvContent.setAdapter(adapter);

        // Full width, wrapped height, pinned to the bottom with no decor padding, so the list sits
        // as a sheet along the lower edge of the screen.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    private void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every bean before marking the tapped one keeps at most one reason
                // selected. For example, tapping index 2 after index 0 leaves only index 2
                // selected and sets currentPosition to 2.
                for (LiveReportBean bean : reportList) {
                    bean.setSelect(false);
                }
                LiveReportBean bean = reportList.get(position);
                bean.setSelect(true);
                if (bean.isSelect()) {
                    currentPosition = position;
                }
                ReportHighDialog.this.adapter.notifyDataSetChanged();
            }
        });

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans the beans for a selection instead of relying on currentPosition, which
                // keeps its old value after resetView.
                boolean isSelectAlter = false;
                for (LiveReportBean bean : reportList) {
                    if (bean.isSelect()) {
                        isSelectAlter = true;
                        break;
                    }
                }
                if (isSelectAlter) {
                    // The numeric module and comment id are sent as strings, and the picked
                    // reason's label is sent as the report content.
                    reportPresenter.report(String.valueOf(liveDiscussTipsModule), String.valueOf(commentId),
                            comment, commentatorCode, reportList.get(currentPosition).getContent());
                } else {
                    Toast.makeText(mContext, "请选中举报内容", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * On success the reported view is hidden and both this dialog and the popup close, so
     * currentView and popWnd must have been set beforehand.
     */
    @Override
    public void success() {
        Toast.makeText(mContext, "举报成功", Toast.LENGTH_SHORT).show();
        currentView.setVisibility(View.GONE);
        dismiss();
        popWnd.dismiss();
    }

    @Override
    public void fail() {
        Toast.makeText(mContext, "举报失败，请稍候再试", Toast.LENGTH_SHORT).show();
        dismiss();
        popWnd.dismiss();
    }

    /**
     * 赋值举报所需要的item参数
     */
    public void setItemInfo(int liveDiscussTipsModule, int commentId, String comment, String commentatorCode) {
        this.liveDiscussTipsModule = liveDiscussTipsModule;
        this.commentId = commentId;
        this.comment = comment;
        this.commentatorCode = commentatorCode;
    }

    /**
     * 赋值view
     */
    public void setCurrentView(View currentView, PopupWindow popWnd) {
        this.currentView = currentView;
        this.popWnd = popWnd;
    }

    /**
     * Clears every selection, for example before the dialog is shown again for another item.
     * currentPosition keeps its value, which submit tolerates because it checks the beans.
     */
    public void resetView() {
        for (LiveReportBean bean : reportList) {
            bean.setSelect(false);
        }
        adapter.notifyDataSetChanged();
    }
}
