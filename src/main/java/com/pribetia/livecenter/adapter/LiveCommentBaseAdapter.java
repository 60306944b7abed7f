/*
 * Lists comment questions. Each row gets a heading with a type label and a 1-based number, plus a
 * nested RecyclerView of its options. Every bind creates a fresh CommentOptionAdapter with the
 * inner layout and a wrapping AutoLineFeedLayoutManager. One TopItemDecoration instance is shared
 * by all the nested lists.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveCommentQuestionEntity;
import com.pribetia.livecenter.common.TopItemDecoration;
import com.pribetia.livecenter.view.activity.primary.AutoLineFeedLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 直播评论
 */
public class LiveCommentBaseAdapter extends BaseQuickAdapter<LiveCommentQuestionEntity.LiveCommentQuestionDetail, BaseViewHolder> {

    private int layoutResInner;
    private TopItemDecoration mTopDecoration;


    public LiveCommentBaseAdapter(int layoutResId, int layoutResInner, @Nullable List<LiveCommentQuestionEntity.LiveCommentQuestionDetail> data) {
        super(layoutResId, data);
        this.layoutResInner = layoutResInner;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCommentQuestionEntity.LiveCommentQuestionDetail item) {
        // The label defaults to multiple choice, and only "DANX" switches it to single. Any other
        // or null type shows the multiple-choice label.
        String type = "（多选）";
        if (TextUtils.equals(item.getQuestionType(), "DANX")) {
            type = "（单选）";
        }

        // The number is the layout position plus one: position 0 with content "X" reads "（单选）1.X".
        helper.setText(R.id.tv_head, type + (helper.getLayoutPosition() + 1) + "." + item.getQuestionContent());
        RecyclerView recyclerView = helper.getView(R.id.rcv_option);
        List<LiveCommentQuestionEntity.LiveCommentQuestionOption> datas = (item).getQuestionOptionVos();
        // A new option adapter is made per bind. Checked state is stored in the option entities,
        // so it survives rebinding.
        CommentOptionAdapter adapter = new CommentOptionAdapter(layoutResInner, datas, item);
        AutoLineFeedLayoutManager layoutManager = new AutoLineFeedLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        // The decoration is created once, on the first bind, because it needs mContext to read the
        // spacing dimension.
        if (mTopDecoration == null) {
            mTopDecoration = new TopItemDecoration(mContext.getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_space_important2));
        }
        // Removing before adding keeps a recycled nested list from stacking the same decoration on
        // every bind.
        recyclerView.removeItemDecoration(mTopDecoration);
        recyclerView.addItemDecoration(mTopDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
