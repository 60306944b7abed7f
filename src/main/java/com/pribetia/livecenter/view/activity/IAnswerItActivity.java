/*
 * Activity for writing a new answer to a question, or editing an existing one, with one kind of
 * attachment at a time: up to nine images, one audio recording or one video. onCreate runs init
 * (reads the intent extras and builds the presenters and uploader), then initView (builds the
 * image grid and requests the question and any saved answer), then initEvent (wires the listeners,
 * some of which use the adapter built in initView). Media comes back through onActivityResult or
 * the recorder dialog and is turned into QAAttachment objects, and setBottomIconStatus redraws the
 * three type icons after every change. On submit the attachments are copied into
 * finalAttachmentList and uploaded one by one through the upload callback. The question is then
 * fetched again, and the answer is saved or updated only if its check status allows it.
 */
package com.pribetia.livecenter.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.pribetia.askquestions.common.utils.UpLoadFileUtils;
import com.pribetia.askquestions.views.activity.OnlineViewPreviewActivity;
import com.pribetia.askquestions.views.widget.RecordDialog.RecordPickerDialog;
import com.pribetia.askquestions.views.widget.smallVideo.ui.CameraActivity;
import com.pribetia.basecomponent.permission.BasePermissionCheckListener;
import com.pribetia.basecomponent.permission.BasePermissionsCheckListener;
import com.pribetia.askquestions.views.fragment.BottomMenuListDialog;
import com.pribetia.basecomponent.widgets.BztTitleBar;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.common.AndroidBug5497Workaround;
import com.pribetia.common.ObjectIdFile;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.ImageAttachmentAdapter;
import com.pribetia.livecenter.bean.AnswerInfoEntity;
import com.pribetia.livecenter.bean.LiveQAAnswerEntity;
import com.pribetia.livecenter.bean.LiveQADetailEntity;
import com.pribetia.qacenter.entity.QAAttachment;
import com.pribetia.qacenter.common.event.QAChangeEvent;
import com.pribetia.livecenter.network.interface4view.ILiveQADetailView;
import com.pribetia.livecenter.network.presenter.LiveQADetailPresenter;
import com.pribetia.livecenter.network.presenter.LiveQaReplyPresenter;
import com.pribetia.livecenter.utils.QAAttachmentTransformUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.livecenter.view.callback.IAnswerInfoView;
import com.pribetia.livecenter.view.callback.IReplyView;
import com.pribetia.utils.BztImageLoader;
import com.vincent.filepicker.common.FileProviderUtils;
import com.pribetia.utils.GlideRoundTransform;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.widgets.audio.AudioPlayManager;
import com.pribetia.widgets.audio.AudioView;
import com.pribetia.askquestions.views.widget.NoActionRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.vincent.filepicker.filter.loader.PictureMimeType;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;

/**
 * Implements the reply, answer-info, question-detail and upload callback interfaces, so each
 * presenter and the uploader report their results back to this activity.
 */
