/*
 * Lets a user write and submit an answer to a question, with optional photos, one video, one voice
 * recording, whiteboard drawings, picked files and speech-to-text input. Media chosen through
 * camera results or picker events goes into selectList, which the grid adapter shows. The shared
 * counts on Constants decide which bottom icons and menu items stay enabled. On submit, local
 * media and any recording are uploaded one after another through UpLoadFileUtils callbacks, and
 * the last success triggers either saveAnswer or scheduleSaveAnswer. In the schedule mode set by
 * the user_info JSON extra, a lock is requested first. While it is held, a 10-second poll of the
 * text and the media list restarts a 3-minute countdown on every change, which then falls into a
 * visible 12-minute countdown.
 */
package com.pribetia.askquestions.views.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.adapter.GridImgAdapter;
import com.pribetia.livecenter.common.PermissionsChecker;
import com.pribetia.askquestions.common.utils.FullyGridLayoutManager;
import com.pribetia.askquestions.common.utils.StringUtils;
import com.pribetia.askquestions.common.utils.UpLoadFileUtils;
import com.pribetia.askquestions.entity.ControlIconEvent;
import com.pribetia.askquestions.entity.DelImgFromPreEvent;
import com.pribetia.askquestions.entity.DelVideoFromPreEvent;
import com.pribetia.askquestions.entity.OnChangeMediaEvent;
import com.pribetia.askquestions.entity.QAChangeBus;
import com.pribetia.askquestions.entity.bean.Attachment;
import com.pribetia.askquestions.entity.bean.Attachments;
import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.pribetia.askquestions.entity.event.LiveDoubtEvent;
import com.pribetia.askquestions.views.iCallView.IAnswerQuestionView;
import com.pribetia.askquestions.presenter.AnswerQuestionPresenter;
import com.pribetia.askquestions.presenter.LockPresenter;
import com.pribetia.askquestions.views.iCallView.IQuickAnswerView;
import com.pribetia.askquestions.views.widget.AudioView;
import com.pribetia.askquestions.views.widget.QACheckOriginalQuesDialog;
import com.pribetia.askquestions.views.widget.RecordDialog.RecordPickerDialog;
import com.pribetia.askquestions.views.widget.m_speech.RecognizeDialog;
import com.pribetia.askquestions.views.widget.m_speech.speech.util.JsonParser;
import com.pribetia.askquestions.views.widget.smallVideo.ui.CameraActivity;
import com.pribetia.askquestions.views.fragment.BottomMenuListDialog;
import com.pribetia.common.ObjectIdFile;
import com.pribetia.common.event.DeleteAudioEvent;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.Timer;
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
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 回复的界面
 */

public class MyAnswerActivity extends BaseActivity implements IAnswerQuestionView, UpLoadFileUtils.CloudUploadCallBack, GridImgAdapter.OnVideoSelectListener, IQuickAnswerView {

    //原始问题布局
    @BindView(R.id.ll_original_ques)
    LinearLayout llOriginalQues;
    /**
     * Tapping this view opens QACheckOriginalQuesDialog with qaDetail through onViewClicked; the
     * surrounding layout is only made visible when a qa_detail extra was supplied.
     */
    @BindView(R.id.tv_check_original_ques)
    TextView tvCheckOriginalQues;
    @BindView(R.id.tv_original_ques_content)
    TextView tvOriginalQuesContent;

    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Starts speech recognition; recognized text is appended to etQuestionTxt by printResult.
     */
    @BindView(R.id.iv_stt)
    ImageView ivSTT;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Holds the answer text. Submit requires it to be non-empty, and the lock logic polls its
     * length to detect activity.
     */
    @BindView(R.id.et_question_txt)
    EditText etQuestionTxt;

    /**
     * Each of these four containers gets a lambda click listener in initListener. controlIcon
     * later replaces or removes that listener depending on the media counts.
     */
    @BindView(R.id.rlTakePhoto)
    RelativeLayout rlTakePhoto;
    @BindView(R.id.rlTakeVideo)
    RelativeLayout rlTakeVideo;
    @BindView(R.id.rlRecordVoice)
    RelativeLayout rlRecordVoice;
    @BindView(R.id.rlPickFile)
    RelativeLayout rlPickFile;

    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    @BindView(R.id.ivTakeVideo)
    ImageView ivTakeVideo;
    @BindView(R.id.ivRecordVoice)
    ImageView ivRecordVoice;
    @BindView(R.id.ivPickFile)
    ImageView ivPickFile;

    /**
     * Shown only after getLockSuccess, to carry the priority tip text that the countdowns rewrite.
     */
    @BindView(R.id.ll_qa_menu)
    LinearLayout llQaMenu;
    @BindView(R.id.ll_tip_label)
    LinearLayout llTipLabel;
    @BindView(R.id.tv_tip_label)
    TextView tvTipLabel;
    /**
     * Stays hidden during the 3-minute phase and shows the mm:ss remaining during the 12-minute
     * phase.
     */
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    /**
     * Becomes visible once a recording is picked and is hidden again by onDeleteAudio.
     */
    @BindView(R.id.audioView)
    AudioView audioView;

    @BindView(R.id.rlWhiteboard)
    RelativeLayout rlWhiteboard;

