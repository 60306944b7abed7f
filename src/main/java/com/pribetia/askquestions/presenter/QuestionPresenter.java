/*
 * Lets an ask-question screen load textbook chapter trees and subject lists and save regular or
 * live questions, reporting every result and failure through IAskQuestionView callbacks. A save
 * with attachments uploads them one at a time. Each upload's callback starts the next, and the
 * last one submits the question with all returned attachment ids joined by commas. The attachment
 * list and the id buffer are fields shared by these chains. saveAnswer and saveLiveAnswer reset
 * them, so a presenter should run only one save at a time.
 */
package com.pribetia.askquestions.presenter;

import android.content.Context;

import com.pribetia.askquestions.entity.bean.Attachment;
import com.pribetia.askquestions.entity.bean.Attachments;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.livecenter.bean.QAUpdateEntity;
import com.pribetia.studentmobile.bean.retrofit.ResTxtBookChapterEntity;
import com.pribetia.askquestions.entity.bean.SubjectFilterEntity;
import com.pribetia.askquestions.entity.biz.QABiz;
import com.pribetia.askquestions.entity.biz.QuestionBiz;
import com.pribetia.askquestions.entity.interface4biz.IQuestionBiz;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.askquestions.views.iCallView.IAskQuestionView;
import com.pribetia.askquestions.views.widget.TreeView.bean.ResTxtBookChapterDateBeanEntity;
import com.pribetia.askquestions.views.widget.TreeView.bean.TxtBookChapterBean;
import com.pribetia.utils.PreferencesUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;

public class QuestionPresenter {

    private IAskQuestionView iAskQuestionView;
    private IQuestionBiz iQuestionBiz;
    /**
     * Holds the comma-separated ids returned by the upload chains. It is cleared at the start of
     * saveAnswer and saveLiveAnswer and appended to after each successful upload, so two saves
     * running at once on one presenter would mix their ids.
     */
    private StringBuffer attachmentIds = new StringBuffer();
    /**
     * Attachments of the save in progress. The upload chains read this list to fetch the next
     * attachment and to decide whether the current one is the last.
     */
    private ArrayList<Attachment> attachmentList;
    /**
     * Subjects grouped by section code. Every successful getSubjectList response replaces the
     * whole map.
     */
    private Map<String,ArrayList<SubjectFilterEntity.DataBean>> subjectMap;
    private QABiz qaBiz;
    /**
     * Used to read the stored section code that picks which subject group the view receives.
     */
    private final Context context;
    String sourceType;
    String gradeCode;
    String subjectCode;
    String sectionCode;
    String resTypeL1;
    String resCode;
    String resName;
    String resScreenshotTime;
    String linkPath;
    String chapterCodes;
    String questionContent;

