/*
 * Saves a live-class question, first uploading any attachments one at a time and then posting the
 * question with the attachment ids collected along the way. saveLiveAnswer resets the shared index
 * and id buffer, then either posts the question at once or starts the upload chain at index 0.
 * Each successful upload callback appends its id and either uploads the next index through
 * saveLiveAttachment or, at the last index, calls saveLiveQuestion. Uploads run strictly in
 * sequence, since each one starts only from the previous one's onNext. The view hears only
 * onSaveSuccess or onSaveFailed, and any failure ends the chain.
 */
package com.pribetia.askquestions.presenter;

import android.content.Context;

import com.pribetia.askquestions.entity.bean.Attachment;
import com.pribetia.askquestions.entity.bean.Attachments;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.livecenter.bean.QAUpdateEntity;
import com.pribetia.askquestions.entity.biz.LiveDoubtBiz;
import com.pribetia.askquestions.views.iCallView.ILiveDoubtView;
import com.socks.library.KLog;

import java.util.ArrayList;

import rx.Observer;

/**
 * 此类用于直播提问Presenter层类
 */

public class AskLiveDoubtPresenter {
    /**
     * Receives the final outcome of a save: success, or failure with a message that is empty for
     * every error except a rejected question.
     */
    private ILiveDoubtView mILiveDoubtView;
    /**
     * Issues the upload and save requests; each returns an observable that the callbacks below
     * subscribe to.
     */
    private LiveDoubtBiz mLiveDoubtBiz;
    /**
     * The attachment being uploaded, overwritten at each step of the chain.
     */
    private Attachment currentAttachment;
    /**
     * Collects attachment ids joined by commas, e.g. uploads returning 11, 12 and 13 build
     * "11,12,13"; it is shared by every step of one save.
     */
    private StringBuffer attachmentIds=new StringBuffer();
    /**
     * The attachments of the current save; callbacks read its size to decide whether the step just
     * finished was the last one.
     */
    private ArrayList<Attachment> attachmentList;
    private Context context;
    /**
     * Index of the attachment being uploaded; reset to 0 at each save and advanced by the success
     * callbacks.
     */
    private int position=0;
    public AskLiveDoubtPresenter(ILiveDoubtView mILiveDoubtView, Context context){
        this.mILiveDoubtView = mILiveDoubtView;
        mLiveDoubtBiz=new LiveDoubtBiz(context);
    }
    //保存问题
    public void saveLiveAnswer(String sourceType,
                               String sectionCode,
                               String gradeCode,
                               String subjectCode,
                               String questionContent,
                               Attachments attachments,
                               String liveCourseCode,
                               String attachmentId,
                               String stageDoubtCode){
        // Exceptions thrown while starting the save are only printed, so the view receives no
        // callback in that case.
        try {
        ArrayList<Attachment> list = new ArrayList<>();
        attachmentList = attachments.getAttachment();
        // Both resets are needed because the fields outlive a save; without setLength(0), ids from
        // an earlier question would be prefixed to this one.
        position=0;
        attachmentIds.setLength(0);
        if(attachmentList.size()==0){
            // With no attachments the question goes out with the caller's attachmentId unchanged,
            // and no upload is made.
            saveLiveQuestion(liveCourseCode,questionContent,attachmentId,sectionCode,subjectCode,gradeCode,sourceType,stageDoubtCode);
        }else {
            // Starts the chain at index 0; the question is posted only after the last upload
            // succeeds.
            saveLiveAttachment( position,attachmentList.get(position),liveCourseCode,questionContent,sectionCode,subjectCode,gradeCode, sourceType,stageDoubtCode);
        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 上传资源
     */
    public void saveLiveAttachment(final int pos,Attachment attachment, final String liveCourseCode, final String questionContent, final String sectionCode, final String subjectCode, final String gradeCode,final String sourceType,final String stageDoubtCode){
        // pos is captured as final for the callbacks' last-index test, while the position field
        // supplies the next index; the two agree because only one upload runs at a time. A
        // resource type other than the three cases matches nothing, so no request starts and the
        // view gets no callback.
        this.currentAttachment=attachment;
        this.position=pos;
        String resName=currentAttachment.getResName();
        String objectId=currentAttachment.getObjectId();
        // The stored suffix has no dot, so one is prefixed to form the extension, e.g. "jpg"
        // becomes ".jpg".
        String exName="."+currentAttachment.getSuffix();
        long resSize=currentAttachment.getResSize();
        KLog.e("saveLiveAttachment    "+currentAttachment.getObjectId()+"         "+currentAttachment.getResType());

        /**
         * 上面数据为通用数据。
         * 照片为：70
         * 语音为：12
         * 视频为：10
         */
        switch (currentAttachment.getResType()){
            /**
             * 上传照片
             */
            case "70":
                // A photo upload sends the attachment's url along with the common name, object id,
                // extension and size.
                mLiveDoubtBiz.qaLiveUpdatePicture(resName,objectId, exName, resSize,currentAttachment.getUrl()).
                        subscribe(new Observer<QAUpdateEntity>() {
                            // Completion alone never advances the chain; only onNext does.
                            @Override
                            public void onCompleted() {
                            }
                            @Override
                            public void onError(Throwable e) {
                                // A transport error ends the chain; ids already appended stay in
                                // the buffer until the next saveLiveAnswer clears them.
                                mILiveDoubtView.onSaveFailed("");
                            }
                            @Override
                            public void onNext(QAUpdateEntity qaPhotoEntity) {
                                // A rejected upload ends the chain with an empty message. On the
                                // last attachment the id is appended without a comma and the
                                // question is saved.
                                if (!qaPhotoEntity.isSuccess()){
                                    mILiveDoubtView.onSaveFailed("");
                                }else if (pos==attachmentList.size()-1){
                                    //最后一个附件
                                    attachmentIds.append(qaPhotoEntity.getData().getAttachmentId());
                                    //上传直播问题
                                    saveLiveQuestion(liveCourseCode,questionContent,attachmentIds.toString(),sectionCode,subjectCode,gradeCode,sourceType,stageDoubtCode);
                                }else {
                                    if (qaPhotoEntity.isSuccess()){
                                        // Worked case with 3 attachments: success at index 0
                                        // appends "id0," and uploads index 1, then "id1," and
                                        // index 2; at index 2, which equals size-1, the id is
                                        // appended without a comma and the question is posted.
                                        position=position+1;
                                        attachmentIds.append(qaPhotoEntity.getData().getAttachmentId()+",");
                                        saveLiveAttachment(position,attachmentList.get(position),liveCourseCode, questionContent, sectionCode, subjectCode,gradeCode, sourceType,stageDoubtCode);
                                    }else {
                                        mILiveDoubtView.onSaveFailed("");
                                    }
                                }
                            }
                        });
                break;
            /**
             * 上传视频
             */
            case "10":
                // A video upload also sends the high-quality path, the cover path and the duration
                // in milliseconds.
                mLiveDoubtBiz.qaLiveUpdateVideo(resName,objectId, exName, resSize,currentAttachment.getHighPath(),currentAttachment.getCoverPath(),currentAttachment.getDurationMS()).
                        subscribe(new Observer<QAUpdateEntity>() {
                            @Override
                            public void onCompleted() {
                            }
                            @Override
                            public void onError(Throwable e) {
                                mILiveDoubtView.onSaveFailed("");
                            }
                            @Override
                            public void onNext(QAUpdateEntity qaPhotoEntity) {
                                // Same rules as the photo branch: a rejection ends the chain with
                                // an empty message, the last index posts the question, and any
                                // other index moves on to the next upload.
                                if (!qaPhotoEntity.isSuccess()){
                                    mILiveDoubtView.onSaveFailed("");
                                }else if (pos==attachmentList.size()-1){
                                    //最后一个附件
                                    attachmentIds.append(qaPhotoEntity.getData().getAttachmentId());
                                    //上传直播问题
                                    saveLiveQuestion(liveCourseCode,questionContent,attachmentIds.toString(),sectionCode,subjectCode,gradeCode,sourceType,stageDoubtCode);
                                }else {
                                    if (qaPhotoEntity.isSuccess()){
                                        position=position+1;
                                        attachmentIds.append(qaPhotoEntity.getData().getAttachmentId()+",");
                                        saveLiveAttachment(position,attachmentList.get(position),liveCourseCode, questionContent, sectionCode, subjectCode,gradeCode, sourceType,stageDoubtCode);
                                    }else {
                                        mILiveDoubtView.onSaveFailed("");
                                    }
                                }
                            }
                        });
                break;
            /**
             * 上传音频
             */
            case "12":
                // An audio upload also sends the audio url and the duration in milliseconds.
                mLiveDoubtBiz.qaLiveUpdateAudio(resName,objectId, exName, resSize,currentAttachment.getAudioUrl(),currentAttachment.getDurationMS()).
                        subscribe(new Observer<QAUpdateEntity>() {
                            @Override
                            public void onCompleted() {
                            }
                            @Override
                            public void onError(Throwable e) {
                                mILiveDoubtView.onSaveFailed("");
                            }
                            @Override
                            public void onNext(QAUpdateEntity qaPhotoEntity) {
                                // Same continuation rules as the photo and video branches.
                                if (!qaPhotoEntity.isSuccess()){
                                    mILiveDoubtView.onSaveFailed("");
                                }else if (pos==attachmentList.size()-1){
                                    //最后一个附件
                                    attachmentIds.append(qaPhotoEntity.getData().getAttachmentId());
                                    //上传直播问题
                                    saveLiveQuestion(liveCourseCode,questionContent,attachmentIds.toString(),sectionCode,subjectCode,gradeCode,sourceType,stageDoubtCode);
                                }else {
                                    if (qaPhotoEntity.isSuccess()){
                                        position=position+1;
                                        attachmentIds.append(qaPhotoEntity.getData().getAttachmentId()+",");
                                        saveLiveAttachment(position,attachmentList.get(position),liveCourseCode, questionContent, sectionCode, subjectCode
                                                ,gradeCode, sourceType,stageDoubtCode);
                                    }else {
                                        mILiveDoubtView.onSaveFailed("");
                                    }
                                }
                            }
                        });
                break;
        }

    }

    /**
     * 上传问题
     */
    public void saveLiveQuestion(String liveCourseCode,String questionContent,String attachmentId,String sectionCode,String subjectCode,String gradeCode,String sourceType,String stageDoubtCode){
        // Logs the joined id string that is about to be sent with the question.
        KLog.e(attachmentId);
        // A failed request reaches the view as a failure with an empty message.
        mLiveDoubtBiz.saveLiveQuestion(liveCourseCode,questionContent,attachmentId,sectionCode,subjectCode,gradeCode,sourceType,stageDoubtCode).
                subscribe(new Observer<CommonEntity>() {

                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        mILiveDoubtView.onSaveFailed("");
                    }
                    @Override
                    public void onNext(CommonEntity commonEntity) {
                        // Unlike upload failures, a rejected question passes the server's bizMsg
                        // on to the view.
                        if (commonEntity.isSuccess()){
                            mILiveDoubtView.onSaveSuccess();
                        }else {
                            mILiveDoubtView.onSaveFailed(commonEntity.getBizMsg());
                        }
                    }
                });

    }
}
