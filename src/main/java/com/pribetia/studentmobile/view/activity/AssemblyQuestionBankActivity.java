/*
 * Lets the user review the question types picked for a paper before creating it. The types arrive
 * as a JSON list in the "question_data" extra and are shown in a RecyclerView. Tapping a type
 * removes it, and the clear control removes all; both post DeleteAssemblyBus so the question bank
 * screen stays in step. Creating sends the remaining list as JSON to TestAssemblyBiz. On success
 * the screen broadcasts refresh events, opens HomeWorkDetailActivity for the new test and closes;
 * on failure it only dismisses the loading dialog and shows a toast.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.HaveChooseQuesTypeAdapter;
import com.pribetia.studentmobile.bean.AssemblyQuestionTypeEntity;
import com.pribetia.studentmobile.bean.EvaluateInfoEntity;
import com.pribetia.studentmobile.bean.eventbus.DeleteAssemblyBus;
import com.pribetia.studentmobile.bean.eventbus.RefreshEvaluateBus;
import com.pribetia.studentmobile.bean.eventbus.RefreshQuestionBankBus;
import com.pribetia.studentmobile.bean.retrofit.AssemblyCreateEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.TestAssemblyBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonRetrofitListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 题库组卷：列出已选的题型及题数，可删除某一题型或清空，确认后生成自测
 * 删除、清空通过 DeleteAssemblyBus 同步到题库页面，生成后通过 RefreshQuestionBankBus 让题库页退出组卷
 */
public class AssemblyQuestionBankActivity extends BaseActivity {
    /**
     * 数据来源：题库中已选的题目
     */
    private static final String DATA_SOURCE_QUESTION_BANK = "20";

    /**
     * The same list instance is shared with the adapter, so removals here must be followed by a
     * notify call. It is never null after onCreate.
     */
    private List<AssemblyQuestionTypeEntity> mTypeList;
    private HaveChooseQuesTypeAdapter mAdapter;
    private TextView tvEmpty;
    private String mSubjectCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity sets finished when it has closed a duplicate launch; returning here avoids
        // inflating views for an activity that is already going away.
        if (finished) {
            return;
        }
        setContentView(R.layout.activity_assembly_question_bank);
        mSubjectCode = getIntent().getStringExtra("subject_code");
        // Gson returns null when the extra is missing, and the next check replaces that with an
        // empty list.
        mTypeList = new Gson().fromJson(getIntent().getStringExtra("question_data"),
                new TypeToken<ArrayList<AssemblyQuestionTypeEntity>>() {
                }.getType());
        if (mTypeList == null) {
            mTypeList = new ArrayList<>();
        }
        initView();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvClear = (TextView) findViewById(R.id.tv_clear);
        TextView tvCreate = (TextView) findViewById(R.id.tv_create);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        RecyclerView rvType = (RecyclerView) findViewById(R.id.rv_ques_type);

        // The adapter holds mTypeList itself, so removing from the list changes what the adapter
        // shows.
        mAdapter = new HaveChooseQuesTypeAdapter(R.layout.item_have_choose_ques_type, mTypeList);
        rvType.setLayoutManager(new LinearLayoutManager(this));
        rvType.setAdapter(mAdapter);
        // 点击某一题型即从组卷中移除
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The removed type's subject name identifies it in the event, and false marks a
                // single removal rather than a clear.
                AssemblyQuestionTypeEntity entity = mTypeList.remove(position);
                EventBus.getDefault().post(new DeleteAssemblyBus(entity.getQuestionTypeSubjectName(), false));
                // After the full refresh, the empty hint is re-evaluated for the shorter list.
                mAdapter.notifyDataSetChanged();
                showEmpty();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null name with true means clear everything. The screen closes at once because
                // nothing would remain to show.
                EventBus.getDefault().post(new DeleteAssemblyBus(null, true));
                finish();
            }
        });
        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTest();
            }
        });
        // Sets the hint for the initial list, which is empty when the extra was missing or held an
        // empty array.
        showEmpty();
    }

    private void showEmpty() {
        tvEmpty.setVisibility(mTypeList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void createTest() {
        // This guard keeps an empty paper from reaching the server.
        if (mTypeList.isEmpty()) {
            shortToast("请先选择题目");
            return;
        }
        showLoadingDialog();
        // The current list is serialized again, so removals made on this screen are reflected in
        // the test that is created.
        new TestAssemblyBiz(mContext).createTest(mSubjectCode, new Gson().toJson(mTypeList), DATA_SOURCE_QUESTION_BANK,
                new OnCommonRetrofitListener<AssemblyCreateEntity.DataBean>() {
                    @Override
                    public void onSuccess(AssemblyCreateEntity.DataBean data) {
                        dismissLoadingDialog();
                        // Both events are posted before the detail screen starts, so listening
                        // screens update while it opens.
                        EventBus.getDefault().post(new RefreshEvaluateBus(true));
                        EventBus.getDefault().post(new RefreshQuestionBankBus(true));
                        EvaluateInfoEntity evaluateInfoEntity = new EvaluateInfoEntity();
                        evaluateInfoEntity.setEvaluateStudentId(data.getEvaluateStudentId());
                        evaluateInfoEntity.setEvaluateId(data.getEvaluateId());
                        evaluateInfoEntity.setEvaluateCode(data.getTestCode());
                        // When no name is returned, the name falls back to the id followed by 测验;
                        // for example, id 381 gives 381测验.
                        evaluateInfoEntity.setEvaluateName(data.getEvaluateName() == null ? data.getEvaluateId() + "测验" : data.getEvaluateName());
                        Intent intent = new Intent(mContext, HomeWorkDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("evaluate", evaluateInfoEntity);
                        bundle.putInt("type", 3);
                        // The detail screen reads the "evaluate" and "type" keys from these
                        // extras, so the keys must match what it expects.
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Finishing after startActivity removes this screen from the back stack,
                        // so going back from the test does not return here.
                        finish();
                    }

                    @Override
                    public void onFail() {
                        dismissLoadingDialog();
                        netErrorToast();
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissLoadingDialog();
                        shortToast(msg);
                    }
                });
    }
}
