/*
 * Runs the ask-question screen: the user types a question, attaches photos, one video, one voice
 * recording or picked files, then picks a subject and up to five chapters and submits. Launch
 * extras are read by resolveIntent before the views are set up, and the source type decides
 * whether subject and chapters can be edited. Attachment limits are kept in static counters on the
 * file picker's Constants. Camera results and EventBus subscribers update those counters, and
 * controlIcon applies them to the four bottom icons. Submitting uploads local files one at a time,
 * with each cloudUploadSuccess starting the next, and the last one hands everything to
 * QuestionPresenter.saveAnswer, whose callbacks close the screen or keep it open.
 */
package com.pribetia.askquestions.views.activity;

import android.Manifest;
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.pribetia.askquestions.adapter.ChapterListAdapter;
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
import com.pribetia.askquestions.entity.bean.Chapter;
import com.pribetia.askquestions.entity.bean.ChapterKnowledgePointCodeNameBean;
import com.pribetia.askquestions.entity.bean.RelativeResource;
import com.pribetia.askquestions.entity.bean.SubjectFilterEntity;
import com.pribetia.askquestions.presenter.QuestionPresenter;
import com.pribetia.askquestions.views.iCallView.IAskQuestionView;
import com.pribetia.askquestions.views.widget.AudioView;
import com.pribetia.askquestions.views.widget.ChapterKnowledgePointDialog;
import com.pribetia.askquestions.views.widget.ChooseSubjectDialog;
import com.pribetia.livecenter.common.MyDividerItemDecoration;
import com.pribetia.askquestions.views.widget.RecordDialog.RecordPickerDialog;
import com.pribetia.askquestions.views.widget.TreeView.bean.TxtBookChapterBean;
import com.pribetia.askquestions.views.widget.m_speech.RecognizeDialog;
import com.pribetia.askquestions.views.widget.m_speech.speech.util.JsonParser;
import com.pribetia.askquestions.views.widget.smallVideo.ui.CameraActivity;
import com.pribetia.common.ObjectIdFile;
import com.pribetia.common.event.DeleteAudioEvent;
import com.pribetia.utils.PreferencesUtils;
import com.google.gson.Gson;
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

/**
 * 提问页面
 */