    /**
     * Each presenter builds its own QuestionBiz and QABiz from the given context.
     */
    public QuestionPresenter(Context context, IAskQuestionView iAskQuestionView){
        this.iAskQuestionView = iAskQuestionView;
        iQuestionBiz = new QuestionBiz(context);
        this.context = context;
        qaBiz = new QABiz(context);
    }
    /**
     * 获取教材目录
     */
    public void getTxtBookChapter(String sectionCode, String gradeCode, String subjectCode){
        OnCommonRetrofitListener onCommonRetrofitListener = new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object data) {
                // Flattens the textbooks and their nested chapters into one list of beans, each
                // built from a node code, a second code linking it to its parent, and the node
                // entity.
                ArrayList<ResTxtBookChapterEntity.DataBean> dataBeanArray = (ArrayList<ResTxtBookChapterEntity.DataBean>) data;
                List<TxtBookChapterBean> list = new ArrayList<>();
                for (int i = 0; i < dataBeanArray.size(); i++) {
                    // Each textbook gets a level-0 node whose code is the textbook code, with "0"
                    // as its second argument.
                    ResTxtBookChapterDateBeanEntity root = new ResTxtBookChapterDateBeanEntity();
                    root.setLevel(0);
                    root.setCode(dataBeanArray.get(i).getTbCode());
                    root.setTbCode(dataBeanArray.get(i).getTbCode());
                    root.setTbName(dataBeanArray.get(i).getTbName());
                    list.add(new TxtBookChapterBean(dataBeanArray.get(i).getTbCode(), "0", root));
                    for (int j = 0; j < dataBeanArray.get(i).getData().size(); j++) {
                        ResTxtBookChapterDateBeanEntity entity = new ResTxtBookChapterDateBeanEntity();
                        entity.setLevel(dataBeanArray.get(i).getData().get(j).getLevel());
                        entity.setCode(dataBeanArray.get(i).getData().get(j).getCode());
                        entity.setpCode(dataBeanArray.get(i).getData().get(j).getPcode());
                        entity.setTbCode(dataBeanArray.get(i).getData().get(j).getTbCode());
                        entity.setTbName(dataBeanArray.get(i).getData().get(j).getName());
                        // Level-1 chapters are linked to the textbook code, so they hang under the
                        // textbook node whose code is that same value; deeper levels use their
                        // pcode. For example, textbook T1 with chapter C1 at level 1 and section
                        // S1 at level 2 with pcode C1 gives (T1,"0"), (C1,T1), (C1,S1's parent
                        // C1), that is (S1,C1).
                        if (entity.getLevel() == 1) {
                            list.add(new TxtBookChapterBean(entity.getCode(), entity.getTbCode(), entity));
                        }else {
                            list.add(new TxtBookChapterBean(entity.getCode(), entity.getpCode(), entity));
                        }
                    }
                }

                // The cast holds because list was created as an ArrayList above.
                iAskQuestionView.onGetChapter((ArrayList<TxtBookChapterBean>) list);
            }

            @Override
            public void onFail() {
                iAskQuestionView.onFail();
            }

