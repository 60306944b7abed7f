/*
 * Binds each discussion comment to a row showing the commenter's name, school, avatar, comment
 * text and time. The signed-in user's code from PreferencesUtils decides whether a colored （我）
 * marker is appended to the name, and together with the tip flag it decides whether the more
 * button is shown. Anonymous comments replace the name, school and avatar. Each row's itemView tag
 * remembers which avatar was last loaded into it, so rebinding the same row with the same avatar
 * skips the image request.
 */
package com.pribetia.livecenter.adapter.high;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LivePlaybackDiscussListEntity;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.livecenter.common.LiveDiscussReplyHighHelper;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.livecenter.utils.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 讨论列表适配器
 */
public class LiveDiscussListHighAdapter extends BaseQuickAdapter<LivePlaybackDiscussListEntity.PlaybackDiscussDetail, BaseViewHolder> {

    /**
     * Role codes compared against getCommentatorRole to pick the fallback head image; any other
     * role leaves the fallback at 0.
     */
    public static final int ROLE_TEACHER = 10; //老师
    public static final int ROLE_STUDENT = 20; //学生

    private LiveDiscussReplyHighHelper liveDiscussReplyHelper;

    public LiveDiscussListHighAdapter(@Nullable List<LivePlaybackDiscussListEntity.PlaybackDiscussDetail> data) {
        super(R.layout.live_item_discuss_list_discuss_high, data);
        liveDiscussReplyHelper = new LiveDiscussReplyHighHelper();
    }

    @Override
    protected void convert(BaseViewHolder helper, final LivePlaybackDiscussListEntity.PlaybackDiscussDetail item) {
        String name = item.getCommentatorName();
        // A null or empty name becomes an empty string, so the suffix appended below never follows
        // the text null.
        if (TextUtils.isEmpty(name)){
            name = "";
        }
        boolean isMe = false;
        // The comment is the user's own when the commenter code equals the stored user code. In
        // that case the three-character suffix （我） is appended, so AB becomes AB（我）.
        if (!TextUtils.isEmpty(item.getCommentatorCode())){
            if (item.getCommentatorCode().equals(PreferencesUtils.getUserCode(mContext))){
                isMe = true;
                name += "（我）";
            }
        }
        String schoolName = item.getCommentatorOrgName();
        SpannableString ss = null;
        if (!TextUtils.isEmpty(name)&&isMe){
            // The span covers exactly the three suffix characters. For AB（我）, index is 2 and the
            // colored range runs from 2 to 5.
            int index = name.indexOf("（我）");
            if (index>=0){
                ss = new SpannableString(name);
                ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.studentres_color_high)),
                        index,index+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The more button is visible for the user's own comments or when flagTip is 1, and gone
        // otherwise.
        helper.setGone(R.id.iv_more, !(isMe || item.getFlagTip() == 1));
        String time = DateUtils.getTimeText(item.getCommentTime());
        // Stays 0 for roles other than teacher and student, and that 0 is then passed to the
        // loader as the placeholder and error resource.
        int headResId = 0;
        if (item.getCommentatorRole() == ROLE_TEACHER) {
            headResId = R.drawable.studentres_common_img_teacher;
        } else if (item.getCommentatorRole() == ROLE_STUDENT) {
            headResId = R.drawable.studentres_common_img_student;
        }
        // Anonymous comments show 匿名, a blank school and the student image. The TRUE tag lets a
        // row that is rebound as anonymous again skip the reload.
        if (item.getFlagAnonymous() == 1) {
            helper.setText(R.id.tv_discuss_list_discuss_name, "匿名");
            helper.setText(R.id.tv_org_name, "");
            // 标记为 true 表示已加载匿名头像
            if (!Boolean.TRUE.equals(helper.itemView.getTag())) {
                new BztImageLoader.Builder(mContext)
                        .useCircleCrop().disableCache()
                        .placeHolder(R.drawable.studentres_common_img_student)
                        .error(R.drawable.studentres_common_img_student)
                        .into(((ImageView) helper.getView(R.id.iv_discuss_list_discuss_head)))
                        .build().load(R.drawable.studentres_common_img_student);
                helper.itemView.setTag(true);
            }
        } else {
            helper.setText(R.id.tv_discuss_list_discuss_name, ss!=null ? ss : name);
            helper.setText(R.id.tv_org_name, schoolName);
            // Reloads unless the tag already holds this exact avatar string. A Boolean tag left by
            // an anonymous bind, or a null avatar, always forces a load. Storing the string
            // afterwards lets the next bind with the same avatar skip the request.
            if (!(helper.itemView.getTag() instanceof String) || !TextUtils.equals((String) helper.itemView.getTag(), item.getCommentatorAvatarsImg())) {
                new BztImageLoader.Builder(mContext)
                        .useCircleCrop().disableCache()
                        .placeHolder(headResId).error(headResId)
                        .into((ImageView) helper.getView(R.id.iv_discuss_list_discuss_head))
                        .build().load(HandleUrlUtils.getHeadUrl(mContext, item.getCommentatorAvatarsImg()));
                helper.itemView.setTag(item.getCommentatorAvatarsImg());
            }
        }

        // Empty comment text falls back to 暂无评论内容, and an empty time string is shown as blank.
        helper.setText(R.id.tv_discuss_list_discuss_content, TextUtils.isEmpty(item.getComment()) ? "暂无评论内容" : item.getComment());
        helper.setText(R.id.tv_discuss_list_discuss_time, TextUtils.isEmpty(time) ? "" : time);
        helper.addOnClickListener(R.id.iv_more);
    }

    /**
     * Empties the adapter's data list and redraws every row.
     */
    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }
}
