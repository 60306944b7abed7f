/*
 * Binds each question-type entry to a row showing its subject name and how many questions can
 * still be picked.
 */
package com.pribetia.studentmobile.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.retrofit.KPAndTCQuestionTypeEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AssemblyQuestionTypeAdapter extends BaseQuickAdapter<KPAndTCQuestionTypeEntity.DataBean.StrctureQustionVosBean, BaseViewHolder> {

    public AssemblyQuestionTypeAdapter(@LayoutRes int layoutResId, @Nullable List<KPAndTCQuestionTypeEntity.DataBean.StrctureQustionVosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KPAndTCQuestionTypeEntity.DataBean.StrctureQustionVosBean item) {
        helper.setText(R.id.tv_question_type, item.getQuestionTypeSubjectName());
        // The count is wrapped in the suffix text; for example, a count of 12 renders as
        // "(12题可选)".
        helper.setText(R.id.tv_available_question_num, "(" + item.getQuestionCount() + "题可选)");
    }
}
