/*
 * Screen for editing an existing answer: it shows the original question, preloads the answer's
 * text, images, video and recording, lets the user add or remove media, and saves the result.
 * Media counts live in the static counters of the file picker's Constants (IMG_NUM, VIDEO_NUM,
 * AUDIO_NUM), which are reset on create and destroy. Those counters are changed by EventBus
 * subscribers and capture results, and controlIcon reads them to enable or disable each capture
 * button. On submit, items already on the server become attachments directly, while local items go
 * into uploadList. Those are uploaded one at a time through UpLoadFileUtils callbacks, and the
 * last success triggers the save. The save uses the schedule endpoint when the launch JSON marks
 * the answer as attendance, and the plain update otherwise.
 */
package com.pribetia.askquestions.views.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.adapter.GridImgAdapter;
import com.pribetia.askquestions.common.utils.FullyGridLayoutManager;
import com.pribetia.askquestions.common.utils.StringUtils;
import com.pribetia.askquestions.common.utils.UpLoadFileUtils;
import com.pribetia.askquestions.entity.ControlIconEvent;
import com.pribetia.askquestions.entity.DelImgFromPreEvent;
import com.pribetia.askquestions.entity.DelVideoFromPreEvent;
import com.pribetia.askquestions.entity.OnChangeMediaEvent;
import com.pribetia.askquestions.entity.bean.Attachment;
import com.pribetia.askquestions.entity.bean.Attachments;
import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.pribetia.askquestions.entity.bean.QAInsideResBean;
import com.pribetia.askquestions.entity.event.QAUpdateAnswerEvent;
import com.pribetia.askquestions.views.iCallView.IAnswerQuestionView;
import com.pribetia.askquestions.presenter.AnswerQuestionPresenter;
import com.pribetia.askquestions.views.widget.AudioView;
import com.pribetia.askquestions.views.widget.QACheckOriginalQuesDialog;
import com.pribetia.askquestions.views.widget.RecordDialog.RecordPickerDialog;
import com.pribetia.askquestions.views.widget.m_speech.RecognizeDialog;
import com.pribetia.askquestions.views.widget.m_speech.speech.util.JsonParser;
import com.pribetia.askquestions.views.widget.smallVideo.ui.CameraActivity;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.common.ObjectIdFile;
import com.pribetia.common.event.DeleteAudioEvent;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.jakewharton.rxbinding.view.RxView;
import com.vincent.filepicker.Constants;
import com.vincent.filepicker.activity.FileChooseActivity;
import com.vincent.filepicker.common.FileProviderUtils;
import com.vincent.filepicker.event.SelectImageEvent;
import com.vincent.filepicker.event.SelectVideoEvent;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.vincent.filepicker.filter.loader.PictureMimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Acts as its own upload callback, presenter view and video-selection listener, so all
 * asynchronous results come back to this instance.
 */
