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
    /**
     * Every request sends the session for Constants.defaultServerType. Requests run on the IO
     * scheduler and deliver on the main thread.
     */
    private Context context;
    private QAService service;

    public QABiz(Context context) {
        // Same BaseBiz constructor form as LiveDoubtBiz.
        super(context,true);
        this.context = context;
        // Needs retrofit from the super call above.
        service = retrofit.create(QAService.class);
    }


    //科目列表
    public Observable<OrgSubjectCodeListEntity> getSubjectList() {
        // The session is read when this method is called, not when the Observable is subscribed.
        return
                service.getSubjectList(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
    //获取章节目录
    public Observable<ResTxtBookChapterEntity> getResTxtBookChapter(String subjectCode,String gradeCode,String versionCode) {
        return
                service.getResTxtBookChapter(subjectCode, gradeCode, versionCode, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
    //我的提问列表
    public Observable<QAEntity> getMyQuesList(String subjectCode, String gradeCode, String keyword, String labels, String classIds, String schoolIds, int status, String sortType, int pageIndex, int pageSize) {

        // The argument order changes here: sortType is the 8th parameter of this method but is
        // sent after pageIndex and pageSize. Keep the two in step when editing.
        return
                service.getMyQuesList(subjectCode, gradeCode, keyword, labels, classIds, schoolIds, status, pageIndex, pageSize, sortType,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
    //班级的提问列表
    public Observable<QAEntity> getClassQuesList(String subjectCode, String gradeCode, String keyword, String labels, String schoolIds, Integer status, int pageIndex, int pageSize,String sortType) {

        // status is a boxed Integer, so callers may pass null, unlike the int status in the other
        // list methods. No classIds are sent.
        return
                service.getClassQuesList(subjectCode, gradeCode, keyword, labels, schoolIds, status, pageIndex, pageSize,sortType,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
    //精选问答列表
    public Observable<QAEntity> getBestList(String subjectCode, String gradeCode, String keyword, String labels, String classIds, String schoolIds, int status, int pageIndex, int pageSize, String sortType) {

        // Same parameters as getMyQuesList, with sortType already last in both orders.
        return
                service.getBestList(subjectCode, gradeCode, keyword, labels, classIds, schoolIds, status, pageIndex, pageSize, sortType,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
    //问答详情
    public Observable<QADetailEntity> getDetail(int id) {
        // Calls the service method getQADetail.
        return
                service.getQADetail(id, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    //问答答案列表
    public Observable<QAAnswerEntity> getQAAnswerList(int questionId, int orderType, int pageIndex, int pageSize) {
        // orderType is passed through as given.
        return
                service.getQAAnswerList(questionId, orderType, pageIndex, pageSize,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    //问答点赞
    public Observable<CommonEntity> qaLike(int id) {
        // qaLike and qaCancelLike take the same id and are separate requests.
        return
                service.qaLike(id, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }


    //问答取消点赞
    public Observable<CommonEntity> qaCancelLike(int id) {
        return
                service.qaCancelLike(id, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }


    //关闭问答（老师）
    public Observable<CommonEntity> qaClose(int id) {
        // Closing a question, as opposed to deleting it, which is done by qaDelete.
        return
                service.qaClose(id, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
    //删除问答
    public Observable<CommonEntity> qaDelete(int id) {
        return
                service.qaDelete(id, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
    //教师退回问答
    public Observable<CommonEntity> qaReturn(int id) {
        return
                service.qaReturn(id, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }



    //问题解决
    public Observable<CommonEntity> qaSolve(int id,int autoScore) {
        // autoScore is sent along with the id unchanged.
        return
                service.qaSolve(id,autoScore, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
    //设置最佳
    public Observable<CommonEntity> qaSetBest(int id) {
        // Paired with qaCancelSetBest for the same id.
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
        // Returns a QACommentEntity.
        return
                service.qaGetCommentDetail(id, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    //保存追问
    public Observable<CommonEntity> qaSaveAnswer(int questionId, Integer parentId, String content, String picLocals, int voiceState) {
        // parentId is a boxed Integer, so it may be null, while questionId is required as an int.
        return
                service.qaSaveAnswer(questionId, parentId, content, picLocals, voiceState,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
    //修改保存追问
    public Observable<CommonEntity> qaUpdateAnswer(Integer answerId,String content, String picLocals, int voiceState) {
        // answerId is a boxed Integer and is forwarded as-is, null included. There is no
        // questionId here.
        return
                service.qaUpdateAnswer(answerId,content, picLocals, voiceState,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }


    //问答 视频上传地址保存
    public Observable<QAUpdateEntity> qaUpdateVideo(String title, String enterKey, String videoUrl, long videoSize) {
        // These upload saves take title and enterKey. The live variants below take lecturerKey and
        // schoolKey instead.
        return
                service.qaUpdateVideo(title, enterKey, videoUrl, videoSize,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
    //问答 音频上传地址保存
    public Observable<QAUpdateEntity> qaUpdateAudio(String title, String enterKey, String audioUrl, long audioSize) {
        return
                service.qaUpdateAudio(title, enterKey, audioUrl, audioSize,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }


    //问答 图片上传地址保存
    public Observable<QAUpdateEntity> qaUpdatePicture(String title, String enterKey, String pictureUrl, long pictureSize, String pictureName) {
        // Only the picture variant also sends a name.
        return
                service.qaUpdatePicture(title, enterKey, pictureUrl, pictureSize, pictureName,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    //我的回答（教师）删除
    public Observable<CommonEntity> qaDeleteAnswer(int id) {
        return
                service.qaDeleteAnswer(id, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    //站内信
    public Observable<QAMsgEntity> qaGetMsgList(int orderBy, int page) {
        // Pages by page number only, with no page size parameter.
        return
                service.qaGetMsgList(orderBy, page,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
    //教师回答列表
    public Observable<QAEntity> qaGetMyAnswerList(int orderBy, int page) {
        // Returns QAEntity, the same type as the question lists.
        return
                service.qaGetMyAnswerList(orderBy, page,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }


    //问答标记已读
    public Observable<CommonEntity> updateFlagRead(String enterKey) {
        // The item is identified by enterKey, not by a numeric id.
        return
                service.updateFlagRead(enterKey,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    //教师课程班级列表
    public Observable<ClassEntity> getTeacherClassList(String teacherId, String teacheringId) {
        // Calls the service method qaTeacheringClassList and forwards teacheringId unchanged.
        return
                service.qaTeacheringClassList(teacherId, teacheringId,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
  //学段接口
    public Observable<SectionListEntity> getSectionList() {
        return
                service.getSectionList(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    //查询年级列表
    public Observable<OrgGradeListEntity> getGradeList() {
        return
                service.getGradeList(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    //用户保存提问
    public Observable<CommonEntity> saveQuestion(String title,
            String subjectCode,
            String gradeCode,
            String lecturerId,
            String schoolId,
            String content,
            String picLocals,
            String videoLocals,
            String voiceLocals,
            String voiceLocalUrl,
            String picLocalUrl,
            String videoLocalUrl) {

        // Each of voice, picture and video is sent twice: as a Locals value and as a LocalUrl
        // value, kept as separate arguments.
        return
                service.saveQuestion(
                        title,subjectCode,gradeCode,lecturerId,schoolId,
                        content,picLocals,videoLocals,voiceLocals,
                        voiceLocalUrl,picLocalUrl,videoLocalUrl,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
    //搜索问答
    public Observable<QAEntity> getSearchList(String keyword, int pageNo, int pageSize) {
        // Paging here uses pageNo instead of pageIndex.
        return
                service.getSearchList(keyword, pageNo, pageSize,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
    //教师收件箱查询接口
    public Observable<QAEntity> getMyQuestion(String title, String subjectCode, String gradeCode, String schoolClassId, String schoolId,
                                              String sectionCode, String keyWord, int isAnswer, int orderType, int pageNo, int pageSize) {
        // The argument order matches the service call exactly. isAnswer and orderType are ints, so
        // they cannot be left null.
        return
                service.getMyQuestion(title, subjectCode, gradeCode, schoolClassId, schoolId, sectionCode, keyWord,
                        isAnswer, orderType, pageNo, pageSize,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }


    //直播问答:视频上传地址保存
    public Observable<QAUpdateEntity> qaLiveUpdateVideo(String lecturerKey, String schoolKey, String title, long size, String url, String videoName, long duraion) {
        // Mirrors LiveDoubtBiz.qaLiveUpdateVideo, with the same parameters but sent through
        // QAService.
        return
                service.qaLiveUpdateVideo(lecturerKey, schoolKey, title, size, url,videoName, duraion,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    //直播问答：音频上传地址保存
    public Observable<QAUpdateEntity> qaLiveUpdateAudio(String lecturerKey, String schoolKey, String title, long size, String url, long duraion) {
        // Mirrors LiveDoubtBiz.qaLiveUpdateAudio through QAService.
        return
                service.qaLiveUpdateAudio(lecturerKey, schoolKey, title, size, url,duraion,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    //直播：图片上传地址保存
    public Observable<QAUpdateEntity> qaLiveUpdatePicture(String lecturerKey, String schoolKey, String title, long size, String url) {
        // Mirrors LiveDoubtBiz.qaLiveUpdatePicture through QAService.
        return
                service.qaLiveUpdatePicture(lecturerKey, schoolKey, title, size, url,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }


    //用户保存提问
    public Observable<CommonEntity> saveLiveQuestion(String title,
            String subjectCode,
            String gradeCode,
            String content,
            String picLocals,
            String videoLocals,
            String voiceLocals) {

        // Unlike LiveDoubtBiz.saveLiveQuestion, no lecturerId is sent.
        return
                service.saveLiveQuestion(
                        title,subjectCode,gradeCode,
                        content,picLocals,videoLocals,voiceLocals,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
}
