/*
 * Sends a new or edited answer to a question to the server and reports the result to an
 * IAnswerQuestionView through onSaveSuccess or one of the onSaveFailed forms. The String-based
 * methods call AnswerQuestionBiz directly. The Attachments-based saveAnswer and updateAnswer first
 * store the answer fields and the attachment list, then upload the attachments one at a time
 * through QABiz, and each upload's callback starts the next one. Returned attachment ids are
 * collected in a comma-separated buffer, and after the last upload the String-based call sends the
 * answer with that buffer. These fields are shared, so a new chain started before the previous one
 * ends replaces the values its pending callbacks read.
 */
package com.pribetia.askquestions.presenter;

import android.content.Context;

import com.pribetia.askquestions.entity.bean.Attachment;
import com.pribetia.askquestions.entity.bean.Attachments;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.livecenter.bean.QAUpdateEntity;
import com.pribetia.askquestions.entity.biz.AnswerQuestionBiz;
import com.pribetia.askquestions.entity.biz.IAnswerQuestionBiz;
import com.pribetia.askquestions.entity.biz.QABiz;
import com.pribetia.askquestions.views.iCallView.IAnswerQuestionView;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;

import java.util.ArrayList;

import rx.Observer;

public class AnswerQuestionPresenter {

    private IAnswerQuestionView iAskQuestionView;

    /**
     * Sends the answer itself. QABiz only uploads the attachments whose ids are then passed to it.
     */
    private IAnswerQuestionBiz answerQuestionBiz;

    private QABiz qaBiz;

    /**
     * This field and the next two hold copies of the answer fields set by the Attachments-based
     * entry points, so the upload callbacks can send the answer once the last upload finishes.
     */
    private String doubtId;

    private String doubtAnswerId;

    private String comment;

    private String flagAnonymous;

    /**
     * 附件列表
     */
    private ArrayList<Attachment> attachmentList;

    /**
     * 保存附件IDs
     */
    private StringBuffer attachmentIds;

    /**
     * Both business objects are built from the same context, and every result callback in this
     * class reports to the view stored here.
     */
    public AnswerQuestionPresenter(Context context, IAnswerQuestionView iAskQuestionView) {

        this.iAskQuestionView = iAskQuestionView;
        answerQuestionBiz = new AnswerQuestionBiz(context);
        qaBiz = new QABiz(context);
    }

    /**
     * baseUrl is passed only to AnswerQuestionBiz; QABiz is built the same way as in the
     * other constructor.
     */
    public AnswerQuestionPresenter(Context context, IAnswerQuestionView iAskQuestionView, String baseUrl) {

        this.iAskQuestionView = iAskQuestionView;
        answerQuestionBiz = new AnswerQuestionBiz(context, baseUrl);
        qaBiz = new QABiz(context);
    }


