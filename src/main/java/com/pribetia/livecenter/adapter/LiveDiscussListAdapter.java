/*
 * Binds each discussion entry into a list row showing the name, organisation, avatar, comment text
 * and time, and forwards taps on the more icon to the adapter's child-click listener. The current
 * user's own entries get a coloured "（我）" suffix after the name. Anonymous entries show a fixed
 * name, an empty organisation and the student avatar. The row's itemView tag records which avatar
 * was last loaded, so rebinding a recycled row with the same avatar skips the image request.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LivePlaybackDiscussListEntity;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.livecenter.common.LiveDiscussReplyHelper;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.livecenter.utils.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveDiscussListAdapter extends
        BaseQuickAdapter<LivePlaybackDiscussListEntity.PlaybackDiscussDetail,
                BaseViewHolder> {

    /**
     * Role codes compared with getCommentatorRole to choose the avatar placeholder drawable.
     */
    public static final int ROLE_STUDENT = 20;//学生
    public static final int ROLE_TEACHER = 10;//老师
    private LiveDiscussReplyHelper liveDiscussReplyHelper;

    public LiveDiscussListAdapter(@Nullable List<LivePlaybackDiscussListEntity.PlaybackDiscussDetail>
                                          data) {
        super(R.layout.live_item_discuss_list_discuss, data);
        liveDiscussReplyHelper = new LiveDiscussReplyHelper();
    }

    @Override
    protected void convert(BaseViewHolder helper, LivePlaybackDiscussListEntity.PlaybackDiscussDetail item) {
        // Starts as the name with empty input turned into "", and gains the suffix only for the
        // current user's entries.
        String myUserName = "";
        String name = item.getCommentatorName();
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        myUserName = name;
        boolean isMy = false;
        // An entry is the user's own when its commentator code equals the stored user code, and an
        // empty code never matches.
        if (!TextUtils.isEmpty(item.getCommentatorCode()) && item.getCommentatorCode().equals(PreferencesUtils.getUserCode(mContext))) {
            myUserName = name + "（我）";
            isMy = true;
        }
        String org = item.getCommentatorOrgName();
        SpannableString spannableString = null;
        if (!TextUtils.isEmpty(myUserName) && isMy) {
            // The span covers the three characters of the full-width suffix, e.g. "Li（我）" gives
            // index 2 and colours characters 2 to 5.
            int index = myUserName.indexOf("（我）");
            if (index >= 0) {
                spannableString = new SpannableString(myUserName);
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.studentres_color_primary)), index, index + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The more icon stays visible for the user's own entries or when flagTip is 1, and is gone
        // otherwise.
        helper.setGone(R.id.iv_more, !(isMy || item.getFlagTip() == 1));
        String time = DateUtils.getTimeText(item.getCommentTime());
        // Stays 0 for any role other than the two constants, so the loader then gets no
        // placeholder or error drawable.
        int placeHolder = 0;
        if (item.getCommentatorRole() == ROLE_TEACHER) {
            placeHolder = R.drawable.studentres_common_img_teacher;
        } else if (item.getCommentatorRole() == ROLE_STUDENT) {
            placeHolder = R.drawable.studentres_common_img_student;
        }
        if (item.getFlagAnonymous() == 1) {
            helper.setText(R.id.tv_discuss_list_discuss_name, "匿名");
            helper.setText(R.id.tv_org_name, "");
            // A Boolean TRUE tag means this row already shows the anonymous avatar, so repeated
            // anonymous binds skip the load.
            if (!Boolean.TRUE.equals(helper.itemView.getTag())) {
                new BztImageLoader.Builder(mContext).useCircleCrop().disableCache().placeHolder(R.drawable.studentres_common_img_student).error(R.drawable.studentres_common_img_student).into((ImageView) helper.getView(R.id.iv_discuss_list_discuss_head)).build().load(R.drawable.studentres_common_img_student);
                helper.itemView.setTag(true);
            }
        } else {
            helper.setText(R.id.tv_discuss_list_discuss_name, spannableString != null ? spannableString : myUserName);
            helper.setText(R.id.tv_org_name, org);
            // Reloads unless the tag is the same avatar string, so a Boolean tag left by an
            // anonymous bind always forces a load.
            if (!(helper.itemView.getTag() instanceof String) || !TextUtils.equals((String) helper.itemView.getTag(), item.getCommentatorAvatarsImg())) {
                new BztImageLoader.Builder(mContext).useCircleCrop().disableCache().placeHolder(placeHolder).error(placeHolder).into((ImageView) helper.getView(R.id.iv_discuss_list_discuss_head)).build().load(HandleUrlUtils.getHeadUrl(mContext, item.getCommentatorAvatarsImg()));
                helper.itemView.setTag(item.getCommentatorAvatarsImg());
            }
        }
        // An empty comment is shown as fixed placeholder text instead of a blank line.
        helper.setText(R.id.tv_discuss_list_discuss_content, TextUtils.isEmpty(item.getComment()) ? "暂无评论内容" : item.getComment());
        helper.setText(R.id.tv_discuss_list_discuss_time, TextUtils.isEmpty(time) ? "" : time);
        // Registers iv_more so taps on it reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.iv_more);
    }

    /**
     * Empties the backing list in place and refreshes every row.
     */
    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }
}