    /**
     * Intent extra keys. start and startForResult write some of them, and resolveIntent reads them
     * back. EXTRA_USER_INFO_JSON carries a JSON object whose presence switches on the
     * schedule-mode fields.
     */
    public static final String EXTRA_DOUBT_ID = "doubt_id";
    public static final String EXTRA_DOUBT_ANSWER_ID = "dpubt_answer_id";
    public static final String EXTRA_USER_INFO_JSON = "user_info";
    public static final String EXTRA_MODIFIER_CODE = "modifier_code";
    public static final String EXTRA_MODIFIER = "modifier";
    public static final String EXTRA_MODIFIER_IP = "modifier_ip";
    public static final String EXTRA_USER_CODE = "replied_user_code";

    /**
     * Built in initPresenter. The constructor with baseUrl is used only when isAttendance is true,
     * so resolveIntent must run first.
     */
    private AnswerQuestionPresenter presenter;

    //拍照
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 0;
    /**
     * Request code passed to CameraActivity.startForResult and matched in onActivityResult; the
     * video path comes back in the "path" extra.
     */
    private static final int REQUEST_CODE_VIDEO_CAPTURE = 1;
    /**
     * currentPicturePath is set by getTempImage before the camera intent starts and is read back
     * in onActivityResult, because the camera writes to that file rather than returning data.
     */
    private String currentPicturePath, currentVideoPath;

    /**
     * Adapter for rvImgList, built in initImgList with onAddPicClickListener, so initListener must
     * have created that listener first.
     */
    private GridImgAdapter adapter;//拍照，拍视频
    public static final String EXTRA_FLAG_ANONYMOUS = "flag_anonymous";
    public static final String EXTRA_PLATFORM_CODE = "platform_code";
    private static final int RC_CAMERA_PERM_PHOTO = 11;//拍照的请求码
    private static final int RC_CAMERA_PERM_VIDEO = 12;//拍小视频的请求码
    private static final int RC_PERM_RECORD = 13;//录音权限
    private static final int RC_PERM_RECORD_RECOG = 15;//语音识别的录音权限
    /**
     * Declared next to the permission codes; no shown method passes it.
     */
    private static final int UPLOAD_VIDEO_COVER = 14;

    @BindView(R.id.rvImgList)
    RecyclerView rvImgList;

    /**
     * List shown by the grid. submit and compare read this list directly, so they see the grid's
     * additions and removals only as long as the adapter keeps working on this same instance.
     */
    private List<LocalMedia> selectList = new ArrayList<>();//拍摄照片和视频的数据源
    /**
     * Passed to the adapter as its selection maximum of 6 items, separate from the per-type limits
     * checked through Constants.
     */
    private int maxSelectNum = 6;//最多可选数量

    private GridImgAdapter.OnAddPicClickListener onAddPicClickListener;
    private String doubtId;
    private String doubtAnswerId;
    private String flagAnonymous;
    /**
     * Created in initUtils with this activity as the callback target, so cloudUploadSuccess and
     * uploadFail arrive here.
     */
    private UpLoadFileUtils mUploadFileUtils;

    /**
     * Collects the uploaded attachments. submit clears it, cloudUploadSuccess fills it, uploadFail
     * empties it, and both save paths send it.
     */
    private Attachments attachments = new Attachments();
    private String audioPath = "";
    private String repliedUserCode;
    private int audioLength = -1;
    private String platformCode;
    private String userCode;
    private String userName;
    private String orgCode;
    private String orgName;
    private String userIp;
    private boolean isAttendance;
    private String userRole;
    /**
     * Counters reset or incremented by submit and the upload callbacks.
     */
    private int uploadFailedNum = 0;
    private int uploadSuccessNum = 0;
    private int shouldSuccessNum = 0;
    private boolean hasFailed = false;
    private String baseUrl;
    /**
     * Created unconditionally in initPresenter. The lock is only requested in schedule mode, but
     * tvCancel calls releaseLock whenever the screen is cancelled.
     */
    private LockPresenter lockPresenter;
    private List<String> lastList;//最后一次编辑的数据集guid
    /**
     * Both subscriptions are 10-second intervals started after a lock is granted; onDestroy
     * unsubscribes them so they stop polling views after the activity is gone.
     */
    private Subscription etSubscription;
    private Subscription listSubscription;
    /**
     * Last observed text length. Starting at 0 means that if text was typed before the first poll,
     * that poll counts it as a change.
     */
    private int lastTxtNum = 0;
    /**
     * Rebuilt by each submit from the recording and the local grid items. The upload callbacks
     * index into it, so it must not change while uploads are in flight.
     */
    private List<LocalMedia> uploadList = new ArrayList<>();
    /**
     * Set when a recording is chosen. submit only adds it to the upload queue while
     * Constants.AUDIO_NUM equals 1, so a deleted recording is left out even though this reference
     * remains.
     */
    private LocalMedia audioMedia;