    /**
     * attachmentId is passed through unchanged: an empty string when there are no attachments, or
     * a comma-joined list such as "5,8,13" built by the upload chain. A response whose isSuccess
     * is false reports its business message, while onFail() and onFail(message) map to the
     * matching onSaveFailed form.
     */
    public void saveAnswer(String doubtId, String doubtAnswerId, String comment,
                           String attachmentId, String flagAnonymous) {

        answerQuestionBiz.saveAnswer(doubtId, doubtAnswerId, comment, attachmentId, flagAnonymous, new OnCommonRetrofitListener<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity commonEntity) {
                if (commonEntity.isSuccess()) {
                    iAskQuestionView.onSaveSuccess();
                } else {
                    iAskQuestionView.onSaveFailed(commonEntity.getBizMsg());
                }

            }

            @Override
            public void onFail() {
                iAskQuestionView.onSaveFailed();
            }

            @Override
            public void onFail(String message) {
                iAskQuestionView.onSaveFailed(message);
            }

        });


    }


    /**
     * Sends an edit of an existing answer. A fixed "0" follows the attachment ids, in the place
     * where saveAnswer passes flagAnonymous, and the result is mapped to the view the same way as
     * in saveAnswer.
     */
    public void updateAnswer(String doubtAnswerId, String comment,
                             String attachmentId) {

        answerQuestionBiz.updateAnswer(doubtAnswerId, comment, attachmentId, "0", new OnCommonRetrofitListener<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity object) {

                if (object.isSuccess()) {
                    iAskQuestionView.onSaveSuccess();
                } else {
                    iAskQuestionView.onSaveFailed(object.getBizMsg());
                }

            }

            @Override
            public void onFail() {
                iAskQuestionView.onSaveFailed();
            }

            @Override
            public void onFail(String message) {
                iAskQuestionView.onSaveFailed(message);
            }
        });

    }

    /**
     * Passes every user and organisation detail straight to scheduleReplay. attachments must
     * already be a built string, because no upload happens on this path.
     */
    public void scheduleSaveAnswer(String doubtId, String doubtAnswerId, String repliedUserCode,
                                   String comment, String attachments, String flagAnonymous,
                                   String userCode, String userName, String orgCode,
                                   String orgName, String userRole, String userIp,
                                   String platformCode) {

        answerQuestionBiz.scheduleReplay(doubtId, doubtAnswerId, repliedUserCode, comment, attachments,
                flagAnonymous, userCode, userName, orgCode, orgName,
                userRole, userIp, platformCode, new OnCommonRetrofitListener<CommonEntity>() {
                    @Override
                    public void onSuccess(CommonEntity commonEntity) {
                        if (commonEntity.isSuccess()) {
                            iAskQuestionView.onSaveSuccess();
                        } else {
                            iAskQuestionView.onSaveFailed(commonEntity.getBizMsg());
                        }

                    }

                    @Override
                    public void onFail() {
                        iAskQuestionView.onSaveFailed();
                    }

                    @Override
                    public void onFail(String message) {
                        iAskQuestionView.onSaveFailed(message);
                    }

                });
    }


    /**
     * Same result handling as saveAnswer, sent through scheduleUpdate.
     */
    public void scheduleUpdateAnswer(String answerId, String comment, String attachments,
                                     String userCode, String userIp, String platformCode) {

        answerQuestionBiz.scheduleUpdate(answerId, comment, attachments, userCode, userIp,
                platformCode, new OnCommonRetrofitListener<CommonEntity>() {
                    @Override
                    public void onSuccess(CommonEntity commonEntity) {
                        if (commonEntity.isSuccess()) {
                            iAskQuestionView.onSaveSuccess();
                        } else {
                            iAskQuestionView.onSaveFailed(commonEntity.getBizMsg());
                        }

                    }

                    @Override
                    public void onFail() {
                        iAskQuestionView.onSaveFailed();
                    }

                    @Override
                    public void onFail(String message) {
                        iAskQuestionView.onSaveFailed(message);
                    }

                });
    }


    /**
     * Entry point for an edit that has attachments. A fresh id buffer is created on each call, so
     * ids from an earlier chain are not carried over, and attachment must not be null because its
     * list is read at once.
     */
    public void updateAnswer(String doubtAnswerId, String comment, Attachments attachment) {
        attachmentIds = new StringBuffer();
        attachmentList = new ArrayList<>();
        attachmentList = attachment.getAttachment();
        doubtId = doubtId;
        // updateAttachment's callbacks read these fields when they send the edit after the last
        // attachment.
        this.doubtAnswerId = doubtAnswerId;
        this.comment = comment;
        flagAnonymous = flagAnonymous;

        // An empty list sends the edit at once with an empty id string. Otherwise the chain starts
        // at index 0, where attachments that already have an id are reused instead of uploaded.
        if (attachmentList.size() == 0) {
            updateAnswer(doubtAnswerId, comment, "");
        } else {
            updateAttachment(0, attachmentList.get(0));

        }


    }

    /**
     * Entry point for a new answer that has attachments. It resets the id buffer, stores all
     * answer fields for the upload callbacks and takes the list from attachment, which must not be
     * null.
     */
    public void saveAnswer(String doubtId, String doubtAnswerId, String comment,
                           Attachments attachment, String flagAnonymous) {
        attachmentIds = new StringBuffer();
        attachmentList = new ArrayList<>();
        attachmentList = attachment.getAttachment();
        this.doubtId = doubtId;
        this.doubtAnswerId = doubtAnswerId;
        this.comment = comment;
        this.flagAnonymous = flagAnonymous;

        // With no attachments the String-based saveAnswer runs at once with an empty id string.
        if (attachmentList.size() == 0) {
            saveAnswer(doubtId, doubtAnswerId, comment, "", flagAnonymous);
        } else {
            // Only the first upload starts here. Each later one starts from the previous upload's
            // onNext, so uploads run strictly one after another and the ids in the buffer follow
            // list order.
            saveAttachment(0, attachmentList.get(0));

        }


    }


    /**
     * 上传附件
     */
    public void saveAttachment(final int position, final Attachment attachmentInfo) {


        // A leading dot is added to the suffix, so an attachment with suffix jpg is sent as
        // ".jpg".
        String fileName = attachmentInfo.getResName();
        String objectId = attachmentInfo.getObjectId();
        String subfix = "." + attachmentInfo.getSuffix();
        long size = attachmentInfo.getResSize();
        // Type codes other than the three cases below match no case: nothing is uploaded, the
        // answer is not sent and the view gets no callback.
        switch (attachmentInfo.getResType()) {
            // Only this case also sends the attachment's url; the audio and video calls send name,
            // object id, suffix and size.
            case "70":
                //pic
                qaBiz.qaUpdatePicture(fileName, objectId, subfix, size, attachmentInfo.getUrl()).subscribe(new Observer<QAUpdateEntity>() {
                    // Completion does no work; all result handling is in onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error reports a failure without a message and ends the chain, so
                        // later attachments are not uploaded and the answer is not sent.
                        iAskQuestionView.onSaveFailed();
                    }

                    @Override
                    public void onNext(QAUpdateEntity qaUploadEntity) {
                        // The last-item test uses indexOf on the shared list, not position.
                        // Example with three items whose uploads return ids 5, 8 and 13: the first
                        // two append "5," and "8,", the third appends 13 with no comma, and the
                        // answer is sent with "5,8,13".
                        if (attachmentList.indexOf(attachmentInfo) == (attachmentList.size() - 1)) {
                            // A failed upload of the last item stops before the answer is sent, so
                            // ids already buffered are never used.
                            if (!qaUploadEntity.isSuccess()) {
                                iAskQuestionView.onSaveFailed();
                                return;
                            }
                            attachmentIds.append(qaUploadEntity.getData().getAttachmentId());
                            saveAnswer(doubtId, doubtAnswerId, comment, attachmentIds.toString()
                                    , flagAnonymous);
                        } else {
                            if (qaUploadEntity.isSuccess()) {
                                attachmentIds.append(qaUploadEntity.getData().getAttachmentId() + ",");
                                // Recursion moves on to the next item. It is reached only while
                                // the current item is not last, so position + 1 stays inside the
                                // list.
                                saveAttachment(position + 1, attachmentList.get(position + 1));
                            } else {

                                // A failed upload of a middle item ends the chain; the remaining
                                // items are neither uploaded nor sent.
                                iAskQuestionView.onSaveFailed();
                            }
                        }


                    }
                });

                break;
            // Uses the same chain steps as the picture case, through qaUpdateAudio and without a
            // url.
            case "12":
                //audio
                qaBiz.qaUpdateAudio(fileName, objectId, subfix, size).subscribe(new Observer<QAUpdateEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iAskQuestionView.onSaveFailed();
                    }

                    @Override
                    public void onNext(QAUpdateEntity qaUploadEntity) {
                        if (attachmentList.indexOf(attachmentInfo) == (attachmentList.size() - 1)) {
                            if (!qaUploadEntity.isSuccess()) {
                                iAskQuestionView.onSaveFailed();
                                return;
                            }
                            attachmentIds.append(qaUploadEntity.getData().getAttachmentId());
                            saveAnswer(doubtId, doubtAnswerId, comment, attachmentIds.toString()
                                    , flagAnonymous);
                        } else {
                            if (qaUploadEntity.isSuccess()) {
                                attachmentIds.append(qaUploadEntity.getData().getAttachmentId() + ",");
                                saveAttachment(position + 1, attachmentList.get(position + 1));
                            } else {
                                iAskQuestionView.onSaveFailed();
                            }
                        }

                    }
                });

                break;
            // Uses the same chain steps as the picture case, through qaUpdateVideo and without a
            // url.
            case "10":
                //video
                qaBiz.qaUpdateVideo(fileName, objectId, subfix, size).subscribe(new Observer<QAUpdateEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iAskQuestionView.onSaveFailed();
                    }

                    @Override
                    public void onNext(QAUpdateEntity qaUploadEntity) {
                        if (attachmentList.indexOf(attachmentInfo) == (attachmentList.size() - 1)) {
                            if (!qaUploadEntity.isSuccess()) {
                                iAskQuestionView.onSaveFailed();
                                return;
                            }
                            attachmentIds.append(qaUploadEntity.getData().getAttachmentId());
                            saveAnswer(doubtId, doubtAnswerId, comment, attachmentIds.toString()
                                    , flagAnonymous);
                        } else {
                            if (qaUploadEntity.isSuccess()) {
                                attachmentIds.append(qaUploadEntity.getData().getAttachmentId() + ",");
                                saveAttachment(position + 1, attachmentList.get(position + 1));
                            } else {
                                iAskQuestionView.onSaveFailed();
                            }
                        }

                    }
                });

                break;


        }
    }


    /**
     * 上传附件
     */
    public void updateAttachment(final int position, final Attachment attachmentInfo) {
        // An attachment id above zero means the item is already on the server, so its id is reused
        // without an upload and the chain moves on synchronously. Example: an existing item with
        // id 4 followed by a new upload that returns 9 gives "4,9".
        if (attachmentInfo != null && attachmentInfo.getAttachmentId() > 0) {  //判断是否上传过
            // The same indexOf-based last-item rule as in saveAttachment decides whether to close
            // the buffer and send the edit.
            if (attachmentList.indexOf(attachmentInfo) == (attachmentList.size() - 1)) { //判断最后
                attachmentIds.append(attachmentInfo.getAttachmentId());
                // Sends the edit through the String-based updateAnswer, so the fixed "0" and its
                // result mapping apply here as well.
                updateAnswer(doubtAnswerId, comment, attachmentIds.toString());
            } else {
                attachmentIds.append(attachmentInfo.getAttachmentId() + ",");
                // Recursion goes straight to the next item. Several reused items in a row
                // therefore chain without any network call until an upload is needed or the list
                // ends.
                updateAttachment(position + 1, attachmentList.get(position + 1));
            }
        } else {

            // From here the upload steps mirror saveAttachment. The difference is that the last
            // item finishes with updateAnswer, which takes no doubtId and no flagAnonymous.
            String fileName = attachmentInfo.getResName();
            String objectId = attachmentInfo.getObjectId();
            String subfix = "." + attachmentInfo.getSuffix();
            long size = attachmentInfo.getResSize();
            switch (attachmentInfo.getResType()) {
                // Only this case also sends the url. On success the returned id is appended, and
                // the chain either continues or, on the last item, sends the edit.
                case "70":
                    //pic
                    qaBiz.qaUpdatePicture(fileName, objectId, subfix, size, attachmentInfo.getUrl()).subscribe(new Observer<QAUpdateEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error ends the edit chain with a failure that has no message;
                            // later items are neither reused nor uploaded.
                            iAskQuestionView.onSaveFailed();
                        }

                        @Override
                        public void onNext(QAUpdateEntity qaUploadEntity) {
                            // Works like the last-item test in saveAttachment: only the last item
                            // is appended without a trailing comma.
                            if (attachmentList.indexOf(attachmentInfo) == (attachmentList.size() - 1)) {
                                if (!qaUploadEntity.isSuccess()) {
                                    iAskQuestionView.onSaveFailed();
                                    return;
                                }
                                attachmentIds.append(qaUploadEntity.getData().getAttachmentId());
                                updateAnswer(doubtAnswerId, comment, attachmentIds.toString()
                                        );
                            } else {
                                if (qaUploadEntity.isSuccess()) {
                                    attachmentIds.append(qaUploadEntity.getData().getAttachmentId() + ",");
                                    updateAttachment(position + 1, attachmentList.get(position + 1));
                                } else {

                                    // A failed middle upload ends the chain and the edit is never
                                    // sent.
                                    iAskQuestionView.onSaveFailed();
                                }
                            }

                        }
                    });

                    break;
                // Uses the same steps as the picture case, through qaUpdateAudio and without a
                // url.
                case "12":
                    //audio
                    qaBiz.qaUpdateAudio(fileName, objectId, subfix, size).subscribe(new Observer<QAUpdateEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            iAskQuestionView.onSaveFailed();
                        }

                        @Override
                        public void onNext(QAUpdateEntity qaUploadEntity) {
                            if (attachmentList.indexOf(attachmentInfo) == (attachmentList.size() - 1)) {
                                if (!qaUploadEntity.isSuccess()) {
                                    iAskQuestionView.onSaveFailed();
                                    return;
                                }
                                attachmentIds.append(qaUploadEntity.getData().getAttachmentId());
                                updateAnswer(doubtAnswerId, comment, attachmentIds.toString()
                                       );
                            } else {
                                if (qaUploadEntity.isSuccess()) {
                                    attachmentIds.append(qaUploadEntity.getData().getAttachmentId() + ",");
                                    updateAttachment(position + 1, attachmentList.get(position + 1));
                                } else {
                                    iAskQuestionView.onSaveFailed();
                                }
                            }

                        }
                    });

                    break;
                // Uses the same steps as the picture case, through qaUpdateVideo and without a
                // url.
                case "10":
                    //video
                    qaBiz.qaUpdateVideo(fileName, objectId, subfix, size).subscribe(new Observer<QAUpdateEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            iAskQuestionView.onSaveFailed();
                        }

                        @Override
                        public void onNext(QAUpdateEntity qaUploadEntity) {
                            if (attachmentList.indexOf(attachmentInfo) == (attachmentList.size() - 1)) {
                                if (!qaUploadEntity.isSuccess()) {
                                    iAskQuestionView.onSaveFailed();
                                    return;
                                }
                                attachmentIds.append(qaUploadEntity.getData().getAttachmentId());
                                updateAnswer(doubtAnswerId, comment, attachmentIds.toString()
                                       );
                            } else {
                                if (qaUploadEntity.isSuccess()) {
                                    attachmentIds.append(qaUploadEntity.getData().getAttachmentId() + ",");
                                    // Continues with the next item, which may be reused or
                                    // uploaded depending on whether it already has an id.
                                    updateAttachment(position + 1, attachmentList.get(position + 1));
                                } else {
                                    iAskQuestionView.onSaveFailed();
                                }
                            }

                        }
                    });

                    break;


            }

        }

    }



}