            @Override
            public void onFail(String msg) {
                // A failure that carries a message gives the view an empty chapter list instead of
                // an error, while the message-less failure above goes to onFail.
                iAskQuestionView.onGetChapter(new ArrayList<TxtBookChapterBean>());

            }
        };
        iQuestionBiz.getResTxtBookChapter(sectionCode, gradeCode, subjectCode, onCommonRetrofitListener);
    }
    /**
     * 获取科目列表
     */
    public void getSubjectList(){
        OnCommonRetrofitListener onCommonRetrofitListener = new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object data) {
                // Copies each subject's code, name and section code into a fresh bean and groups
                // the copies by section code, keeping the server order inside each group.
                ArrayList<SubjectFilterEntity.DataBean> listData = (ArrayList<SubjectFilterEntity.DataBean>) data;
                subjectMap = new HashMap<>();
                for (int i = 0; i < listData.size(); i++) {
                    if (subjectMap.containsKey(listData.get(i).getSectionCode())) {
                        SubjectFilterEntity.DataBean bean = new SubjectFilterEntity.DataBean();
                        bean.setCode(listData.get(i).getCode());
                        bean.setName(listData.get(i).getName());
                        bean.setSectionCode(listData.get(i).getSectionCode());
                        subjectMap.get(listData.get(i).getSectionCode()).add(bean);
                    } else {
                        ArrayList<SubjectFilterEntity.DataBean> mData = new ArrayList<>();
                        SubjectFilterEntity.DataBean bean = new SubjectFilterEntity.DataBean();
                        bean.setCode(listData.get(i).getCode());
                        bean.setName(listData.get(i).getName());
                        bean.setSectionCode(listData.get(i).getSectionCode());
                        mData.add(bean);
                        subjectMap.put(listData.get(i).getSectionCode(), mData);
                    }
                }
                // Only the group for the section code stored in preferences reaches the view. If
                // no subject has that section, HashMap.get yields null and the view receives null.
                iAskQuestionView.onGetSubjectList(subjectMap.get(PreferencesUtils.getSectionCode(context)));
            }

            @Override
            public void onFail() {
                iAskQuestionView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iAskQuestionView.onFail(msg);
            }
        };
        iQuestionBiz.getSubjectList(onCommonRetrofitListener);
    }

    /**
     * 保存提问
     */

    public void saveQuestion(String sourceType, String qacSection, String qacGrade, String qacSubjectCode,String qacResCategoryOne,String qacResCode, String qacResName,String qacResTimePoint, String qacResDocumentNo,String qacChapterCode,String qacQuestion, String qaAttachmentIds){
        // Submits the question with attachment ids already joined, for example "a,b,c", or "" when
        // there are none.
        qaBiz.saveQuestion(sourceType,qacSection,qacGrade,qacSubjectCode,qacResCategoryOne,qacResCode,qacResName,qacResTimePoint,qacResDocumentNo,qacChapterCode,qacQuestion,qaAttachmentIds).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iAskQuestionView.onSaveFailed();
            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                // A reply that is not successful passes the server's business message to the view.
                // A transport error goes to onSaveFailed without a message.
                if (commonEntity.isSuccess()){
                    iAskQuestionView.onSaveSuccess();
                }else {
                    iAskQuestionView.onSaveFailed(commonEntity.getBizMsg());
                }
            }
        });
    }


    /**
     * 保存提问
     */
    public void saveAnswer(String sourceType, String qacSection, String qacGrade, String qacSubjectCode, String qacResCategoryOne,String qacResCode, String qacResName,String qacResTimePoint, String qacResDocumentNo,String qacChapterCode, String qacQuestion, Attachments attachments){
        List<Observable> observables= new ArrayList<>();
        // attachments and its list must be non-null; a null here throws, because this method has
        // no try block, unlike saveLiveAnswer.
        attachmentList = attachments.getAttachment();
        // Drops ids left from an earlier save, including a chain that stopped partway.
        attachmentIds.setLength(0);
        // With no attachments, the question is saved at once with an empty id string. Otherwise
        // the upload chain starts at index 0 and saves the question only after the last upload
        // succeeds.
        if (attachmentList.size() == 0){
            saveQuestion(sourceType, qacSection, qacGrade, qacSubjectCode, qacResCategoryOne, qacResCode, qacResName, qacResTimePoint, qacResDocumentNo, qacChapterCode, qacQuestion, "");
        }else {
            saveAttachment(0,attachmentList.get(0),sourceType, qacSection, qacGrade, qacSubjectCode, qacResCategoryOne, qacResCode, qacResName, qacResTimePoint, qacResDocumentNo, qacChapterCode, qacQuestion);

        }
        for (Attachment attachment : attachments.getAttachment()) {
            String resType= attachment.getResType();
                switch (resType) {
                    case "10":
                        observables.add(qaBiz.qaUpdateVideo(attachment.getResName(),attachment.getObjectId(),attachment.getSuffix(),attachment.getResSize()));
                        break;
                    case "12":
                        observables.add(qaBiz.qaUpdateAudio(attachment.getResName(),attachment.getObjectId(),attachment.getSuffix(),attachment.getResSize()));
                        break;
                    case  "70":
                        observables.add(qaBiz.qaUpdatePicture(attachment.getResName(),attachment.getObjectId(),attachment.getSuffix(),attachment.getResSize(),attachment.getUrl()));
                        break;
                }

        }

    }

    /**
     * 依次上传附件，最后一个完成后保存提问
     */
    public void saveAttachment(final int index, final Attachment attachment, final String sourceType, final String qacSection, final String qacGrade, final String qacSubjectCode, final String qacResCategoryOne, final String qacResCode, final String qacResName, final String qacResTimePoint, final String qacResDocumentNo, final String qacChapterCode, final String qacQuestion){
        Observable<QAUpdateEntity> mObservable = null;
        String resName = attachment.getResName();
        String attachmentId = attachment.getObjectId();
        // The server call receives the suffix with a leading dot, so "jpg" becomes ".jpg".
        String suffix = "." + attachment.getSuffix();
        long resSize = attachment.getResSize();
        // "10" selects qaUpdateVideo, "12" qaUpdateAudio, and "70" qaUpdatePicture, which also
        // sends the attachment's URL.
        switch (attachment.getResType()) {
            case "10":
                mObservable = qaBiz.qaUpdateVideo(resName, attachmentId, suffix, resSize);
                break;
            case "12":
                mObservable = qaBiz.qaUpdateAudio(resName, attachmentId, suffix, resSize);
                break;
            case "70":
                mObservable = qaBiz.qaUpdatePicture(resName, attachmentId, suffix, resSize, attachment.getUrl());
                break;
            // Any other type returns without an upload, so the chain ends here with no question
            // saved and no view callback.
            default:
                return;
        }
        mObservable.subscribe(new Observer<QAUpdateEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iAskQuestionView.onSaveFailed();

            }

            @Override
            public void onNext(QAUpdateEntity qaUpdateEntity) {
                // The last attachment is identified by indexOf on the shared list, not by the
                // index parameter.
                if (attachmentList.indexOf(attachment) == attachmentList.size() - 1) {
                    // A failed last upload reports onSaveFailed, and the question is not
                    // submitted.
                    if (!qaUpdateEntity.isSuccess()) {
                        iAskQuestionView.onSaveFailed();
                        return;
                    }
                    // The last id gets no trailing comma. With ids a, b, c the buffer grows "a,"
                    // then "a,b," then "a,b,c", which becomes the id argument of saveQuestion.
                    attachmentIds.append(qaUpdateEntity.getData().getAttachmentId());
                    saveQuestion(sourceType, qacSection, qacGrade, qacSubjectCode, qacResCategoryOne, qacResCode, qacResName, qacResTimePoint, qacResDocumentNo, qacChapterCode, qacQuestion, attachmentIds.toString());
                } else {
                    if (qaUpdateEntity.isSuccess()) {
                        attachmentIds.append(qaUpdateEntity.getData().getAttachmentId() + ",");
                        // The next upload starts only from this success callback, so uploads never
                        // overlap and ids stay in list order. A failure at any step stops the
                        // chain with onSaveFailed.
                        saveAttachment(index + 1, attachmentList.get(index + 1), sourceType, qacSection, qacGrade, qacSubjectCode, qacResCategoryOne, qacResCode, qacResName, qacResTimePoint, qacResDocumentNo, qacChapterCode, qacQuestion);
                    }else {
                        iAskQuestionView.onSaveFailed();
                    }
                }
            }
        });
    }


    /**
     * 上传文件
     */
    public void fileUploadAdd(String file){
        // A successful upload triggers nothing here; only failures reach the view.
        iQuestionBiz.fileUploadAdd(file, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFail() {
                iAskQuestionView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iAskQuestionView.onFail(msg);
            }
        });
    }
    public void saveLiveAnswer(String sourceType, String questionSection,String questionGrade, String questionSubject, String questionContents, Attachments attachments,String questionLiveLesson, String question) {
        // The catch below only logs, so an exception here, such as null attachments, never reaches
        // the view.
        try {
            List<Observable> observables= new ArrayList<>();
            attachmentList = attachments.getAttachment();
            attachmentIds.setLength(0);
            if (attachmentList.size() == 0){
                // With no attachments, question is passed in the third position of
                // saveLiveQuestion, where the upload chain otherwise passes the joined attachment
                // ids.
                saveLiveQuestion(questionLiveLesson,questionContents,question,questionSection,questionSubject,questionGrade,sourceType);
            }else {
                // Starts the sequential live upload chain, which ends in saveLiveQuestion.
                saveLiveAttachment(0,attachmentList.get(0),questionLiveLesson,questionContents,questionSection,questionSubject,questionGrade,sourceType);
            }
            for (Attachment attachment : attachments.getAttachment()) {
                String resType= attachment.getResType();
                switch (resType) {
                    case "10":
                        observables.add(qaBiz.qaLiveUpdateVideo(attachment.getResName(),attachment.getObjectId(),attachment.getSuffix(),attachment.getResSize(),"", attachment.getCoverPath(),attachment.getDurationMS()));
                        break;
                    case "12":
                        observables.add(qaBiz.qaLiveUpdateAudio(attachment.getResName(),attachment.getObjectId(),attachment.getSuffix(),attachment.getResSize(),"",attachment.getDurationMS()));
                        break;
                    case  "70":
                        observables.add(qaBiz.qaLiveUpdatePicture(attachment.getResName(),attachment.getObjectId(),attachment.getSuffix(),attachment.getResSize(),""));
                        break;
                }

            }
        }catch (Exception e){
            e.printStackTrace();
            KLog.e(e.toString());
        }

    }

    /**
     * 依次上传直播提问附件，最后一个完成后保存提问
     */
    public void saveLiveAttachment(final int index,final Attachment attachment, final String questionLiveLesson, final String questionContents, final String questionSection,final String questionSubject,final String questionGrade,final String sourceType) {

        Observable<QAUpdateEntity> mObservable = null;
        String resName = attachment.getResName();
        String attachmentId = attachment.getObjectId();
        String suffix ="."+attachment.getSuffix();
        long resSize = attachment.getResSize();
        switch (attachment.getResType()) {
            case "10":
                // Live video uploads also send the high path, the cover path and the duration in
                // milliseconds.
                mObservable =     qaBiz.qaLiveUpdateVideo(resName,attachmentId,suffix,resSize,attachment.getHighPath(), attachment.getCoverPath(),attachment.getDurationMS());
                break;
            case "12":
                // Live audio uploads send the audio URL and the duration.
                mObservable =qaBiz.qaLiveUpdateAudio(resName,attachmentId,suffix,resSize, attachment.getAudioUrl(),attachment.getDurationMS());
                break;
            case  "70":
                // Live pictures send an empty string in place of a URL.
                mObservable =qaBiz.qaLiveUpdatePicture(resName,attachmentId,suffix,resSize,"");
                break;
            // An unrecognised type ends the live chain silently, with no view callback.
            default:
                return;
        }
        mObservable.subscribe(new Observer<QAUpdateEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iAskQuestionView.onSaveFailed();

            }

            @Override
            public void onNext(QAUpdateEntity qaUpdateEntity) {
                // Uses the same last-item test, id joining and stop-on-failure rules as
                // saveAttachment.
                if (attachmentList.indexOf(attachment) == attachmentList.size() - 1) {
                    if (!qaUpdateEntity.isSuccess()) {
                        iAskQuestionView.onSaveFailed();
                        return;
                    }
                    attachmentIds.append(qaUpdateEntity.getData().getAttachmentId());
                    // The joined ids, for example "a,b", go in the third position of
                    // saveLiveQuestion.
                    saveLiveQuestion(questionLiveLesson,questionContents,attachmentIds.toString(),questionSection,questionSubject,questionGrade,sourceType);
                } else {
                    if (qaUpdateEntity.isSuccess()) {
                        attachmentIds.append(qaUpdateEntity.getData().getAttachmentId() + ",");
                        // Recursing from the callback keeps live uploads strictly one after
                        // another.
                        saveLiveAttachment(index + 1, attachmentList.get(index + 1), questionLiveLesson,questionContents,questionSection,questionSubject,questionGrade,sourceType);

                    }else {
                        iAskQuestionView.onSaveFailed();
                    }
                }
            }
        });
    }


    public void saveLiveQuestion(String questionLiveLesson,String questionContents,String attachmentId,String questionSection,String questionSubject,String questionGrade,String questionSourceType){
        qaBiz.saveLiveQuestion(questionLiveLesson,questionContents,attachmentId,questionSection,questionSubject,questionGrade,questionSourceType).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            // A transport error here is logged and reported to the view.
            @Override
            public void onError(Throwable e) {
                KLog.e(e.toString());
                iAskQuestionView.onSaveFailed();
            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                // The view gets onSaveSuccess only when the server marks the save successful;
                // otherwise it gets the business message.
                if (commonEntity.isSuccess()){
                    iAskQuestionView.onSaveSuccess();
                }else {
                    iAskQuestionView.onSaveFailed(commonEntity.getBizMsg());
                }
            }
        });
    }

}
