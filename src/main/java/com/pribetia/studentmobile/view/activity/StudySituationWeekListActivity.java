/*
 * Shows a weekly list of homework data. On creation it binds the views, creates an adapter with an
 * empty list, and asks the presenter for the homework preference of today's date. It then attaches
 * a vertical list. The presenter answers through the view callbacks, which fill the adapter or
 * show a toast. The back icon only finishes the screen.
 */
package com.pribetia.studentmobile.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.StudySituationWeekListAdapter;
import com.pribetia.studentmobile.bean.retrofit.HomeworkPreferenceEntity;
import com.pribetia.studentmobile.common.HandleTimeUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.view.interface4view.IStudySituationWeekListView;

import java.util.ArrayList;
import java.util.Date;

public class StudySituationWeekListActivity extends BaseActivity implements IStudySituationWeekListView {

    @BindView(R.id.back)
    ImageView ivBack;
    @BindView(R.id.rv_week_list)
    RecyclerView rvWeekList;

    private StudySituationWeekListPresenter presenter;
    private StudySituationWeekListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_list);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        // The adapter starts empty so the list can render before the request returns; data only
        // arrives later through onSuccess.
        adapter = new StudySituationWeekListAdapter(this, new ArrayList<>());
        presenter = new StudySituationWeekListPresenter(this, this);
        // The date is today's, formatted by HandleTimeUtils.daFormat before being sent.
        presenter.getHomeworkPreference(this, HandleTimeUtils.daFormat(new Date()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvWeekList.setLayoutManager(layoutManager);
        rvWeekList.setAdapter(adapter);
    }

    @Override
    public void onSuccess(HomeworkPreferenceEntity homeworkPreferenceEntity) {
        // Replaces the adapter contents with the response data.
        adapter.setList(homeworkPreferenceEntity.getData());
    }

    @Override
    public void onFail() {
        // The no-argument failure shows a fixed connection message; the overload below shows the
        // message it is given.
        ToastUtil.shortToast(this, "连接失败，请稍后再试");
    }

    @Override
    public void onFail(String message) {
        ToastUtil.shortToast(this, message);
    }
}
