/*
 * Shows the chosen chapter items as a numbered list in which each row can remove its own item. A
 * tap on a row's delete icon removes that item from the adapter's data and redraws every row, so
 * the numbering starts again from 1. It then calls the ItemRemoveListener so the screen can react
 * to the shorter list. Calling setCanDelete(false) hides the delete icon on rows as they are
 * bound.
 */
package com.pribetia.askquestions.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.entity.bean.ChapterKnowledgePointCodeNameBean;
import com.pribetia.askquestions.views.activity.AskQuestionActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ChapterListAdapter extends BaseQuickAdapter<ChapterKnowledgePointCodeNameBean, ChapterListViewHolder> {

    private AskQuestionActivity.ItemRemoveListener itemRemoveListener;

    private boolean canDelete=true;

    public void setCanDelete(boolean can){
        this.canDelete=can;
    }

    public ChapterListAdapter(@Nullable List<ChapterKnowledgePointCodeNameBean> data, AskQuestionActivity.ItemRemoveListener itemRemoveListener) {
        super(data);
        // super(data) is given no layout id, so the row layout is assigned here.
        mLayoutResId= R.layout.asks_item_chapter;
        this.itemRemoveListener=itemRemoveListener;
    }

    @Override
    protected void convert(final ChapterListViewHolder helper, ChapterKnowledgePointCodeNameBean item) {

        if(!canDelete){
            helper.ivChapterDelete.setVisibility(View.GONE);
        }

        helper.tvChapterName.setText(item.getFullName());
        // Positions start at zero, so the first row reads 1.
        helper.tvNum.setText(""+(helper.getAdapterPosition()+1));
        helper.ivChapterDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not at bind time, because earlier removals
                // shift the positions. A negative value means the row is no longer bound to an
                // item.
                int position=helper.getAdapterPosition();
                if(position<0){
                    return;
                }
                mData.remove(position);
                // A full refresh is used so that the number of every remaining row is worked out
                // again.
                notifyDataSetChanged();
                if(itemRemoveListener!=null){
                    itemRemoveListener.onItemRemove();
                }
            }
        });

    }
}
