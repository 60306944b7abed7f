/*
 * Wraps the question-and-answer endpoints of a Retrofit service. These cover question lists,
 * search and detail, answers and follow-ups, likes, closing, deleting, returning, solving and
 * best-answer marks, attachment saves, in-site messages, teacher class lists, lookup lists and
 * question saves. Every method reads the session for Constants.defaultServerType at the moment it
 * is called and appends it as the last argument to one service call. It returns that call's
 * Observable, with work on the IO scheduler and delivery on the Android main thread. Apart from
 * the stored Context and the service proxy the class keeps no state, so its methods can be called
 * in any order.
 */
package com.pribetia.askquestions.entity.biz;

import android.content.Context;

import com.pribetia.askquestions.common.Constants;
import com.pribetia.askquestions.common.network.BaseBiz;
import com.pribetia.askquestions.entity.bean.ClassEntity;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.askquestions.entity.bean.OrgGradeListEntity;
import com.pribetia.askquestions.entity.bean.OrgSubjectCodeListEntity;
import com.pribetia.askquestions.entity.bean.QAAnswerEntity;
import com.pribetia.askquestions.entity.bean.QACommentEntity;
import com.pribetia.askquestions.entity.bean.QADetailEntity;
import com.pribetia.askquestions.entity.bean.QAEntity;
import com.pribetia.askquestions.entity.bean.QAMsgEntity;
import com.pribetia.livecenter.bean.QAUpdateEntity;
import com.pribetia.studentmobile.bean.retrofit.ResTxtBookChapterEntity;
import com.pribetia.askquestions.entity.bean.SectionListEntity;
import com.pribetia.askquestions.entity.service.QAService;
import com.pribetia.utils.SessionUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * QABiz
 */

public class QABiz extends BaseBiz {
    private Context context;
    /**
     * Shared proxy created once in the constructor; every method goes through it.
     */
    private QAService service;

    public QABiz(Context context) {
        // The superclass call must come first: it supplies the retrofit instance and the mContext
        // that the session lookups below read.
        super(context,true);
        this.context = context;
        service = retrofit.create(QAService.class);
    }


