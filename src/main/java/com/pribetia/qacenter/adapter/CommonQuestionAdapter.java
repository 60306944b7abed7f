/*
 * Binds one shared row layout holding a QuestionView for three kinds of question-and-answer
 * entities. convert checks the item's runtime class and sends it to initQuestion, initAnswerList
 * or initCommentList. Each of these builds a fresh QuestionView.QuestionViewConfig from the
 * entity, gives the view a new AnswerQuestionViewVM built from the entity's codes, then calls
 * initContent with the config. Attachments of questions and answers are split into an image list
 * plus video and audio fields, the last two through the static setVideoAndAudioInfo. The user code
 * stored in preferences is used to mark rows written by the current user.
 */
package com.pribetia.qacenter.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pribetia.basecomponent.utils.BaseInfoUtil;
import com.pribetia.qacenter.R;
import com.pribetia.qacenter.common.QAConstants;
import com.pribetia.qacenter.common.util.QAAttachmentTransformUtil;
import com.pribetia.qacenter.entity.AnsReplayListEntity;
import com.pribetia.qacenter.entity.AnswerInfoEntity;
import com.pribetia.qacenter.entity.CommonQaListEntity;
import com.pribetia.qacenter.view.widgets.QuestionView;
import com.pribetia.qacenter.viewmodel.impl.AnswerQuestionViewVM;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.utils.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用问答界面
 */
