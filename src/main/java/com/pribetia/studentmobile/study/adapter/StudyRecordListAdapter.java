/*
 * Binds each study record to an item_study_record row: an optional day header, the title, the
 * maker's name and organisation, the first character of the subject, a progress label and a
 * duration. It also loads a cover image chosen by file suffix: media suffixes load a remote cover,
 * and other suffixes map to a local type icon. The showDate flag each row reads is computed by
 * StudyRecordActivity before it redraws the list. removeAll empties the adapter's list in one
 * step.
 */
package com.pribetia.studentmobile.study.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pribetia.askquestions.common.BztImageLoader;
import com.pribetia.askquestions.common.utils.HandleTimeUtils;
import com.pribetia.askquestions.common.utils.StringUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.study.entity.StudyRecordEntity;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StudyRecordListAdapter extends BaseQuickAdapter<StudyRecordEntity.DataBean, BaseViewHolder> {

    private boolean isCityEnvironment = false;

    public StudyRecordListAdapter(@Nullable List<StudyRecordEntity.DataBean> data) {
        super(data);
        // The constructor only takes data, so the row layout is assigned to the library's layout
        // field after super runs.
        mLayoutResId = R.layout.item_study_record;
    }

    @Override
    protected void convert(BaseViewHolder holder, final StudyRecordEntity.DataBean dataBean) {
        // Both branches set visibility because holders are recycled; a row without a header must
        // hide one left over from an earlier binding.
        if (dataBean.isShowDate()) {
            holder.setVisible(R.id.tv_date, true);
            holder.setText(R.id.tv_date, DateUtils.getTimeTextNoTime(dataBean.getLastTime()));
        } else {
            // Passing false makes the view GONE, so it takes no space rather than leaving a blank
            // gap.
            holder.setGone(R.id.tv_date, false);
        }

        holder.setText(R.id.tv_study_title, dataBean.getResName());
        holder.setText(R.id.tv_user_name, dataBean.getMakerName());
        // The organisation is appended after the name with a leading comma, e.g. name plus ", "
        // plus org; an empty org adds nothing.
        holder.setText(R.id.tv_user_org, TextUtils.isEmpty(dataBean.getMakerOrgName()) ? "" : ", " + dataBean.getMakerOrgName());
        if (!TextUtils.isEmpty(dataBean.getSubjectName())) {
            // Shows only the first character, e.g. "数学" becomes "数"; the emptiness check keeps
            // substring from failing on an empty name.
            holder.setText(R.id.tv_subject, dataBean.getSubjectName().substring(0, 1));
        } else {
            holder.setText(R.id.tv_subject, "");
        }

        // Only exactly 100 counts as done; any other value shows as a percentage, e.g. 45 gives
        // "已学习45%" in the assist colour.
        if (dataBean.getFinishRate() == 100) {
            holder.setText(R.id.tv_stu_pro, "已完成")
                    .setTextColor(R.id.tv_stu_pro, mContext.getResources().getColor(R.color.color_898989_document_2));
        } else {
            holder.setText(R.id.tv_stu_pro, "已学习" + dataBean.getFinishRate() + "%")
                    .setTextColor(R.id.tv_stu_pro, mContext.getResources().getColor(R.color.color_ff9a16_assist_2));
        }

        //文档时长显示“页”，其他显示数字时长
        if (dataBean.getResTypeL1() == 20) {
            // For type 20 the resource attribute is read as a page count; for other types it is
            // treated as milliseconds and formatted by HandleTimeUtils.
            holder.setText(R.id.tv_duration, dataBean.getResAttribute() + "页");
        } else {
            holder.setText(R.id.tv_duration, HandleTimeUtils.millisecondToSecond(dataBean.getResAttribute()));
        }

        Integer imageCover = 0;
        // Suffixes are matched case-insensitively and include the leading dot, so ".MP4" takes
        // this branch.
        if (dataBean.getSuffix().equalsIgnoreCase(".mp4")
                || dataBean.getSuffix().equalsIgnoreCase(".mp3")
                || dataBean.getSuffix().equalsIgnoreCase(".avi")
                || dataBean.getSuffix().equalsIgnoreCase(".wmv")
                || dataBean.getSuffix().equalsIgnoreCase(".wav")) {
            // The cover path is filtered and then turned into a full video-cover URL before
            // loading; the same loading drawable serves as placeholder and error image.
            new BztImageLoader.Builder(mContext)
                    .placeHolder(R.drawable.common_img_loading_1)
                    .error(R.drawable.common_img_loading_1)
                    .into((ImageView) holder.getView(R.id.iv_course_cover))
                    .build()
                    .load(HandleUrlUtils.commonVideoCoverHandle(mContext, StringUtils.filterStr(dataBean.getCoverPath())));

        } else {
            // Only the listed suffixes get their own icon; any other suffix falls through to
            // other_type.
            if (dataBean.getSuffix().equalsIgnoreCase(".doc")
                    || dataBean.getSuffix().equalsIgnoreCase(".docx")) {
                imageCover = R.drawable.word_type;
            } else if (dataBean.getSuffix().equalsIgnoreCase(".ppt")) {
                imageCover = R.drawable.ppt_type;
            } else if (dataBean.getSuffix().equalsIgnoreCase(".xls")) {
                imageCover = R.drawable.excel_type;
            } else if (dataBean.getSuffix().equalsIgnoreCase(".pdf")) {
                imageCover = R.drawable.pdf_type;
            } else {
                imageCover = R.drawable.other_type;
            }
            new BztImageLoader.Builder(mContext)
                    .placeHolder(R.drawable.common_img_loading_1)
                    .error(R.drawable.common_img_loading_1)
                    .into((ImageView) holder.getView(R.id.iv_course_cover))
                    .build()
                    .load(imageCover);
        }

    }

    /**
     * Empties the backing list and redraws, so the adapter's empty view appears.
     */
    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }
}
