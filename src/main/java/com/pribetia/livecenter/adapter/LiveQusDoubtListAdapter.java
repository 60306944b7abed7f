/*
 * Binds two kinds of row into the same LiveQuestionView layout: live doubts (questions) and their
 * answers. convert dispatches on the item's runtime type to initLiveQus or initLiveQAList. Each
 * fills a QuestionViewConfig with text, author, time, media and flags, then attaches a
 * LiveQuestionViewVM. That view model is told whether serverType is CITY and is keyed by the doubt
 * code. An item of neither type leaves the row as it was.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.pribetia.askquestions.entity.bean.LiveDoubtListEntity;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveQAAnswerEntity;
import com.pribetia.livecenter.utils.PreferencesUtils;
import com.pribetia.livecenter.viewmodel.LiveQuestionViewVM;
import com.pribetia.widgets.LiveQuestionView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LiveQusDoubtListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public static final int QA_TYPE_LIVE_DOUBT = 0;
    public static final int QA_TYPE_TEACHER_ASK = 5;
    public static final int QA_STATUS_COMMON = 0;
    public static final int QA_STATUS_VERIFY = 10;
    public static final int QA_STATUS_RETURN = 5;

    /**
     * These are attachment type codes. Only the first attachment's type is compared with them, to
     * decide which media a row shows.
     */
    public static final int VIDEO = 10;
    public static final int AUDIO = 12;
    public static final int IMAGE = 70;

    private final int STUDENT_ROLE = 0;
    private final int TEACHER_ROLE = 1;
    public static final int FLAG_SOLVE_YES = 1;
    public static final int FLAG_SOLVE_NO = 0;
    public static final int FLAG_BEST_YES = 1;
    public static final int FLAG_BEST_NO = 0;
    public static final int SOLVE_STATUS = 200;

    private CommonConstant.ServerType serverType;

    public LiveQusDoubtListAdapter(@Nullable List<T> data, CommonConstant.ServerType serverType) {
        super(data);
        // The layout goes into the inherited field because the super constructor used takes only
        // the data.
        mLayoutResId = R.layout.live_item_doubt_list;
        this.serverType = serverType;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // The view is fetched before the null check and may itself be null. Each init method
        // checks it before use.
        LiveQuestionView view = helper.getView(R.id.live_view_live_doubt_list);
        if (item == null)
            return;

        // These are two independent type checks. A recycled row bound with an item that matches
        // neither keeps its previous content.
        if (item instanceof LiveDoubtListEntity.DataBean) {
            initLiveQus((LiveDoubtListEntity.DataBean) item, view);
        }
        if (item instanceof LiveQAAnswerEntity.DataBean) {
            initLiveQAList((LiveQAAnswerEntity.DataBean) item, view);
        }
    }

    private void initLiveQus(LiveDoubtListEntity.DataBean item, LiveQuestionView view) {
        LiveQuestionView.QuestionViewConfig questionConfig = new LiveQuestionView.QuestionViewConfig();
        // Gives text such as "3条回答" for an answer number of 3.
        questionConfig.setAnswerCount(String.format(Locale.CHINA, "%s条回答", item.getAnswerNum()));
        questionConfig.setTextContent(item.getContent());
        questionConfig.setName(item.getUserName());
        // Organisation and grade are joined by a space. Since %s prints null as "null", a missing
        // grade shows up as that text here.
        questionConfig.setUserOrg(String.format(Locale.CHINA, "%s %s", item.getOrgName(),item.getGradeName()));
        // The submit time is parsed with TimeUtils' default pattern and reformatted as month-day
        // hour:minute for display.
        questionConfig.setTime(TimeUtils.millis2String(TimeUtils.string2Millis(item.getSubmitTime()),
                new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)));
        questionConfig.setAvatar(item.getAvatarsImg() == null ? "" : item.getAvatarsImg().toString());
        questionConfig.setViewType(LiveQuestionView.ViewType.QUESTION);
        questionConfig.setServerType(serverType);

        // Only the first attachment's type picks the media kind. If it is IMAGE, the object id of
        // every attachment in the list is collected, whatever that attachment's own type.
        if (item.getLiveCourseDoubtAttachmentVos() != null && item.getLiveCourseDoubtAttachmentVos().size() != 0) {
            List<LiveDoubtListEntity.DataBean.LiveCourseDoubtAttachmentVosBean> qaAttachmentVosList = item.getLiveCourseDoubtAttachmentVos();
            if (qaAttachmentVosList.get(0).getAttachmentType() == VIDEO) {
                // The video flag is set even when the low-quality path is null, in which case no
                // video path is set.
                questionConfig.setHasVideo(true);
                if (qaAttachmentVosList.get(0).getLowPath() != null) {
                    questionConfig.setVideoPath(qaAttachmentVosList.get(0).getLowPath());
                    questionConfig.setHasVideo(true);
                }
            }
            if (qaAttachmentVosList.get(0).getAttachmentType() == AUDIO) {
                questionConfig.setAudioPath(qaAttachmentVosList.get(0).getAudioPath());
                questionConfig.setMediaDurationMS(qaAttachmentVosList.get(0).getMediaDurationMS());
                questionConfig.setHasAudio(true);
            }
            if (qaAttachmentVosList.get(0).getAttachmentType() == IMAGE) {
                List<String> images = new ArrayList<>();
                for (LiveDoubtListEntity.DataBean.LiveCourseDoubtAttachmentVosBean mImgList : qaAttachmentVosList) {
                    images.add(mImgList.getObjectId());
                }
                questionConfig.setImgList(images);
            }
        }
        questionConfig.setBranchCode(item.getBranchCode());
        // A solved status of exactly 1 marks the question as resolved; any other value does not.
        questionConfig.setResolved(item.getSolvedStatus() == 1);
        if (view != null) {
            LiveQuestionViewVM viewVM;
            // Question rows pass an empty reply code and no answer item to the view model.
            viewVM = new LiveQuestionViewVM(mContext, serverType == CommonConstant.ServerType.CITY, item.getDoubtCode(), "", null);
            view.setQuestionViewVM(viewVM);
            view.initContent(questionConfig);
        }
    }

    /**
     * 回答列表
     *
     * @param item
     * @param view
     */
    private void initLiveQAList(LiveQAAnswerEntity.DataBean item, LiveQuestionView view) {
        LiveQuestionView.QuestionViewConfig answerConfig = new LiveQuestionView.QuestionViewConfig();
        answerConfig.setTextContent(item.getContent());
        answerConfig.setName(item.getReplierName());
        // A null grade is replaced by an empty string here, so the organisation text then ends
        // with a single space.
        answerConfig.setUserOrg(String.format(Locale.CHINA, "%s %s", item.getReplierOrgName(),item.getGradeName() == null ? "" :item.getGradeName()));
        answerConfig.setTime(TimeUtils.millis2String(TimeUtils.string2Millis(item.getSubmitTime()),
                new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)));
        answerConfig.setAvatar(item.getReplierAvatarsImg() == null ? "" : item.getReplierAvatarsImg().toString());

        if (item.getDoubtAttachmentVos() != null && item.getDoubtAttachmentVos().size() != 0) {
            List<LiveQAAnswerEntity.DataBean.DoubtAttachmentVosBean> attachmentVosList = item.getDoubtAttachmentVos();
            if (attachmentVosList.get(0).getAttachmentType() == VIDEO) {
                answerConfig.setHasVideo(true);
                if (attachmentVosList.get(0).getLowPath() != null) {
                    answerConfig.setVideoPath(attachmentVosList.get(0).getLowPath());
                    answerConfig.setHasVideo(true);
                }
            }
            if (attachmentVosList.get(0).getAttachmentType() == AUDIO) {
                answerConfig.setAudioPath(attachmentVosList.get(0).getAudioPath());
                answerConfig.setMediaDurationMS(attachmentVosList.get(0).getMediaDurationMS());
                answerConfig.setHasAudio(true);
            }
            if (attachmentVosList.get(0).getAttachmentType() == IMAGE) {
                List<String> images = new ArrayList<>();
                for (LiveQAAnswerEntity.DataBean.DoubtAttachmentVosBean mImgList : attachmentVosList) {
                    images.add(mImgList.getObjectId());
                }
                answerConfig.setImgList(images);
            }
        }
        answerConfig.setServerType(serverType);
        answerConfig.setBranchCode(item.getBranchCode());
        answerConfig.setViewType(LiveQuestionView.ViewType.ANSWER);
        answerConfig.setFlagAdopt(item.getFlagAdopt());
        answerConfig.setUserCode(item.getReplierCode());
        // As for questions, only a value of 1 counts as resolved.
        answerConfig.setResolved(item.getSolvedStatue() == 1);
        answerConfig.setqAUserCode(item.getQaUserCode());
        if (!TextUtils.isEmpty(item.getReplierCode()) && item.getReplierCode().equals(PreferencesUtils.getUserCode(mContext))) {
            answerConfig.setUserMyself("（我）");
        }
        // A replier role of 10 shows the teacher style; every other role shows the student style.
        answerConfig.setUsertype(item.getReplierRole() == 10 ? LiveQuestionView.UserType.TEACHER : LiveQuestionView.UserType.STUDENT);
        if (view != null) {
            LiveQuestionViewVM viewVM;
            // Answer rows give the view model the reply code and the answer item itself, besides
            // the doubt code.
            viewVM = new LiveQuestionViewVM(mContext, serverType == CommonConstant.ServerType.CITY, item.getDoubtCode(), item.getDoubtReplyCode(), item);
            view.setQuestionViewVM(viewVM);
            view.initContent(answerConfig);
        }
    }

}
