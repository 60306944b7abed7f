/*
 * Renders a course's basic information as a mixed list: entries of type 0 show a three-column grid
 * of teacher cards, and entries of type 1 show a title and a text block. The multi-item base
 * adapter reads the type from each BasicInfoEntity and inflates the layout registered for it in
 * the constructor.
 */
package com.pribetia.livecenter.adapter.high;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.BasicTeacherInfoAdapter;
import com.pribetia.livecenter.bean.BasicInfoEntity;
import com.pribetia.askquestions.views.widget.NoActionRecyclerView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @module  基本信息
 */
public class BasicInfoHighAdapter extends BaseMultiItemQuickAdapter<BasicInfoEntity, BaseViewHolder> {


    public BasicInfoHighAdapter(@Nullable List<BasicInfoEntity> data) {
        super(data);
        //type  0:教师  1：文本
        addItemType(0, R.layout.live_item_basic_info_teacher_high);
        addItemType(1, R.layout.live_item_basic_info_high);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasicInfoEntity item) {
        switch (helper.getItemViewType()) {
            //授课教师
            case 0:
                // A new grid manager and BasicTeacherInfoAdapter are built on every bind, so a
                // recycled row shows the current entry's teachers.
                NoActionRecyclerView recyclerView = helper.getView(R.id.rcv_teacher);

                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                BasicTeacherInfoAdapter adapter = new BasicTeacherInfoAdapter(R.layout.live_item_teacher_info_high, item.getTeacherInfoEntityList());
                recyclerView.setAdapter(adapter);
                break;
            //文本
            case 1:
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_content, item.getContent());
                break;
            // Types other than 0 and 1 leave the row as inflated.
            default:
                break;
        }

    }

    /**
     * Swaps in the given list reference rather than copying it, then redraws every row, so later
     * edits to that list act on the adapter directly.
     */
    public void updateList(List<BasicInfoEntity> list) {
        mData = list;
        notifyDataSetChanged();
    }

}