    //科目列表
    public Observable<OrgSubjectCodeListEntity> getSubjectList() {
        // Takes no filters; the only request data is the session string.
        return
                service.getSubjectList(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
    //获取章节目录
    public Observable<ResTxtBookChapterEntity> getResTxtBookChapter(String sectionCode,String gradeCode,String subjectCode) {
        // All three codes are Strings passed by position, so swapping sectionCode and gradeCode
        // still compiles but requests different chapters.
        return
                service.getResTxtBookChapter(sectionCode, gradeCode, subjectCode, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
    //我的提问列表
    public Observable<QAEntity> getMyQuesList(String sectionCode, String gradeCode, String subjectCode, String chapterCode, String keyword, String flagSolve, int orderType, String sourceType, int pageIndex, int pageSize) {

        // The argument order changes here: sourceType is the 8th parameter of this method but is
        // sent after pageIndex and pageSize. Keep the two in step when editing.
        return
                service.getMyQuesList(sectionCode, gradeCode, subjectCode, chapterCode, keyword, flagSolve, orderType, pageIndex, pageSize, sourceType,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
    //班级的提问列表
    public Observable<QAEntity> getClassQuesList(String classCode, String subjectCode, String chapterCode, String keyword, String flagSolve, Integer orderType, int pageIndex, int pageSize,String sourceType) {

        // orderType is a boxed Integer, unlike the int orderType in the other list methods, and is
        // unboxed for the service's int orderType.
        return
                service.getClassQuesList(classCode, subjectCode, chapterCode, keyword, flagSolve, orderType, pageIndex, pageSize,sourceType,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
    //精选问答列表
    public Observable<QAEntity> getBestList(String sectionCode, String gradeCode, String subjectCode, String chapterCode, String keyword, String flagSolve, int orderType, int pageIndex, int pageSize, String sourceType) {

        // Same parameters as getMyQuesList, with sourceType already last in both orders.
        return
                service.getBestList(sectionCode, gradeCode, subjectCode, chapterCode, keyword, flagSolve, orderType, pageIndex, pageSize, sourceType,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
    //问答详情
    public Observable<QADetailEntity> getDetail(int id) {
        // Forwards to the service's getQADetail; the id is the question's int id.
        return
                service.getQADetail(id, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    //问答答案列表
    public Observable<QAAnswerEntity> getQAAnswerList(int questionId, int orderType, int pageIndex, int pageSize) {
        // Four ints are passed by position; for example, getQAAnswerList(42, 1, 2, 20) sends
        // questionId 42, orderType 1, pageIndex 2 and pageSize 20, and the compiler does not catch
        // a swap between them.
        return
                service.getQAAnswerList(questionId, orderType, pageIndex, pageSize,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    //问答点赞
    public Observable<CommonEntity> qaLike(int id) {
        // No like state is kept here; the caller chooses between qaLike and qaCancelLike from what
        // it already shows.
        return
                service.qaLike(id, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }


    //问答取消点赞
    public Observable<CommonEntity> qaCancelLike(int id) {
        // Mirror of qaLike for the same id, sent to a separate endpoint.
        return
                service.qaCancelLike(id, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }


    //关闭问答（老师）
    public Observable<CommonEntity> qaClose(int id) {
        // Close, delete and return each send only the question id and the session, and return the
        // generic CommonEntity result.
        return
                service.qaClose(id, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
    //删除问答
    public Observable<CommonEntity> qaDelete(int id) {
        // Deletes by question id; deleting a single answer goes through qaDeleteAnswer instead.
        return
                service.qaDelete(id, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
    //教师退回问答
    public Observable<CommonEntity> qaReturn(int id) {
        // Any outcome detail is in the returned CommonEntity body, as with qaClose and qaDelete.
        return
                service.qaReturn(id, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }



    //问题解决
    public Observable<CommonEntity> qaSolve(int id,int answerId) {
        // answerId is sent along with the id unchanged.
        return
                service.qaSolve(id,answerId, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
    //设置最佳
    public Observable<CommonEntity> qaSetBest(int id) {
        // Set best and cancel best form a pair like the like calls; nothing here stops both being
        // sent for the same id.
        return
                service.qaSetBest(id, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    //取消最佳
    public Observable<CommonEntity> qaCancelSetBest(int id) {
        return
                service.qaCancelSetBest(id, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }


    //问题详情接口
    public Observable<QACommentEntity> qaGetCommentDetail(int id) {
        // Despite the detail-style name it yields a QACommentEntity, not the QADetailEntity of
        // getDetail.
        return
                service.qaGetCommentDetail(id, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    //保存追问
    public Observable<CommonEntity> qaSaveAnswer(int questionId, Integer parentId, String content, String attachmentIds, int flagAnonymous) {
        // parentId is a boxed Integer, so null can be passed and is forwarded as is, while
        // questionId and flagAnonymous are plain ints.
        return
                service.qaSaveAnswer(questionId, parentId, content, attachmentIds, flagAnonymous,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
    //修改保存追问
    public Observable<CommonEntity> qaUpdateAnswer(Integer answerId,String content, String attachmentIds, int flagAnonymous) {
        // Here answerId is the boxed Integer, so the method accepts null and forwards it without a
        // check.
        return
                service.qaUpdateAnswer(answerId,content, attachmentIds, flagAnonymous,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }


    //问答 视频上传地址保存
    public Observable<QAUpdateEntity> qaUpdateVideo(String attachmentName, String objectId, String suffix, long videoSize) {
        // Sends name, object id, suffix and size only; no URL, cover path or duration, unlike
        // qaLiveUpdateVideo below.
        return
                service.qaUpdateVideo(attachmentName, objectId, suffix, videoSize,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
    //问答 音频上传地址保存
    public Observable<QAUpdateEntity> qaUpdateAudio(String attachmentName, String objectId, String suffix, long audioSize) {
        // Same four fields as qaUpdateVideo, with the size given as audioSize.
        return
                service.qaUpdateAudio(attachmentName, objectId, suffix, audioSize,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }


    //问答 图片上传地址保存
    public Observable<QAUpdateEntity> qaUpdatePicture(String attachmentName, String objectId, String suffix, long pictureSize, String picturePath) {
        // Only the picture variant also sends a picture path.
        return
                service.qaUpdatePicture(attachmentName, objectId, suffix, pictureSize, picturePath,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    //我的回答（教师）删除
    public Observable<CommonEntity> qaDeleteAnswer(int id) {
        // Takes an answer id, whereas qaDelete takes a question id.
        return
                service.qaDeleteAnswer(id, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    //站内信
    public Observable<QAMsgEntity> qaGetMsgList(int pageNo, int pageSize) {
        // Paging uses pageNo here, as in qaGetMyAnswerList and getSearchList; both values are
        // forwarded unchanged, so their numbering base is whatever the server expects.
        return
                service.qaGetMsgList(pageNo, pageSize,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
    //教师回答列表
    public Observable<QAEntity> qaGetMyAnswerList(int pageNo, int pageSize) {
        // Emits QAEntity, the same type as the question lists.
        return
                service.qaGetMyAnswerList(pageNo, pageSize,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }


    //问答标记已读
    public Observable<CommonEntity> updateFlagRead(String doubtId) {
        // The question is identified by doubtId as a String, not as a numeric id.
        return
                service.updateFlagRead(doubtId,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    //教师课程班级列表
    public Observable<ClassEntity> getTeacherClassList(String studyYearTermCode, String subjectCode) {
        // Calls the service method qaTeacheringClassList and forwards subjectCode unchanged.
        return
                service.qaTeacheringClassList(studyYearTermCode, subjectCode,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
  //学段接口
    public Observable<SectionListEntity> getSectionList() {
        // Observable counterpart of MyQuestionAnswerBiz.getSectionList, which reports through a
        // listener instead; here the isSuccess check is left to the subscriber.
        return
                service.getSectionList(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    //查询年级列表
    public Observable<OrgGradeListEntity> getGradeList() {
        // As with getSectionList, the raw entity is emitted, so a 2xx reply whose body reports
        // failure still reaches onNext.
        return
                service.getGradeList(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    //用户保存提问
    public Observable<CommonEntity> saveQuestion(String sourceType,
            String sectionCode,
            String gradeCode,
            String subjectCode,
            String resTypeL1,
            String resCode,
            String resName,
            String resScreenshotTime,
            String linkPath,
            String chapterCodes,
            String questionContent,
            String attachmentIds) {

        // All twelve parameters are Strings forwarded in declared order, so the compiler cannot
        // catch a swapped pair such as gradeCode and subjectCode; the session goes last.
        return
                service.saveQuestion(
                        sourceType,sectionCode,gradeCode,subjectCode,resTypeL1,
                        resCode,resName,resScreenshotTime,linkPath,
                        chapterCodes,questionContent,attachmentIds,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
    //搜索问答
    public Observable<QAEntity> getSearchList(String keyword, int pageNo, int pageSize) {
        // keyword is forwarded as given; an empty or null keyword is not filtered here.
        return
                service.getSearchList(keyword, pageNo, pageSize,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
    //教师收件箱查询接口
    public Observable<QAEntity> getMyQuestion(String sectionCode, String subjectCode, String gradeCode, String flagSolve, String flagClose,
                                              String chapterCode, String keyWord, int orderType, int pageNo, int pageSize, int sourceType) {
        // The argument order matches the service call exactly. orderType and pageNo are ints, so
        // they cannot be left null.
        return
                service.getMyQuestion(sectionCode, subjectCode, gradeCode, flagSolve, flagClose, chapterCode, keyWord,
                        orderType, pageNo, pageSize, sourceType,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }


    //直播问答:视频上传地址保存
    public Observable<QAUpdateEntity> qaLiveUpdateVideo(String attachmentName, String objectId, String suffix, long size, String url, String coverPath, long duraion) {
        // Same parameter list and session source as LiveDoubtBiz.qaLiveUpdateVideo; only the
        // service interface differs.
        return
                service.qaLiveUpdateVideo(attachmentName, objectId, suffix, size, url,coverPath, duraion,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    //直播问答：音频上传地址保存
    public Observable<QAUpdateEntity> qaLiveUpdateAudio(String attachmentName, String objectId, String suffix, long size, String url, long duraion) {
        // Mirrors LiveDoubtBiz.qaLiveUpdateAudio, with duraion after url.
        return
                service.qaLiveUpdateAudio(attachmentName, objectId, suffix, size, url,duraion,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    //直播：图片上传地址保存
    public Observable<QAUpdateEntity> qaLiveUpdatePicture(String attachmentName, String objectId, String suffix, long size, String url) {
        // Mirrors LiveDoubtBiz.qaLiveUpdatePicture: no cover path or duration is sent.
        return
                service.qaLiveUpdatePicture(attachmentName, objectId, suffix, size, url,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }


    //用户保存提问
    public Observable<CommonEntity> saveLiveQuestion(String liveCourseCode,
            String questionContent,
            String attachmentIds,
            String sectionCode,
            String subjectCode,
            String gradeCode,
            String sourceType) {

        // Unlike LiveDoubtBiz.saveLiveQuestion, no doubtType is sent.
        return
                service.saveLiveQuestion(
                        liveCourseCode,questionContent,attachmentIds,
                        sectionCode,subjectCode,gradeCode,sourceType,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
}
