/*
 * Lets the user report a question, answer or comment. start() packs the content type, id, text and
 * the reported user's code into the intent, and onCreate reads them back before building the view.
 * The reasons are a fixed six-item single-choice list held in reportList, which both the adapter
 * and submit() use. Submitting takes the checked reason, shows a loading dialog and sends
 * everything through IReportBiz. On success the screen closes; on either kind of failure the
 * dialog is dismissed, a toast is shown and the screen stays open.
 */
package com.pribetia.askquestions.views.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.adapter.ReportListAdapter;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.askquestions.entity.biz.IReportBiz;
import com.pribetia.askquestions.entity.biz.ReportBiz;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.common.ReportEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报问题、回答或评论：选一条举报理由后提交
 */
public class ReportActivity extends BaseActivity {
    /**
     * Extra keys shared by start() and onCreate, so both sides always read and write the same
     * names.
     */
    private static final String EXTRA_DATA_TYPE = "data_type";
    private static final String EXTRA_OBJECT_ID = "object_id";
    private static final String EXTRA_OBJECT_NAME = "object_name";
    private static final String EXTRA_USER_CODE = "user_code";

    private String dataType;
    private String objectId;
    private String objectName;
    private String userCode;
    /**
     * Backing list of the adapter; the checked flags on its entries are the selection that
     * submit() reads.
     */
    private List<ReportEntity> reportList;
    private ReportListAdapter adapter;
    private IReportBiz reportBiz;

    /**
     * @param dataType   被举报内容的类型：20 问题，21 回答，22 评论
     * @param objectId   被举报内容的id
     * @param objectName 被举报的内容
     * @param userCode   被举报人编号
     */
    public static void start(Context context, String dataType, String objectId, String objectName, String userCode) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra(EXTRA_DATA_TYPE, dataType);
        intent.putExtra(EXTRA_OBJECT_ID, objectId);
        intent.putExtra(EXTRA_OBJECT_NAME, objectName);
        intent.putExtra(EXTRA_USER_CODE, userCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asks_activity_report);
        // getStringExtra returns null for a missing extra, so any absent value reaches the report
        // call as null.
        dataType = getIntent().getStringExtra(EXTRA_DATA_TYPE);
        objectId = getIntent().getStringExtra(EXTRA_OBJECT_ID);
        objectName = getIntent().getStringExtra(EXTRA_OBJECT_NAME);
        userCode = getIntent().getStringExtra(EXTRA_USER_CODE);
        // Built once per screen and used only by submit().
        reportBiz = new ReportBiz(this);
        initView();
    }

    private void initView() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_report_content)).setText(objectName);

        // The reasons are fixed in code; the content text of the chosen entry is sent as the
        // report reason.
        reportList = new ArrayList<>();
        reportList.add(new ReportEntity("广告或垃圾信息"));
        reportList.add(new ReportEntity("色情、淫秽、低俗信息"));
        reportList.add(new ReportEntity("反政府、反人类、反社会等反动信息"));
        reportList.add(new ReportEntity("散布赌博、暴力、凶杀、恐怖或者教唆犯罪等信息"));
        reportList.add(new ReportEntity("侮辱、诽谤等人身攻击信息"));
        reportList.add(new ReportEntity("散布谣言、扰乱社会秩序、破坏社会稳定等信息"));
        RecyclerView rcvReport = (RecyclerView) findViewById(R.id.rcv_report);
        rcvReport.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReportListAdapter(reportList);
        rcvReport.setAdapter(adapter);
        // Keeps the list single-choice: a click checks the clicked row and clears every other row.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // 单选
                for (int i = 0; i < reportList.size(); i++) {
                    // Example: clicking position 2 sets entry 2 to checked and entries 0, 1, 3, 4
                    // and 5 to unchecked; clicking an already checked row leaves it checked.
                    reportList.get(i).setChecked(i == position);
                }
                // The whole list is redrawn because any row may have lost its check.
                adapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Scans the full list and keeps the content of the last checked entry; single choice means
     * there is at most one.
     */
    private void submit() {
        String reason = null;
        for (ReportEntity entity : reportList) {
            if (entity.isChecked()) {
                reason = entity.getContent();
            }
        }
        // A null reason means nothing was chosen, so the user is prompted and no request is sent.
        if (reason == null) {
            shortToast("请选择举报理由");
            return;
        }
        // Each of the three callbacks below dismisses this dialog, so it closes whatever the
        // outcome.
        showLoadingDialog("正在提交，请稍候");
        reportBiz.report(objectId, dataType, objectName, userCode, reason, new OnCommonRetrofitListener<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity commonEntity) {
                dismissLoadingDialog();
                shortToast("举报成功");
                // Only success closes the screen; after a failure the user stays and can submit
                // again.
                finish();
            }

            @Override
            public void onFail() {
                dismissLoadingDialog();
                shortToast("举报失败，请稍候再试");
            }

            @Override
            public void onFail(String msg) {
                // This failure path shows the message passed in by the callback exactly as it
                // arrives.
                dismissLoadingDialog();
                shortToast(msg);
            }
        });
    }
}
