/*
 * Submits live-class questions with optional images and fetches the question list through a
 * LiveAndPlaybackDoubtBiz built with the server base URL for the given ServerType. Images are
 * uploaded one after another. submitDoubt copies the attachments into attachmentList, and
 * updateDoubtPicture registers them one at a time, appending each returned attachment id to
 * sbAttachmentIds. Only after the last one does it call saveDoubt with the comma-joined ids.
 * submitDoubt resets both fields, so each submission has to finish before the next one starts.
 * Each constructor sets only one view: submitting reports to the asking view, and getDoubtList
 * reports to the list view.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.livecenter.bean.Attachment;
import com.pribetia.livecenter.bean.Attachments;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.livecenter.bean.LiveCourseDoubtListEntity;
import com.pribetia.livecenter.bean.QAUpdateEntity;
import com.pribetia.livecenter.network.biz.LiveAndPlaybackDoubtBiz;
import com.pribetia.livecenter.network.interface4view.ILiveAskQuestionView;
import com.pribetia.livecenter.network.interface4view.ILiveDoubtListView;

import java.util.ArrayList;

import rx.Observer;

public class LiveDoubtPresenter {

    private Context context;
    private CommonConstant.ServerType serverType;
    private LiveAndPlaybackDoubtBiz liveAndPlaybackDoubtBiz;
    private ILiveAskQuestionView iLiveAskQuestionView;
    private ILiveDoubtListView iLiveDoubtListView;

    /**
     * Holds the server attachment ids gathered so far, comma-separated; submitDoubt recreates it
     * empty on every call.
     */
    private StringBuilder sbAttachmentIds;
    /**
     * Copy of the attachments being uploaded; its size decides when the upload chain ends.
     */
    private ArrayList<Attachment> attachmentList;

    //直播提问
    public LiveDoubtPresenter(Context context, ILiveAskQuestionView iLiveAskQuestionView, CommonConstant.ServerType serverType){
        this.context = context;
        this.serverType = serverType;
        // Both constructors pick the base URL from serverType and also pass serverType on to the
        // biz.
        String baseUrl = ServerUrlUtils.getServerUrlBaseByType(serverType);
        liveAndPlaybackDoubtBiz = new LiveAndPlaybackDoubtBiz(context, baseUrl, serverType);
        this.iLiveAskQuestionView = iLiveAskQuestionView;
        attachmentList = new ArrayList<>();
    }

    //提问列表
    public LiveDoubtPresenter(Context context, ILiveDoubtListView iLiveDoubtListView, CommonConstant.ServerType serverType){
        this.context = context;
        this.serverType = serverType;
        String baseUrl = ServerUrlUtils.getServerUrlBaseByType(serverType);
        liveAndPlaybackDoubtBiz = new LiveAndPlaybackDoubtBiz(context, baseUrl, serverType);
        this.iLiveDoubtListView = iLiveDoubtListView;
        attachmentList = new ArrayList<>();
    }


    /**
     * 提交提问--须先判断是否有图片，若有则先更新提问图片，若无则直接提交
     * @param attachments
     * @param liveCode
     * @param content
     * @param sectionCode
     */
    public void submitDoubt(Attachments attachments,
                            final String liveCode, final String content, final String sectionCode, final String subjectCode, final String gradeCode){
        // Clearing and recreating the shared state here drops anything left from a previous
        // submission, including one that failed partway.
        attachmentList.clear();
        sbAttachmentIds = new StringBuilder("");
        // With null attachments, or a null or empty list, the question is saved at once with an
        // empty resource id string.
        if(attachments==null){
            saveDoubt(liveCode, content, "", sectionCode, subjectCode, gradeCode);
            return;
        }
        ArrayList<Attachment> list = attachments.getAttachment();
        if(list==null || list.size()==0){
            saveDoubt(liveCode, content, "", sectionCode, subjectCode, gradeCode);
        }else{
            attachmentList.addAll(list);
            // The upload starts at index 0, and each success requests the next index, so each
            // chain has only one upload request in flight.
            updateDoubtPicture(0, liveCode, content, sectionCode, subjectCode, gradeCode);
        }
    }

    /**
     * 循环提交提问中的图片
     * @param position
     * @param liveCode
     * @param content
     * @param sectionCode
     */
    private void updateDoubtPicture(final int position, final String liveCode, final String content, final String sectionCode, final String subjectCode, final String gradeCode){
        // Positions outside the list end the chain silently, with no view callback.
        if(position<0){
            return;
        }
        if(attachmentList==null || position>=attachmentList.size()){
            return;
        }
        final Attachment attachment = attachmentList.get(position);
        String resName = attachment.getResName();
        String resStoreName = attachment.getObjectId();
        // The suffix gets a leading dot, so "jpg" becomes ".jpg"; objectId is sent as the stored
        // name.
        String resSuffix = "."+attachment.getSuffix();
        long resSize = attachment.getResSize();
        liveAndPlaybackDoubtBiz.qaUpdatePicture(resName, resStoreName, resSuffix, resSize, "").subscribe(new Observer<QAUpdateEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iLiveAskQuestionView.onAskQuestionFail("提交失败，再试一下吧");
            }

            @Override
            public void onNext(QAUpdateEntity entity) {
                // A result counts as success when isSuccess is true or code equals 1; saveDoubt
                // and getDoubtList use the same test.
                if (entity != null && (entity.isSuccess() || entity.getCode()==1)){
                    // This checks whether the attachment is the last one in the list. For three
                    // images the ids build up as "a," then "a,b," then "a,b,c" before saveDoubt
                    // runs, so no trailing comma is sent.
                    if(attachmentList.indexOf(attachment)==(attachmentList.size()-1)){
                        sbAttachmentIds.append(entity.getData().getAttachmentId());
                        saveDoubt(liveCode, content, sbAttachmentIds.toString(), sectionCode, subjectCode, gradeCode);
                    }else{
                        sbAttachmentIds.append(entity.getData().getAttachmentId());
                        sbAttachmentIds.append(",");
                        updateDoubtPicture(position+1, liveCode, content, sectionCode, subjectCode, gradeCode);
                    }
                }else{
                    if(entity!=null && !TextUtils.isEmpty(entity.getBizMsg())){
                        iLiveAskQuestionView.onAskQuestionFail(entity.getBizMsg());
                    }else{
                        iLiveAskQuestionView.onAskQuestionFail("提交失败，再试一下吧");
                    }
                }
            }
        });
    }

    /**
     * 提交提问接口的实际调用
     * @param liveCode
     * @param content
     * @param resIds
     * @param sectionCode
     */
    private void saveDoubt(String liveCode, String content, String resIds, String sectionCode, String subjectCode, String gradeCode){
        liveAndPlaybackDoubtBiz.saveLiveCourseDoubt(liveCode, content, resIds, sectionCode, subjectCode, gradeCode).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iLiveAskQuestionView.onAskQuestionFail("提交失败，再试一下吧");
            }

            @Override
            public void onNext(CommonEntity entity) {
                // Uses the same success test as the uploads; on success the view gets
                // onAskQuestionSuccess with no data.
                if(entity!=null && (entity.isSuccess() || entity.getCode()==1)){
                    iLiveAskQuestionView.onAskQuestionSuccess();
                }else{
                    if(entity!=null && !TextUtils.isEmpty(entity.getBizMsg())){
                        iLiveAskQuestionView.onAskQuestionFail(entity.getBizMsg());
                    }else{
                        iLiveAskQuestionView.onAskQuestionFail("提交失败，再试一下吧");
                    }
                }
            }
        });
    }

    //获取提问列表
    public void getDoubtList(String liveCode){
        liveAndPlaybackDoubtBiz.getLiveCourseDoubtList(liveCode).subscribe(new Observer<LiveCourseDoubtListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iLiveDoubtListView.onGetLiveDoubtListFail("获取提问列表失败");
            }

            @Override
            public void onNext(LiveCourseDoubtListEntity entity) {
                // On success the list view receives entity.getData() unchanged; on failure the
                // message prefers bizMsg over the fixed text.
                if(entity!=null && (entity.isSuccess() || entity.getCode()==1)){
                    iLiveDoubtListView.onGetLiveDoubtList(entity.getData());
                }else{
                    if(entity!=null && !TextUtils.isEmpty(entity.getBizMsg())){
                        iLiveDoubtListView.onGetLiveDoubtListFail(entity.getBizMsg());
                    }else{
                        iLiveDoubtListView.onGetLiveDoubtListFail("获取提问列表失败");
                    }
                }
            }
        });
    }
}
