/*
 * Binds chosen question types through the BaseQuickAdapter library, passing the layout and data
 * list straight to its base class. convert writes each entity's type name and its count followed
 * by the 题 suffix, so a count of 5 shows as 5题.
 */
package com.pribetia.studentmobile.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.AssemblyQuestionTypeEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HaveChooseQuesTypeAdapter extends BaseQuickAdapter<AssemblyQuestionTypeEntity, BaseViewHolder> {
    public HaveChooseQuesTypeAdapter(@LayoutRes int layoutResId, @Nullable List<AssemblyQuestionTypeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssemblyQuestionTypeEntity item) {
        helper.setText(R.id.tv_ques_type, item.getQuestionTypeSubjectName())
                .setText(R.id.tv_choose_num, item.getNumber()+"题");
    }
}