public class ModifyAnswerActivity extends BaseActivity implements UpLoadFileUtils.CloudUploadCallBack, IAnswerQuestionView, GridImgAdapter.OnVideoSelectListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_original_ques)
    LinearLayout llOriginalQues;
    @BindView(R.id.rv_img_list)
    RecyclerView rvImgList;
    @BindView(R.id.ll_qa_menu)
    LinearLayout llQaMenu;
    @BindView(R.id.et_question_txt)
    EditText etQuestionTxt;
    @BindView(R.id.iv_STT)
    ImageView ivSTT;
    @BindView(R.id.iv_take_photo)
    ImageView ivTakePhoto;
    @BindView(R.id.rl_take_photo)
    RelativeLayout rlTakePhoto;
    @BindView(R.id.iv_take_video)
    ImageView ivTakeVideo;
    @BindView(R.id.rl_take_video)
    RelativeLayout rlTakeVideo;
    @BindView(R.id.iv_record_voice)
    ImageView ivRecordVoice;
    @BindView(R.id.rl_record_voice)
    RelativeLayout rlRecordVoice;
    @BindView(R.id.iv_whiteboard)
    ImageView ivWhiteboard;
    @BindView(R.id.rl_whiteboard)
    RelativeLayout rlWhiteboard;
    @BindView(R.id.iv_pick_file)
    ImageView ivPickFile;
    @BindView(R.id.rl_pick_file)
    RelativeLayout rlPickFile;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Handed to the adapter while still null, because nothing in this class assigns it.
     */
    private GridImgAdapter.OnAddPicClickListener onAddPicClickListener;
    private GridImgAdapter adapter;//相册
    /**
     * Media shown in the grid: remote attachments added by setRemoteList, plus whatever the
     * adapter adds. submit walks this list by index to fix each attachment's slot.
     */
    private List<LocalMedia> selectList = new ArrayList<>();//选择相册
    /**
     * Passed to the adapter as its selection limit. The capture buttons apply their own separate
     * caps of 4 images and 1 video.
     */
    private int maxSelectNum = 6;//限制添加图片的个数
    @BindView(R.id.tv_original_ques_content)
    TextView tvOriginalQuesContent;
    @BindView(R.id.tv_check_original_ques)
    TextView tvCheckOriginalQues;
    @BindView(R.id.av_quiz_audio)
    AudioView audioView;
    /**
     * The single recording, either loaded from the existing answer or made through
     * RecordPickerDialog. submit reads it only when AUDIO_NUM is 1.
     */
    private LocalMedia audioMedia;

    private static final int REQUEST_CODE_IMAGE_CAPTURE = 0;//相机生成照片
    private static final int REQUEST_CODE_VIDEO_CAPTURE = 1;//相机录制视频
    private static final String EXTRA_COMMENT = "comment";

    private static final int RC_CAMERA_PERM_PHOTO = 11;//相机权限
    private static final int RC_CAMERA_PERM_VIDEO = 12;//相机录制视频权限

    /**
     * Set by getTempImage before the camera starts, and read back in onActivityResult because the
     * camera result carries no path.
     */
    private String currentPicturePath;//当前图片地址
    private String currentVideoPath;
    private QADetailBean qaDetail;
    /**
     * True only when the user-info JSON parsed far enough to read it. It then chooses the schedule
     * endpoint and the presenter built with baseUrl.
     */
    private boolean isAttendance;
    private String baseUrl;
    private String platformCode;
    private String userCode;
    private String userName;
    private String orgCode;
    private String orgName;
    private String userRole;
    private String userIp;
    private String comment;
    private String answerId;
    private static final String EXTRA_ANSWER_ID = "extra_answer_id";
    private static final String EXTRA_ATTACHMENT = "attachment";

    public static final String EXTRA_USER_INFO_JSON = "user_info";
    private AnswerQuestionPresenter presenter;
    private int audioLength;
    private String audioPath;

    private UpLoadFileUtils mUploadFileUtils;
    /**
     * Answer attachments being assembled for a save. It is sized with setCapacity and filled by
     * slot position, so uploads and reused remote items keep their grid order.
     */
    private Attachments attachments = new Attachments();
    /**
     * Set by uploadFail and reset at the start of each submit.
     */
    private boolean hasFailed = false;
    private int uploadSuccessNum = 0;
    private static final int RC_PERM_RECORD = 13;
    private static final int UPLOAD_VIDEO_COVER = 14;

    private int shouldSuccessNum = 0;
    /**
     * Local items awaiting upload, in upload order. cloudUploadSuccess uses its indices to step to
     * the next file.
     */
    private List<LocalMedia> uploadList = new ArrayList<>();
    private int counter = 0;
    private static final int RC_PERM_RECORD_RECOG = 15;

    /**
     * Existing attachments from the launching intent, converted to grid media in initImgList.
     */
    private ArrayList<QAInsideResBean> attachment;
    public static final String QA_DETAIL = "qa_detail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before resolveIntent, which touches bound views. resolveIntent
        // must run before initImgList and initPresenter, which depend on the extras and on
        // isAttendance/baseUrl.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asks_activity_my_answer);
        // Clears counters that another picker screen may have left behind, so the icon state
        // reflects only this screen's media.
        Constants.reset();
        ButterKnife.bind(this);
        tvTitle.setText("回答");
        EventBus.getDefault().register(this);
        resolveIntent();
        initListener();
        initImgList();
        initUtils();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Resetting on exit keeps this screen's counts from leaking into the next screen that uses
        // the same static counters.
        Constants.reset();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counters may change while preview, picker or whiteboard screens are on top, so icons are
        // refreshed whenever the screen returns.
        controlIcon();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_IMAGE_CAPTURE:
                if (resultCode == RESULT_OK) {
                    // The full-size photo was written to currentPicturePath via EXTRA_OUTPUT, so
                    // the item is built from that path. Mime type 1 marks an image, and a fresh
                    // GUID lets later events find it.
                    LocalMedia media = new LocalMedia();
                    media.setPath(currentPicturePath);
                    media.setMimeType(1);
                    media.setPictureType(PictureMimeType.createImageType(currentPicturePath));
                    media.setGuid(UUID.randomUUID().toString());
                    List<LocalMedia> mediaList = new ArrayList<>();
                    mediaList.add(media);
                    adapter.addList(mediaList);
                    Constants.IMG_NUM++;
                    controlIcon();
                }
                break;
            case REQUEST_CODE_VIDEO_CAPTURE:
                if (resultCode == RESULT_OK) {
                    // The capture screen returns the recorded file path in the "path" extra. The
                    // duration is read from the file itself.
                    currentVideoPath = data.getStringExtra("path");
                    LocalMedia media = new LocalMedia();
                    media.setPath(currentVideoPath);
                    media.setMimeType(2);
                    media.setPictureType(PictureMimeType.createVideoType(currentVideoPath));
                    media.setDuration(PictureMimeType.getLocalVideoDuration(currentVideoPath));
                    media.setGuid(UUID.randomUUID().toString());
                    List<LocalMedia> mediaList = new ArrayList<>();
                    mediaList.add(media);
                    adapter.addList(mediaList);
                    // Increments the counter so controlTakeVideoIcon disables further video
                    // capture once one exists.
                    Constants.VIDEO_NUM++;
                    controlIcon();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveSuccess() {
        dismissLoadingDialog();
        shortToast("提交成功");
        // Reports success to any caller waiting on a result, and posts QAUpdateAnswerEvent so
        // other subscribers can refresh, before closing.
        setResult(RESULT_OK,null);
        EventBus.getDefault().post(new QAUpdateAnswerEvent());
        finish();
    }

    @Override
    public void onSaveFailed() {
        dismissLoadingDialog();
        shortToast("提交失败");
    }

    @Override
    public void onSaveFailed(String msg) {
        dismissLoadingDialog();
        shortToast(msg);
    }

    @Override
    public void uploadFail() {
        // Dropping the collected attachments means a retry rebuilds them all from selectList on
        // the next submit.
        hasFailed = true;
        dismissLoadingDialog();
        attachments.clear();
        shortToast("有附件上传失败，请尝试重新上传");
    }

    @Override
    public void onVideoSelect(String videoPath) {
        // Writes the video's first frame as a timestamp-named PNG in the public Pictures
        // directory. The stream is closed in finally even when compress fails, and IOExceptions
        // are only logged.
        Bitmap bitmap = PictureMimeType.getLocalVideoFirstFrame(videoPath);
        final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".png");
        try {
            FileOutputStream fos = new FileOutputStream(file);// 获得文件流
            try {
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    fos.flush();
                }
            } finally {
                fos.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void cloudUploadSuccess(int index, ObjectIdFile resultObjectFile) {
        // The index points into uploadList, but the stored position points into the attachments
        // slots. Example: with grid [remote A, local B, local C], uploadList holds B (position 1)
        // and C (position 2), so index 0 fills slot 1.
        LocalMedia media = uploadList.get(index);
        int position = media.getPosition();
        Attachment attachment = Attachment.ofObjectId(media, resultObjectFile.getObjectId());
        attachment.setObjectId(resultObjectFile.getObjectId());
        attachment.setResSize(resultObjectFile.length());
        // Id 0 marks the attachment as newly uploaded, unlike remote items, which keep their
        // server attachmentId.
        attachment.setAttachmentId(0);
        attachments.add(position, attachment);
        uploadSuccessNum++;
        // Uploads are chained: each success starts the next file, and the success for the last
        // index saves. With three uploads, indices 0 and 1 start uploads 1 and 2, and index 2 (2
        // >= 3 - 1) saves.
        if (index >= uploadList.size() - 1) {
            //上传排班答疑和非排疑答
            if (isAttendance) {
                scheduleSaveAnswer();
            } else {
                presenter.updateAnswer(answerId, etQuestionTxt.getText().toString().trim(), attachments);
            }
        } else {
            mUploadFileUtils.cloudUpload(index+1,uploadList.get(index + 1));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(SelectVideoEvent event) {
        // Picker results arrive over EventBus rather than onActivityResult, so the counters are
        // bumped by the number of items added.
        adapter.addList(event.medias);
        Constants.VIDEO_NUM += event.medias.size();
        controlIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImgEvent(SelectImageEvent event) {
        adapter.addList(event.medias);
        Constants.IMG_NUM += event.medias.size();
        controlIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeMediaEvent(OnChangeMediaEvent event) {
        // An edited version of an existing item replaces its path. Marking it local and not
        // uploaded makes the next submit upload the new file instead of reusing the old remote
        // attachment.
        LocalMedia media = adapter.getMedia(event.guid);
        media.setLocal(true);
        media.setUploadSuccess(false);
        media.setPath(event.path);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAudio(DeleteAudioEvent event) {
        // Only the count is cleared. Because submit reads audioMedia only when AUDIO_NUM is 1,
        // this removes the recording from the next submission.
        Constants.AUDIO_NUM = 0;
        audioView.setVisibility(View.GONE);
        controlIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onControlIcon(ControlIconEvent event) {
        controlIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteFromPreEvent(DelImgFromPreEvent event) {
        adapter.removeItem(event.guid);
        // Preview deletes one image at a time, so the image count is decremented rather than
        // recomputed.
        Constants.IMG_NUM--;
        controlIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteVideoFromPreEvent(DelVideoFromPreEvent event) {
        // The counter is zeroed instead of decremented, matching the one-video cap enforced by
        // controlTakeVideoIcon.
        Constants.VIDEO_NUM = 0;
        adapter.removeItem(event.getGuId());
        controlIcon();
    }

    /**
     * Re-applies every capture button's enabled state from the static counters. It replaces the
     * listeners set in initListener, so disabled buttons get a null listener and stop responding.
     */
    private void controlIcon() {
        controlTakePhotoIcon();
        controlTakeVideoIcon();
        controlRecordIcon();
        controlFileIcon();
    }

    private void controlFileIcon() {
        // File picking is disabled only when both caps are reached. Example: 1 video and 3 images
        // still allows picking, while 1 video and 4 images does not.
        if (Constants.VIDEO_NUM >= 1 && Constants.IMG_NUM >= 4) {
            ivPickFile.setImageResource(R.drawable.asks_question_icon_file_disable);
            rlPickFile.setOnClickListener(null);
        } else {
            ivPickFile.setImageResource(R.drawable.asks_question_icon_file);
            rlPickFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseImgAndVideo();
                }
            });
        }
    }

    private void controlRecordIcon() {
        if (Constants.AUDIO_NUM < 1) {
            ivRecordVoice.setImageResource(R.drawable.asks_question_icon_voice);
            rlRecordVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recordAudio();
                }
            });
        } else {
            ivRecordVoice.setImageResource(R.drawable.asks_question_icon_voice_disable);
            rlRecordVoice.setOnClickListener(null);
        }
    }

    private void controlTakeVideoIcon() {
        if (Constants.VIDEO_NUM < 1) {
            ivTakeVideo.setImageResource(R.drawable.asks_question_icon_video);
            rlTakeVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takeVideo();
                }
            });
        } else {
            ivTakeVideo.setImageResource(R.drawable.asks_question_icon_video_disable);
            rlTakeVideo.setOnClickListener(null);
        }
    }

    private void controlTakePhotoIcon() {
        // Camera and whiteboard share the four-image cap, so both are switched together. At
        // IMG_NUM 3 they are enabled; at 4 they are disabled.
        if (Constants.IMG_NUM < 4) {
            ivTakePhoto.setImageResource(R.drawable.asks_question_icon_camera);
            rlTakePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto();
                }
            });
            ivWhiteboard.setImageResource(R.drawable.asks_question_icon_whiteboard);
            rlWhiteboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawWhiteboard();
                }
            });
        } else {
            ivTakePhoto.setImageResource(R.drawable.asks_question_icon_camera_disable);
            rlTakePhoto.setOnClickListener(null);
            ivWhiteboard.setImageResource(R.drawable.asks_icon_whiteboard_disable);
            rlWhiteboard.setOnClickListener(null);
        }
    }

    private void resolveIntent() {
        // All keys read here must match those written by start.
        answerId = getIntent().getStringExtra(EXTRA_ANSWER_ID);
        comment = getIntent().getStringExtra(EXTRA_COMMENT);
        // The comment is trimmed only when non-empty, so a null comment stays null and later
        // clears the text field.
        if (StringUtils.isNotEmpty(comment)) {
            comment = comment.trim();

        }
        qaDetail = (QADetailBean) getIntent().getSerializableExtra(QA_DETAIL);
        if (qaDetail != null) {
            // The original-question row is shown only when a question detail was passed.
            // onViewClicked relies on this for a non-null qaDetail.
            llOriginalQues.setVisibility(View.VISIBLE);
            tvOriginalQuesContent.setText(qaDetail.getQuestionContent());
        }
        attachment = (ArrayList<QAInsideResBean>) getIntent().getSerializableExtra(EXTRA_ATTACHMENT);
        String json = getIntent().getStringExtra(EXTRA_USER_INFO_JSON);
        // No JSON leaves isAttendance false, so the answer is saved through
        // presenter.updateAnswer.
        if (json != null) {
            Log.i("", "resolveIntent: 当前编辑的是排班答疑");
            //排班答疑|非排班答疑
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Keys are read in order with getString/getBoolean. A missing key throws, and
                // every field after it stays unset. Because baseUrl is read first, a missing
                // baseUrl also leaves isAttendance false.
                baseUrl = jsonObject.getString("baseUrl");
                isAttendance = jsonObject.getBoolean("isAttendance");
                platformCode = jsonObject.getString("host");
                userCode = jsonObject.getString("userCode");
                userName = jsonObject.getString("userName");
                orgCode = jsonObject.getString("orgCode");
                orgName = jsonObject.getString("orgName");
                userRole = jsonObject.getString("userRole");
                userIp = jsonObject.getString("userIp");
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("", "resolveIntent: 获取网页信息失败");
            }
        }
    }

    private void initPresenter() {
        // The attendance presenter is built with the baseUrl taken from the launch JSON. The other
        // branch uses the presenter's own default.
        if (isAttendance) {
            presenter = new AnswerQuestionPresenter(this, this, baseUrl);
        } else {
            presenter = new AnswerQuestionPresenter(this, this);
        }
    }

    private void initUtils() {
        // Uses the askquestions module's Constants for the server type, not the file picker's
        // Constants imported by this class.
        mUploadFileUtils = new UpLoadFileUtils(this, com.pribetia.askquestions.common.Constants.defaultServerType);
        mUploadFileUtils.setCloudUploadCallBack(this);
    }

    private void initListener() {
        // These listeners cover the first frame only. controlIcon, which runs on resume and after
        // each media change, replaces the capture-button listeners.
        ivSTT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSpeechRecognize();
            }
        });
        rlTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        rlTakeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeVideo();
            }
        });
        rlRecordVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordAudio();
            }
        });
        rlWhiteboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawWhiteboard();
            }
        });
        rlPickFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseImgAndVideo();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // throttleFirst drops further taps within 1500 ms of one that got through, so a double tap
        // starts only one submit and one upload chain.
        RxView.clicks(tvSubmit)
                .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        submit();
                    }
                });
        etQuestionTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Warns exactly when the length reaches 300. The watcher neither truncates nor
                // blocks input.
                if (s.length() == 300) {
                    shortToast("输入回答的最大字数为300字！");
                }
            }
        });
    }

    private void printResult(RecognizerResult results) {
        // The text is extracted with the speech helper's JsonParser. The raw result string is then
        // parsed again only to get its "sn" field.
        String text = JsonParser.parseIatResult(results.getResultString());
        // A fresh map per call holds a single entry, so each recognizer result is appended to the
        // field on its own. A JSON failure leaves the key null, which LinkedHashMap accepts.
        HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        StringBuilder resultBuffer = new StringBuilder();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        // The recognized text is appended after the trimmed existing text, and the cursor is moved
        // to the end so typing continues after it.
        String content = etQuestionTxt.getText().toString().trim() + resultBuffer.toString();
        etQuestionTxt.setText(content);
        if (!TextUtils.isEmpty(etQuestionTxt.getText())) {
            etQuestionTxt.setSelection(etQuestionTxt.getText().length());
        }
    }

    private void drawWhiteboard() {
        Intent drawIntent = new Intent(this, WhiteboardActivity.class);
        startActivity(drawIntent);
    }

    private void chooseImgAndVideo() {
        Intent intent = new Intent(this, FileChooseActivity.class);
        // Asks the chooser to show only images and videos. The picks come back through
        // SelectImageEvent and SelectVideoEvent, not through a result.
        intent.putExtra("should_hide_normal_file", true);
        intent.putExtra("extra_type", 0);
        startActivity(intent);
    }

    private void submit() {
        // Per-submit state is reset first so a retry after uploadFail starts from an empty
        // attachment set and upload queue.
        hasFailed = false;
        shouldSuccessNum = 0;
        if (attachments != null) {
            attachments.clear();
        }
        uploadList.clear();
        for (LocalMedia media: selectList) {
            if (media.isLocal()) {
                shouldSuccessNum ++;
            }
        }

        // One slot per grid item plus one for a recording. Example: two images and a recording
        // give capacity 3.
        attachments.setCapacity(selectList.size() + Constants.AUDIO_NUM);
        if (Constants.AUDIO_NUM == 1) {
            // A new recording is queued for upload with the attachments.size() - 1 slot as its
            // position. A recording already on the server becomes an attachment directly in that
            // same slot.
            if (audioMedia.isLocal()) {
                audioMedia.setPosition(attachments.size() - 1);
                uploadList.add(audioMedia);
            } else {
                Attachment attachment = Attachment.of(audioMedia, audioMedia.getPath());
                attachments.add(attachments.size() - 1, attachment);
            }
        }
        // Non-empty text is required before anything is sent. The audio handling above runs either
        // way, and its queue is cleared on the next submit.
        if (StringUtils.isNotEmpty(etQuestionTxt.getText().toString())) {
            showLoadingDialog("正在提交，请稍候");
            // With no grid media and no recording, the save goes out immediately without any
            // upload.
            if (selectList.size() == 0 && Constants.AUDIO_NUM == 0) {
                if (attachments.size() > 0) {
                    if (isAttendance) {
                        scheduleSaveAnswer();
                    } else {
                        presenter.updateAnswer(answerId, etQuestionTxt.getText().toString().trim(), attachments);
                    }
                } else {
                    if (isAttendance) {
                        scheduleSaveAnswer();
                    } else {
                        presenter.updateAnswer(answerId, etQuestionTxt.getText().toString().trim(), attachments);
                    }
                }
            } else {
                counter = 0;
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia media = selectList.get(i);
                    // 本地文件需上传，远程附件直接复用
                    if (media.isLocal()) {
                        media.setPosition(i);
                        uploadList.add(media);
                    } else {
                        Attachment attachment = Attachment.of(media, media.getPath());
                        attachment.setObjectId(media.getObjectId());
                        attachments.add(i, attachment);
                        counter++;
                    }
                }
                if (uploadList.size() > 0) {
                    // Only the first upload starts here. cloudUploadSuccess starts each following
                    // one, so uploads run strictly in sequence.
                    mUploadFileUtils.cloudUpload(0, uploadList.get(0));
                } else {
                    // If every item is already remote, no upload callback will arrive, so the save
                    // is made right away.
                    if (isAttendance) {
                        scheduleSaveAnswer();
                    } else {
                        presenter.updateAnswer(answerId, etQuestionTxt.getText().toString().trim(), attachments);
                    }
                }
            }
        } else {
            shortToast("请先输入你的回答！");
        }
    }

    private void setRemoteList(ArrayList<LocalMedia> attachRes) {
        // Sets the static video and image counters to the counts found in the preloaded
        // attachments, replacing any earlier value, then refreshes the icons for each count.
        Observable.from(attachRes).filter(new Func1<LocalMedia, Boolean>() {
            @Override
            public Boolean call(LocalMedia localMedia) {
                return PictureMimeType.isVideo(localMedia.getPictureType());
            }
        }).count().observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                Constants.VIDEO_NUM = integer;
                controlIcon();
            }
        });
        Observable.from(attachRes).filter(new Func1<LocalMedia, Boolean>() {
            @Override
            public Boolean call(LocalMedia localMedia) {
                // The image test compares the item's type class against ofImage. The grid-click
                // filter uses the same test to build the preview list.
                return PictureMimeType.isPictureType(localMedia.getPictureType()) == PictureMimeType.ofImage();
            }
        }).count().observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                Constants.IMG_NUM = integer;
                controlIcon();
            }
        });
        selectList.addAll(attachRes);
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }

    private boolean hasAudioPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO);
    }

    @AfterPermissionGranted(RC_CAMERA_PERM_PHOTO)
    public void takePhoto() {
        if (hasCameraPermission()) {
            // getTempImage returns null when external storage is not mounted or the file cannot be
            // created. In that case the camera is not opened.
            File tempImage = getTempImage();
            if (tempImage == null) {
                shortToast("存储不可用，无法拍照");
                return;
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file is shared through FileProviderUtils so the camera app can write the
            // full-size photo to it.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.getUriForFile(this, tempImage));
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            startActivityForResult(intent, REQUEST_CODE_IMAGE_CAPTURE);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera), RC_CAMERA_PERM_PHOTO, Manifest.permission.CAMERA);
        }
    }

    @AfterPermissionGranted(RC_CAMERA_PERM_VIDEO)
    public void takeVideo() {
        // Video capture records sound too, so both permissions are requested together. The grant
        // callback then calls takeVideo again.
        if (hasCameraPermission() && hasAudioPermission()) {
            CameraActivity.startForResult(this, REQUEST_CODE_VIDEO_CAPTURE, 258);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera_video), RC_CAMERA_PERM_VIDEO, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        }
    }

    @AfterPermissionGranted(RC_PERM_RECORD)
    private void recordAudio() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            RecordPickerDialog pickerDialog = RecordPickerDialog.newInstance(true);
            pickerDialog.setRecordFileListener(new RecordPickerDialog.OnRecordFileListener() {
                @Override
                public void onGetRecordFile(ObjectIdFile objectIdFile) {
                    audioView.setVisibility(View.VISIBLE);
                    audioView.init(0, objectIdFile, new AudioView.OnPlayListener() {
                        @Override
                        public void notify(int position, boolean isPlaying) {

                        }
                    });
                    // A new recording is marked local and not uploaded so submit queues it for
                    // upload. Mime type 3 distinguishes it from images (1) and videos (2).
                    audioMedia = new LocalMedia();
                    audioMedia.setPath(objectIdFile.getPath());
                    audioMedia.setMimeType(3);
                    audioMedia.setPictureType(PictureMimeType.createAudioType(objectIdFile.getPath()));
                    audioMedia.setGuid(UUID.randomUUID().toString());
                    audioMedia.setUploadSuccess(false);
                    audioMedia.setLocal(true);
                    // AUDIO_NUM reaching 1 disables the record button through controlRecordIcon,
                    // which keeps the answer to one recording.
                    Constants.AUDIO_NUM++;
                    controlIcon();
                }
            });
            pickerDialog.show(getSupportFragmentManager(), "RecordPickerDialog");
        } else {
            //申请录音权限
            EasyPermissions.requestPermissions(this, "录音功能需要开启录音权限", RC_PERM_RECORD, Manifest.permission.RECORD_AUDIO);
        }
    }

    @AfterPermissionGranted(RC_PERM_RECORD_RECOG)
    private void doSpeechRecognize() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            RecognizeDialog dialog = RecognizeDialog.newInstance();
            // Only results and errors are acted on. Each result, partial or final, is appended to
            // the answer text by printResult.
            dialog.setRecognizerListener(new RecognizerListener() {
                @Override
                public void onVolumeChanged(int i, byte[] bytes) {

                }

                @Override
                public void onBeginOfSpeech() {

                }

                @Override
                public void onEndOfSpeech() {

                }

                @Override
                public void onResult(RecognizerResult recognizerResult, boolean b) {
                    printResult(recognizerResult);
                }

                @Override
                public void onError(SpeechError speechError) {
                    shortToast(speechError.getPlainDescription(false));
                }

                @Override
                public void onEvent(int i, int i1, int i2, Bundle bundle) {

                }
            });
            dialog.show(getSupportFragmentManager(), "RecognizeDialog");
        } else {
            //申请录音权限
            EasyPermissions.requestPermissions(this, "语音输入功能需要开启录音权限", RC_PERM_RECORD_RECOG, Manifest.permission.RECORD_AUDIO);
        }

    }

    private void initImgList() {
        // Runs after resolveIntent, so attachment already holds the intent's existing answer
        // resources, or null.
        Log.e("实际附件", "initImgList: " + attachment);
        if (attachment != null) {
            ArrayList<Attachment> remoteAttachment = new ArrayList<>();
            // Each server resource is copied field by field into an Attachment so Attachments can
            // split them into grid media and a recording.
            for (QAInsideResBean resBean : attachment) {
                Attachment remote = new Attachment();
                remote.setResSize(resBean.getResSize());
                remote.setObjectId(resBean.getObjectId());
                remote.setAudioUrl(resBean.getAudioPath());
                remote.setCoverPath(resBean.getCoverPath());
                remote.setHighPath(resBean.getHighPath());
                remote.setLowPath(resBean.getLowPath());
                remote.setResName(resBean.getAttachmentName());
                remote.setResType(resBean.getAttachmentType() + "");
                remote.setSuffix(resBean.getSuffix());
                remote.setAttachmentId(resBean.getAttachmentId());
                remoteAttachment.add(remote);
            }
            if (remoteAttachment.size() > 0) {
                Attachments attachments = new Attachments(remoteAttachment);
                ArrayList<LocalMedia> selectMedias = attachments.getLocalMedias();
                if (selectMedias.size() > 0) {
                    setRemoteList(selectMedias);
                }
                // Only one recording is restored, matching the single-recording cap, and AUDIO_NUM
                // is set to 1 to disable recording.
                LocalMedia recordMedia = attachments.getRecord();
                if (recordMedia != null) {
                    audioMedia = recordMedia;
                    audioView.setVisibility(View.VISIBLE);
                    String audioUrl = "";
                    // URL choice: a local path first, then audioUrl as-is if it starts with
                    // "http", else the server base plus audioUrl with exactly one slash between.
                    // Example: "a/b.mp3" and "/a/b.mp3" both become base + "/a/b.mp3".
                    if (!TextUtils.isEmpty(audioMedia.getPath())) {
                        audioUrl = audioMedia.getPath();
                    } else {
                        if (!TextUtils.isEmpty(audioMedia.getAudioUrl())) {
                            if (audioMedia.getAudioUrl().startsWith("http")) {
                                audioUrl = audioMedia.getAudioUrl();
                            } else {
                                audioUrl = ServerUrlUtils.getServerUrlVideoAndImgByType(com.pribetia.askquestions.common.Constants.defaultServerType) +
                                        (audioMedia.getAudioUrl().startsWith("/") ? "" : "/") +
                                        audioMedia.getAudioUrl();
                            }
                        }
                    }

                    audioView.init(0, audioUrl, true, null);
                    Constants.AUDIO_NUM = 1;
                    controlIcon();
                }
            }
        }
        // A four-column grid whose adapter shows selectList, the same list that submit reads.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(ModifyAnswerActivity.this, 4, GridLayoutManager.VERTICAL, false);
        rvImgList.setLayoutManager(manager);
        adapter = new GridImgAdapter(ModifyAnswerActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setOnOnVideoSelectListener(this);
        adapter.setSelectMax(maxSelectNum);
        rvImgList.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // pictureToVideo maps the item type to 1 for image preview or 2 for video
                    // preview. Any other value does nothing.
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (pictureType) {
                        case 1:
                            // 预览图片
                            adapter.getVideoPosition();
                            final ArrayList<LocalMedia> mediaList = new ArrayList<>();
                            // The Observable has no scheduler, so it runs synchronously during
                            // subscribe, and mediaList is filled before the position search below.
                            Observable.from(selectList).filter(new Func1<LocalMedia, Boolean>() {
                                @Override
                                public Boolean call(LocalMedia localMedia) {
                                    return PictureMimeType.isPictureType(localMedia.getPictureType()) == PictureMimeType.ofImage();
                                }
                            }).collect(new Func0<ArrayList<LocalMedia>>() {
                                @Override
                                public ArrayList<LocalMedia> call() {
                                    return new ArrayList<>();
                                }
                            }, new Action2<ArrayList<LocalMedia>, LocalMedia>() {
                                @Override
                                public void call(ArrayList<LocalMedia> localMedias, LocalMedia localMedia) {
                                    localMedias.add(localMedia);
                                }
                            }).subscribe(new Observer<ArrayList<LocalMedia>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(ArrayList<LocalMedia> localMedias) {
                                    mediaList.addAll(localMedias);
                                }
                            });
                            int currentPosition = 0;
                            // Finds the tapped item's index among images only. Example: grid
                            // [video, A, B] with B tapped gives mediaList [A, B] and
                            // currentPosition 1.
                            for (int i = 0; i < mediaList.size(); i++) {
                                if (media.equals(mediaList.get(i))) {
                                    currentPosition = i;
                                }
                            }
                            PicturePreviewActivity.startActivity(ModifyAnswerActivity.this,
                                    mediaList, currentPosition, true, true);
                            break;
                        case 2:
                            // Local videos always preview. Remote ones preview only when resStatus
                            // is 20 or both path and highPath are set; otherwise the tap is
                            // ignored.
                            if (media.isLocal()){
                                VideoPreviewActivity.startActivity(ModifyAnswerActivity.this, media);
                            } else {
                                if (media.getResStatus() != null && media.getResStatus() == 20){
                                    VideoPreviewActivity.startActivity(ModifyAnswerActivity.this, media);
                                } else if (!TextUtils.isEmpty(media.getPath()) && !TextUtils.isEmpty(media.getHighPath())){
                                    VideoPreviewActivity.startActivity(ModifyAnswerActivity.this, media);// 预览视频
                                }
                            }
                            break;
                    }
                }
            }
        });
        // The existing answer text is loaded last, after the grid is built.
        etQuestionTxt.setText(comment);
    }

    private File getTempImage() {
        File tempPath = null;
        // Returns null when external storage is not mounted or the file cannot be created. On
        // success it records the path for onActivityResult to read.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            tempPath = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            try {
                tempPath.createNewFile();
                currentPicturePath = tempPath.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return tempPath;
    }

    private File getTempVideo() {
        File tempPath = null;
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // Unlike getTempImage, this returns the File even when createNewFile throws.
            // currentVideoPath is set only on success.
            tempPath = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".mp4");
            try {
                tempPath.createNewFile();
                currentVideoPath = tempPath.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tempPath;
    }

    private void scheduleSaveAnswer() {
        showLoadingDialog();
        // The attendance save sends the text untrimmed and the attachments as JSON, along with the
        // user and platform fields parsed from the launch JSON.
        presenter.scheduleUpdateAnswer(answerId, etQuestionTxt.getText().toString(),
                attachments.toJson(), userCode, userIp, platformCode);
    }

    /**
     * Launches the editor. The attachment list and question detail go in a Bundle as Serializable
     * extras, under the keys resolveIntent reads back.
     */
    public static void start(Context context, @NonNull String answerId, @NonNull String comment,
                             @NonNull ArrayList<QAInsideResBean> attachment, @NonNull String userInfo, QADetailBean qaDetail) {
        Intent intent = new Intent(context, ModifyAnswerActivity.class);
        intent.putExtra(EXTRA_ANSWER_ID, answerId);
        intent.putExtra(EXTRA_COMMENT, comment);
        intent.putExtra(EXTRA_USER_INFO_JSON, userInfo);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_ATTACHMENT, attachment);
        bundle.putSerializable(QA_DETAIL, qaDetail);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void continueUploadSuccess() {

    }

    @OnClick(R.id.tv_check_original_ques)
    public void onViewClicked() {
        // Opens a dialog showing the original question. The link sits in the row that
        // resolveIntent shows only when qaDetail is present.
        new QACheckOriginalQuesDialog(mContext,qaDetail).show();
    }
}