public class CommonQuestionAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CommonQuestionAdapter(@Nullable List<T> data) {
        super(data);
        // The layout id is set directly on the base adapter's field instead of being passed to the
        // constructor.
        mLayoutResId = R.layout.qa_item_question;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // Null items return before the view is even looked up, so the row keeps whatever it showed
        // before.
        if (item == null) {
            return;
        }
        QuestionView questionView = helper.getView(R.id.question_view);
        // Items of any other class are ignored, so T only works with these three entity types.
        if (item instanceof CommonQaListEntity.DataBean) {
            initQuestion((CommonQaListEntity.DataBean) item, questionView);

        } else if (item instanceof AnsReplayListEntity.DataBean) {
            initAnswerList((AnsReplayListEntity.DataBean) item, questionView);

        } else if (item instanceof AnswerInfoEntity.DataBean) {
            initCommentList((AnswerInfoEntity.DataBean) item, questionView);
        }
    }

    /**
     * 初始化问题评论列表的viewItem
     *
     * @param item
     * @param questionView
     */
    private void initCommentList(AnswerInfoEntity.DataBean item, QuestionView questionView) {
        QuestionView.QuestionViewConfig cfg = new QuestionView.QuestionViewConfig();
        cfg.setAvatar(item.getReplierAvatarsImg());
        cfg.setName(item.getReplierName());
        // Role 20 is handled as a student and 10 as a teacher; for any other role the org line is
        // left unset.
        if (item.getReplierRole() == 20) {
            /*学生*/
            String gradeName = BaseInfoUtil.getGradeName(item.getGradeCode());
            if (TextUtils.isEmpty(gradeName)) {
                gradeName = "";
            } else {
                gradeName = "· " + gradeName;
            }
            // For org "X" and grade "Y" this gives "X  · Y"; with no grade name it gives "X  ",
            // keeping the two spaces.
            cfg.setUserOrg(String.format(Locale.CHINA, "%s  %s", item.getReplierOrgName(), gradeName));

        } else if (item.getReplierRole() == 10) {
            /*老师*/
            cfg.setUserOrg(item.getReplierOrgName());
        }
        /*用户是否是自己*/
        if (!TextUtils.isEmpty(item.getReplierCode()) && item.getReplierCode().equals(PreferencesUtils.getUserCode(mContext))) {
            /*如果用户code跟自己相等就拼接 （我）*/
            cfg.setUserMyself(" (我) ");
        }
        cfg.setViewType(QuestionView.ViewType.COMMENT);
        // Every role other than 20 is shown as TEACHER, including roles the org branch above
        // skipped.
        cfg.setUsertype(item.getReplierRole() == 20 ? QuestionView.UserType.STUDENT : QuestionView.UserType.TEACHER);
        cfg.setSubjectCode(item.getSubjectCode());
        cfg.setTextContent(item.getContent());
        // If parsing the submit time fails, time stays null and the config receives a null time.
        String time = null;
        try {
            time = DateUtils.getMonthDayHourMinutes(item.getSubmitTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cfg.setTime(time);
        cfg.setGoodCount(item.getGoodCount());
        cfg.setFlagSelfGood(item.getFlagSelfGood());
        cfg.setUserCode(item.getReplierCode());

        if (questionView != null) {
            // Comment rows pass null for the question asker's code, unlike answer rows, which pass
            // getDoubtUserCode().
            questionView.setQuestionViewVM(new AnswerQuestionViewVM(mContext, item.getDoubtCode(), item.getDoubtReplyCode(), item.getDoubtReplyPcode(), null, item.getReplierCode(), item.getBranchCode()));
            questionView.initContent(cfg);
        }
    }

    /**
     * 初始化问题回复列表的viewItem
     *
     * @param item
     * @param questionView
     */
    private void initAnswerList(AnsReplayListEntity.DataBean item, QuestionView questionView) {
        QuestionView.QuestionViewConfig cfg = new QuestionView.QuestionViewConfig();
        cfg.setAvatar(item.getReplierAvatarsImg());
        cfg.setName(item.getReplierName());
        if (item.getReplierRole() == 20) {
            /*学生*/
            String gradeName = BaseInfoUtil.getGradeName(item.getGradeCode());
            if (TextUtils.isEmpty(gradeName)) {
                gradeName = "";
            } else {
                gradeName = "· " + gradeName;
            }
            cfg.setUserOrg(String.format(Locale.CHINA, "%s  %s", item.getReplierOrgName(), gradeName));

        } else if (item.getReplierRole() == 10) {
            /*老师*/
            cfg.setUserOrg(item.getReplierOrgName());
        }
        /*用户是否是自己*/
        if (!TextUtils.isEmpty(item.getReplierCode()) && item.getReplierCode().equals(PreferencesUtils.getUserCode(mContext))) {
            /*如果用户code跟自己相等就拼接 （我）*/
            cfg.setUserMyself(" (我) ");
        }

        cfg.setViewType(QuestionView.ViewType.ANSWER);
        cfg.setUsertype(item.getReplierRole() == 20 ? QuestionView.UserType.STUDENT : QuestionView.UserType.TEACHER);
        cfg.setSubjectCode(item.getSubjectCode());
        cfg.setTextContent(item.getContent());
        // Only solved status 50 counts as resolved; every other value gives false.
        cfg.setResolved(item.getSolvedStatus() == 50);
        String time = null;
        try {
            time = DateUtils.getMonthDayHourMinutes(item.getSubmitTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cfg.setTime(time);
        // The count is the size of the nested reply list, e.g. three replies give "3条评论", and a
        // null list gives "0条评论".
        cfg.setAnswerCount(String.format(Locale.CHINA, "%d条评论", item.getGoOnReplyVos() != null ? item.getGoOnReplyVos().size() : 0));
        cfg.setGoodCount(item.getGoodCount());
        cfg.setFlagSelfGood(item.getFlagSelfGood());
        cfg.setFlagAdopt(item.getFlagAdopt());
        cfg.setUserCode(item.getReplierCode());

        /*回复中带有的图片、视频、音频*/
        cfg.setImgList(QAAttachmentTransformUtil.getImageList(item.getAttachments()));
        // Video and audio fields are filled by the shared helper, while the cover path is read
        // separately just after.
        setVideoAndAudioInfo(QAAttachmentTransformUtil.getVideoPath(item.getAttachments()), QAAttachmentTransformUtil.getAudioPath(item.getAttachments()), cfg);
        cfg.setCoverPath(QAAttachmentTransformUtil.getVideoCoverPath(item.getAttachments()));

        if (questionView != null) {
            questionView.setQuestionViewVM(new AnswerQuestionViewVM(mContext, item.getDoubtCode(), item.getDoubtReplyCode(), item.getDoubtReplyPcode(), item.getDoubtUserCode(), item.getReplierCode(), item.getBranchCode()));
            questionView.initContent(cfg);
        }
    }

    /**
     * 初始化问题列表的viewItem
     *
     * @param item
     * @param questionView
     */
    private void initQuestion(CommonQaListEntity.DataBean item, QuestionView questionView) {
        QuestionView.QuestionViewConfig cfg = new QuestionView.QuestionViewConfig();
        cfg.setAvatar(item.getAvatarsImg());
        cfg.setName(item.getUserName());
        /*特殊处理下 某些界面不显示问题详情*/
        if (item.getQuestionType() == QAConstants.QuestionType.CLASS) {
            cfg.setUserOrg(null);

        } else if (item.getQuestionType() == QAConstants.QuestionType.MY_QUESTION) {
            // If the submit time cannot be parsed, setUserOrg is never called, so the org line
            // keeps the config's default.
            try {
                cfg.setUserOrg(String.format("提问于：%s", DateUtils.getMonthDayHourMinutes(item.getSubmitTime())));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            // Every question type other than CLASS and MY_QUESTION shows the org name and grade
            // name joined by " · ".
            cfg.setUserOrg(String.format(Locale.CHINA, "%s · %s", item.getOrgName(), BaseInfoUtil.getGradeName(item.getGradeCode())));
        }

        cfg.setViewType(QuestionView.ViewType.QUESTION);
        cfg.setSubjectCode(item.getSubjectCode());
        /*是否回答过*/
        cfg.setHasAnswered(item.getFlagSelfAnswer() == 1);
        /*已解决状态*/
        cfg.setResolved(item.getSolvedStatus() == 50);
        /*提问内容*/
        cfg.setTextContent(item.getContent());
        /*提问时间  这里需要判断当前是否显示最近回答时间  */
        String submitTime = null;
        try {
            // With isShowCommentTime() true the latest comment time is formatted instead of the
            // submit time, and only that case gets a prefix.
            submitTime = DateUtils.getMonthDayHourMinutes(item.isShowCommentTime() ? item.getCommentTime() : item.getSubmitTime());
            // The prefix is added only to a non-blank result, so a formatted time t becomes
            // "最近回答：t", while a blank one stays as it is.
            if (item.isShowCommentTime() && !TextUtils.isEmpty(submitTime) && !TextUtils.isEmpty(submitTime.trim())) {
                submitTime = "最近回答：" + submitTime;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cfg.setTime(submitTime);
        /*精华*/
        if (item.getQuestionType() != QAConstants.QuestionType.PERFECT) {
            /*精华界面不显示精华标签*/
            cfg.setFlagPerfect(item.getFlagPerfect());
        }
        // getReplyCount() fills %d directly, e.g. 5 gives "5条回答"; unlike comments, no list size is
        // counted here.
        cfg.setAnswerCount(String.format(Locale.CHINA, "%d条回答", item.getReplyCount()));
        /*回复中带有的图片、视频、音频*/
        cfg.setImgList(QAAttachmentTransformUtil.getImageList(item.getAttachments()));
        setVideoAndAudioInfo(QAAttachmentTransformUtil.getVideoPath(item.getAttachments()), QAAttachmentTransformUtil.getAudioPath(item.getAttachments()), cfg);
        cfg.setCoverPath(QAAttachmentTransformUtil.getVideoCoverPath(item.getAttachments()));

        if (questionView != null) {
            // Question rows pass only the question code and branch code, so the reply, parent,
            // asker and replier codes are all null.
            questionView.setQuestionViewVM(new AnswerQuestionViewVM(mContext, item.getDoubtCode(), null, null, null, null, item.getBranchCode()));
            questionView.initContent(cfg);
        }
    }

    /**
     * 如果视频和音频的json包含这些key就给cfg中的对应字段set值
     *
     * @param videoJSON
     * @param audioJSON
     * @param cfg
     */
    public static void setVideoAndAudioInfo(JSONObject videoJSON, JSONObject audioJSON, QuestionView.QuestionViewConfig cfg) {

        try {
            // Each key is guarded by has(), so a missing key leaves that config field unchanged; a
            // value of the wrong type throws and skips every key after it.
            if (videoJSON != null && videoJSON.has("hasVideo")) {
                cfg.setHasVideo(videoJSON.getBoolean("hasVideo"));
            }
            if (videoJSON != null && videoJSON.has("videoPath")) {
                cfg.setVideoPath(videoJSON.getString("videoPath"));
            }
            if (videoJSON != null && videoJSON.has("mediaDurationMS")) {
                cfg.setMediaDurationMS(videoJSON.getInt("mediaDurationMS"));
            }

            if (audioJSON != null && audioJSON.has("hasAudio")) {
                cfg.setHasAudio(audioJSON.getBoolean("hasAudio"));
            }
            if (audioJSON != null && audioJSON.has("audioPath")) {
                cfg.setAudioPath(audioJSON.getString("audioPath"));
            }
            if (audioJSON != null && audioJSON.has("mediaDurationMS")) {
                // Both objects write the same duration field, and audio is applied last, so when
                // both carry mediaDurationMS the audio value wins.
                cfg.setMediaDurationMS(audioJSON.getInt("mediaDurationMS"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