    /**
     * Generation token for the countdowns. Each new 3-minute countdown increments it, and
     * callbacks from older timers compare their captured value and return early.
     */
    private int counter = 0;
    /**
     * Optional original question passed by start; when null the original-question block stays
     * hidden, and onViewClicked hands null to the dialog.
     */
    private QADetailBean qaDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before resolveIntent, which touches llOriginalQues. resolveIntent
        // must run before initPresenter and quickAnswer, which depend on isAttendance, baseUrl and
        // platformCode. initListener must run before initImgList, which passes
        // onAddPicClickListener to the adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asks_activity_my_answer);
        ButterKnife.bind(this);
        tvTitle.setText("回答");
        resolveIntent();
        EventBus.getDefault().register(this);
        initListener();
        initPresenter();
        initImgList();
        initUtils();
        quickAnswer();
    }

    @Override
    protected void onDestroy() {
        // Stops both polling intervals so they no longer call countDown3Minutes after destruction.
        // The media counts on Constants are static and outlive this activity, and
        // Constants.reset() is invoked here as the screen goes away.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (etSubscription != null) {
            etSubscription.unsubscribe();
        }
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        Constants.reset();
    }

    @Override
    protected void onResume() {
        // Recomputes icon states each time the screen returns, for example after the file chooser
        // or whiteboard activities, since the shared counts may have changed while it was hidden.
        super.onResume();
        controlIcon();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what makes it call the
        // @AfterPermissionGranted method for the request code once everything is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo results carry no data, so the path comes from currentPicturePath. Video results
        // carry the path in the "path" extra. Each new item gets a random GUID, which compare and
        // the delete events use to identify it. The code tags photos with mime type 1 and videos
        // with 2.
        switch (requestCode) {
            case REQUEST_CODE_IMAGE_CAPTURE://Capture Image
                if (resultCode == RESULT_OK) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(currentPicturePath);
                    localMedia.setMimeType(1);
                    localMedia.setPictureType(PictureMimeType.createImageType(currentPicturePath));
                    localMedia.setGuid(UUID.randomUUID().toString());
                    List<LocalMedia> medias = new ArrayList<>();
                    medias.add(localMedia);
                    adapter.addList(medias);
                    // Increments the shared count directly because this media came from the
                    // camera, not the picker events that also update the count; controlIcon then
                    // disables the photo icon once the count reaches 4.
                    Constants.IMG_NUM++;
                    controlIcon();
                }
                break;

            case REQUEST_CODE_VIDEO_CAPTURE:// Capture Video
                if (resultCode == RESULT_OK) {
                    currentVideoPath = data.getStringExtra("path");
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(currentVideoPath);
                    localMedia.setMimeType(2);
                    localMedia.setPictureType(PictureMimeType.createVideoType(currentVideoPath));
                    localMedia.setDuration(PictureMimeType.getLocalVideoDuration(currentVideoPath));
                    localMedia.setGuid(UUID.randomUUID().toString());
                    List<LocalMedia> medias = new ArrayList<>();
                    medias.add(localMedia);
                    adapter.addList(medias);
                    Constants.VIDEO_NUM++;
                    controlIcon();
                }
                break;
        }
    }

    //提交回答成功
    @Override
    public void onSaveSuccess() {
        dismissLoadingDialog();
        shortToast("提交成功");
        // Integer.valueOf requires doubtId to be a decimal integer string, otherwise it throws
        // NumberFormatException before the result is set. setResult(RESULT_OK) is what callers of
        // startForResult receive.
        EventBus.getDefault().post(new QAChangeBus(QAChangeBus.UPDATE_ITEM, Integer.valueOf(doubtId)));
        EventBus.getDefault().post(new LiveDoubtEvent(doubtId,0));
        setResult(RESULT_OK);
        finish();
    }

    //提交回答失败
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
        // Clears the collected attachments, so a later submit starts over and re-uploads every
        // item in the rebuilt queue.
        hasFailed = true;
        dismissLoadingDialog();
        attachments.clear();//有失败，作废掉，重新上传
        shortToast("有附件上传失败，请尝试重新上传");
    }

    @Override
    public void getLockSuccess() {
        // Lock granted: starts the first 3-minute countdown and the two 10-second polls. Any
        // text-length or media change seen by the polls restarts the 3-minute countdown.
        llTipLabel.setVisibility(View.VISIBLE);
        tvTipLabel.setText("恭喜你获得首答优先权，请尽快完成回答！");
        countDown3Minutes();
        listenEt();
        compareWithLastList();
    }

    @Override
    public void onVideoSelect(String path) {
        // Writes the video's first frame as a PNG named by the current milliseconds into external
        // storage. The stream is flushed only when compress reports success and is closed in
        // finally even after an IOException; the quality argument of 100 has no effect for PNG.
        Bitmap videoFirstFrame = PictureMimeType.getLocalVideoFirstFrame(path);
        File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            if (videoFirstFrame.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                fos.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void cloudUploadSuccess(int index,ObjectIdFile objectIdFile) {
        // Uploads run one at a time: each success stores an attachment and starts the next index,
        // and the last one triggers the save. Example with three queued items: index 0 starts
        // index 1, index 1 starts index 2, and index 2 satisfies 2 >= 3 - 1 and saves.
        LocalMedia media = uploadList.get(index);
        int position = media.getPosition();
        Attachment attachment = Attachment.ofObjectId(media, objectIdFile.getObjectId());
        attachment.setObjectId(objectIdFile.getObjectId());
        attachment.setResSize(objectIdFile.length());
        // Inserts at the position recorded on the media in submit rather than appending, so the
        // attachment order follows the grid order.
        attachments.add(position, attachment);
        uploadSuccessNum++;

        if (index >= uploadList.size() - 1) {
            if (isAttendance) {
                scheduleSaveAnswer();
            }else {
                presenter.saveAnswer(doubtId, doubtAnswerId, etQuestionTxt.getText().toString().trim(), attachments, flagAnonymous);
            }
        } else {
            mUploadFileUtils.cloudUpload(index + 1, uploadList.get(index + 1));
        }
    }

    @Override
    public void continueUploadSuccess() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(SelectVideoEvent event) {
        // Picker results arrive by EventBus on the main thread; the shared count grows by the
        // number of items added so the icon limits see them.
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
    public void onDeleteFromPreEvent(DelImgFromPreEvent event) {
        // Images decrement by one because each event removes a single GUID.
        adapter.removeItem(event.guid);
        Constants.IMG_NUM--;
        controlIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteVideoFromPreEvent(DelVideoFromPreEvent event) {
        // Sets the video count straight to 0 instead of decrementing, then removes the item by its
        // GUID.
        Constants.VIDEO_NUM = 0;
        adapter.removeItem(event.getGuId());
        controlIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeMediaEvent(OnChangeMediaEvent event){
        // A media item replaced in a preview is marked local and not uploaded, so the next submit
        // puts it back into the upload queue, because submit only queues items with isLocal true.
        LocalMedia media = adapter.getMedia(event.guid);
        media.setLocal(true);
        media.setUploadSuccess(false);
        media.setPath(event.path);
        adapter.notifyDataSetChanged();
    }
    //删除语音回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAudio(DeleteAudioEvent event) {
        // Only clears the count and hides the player. audioMedia is kept, but submit ignores it
        // while the count is 0.
        Constants.AUDIO_NUM = 0;
        audioView.setVisibility(View.GONE);
        controlIcon();
    }
    //控制底部icon的状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onControlIcon(ControlIconEvent event) {
        controlIcon();
    }
    /**
     * Re-applies all four limits on every call and replaces or removes each container's click
     * listener, so a disabled icon ignores taps rather than just looking grey.
     */
    private void controlIcon() {
        controlTakePhotoIcon();
        controlTakeVideoIcon();
        controlRecordIcon();
        controlFileIcon();
    }

    private void controlFileIcon() {
        // The picker accepts both images and videos, so it is disabled only when both limits are
        // reached (one video and four images); hitting just one limit leaves it open.
        if (Constants.VIDEO_NUM >= 1 && Constants.IMG_NUM >= 4) {
            ivPickFile.setImageResource(R.drawable.asks_question_icon_file_disable);
            rlPickFile.setOnClickListener(null);
        }else {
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
        }else {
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
        }else {
            ivTakeVideo.setImageResource(R.drawable.asks_question_icon_video_disable);
            rlTakeVideo.setOnClickListener(null);
        }
    }

    private void controlTakePhotoIcon() {
        // The whiteboard shares the four-image limit with the camera, so both are enabled or
        // disabled together below or at IMG_NUM 4.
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
        }else {
            ivTakePhoto.setImageResource(R.drawable.asks_question_icon_camera_disable);
            rlTakePhoto.setOnClickListener(null);
            ivWhiteboard.setImageResource(R.drawable.asks_icon_whiteboard_disable);
            rlWhiteboard.setOnClickListener(null);
        }
    }

    @BindView(R.id.ivWhiteboard)
    ImageView ivWhiteboard;

    private void initPresenter() {
        lockPresenter = new LockPresenter(this, this);
        if (isAttendance) {
            presenter = new AnswerQuestionPresenter(this, this,baseUrl);
        }else {
            presenter = new AnswerQuestionPresenter(this, this);
        }
    }

    private void resolveIntent() {
        Intent intent = getIntent();
        doubtId = intent.getStringExtra(EXTRA_DOUBT_ID);
        doubtAnswerId = intent.getStringExtra(EXTRA_DOUBT_ANSWER_ID);
        flagAnonymous = intent.getStringExtra(EXTRA_FLAG_ANONYMOUS);
        repliedUserCode = intent.getStringExtra(EXTRA_USER_CODE);

        // qa_detail is only added by start. When present, the original question text is shown.
        qaDetail = (QADetailBean) intent.getSerializableExtra("qa_detail");
        if (qaDetail != null) {
            llOriginalQues.setVisibility(View.VISIBLE);
            tvOriginalQuesContent.setText(qaDetail.getQuestionContent());
        }

        // The presence of the user_info JSON selects schedule mode. Each listed key is read with
        // getString/getBoolean, so a missing key throws JSONException, which shows a toast and
        // finishes the activity. Fields read before the failing key keep their values.
        String extra = getIntent().getStringExtra(EXTRA_USER_INFO_JSON);
        if (extra != null) {
            Log.i("", "resolveIntent: 当前回答的是排班答疑");
            try {
                JSONObject jsonObject = new JSONObject(extra);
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
                shortToast("获取相关信息失败");
                finish();
            }
        }
    }

    private void initUtils() {
        mUploadFileUtils = new UpLoadFileUtils(this, com.pribetia.askquestions.common.Constants.defaultServerType);
        mUploadFileUtils.setCloudUploadCallBack(this);
    }

    private void initListener() {
        // Initial listeners; controlIcon, called from onResume, overwrites the four media ones
        // according to the current counts.
        ivSTT.setOnClickListener(v -> {
            doSpeechRecognize();
        });

        rlTakePhoto.setOnClickListener(v -> {
            takePhoto();
        });
        rlTakeVideo.setOnClickListener(v -> {
            takeVideo();
        });
        rlRecordVoice.setOnClickListener(v -> {
            recordAudio();
        });
        rlWhiteboard.setOnClickListener(v -> {
            drawWhiteboard();
        });
        rlPickFile.setOnClickListener(v -> {
            chooseImgAndVideo();
        });

        // Builds the add-menu fresh on each tap so it reflects the counts at that moment. Items
        // over their limit are grey, pass false, and only toast why they are unavailable; items
        // under their limit start the matching action.
        onAddPicClickListener = new GridImgAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                BottomMenuListDialog.BottomMenuBuilder builder = new BottomMenuListDialog.BottomMenuBuilder();
                if (Constants.IMG_NUM >= 4) {
                    builder.addItem("白板", getResources().getColor(R.color.col_light_grey), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(MyAnswerActivity.this, "你已添加四张图片", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    builder.addItem("白板", getResources().getColor(R.color.text_light_black), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            drawWhiteboard();
                        }
                    });
                }

                if (Constants.AUDIO_NUM >= 1) {
                    builder.addItem("录音", getResources().getColor(R.color.col_light_grey), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(MyAnswerActivity.this, "你已添加一条音频", Toast.LENGTH_SHORT).show();
                        }
                    });
                }else {
                    builder.addItem("录音", getResources().getColor(R.color.text_light_black), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recordAudio();
                        }
                    });
                }

                if (Constants.IMG_NUM >= 4) {
                    builder.addItem("拍照", getResources().getColor(R.color.col_light_grey), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(MyAnswerActivity.this, "你已添加四张图片", Toast.LENGTH_SHORT).show();
                        }
                    });
                }else {
                    builder.addItem("拍照", getResources().getColor(R.color.text_light_black), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            takePhoto();
                        }
                    });
                }

                if (Constants.VIDEO_NUM >= 1) {
                    builder.addItem("拍视频", getResources().getColor(R.color.col_light_grey), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(MyAnswerActivity.this, "你已添加一条视频", Toast.LENGTH_SHORT).show();
                        }
                    });
                }else {
                    builder.addItem("拍视频", getResources().getColor(R.color.text_light_black), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            takeVideo();
                        }
                    });
                }

                if (Constants.VIDEO_NUM >= 1 && Constants.IMG_NUM >= 4) {
                    builder.addItem("从手机上选择照片和视频", getResources().getColor(R.color.col_light_grey), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(MyAnswerActivity.this, "你已添加四张图片跟一条视频", Toast.LENGTH_SHORT).show();
                        }
                    });
                }else {
                    builder.addItem("从手机上选择照片和视频", getResources().getColor(R.color.text_light_black), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            chooseImgAndVideo();
                        }
                    });
                }

                // The cancel item has an empty handler; closing the menu is left to
                // BottomMenuListDialog.
                builder.addItem("取消", getResources().getColor(R.color.text_light_black), true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                builder.build().show(getSupportFragmentManager());
            }
        };

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releases the answer lock before closing, so another answerer can take it; the
                // user name comes from stored preferences, not the intent JSON.
                lockPresenter.releaseLock(platformCode, doubtId, PreferencesUtils.getUserName(MyAnswerActivity.this),null);
                finish();
            }
        });

        // throttleFirst ignores further taps for 1500 ms after the first, which keeps one press
        // from starting duplicate upload and save chains.
        RxView.clicks(tvSubmit).throttleFirst(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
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
                // Only shows a toast at 300 or more characters; the text itself is not shortened
                // here.
                if (s.length() >= 300) {
                    shortToast("输入回答的最大字数为300字！");
                }
            }
        });
    }

    private void chooseImgAndVideo() {
        Intent intent = new Intent(this, FileChooseActivity.class);
        // Asks FileChooseActivity to hide ordinary files and use type 0; results come back as
        // SelectImageEvent or SelectVideoEvent, not through onActivityResult.
        intent.putExtra("should_hide_normal_file", true);
        intent.putExtra("extra_type", 0);
        startActivity(intent);
    }

    private void printResult(RecognizerResult results) {
        // Each recognizer result is turned into text by JsonParser, keyed by its sn field, and
        // appended. The map only ever holds this one entry, so the loop just yields that text.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LinkedHashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
        mIatResults.put(sn, text);

        StringBuilder resultBuffer = new StringBuilder();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        // The existing text is trimmed before appending. Example: "hello " plus a result "world"
        // becomes "helloworld". The cursor is then moved to the end so further typing continues
        // after the recognized text.
        String s = etQuestionTxt.getText().toString().trim() + resultBuffer.toString();
        etQuestionTxt.setText(s);
        if (!TextUtils.isEmpty(etQuestionTxt.getText()))
            etQuestionTxt.setSelection(etQuestionTxt.getText().length());
    }

    private void drawWhiteboard() {
        startActivity(new Intent(this, WhiteboardActivity.class));
    }

    //开始提交
    private void submit() {
        // Resets per-submit state so a retry after uploadFail does not inherit old counters or
        // attachments.
        hasFailed = false;
        shouldSuccessNum = 0;

        if (attachments != null) {
            attachments.clear();
        }

        uploadList.clear();

        for (LocalMedia localMedia : selectList) {
            if (!localMedia.getPath().startsWith("http")) {
                shouldSuccessNum++;
            }
        }

        // Capacity covers every grid item plus the recording, if any. The recording is queued
        // first, ahead of the local grid items.
        attachments.setCapacity(selectList.size() + Constants.AUDIO_NUM);
        if (Constants.AUDIO_NUM == 1) {
            audioMedia.setPosition(attachments.size() - 1);
            uploadList.add(audioMedia);
        }
        // The empty-text check comes after the queue is built but before the loading dialog, so an
        // empty answer returns with no dialog showing and no upload started.
        if (!StringUtils.isNotEmpty(etQuestionTxt.getText())) {
            shortToast("请先输入你的回答！");
            return;
        }
        showLoadingDialog("正在提交，请稍候");
        // With media present, only items still marked local are queued, each remembering its grid
        // index. Upload starts at index 0 and the save happens later in cloudUploadSuccess. With
        // no media and no recording, the answer is saved at once, scheduled or plain by
        // isAttendance.
        if (selectList.size() != 0 || Constants.AUDIO_NUM != 0) {
            for (int i = 0; i < selectList.size(); i++) {
                LocalMedia localMedia = selectList.get(i);
                if (localMedia.isLocal()) {
                    localMedia.setPosition(i);
                    uploadList.add(localMedia);
                }
            }
            if (uploadList.size() > 0) {
                mUploadFileUtils.cloudUpload(0, uploadList.get(0));
            }
        } else {
            if (attachments.size() > 0) {
                if (isAttendance) {
                    scheduleSaveAnswer();
                } else {
                    presenter.saveAnswer(doubtId, doubtAnswerId, etQuestionTxt.getText().toString().trim(), attachments, flagAnonymous);
                }
            } else {
                if (isAttendance) {
                    scheduleSaveAnswer();
                }else {
                    presenter.saveAnswer(doubtId, doubtAnswerId, etQuestionTxt.getText().toString().trim(), attachments, flagAnonymous);
                }
            }
        }
    }

    @AfterPermissionGranted(RC_CAMERA_PERM_PHOTO)
    public void takePhoto() {
        // Below Android M runtime permissions don't exist, so a PermissionsChecker probe decides
        // and a failure only shows a dialog. From M on, a missing permission is requested and
        // EasyPermissions calls this method again through RC_CAMERA_PERM_PHOTO once granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (PermissionsChecker.hasCameraPermission()) {
                pickPhoto();
            } else {
                showMessageDialog("拍照需要相机权限，请在权限管理中开启。");
            }
        } else {
            if (hasCameraPermission()) {
                pickPhoto();
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera),
                        RC_CAMERA_PERM_PHOTO, Manifest.permission.CAMERA);
            }
        }
    }

    @AfterPermissionGranted(RC_CAMERA_PERM_VIDEO)
    public void takeVideo() {
        // Video needs both camera and microphone; the M+ request names both, and
        // @AfterPermissionGranted only re-invokes this method after both are granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (PermissionsChecker.hasRecordAudioPermission() && PermissionsChecker.hasCameraPermission()) {
                pickVideo();
            } else {
                showMessageDialog("录像需要相机和录音权限，请在权限管理中开启。");
            }
        } else {
            if (hasCameraPermission() && hasAudioPermission()) {
                pickVideo();
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera_video),
                        RC_CAMERA_PERM_VIDEO, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            }
        }
    }

    @AfterPermissionGranted(RC_PERM_RECORD)
    private void recordAudio() {
        // Same pattern for the recording dialog under RC_PERM_RECORD.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (PermissionsChecker.hasRecordAudioPermission()) {
                showRecordPickerDialog();
            } else {
                showMessageDialog("录音功能需要录音权限，请在权限管理中开启。");
            }
        } else {
            if (hasAudioPermission()) {
                showRecordPickerDialog();
            } else {
                EasyPermissions.requestPermissions(this, "录音功能需要开启录音权限",
                        RC_PERM_RECORD, Manifest.permission.RECORD_AUDIO);
            }
        }
    }

    @AfterPermissionGranted(RC_PERM_RECORD_RECOG)
    private void doSpeechRecognize() {
        // Same microphone permission as recording, but with its own code RC_PERM_RECORD_RECOG, so
        // a grant re-invokes speech recognition and not the recorder.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (PermissionsChecker.hasRecordAudioPermission()) {
                showRecognizeDialog();
            } else {
                showMessageDialog("语音输入功能需要录音权限，请在权限管理中开启。");
            }
        } else {
            if (hasAudioPermission()) {
                showRecognizeDialog();
            } else {
                EasyPermissions.requestPermissions(this, "语音输入功能需要开启录音权限",
                        RC_PERM_RECORD_RECOG, Manifest.permission.RECORD_AUDIO);
            }
        }
    }

    private void pickPhoto() {
        // getTempImage returns null when external storage is not mounted or the file cannot be
        // created, and the capture is abandoned with a toast.
        Intent intentToTakePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        File tempImage = getTempImage();
        if (tempImage == null) {
            shortToast("存储不可用，无法拍照");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProviderUtils.getUriForFile(this, tempImage);
            intentToTakePhoto.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentToTakePhoto.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(tempImage);
        }
        intentToTakePhoto.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intentToTakePhoto.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        startActivityForResult(intentToTakePhoto, REQUEST_CODE_IMAGE_CAPTURE);
    }

    private void pickVideo() {
        // 258：仅录像模式
        CameraActivity.startForResult(this, REQUEST_CODE_VIDEO_CAPTURE, 258);
    }

    private void showRecordPickerDialog() {
        // When a recording is returned, the player is shown and audioMedia is built with mime type
        // 3, a random GUID, and local/not-uploaded flags so that submit queues it for upload.
        RecordPickerDialog recordPickerDialog = RecordPickerDialog.newInstance(true);
        recordPickerDialog.setRecordFileListener(new RecordPickerDialog.OnRecordFileListener() {
            @Override
            public void onGetRecordFile(ObjectIdFile objectIdFile) {
                audioView.setVisibility(View.VISIBLE);
                audioView.init(0, objectIdFile, new AudioView.OnPlayListener() {
                    @Override
                    public void notify(int position, boolean isPlaying) {

                    }
                });
                audioMedia = new LocalMedia();
                audioMedia.setPath(objectIdFile.getPath());
                audioMedia.setMimeType(3);
                audioMedia.setPictureType(PictureMimeType.createAudioType(objectIdFile.getPath()));
                audioMedia.setGuid(UUID.randomUUID().toString());
                audioMedia.setUploadSuccess(false);
                audioMedia.setLocal(true);
                // Raising the count disables the record icon through controlIcon and enables the
                // audioMedia branch in submit.
                Constants.AUDIO_NUM++;
                controlIcon();
            }
        });
        recordPickerDialog.show(getSupportFragmentManager(), "RecordPickerDialog");
    }

    private void showRecognizeDialog() {
        RecognizeDialog recognizeDialog = RecognizeDialog.newInstance();
        // Only onResult and onError do anything. Each result is appended to the answer through
        // printResult, and errors are shown as a toast.
        recognizeDialog.setRecognizerListener(new RecognizerListener() {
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
        recognizeDialog.show(getSupportFragmentManager(), "RecognizeDialog");
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }

    private boolean hasAudioPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO);
    }

    private void initImgList() {
        // A four-column grid; the adapter is given both the add-menu listener and this activity as
        // video-select listener, so picking a video thumbnail calls onVideoSelect.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        rvImgList.setLayoutManager(manager);
        adapter = new GridImgAdapter(this, onAddPicClickListener);
        adapter.setOnOnVideoSelectListener(this);
        adapter.setList(selectList);
        adapter.setOnOnVideoSelectListener(this);
        adapter.setSelectMax(maxSelectNum);
        rvImgList.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Picture type 1 opens the image previewer over only the images in the grid, and
                // type 2 previews the tapped video unless its path is "--".
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                        case 1:
                            adapter.getVideoPosition();
                            // 预览图片
                            ArrayList<LocalMedia> selectedPictureList = new ArrayList<>();
                            Observable.from(selectList)
                                    .filter(new Func1<LocalMedia, Boolean>() {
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
                                    selectedPictureList.addAll(localMedias);
                                }
                            });
                            // Finds the tapped image's index within the image-only list. Example:
                            // grid [video, A, B], tap B gives list [A, B] and pictureCurrent 1.
                            int pictureCurrent = 0;
                            for (int i = 0; i < selectedPictureList.size(); i++) {
                                if (media.equals(selectedPictureList.get(i))) {
                                    pictureCurrent = i;
                                }
                            }
                            PicturePreviewActivity.startActivity(MyAnswerActivity.this, selectedPictureList, pictureCurrent,
                                    true, true);
                            break;
                        case 2:
                            // 预览视频
                            if (!TextUtils.equals(media.getPath(), "--")) {
                                VideoPreviewActivity.startActivity(MyAnswerActivity.this, media);
                            }
                            break;
                    }
                }
            }
        });
    }

    //快速回答
    private void quickAnswer() {
        // Only schedule mode requests the answer lock; on success getLockSuccess starts the
        // countdowns and polls, otherwise none of that runs.
        if (isAttendance) {
            lockPresenter.getLock(platformCode, doubtId, PreferencesUtils.getUserCode(this), PreferencesUtils.getUserName(this),null);
        }
    }

    @OnClick(R.id.tv_check_original_ques)
    public void onViewClicked() {
        new QACheckOriginalQuesDialog(mContext, qaDetail).show();
    }

    @Override
    public void getLockFailed() {

    }

    @Override
    public void releaseLockSuccess() {

    }

    @Override
    public void releaseLockFailed() {

    }

    /**
     * 检测输入长度
     */
    private void listenEt() {
        // Polls every 10 seconds on the main thread, since compareEt reads the EditText and may
        // restart the countdown.
        etSubscription = Observable.interval(10, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                compareEt();
            }
        });
    }

    private void compareEt() {
        // Only the length is compared. An edit that keeps the same length, such as replacing one
        // character, does not count as activity.
        if (etQuestionTxt.getText().length() != lastTxtNum) {
            lastTxtNum = etQuestionTxt.getText().length();
            countDown3Minutes();
        }
    }

    private File getTempImage() {
        File f = null;
        // The file name is the current time in milliseconds plus .jpg. The file is created up
        // front and its path stored for onActivityResult; on IOException null is returned, and
        // currentPicturePath keeps its previous value.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            f = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            try {
                f.createNewFile();
                currentPicturePath = f.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return f;
    }

    private File getTempVideo() {
        File f = null;
        // Same scheme with .mp4. On IOException the File object is still returned, but
        // currentVideoPath is not updated.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            f = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".mp4");
            try {
                f.createNewFile();
                currentVideoPath = f.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return f;
    }

    private void countDown3Minutes() {
        // Each restart first calls modifyLockTime on the lock, then returns the UI to the 3-minute
        // state with the timer hidden and the first tip shown.
        lockPresenter.modifyLockTime(platformCode,doubtId);

        //隐藏计时器
        tvTimer.setVisibility(View.GONE);
        tvTipLabel.setText("恭喜你获得首答优先权，请尽快完成回答！");

        // The pre-incremented counter is captured, so only the most recent restart reaches the
        // 12-minute phase. Example: a restart at 2 minutes moves counter from 1 to 2, and the
        // first timer's onFinished sees 1 != 2 and returns.
        final int current = ++counter;
        Timer.countDown(3, new Timer.CountDownListener() {
            @Override
            public void updateProgress(Long aLong) {

            }

            @Override
            public void onFinished() {
                if (current != counter) {
                    return;
                }
                //3分钟结束后进入12分钟倒计时
                tvTipLabel.setText("再不回答，你将失去首答优先权！倒计时 ");
                tvTimer.setVisibility(View.VISIBLE);
                tvTimer.setText("12:00");
                countDown12Minutes();
            }
        });
    }

    private void countDown12Minutes() {
        // Captures counter without incrementing, so this phase belongs to the 3-minute countdown
        // that launched it and any later restart cancels both.
        final int current = counter;
        Timer.countDown(12, new Timer.CountDownListener() {
            @Override
            public void updateProgress(Long aLong) {
                if (current != counter) {
                    return;
                }
                // Treats the progress value as seconds and zero-pads both parts. Example: 725
                // gives 12 minutes 5 seconds, shown as "12:05".
                long mm = aLong / 60;
                long ss = aLong % 60;
                String mm_str = "";
                String ss_str = "";
                if (mm < 10) {
                    mm_str = "0" + mm;
                }else {
                    mm_str = "" + mm;
                }
                if (ss < 10) {
                    ss_str = "0" + ss;
                }else {
                    ss_str = "" + ss;
                }
                tvTimer.setText(mm_str + ":" + ss_str);
            }

            @Override
            public void onFinished() {
                if (current != counter) {
                    return;
                }
                tvTimer.setVisibility(View.GONE);
                // Only the label changes on expiry; the polls keep running, so a later change
                // restarts the 3-minute phase.
                tvTipLabel.setText("很遗憾，你超时未答，暂时失去首答优先权！");
            }
        });
    }

    private void compareWithLastList() {
        // The GUID snapshot is taken once on the first lock success; the interval below compares
        // against it every 10 seconds.
        if (lastList == null) {
            lastList = new ArrayList<>();
            setUpLastList();
        }
        listSubscription = Observable.interval(10, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                compare();
            }
        });
    }

    private void compare() {
        // A size change alone counts as a change. With equal sizes the GUIDs are zipped position
        // by position, and takeFirst emits at most one mismatch, so a tick restarts the countdown
        // and refreshes the snapshot no more than once.
        if (lastList.size() != selectList.size()) {
            countDown3Minutes();
            setUpLastList();
        } else {
            Observable.from(selectList).map(new Func1<LocalMedia, String>() {
                @Override
                public String call(LocalMedia localMedia) {
                    return localMedia.getGuid();
                }
            }).zipWith(lastList, new Func2<String, String, Boolean>() {
                @Override
                public Boolean call(String s, String s2) {
                    return !TextUtils.equals(s, s2);
                }
            }).filter(new Func1<Boolean, Boolean>() {
                @Override
                public Boolean call(Boolean aBoolean) {
                    return aBoolean;
                }
            }).takeFirst(new Func1<Boolean, Boolean>() {
                @Override
                public Boolean call(Boolean aBoolean) {
                    return aBoolean;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    countDown3Minutes();
                    setUpLastList();
                }
            });
        }
    }

    private void setUpLastList() {
        // Rebuilt in grid order, because compare matches GUIDs by position: reordering the same
        // items also counts as a change.
        lastList.clear();
        for(LocalMedia localMedia : selectList){
            lastList.add(localMedia.getGuid());
        }
    }

    private void scheduleSaveAnswer() {
        // Unlike saveAnswer, the text is sent untrimmed and the attachments go as JSON, along with
        // the user fields read from the user_info extra.
        showLoadingDialog();
        presenter.scheduleSaveAnswer(doubtId, doubtAnswerId, repliedUserCode, etQuestionTxt.getText().toString(), attachments.toJson(), flagAnonymous,
                userCode, userName, orgCode, orgName, userRole, userIp, platformCode);
    }

    public static void start(Activity activity, @NonNull String doubtId, @NonNull String doubtAnswerId,
                             @NonNull String flagAnonymous, QADetailBean qaDetail) {
        // Entry for the plain answer flow: it passes qa_detail but no user_info JSON, so
        // isAttendance stays false and no lock is requested.
        Intent intent = new Intent(activity, MyAnswerActivity.class);
        intent.putExtra(EXTRA_DOUBT_ID, doubtId);
        intent.putExtra(EXTRA_DOUBT_ANSWER_ID, doubtAnswerId);
        intent.putExtra(EXTRA_FLAG_ANONYMOUS, flagAnonymous);
        Bundle bundle = new Bundle();
        bundle.putSerializable("qa_detail",qaDetail);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.asks_anim_activity_in, 0);
    }

    public static void startForResult(Activity activity, int requestCode, @NonNull String doubtId, @NonNull String doubtAnswerId,
                                      @NonNull String repliedUserCode,@NonNull String flagAnonymous, @NonNull String platformCode) {
        // Entry that expects a result. onSaveSuccess sets RESULT_OK before finishing, which the
        // caller receives under requestCode.
        Intent intent = new Intent(activity, MyAnswerActivity.class);
        intent.putExtra(EXTRA_DOUBT_ID, doubtId);
        intent.putExtra(EXTRA_DOUBT_ANSWER_ID, doubtAnswerId);
        intent.putExtra(EXTRA_USER_CODE, repliedUserCode);
        intent.putExtra(EXTRA_FLAG_ANONYMOUS, flagAnonymous);
        intent.putExtra(EXTRA_PLATFORM_CODE, platformCode);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.asks_anim_activity_in, 0);
    }
}
