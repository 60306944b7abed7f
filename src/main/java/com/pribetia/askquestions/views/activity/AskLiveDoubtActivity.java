/*
 * Lets a student compose a question about a live course, with text, up to four photos, one video,
 * one voice recording and speech-to-text input, then submits it. Captured or picked media go into
 * a GridImgAdapter backed by selectList, and the voice recording is kept apart in audioMedia. The
 * static counters Constants.IMG_NUM, VIDEO_NUM and AUDIO_NUM are shared with the file-picker
 * screens through EventBus, and controlIcon reads them to enable or grey out each capture button.
 * On submit, media still marked local are uploaded one at a time through UpLoadFileUtils, each
 * success callback starting the next. After the last one the presenter saves the question, and its
 * callbacks close the screen or show a toast.
 */
package com.pribetia.askquestions.views.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.R2;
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
import com.pribetia.askquestions.entity.event.LiveDoubtEvent;
import com.pribetia.askquestions.presenter.AskLiveDoubtPresenter;
import com.pribetia.askquestions.views.iCallView.ILiveDoubtView;
import com.pribetia.askquestions.views.widget.AudioView;
import com.pribetia.askquestions.views.widget.RecordDialog.RecordPickerDialog;
import com.pribetia.askquestions.views.widget.m_speech.RecognizeDialog;
import com.pribetia.askquestions.views.widget.m_speech.speech.util.JsonParser;
import com.pribetia.askquestions.views.widget.smallVideo.ui.CameraActivity;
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

