/*
 * Binds the option checkboxes of one comment question. The checked state lives in the option
 * entities, not the views. A click edits that state, then notifyDataSetChanged redraws every row
 * so the checkboxes follow the model. A "DUOX" question allows several picks up to its option
 * limit. Any other type behaves as single choice.
 */
package com.pribetia.livecenter.adapter;

import android.text.TextUtils;
import android.view.View;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveCommentQuestionEntity;
import com.pribetia.livecenter.view.widget.CustomCheckBox;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommentOptionAdapter extends BaseQuickAdapter<LiveCommentQuestionEntity.LiveCommentQuestionOption, BaseViewHolder> {
    /**
     * The question that owns these options. Its type and its multi-select limit are read at click
     * time.
     */
    private LiveCommentQuestionEntity.LiveCommentQuestionDetail liveCommentQuestionDetail;
    public CommentOptionAdapter(int layoutResId, List<LiveCommentQuestionEntity.LiveCommentQuestionOption> data,
                                LiveCommentQuestionEntity.LiveCommentQuestionDetail liveCommentQuestionDetail) {
        super(layoutResId, data);
        this.liveCommentQuestionDetail = liveCommentQuestionDetail;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCommentQuestionEntity.LiveCommentQuestionOption item) {
        CustomCheckBox checkBox = helper.getView(R.id.tv_content);
        checkBox.setText(item.getQuestionOption());
        // Shows the model flag. The redraw after each click pushes any change back through here.
        checkBox.setChecked(item.isChecked());

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // multiple choice: allow checking up to getOptionNum() options
                if(TextUtils.equals(liveCommentQuestionDetail.getQuestionType(), "DUOX")){
                    if (!item.isChecked()){
                        // Counts the options already checked, and a new check is allowed only
                        // below the limit. With a limit of 2 and two already checked, the click
                        // changes nothing and the redraw shows the option unchecked.
                        if (mData.size() > 0) {
                            int checkCount = 0;
                            for (LiveCommentQuestionEntity.LiveCommentQuestionOption option : mData) {
                                if (option.isChecked()) {
                                    checkCount++;
                                }
                            }
                            if(checkCount < liveCommentQuestionDetail.getOptionNum()){
                                item.setChecked(true);
                            }
                        }
                    }else {
                        item.setChecked(false);
                    }
                }else {
                    // Checking an option first clears every option. Clicking the option that is
                    // already checked leaves none selected.
                    if (!item.isChecked()){
                        for (LiveCommentQuestionEntity.LiveCommentQuestionOption option : mData) {
                            option.setChecked(false);
                        }
                        item.setChecked(true);
                    }else {
                        item.setChecked(false);
                    }
                }
                // A full refresh is needed because a single-choice click can change other rows as
                // well.
                notifyDataSetChanged();
            }
        });
    }
}
