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

/**
 * Wraps the question-detail service. Every call replaces the caller's extra with the session for
 * the serverType given at construction.
 */
public class QaDetailInfoBiz extends BaseBiz implements QaDetailService {
    private QaDetailService mQaDetailService;
    private CommonConstant.ServerType serverType;

    /**
     * The session is not captured here; it is read on every request, so a session stored later is
     * still sent.
     */
    public QaDetailInfoBiz(Context context, String host, CommonConstant.ServerType serverType) {
        super(context, true, host);
        this.serverType = serverType;
        mQaDetailService = createService(QaDetailService.class);
    }

    @Override
    public Observable<QaDetailInfoEntity> getQaDetailInfo(String quesId, String extra) {
        // Request on the io scheduler, result on the Android main thread. The subscriber may
        // update views, but must not block.
        return mQaDetailService.getQaDetailInfo(quesId,
                SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<AnsReplayListEntity> getAnsReplayList(String ansId, int pageNum, String extra) {
        return mQaDetailService.getAnsReplayList(ansId, pageNum,
                SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<AnswerInfoEntity> getAnswerInfo(String ansId, String userId, String extra) {
        return mQaDetailService.getAnswerInfo(ansId, userId,
                SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All three ids are forwarded as given, with no local checks for null or empty values.
     */
    @Override
    public Observable<ResTxtBookChapterEntity> getResTxtBookChapter(String fbBookId, String chapId, String headId, String extra) {
        return mQaDetailService.getResTxtBookChapter(fbBookId, chapId, headId,
                SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CommonResEntity> saveQuestion(int chapId, String description, String imgEnv, String knowledgeIds, String subjectId, String title, String Id, String extra) {
        return mQaDetailService.saveQuestion(chapId, description, imgEnv, knowledgeIds, subjectId, title, Id,
                SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CommonResEntity> delAskQue(String quesId, String extra) {
        return mQaDetailService.delAskQue(quesId,
                SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * operateGood and cancelGood take the same ids and return the same entity type. Only the
     * service method chosen differs.
     */
    @Override
    public Observable<OperateGoodEntity> operateGood(String ansId, String memId, String typeId, String extra) {
        return mQaDetailService.operateGood(ansId, memId, typeId,
                SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<OperateGoodEntity> cancelGood(String ansId, String memId, String typeId, String extra) {
        return mQaDetailService.cancelGood(ansId, memId, typeId,
                SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * fbReplyId comes last, after ansId; swapping these strings would still compile.
     */
    @Override
    public Observable<CommonResEntity> saveReply(String commentContent, String memId, String ansId, String fbReplyId, String extra) {
        return mQaDetailService.saveReply(commentContent, memId, ansId, fbReplyId,
                SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CommonResEntity> updateReply(String ansId, String replyId, String userId, String value, String extra) {
        return mQaDetailService.updateReply(ansId, replyId, userId, value,
                SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * delReply and adopt share DeleteReplyResEntity as their result type, even though adopt takes
     * a quesId.
     */
    @Override
    public Observable<DeleteReplyResEntity> delReply(String ansId, String replyId, String userId, String value, String extra) {
        return mQaDetailService.delReply(ansId, replyId, userId, value,
                SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public Observable<DeleteReplyResEntity> adopt(String quesId, String rpId, String userId, String value, String extra) {
        return mQaDetailService.adopt(quesId, rpId, userId, value,
                SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