public class AskQuestionActivity extends BaseActivity implements IAskQuestionView, UpLoadFileUtils.CloudUploadCallBack,
        ChapterKnowledgePointDialog.OnCompleteClickListener, ChooseSubjectDialog.OnChooseListener, GridImgAdapter.OnVideoSelectListener {

    /**
     * m_activity相关
     */
    private static final String EXTRA_RESOURCE = "resource";
    /**
     * Boolean extra. resolveIntent copies the related resource's URL into linkPath only when it is
     * true, and linkPath goes to every saveAnswer call.
     */
    private static final String EXTRA_OUTSIDE_LINK = "outside_link";
    /**
     * Key of a parcelable LocalMedia. resolveIntent adds the media found under it to selectList,
     * so it is in the list before initView builds the grid adapter.
     */
    public static final String EXTRA_MEDIA_DATA = "media_data";
    /**
     * Carries one of the SOURCE_TYPE_* codes. resolveIntent turns a missing or empty value into
     * "0", and initView unlocks subject and chapter editing only for that value.
     */
    private static final String EXTRA_SOURCE_TYPE = "source_type";
    private static final String EXTRA_RES_NAME = "res_name";
    /**
     * 默认  课件和课本:"10"
     */
    public static final String SOURCE_TYPE_RES = "10";
    /**
     * 默认  我的课程:"20"
     */
    public static final String SOURCE_TYPE_MY_COURSE = "20";
    /**
     * 默认  已完成作业:"30"
     */
    public static final String SOURCE_TYPE_HOMEWORK = "30";
    /**
     * 默认  自测练习:"40"
     */
    public static final String SOURCE_TYPE_SELF_TEST = "40";
    /**
     * 默认  错题本:"50"
     */
    public static final String SOURCE_TYPE_WRONG_QUESTION = "50";
    /**
     * 默认  无:"0"
     */
    public static final String SOURCE_TYPE_NONE = "0";
    /**
     * Number of already-uploaded items that submit has written straight into attachments.
     * cloudUploadSuccess adds it to the upload index to choose where each newly uploaded
     * attachment goes.
     */
    int counter = 0;
    /**
     * m_Top布局
     */
    @BindView(R.id.cus_toolbar)
    Toolbar cusToolbar;
    @BindView(R.id.ll_qa_menu)
    LinearLayout llQaMenu;
    @BindView(R.id.iv_choose_subject)
    ImageView ivChooseSubject;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    /**
     * m_问题文本
     */
    @BindView(R.id.et_question_txt)
    EditText etQuestionTxt;
    /**
     * m_图片
     */
    @BindView(R.id.rv_img_list)
    RecyclerView rvImgList;
    /**
     * Grid contents, handed to the adapter through setList in initView and read by submit and the
     * item-click handler. An entry needs uploading when isLocal() is true.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImgAdapter adapter;
    private GridImgAdapter.OnAddPicClickListener onAddPicClickListener;
    /**
     * m_录音
     */
    @BindView(R.id.m_audio)
    AudioView audioView;
    /**
     * Set to 5 in initView and passed to the grid adapter as its selection limit.
     */
    private int maxSelectNum;

    /**
     * m_底部按钮
     */
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_stt)
    ImageView ivSTT;
    @BindView(R.id.rl_take_photo)
    RelativeLayout rlTakePhoto;
    @BindView(R.id.iv_take_photo)
    ImageView ivTakePhoto;
    @BindView(R.id.iv_take_video)
    ImageView ivTakeVideo;
    @BindView(R.id.rl_take_video)
    RelativeLayout rlTakeVideo;
    @BindView(R.id.iv_pick_file)
    ImageView ivPickFile;
    @BindView(R.id.rl_pick_file)
    RelativeLayout rlPickFile;
    @BindView(R.id.rl_record_voice)
    RelativeLayout rlRecordVoice;
    @BindView(R.id.iv_record_voice)
    ImageView ivRecordVoice;

    //m_相关资源
    @BindView(R.id.tv_relative_resource)
    TextView tvRelativeResource;
    @BindView(R.id.ll_relative_resource)
    LinearLayout llRelativeResource;
    private int shouldSuccessNum = 0;
    private int uploadSuccessNum = 0;
    /**
     * Related-resource JSON from the launch intent. resolveIntent parses it, and initView replaces
     * null or empty with an empty string.
     */
    private String relativeResource = "";
    /**
     * Starts as SOURCE_TYPE_NONE. resolveIntent overwrites it and falls back to "0" when the extra
     * is absent.
     */
    private String sourceType = SOURCE_TYPE_NONE;

    /**
     * 绑定章节相关视图
     */
    @BindView(R.id.rv_chapter_list)
    RecyclerView rvChapterList;
    @BindView(R.id.rl_chapter_add)
    RelativeLayout rlChapterAdd;

    /**
     * m_选择学科
     */
    @BindView(R.id.ll_first_item)
    LinearLayout llFirstItem;
    @BindView(R.id.tv_subject_name)
    TextView tvSubjectName;
    @BindView(R.id.tv_subject_choose)
    TextView tvSubjectChoose;
    @BindView(R.id.iv_choose_chapter)
    ImageView ivChooseChapter;
    /**
     * m_选择课本
     */
    @BindView(R.id.ll_second_item)
    LinearLayout llSecondItem;
    @BindView(R.id.tv_chapter_name)
    TextView tvChapterName;
    @BindView(R.id.tv_chapter_choose)
    TextView tvChapterChoose;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * 摄像头相关请求码
     */
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 0;
    private static final int REQUEST_CODE_VIDEO_CAPTURE = 1;

    private static final int RC_CAMERA_PERM_PHOTO = 11;
    private static final int RC_CAMERA_PERM_VIDEO = 12;
    private static final int RC_PERM_RECORD = 13;

    private static final int RC_PERM_RECORD_RECOG = 15;
    private QuestionPresenter questionPresenter;
    private String subjectCode;
    /**
     * Rebuilt on each submit. It is cleared, given a capacity of the selectList size plus
     * AUDIO_NUM, then filled by position with already-uploaded items and with results from the
     * upload chain.
     */
    private Attachments attachments = new Attachments();
    private UpLoadFileUtils mUploadFileUtils;
    /**
     * Index passed to singleUpload for the cover image that onVideoSelect writes.
     */
    private static final int UPLOAD_VIDEO_COVER = 14;
    private String chapterCode = null;
    private String resCode = "";
    private String resName = "";
    private String resTypeL1 = "";
    private boolean isOutsideLink;
    /**
     * Reset to false by submit and set to true by uploadFail.
     */
    private boolean hasFailed = false;
    /**
     * 录音文件转换为LocalMedia格式的文件
     */
    LocalMedia audioMedia;
    /**
     * Files waiting for upload in submission order, with the recording first when AUDIO_NUM is 1.
     * Positions in this list are the index values passed to cloudUpload and returned to
     * cloudUploadSuccess.
     */
    private List<LocalMedia> uploadList = new ArrayList<>();
    /**
     * Empty unless the screen was started as an outside link whose related resource carries a URL.
     */
    private String linkPath = "";
    /**
     * Chapters of the related resource, filled by resolveIntent and copied into the chapter list
     * by setChapter.
     */
    private ArrayList<Chapter> chapterList;
    /**
     * Screen height in pixels from initView. The bottom-bar layout math compares the summed
     * content height against it.
     */
    private int height;
    @BindView(R.id.ns_scroll)
    NestedScrollView nsScroll;

    /**
     * Starts the screen with a related-resource JSON and source type, each put only when
     * non-empty. The outside-link flag is always put; resolveIntent would otherwise default it to
     * false.
     */
    public static void start(Context context, String relativeResource, String sourceType, boolean isOutSideLink) {

        Intent intent = new Intent(context, AskQuestionActivity.class);

        if (!TextUtils.isEmpty(relativeResource)) {
            intent.putExtra(EXTRA_RESOURCE, relativeResource);
        }

        if (!TextUtils.isEmpty(sourceType)) {
            intent.putExtra(EXTRA_SOURCE_TYPE, sourceType);
        }
        intent.putExtra(EXTRA_OUTSIDE_LINK, isOutSideLink);

        context.startActivity(intent);
    }

    /**
     * start AskQuestionActivity
     *
     * @param context    上下文
     * @param media      附带的媒体文件
     * @param sourceType 传递的类型  课件和课本:"10"; 我的课程:"20"; 已完成作业:"30"; 自测练习:"40"; 错题本:"50"; 无:"0";
     */
    public static void start(Context context, LocalMedia media, String sourceType) {

        Intent intent = new Intent(context, AskQuestionActivity.class);

        if (!TextUtils.isEmpty(sourceType)) {
            intent.putExtra(EXTRA_SOURCE_TYPE, sourceType);
        }

        // The bundle is added even when media is null. resolveIntent checks for null and then
        // leaves the grid empty.
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_MEDIA_DATA, media);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }


    /**
     * Combines the other two. It adds the resource JSON and source type when non-empty and the
     * media bundle only when media is not null. The outside-link flag is left out, so
     * resolveIntent reads false.
     */
    public static void start(Context context, String resources, LocalMedia media, String sourceType) {

        Intent intent = new Intent(context, AskQuestionActivity.class);

        if (!TextUtils.isEmpty(resources)) {
            intent.putExtra(EXTRA_RESOURCE, resources);
        }

        if (!TextUtils.isEmpty(sourceType)) {
            intent.putExtra(EXTRA_SOURCE_TYPE, sourceType);
        }

        if (media != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(EXTRA_MEDIA_DATA, media);
            intent.putExtras(bundle);
        }

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must exist before ButterKnife binds, and resolveIntent must
        // fill resName, sourceType, subjectName and chapterList before initView reads them.
        // initUtils creates the uploader that onVideoSelect and submit later use.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asks_activity_ask_question);
        //获取数据
        resolveIntent();
        //初始化butterKnife
        ButterKnife.bind(this);
        //注册事件总线
        EventBus.getDefault().register(this);
        initPresenter();
        initView();
        initListener();
        initUtils();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate. The image, video and audio counters are static
        // fields of the picker library's Constants. Without this reset, the next screen would
        // start with this screen's counts and with its icons disabled.
        EventBus.getDefault().unregister(this);
        //退出后重置图片视频的数量
        Constants.reset();
    }


    /**
     * 调用摄像头回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both cases add one freshly captured item to the grid, raise the matching static counter
        // by one, then refresh the icons.
        switch (requestCode) {
            case REQUEST_CODE_IMAGE_CAPTURE:
                //图片
                if (resultCode == -1) {
                    // -1 is Activity.RESULT_OK. The camera wrote into the file from getTempImage,
                    // whose path pickPhoto left in currentPicturePath. The random guid is how
                    // later delete and change events find this item.
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(currentPicturePath);
                    localMedia.setMimeType(1);
                    localMedia.setPictureType(PictureMimeType.createImageType(currentPicturePath));
                    localMedia.setGuid(UUID.randomUUID().toString());
                    ArrayList<LocalMedia> list = new ArrayList<>();
                    list.add(localMedia);
                    adapter.addList(list);
                    // Counted here because this item does not arrive through SelectImageEvent. At
                    // four images, controlIcon disables the camera icon.
                    Constants.IMG_NUM++;
                    controlIcon();
                }
                break;
            case REQUEST_CODE_VIDEO_CAPTURE:
                //视频
                if (resultCode == RESULT_OK) {
                    // The recorder returns the saved file path in the "path" extra, and data is
                    // only read after RESULT_OK.
                    currentVideoPath = data.getStringExtra("path");

                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(currentVideoPath);
                    localMedia.setMimeType(2);
                    localMedia.setPictureType(PictureMimeType.createVideoType(currentVideoPath));
                    localMedia.setDuration(PictureMimeType.getLocalVideoDuration(currentVideoPath));
                    localMedia.setGuid(UUID.randomUUID().toString());
                    ArrayList<LocalMedia> list = new ArrayList<>();
                    list.add(localMedia);
                    adapter.addList(list);
                    // One video is the limit: once VIDEO_NUM reaches 1, controlIcon disables the
                    // video icon.
                    Constants.VIDEO_NUM++;
                    controlIcon();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counters can change while preview or picker screens are in front, so the icons are
        // recomputed whenever the screen returns.
        controlIcon();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call the @AfterPermissionGranted method matching the
        // request code once the requested permissions are granted. That re-enters takePhoto,
        // takeVideo, recordAudio or doSpeechRecognize.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onGetChapter(ArrayList<TxtBookChapterBean> data) {

        //显示章节树
        ChapterKnowledgePointDialog chapterKnowledgePointDialog
                = new ChapterKnowledgePointDialog(this, R.style.asks_dialogFullWidth, data, this);
        // Only leaf chapters may be chosen. The choice comes back through onClick(code, name),
        // which adds it to the chapter list.
        chapterKnowledgePointDialog.setMustSelectLeaf(true);
        chapterKnowledgePointDialog.show();
    }

    @Override
    public void onFail() {
        shortToast("无法获取到章节信息");
    }

    @Override
    public void onFail(String msg) {
        shortToast(msg);
    }

    @Override
    public void onGetSubjectList(ArrayList<SubjectFilterEntity.DataBean> data) {
        //展示学科列表
        new ChooseSubjectDialog(this, R.style.asks_dialogFullWidth, data, this).show();
    }

    @Override
    public void onSaveSuccess() {

        // Closes the loading dialog opened by submit, posts QAChangeBus.ADD on the EventBus, and
        // finishes with RESULT_OK for a caller that started this screen for a result.
        dismissLoadingDialog();
        EventBus.getDefault().post(new QAChangeBus(QAChangeBus.ADD));
        shortToast("提交成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSaveFailed() {
        // The screen stays open. A new submit clears attachments and uploadList and uploads again
        // from the start.
        dismissLoadingDialog();
        shortToast("提交失败");
    }

    @Override
    public void onSaveFailed(String msg) {
        dismissLoadingDialog();
        shortToast(msg);
    }

    @Override
    public void onClick(String code, String name) {
        ChapterKnowledgePointCodeNameBean bean = new ChapterKnowledgePointCodeNameBean(code, name);
        // Duplicates are judged by ChapterKnowledgePointCodeNameBean equality. Only a real
        // addition rechecks the layout, since only then does the list gain a row.
        if (!chapterListAdapter.getData().contains(bean)) {
            chapterListAdapter.addData(bean);

            checkIsSlidingToBottom(true);

        } else shortToast("不可添加重复章节！");

        final Chapter chapter = new Chapter();
        chapter.setCode(code);
        chapter.setFullName(name);
        if (relativeResource != null) {
            List<Chapter> chapterList = new ArrayList<>();
            chapterList.add(chapter);
        }
    }

    /**
     * Status bar height in pixels from initView; it stays 0 when the platform dimension is
     * missing.
     */
    private int statusBarHeight1;


    /**
     * 检查输入框下面的布局是否在底部
     */
    private void checkIsSlidingToBottom(boolean isAdd) {
        // Keeps the bottom bar llBottom in view when the chapter list grows or shrinks. It gives
        // the bar a negative top margin and stores that margin in currentTopMargin for the scroll
        // listener. isAdd is true for an addition and false for a removal.
        int topMargin = ((LinearLayout.LayoutParams) llFirstItem.getLayoutParams()).topMargin;

        // Height of everything above the chapter list: the toolbar, both selector rows, the menu,
        // the first row's top margin and the status bar.
        int recyclerViewParentHeight = cusToolbar.getHeight() + llSecondItem.getHeight() + llFirstItem.getHeight() + llQaMenu.getHeight() + topMargin + statusBarHeight1;
        if (isAdd) {
            // With no laid-out rows there is no row height to measure, so nothing is adjusted.
            if (rvChapterList.getLayoutManager().getChildCount() == 0) return;
            int itemHeight = rvChapterList.getLayoutManager().getChildAt(0).getHeight();
            // Worked example: parent 900, list 300, bar 150, new row 100 and screen 1400 give 900
            // + 300 + 150 + 100 - 1400 = 50 pixels of overflow. Zero or less means everything fits
            // and nothing changes.
            int difference = recyclerViewParentHeight + rvChapterList.getHeight() + llBottom.getHeight() + itemHeight - height;
            if (difference > 0) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llBottom.getLayoutParams();
                // With difference 50 and currentScroll 0, the margin becomes -50. A scroll offset
                // of 80 would give 30, which is clamped to 0, so the margin here is never
                // positive.
                params.topMargin = difference * -1 + currentScroll;
                if (params.topMargin > 0) {
                    params.topMargin = 0;
                }
                currentTopMargin = difference * -1;
                llBottom.setLayoutParams(params);
                // Scrolling by one row keeps the new row in view. currentScroll is advanced by
                // hand as well, and the scroll listener later overwrites it with the real scrollY.
                nsScroll.scrollBy(0, itemHeight);
                currentScroll += itemHeight;
            }

        } else {
            // Removal reads the height of the first laid-out row and, unlike the add branch, does
            // not scroll.
            int itemHeight = rvChapterList.getLayoutManager().getChildAt(0).getHeight();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llBottom.getLayoutParams();
            // The row height is subtracted instead of added. With the numbers above, the overflow
            // is 900 + 300 + 150 - 100 - 1400 = -150, and the margin is left as it was.
            int difference = recyclerViewParentHeight + rvChapterList.getHeight() + llBottom.getHeight() - itemHeight - height;
            if (difference > 0) {
                params.topMargin = difference * -1 + currentScroll;
                if (params.topMargin > 0) {
                    params.topMargin = 0;
                }
                currentTopMargin = difference * -1;
                llBottom.setLayoutParams(params);
            }
        }
    }


    @Override
    public void choose(SubjectFilterEntity.DataBean data) {
        // Choosing the current subject name again changes nothing. A different subject replaces
        // name and code and clears the chapters, since getChapters fetches chapters per subject.
        if (!TextUtils.equals(subjectName, data.getName())) {
            subjectName = data.getName();
            setSubjectName();
            subjectCode = data.getCode();

            //更换学科时清空已选择的章节
            tvChapterName.setText(null);
            chapterCode = null;
            tvChapterName.setHint("添加章节");
            chapterListAdapter.getData().clear();
            chapterListAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void continueUploadSuccess() {

    }

    @Override
    public void uploadFail() {
        // No further upload starts after this, because only cloudUploadSuccess advances the chain.
        // The next submit resets the flag and rebuilds the upload list.
        hasFailed = true;//标记文件上传失败
        dismissLoadingDialog();
    }

    @Override
    public void onVideoSelect(String videoPath) {
        // Saves the first frame of the chosen video as a PNG in the external storage root, named
        // by the current time in milliseconds. It then uploads that file with the
        // UPLOAD_VIDEO_COVER index.
        Bitmap bitmap = PictureMimeType.getLocalVideoFirstFrame(videoPath);
        File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            //写入图片
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                fos.flush();
                fos.close();
                // The upload starts only after compress reports success. Quality 100 is ignored
                // for PNG, which is lossless.
                mUploadFileUtils.singleUpload(UPLOAD_VIDEO_COVER, file, false);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the stream when compress returns false or writing throws.
            // Closing an already closed FileOutputStream has no effect.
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
    public void cloudUploadSuccess(int index, ObjectIdFile objectIdFile) {
        // index is the position in uploadList of the file just uploaded. The Attachment is built
        // from that LocalMedia plus the object id and size returned by the upload.
        Attachment attachment = Attachment.ofObjectId(uploadList.get(index), objectIdFile.getObjectId());
        attachment.setObjectId(objectIdFile.getObjectId());
        attachment.setResSize(objectIdFile.length());
        // Worked example: selectList [remote A, local B, local C] without audio makes submit place
        // A at 0 and set counter to 1. B then arrives with index 0 and goes to position 1, and C
        // arrives with index 1 and goes to position 2.
        attachments.add(counter + index, attachment);
        uploadSuccessNum++;

        // After the last file, the question is saved with all attachments. Section and grade codes
        // from preferences are sent as empty strings when they are null or empty.
        if (index >= uploadList.size() - 1) {
            questionPresenter.saveAnswer(sourceType, TextUtils.isEmpty(PreferencesUtils.getSectionCode(mContext)) ? "" : PreferencesUtils.getSectionCode(mContext),
                    TextUtils.isEmpty(PreferencesUtils.getGradeCode(mContext)) ? "" : PreferencesUtils.getGradeCode(mContext),
                    subjectCode, resTypeL1, resCode, resName, "", linkPath, handleChapterCodes(), etQuestionTxt.getText().toString().trim(), attachments);

        } else {
            // Uploads run one at a time, each success starting the next, so with three files the
            // indices 0, 1 and 2 arrive in that order.
            mUploadFileUtils.cloudUpload(index + 1, uploadList.get(index + 1));
        }
    }

    /***
     * 选择图片/视频成功的时候通知更新UI的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(SelectVideoEvent event) {
        // Picked videos arrive here on the main thread. The counter grows by the number of items
        // so controlIcon can apply the limits.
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
        // The item is found by guid and given the new path. It is marked local and not uploaded,
        // so the next submit uploads it again instead of reusing the remote copy.
        LocalMedia localMedia = adapter.getMedia(event.guid);
        localMedia.setLocal(true);
        localMedia.setUploadSuccess(false);
        localMedia.setPath(event.path);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onControlIcon(ControlIconEvent event) {
        controlIcon();
    }

    /**
     * 从预览界面发出的删除图片
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteFromPreEvent(DelImgFromPreEvent event) {
        // Each event removes one image by guid and lowers the count by one.
        adapter.removeItem(event.guid);
        Constants.IMG_NUM--;
        controlIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteVideoFromPreEvent(DelVideoFromPreEvent event) {
        // Only one video is allowed, so the count drops straight to 0. The adapter's stored video
        // position is used for the removal and then reset to -1.
        Constants.VIDEO_NUM = 0;
        int videoPosition = adapter.getVideoPosition();
        adapter.removeItem(videoPosition);
        adapter.setVideoPosition(-1);
        controlIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAudio(DeleteAudioEvent event) {
        // Hides the player and re-enables the record icon. audioMedia keeps its value, but submit
        // only queues it while AUDIO_NUM is 1.
        Constants.AUDIO_NUM = 0;
        audioView.setVisibility(View.GONE);
        controlIcon();
    }

    @AfterPermissionGranted(RC_CAMERA_PERM_PHOTO)
    public void takePhoto() {
        // Below Android 6.0 permissions are granted at install, so only a check and a hint dialog
        // are needed. From 6.0 on, a missing permission is requested, and once it is granted
        // EasyPermissions calls this method again through the annotation.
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
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Video needs both camera and microphone. On 6.0 and later both are requested together
            // under RC_CAMERA_PERM_VIDEO.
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

        // Same pattern as takePhoto, needing only the microphone and leading to the recording
        // dialog.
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

        // Same pattern for speech input. Its own request code makes a grant re-enter this method
        // rather than recordAudio.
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

    /**
     * 拍照
     */
    private void pickPhoto() {
        // 获取具有 MediaStore.ACTION_IMAGE_CAPTURE 意图的活动
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri takePhotoUri;
        // getTempImage creates the file and sets currentPicturePath, which onActivityResult reads.
        // It returns null when external storage is not mounted or the file cannot be created.
        File tempImage = getTempImage();
        if (tempImage == null) {
            shortToast("存储不可用，无法拍照");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            takePhotoUri = FileProviderUtils.getUriForFile(AskQuestionActivity.this, tempImage);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            takePhotoUri = Uri.fromFile(tempImage);
        }

        // With EXTRA_OUTPUT the camera writes the full image to the file instead of returning a
        // thumbnail. That is why onActivityResult uses the saved path and not the result intent.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, takePhotoUri);
        takePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        startActivityForResult(takePictureIntent, REQUEST_CODE_IMAGE_CAPTURE);
    }

    /**
     * 摄影
     */

    private void pickVideo() {
        CameraActivity.startForResult(this, REQUEST_CODE_VIDEO_CAPTURE, 258);

    }

    /**
     * 显示录音dialog
     */
    private void showRecordPickerDialog() {
        // A delivered recording is shown in the audio player and wrapped as a local,
        // not-yet-uploaded LocalMedia. submit then queues it for upload ahead of the grid items.
        RecordPickerDialog recordPickerDialog = RecordPickerDialog.newInstance(true);
        recordPickerDialog.setRecordFileListener(new RecordPickerDialog.OnRecordFileListener() {
            @Override
            public void onGetRecordFile(ObjectIdFile file) {
                audioView.setVisibility(View.VISIBLE);
                audioView.init(0, file, new AudioView.OnPlayListener() {
                    @Override
                    public void notify(int position, boolean isPlaying) {

                    }
                });

                audioMedia = new LocalMedia();
                audioMedia.setPath(file.getPath());
                audioMedia.setMimeType(3);
                audioMedia.setPictureType(PictureMimeType.createAudioType(file.getPath()));
                audioMedia.setGuid(UUID.randomUUID().toString());
                audioMedia.setUploadSuccess(false);
                audioMedia.setLocal(true);
                // Once AUDIO_NUM reaches 1, the record icon is disabled, so this dialog cannot be
                // opened again from it.
                Constants.AUDIO_NUM++;
                controlIcon();
            }
        });
        recordPickerDialog.show(getSupportFragmentManager(), "RecordPickerDialog");
    }

    /**
     * 显示语音识别dialog
     */
    private void showRecognizeDialog() {
        RecognizeDialog recognizeDialog = RecognizeDialog.newInstance();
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
                // Every result chunk is appended to the question text as it arrives, whatever the
                // last-result flag says.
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

    private void initPresenter() {
        // The presenter reports back through this class's IAskQuestionView methods:
        // onGetSubjectList, onGetChapter, onFail and the onSave callbacks.
        questionPresenter = new QuestionPresenter(this, this);
    }

    private void initUtils() {
        // The uploader reports to this class through cloudUploadSuccess and uploadFail, which
        // drive the upload chain started in submit.
        mUploadFileUtils = new UpLoadFileUtils(this, com.pribetia.askquestions.common.Constants.defaultServerType);
        mUploadFileUtils.setCloudUploadCallBack(this);
    }

    /**
     * 处理要绑定的章节列表,以逗号分隔
     */
    private String handleChapterCodes() {
        // Joins chapter codes with commas and no trailing comma. Codes "c1", "c2" and "c3" give
        // "c1,c2,c3", and an empty chapter list gives an empty string.
        StringBuilder builder = new StringBuilder();
        List<ChapterKnowledgePointCodeNameBean> data = chapterListAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (i != 0) builder.append(",");

            builder.append(data.get(i).getCode());
        }

        return builder.toString();
    }

    private void initListener() {

        // These listeners cover the screen until controlIcon first runs. controlIcon replaces the
        // photo, video, record and file listeners, or removes them when a limit is reached.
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

        rlPickFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseImgAndVideo();
            }
        });

        llSecondItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subjectCode != null) {
                    // Chapters need a chosen subject. The limit of five is checked before the
                    // request, so no dialog opens when the list is full.
                    if (chapterListAdapter.getData() != null && chapterListAdapter.getData().size() >= 5) {
                        shortToast("最多可绑定5个章节");
                        return;
                    }
                    getChapters();
                } else {
                    shortToast("请先选择学科");
                }

            }
        });

        /**
         *  点击取消 按钮 触发方法
         */
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        /**
         * 点击学科
         */
        llFirstItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("选择学科", "onClick: 选择学科");
                getSubjects();
            }
        });

        /**
         * 防抖动
         */
        RxView.clicks(tvSubmit).throttleFirst(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // throttleFirst passes only the first tap in each 1500 ms window, so a
                        // double tap starts submit and its upload chain once.
                        submit();
                    }
                });

        /**
         * 监听输入框
         *    当前最大字数设置为三百字
         */
        etQuestionTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only warns and does not cut the text. Every edit at 300 characters or more
                // shows the toast again.
                if (s.length() >= 300) {
                    shortToast("输入问题的最大字数为300字！");
                }
            }
        });
    }

    private void chooseImgAndVideo() {
        // Nothing is read back from this launch. Picked items reach the grid through the
        // SelectImageEvent and SelectVideoEvent subscribers.
        Intent intent = new Intent(AskQuestionActivity.this, FileChooseActivity.class);
        intent.putExtra("should_hide_normal_file", true);
        intent.putExtra("extra_type", 0);
        startActivity(intent);
    }


    /**
     * 将语音识别结果追加到输入框
     */
    private void printResult(RecognizerResult recognizerResult) {
        // JsonParser extracts the recognized words. The "sn" field is read from the same JSON and
        // stays null if parsing fails.
        String text = JsonParser.parseIatResult(recognizerResult.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(recognizerResult.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The map only ever holds this one entry, so resultBuffer ends up equal to text.
        LinkedHashMap<String, String> iatResults = new LinkedHashMap<String, String>();
        iatResults.put(sn, text);

        StringBuilder resultBuffer = new StringBuilder();
        for (String key : iatResults.keySet()) {
            resultBuffer.append(iatResults.get(key));
        }
        // The existing text is trimmed before appending, so "abc " plus "def" becomes "abcdef".
        String txt = etQuestionTxt.getText().toString().trim() + resultBuffer.toString();
        etQuestionTxt.setText(txt);

        // Moving the cursor to the end lets further typing continue after the inserted words.
        if (!TextUtils.isEmpty(etQuestionTxt.getText())) {
            etQuestionTxt.setSelection(etQuestionTxt.getText().length());
        }
    }

    /**
     * 控制4个图标的可用性
     */
    private void controlIcon() {
        // Reapplies every limit from the static counters. For each of the four buttons it swaps
        // the icon image and the click listener, and it runs after each counter change and from
        // onResume.
        controlTakePhotoIcon();
        controlTakeVideoIcon();
        controlRecordIcon();
        controlFileIcon();
    }

    /**
     * 控制文件图标
     */
    private void controlFileIcon() {
        // The picker handles both images and video, so it is disabled only when both are at their
        // limits. For example, IMG_NUM 4 with VIDEO_NUM 0 still leaves it usable.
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

    /**
     * 控制录音图标
     */
    private void controlRecordIcon() {
        // Enabled while no recording exists.
        if (Constants.AUDIO_NUM < 1) {
            ivRecordVoice.setImageResource(com.pribetia.askquestions.R.drawable.asks_question_icon_voice);
            rlRecordVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recordAudio();
                }
            });
        } else {
            ivRecordVoice.setImageResource(com.pribetia.askquestions.R.drawable.asks_question_icon_voice_disable);
            rlRecordVoice.setOnClickListener(null);
        }
    }

    /**
     * 控制摄影图标
     */
    private void controlTakeVideoIcon() {
        // Enabled while no video exists.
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

    /**
     * 控制拍照图标
     */
    private void controlTakePhotoIcon() {
        // Enabled below four images; the fourth image disables it.
        if (Constants.IMG_NUM < 4) {
            ivTakePhoto.setImageResource(R.drawable.asks_question_icon_camera);
            rlTakePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto();
                }
            });
        } else {
            ivTakePhoto.setImageResource(R.drawable.asks_question_icon_camera_disable);
            rlTakePhoto.setOnClickListener(null);
        }
    }

    /**
     * 提交按钮点击事件
     */
    private void submit() {
        // Resets the upload state first, so a repeated submit after a failure starts from an empty
        // upload list and attachment set.
        hasFailed = false;
        shouldSuccessNum = 0;
        uploadList.clear();
        if (attachments != null) {
            attachments.clear();
        }
        for (LocalMedia localMedia : selectList) {
            if (localMedia.isLocal()) {
                shouldSuccessNum++;
            }
        }
        // The capacity covers every grid item plus the recording, one attachment per file.
        attachments.setCapacity(selectList.size() + Constants.AUDIO_NUM);

        // A subject is required, then non-empty text. Failing either check shows a toast and
        // uploads nothing.
        if (!TextUtils.isEmpty(subjectCode)) {
            if (StringUtils.isNotEmpty(etQuestionTxt.getText().toString())) {
                showLoadingDialog("正在上传，请稍候");
                // With no grid items and no recording, the question is saved at once with an empty
                // attachment list.
                if (selectList.size() == 0 && Constants.AUDIO_NUM <= 0) {
                    questionPresenter.saveAnswer(sourceType, TextUtils.isEmpty(PreferencesUtils.getSectionCode(mContext)) ? "" : PreferencesUtils.getSectionCode(mContext),
                            TextUtils.isEmpty(PreferencesUtils.getGradeCode(mContext)) ? "" : PreferencesUtils.getGradeCode(mContext),
                            subjectCode, resTypeL1, resCode, resName, "", linkPath, handleChapterCodes(), etQuestionTxt.getText().toString().trim(), attachments);
                } else {
                    // counter restarts at 0 and is raised once for each already-uploaded item
                    // below.
                    counter = 0;
                    // Adding the recording before the grid items makes it upload index 0.
                    if (Constants.AUDIO_NUM == 1)
                        uploadList.add(audioMedia);

                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia localMedia = selectList.get(i);
                        if (localMedia.isLocal()) {//说明是从相机或者相册选择的文件需要再上传一次
                            uploadList.add(localMedia);
                        } else {//说明是已上传的文件不需要上传 但是需要加入到attachment中

                            // Already-uploaded items keep their stored path behind the
                            // "videoView/" prefix and take their selectList position directly.
                            Attachment attachment = Attachment.of(localMedia, "videoView/" + localMedia.getPath());
                            attachments.add(i, attachment);
                            counter++;
                        }
                    }

                    // If every item was already uploaded, nothing is sent to the cloud and the
                    // question is saved at once. Otherwise the chain starts at index 0 and
                    // continues in cloudUploadSuccess.
                    if (uploadList.size() > 0) {
                        mUploadFileUtils.cloudUpload(0, uploadList.get(0));
                    } else {
                        questionPresenter.saveAnswer(sourceType, TextUtils.isEmpty(PreferencesUtils.getSectionCode(mContext)) ? "" : PreferencesUtils.getSectionCode(mContext),
                                TextUtils.isEmpty(PreferencesUtils.getGradeCode(mContext)) ? "" : PreferencesUtils.getGradeCode(mContext),
                                subjectCode, resTypeL1, resCode, resName, "", linkPath, handleChapterCodes(), etQuestionTxt.getText().toString().trim(), attachments);
                    }
                }
            } else {
                shortToast("请先输入你的问题！");
            }
        } else {
            shortToast("请先选择学科才能提交！");
        }

    }

    /**
     * 拿到教材章节
     */
    private void getChapters() {
        // Section and grade come from preferences and must be non-empty, as must the chosen
        // subject. The chapter tree arrives in onGetChapter.
        String gradeCode = PreferencesUtils.getGradeCode(this);
        String sectionCode = PreferencesUtils.getSectionCode(this);

        if (!TextUtils.isEmpty(sectionCode) && !TextUtils.isEmpty(subjectCode) && !TextUtils.isEmpty(gradeCode)) {
            questionPresenter.getTxtBookChapter(sectionCode, gradeCode, subjectCode);
        } else {
            shortToast("参数错误");
        }
    }

    /**
     * 拿到学科列表
     */
    private void getSubjects() {
        questionPresenter.getSubjectList();
    }

    /**
     * Holds the bound chapters. Its data feeds handleChapterCodes and the five-chapter limit.
     */
    private ChapterListAdapter chapterListAdapter;//章节Adapter

    /**
     * 初始化View
     */
    private void initView() {
        // The status bar height is read from the platform's "status_bar_height" dimension. When
        // that is not found, statusBarHeight1 stays 0 and the layout math leaves the bar out.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }

        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Full display height in pixels, compared against the summed content heights in
        // checkIsSlidingToBottom and in the scroll listener.
        height = dm.heightPixels;
        maxSelectNum = 5;
        /**
         * m_图片
         */
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        rvImgList.setLayoutManager(manager);
        // The grid has four columns, and the adapter reports a chosen video to onVideoSelect.
        adapter = new GridImgAdapter(this, onAddPicClickListener);
        adapter.setOnOnVideoSelectListener(this);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        rvImgList.setAdapter(adapter);

        /**
         * 监听NestedScrollView的滚动，调整底部布局的位置
         */
        nsScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Records the current offset for checkIsSlidingToBottom. Once the content is
                // taller than the screen, it also shifts the bottom bar by the scroll amount,
                // starting from currentTopMargin.
                currentScroll = scrollY;
                int topMargin = ((LinearLayout.LayoutParams) llFirstItem.getLayoutParams()).topMargin;
                int recyclerViewParentHeight = cusToolbar.getHeight() + llSecondItem.getHeight() + llFirstItem.getHeight() + llQaMenu.getHeight() + topMargin + statusBarHeight1;
                if ((recyclerViewParentHeight + rvChapterList.getHeight() + llBottom.getHeight()) > height) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llBottom.getLayoutParams();
                    // With currentTopMargin -50, scrollY 30 gives -20. scrollY 80 gives 30, which
                    // is clamped to 0, so the bar rests at its layout position.
                    params.topMargin = currentTopMargin + scrollY;
                    if (params.topMargin > 0) {
                        params.topMargin = 0;
                    }
                    llBottom.setLayoutParams(params);
                }
            }
        });


        adapter.setOnItemClickListener(new GridImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // The code's own comments name type 1 as image preview and type 2 as video
                    // preview; other values fall through with no action.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览照片 或者 图片
                            final ArrayList[] images = {new ArrayList<LocalMedia>()};
                            // Observable.from with no scheduler runs synchronously, so images[0]
                            // is filled before the preview starts below. The one-element array
                            // lets the anonymous observer write to it.
                            Observable.from(selectList)
                                    .filter(new Func1<LocalMedia, Boolean>() {
                                        @Override
                                        public Boolean call(LocalMedia localMedia) {
                                            return !PictureMimeType.isVideo(localMedia.getPictureType());
                                        }
                                    })
                                    .collect(new Func0<ArrayList<LocalMedia>>() {
                                        @Override
                                        public ArrayList<LocalMedia> call() {
                                            return new ArrayList<LocalMedia>();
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
                                public void onNext(ArrayList<LocalMedia> localMedia) {

                                    images[0].addAll(localMedia);
                                }
                            });


                            // The index is looked up in the filtered list, so it skips any videos
                            // that come before the tapped image in the grid.
                            PicturePreviewActivity.startActivity(AskQuestionActivity.this, images[0], images[0].indexOf(media), true, true);
                            break;
                        case 2:
                            // 预览视频
                            VideoPreviewActivity.startActivity(AskQuestionActivity.this, media);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // Removing a chapter row rechecks the bottom bar with isAdd false.
        ItemRemoveListener listener = new ItemRemoveListener() {
            @Override
            public void onItemRemove() {
                checkIsSlidingToBottom(false);
            }
        };
        // Chapters start empty; setChapter at the end of initView fills them from the related
        // resource.
        chapterListAdapter = new ChapterListAdapter(new ArrayList<ChapterKnowledgePointCodeNameBean>(), listener);
        rvChapterList.setLayoutManager(new LinearLayoutManager(this));
        rvChapterList.setAdapter(chapterListAdapter);
        rvChapterList.addItemDecoration(new MyDividerItemDecoration(this, 0, R.drawable.asks_shape_item_decoration));


        /**
         * m_绑定相关资源
         */
        if (TextUtils.isEmpty(relativeResource)) {
            relativeResource = "";
        }

        // The related-resource row is shown only when a resource name was passed.
        if (!TextUtils.isEmpty(resName)) {//课件
            tvRelativeResource.setText(resName);
        } else {
            llRelativeResource.setVisibility(View.GONE);
        }

        // Only a launch with source type "0" may change subject and chapters. For every other
        // source type the selectors are hidden or disabled and chapter rows cannot be deleted.
        if (TextUtils.equals(sourceType, SOURCE_TYPE_NONE)) {//从全局上传文件
            tvChapterName.setEnabled(true);
            ivChooseChapter.setVisibility(View.VISIBLE);

            tvSubjectName.setEnabled(true);
            ivChooseSubject.setVisibility(View.VISIBLE);

            rlChapterAdd.setVisibility(View.VISIBLE);
            chapterListAdapter.setCanDelete(true);

            tvChapterChoose.setVisibility(View.VISIBLE);
            tvSubjectChoose.setVisibility(View.VISIBLE);

            llFirstItem.setEnabled(true);
            llSecondItem.setEnabled(true);
        } else {
            tvChapterName.setEnabled(false);
            ivChooseChapter.setVisibility(View.GONE);

            tvSubjectName.setEnabled(false);
            ivChooseSubject.setVisibility(View.GONE);

            rlChapterAdd.setVisibility(View.GONE);
            chapterListAdapter.setCanDelete(false);

            tvChapterChoose.setVisibility(View.GONE);
            tvSubjectChoose.setVisibility(View.GONE);
            llFirstItem.setEnabled(false);
            llSecondItem.setEnabled(false);
        }

        // Fills the views from the values resolveIntent read. subjectName may be null, which
        // leaves the subject text empty.
        setSubjectName();
        setChapter();
    }

    /**
     * Paths of the latest captures. currentPicturePath is set before the camera starts and read
     * when it returns.
     */
    private String currentPicturePath;
    private String currentVideoPath;

    /**
     * 获取一个临时图片文件,存放拍照获得的图片
     *
     * @return 临时图片文件
     */
    private File getTempImage() {
        // The file is created empty in the external storage root, named by the current time in
        // milliseconds, so the camera app has a target to write into.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            try {
                file.createNewFile();
                currentPicturePath = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return file;
        } else {
            return null;
        }
    }

    /**
     * Last known scroll offset of nsScroll, set by its scroll listener and advanced in
     * checkIsSlidingToBottom.
     */
    private int currentScroll;

    private File getTempVideo() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".mp4");
            try {
                file.createNewFile();
                currentVideoPath = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return file;
        } else {
            return null;
        }
    }

    /**
     * 添加关联资源中的章节列表
     */
    private void setChapter() {
        // Each chapter of the related resource becomes a row, with no duplicate check here.
        if (chapterList != null && chapterList.size() > 0) {
            for (int i = 0; i < chapterList.size(); i++) {
                Chapter chapter = chapterList.get(i);
                ChapterKnowledgePointCodeNameBean bean = new ChapterKnowledgePointCodeNameBean(chapter.getCode(), chapter.getName());
                chapterListAdapter.addData(bean);
            }
            // A single space makes the text non-empty, which hides the TextView's hint.
            tvChapterName.setText(" ");
        }
    }


    /**
     * Negative top margin last computed by checkIsSlidingToBottom; the scroll listener adds the
     * scroll offset to it.
     */
    private int currentTopMargin;
    /**
     * Compared in choose to detect a real subject change.
     */
    private String subjectName;

    /**
     * 设置学科
     */
    private void setSubjectName() {
        tvSubjectName.setText(subjectName);
    }

    /**
     * 获取要关联的资源
     */
    private void resolveIntent() {
        // Runs before the views are bound, so it only fills fields; initView turns them into UI
        // state.
        relativeResource = getIntent().getStringExtra(EXTRA_RESOURCE);
        isOutsideLink = getIntent().getBooleanExtra(EXTRA_OUTSIDE_LINK, false);

        if (StringUtils.isNotEmpty(relativeResource)) {
            Gson gson = new Gson();
            // A null result from Gson leaves every resource field at its default.
            RelativeResource instance = gson.fromJson(relativeResource, RelativeResource.class);
            if (instance != null) {
                resCode = instance.getResCode();
                resName = instance.getResName();
                chapterList = instance.getChapterArrayList();
                subjectCode = instance.getSubjectCode();
                subjectName = instance.getSubjectName();
                resTypeL1 = instance.getResTypeL1();
                // The URL is taken only for outside links; otherwise linkPath stays empty.
                if (isOutsideLink)
                    linkPath = instance.getUrl();
            }
        }

        sourceType = getIntent().getStringExtra(EXTRA_SOURCE_TYPE);

        // "0" equals SOURCE_TYPE_NONE, so a launch without a type gets the fully editable screen.
        if (TextUtils.isEmpty(sourceType)){
            sourceType = "0";
        }

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            LocalMedia media = extras.getParcelable(EXTRA_MEDIA_DATA);
            if (media != null) {
                selectList.add(media);

                // The preloaded item sets IMG_NUM to 1 only for the courseware and my-course
                // source types. For other types it is added to the grid without changing IMG_NUM.
                if (!TextUtils.isEmpty(sourceType)
                        && (TextUtils.equals(sourceType, SOURCE_TYPE_RES)
                        || TextUtils.equals(sourceType, SOURCE_TYPE_MY_COURSE))) {
                    Constants.IMG_NUM = 1;
                }
            }
        }
    }


    /**
     * 章节移除回调
     */
    public interface ItemRemoveListener {
        /**
         * Called by the chapter adapter after a row is removed, so the activity can recompute the
         * bottom bar.
         */
        void onItemRemove();
    }
}
