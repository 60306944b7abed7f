/*
 * Builds one row view for each reply to a comment and appends the rows to a given LinearLayout.
 * For each reply it fills in the name, adding a colored "（我）" tag when the reply belongs to the
 * current user, then the avatar through BztImageLoader, the reply target or organization, the
 * content and the time. The inflater is created lazily from the first context and reused after
 * that.
 */
package com.pribetia.livecenter.common;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetia.livecenter.R;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.livecenter.bean.LivePlaybackDiscussListEntity;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.livecenter.utils.PreferencesUtils;

import java.util.List;

/**
 * 评论回复 工具类
 *
 */
public class LiveDiscussReplyHelper {
    /**
     * Created from the first call's context and reused by every later call on this instance.
     */
    private LayoutInflater inflater;

    /**
     * Each call only appends; existing children of discussItemReplyLayout are kept, so binding the
     * same layout twice shows the replies twice. parentCommentId decides which replies are shown
     * as direct replies.
     */
    public void generateReplyList(Context context, LinearLayout discussItemReplyLayout,
                                  List<LivePlaybackDiscussListEntity.PlaybackDiscussDetail> list, int parentCommentId) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        for (LivePlaybackDiscussListEntity.PlaybackDiscussDetail reply : list) {
            // Inflated with a null parent, so the row's own root layout params are dropped; the
            // addView call below supplies MATCH_PARENT for width and height.
            LinearLayout replyView = (LinearLayout) inflater.inflate(R.layout.live_item_discuss_list_reply, null);
            String userName = reply.getCommentatorName();
            if (TextUtils.isEmpty(userName)) {
                userName = "";
            }
            boolean showMy = false;
            if (!TextUtils.isEmpty(reply.getCommentatorCode())) {
                // The tag is added only when the reply's commentator code equals the user code
                // stored in preferences.
                if (reply.getCommentatorCode().equals(PreferencesUtils.getUserCode(context))) {
                    showMy = true;
                    userName += "（我）";
                }
            }
            SpannableString userNameStyle = null;
            if (!TextUtils.isEmpty(userName) && showMy) {
                // The tag is three characters long, hence myTagIndex + 3: for "ab（我）" the index is
                // 2 and the span covers 2 to 5, coloring only the tag.
                int myTagIndex = userName.indexOf("（我）");
                if (myTagIndex >= 0) {
                    userNameStyle = new SpannableString(userName);
                    userNameStyle.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.studentres_color_primary)),
                            myTagIndex, myTagIndex + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            String replyTime = DateUtils.getTimeText(reply.getCommentTime());
            // Role 10 picks the teacher drawable and role 20 the student one; any other role
            // leaves 0 for both placeholder and error.
            int defaultHead = 0;
            if (reply.getCommentatorRole() == 10) {
                defaultHead = R.drawable.studentres_common_img_teacher;
            } else if (reply.getCommentatorRole() == 20) {
                defaultHead = R.drawable.studentres_common_img_student;
            }
            TextView tv_discuss_reply_name = (TextView) replyView.findViewById(R.id.tv_discuss_list_reply_name);
            ImageView iv_discuss_reply_head = (ImageView) replyView.findViewById(R.id.iv_discuss_list_reply_head);
            TextView tv_reply_org_name = (TextView) replyView.findViewById(R.id.tv_org_name);
            TextView tv_discuss_reply_content = (TextView) replyView.findViewById(R.id.tv_discuss_list_reply_content);
            TextView tv_discuss_reply_time = (TextView) replyView.findViewById(R.id.tv_discuss_list_reply_time);
            ImageView iv_more = (ImageView) replyView.findViewById(R.id.iv_more);
            // The more icon is hidden on the user's own replies and on replies whose flagTip is 1.
            iv_more.setVisibility(showMy || reply.getFlagTip() == 1 ? View.GONE : View.VISIBLE);

            // Anonymous replies hide the real name and avatar: a fixed label and the student
            // drawable replace them, whatever the role.
            if (reply.getFlagAnonymous() == 1) {
                tv_discuss_reply_name.setText("匿名");
                BztImageLoader.Builder builder = new BztImageLoader.Builder(context)
                        .useCircleCrop()
                        .disableCache()
                        .placeHolder(R.drawable.studentres_common_img_student)
                        .error(R.drawable.studentres_common_img_student)
                        .into(iv_discuss_reply_head);
                BztImageLoader imageLoader = builder.build();
                imageLoader.load(R.drawable.studentres_common_img_student);
            } else {
                tv_discuss_reply_name.setText(userNameStyle != null ? userNameStyle : userName);
                BztImageLoader.Builder builder = new BztImageLoader.Builder(context)
                        .useCircleCrop()
                        .disableCache()
                        .placeHolder(defaultHead)
                        .error(defaultHead)
                        .into(iv_discuss_reply_head);
                BztImageLoader imageLoader = builder.build();
                String headUrl = HandleUrlUtils.getHeadUrl(context, reply.getCommentatorAvatarsImg());
                imageLoader.load(headUrl);
            }

            // A reply aimed at another reply, not at the parent comment, names the replied user; a
            // direct reply shows the commentator's organization instead.
            if (reply.getRepliedCommentId() != parentCommentId) {
                tv_reply_org_name.setText("回复  " + reply.getRepliedUserName());
            } else {
                tv_reply_org_name.setText("|  " + reply.getCommentatorOrgName());
            }
            // Empty content shows placeholder text, and an empty time is shown as blank.
            tv_discuss_reply_content.setText(TextUtils.isEmpty(reply.getComment()) ? "暂无评论内容" : reply.getComment());
            if (TextUtils.isEmpty(replyTime)) {
                replyTime = "";
            }
            tv_discuss_reply_time.setText(replyTime);
            //添加到计论内容区域
            discussItemReplyLayout.addView(replyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

}
