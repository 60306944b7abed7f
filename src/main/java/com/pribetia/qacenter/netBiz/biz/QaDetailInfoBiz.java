/*
 * Adapts the QaDetailService endpoints for one question: its detail and answer list, a single
 * answer, textbook chapters, saving and deleting questions, operateGood and cancelGood, saving,
 * updating and deleting replies, and adopt. Each method passes its arguments to a delegate created
 * in the constructor and adds the session for the stored server type as the last argument. The
 * result is an Observable that subscribes on the IO scheduler and emits on the Android main
 * thread. No state changes after construction, so the methods can be called in any order.
 */
package com.pribetia.qacenter.netBiz.biz;

import android.content.Context;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.qacenter.base.BaseBiz;
import com.pribetia.qacenter.entity.AnsReplayListEntity;
import com.pribetia.qacenter.entity.AnswerInfoEntity;
import com.pribetia.qacenter.entity.CommonResEntity;
import com.pribetia.qacenter.entity.DeleteReplyResEntity;
import com.pribetia.qacenter.entity.OperateGoodEntity;
import com.pribetia.qacenter.entity.QaDetailInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.ResTxtBookChapterEntity;
import com.pribetia.qacenter.netBiz.service.QaDetailService;
import com.pribetia.utils.SessionUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QaDetailInfoBiz extends BaseBiz implements QaDetailService {
    /**
     * Built by createService in the constructor and used by every request method.
     */
    private QaDetailService mQaDetailService;
    /**
     * Read on each call to look up the current session, not cached.
     */
    private CommonConstant.ServerType serverType;

    public QaDetailInfoBiz(Context context, String host, CommonConstant.ServerType serverType) {
        super(context, true, host);
        this.serverType = serverType;
        mQaDetailService = createService(QaDetailService.class);
    }

    @Override
    public Observable<QaDetailInfoEntity> getQaDetailInfo(String quesId, String extra) {
        // quesId is forwarded unchanged; an empty or null id is not checked here.
        return mQaDetailService.getQaDetailInfo(quesId,
                SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<AnsReplayListEntity> getAnsReplayList(String doubtCode, int orderType, String extra) {
        // orderType is passed as a raw int without mapping or range check.
        return mQaDetailService.getAnsReplayList(doubtCode, orderType,
                SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<AnswerInfoEntity> getAnswerInfo(String doubtCode, String doubtReplyCode, String extra) {
        // Needs both the question code and the reply code to identify one answer.
        return mQaDetailService.getAnswerInfo(doubtCode, doubtReplyCode,
                SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResTxtBookChapterEntity> getResTxtBookChapter(String subjectCode, String sectionCode, String gradeCode, String extra) {
        // Parameter order here is subject, section, grade, while saveQuestion takes section,
        // grade, subject. All are Strings, so a swap compiles silently.
        return mQaDetailService.getResTxtBookChapter(subjectCode, sectionCode, gradeCode,
                SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CommonResEntity> saveQuestion(int sourceType, String sectionCode, String gradeCode, String subjectCode, String chapterCodes, String content, String attachmentJson, String extra) {
        // chapterCodes and attachmentJson arrive already encoded as single strings; nothing here
        // joins or serializes them.
        return mQaDetailService.saveQuestion(sourceType, sectionCode, gradeCode, subjectCode, chapterCodes, content, attachmentJson,
                SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CommonResEntity> delAskQue(String quesId, String extra) {
        // Deletes by quesId, the same identifier getQaDetailInfo takes.
        return mQaDetailService.delAskQue(quesId,
                SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<OperateGoodEntity> operateGood(String doubtCode, String doubtReplyCode, String doubtReplyPcode, String extra) {
        // operateGood and cancelGood take identical arguments and return the same type; only the
        // service method called differs.
        return mQaDetailService.operateGood(doubtCode, doubtReplyCode, doubtReplyPcode,
                SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<OperateGoodEntity> cancelGood(String doubtCode, String doubtReplyCode, String doubtReplyPcode, String extra) {
        return mQaDetailService.cancelGood(doubtCode, doubtReplyCode, doubtReplyPcode,
                SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * attachmentJson comes last, after content; swapping these strings would still compile.
     */
    @Override
    public Observable<CommonResEntity> saveReply(String doubtCode, String doubtReplyCode, String content, String attachmentJson, String extra) {
        return mQaDetailService.saveReply(doubtCode, doubtReplyCode, content, attachmentJson,
                SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CommonResEntity> updateReply(String doubtCode, String replyId, String content, String attachmentJson, String extra) {
        // replyId takes the slot that saveReply uses for doubtReplyCode; content still comes
        // before attachmentJson.
        return mQaDetailService.updateReply(doubtCode, replyId, content, attachmentJson,
                SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * delReply and adopt share DeleteReplyResEntity as their result type.
     */
    @Override
    public Observable<DeleteReplyResEntity> delReply(String doubtCode, String replyId, String doubtReplyPcode, String userCode, String extra) {
        // userCode is the fourth argument, after the reply's parent code doubtReplyPcode.
        return mQaDetailService.delReply(doubtCode, replyId, doubtReplyPcode, userCode,
                SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public Observable<DeleteReplyResEntity> adopt(String quesId, String rpId, String replierCode, String branchCode, String extra) {
        // Identifies the question by quesId rather than doubtCode and passes the replier and
        // branch codes through unchanged.
        return mQaDetailService.adopt(quesId, rpId, replierCode, branchCode,
                SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