public class IAnswerItActivity extends BaseActivity implements IReplyView,
        IAnswerInfoView, ILiveQADetailView, UpLoadFileUtils.CloudUploadCallBack,
        View.OnTouchListener {

    /**
     * Used both in addPhoto and in pickPhoto, where the picker is allowed only the remaining
     * slots; with 4 images already added, the picker allows 9 - 4 = 5 more.
     */
    private static final int IMG_MAX_SIZE = 9; // 图片最大上传数量
    private static final int IMG_LIST_SPAN_COUNT = 3; //grid列表数量

    /**
     * Request codes matched in onActivityResult to tell which launched screen is returning.
     */
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 0; // 拍照请求码
    private static final int REQUEST_CODE_VIDEO_CAPTURE = 1; // 录视频请求码
    private static final int REQUEST_CODE_IMAGE_PICK = 2; // 图片选择请求码
    private static final int REQUEST_CODE_VIDEO_PICK = 3; // 视频选择请求码

    /**
     * Set by getTempImage before the camera starts; read in onActivityResult because the camera
     * writes to this file and returns no path.
     */
    private String currentPicturePath; // 当前图片路径
    private String currentAudioPath; // 当前音频路径
    /**
     * Empty or null means no playable video yet; the video click handler then shows a "converting"
     * toast instead of opening the preview.
     */
    private String currentVideoPath; // 当前视频路径
    private ImageAttachmentAdapter imageAttachmentAdapter;
    /**
     * Kept parallel to imgAttachmentList: index i in both lists refers to the same image, and the
     * adapter's delete handler removes the same position from both.
     */
    private List<String> imgList;
    private List<QAAttachment> imgAttachmentList;
    /**
     * Built fresh on each submit; upload callbacks index into it by position, and every entry must
     * have an objectId before the JSON is built.
     */
    private List<QAAttachment> finalAttachmentList;
    private CommonConstant.ServerType serverType;
    /**
     * Intent extra keys written by start and read back in init.
     */
    private static final String SERVER_TYPE = "server_type";
    private UpLoadFileUtils upLoadFileUtils;
    private LiveQaReplyPresenter qaReplyPresenter;
    private LiveQADetailPresenter qaDetailInfoPresenter;
    /**
     * Filled just before saving; stays null when there are no attachments.
     */
    private String attachmentJson;

    private String doubtCode;
    private static final String DOUBT_CODE = "doubtCode";
    /**
     * Empty for a new answer, non-empty when an existing reply is edited; this decides between
     * updateReply and saveReply and whether the saved answer is loaded.
     */
    private String doubtReplyCode;
    private static final String DOUBT_REPLY_CODE = "doubtReplyCode";
    private static final String IS_CITY = "isCity";
    private boolean isCity;
    private String doubtContent;

    @BindView(R.id.titleBar)
    BztTitleBar titleBar;
    @BindView(R.id.tv_question_content)
    TextView tvQuestionContent;
    @BindView(R.id.tv_check_original)
    TextView tvCheckOriginal;
    @BindView(R.id.audioView)
    AudioView audioView;
    @BindView(R.id.rcv_img_list)
    NoActionRecyclerView rcvImgList;
    @BindView(R.id.et_answer_content)
    EditText etAnswerContent;

    @BindView(R.id.iv_audio_delete)
    ImageView ivAudioDelete;
    @BindView(R.id.iv_video_type)
    ImageView ivVideoType;
    @BindView(R.id.fl_audio)
    FrameLayout flAudio;
    @BindView(R.id.fl_video)
    FrameLayout flVideo;
    @BindView(R.id.video_layout)
    ViewGroup videoLayout;
    @BindView(R.id.iv_video_cover)
    ImageView ivVideoCover;
    @BindView(R.id.iv_video_icon)
    ImageView ivVideoIcon;
    @BindView(R.id.tv_video_converting)
    TextView tvVideoConverting;
    @BindView(R.id.iv_video_delete)
    ImageView ivVideoDelete;


    @BindView(R.id.iv_photo_type)
    ImageView ivPhotoType;
    @BindView(R.id.iv_audio_type)
    ImageView ivAudioType;
    
    private int flagAnonymous = 0; //是否匿名回答

    /**
     * Non-null audioAttachment or videoAttachment means that single slot is taken, which blocks
     * adding any other attachment type.
     */
    private QAAttachment audioAttachment;
    private QAAttachment videoAttachment;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_answer_it);
        AndroidBug5497Workaround.assistActivity(this);
        setStatusBarFontIconDark(true);
        // Views must be bound before init, initView and initEvent run, because all three touch the
        // bound views.
        ButterKnife.bind(this);

        // Order matters: initView needs the lists and presenters from init, and initEvent needs
        // the adapter created in initView.
        init();
        initView();
        initEvent();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_IMAGE_CAPTURE://拍照图片
                if (resultCode == RESULT_OK) {//拍照正确返回
                    // The camera wrote into the file prepared by getTempImage, so the remembered
                    // path is used here.
                    addPhoto(currentPicturePath);
                }
                break;
            case REQUEST_CODE_VIDEO_CAPTURE://录制视频
                if (resultCode == RESULT_OK) {
                    //通过CameraActivity录制视频，需要获取路径
                    currentVideoPath = data.getStringExtra("path");
                    addVideo(currentVideoPath);
                }
                break;
            case REQUEST_CODE_IMAGE_PICK://图库选择
                if (resultCode == RESULT_OK) {//图库选择正确返回
                    List<Uri> uris = Matisse.obtainResult(data);
                    File file;
                    for (Uri uri : uris) {
                        // URIs that cannot be resolved to a file with a path are skipped, so the
                        // rest of a multi-selection is still added.
                        file = UriUtils.uri2File(uri);
                        if (file != null && !TextUtils.isEmpty(file.getPath())) {
                            addPhoto(file.getPath());
                        }
                    }
                }
                break;
            case REQUEST_CODE_VIDEO_PICK://相册选择视频
                if (resultCode == RESULT_OK) {//图库选择正确返回
                    List<Uri> uris = Matisse.obtainResult(data);
                    File file;
                    for (Uri uri : uris) {
                        file = UriUtils.uri2File(uri);
                        if (file != null && !TextUtils.isEmpty(file.getPath())) {
                            // The video picker is set to one item, and the last resolved file
                            // becomes the current video.
                            currentVideoPath = file.getPath();
                            addVideo(file.getPath());
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    private void initView() {
        rcvImgList.setVisibility(View.VISIBLE);
        // Three-column vertical staggered grid for image thumbnails.
        rcvImgList.setLayoutManager(new StaggeredGridLayoutManager(IMG_LIST_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));
        // Adds the spacing decoration only once, so offsets never stack if this runs again on the
        // same RecyclerView.
        if (rcvImgList.getItemDecorationCount() == 0) {
            rcvImgList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Same spacing on the right and bottom of every cell; left and top stay zero.
                    outRect.right = getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_radius_important1);
                    outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_radius_important1);
                }
            });
        }
        // The adapter holds the imgList reference itself, so changing imgList and calling
        // notifyDataSetChanged refreshes the grid.
        imageAttachmentAdapter = new ImageAttachmentAdapter(imgList, true);
        rcvImgList.setAdapter(imageAttachmentAdapter);
        // Loads the question text. An existing reply being edited is loaded too, and only then is
        // the loading dialog shown.
        qaDetailInfoPresenter.getLiveQADetail(doubtCode);
        if(!TextUtils.isEmpty(doubtReplyCode)) {
            showLoadingDialog("正在加载答案");
            qaReplyPresenter.getAnswerInfo(doubtCode, doubtReplyCode, this);
        }
    }

    private void initEvent() {
        // The touch listener lets the answer field scroll inside its scrolling parent (see
        // onTouch).
        etAnswerContent.setOnTouchListener(this);
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty path means a server video whose address was not yet available when the
                // answer was loaded.
                if(TextUtils.isEmpty(currentVideoPath)) {
                    ToastUtil.shortToast(mContext, "视频转码中，请稍后再试");
                }else {
                    OnlineViewPreviewActivity.startActivity(mContext, currentVideoPath);
                }
            }
        });

        ivAudioType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeAudio();
            }
        });
        ivVideoType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseVideoActionType();
            }
        });
        ivPhotoType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhotoActionType();
            }
        });
        etAnswerContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires only when the length lands exactly on 300, not on each keystroke past it.
                if (s.length() == 300) {
                    shortToast("输入回答的最大字数为300字！");
                }
            }
        });
        imageAttachmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Relies on imgList and imgAttachmentList being parallel, so the same position
                // removes the matching attachment.
                imgList.remove(position);
                imgAttachmentList.remove(position);
                imageAttachmentAdapter.notifyDataSetChanged();
                setBottomIconStatus();
            }
        });
        ivAudioDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flAudio.setVisibility(View.GONE);
                // Stops playback so a deleted recording does not keep playing.
                AudioPlayManager.getInstance().stop();
                currentAudioPath = null;
                audioAttachment = null;
                setBottomIconStatus();
            }
        });
        ivVideoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flVideo.setVisibility(View.GONE);
                currentVideoPath = null;
                videoAttachment = null;
                setBottomIconStatus();
            }
        });
        titleBar.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        tvCheckOriginal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OriginalDetailActivity.start(mContext,doubtCode,serverType, isCity);
            }
        });
    }

    private void init() {
        // Empty defaults, so the TextUtils.isEmpty checks elsewhere work when an extra is missing.
        doubtCode = "";
        doubtContent = "";
        doubtReplyCode = "";
        Intent intent = this.getIntent();
        if (intent != null) {
            if (intent.hasExtra(DOUBT_CODE)) {
                doubtCode = intent.getStringExtra(DOUBT_CODE);
            }
            if (intent.hasExtra(DOUBT_REPLY_CODE)) {
                doubtReplyCode = intent.getStringExtra(DOUBT_REPLY_CODE);
            }
            if (intent.hasExtra(SERVER_TYPE)) {
                serverType = (CommonConstant.ServerType) intent.getSerializableExtra(SERVER_TYPE);
            }
            // Defaults to false when the extra is absent.
            isCity = getIntent().getBooleanExtra(IS_CITY, false);
        }
        // Built after serverType is read because each takes it; serverType stays null if the extra
        // is missing.
        upLoadFileUtils = new UpLoadFileUtils(mContext,serverType);
        upLoadFileUtils.setCloudUploadCallBack(this);
        qaReplyPresenter = new LiveQaReplyPresenter(this, this, serverType);
        qaDetailInfoPresenter = new LiveQADetailPresenter(this, isCity, this);
        // Lists must exist before initView builds the adapter around imgList.
        imgList = new ArrayList<>();
        imgAttachmentList = new ArrayList<>();
        finalAttachmentList = new ArrayList<>();
    }

    /**
     * 添加图片
     */
    private void addPhoto(String path) {
        // If the grid is full or an audio or video attachment exists, the photo is silently
        // dropped; the icons are refreshed either way.
        if (imgList.size() < IMG_MAX_SIZE && audioAttachment == null && videoAttachment == null) { // 不能超过最大数量
            // The file length is cast to int when stored as the resource size.
            long size = FileUtils.getFileLength(path);
            imgList.add(path);
            QAAttachment attachment = new QAAttachment();
            // Attachment type code 70 is what this class uses for images.
            attachment.setAttachmentType(70);
            attachment.setResSize((int) size);
            attachment.setSuffix(FileUtils.getFileExtension(path));
            attachment.setUploadFilePath(path);
            imgAttachmentList.add(attachment);
            imageAttachmentAdapter.notifyDataSetChanged();
        }
        setBottomIconStatus();
    }

    /**
     * 添加视频
     */
    private void addVideo(String path) {
        long size = FileUtils.getFileLength(path);
        Uri uri = FileProviderUtils.getUriForFile(mContext, new File(path));
        // The duration from the library is multiplied by 1000 for the millisecond field; a value
        // of 12 is stored as 12000.
        long mduration = com.vincent.filepicker.common.FileUtils.getMediaDuration(mContext, uri) * 1000L;
        videoAttachment = new QAAttachment();
        videoAttachment.setAttachmentType(10);
        videoAttachment.setMediaDurationMS((int) mduration);
        videoAttachment.setUploadFilePath(path);
        videoAttachment.setResSize((int) size);
        videoAttachment.setSuffix(FileUtils.getFileExtension(path));
        flVideo.setVisibility(View.VISIBLE);
        // The cover is the video's first frame, read from the local file.
        Bitmap firstFrame = PictureMimeType.getLocalVideoFirstFrame(path);
        new BztImageLoader.Builder(mContext)
                .placeHolder(getResources().getDrawable(R.drawable.live_shape_corner_4_black))
                .error(getResources().getDrawable(R.drawable.live_shape_corner_4_black))
                .into(ivVideoCover)
                .bitmapTransform(new GlideRoundTransform(mContext, 4))
                .build()
                .load(firstFrame);
        setBottomIconStatus();
    }

    private void choosePhotoActionType() {
        // The count limit is checked before the type rule, so a full grid shows the count message.
        if (imgList.size() >= IMG_MAX_SIZE) {
            shortToast("最多添加9张图片哦");
            return;
        }
        if(videoAttachment != null || audioAttachment != null) {
            shortToast("只能上传一种类型的文件哦");
            return;
        }
        BottomMenuListDialog.BottomMenuBuilder builder = new BottomMenuListDialog.BottomMenuBuilder();
        // Two actions plus a cancel entry whose handler does nothing.
        builder.addItem("选择照片", getResources().getColor(R.color.studentres_color_city_text_1), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择照片
                pickPhoto();

            }
        }).addItem("拍照片", getResources().getColor(R.color.studentres_color_city_text_1), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拍照片
                takePhoto();
            }
        });
        builder.addItem("取消", SkinCompatResources.getColor(this, R.color.studentres_color_city_main), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        builder.build().show(getSupportFragmentManager());
    }

    private void chooseVideoActionType() {
        // Only one video is allowed, and a video cannot be mixed with images or audio.
        if (videoAttachment != null) {
            shortToast("只能上传一个视频文件哦");
            return;
        }
        if (imgList.size() > 0 || audioAttachment != null) {
            shortToast("只能上传一种类型的文件哦");
            return;
        }
        BottomMenuListDialog.BottomMenuBuilder builder = new BottomMenuListDialog.BottomMenuBuilder();
        builder.addItem("选择视频", getResources().getColor(R.color.studentres_color_city_text_1), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择视频
                pickVideo();

            }
        }).addItem("拍视频", getResources().getColor(R.color.studentres_color_city_text_1), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拍视频
                takeVideo();
            }
        });
        builder.addItem("取消", SkinCompatResources.getColor(this, R.color.studentres_color_city_main), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        builder.build().show(getSupportFragmentManager());
    }


    private void takeAudio() {
        // Only one recording is allowed, and it cannot be mixed with images or video.
        if (audioAttachment != null) {
            shortToast("只能上传一个音频文件哦");
            return;
        }

        if (imgList.size() > 0 || videoAttachment != null) {
            shortToast("只能上传一种类型的文件哦");
            return;
        }

        // The recorder dialog is shown only after the microphone permission is granted.
        SoulPermission.getInstance().checkAndRequestPermission(Manifest.permission.RECORD_AUDIO,
                new BasePermissionCheckListener() {
                    @Override
                    public void onPermissionOk(Permission permission) {
                        RecordPickerDialog recordPickerDlg = RecordPickerDialog.newInstance(true);
                        recordPickerDlg.setRecordFileListener(new RecordPickerDialog.OnRecordFileListener() {
                            @Override
                            public void onGetRecordFile(ObjectIdFile file) {
                                // Builds the audio attachment from the recorded file; the duration
                                // is scaled by 1000 in the same way as in addVideo.
                                currentAudioPath = file.getPath();
                                Uri uri = FileProviderUtils.getUriForFile(mContext, new File(currentAudioPath));
                                long mduration = com.vincent.filepicker.common.FileUtils.getMediaDuration(mContext, uri) * 1000L;
                                audioAttachment = new QAAttachment();
                                audioAttachment.setAttachmentType(12);
                                audioAttachment.setAudioPath(currentAudioPath);
                                audioAttachment.setUploadFilePath(currentAudioPath);
                                audioAttachment.setMediaDurationMS((int) mduration);
                                audioAttachment.setResSize((int) file.length());
                                audioAttachment.setSuffix(FileUtils.getFileExtension(currentAudioPath));
                                // isLocalPath true keeps currentAudioPath as the local file path
                                // rather than a server URL.
                                showAudioAttachments(currentAudioPath, (int) mduration, true);
                                setBottomIconStatus();
                            }
                        });
                        recordPickerDlg.show(getSupportFragmentManager(), "RecordPickerDialog");
                    }
                });

    }

    private void pickVideo() {
        // Video-only picker limited to a single item; the result arrives under
        // REQUEST_CODE_VIDEO_PICK.
        Matisse.from(this)
                .choose(MimeType.ofVideo())
                .showSingleMediaType(true)
                .theme(R.style.Matisse_Dracula)
                .countable(false)
                .maxSelectable(1)
                .thumbnailScale(0.85f)
                .imageEngine(new PicassoEngine())
                .forResult(REQUEST_CODE_VIDEO_PICK);
    }

    private void takeVideo() {
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                new BasePermissionsCheckListener(true) {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        // Needs both camera and microphone permissions; the recorded path comes
                        // back in onActivityResult under REQUEST_CODE_VIDEO_CAPTURE.
                        CameraActivity.startForResult(IAnswerItActivity.this, REQUEST_CODE_VIDEO_CAPTURE, 258);
                    }
                });
    }

    /**
     * 选择图片
     */
    private void pickPhoto() {
        // Always at least 1 here, because choosePhotoActionType returns early when the grid is
        // full; with 6 images, 3 more can be picked.
        int remainCount = IMG_MAX_SIZE - imgList.size();
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .theme(R.style.Matisse_Dracula)
                .countable(true)
                .maxSelectable(remainCount)
                .thumbnailScale(0.85f)
                .imageEngine(new PicassoEngine())
                .forResult(REQUEST_CODE_IMAGE_PICK);
    }

    private void takePhoto() {

        SoulPermission.getInstance().checkAndRequestPermission(Manifest.permission.CAMERA, new BasePermissionCheckListener() {
                    @Override
                    public void onPermissionOk(Permission permission) {
                        // getTempImage also stores currentPicturePath; if external storage is
                        // unavailable the camera is not launched.
                        File tempImage = getTempImage();
                        if (tempImage == null) {
                            return;
                        }
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // "android.media.action.IMAGE_CAPTURE"
                        // EXTRA_OUTPUT makes the camera write the full image into the prepared
                        // file, which is why the result intent is not read.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.getUriForFile(IAnswerItActivity.this, tempImage));
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                        startActivityForResult(intent, REQUEST_CODE_IMAGE_CAPTURE);
                    }
                });
    }

    /**
     * 设置底部图标状态
     */
    private void setBottomIconStatus() {

        // Starts with all icons enabled, then disables them by rule. With 3 images, audio and
        // video are disabled and photo stays enabled; with 9 images, photo is disabled too; an
        // audio or video attachment disables all three.
        resetBottomIconStatus();

        if (imgList.size() > 0) {
            ivAudioType.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.live_icon_audio_disable));
            ivVideoType.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.live_icon_video_disable));
            if (imgList.size() >= IMG_MAX_SIZE) {
                ivPhotoType.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.live_icon_photo_disable));
            } else {
                ivPhotoType.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.live_icon_photo_enable));
            }
        }

        if (audioAttachment != null) {
            ivAudioType.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.live_icon_audio_disable));
            ivVideoType.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.live_icon_video_disable));
            ivPhotoType.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.live_icon_photo_disable));
        }

        if (videoAttachment != null) {
            ivAudioType.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.live_icon_audio_disable));
            ivVideoType.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.live_icon_video_disable));
            ivPhotoType.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.live_icon_photo_disable));
        }
    }

    /**
     * 重置底部图标状态
     */
    private void resetBottomIconStatus() {
        ivAudioType.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.live_icon_audio_enable));
        ivVideoType.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.live_icon_video_enable));
        ivPhotoType.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.live_icon_photo_enable));
    }

    private void submit() {
        String s = etAnswerContent.getText().toString();
        // Blank or whitespace-only answers are rejected before any upload begins.
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s.trim())) {
            shortToast("请先输入你的回答！");
            return;
        }
        showLoadingDialog("正在提交");
        // Cleared first so entries from an earlier failed attempt are not repeated. The list holds
        // the same QAAttachment objects as the fields, so objectIds set during an earlier attempt
        // carry over and those files are skipped.
        finalAttachmentList.clear();
        // getSaveAttachmentList builds a new list on every call.
        if (getSaveAttachmentList() != null && getSaveAttachmentList().size() > 0) { // 有附件
            finalAttachmentList.addAll(getSaveAttachmentList());
        }

        // Starts the upload chain at the first entry without an objectId; the chain continues in
        // cloudUploadSuccess.
        int position = findFirstAttachmentNeedUpload(0);
        if (position >= 0) {
            String path = finalAttachmentList.get(position).getUploadFilePath();
            upLoadFileUtils.cloudUpload(position, new File(path));
        } else {
            // Nothing left to upload, so the JSON is built and the answer saved at once.
            attachmentJson = getAttachmentJson();
            saveAnswer(s.trim());
        }
    }


    private void saveAnswer(final String content) {
        // A separate presenter with its own anonymous callback re-fetches the question right
        // before saving, so the activity's own question-detail callbacks are not involved.
        new LiveQADetailPresenter(this, isCity, new ILiveQADetailView() {
            @Override
            public void getLiveQADetailSuccess(LiveQADetailEntity entity) {
                if (entity != null && entity.getData() != null) {
                    // 问题审核通过才能回答
                    if(entity.getData().getContentCheckStatus() == 20){
                        // A non-empty reply code means editing, so the existing reply is updated;
                        // otherwise a new one is saved.
                        if (!TextUtils.isEmpty(doubtReplyCode)) {
                            qaReplyPresenter.updateReply(doubtCode, doubtReplyCode, content, attachmentJson, flagAnonymous);
                        } else {
                            qaReplyPresenter.saveReply(doubtCode, doubtReplyCode, content, attachmentJson, flagAnonymous);
                        }
                    }else{
                        dismissLoadingDialog();
                        shortToast("问题审核未通过，不能回答");
                    }

                }
            }

            @Override
            public void getLiveQADetailFailed(int errorCode) {
                dismissLoadingDialog();
                shortToast("提交失败，请重试");
            }

            @Override
            public void getLiveQADeatilListSuccess(LiveQAAnswerEntity liveQAAnswerEntity) {

            }

            @Override
            public void getLiveQADetailListFailed(int errorCode) {

            }
        }).getLiveQADetail(doubtCode);
    }

    /**
     * Serializes the whole list with Gson, including the upload paths cleared after each upload;
     * returns null when the list is empty.
     */
    private String getAttachmentJson() {
        String json = null;
        if (finalAttachmentList.size() > 0) {
            json = new Gson().toJson(finalAttachmentList);
            Log.e(getClass().getSimpleName(), json);
        }
        return json;
    }

    /**
     * 找到第一个待上传的附件
     */
    private int findFirstAttachmentNeedUpload(int fromIndex) {

        // -1 means nothing needs uploading; an out-of-range start such as size() itself also gives
        // -1, which ends the chain after the last entry.
        int position = -1;
        if (fromIndex < 0 || fromIndex >= finalAttachmentList.size()) {
            return position;
        }

        for (int i = fromIndex; i < finalAttachmentList.size(); i++) {
            QAAttachment attachment = finalAttachmentList.get(i);
            // Null entries are skipped; an entry needs uploading when its objectId is empty.
            if (attachment != null && TextUtils.isEmpty(attachment.getObjectId())) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Later checks replace earlier results, so video wins over audio and audio over images; the
     * one-type rule keeps only one of them set at a time. Returns null when there are no
     * attachments. The image branch copies the list, so clearing finalAttachmentList leaves
     * imgAttachmentList intact.
     */
    private List<QAAttachment> getSaveAttachmentList() {

        List<QAAttachment> saveAttachmentList = null;
        if (imgAttachmentList.size() > 0) {
            saveAttachmentList = new ArrayList<>(imgAttachmentList);
        }
        if (audioAttachment != null) {
            saveAttachmentList = new ArrayList<>();
            saveAttachmentList.add(audioAttachment);
        }
        if (videoAttachment != null) {
            saveAttachmentList = new ArrayList<>();
            saveAttachmentList.add(videoAttachment);
        }
        return saveAttachmentList;
    }

    /**
     * Fills the form from a saved answer; it does nothing when the data is null.
     */
    private void initAnswer(AnswerInfoEntity.DataBean dataBean) {

        if (dataBean == null) {
            return;
        }

        String content = dataBean.getContent();
        if (!TextUtils.isEmpty(content)) {
            etAnswerContent.setText(content);
            etAnswerContent.setSelection(content.length());
        }

        String audioPath = "";
        // This local imgList hides the field of the same name, so the field is reached through
        // this.imgList below.
        List<String> imgList = QAAttachmentTransformUtil.getImageList(dataBean.getAttachments());
        List<QAAttachment> attachmentList = QAAttachmentTransformUtil.getImageAttachmentList(dataBean.getAttachments());

        String videoPath = "";
        Object imageShowPath = null;
        int audioTime = 0, mediaLength = 0;
        boolean hasAudio = false, hasVideo = false;

        this.imgList.clear();
        for (String url : imgList) {
            // Server image paths are turned into display URLs for the grid; the matching
            // attachments are kept as the server returned them.
            String showUrl = HandleUrlUtils.handleFileHomeworkFileContent(mContext, url, serverType);
            this.imgList.add(showUrl);
        }

        this.imgAttachmentList.clear();
        if (attachmentList != null && attachmentList.size() > 0) {
            this.imgAttachmentList.addAll(attachmentList);
        }
        imageAttachmentAdapter.notifyDataSetChanged();

        audioAttachment = QAAttachmentTransformUtil.getAudioAttachment(dataBean.getAttachments());
        videoAttachment = QAAttachmentTransformUtil.getVideoAttachment(dataBean.getAttachments());

        // Missing keys fall back to false, "" or 0. A JSONException stops reading at the failing
        // key, leaving the remaining values at those defaults.
        JSONObject videoObject = QAAttachmentTransformUtil.getVideoPath(dataBean.getAttachments());
        JSONObject audioObject = QAAttachmentTransformUtil.getAudioPath(dataBean.getAttachments());
        try {
            if (videoObject != null) {
                hasVideo = videoObject.has("hasVideo") ? videoObject.getBoolean("hasVideo") : false;
                videoPath = videoObject.has("videoPath") ? videoObject.getString("videoPath") : "";
                mediaLength = videoObject.has("mediaDurationMS") ? videoObject.getInt("mediaDurationMS") : 0;
            }
            if (audioObject != null) {
                hasAudio = audioObject.has("hasAudio") ? audioObject.getBoolean("hasAudio") : false;
                audioPath = audioObject.has("audioPath") ? audioObject.getString("audioPath") : "";
                // 没有音频时长时沿用视频时长
                audioTime = audioObject.has("mediaDurationMS") ? audioObject.getInt("mediaDurationMS") : mediaLength;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String videoCoverPath = QAAttachmentTransformUtil.getVideoCoverPath(dataBean.getAttachments());
        if (hasVideo) {
            // The server cover path is converted into a loadable cover before the video card is
            // shown.
            imageShowPath = HandleUrlUtils.commonVideoCoverHandle(mContext, videoCoverPath, serverType);
            // isLocalPath false makes currentVideoPath the resolved server URL, or empty if no
            // path came back.
            showVideoAttachments(videoPath, imageShowPath, false);
        }
        if (hasAudio) {
            showAudioAttachments(audioPath, audioTime, false);
        }
        setBottomIconStatus();

    }

    /**
     * Resolves a stored audio path into a playable one. http or https is used as is;
     * "/img_upload/a.mp3" gets the uploaded-files base prepended; "/a.mp3" gets the media base
     * prepended; and "a.mp3" becomes media base + "/a.mp3". A blank path leaves showPath empty.
     */
    private void showAudioAttachments(String audioPath, int audioTime, boolean isLocalPath) {
        flAudio.setVisibility(View.VISIBLE);

        String showPath = "";
        if (!TextUtils.isEmpty(audioPath) && !TextUtils.isEmpty(audioPath.trim())) {
            if (audioPath.startsWith("http://") || audioPath.startsWith("https://")) { // 已经是个网络路径
                showPath = audioPath;
            } else if (audioPath.startsWith("/img_upload/")) {
                showPath = ServerUrlUtils.getServerUrlUploadedByType(serverType) + audioPath;
            } else if (audioPath.startsWith("/")) {
                showPath = ServerUrlUtils.getServerUrlVideoAndImgByType(serverType) + audioPath;
            } else {
                showPath = ServerUrlUtils.getServerUrlVideoAndImgByType(serverType) + "/" + audioPath;
            }
        }
        // Local recordings keep their file path; server audio uses the resolved URL.
        if (isLocalPath) {
            this.currentAudioPath = audioPath;
        } else {
            this.currentAudioPath = showPath;
        }
        // The player is set up with the chosen path and the duration value passed in.
        audioView.init(this.currentAudioPath, audioTime);
    }

    /**
     * Resolves a video path with the same rules as audio, except there is no "/img_upload/" case.
     */
    private void showVideoAttachments(String videoPath, Object imageShowUrl, boolean isLocalPath) {
        flVideo.setVisibility(View.VISIBLE);

        String showPath = "";
        if (!TextUtils.isEmpty(videoPath) && !TextUtils.isEmpty(videoPath.trim())) {
            if (videoPath.startsWith("http://") || videoPath.startsWith("https://")) { // 已经是个网络路径
                showPath = videoPath;
            } else if (videoPath.startsWith("/")) {
                showPath = ServerUrlUtils.getServerUrlVideoAndImgByType(serverType) + videoPath;
            } else {
                showPath = ServerUrlUtils.getServerUrlVideoAndImgByType(serverType) + "/" + videoPath;
            }
        }

        if (isLocalPath) {
            this.currentVideoPath = videoPath;
        } else {
            this.currentVideoPath = showPath;
        }
        // An empty resolved path shows the "converting" label and hides the play icon, matching
        // the click handler that refuses to preview.
        if (!TextUtils.isEmpty(currentVideoPath) && !TextUtils.isEmpty(currentVideoPath.trim())) {
            tvVideoConverting.setVisibility(View.GONE);
            ivVideoIcon.setVisibility(View.VISIBLE);
        } else {
            tvVideoConverting.setVisibility(View.VISIBLE);
            ivVideoIcon.setVisibility(View.GONE);
        }

        new BztImageLoader.Builder(mContext)
                .placeHolder(getResources().getDrawable(R.drawable.live_shape_corner_4_black))
                .error(getResources().getDrawable(R.drawable.live_shape_corner_4_black))
                .bitmapTransform(new GlideRoundTransform(mContext, 4))
                .into(ivVideoCover)
                .build()
                .load(imageShowUrl);

    }

    /**
     * 拍照片用的临时文件，存储卡不可用时返回null
     */
    private File getTempImage() {
        // Returns null when external storage is not mounted, or when the file cannot be created.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        // Named by the current time in milliseconds, in the root of external storage.
        File picture = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        try {
            picture.createNewFile();
            // The path is recorded only after the file has been created.
            currentPicturePath = picture.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return picture;
    }

    /**
     * scrollview嵌套editext只能滚动一屏问题
     */
    private boolean canVerticalScroll(@NonNull EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);

    }
    
    
    @Override
    public void onReplySuccess() {
        // Posts a change event carrying the question and reply codes so other screens can refresh,
        // then closes this screen.
        dismissLoadingDialog();
        EventBus.getDefault().post(new QAChangeEvent(9, doubtCode, doubtReplyCode));
        shortToast("提交成功");
        finish();
    }

    @Override
    public void onReplyFail(String msg) {
        dismissLoadingDialog();
        // Uses the server message when it is present, otherwise a generic retry message.
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(msg.trim())) {
            shortToast("提交失败，请重试");
        } else {
            shortToast(msg);
        }
    }

    @Override
    public void onGetAnswerInfoSuc(AnswerInfoEntity.DataBean dataBean) {
        dismissLoadingDialog();
        initAnswer(dataBean);
    }

    @Override
    public void onGetAnswerInfoFail(String message) {
        dismissLoadingDialog();
    }

    @Override
    public void cloudUploadSuccess(int position, ObjectIdFile resObject) {
        // A position outside the current list ends the chain with an error instead of throwing.
        if (position < 0 || position >= finalAttachmentList.size()) {
            dismissLoadingDialog();
            shortToast("上传出错，请重试");
            return;
        }

        // Clears the local paths and stores the server name and objectId, so the entry is not
        // uploaded again and the JSON carries server references only.
        finalAttachmentList.get(position).setUploadFilePath("");
        finalAttachmentList.get(position).setAudioPath("");
        finalAttachmentList.get(position).setAttachmentName(resObject.getName());
        finalAttachmentList.get(position).setObjectId(resObject.getObjectId());

        // Continues from the next index; when none is left, the answer is saved using the field's
        // text as it is now.
        int nextPosition = findFirstAttachmentNeedUpload(position + 1);
        if (nextPosition >= 0) {
            String path = finalAttachmentList.get(nextPosition).getUploadFilePath();
            upLoadFileUtils.cloudUpload(nextPosition, new File(path));
        } else {
            attachmentJson = getAttachmentJson();
            saveAnswer(etAnswerContent.getText().toString().trim());
        }
    }

    @Override
    public void uploadFail() {
        // Ends the chain; entries already uploaded keep their objectId, so the next submit uploads
        // only the rest.
        dismissLoadingDialog();
        shortToast("上传失败，请重试");

    }

    @Override
    public void continueUploadSuccess() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.et_ask_question_text) {

            // While the field can scroll, the parent is told not to intercept touches, and this is
            // released on ACTION_UP; returning false lets the EditText still handle the event
            // itself.
            if (canVerticalScroll(etAnswerContent)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    @Override
    public void getLiveQADetailSuccess(LiveQADetailEntity entity) {
        // Shows the question text only when it is non-blank; otherwise the view keeps its previous
        // text.
        dismissLoadingDialog();
        if(entity!=null && entity.getData()!=null) {
            doubtContent = entity.getData().getContent();
            if(!TextUtils.isEmpty(doubtContent) && !TextUtils.isEmpty(doubtContent.trim())){
                tvQuestionContent.setText(doubtContent);
            }
        }
    }

    @Override
    public void getLiveQADetailFailed(int errorCode) {
        dismissLoadingDialog();
        shortToast("获取信息失败");
    }

    @Override
    public void getLiveQADeatilListSuccess(LiveQAAnswerEntity liveQAAnswerEntity) {

    }

    @Override
    public void getLiveQADetailListFailed(int errorCode) {
        dismissLoadingDialog();
        shortToast("获取信息失败");
    }

    /**
     * 跳转到答疑提交界面
     */
    public static void start(Context context, String doubtCode, String doubtReplyCode, CommonConstant.ServerType serverType, boolean isCity) {
        // The extras are read back in init; a null or empty doubtReplyCode opens the screen for a
        // new answer.
        Intent intent = new Intent(context, IAnswerItActivity.class);
        intent.putExtra(DOUBT_CODE, doubtCode);
        intent.putExtra(DOUBT_REPLY_CODE, doubtReplyCode);
        intent.putExtra(SERVER_TYPE, serverType);
        intent.putExtra(IS_CITY, isCity);
        context.startActivity(intent);
    }



}