public class AskLiveDoubtActivity extends BaseActivity implements ILiveDoubtView, UpLoadFileUtils.CloudUploadCallBack,
        GridImgAdapter.OnVideoSelectListener {
    /**
     * Intent extra keys shared by start(), which writes them, and initView(), which reads them
     * back into the fields below.
     */
    private static final String EXTRA_KEY_RESOURCE_TYPE = "sourceType";
    private static final String EXTRA_KEY_LIVE_COURSE_CODE = "liveCourseCode";
    private static final String EXTRA_KEY_SUBJECT_CODE = "subjectCode";
    private static final String EXTRA_KEY_SECTION_CODE = "sectionCodes";
    private static final String EXTRA_KEY_GRADE_CODE = "gradeCode";
    private static final String EXTRA_KEY_SPEAKER_CODE = "speaker";
    private static final String EXTRA_KEY_DOUBT_TYPE = "doubtType";
    private static final String EXTRA_OUTSIDE_LINK = "outside_link";
    private static final int RC_CAMERA_PERM_PHOTO = 11;
    private static final int RC_CAMERA_PERM_VIDEO = 12;
    private static final int RC_PERM_RECORD = 13;
    private static final int RC_PERM_RECORD_RECOG = 15;
    /**
     * Request codes checked in onActivityResult for the system camera (photo) and CameraActivity
     * (video) results.
     */
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 0;
    private static final int REQUEST_CODE_VIDEO_CAPTURE = 1;
    /**
     * Request code passed to singleUpload for the video cover image made in onVideoSelect.
     */
    private static final int UPLOAD_VIDEO_COVER = 14;
    /**
     * Read from the intent with a default of 0. Only the value 60 makes submit and
     * cloudUploadSuccess call saveLiveAnswer.
     */
    private int resSourceType;
    private String doubtType;
    private String liveCourseCode;
    private String subjectCode;
    private String sectionCodes;
    private String gradeCode;
    private String speaker;
    @BindView(R2.id.cus_toolbar)
    Toolbar cusToolbar;
    @BindView(R2.id.audioView_askQuestion)
    AudioView audioViewAskQuestion;
    @BindView(R2.id.rv_askQuestion_img_list)
    RecyclerView rvAskQuestionImgList;
    @BindView(R2.id.et_askQuestion_text)
    EditText etAskQuestionText;
    @BindView(R2.id.tv_askQuestion_title)
    TextView tvAskQuestionTitle;
    @BindView(R2.id.tv_askQuestion_submit)
    TextView tvAskQuestionSubmit;
    @BindView(R2.id.tv_askQuestion_cancel)
    TextView tvAskQuestionCancel;
    @BindView(R2.id.iv_qa_pick_file)
    ImageView ivQaPickFile;
    @BindView(R2.id.iv_qa_record_voice)
    ImageView ivQaRecordVoice;
    @BindView(R2.id.iv_qa_take_video)
    ImageView ivQaTakeVideo;
    @BindView(R2.id.iv_qa_take_photo)
    ImageView ivQaTakePhoto;
    @BindView(R2.id.rl_qa_stt)
    RelativeLayout rlQaStt;
    @BindView(R2.id.rl_qa_pick_file)
    RelativeLayout rlQaPickFile;
    @BindView(R2.id.rl_qa_take_photo)
    RelativeLayout rlQaTakePhoto;
    @BindView(R2.id.rl_qa_take_video)
    RelativeLayout rlQaTakeVideo;
    @BindView(R2.id.rl_qa_record_voice)
    RelativeLayout rlQaRecordVoice;
    @BindView(R2.id.ll_qa_menu)
    LinearLayout llQaMenu;
    @BindView(R2.id.iv_qa_stt)
    ImageView ivQaStt;
    @BindView(R2.id.ns_scroll)
    NestedScrollView nsScroll;

    /**
     * Set from the "path" extra that CameraActivity returns, then used to build the video
     * LocalMedia.
     */
    private String currentVideoPath;
    /**
     * Filled by getTempImage before the camera intent starts, so onActivityResult knows where the
     * photo was written.
     */
    private String currentPicturePath;
    private GridImgAdapter adapter;
    private GridImgAdapter.OnAddPicClickListener onAddPicClickListener;
    /**
     * The list shown in the grid. The adapter is given this same list in initView, and submit and
     * the preview click both iterate it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Passed to the adapter as its selection maximum. The icon limits of four images and one video
     * add up to this.
     */
    private int maxSelectNum = 5;
    private UpLoadFileUtils mUploadFileUtils;
    /**
     * Built again on each submit: already-uploaded items are inserted first, then each cloud
     * upload result at counter + position.
     */
    private Attachments attachments = new Attachments();
    private int height;// 屏幕的高
    private int statusBarHeight1;// 状态栏的高度
    private String relativeResource = "";
    private String subjectName;
    private AskLiveDoubtPresenter mAskLiveDoubtPresenter;
    /**
     * Set by uploadFail and reset at the start of every submit.
     */
    private boolean hasFailed = false;
    /**
     * Incremented on each cloud upload success, while shouldSuccessNum counts the local items
     * found in selectList at submit time.
     */
    private int uploadSuccessNum = 0;
    private int shouldSuccessNum = 0;
    /**
     * Media that still need uploading, in upload order: the audio recording first (if any), then
     * the local grid items. cloudUploadSuccess indexes it by the callback's position.
     */
    private List<LocalMedia> uploadList = new ArrayList<>();
    /**
     * Comma-joined attachment ids built in submit and passed to saveLiveAnswer.
     */
    String attchmentsIds = "";
    /**
     * Number of already-uploaded items placed into attachments before uploading starts.
     * cloudUploadSuccess uses it to offset each new attachment's index.
     */
    int counter = 0;
    /**
     * The recording from the record dialog. It stays set after a delete, but submit only queues it
     * while AUDIO_NUM is 1.
     */
    LocalMedia audioMedia;

    /**
     * Launcher that packs the caller's course, grade, subject, section, speaker and doubt-type
     * values into the intent extras that initView reads back.
     */
    public static void start(Context mContext, int resSourceType, String liveCourseCode,
                             String gradeCode, String subjectCode, String sectionCodes, String speaker, String doubtType, boolean outsideLink) {
        Intent intent = new Intent(mContext, AskLiveDoubtActivity.class);
        intent.putExtra(EXTRA_KEY_RESOURCE_TYPE, resSourceType);
        intent.putExtra(EXTRA_KEY_LIVE_COURSE_CODE, liveCourseCode);
        intent.putExtra(EXTRA_KEY_SUBJECT_CODE, subjectCode);
        intent.putExtra(EXTRA_KEY_GRADE_CODE, gradeCode);
        intent.putExtra(EXTRA_KEY_SECTION_CODE, sectionCodes);
        intent.putExtra(EXTRA_KEY_SPEAKER_CODE, speaker);
        intent.putExtra(EXTRA_KEY_DOUBT_TYPE, doubtType);
        intent.putExtra(EXTRA_OUTSIDE_LINK, outsideLink);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asks_activity_live_doubt);
        ButterKnife.bind(this);
        // Registers before initView so the picker and preview events handled below reach this
        // screen while it exists.
        EventBus.getDefault().register(this);
        initView();
        initListener();
        initUtils();
        initPresenter();
    }

    /**
     * Unregisters from EventBus and calls Constants.reset(). The static IMG_NUM, VIDEO_NUM and
     * AUDIO_NUM counters this screen changes live in that class and outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Constants.reset();
    }

    /**
     * Turns a successful capture into a LocalMedia with a fresh GUID, appends it to the grid, and
     * counts it in the shared counter so the icons update. Cancelled captures are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The photo was written to the file from getTempImage, so the path comes from
            // currentPicturePath, not from the result intent.
            case REQUEST_CODE_IMAGE_CAPTURE: {
                if (resultCode == Activity.RESULT_OK) {
                    final LocalMedia media = new LocalMedia();
                    media.setPath(currentPicturePath);
                    // Mime type codes used in this file: 1 image, 2 video, 3 audio. The grid click
                    // handler switches on the same three values.
                    media.setMimeType(1);
                    media.setPictureType(PictureMimeType.createImageType(currentPicturePath));// 赋值图片的类型
                    media.setGuid(UUID.randomUUID().toString());
                    final ArrayList<LocalMedia> medias = new ArrayList<>();
                    medias.add(media);
                    adapter.addList(medias);
                    // Counts the photo so controlTakePhotoIcon greys out the camera once four
                    // images exist.
                    Constants.IMG_NUM += 1;
                    controlIcon();
                }
                break;
            }
            case REQUEST_CODE_VIDEO_CAPTURE: {
                if (resultCode == Activity.RESULT_OK) {
                    // CameraActivity returns the recorded file path in the "path" extra.
                    currentVideoPath = data.getStringExtra("path");
                    final LocalMedia media = new LocalMedia();
                    media.setPath(currentVideoPath);
                    media.setMimeType(2);
                    media.setPictureType(PictureMimeType.createVideoType(currentVideoPath));// 赋值视频的类型
                    media.setDuration(PictureMimeType.getLocalVideoDuration(currentVideoPath));
                    media.setGuid(UUID.randomUUID().toString());
                    final ArrayList<LocalMedia> medias = new ArrayList<>();
                    medias.add(media);
                    adapter.addList(medias);
                    // Once VIDEO_NUM reaches 1, controlTakeVideoIcon disables further recording.
                    Constants.VIDEO_NUM += 1;
                    controlIcon();
                }
                break;
            }
        }
    }

    /**
     * Recomputes the icons on return from the picker, preview or capture screens, since those may
     * have changed the shared counters.
     */
    @Override
    protected void onResume() {
        super.onResume();
        controlIcon();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Posts QAChangeBus.ADD and LiveDoubtEvent(1) so subscribers elsewhere can react to the new
     * question, then returns RESULT_OK to the caller and closes.
     */
    @Override
    public void onSaveSuccess() {
        dismissLoadingDialog();
        EventBus.getDefault().post(new QAChangeBus(QAChangeBus.ADD));
        EventBus.getDefault().post(new LiveDoubtEvent(1));
        shortToast("提交成功");
        setResult(Activity.RESULT_OK);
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
    public void continueUploadSuccess() {
    }

    public interface ItemRemoveListener {
        void onItemRemove();
    }

    /**
     * Marks the submission as failed and removes the loading dialog so the user can try again.
     * cloudUploadSuccess also routes its exceptions here.
     */
    @Override
    public void uploadFail() {
        hasFailed = true;
        dismissLoadingDialog();
    }

    /**
     * Makes a cover image for a selected video: it takes the first frame, writes it as a
     * full-quality PNG named with the current millisecond time at the external storage root, and
     * starts a single upload under UPLOAD_VIDEO_COVER. Nothing is uploaded if compress returns
     * false.
     */
    @Override
    public void onVideoSelect(String video) {
        Bitmap bitmap = PictureMimeType.getLocalVideoFirstFrame(video);
        File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                out.flush();
                out.close();
                mUploadFileUtils.singleUpload(UPLOAD_VIDEO_COVER, file, false);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each upload callback records its result and starts the next upload, so uploads run one after
     * another in uploadList order.
     */
    @Override
    public void cloudUploadSuccess(final int position, ObjectIdFile file) {
        try {
            // Builds the attachment from the local item at the same position in uploadList, using
            // the object id and file size the cloud returned.
            LocalMedia localMedia = uploadList.get(position);
            Attachment attachment = Attachment.ofObjectId(localMedia, file.getObjectId());
            attachment.setObjectId(file.getObjectId());
            attachment.setResSize(file.length());
            // Example: selectList is [uploaded A, local B, local C] with no audio. Then counter is
            // 1 and uploadList is [B, C]. B lands at index 1 and C at index 2, after A.
            attachments.add(counter + position, attachment);
            uploadSuccessNum++;
            // The last position has been uploaded, so the question is saved. Otherwise the next
            // item is uploaded with position + 1.
            if (position >= uploadList.size() - 1) {
                if (resSourceType == 60) {
                    mAskLiveDoubtPresenter.saveLiveAnswer(resSourceType + "", sectionCodes, gradeCode, subjectCode
                            , etAskQuestionText.getText().toString(), attachments, liveCourseCode, attchmentsIds,
                            doubtType);
                }
            } else {
                mUploadFileUtils.cloudUpload(position + 1, uploadList.get(position + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while handling the result, such as a bad index, ends the chain here, and
            // no further uploads start.
            uploadFail();
        }
    }

    /**
     * Media chosen in the file picker arrive here. They are appended to the grid and counted so
     * the icon limits apply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(SelectVideoEvent event) {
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

    /**
     * Sent after a media item is replaced, for example after editing. Marking it local and not
     * uploaded makes submit upload the new path instead of reusing the old attachment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeMediaEvent(OnChangeMediaEvent event) {
        LocalMedia media = adapter.getMedia(event.guid);
        media.setLocal(true);
        media.setUploadSuccess(false);
        media.setPath(event.path);
        adapter.notifyDataSetChanged();
    }

    /**
     * Lets other screens ask for an icon refresh after they change the shared counters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onControlIcon(ControlIconEvent event) {
        controlIcon();
    }

    /**
     * An image deleted in preview is removed by GUID and its count drops by one, which can
     * re-enable the camera and file icons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteFromPreEvent(DelImgFromPreEvent event) {
        adapter.removeItem(event.guid);
        Constants.IMG_NUM -= 1;
        controlIcon();
    }

    /**
     * Only one video is allowed, so the count goes straight to 0. The adapter's stored video
     * position is removed and then cleared to -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteVideoFromPreEvent(DelVideoFromPreEvent event) {
        Constants.VIDEO_NUM = 0;
        int position = adapter.getVideoPosition();
        adapter.removeItem(position);
        adapter.setVideoPosition(-1);
        controlIcon();
    }

    /**
     * The audio slot is freed and the player hidden, which re-enables the record icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAudio(DeleteAudioEvent event) {
        Constants.AUDIO_NUM = 0;
        audioViewAskQuestion.setVisibility(View.GONE);
        controlIcon();
    }

    /**
     * Below API 23 permissions are granted at install, so PermissionsChecker probes the camera and
     * a dialog points the user to permission settings. From API 23 a missing permission is
     * requested, and on grant EasyPermissions calls this method again through the annotation.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM_PHOTO)
    public void takePhoto() {
        if (Build.VERSION.SDK_INT < 23) {
            if (PermissionsChecker.hasCameraPermission()) {
                pickPhoto();
            } else {
                showMessageDialog(
                        "拍照需要相机权限，" +
                                "请在权限管理中开启。");
            }
        } else {
            if (hasCameraPermission()) {
                pickPhoto();
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera), RC_CAMERA_PERM_PHOTO, Manifest.permission.CAMERA);
            }
        }

    }

    /**
     * Same flow as takePhoto, but it needs both camera and microphone, checked and requested
     * together.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM_VIDEO)
    public void takeVideo() {
        if (Build.VERSION.SDK_INT < 23) {
            if (PermissionsChecker.hasRecordAudioPermission()
                    && PermissionsChecker.hasCameraPermission()) {
                pickVideo();
            } else {
                showMessageDialog("录像需要相机和录音权限，" +
                        "请在权限管理中开启。");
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

    /**
     * Same permission flow for the microphone alone, ending in the record dialog.
     */
    @AfterPermissionGranted(RC_PERM_RECORD)
    private void recordAudio() {
        if (Build.VERSION.SDK_INT < 23) {
            if (PermissionsChecker.hasRecordAudioPermission()) {
                showRecordPickerDialog();
            } else {
                showMessageDialog("录音功能需要录音权限，" +
                        "请在权限管理中开启。");
            }
        } else {
            if (hasAudioPermission()) {
                showRecordPickerDialog();
            } else {
                EasyPermissions.requestPermissions(this, "录音功能需要开启录音权限", RC_PERM_RECORD,
                        Manifest.permission.RECORD_AUDIO);
            }
        }
    }

    /**
     * Same microphone flow as recordAudio, but it opens the speech recognition dialog, under its
     * own request code.
     */
    @AfterPermissionGranted(RC_PERM_RECORD_RECOG)
    private void doSpeechRecognize() {
        if (Build.VERSION.SDK_INT < 23) {
            if (PermissionsChecker.hasRecordAudioPermission()) {
                showRecognizeDialog();
            } else {
                showMessageDialog("语音输入功能需要录音权限，" +
                        "请在权限管理中开启。");
            }
        } else {
            if (hasAudioPermission()) {
                showRecognizeDialog();
            } else {
                EasyPermissions.requestPermissions(this, "语音输入功能需要开启录音权限", RC_PERM_RECORD_RECOG,
                        Manifest.permission.RECORD_AUDIO);
            }
        }
    }

    /**
     * 拍照
     */
    private void pickPhoto() {
        // Photo capture through the system camera. The output goes to a temporary file, so the
        // result is read from currentPicturePath.
        final Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        File tempImage = getTempImage();
        // getTempImage returns null when external storage is not mounted or the file cannot be
        // created, and in that case no camera starts.
        if (tempImage == null) {
            shortToast("存储不可用，无法拍照");
            return;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProviderUtils.getUriForFile(AskLiveDoubtActivity.this, tempImage);
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(tempImage);
        }
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        takePhotoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        startActivityForResult(takePhotoIntent, REQUEST_CODE_IMAGE_CAPTURE);
    }

    /**
     * 录像
     */
    private void pickVideo() {
        // Opens the in-app recorder. Its result arrives in onActivityResult under
        // REQUEST_CODE_VIDEO_CAPTURE.
        CameraActivity.startForResult(this, REQUEST_CODE_VIDEO_CAPTURE, 258);
    }

    /**
     * When the dialog hands back a recorded file, the audio view is shown and audioMedia is built
     * as a local, not-yet-uploaded audio item. The recording is kept out of the grid list, and
     * submit uploads it first.
     */
    private void showRecordPickerDialog() {
        RecordPickerDialog dialog = RecordPickerDialog.newInstance(true);
        dialog.setRecordFileListener(new RecordPickerDialog.OnRecordFileListener() {
            @Override
            public void onGetRecordFile(ObjectIdFile file) {
                audioViewAskQuestion.setVisibility(View.VISIBLE);
                audioViewAskQuestion.init(0, file, new AudioView.OnPlayListener() {
                    @Override
                    public void notify(int position, boolean isPlaying) {
                    }
                });
                audioMedia = new LocalMedia();
                audioMedia.setPath(file.getPath());
                audioMedia.setMimeType(3);
                audioMedia.setPictureType(PictureMimeType.createAudioType(file.getPath()));// 赋值音频的类型
                audioMedia.setGuid(UUID.randomUUID().toString());
                audioMedia.setUploadSuccess(false);
                audioMedia.setLocal(true);
                // Filling the single audio slot makes controlRecordIcon disable further recording.
                Constants.AUDIO_NUM += 1;
                controlIcon();
            }
        });
        dialog.show(getSupportFragmentManager(), "RecordPickerDialog");
    }

    /**
     * Only results and errors are handled: each result is appended to the question text by
     * printResult, and an error's description is shown as a toast.
     */
    private void showRecognizeDialog() {
        RecognizeDialog dialog = RecognizeDialog.newInstance();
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
                AskLiveDoubtActivity.this.printResult(recognizerResult);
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
    }

    /**
     * 判断相机权限
     */
    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }

    /**
     * 判断录音权限
     */
    private boolean hasAudioPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO);

    }

    /**
     * The presenter gets this activity as its view, so its save result comes back through
     * onSaveSuccess and onSaveFailed.
     */
    private void initPresenter() {
        mAskLiveDoubtPresenter = new AskLiveDoubtPresenter(this, this);
    }

    /**
     * This activity registers as the cloud upload callback, which drives the one-at-a-time chain
     * in cloudUploadSuccess.
     */
    private void initUtils() {
        mUploadFileUtils = new UpLoadFileUtils(this, com.pribetia.askquestions.common.Constants.defaultServerType);
        mUploadFileUtils.setCloudUploadCallBack(this);
    }

    /**
     * Sets the first click handlers. controlIcon later replaces or clears the photo, video, record
     * and file handlers as the counters change.
     */
    private void initListener() {
        ivQaStt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSpeechRecognize();
            }
        });
        rlQaTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        rlQaTakeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeVideo();
            }
        });
        rlQaRecordVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordAudio();
            }
        });
        rlQaPickFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseImgAndVideo();
            }
        });

        tvAskQuestionCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // throttleFirst passes the first tap and drops further taps for 1.5 seconds, so a double
        // tap does not submit twice.
        RxView.clicks(tvAskQuestionSubmit)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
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
        // At 300 or more characters it only shows a toast. The text itself is not cut here.
        etAskQuestionText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()>=300){
                    shortToast("输入问题的最大字数为300字！");
                }
            }
        });
    }

    /**
     * Opens the shared file chooser for images and videos only. Its selections come back as
     * SelectImageEvent or SelectVideoEvent, not through onActivityResult.
     */
    private void chooseImgAndVideo() {
        Intent intent = new Intent(AskLiveDoubtActivity.this, FileChooseActivity.class);
        intent.putExtra("should_hide_normal_file", true);
        intent.putExtra("extra_type", 0);
        startActivity(intent);
    }

    /**
     * Turns one recognition result into text with JsonParser and reads the "sn" field of the raw
     * JSON as a key.
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The map is created again on each call, so it holds one entry and the loop appends just
        // this result's text.
        LinkedHashMap<String, String> mIatResults = new LinkedHashMap<>();
        mIatResults.put(sn, text);
        StringBuilder resultBuffer = new StringBuilder();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // 听写后的文字自动写在文本框中
        String previousText = etAskQuestionText.getText().toString().trim();
        // The existing text is trimmed before the new text is joined on, so trailing spaces are
        // dropped. Example: "what is " plus "gravity" gives "what isgravity".
        etAskQuestionText.setText(previousText + resultBuffer.toString());
        // Puts the cursor after the inserted text so typing continues at the end.
        if (!TextUtils.isEmpty(etAskQuestionText.getText())) {
            etAskQuestionText.setSelection(etAskQuestionText.getText().length());
        }
    }

    /**
     * Re-applies every capture button's icon and click handler from the shared counters. It is
     * called after each change to them and in onResume.
     */
    private void controlIcon() {
        controlTakePhotoIcon();
        controlTakeVideoIcon();
        controlRecordIcon();
        controlFileIcon();
    }

    /**
     * The picker handles both images and videos, so it is disabled only when both are full.
     * Example: IMG_NUM 4 and VIDEO_NUM 0 disables the camera but leaves the picker usable for a
     * video.
     */
    private void controlFileIcon() {
        if (Constants.VIDEO_NUM >= 1 && Constants.IMG_NUM >= 4) {
            ivQaPickFile.setImageResource(R.drawable.asks_question_icon_file_disable);
            rlQaPickFile.setOnClickListener(null);
        } else {
            ivQaPickFile.setImageResource(R.drawable.asks_question_icon_file);
            rlQaPickFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseImgAndVideo();
                }
            });
        }
    }

    /**
     * At most one recording: while AUDIO_NUM is below 1 the handler is set again, otherwise the
     * handler is removed so taps do nothing.
     */
    private void controlRecordIcon() {
        if (Constants.AUDIO_NUM < 1) {
            ivQaRecordVoice.setImageResource(R.drawable.asks_question_icon_voice);
            rlQaRecordVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recordAudio();
                }
            });
        } else {
            ivQaRecordVoice.setImageResource(R.drawable.asks_question_icon_voice_disable);
            rlQaRecordVoice.setOnClickListener(null);
        }
    }

    /**
     * At most one video, enforced by removing the click handler once VIDEO_NUM reaches 1.
     */
    private void controlTakeVideoIcon() {
        if (Constants.VIDEO_NUM < 1) {
            ivQaTakeVideo.setImageResource(R.drawable.asks_question_icon_video);
            rlQaTakeVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takeVideo();
                }
            });
        } else {
            ivQaTakeVideo.setImageResource(R.drawable.asks_question_icon_video_disable);
            rlQaTakeVideo.setOnClickListener(null);
        }
    }

    /**
     * Photos are allowed while IMG_NUM is below 4. At 4 the camera handler is removed and the
     * disabled icon shown.
     */
    private void controlTakePhotoIcon() {
        if (Constants.IMG_NUM < 4) {
            ivQaTakePhoto.setImageResource(R.drawable.asks_question_icon_camera);
            rlQaTakePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto();
                }
            });
        } else {
            ivQaTakePhoto.setImageResource(R.drawable.asks_question_icon_camera_disable);
            rlQaTakePhoto.setOnClickListener(null);
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // Resets all per-submit state so a retry after a failure starts from an empty upload list
        // and empty attachments.
        hasFailed = false;
        shouldSuccessNum = 0;
        uploadList.clear();
        if (attachments != null) attachments.clear();
        // Counts how many grid items still need uploading. Items not marked local already have a
        // server copy.
        for (LocalMedia media : selectList) {
            if (media.isLocal()) {
                shouldSuccessNum++;
            }
        }
        // Sets the attachments capacity to the grid size plus the audio count before any item is
        // inserted at an index.
        attachments.setCapacity(selectList.size() + Constants.AUDIO_NUM);

        // Joins the attachment ids with commas and drops the final comma. Example: ids a and b
        // give "a,b". If no attachments exist, the previous value of attchmentsIds is kept.
        StringBuffer builder = new StringBuffer();
        for (int i = 0; i < attachments.size(); i++) {
            builder.append(attachments.getAttachment().get(i).getAttachmentId() + ",");
        }
        if (builder.length() > 0) {
            attchmentsIds = builder.toString().substring(0, builder.length() - 1);
        }

        // Checks run in order: a subject code is needed first, then non-empty question text. Each
        // failure shows its own toast and uploads nothing.
        if (!TextUtils.isEmpty(subjectCode)) {
            if (StringUtils.isNotEmpty(etAskQuestionText.getText().toString())) {
                showLoadingDialog("正在上传，请稍候");
                // Without grid items or a recording there is nothing to upload, so the question is
                // saved at once with empty attachments.
                if (selectList.size() == 0 && Constants.AUDIO_NUM <= 0) {
                    if (resSourceType == 60) {
                        mAskLiveDoubtPresenter.saveLiveAnswer(resSourceType + "", sectionCodes, gradeCode, subjectCode
                                , etAskQuestionText.getText().toString(), attachments, liveCourseCode, attchmentsIds,
                                doubtType);
                    }
                } else {
                    counter = 0;
                    // The recording is queued ahead of the grid items, so it has position 0 in
                    // uploadList.
                    if (Constants.AUDIO_NUM == 1) {
                        uploadList.add(audioMedia);
                    }
                    // Items already on the server go straight into attachments at their grid
                    // index, with a "videoView/" prefixed path. Only local items are queued for
                    // upload.
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia localMedia = selectList.get(i);
                        if (localMedia.isLocal()) {
                            uploadList.add(localMedia);
                        } else {
                            Attachment attachment = Attachment.of(localMedia, "videoView/" + localMedia.getPath());
                            attachments.add(i, attachment);
                            counter++;
                        }
                    }

                    // Starts the upload chain at position 0. If every item was already on the
                    // server, the question is saved without uploading.
                    if (uploadList.size() > 0) {
                        mUploadFileUtils.cloudUpload(0, uploadList.get(0));
                    } else {
                        if (resSourceType == 60) {
                            mAskLiveDoubtPresenter.saveLiveAnswer(resSourceType + "", sectionCodes, gradeCode, subjectCode
                                    , etAskQuestionText.getText().toString(), attachments, liveCourseCode, attchmentsIds,
                                    doubtType);
                        }
                    }
                }
            } else {
                shortToast("请先输入你的问题！");
            }
        } else {
            shortToast("请先选择学科才能提交！");
        }
    }

    private void initView() {
        // Reads the launch values written by start(). resSourceType defaults to 0 when the extra
        // is missing.
        resSourceType = getIntent().getIntExtra(EXTRA_KEY_RESOURCE_TYPE, 0);
        liveCourseCode = getIntent().getStringExtra(EXTRA_KEY_LIVE_COURSE_CODE);
        subjectCode = getIntent().getStringExtra(EXTRA_KEY_SUBJECT_CODE);
        sectionCodes = getIntent().getStringExtra(EXTRA_KEY_SECTION_CODE);
        speaker = getIntent().getStringExtra(EXTRA_KEY_SPEAKER_CODE);
        doubtType = getIntent().getStringExtra(EXTRA_KEY_DOUBT_TYPE);
        gradeCode = getIntent().getStringExtra(EXTRA_KEY_GRADE_CODE);
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, and then statusBarHeight1 keeps
        // its default of 0.
        if (resourceId > 0) {
            // 根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }

        // Stores the screen height in pixels from the default display's metrics.
        WindowManager manager = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        height = outMetrics.heightPixels;

        // Four-column grid for the media thumbnails.
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rvAskQuestionImgList.setLayoutManager(manager1);
        // The adapter shares selectList, so additions through adapter.addList also appear in the
        // list that submit reads.
        adapter = new GridImgAdapter(this, onAddPicClickListener);
        adapter.setOnOnVideoSelectListener(this);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        rvAskQuestionImgList.setAdapter(adapter);
        // Tapping a thumbnail opens the preview that fits its type, using the type codes from
        // pictureToVideo: 1 image, 2 video, 3 audio.
        adapter.setOnItemClickListener(new GridImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    final LocalMedia media = selectList.get(position);
                    // The guard on selectList size skips clicks when the list is empty.
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (pictureType) {
                        case 1: {
                            // 预览图片
                            final ArrayList<LocalMedia> mediaList = new ArrayList<>();
                            // Collects every non-video item so the image preview can page through
                            // all images. Observable.from runs synchronously here, so mediaList is
                            // filled before the preview starts.
                            Observable.from(selectList)
                                    // 过滤掉视频
                                    .filter(new Func1<LocalMedia, Boolean>() {
                                        @Override
                                        public Boolean call(LocalMedia localMedia) {
                                            return !PictureMimeType.isVideo(localMedia.getPictureType());
                                        }
                                    })
                                    // 收集
                                    .collect(new Func0<ArrayList<LocalMedia>>() {
                                        @Override
                                        public ArrayList<LocalMedia> call() {
                                            return new ArrayList<>();
                                        }
                                    }, new Action2<ArrayList<LocalMedia>, LocalMedia>() {
                                        @Override
                                        public void call(ArrayList<LocalMedia> mediaList, LocalMedia media) {
                                            mediaList.add(media);
                                        }
                                    })
                                    .subscribe(new Observer<ArrayList<LocalMedia>>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(ArrayList<LocalMedia> list) {
                                            mediaList.addAll(list);
                                        }
                                    });
                            // The start index is the tapped item's place among images only.
                            // Example: in [video, img1, img2], tapping img2 opens at index 1.
                            PicturePreviewActivity.startActivity(AskLiveDoubtActivity.this,
                                    mediaList,
                                    mediaList.indexOf(media), true, true);
                            break;
                        }
                        // A video opens in its own preview. Deleting it there sends
                        // DelVideoFromPreEvent back to this screen.
                        case 2: {
                            // 预览视频
                            VideoPreviewActivity.startActivity(AskLiveDoubtActivity.this, media);
                            break;
                        }
                        // Audio items open in the player with the item's audio URL and file name.
                        case 3: {
                            // 预览录音文件
                            AudioPlayActivity.start(mContext, media.getAudioUrl(), media.getFileName());
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        });
        if (TextUtils.isEmpty(relativeResource)) {
            relativeResource = "";
        }
    }

    /**
     * Creates the empty file the system camera writes into and records its path for
     * onActivityResult. It returns null if external storage is not mounted.
     */
    private File getTempImage() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File path = Environment.getExternalStorageDirectory();
            // The name is the current time in milliseconds, so each capture gets a new file in the
            // external storage root.
            File file = new File(path, System.currentTimeMillis() + ".jpg");
            try {
                file.createNewFile();
                // currentPicturePath is set only after the file is created, so a failed creation
                // leaves the previous path unchanged.
                currentPicturePath = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                // A creation failure returns null, which pickPhoto reports as storage being
                // unavailable.
                return null;
            }
            return file;
        }
        return null;
    }
}
