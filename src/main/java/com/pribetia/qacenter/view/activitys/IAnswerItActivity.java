/*
 * Lets the user write or edit a text answer to a question, with at most one kind of attachment: up
 * to nine images, one audio recording or one video. The question text is always loaded, and when a
 * reply code is passed the existing answer is loaded too, through QaDetailInfoPresenter, whose
 * callbacks fill the shared fields imgList, imgAttachmentList, audioAttachment and
 * videoAttachment. Capture and pick flows come back through onActivityResult or the recorder
 * callback into the same fields, and setBottomIconStatus redraws the three type icons from them
 * after each change. On submit the attachments are copied into finalAttachmentList and uploaded
 * one at a time, each cloudUploadSuccess starting the next. After the last upload the list is
 * serialized with Gson and sent through saveReply or updateReply, and a successful reply posts a
 * refresh event and closes the screen.
 */
package com.pribetia.qacenter.view.activitys;

import android.app.Activity;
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
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.common.AndroidBug5497Workaround;
import com.pribetia.common.ObjectIdFile;
import com.pribetia.qacenter.R;
import com.pribetia.qacenter.adapter.ImageAttachmentAdapter;
import com.pribetia.qacenter.base.BaseActivity;
import com.pribetia.qacenter.common.QAConstants;
import com.pribetia.qacenter.common.event.QAChangeEvent;
import com.pribetia.qacenter.common.util.QAAttachmentTransformUtil;
import com.pribetia.qacenter.entity.AnsReplayListEntity;
import com.pribetia.qacenter.entity.AnswerInfoEntity;
import com.pribetia.qacenter.entity.CommonResEntity;
import com.pribetia.qacenter.entity.QAAttachment;
import com.pribetia.qacenter.entity.QaDetailInfoEntity;
import com.pribetia.qacenter.netBiz.iCall.IAnswerInfoView;
import com.pribetia.qacenter.netBiz.iCall.IQaDetailInfoView;
import com.pribetia.qacenter.netBiz.iCall.IReplyView;
import com.pribetia.qacenter.netBiz.presenter.QaDetailInfoPresenter;
import com.pribetia.qacenter.netBiz.presenter.QaReplyPresenter;
import com.pribetia.qacenter.view.widgets.audio.AudioPlayManager;
import com.pribetia.qacenter.view.widgets.audio.AudioView;
import com.pribetia.utils.BztImageLoader;
import com.vincent.filepicker.common.FileProviderUtils;
import com.pribetia.utils.GlideRoundTransform;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.utils.ToastUtil;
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
 * Acts as the view for both presenters, as the upload callback for UpLoadFileUtils and as the
 * touch listener of the answer box, so all network and upload results arrive as calls on this
 * activity.
 */
public class IAnswerItActivity extends BaseActivity implements IReplyView, IAnswerInfoView, IQaDetailInfoView, UpLoadFileUtils.CloudUploadCallBack, View.OnTouchListener {

    /**
     * Caps the image count: addPhoto ignores images beyond it, choosePhotoActionType refuses to
     * open the menu at it, and pickPhoto limits the picker to what is left below it.
     */
    private static final int IMG_MAX_SIZE = 9;
    private static final int IMG_LIST_SPAN_COUNT = 3;
    /**
     * The four request codes must stay distinct, because onActivityResult routes each result by
     * this value alone.
     */
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 0;
    private static final int REQUEST_CODE_VIDEO_CAPTURE = 1;
    private static final int REQUEST_CODE_IMAGE_PICK = 2;
    private static final int REQUEST_CODE_VIDEO_PICK = 3;

    /**
     * Intent extra keys written by start and read back by init.
     */
    private static final String DOUBT_CODE = "doubtCode";
    private static final String DOUBT_REPLY_CODE = "doubtReplyCode";

    @BindView(R.id.title_bar)
    BztTitleBar titleBar;
    @BindView(R.id.tv_question_content)
    TextView tvQuestionContent;
    @BindView(R.id.tv_check_original)
    TextView tvCheckOriginal;
    @BindView(R.id.rcv_img_list)
    NoActionRecyclerView rcvImgList;
    @BindView(R.id.audio_view)
    AudioView audioView;
    @BindView(R.id.fl_audio)
    FrameLayout flAudio;
    @BindView(R.id.videoLayout)
    ViewGroup videoLayout;
    @BindView(R.id.fl_video)
    FrameLayout flVideo;
    @BindView(R.id.iv_video_delete)
    ImageView ivVideoDelete;
    @BindView(R.id.iv_video_type)
    ImageView ivVideoType;
    @BindView(R.id.iv_audio_type)
    ImageView ivAudioType;
    @BindView(R.id.iv_photo_type)
    ImageView ivPhotoType;
    @BindView(R.id.iv_audio_delete)
    ImageView ivAudioDelete;
    @BindView(R.id.et_answer_content)
    EditText etAnswerContent;
    @BindView(R.id.iv_video_cover)
    ImageView ivVideoCover;
    @BindView(R.id.iv_video_icon)
    ImageView ivVideoIcon;
    @BindView(R.id.tv_video_converting)
    TextView tvVideoConverting;

    /**
     * Both presenters are created in init, which onCreate runs before initView makes the first
     * request through qaDetailInfoPresenter.
     */
    private QaReplyPresenter qaReplyPresenter;
    private QaDetailInfoPresenter qaDetailInfoPresenter;


    // 答案图片
    private ImageAttachmentAdapter imageAttachmentAdapter;
    /**
     * Display paths for the image grid: local file paths for new images, or server URLs built in
     * initAnswer for loaded ones. imgAttachmentList holds the matching metadata, and addPhoto and
     * the delete handler change both lists at the same index.
     */
    private List<String> imgList;
    private List<QAAttachment> imgAttachmentList;
    //答案语音
    private QAAttachment audioAttachment;
    //答案视频
    private QAAttachment videoAttachment;

    /**
     * Set to empty strings in init when the extras are absent, so later TextUtils.isEmpty checks
     * treat a missing reply code as a new answer.
     */
    private String doubtCode;
    private String doubtReplyCode;
    /**
     * Written by getTempImage before the camera is launched and read back when the capture result
     * arrives, since the photo is written to that file.
     */
    private String currentPicturePath;
    /**
     * Holds a local path or a resolved server URL. An empty value means the server gave no video
     * path yet, which the video click handler reports as still converting.
     */
    private String currentVideoPath;
    private String currentAudioPath;
    private UpLoadFileUtils upLoadFileUtils;
    private String doubtContent;


    /**
     * Snapshot of the attachments for one submit. The index passed to cloudUpload and returned in
     * cloudUploadSuccess refers to positions in this list.
     */
    private List<QAAttachment> finalAttachmentList;
    /**
     * Stays null when there are no attachments, and saveAnswer passes it to the presenter either
     * way.
     */
    private String attachmentJson;

    /**
     * doubtCode 问题id
     * doubtReplyCode 答案id
     */
    public static void start(Context context, String doubtCode, String doubtReplyCode) {
        // Either code may be null or omitted. A non-empty doubtReplyCode switches the screen to
        // editing that answer.
        Intent intent = new Intent(context, IAnswerItActivity.class);
        intent.putExtra(DOUBT_CODE, doubtCode);
        intent.putExtra(DOUBT_REPLY_CODE, doubtReplyCode);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qa_activity_answer_it);
        AndroidBug5497Workaround.assistActivity(this);
        setStatusBarFontIconDark(true);
        // The order matters: views are bound first, init creates the lists and presenters,
        // initView builds the adapter over imgList, and initEvent attaches a listener to that
        // adapter.
        ButterKnife.bind(this);
        init();
        initView();
        initEvent();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with a resultCode other than RESULT_OK are ignored, so cancelling any picker or
        // camera leaves the current attachments unchanged.
        switch (requestCode) {
            // 拍摄图片
            case REQUEST_CODE_IMAGE_CAPTURE:
                if (Activity.RESULT_OK == resultCode) {
                    // The camera writes to the file chosen in getTempImage, so the path comes from
                    // currentPicturePath and not from data.
                    addPhoto(currentPicturePath);
                }
                break;
            //拍摄视频
            case REQUEST_CODE_VIDEO_CAPTURE:
                if (Activity.RESULT_OK == resultCode) {
                    // The recording screen returns the saved video's file path in the "path"
                    // extra.
                    currentVideoPath = data.getStringExtra("path");
                    addVideo(currentVideoPath);
                }
                break;
            //照片图库
            case REQUEST_CODE_IMAGE_PICK:
                if (Activity.RESULT_OK == resultCode) {
                    // Each picked URI is turned into a file path. URIs that cannot be resolved are
                    // skipped, and addPhoto stops adding once nine images are present.
                    for (Uri uri : Matisse.obtainResult(data)) {
                        File file = UriUtils.uri2File(uri);
                        if (file == null || TextUtils.isEmpty(file.getPath())) {
                            continue;
                        }
                        String path = file.getPath();
                        addPhoto(path);
                    }
                }
                break;
            //视频图库
            case REQUEST_CODE_VIDEO_PICK:
                if (Activity.RESULT_OK == resultCode) {
                    // The video picker allows one selection. If several came back, each addVideo
                    // would replace videoAttachment, so the last one would win.
                    for (Uri uri : Matisse.obtainResult(data)) {
                        File file = UriUtils.uri2File(uri);
                        if (file == null || TextUtils.isEmpty(file.getPath())) {
                            continue;
                        }
                        currentVideoPath = file.getPath();
                        addVideo(file.getPath());
                    }
                }
                break;
            default:
                break;
        }
    }

    private void initView() {
        rcvImgList.setVisibility(View.VISIBLE);
        //图片列表
        rcvImgList.setLayoutManager(new StaggeredGridLayoutManager(IMG_LIST_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));
        // Adding the spacing decoration only when none exists keeps offsets from stacking if
        // initView runs more than once on the same RecyclerView.
        if (rcvImgList.getItemDecorationCount() == 0) {
            rcvImgList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.right = getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_radius_important1);
                    outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_radius_important1);
                }
            });
        }
        // The adapter is given imgList, and later code changes that list in place and calls
        // notifyDataSetChanged instead of handing the adapter a new list.
        imageAttachmentAdapter = new ImageAttachmentAdapter(imgList, true);
        rcvImgList.setAdapter(imageAttachmentAdapter);

        // Only the answer request shows a loading dialog, but both the question and answer
        // callbacks dismiss it, so the first to return closes it.
        qaDetailInfoPresenter.getQaDetailInfo(doubtCode);
        if (!TextUtils.isEmpty(doubtReplyCode)) {
            showLoadingDialog("正在加载答案");
            qaDetailInfoPresenter.getAnswerInfo(doubtCode, doubtReplyCode);
        }
    }


    private void initEvent() {
        etAnswerContent.setOnTouchListener(this);
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // currentVideoPath is empty when a loaded answer's video has no path yet, so
                // preview is refused with a toast instead of opening an empty address.
                if (TextUtils.isEmpty(currentVideoPath)) {
                    ToastUtil.shortToast(mContext, "视频转码中，请稍后再试");
                    return;
                }
                OnlineViewPreviewActivity.startActivity(mContext, currentVideoPath);
            }
        });
        //选择语音
        ivAudioType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeAudio();
            }
        });
        //选择视频
        ivVideoType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseVideoActionType();
            }
        });

        //选择图片
        ivPhotoType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choosePhotoActionType();
            }
        });
        etAnswerContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The toast fires only when an edit leaves the length at exactly 300, so it shows
                // again each time the text returns to that length.
                if (editable.length() == 300) {
                    shortToast("输入回答的最大字数为300字！");
                }
            }
        });
        imageAttachmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the same position from both image lists so the display paths and the
                // attachment metadata stay aligned.
                imgList.remove(position);
                imgAttachmentList.remove(position);
                imageAttachmentAdapter.notifyDataSetChanged();
                setBottomIconStatus();
            }
        });

        //删除音频
        ivAudioDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback is stopped and both the path and the attachment are cleared, so submit
                // no longer includes the audio and the other type icons become active again.
                flAudio.setVisibility(View.GONE);
                // 停止播放
                AudioPlayManager.getInstance().stop();
                currentAudioPath = null;
                audioAttachment = null;
                setBottomIconStatus();
            }
        });
        //删除视频
        ivVideoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing videoAttachment lets getSaveAttachmentList drop the video and lets the
                // photo and audio flows pass their one-type check again.
                flVideo.setVisibility(View.GONE);
                currentVideoPath = null;
                videoAttachment = null;
                setBottomIconStatus();
            }
        });
        //提交
        titleBar.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        //查看原问题
        tvCheckOriginal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full question using doubtCode, which is an empty string when the
                // activity was started without one.
                OriginalDetailActivity.start(mContext, doubtCode);


            }
        });
    }

    private void init() {
        // Defaults keep these fields non-null even when the intent lacks the extras or getIntent
        // returns null.
        doubtCode = "";
        doubtContent = "";
        doubtReplyCode = "";
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(DOUBT_CODE)) {
                doubtCode = intent.getStringExtra(DOUBT_CODE);
            }
            if (intent.hasExtra(DOUBT_REPLY_CODE)) {
                doubtReplyCode = intent.getStringExtra(DOUBT_REPLY_CODE);
            }
        }
        upLoadFileUtils = new UpLoadFileUtils(mContext, QAConstants.defaultServerType);
        // Registers this activity so upload results come back to cloudUploadSuccess and
        // uploadFail.
        upLoadFileUtils.setCloudUploadCallBack(this);


        qaReplyPresenter = new QaReplyPresenter(this, this, QAConstants.defaultServerType);
        qaDetailInfoPresenter = new QaDetailInfoPresenter(this, this, this, QAConstants.defaultServerType);
        // The lists are created here, before initView builds the adapter over imgList.
        imgList = new ArrayList<>();
        imgAttachmentList = new ArrayList<>();
        finalAttachmentList = new ArrayList<>();
    }

    private void addPhoto(String imagePath) {
        // Nothing is added when nine images are present or when audio or video is already
        // attached, but the icons are still refreshed.
        if (imgList.size() < IMG_MAX_SIZE && audioAttachment == null && videoAttachment == null) {
            long length = FileUtils.getFileLength(imagePath);
            imgList.add(imagePath);

            QAAttachment qaAttachment = new QAAttachment();
            qaAttachment.setAttachmentType(70);
            // The file length is narrowed to int, so a length above Integer.MAX_VALUE bytes would
            // wrap.
            qaAttachment.setResSize((int) length);
            qaAttachment.setSuffix(FileUtils.getFileExtension(imagePath));
            // A local upload path and no object id mark this entry as waiting for upload, which
            // findFirstAttachmentNeedUpload detects.
            qaAttachment.setUploadFilePath(imagePath);
            imgAttachmentList.add(qaAttachment);
            imageAttachmentAdapter.notifyDataSetChanged();
        }
        setBottomIconStatus();

    }

    /**
     * No type or count check is made here. Callers reach it only through the video menu, which
     * chooseVideoActionType opens only when no attachment exists.
     */
    private void addVideo(String videoPath) {
        long length = FileUtils.getFileLength(videoPath);
        Uri uri = FileProviderUtils.getUriForFile(mContext, new File(videoPath));
        // The value from getMediaDuration is multiplied by 1000 before it is stored as
        // mediaDurationMS, so a value of 12 is stored as 12000.
        long duration = com.vincent.filepicker.common.FileUtils.getMediaDuration(mContext, uri) * 1000L;
        videoAttachment = new QAAttachment();
        videoAttachment.setAttachmentType(10);
        videoAttachment.setMediaDurationMS((int) duration);
        videoAttachment.setUploadFilePath(videoPath);
        videoAttachment.setResSize((int) length);
        videoAttachment.setSuffix(FileUtils.getFileExtension(videoPath));


        flVideo.setVisibility(View.VISIBLE);

        // For a new local video the cover is the file's first frame, passed to the loader as a
        // Bitmap rather than as a URL.
        Bitmap localVideoBitmap = PictureMimeType.getLocalVideoFirstFrame(videoPath);
        BztImageLoader bztImageLoader = new BztImageLoader.Builder(mContext)
                .placeHolder(getResources().getDrawable(R.drawable.qa_shape_corner_4_black))
                .error(getResources().getDrawable(R.drawable.qa_shape_corner_4_black))
                .into(ivVideoCover)
                .bitmapTransform(new GlideRoundTransform(mContext, 4))
                .build();
        bztImageLoader.load(localVideoBitmap);

        setBottomIconStatus();
    }

    private void choosePhotoActionType() {
        // Checks are made in order: the image cap first, then the one-type rule. For example, with
        // 9 images the cap message shows even though no other type is present.
        int remainSize = IMG_MAX_SIZE - imgList.size();
        if (remainSize <= 0) {
            shortToast("最多添加" + IMG_MAX_SIZE + "张图片哦");
        } else if (videoAttachment != null || audioAttachment != null) {
            shortToast("只能上传一种类型的文件哦");
        } else {
            BottomMenuListDialog.BottomMenuBuilder builder = new BottomMenuListDialog.BottomMenuBuilder();

            builder.addItem("选择照片", getResources().getColor(R.color.studentres_color_city_text_1), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickPhoto();
                }
            }).addItem("拍照片", getResources().getColor(R.color.studentres_color_city_text_1), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto();
                }
            });


            builder.addItem("取消", SkinCompatResources.getColor(this, R.color.studentres_color_city_main), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            BottomMenuListDialog dialog = builder.build();
            dialog.show(getSupportFragmentManager());
        }
    }


    private void chooseVideoActionType() {
        // A second video is refused before the mixed-type check, so with a video attached the
        // single-video message is the one shown.
        if (videoAttachment != null) {
            shortToast("只能上传一个视频文件哦");
        } else if (imgList.size() > 0 || audioAttachment != null) {
            shortToast("只能上传一种类型的文件哦");
        } else {
            BottomMenuListDialog.BottomMenuBuilder builder = new BottomMenuListDialog.BottomMenuBuilder();

            builder.addItem("选择视频", getResources().getColor(R.color.studentres_color_city_text_1), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickVideo();
                }
            }).addItem("拍视频", getResources().getColor(R.color.studentres_color_city_text_1), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takeVideo();
                }
            });


            builder.addItem("取消", SkinCompatResources.getColor(this, R.color.studentres_color_city_main), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            BottomMenuListDialog dialog = builder.build();
            dialog.show(getSupportFragmentManager());
        }
    }


    private void takeAudio() {
        // Mirrors the video checks: one recording at most, and only when no images or video are
        // attached.
        if (audioAttachment != null) {
            shortToast("只能上传一个音频文件哦");
        } else if (imgList.size() > 0 || videoAttachment != null) {
            shortToast("只能上传一种类型的文件哦");
        } else {
            // The record dialog opens only after the microphone permission is granted.
            SoulPermission.getInstance().checkAndRequestPermission("android.permission.RECORD_AUDIO", new BasePermissionCheckListener() {
                @Override
                public void onPermissionOk(Permission permission) {
                    RecordPickerDialog dialog = RecordPickerDialog.newInstance(true);
                    dialog.setRecordFileListener(new RecordPickerDialog.OnRecordFileListener() {
                        @Override
                        public void onGetRecordFile(ObjectIdFile file) {
                            // The recorder callback builds the audio attachment from the saved
                            // file, with the same duration scaling as addVideo.
                            currentAudioPath = file.getPath();

                            //声音长度
                            Uri uri = FileProviderUtils.getUriForFile(mContext, new File(currentAudioPath));

                            long duration = com.vincent.filepicker.common.FileUtils.getMediaDuration(mContext, uri) * 1000L;

                            audioAttachment = new QAAttachment();
                            audioAttachment.setAttachmentType(12);
                            // The local path is stored as both the audio path and the upload path.
                            // cloudUploadSuccess later clears both so that only the object id
                            // reaches the server.
                            audioAttachment.setAudioPath(currentAudioPath);
                            audioAttachment.setUploadFilePath(currentAudioPath);
                            audioAttachment.setMediaDurationMS((int) duration);
                            audioAttachment.setResSize((int) file.length());
                            audioAttachment.setSuffix(FileUtils.getFileExtension(currentAudioPath));


                            // Passing true keeps the local file path for playback instead of
                            // resolving it to a server URL.
                            showAudioAttachments(currentAudioPath, (int) duration, true);

                            setBottomIconStatus();

                        }
                    });
                    dialog.show(getSupportFragmentManager(), "RecordPickerDialog");
                }
            });

        }

    }

    private void pickVideo() {
        Matisse.from(this)
                .choose(MimeType.ofVideo())//照片视频全部显示MimeType.allOf()
                .showSingleMediaType(true)
                .theme(R.style.Matisse_Dracula)
                .countable(false)
                .maxSelectable(1)//最大选择数量为1
                .thumbnailScale(0.85f)//缩放比例
                .imageEngine(new PicassoEngine())
                .forResult(REQUEST_CODE_VIDEO_PICK);
    }


    private void takeVideo() {
        // Both camera and microphone permissions must be granted before the recording screen
        // opens.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build("android.permission.CAMERA", "android.permission.RECORD_AUDIO"), new BasePermissionsCheckListener(true) {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
                CameraActivity.startForResult(IAnswerItActivity.this, REQUEST_CODE_VIDEO_CAPTURE, 258);
            }
        });
    }

    private void pickPhoto() {
        // For example, with 3 images already added the picker allows 6 more. The menu that leads
        // here opens only when this value is above zero.
        int remainSize = IMG_MAX_SIZE - imgList.size();

        Matisse.from(this)
                .choose(MimeType.ofImage())//照片视频全部显示MimeType.allOf()
                .showSingleMediaType(true)
                .theme(R.style.Matisse_Dracula)
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .maxSelectable(remainSize)//最大选择数量为剩余可添加的图片数
                .thumbnailScale(0.85f)//缩放比例
                .imageEngine(new PicassoEngine())
                .forResult(REQUEST_CODE_IMAGE_PICK);
    }

    private void takePhoto() {
        //检查相机权限
        SoulPermission.getInstance().checkAndRequestPermission("android.permission.CAMERA", new BasePermissionCheckListener() {
            @Override
            public void onPermissionOk(Permission permission) {
                // getTempImage returns null when storage is not mounted or the file cannot be
                // created, and the camera is then not launched.
                File tempImage = getTempImage();
                if (tempImage == null) {
                    shortToast("无法创建图片文件，请重试");
                    return;
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the photo to this content URI, so onActivityResult reads it
                // back from currentPicturePath.
                Uri uri = FileProviderUtils.getUriForFile(IAnswerItActivity.this, tempImage);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                startActivityForResult(intent, REQUEST_CODE_IMAGE_CAPTURE);
            }
        });
    }


    private void setBottomIconStatus() {
        // All three icons are reset to enabled and then disabled by type. For example, 4 images
        // disable audio and video but leave photo enabled, 9 images disable all three, and any
        // audio or video disables all three.
        resetBottomIconStatus();
        if (imgList.size() > 0) {
            ivAudioType.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.qa_icon_audio_disable));
            ivVideoType.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.qa_icon_video_disable));
            if (imgList.size() >= IMG_MAX_SIZE) {
                ivPhotoType.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.qa_icon_photo_disable));
            } else {
                ivPhotoType.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.qa_icon_photo_enable));
            }
        }
        if (audioAttachment != null) {
            ivAudioType.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.qa_icon_audio_disable));
            ivVideoType.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.qa_icon_video_disable));
            ivPhotoType.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.qa_icon_photo_disable));
        }
        if (videoAttachment != null) {
            ivAudioType.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.qa_icon_audio_disable));
            ivVideoType.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.qa_icon_video_disable));
            ivPhotoType.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.qa_icon_photo_disable));
        }
    }

    private void resetBottomIconStatus() {
        ivAudioType.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.qa_icon_audio_enable));
        ivVideoType.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.qa_icon_video_enable));
        ivPhotoType.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.qa_icon_photo_enable));
    }


    private void submit() {
        String contents = etAnswerContent.getText().toString();
        // Whitespace-only input counts as empty, and the answer is sent trimmed.
        if (TextUtils.isEmpty(contents) || TextUtils.isEmpty(contents.trim())) {
            shortToast("请先输入你的回答！");
            return;
        }
        showLoadingDialog("正在提交");
        // The snapshot is rebuilt on every submit. It holds the same QAAttachment objects as the
        // fields, so object ids set by an earlier, partly failed upload are kept.
        finalAttachmentList.clear();
        if (getSaveAttachmentList() != null && getSaveAttachmentList().size() > 0) {
            finalAttachmentList.addAll(getSaveAttachmentList());
        }
        // Uploads run one at a time starting at index 0; cloudUploadSuccess continues the chain
        // from the next index.
        int pos = findFirstAttachmentNeedUpload(0);
        if (pos >= 0) {
            String uploadFilePath = finalAttachmentList.get(pos).getUploadFilePath();
            upLoadFileUtils.cloudUpload(pos, new File(uploadFilePath));
        } else {
            // With nothing to upload, for example text only or attachments that already have
            // object ids, the answer is saved at once.
            attachmentJson = getAttachmentJson();
            saveAnswer(contents.trim());
        }

    }

    private void saveAnswer(String contents) {
        // A non-empty reply code means an existing answer is being edited, so it is updated
        // instead of created.
        if (!TextUtils.isEmpty(doubtReplyCode)) {
            qaReplyPresenter.updateReply(doubtCode, doubtReplyCode, contents, attachmentJson);
        } else {
            qaReplyPresenter.saveReply(doubtCode, doubtReplyCode, contents, attachmentJson);
        }
    }

    private String getAttachmentJson() {
        // Returns null for an empty list, so a text-only answer sends no attachment JSON at all.
        String attachmentJson = null;
        if (finalAttachmentList.size() > 0) {
            attachmentJson = new Gson().toJson(finalAttachmentList);
            Log.e(getClass().getSimpleName(), attachmentJson);
        }
        return attachmentJson;
    }


    /**
     * 从指定的位置开始，查找第一个需要上传的音视频图片
     */
    private int findFirstAttachmentNeedUpload(int startPos) {
        // Out-of-range starts return -1, so after the last item (start equal to the size) the
        // chain ends and the answer is saved. Entries that already have an object id are skipped.
        if (startPos >= 0 && startPos < finalAttachmentList.size()) {
            for (int i = startPos; i < finalAttachmentList.size(); i++) {
                QAAttachment qaAttachment = finalAttachmentList.get(i);
                if (qaAttachment != null && TextUtils.isEmpty(qaAttachment.getObjectId())) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * 获取需要上传的
     */
    private List<QAAttachment> getSaveAttachmentList() {
        // Later checks replace earlier results, so video takes precedence over audio and audio
        // over images. The one-type rule normally leaves only one of them set, and null is
        // returned when none are.
        List<QAAttachment> list = null;
        if (imgAttachmentList.size() > 0) {
            list = new ArrayList<>(imgAttachmentList);
        }
        if (audioAttachment != null) {
            list = new ArrayList<>();
            list.add(audioAttachment);
        }

        if (videoAttachment != null) {
            list = new ArrayList<>();
            list.add(videoAttachment);
        }

        return list;
    }


    private void initAnswer(AnswerInfoEntity.DataBean data) {
        // Fills the editor from a loaded answer. The cursor is put at the end of the text so
        // editing continues after it.
        if (data == null) {
            return;
        }
        String content = data.getContent();
        if (!TextUtils.isEmpty(content)) {
            etAnswerContent.setText(content);
            etAnswerContent.setSelection(content.length());
        }
        // Image paths become display URLs for the grid, while imgAttachmentList keeps the
        // attachment entries as returned by the transform util.
        List<String> imageAttachmentList = QAAttachmentTransformUtil.getImageList(data.getAttachments());

        List<QAAttachment> imageAttachments = QAAttachmentTransformUtil.getImageAttachmentList(data.getAttachments());
        imgList.clear();
        for (String imagePath : imageAttachmentList) {
            String imageUrl = HandleUrlUtils.handleFileHomeworkFileContent(mContext, imagePath, QAConstants.defaultServerType);
            imgList.add(imageUrl);
        }
        imgAttachmentList.clear();
        if (imageAttachments != null && imageAttachments.size() > 0) {
            imgAttachmentList.addAll(imageAttachments);
        }
        imageAttachmentAdapter.notifyDataSetChanged();

        // The attachment fields are set from the loaded data even when no audio or video is shown
        // below, because display depends only on the hasVideo and hasAudio flags.
        audioAttachment = QAAttachmentTransformUtil.getAudioAttachment(data.getAttachments());

        videoAttachment = QAAttachmentTransformUtil.getVideoAttachment(data.getAttachments());

        JSONObject videoPath = QAAttachmentTransformUtil.getVideoPath(data.getAttachments());
        JSONObject audioPath = QAAttachmentTransformUtil.getAudioPath(data.getAttachments());
        boolean hasVideo = false;
        String videoFilePath = "";
        int videoDuration = 0;

        boolean hasAudio = false;
        String audioFilePath = "";
        int audioDuration = 0;
        // A JSONException skips the remaining reads, so values not reached keep their defaults:
        // false, an empty path and a duration of 0.
        try {
            if (videoPath != null && videoPath.has("hasVideo")) {
                hasVideo = videoPath.getBoolean("hasVideo");
            }
            if (videoPath != null && videoPath.has("videoPath")) {
                videoFilePath = videoPath.getString("videoPath");
            }
            if (videoPath != null && videoPath.has("mediaDurationMS")) {
                videoDuration = videoPath.getInt("mediaDurationMS");
            }

            // 音频没有自己的时长时沿用视频的时长
            audioDuration = videoDuration;
            if (audioPath != null && audioPath.has("hasAudio")) {
                hasAudio = audioPath.getBoolean("hasAudio");
            }
            if (audioPath != null && audioPath.has("audioPath")) {
                audioFilePath = audioPath.getString("audioPath");
            }
            if (audioPath != null && audioPath.has("mediaDurationMS")) {
                audioDuration = audioPath.getInt("mediaDurationMS");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String coverUrl = QAAttachmentTransformUtil.getVideoCoverPath(data.getAttachments());
        // The cover URL is resolved the same way for any server type, and false makes
        // showVideoAttachments keep the resolved server URL.
        if (hasVideo) {
            String videoCoverImg = HandleUrlUtils.commonVideoCoverHandle(mContext, coverUrl, QAConstants.defaultServerType);
            showVideoAttachments(videoFilePath, videoCoverImg, false);
        }
        if (hasAudio) {
            showAudioAttachments(audioFilePath, audioDuration, false);
        }
        setBottomIconStatus();
    }

    /**
     * Resolves a stored audio path to a playable address. For example, "/img_upload/a.mp3" gets
     * the uploaded-files base URL, "/a.mp3" gets the video/image base URL, and "a.mp3" gets that
     * base plus "/". Full http or https URLs are kept as they are.
     */
    private void showAudioAttachments(String audioPath, int duration, boolean isLocalVideo) {
        flAudio.setVisibility(View.VISIBLE);
        String audioUrl = "";

        if (!TextUtils.isEmpty(audioPath) && !TextUtils.isEmpty(audioPath.trim())) {
            if (audioPath.startsWith("http://") || audioPath.startsWith("https://")) {
                audioUrl = audioPath;
            } else {
                if (audioPath.startsWith("/img_upload/")) {
                    //uploaded地址
                    audioUrl = ServerUrlUtils.getServerUrlUploadedByType(QAConstants.defaultServerType) + audioPath;
                } else if (audioPath.startsWith("/")) {
                    //video地址
                    audioUrl = ServerUrlUtils.getServerUrlVideoAndImgByType(QAConstants.defaultServerType) + audioPath;
                } else {
                    //video地址
                    audioUrl = ServerUrlUtils.getServerUrlVideoAndImgByType(QAConstants.defaultServerType) + "/" + audioPath;
                }
            }
        }
        // When isLocalVideo is true the raw path is used, so a fresh recording plays from disk.
        // Otherwise the resolved URL is used, and it is empty if the path was blank.
        if (isLocalVideo) {
            this.currentAudioPath = audioPath;
        } else {
            this.currentAudioPath = audioUrl;
        }
        audioView.init(currentAudioPath, duration);
    }


    /**
     * Resolves video paths like showAudioAttachments, except that there is no separate branch for
     * the uploaded-files prefix.
     */
    private void showVideoAttachments(String videoPath, Object cover, boolean isLocalVideo) {
        flVideo.setVisibility(View.VISIBLE);
        String videoUrl = "";

        if (!TextUtils.isEmpty(videoPath) && !TextUtils.isEmpty(videoPath.trim())) {
            if (videoPath.startsWith("http://") || videoPath.startsWith("https://")) {
                videoUrl = videoPath;
            } else {
                if (videoPath.startsWith("/")) {
                    //video地址
                    videoUrl = ServerUrlUtils.getServerUrlVideoAndImgByType(QAConstants.defaultServerType) + videoPath;
                } else {
                    //video地址
                    videoUrl = ServerUrlUtils.getServerUrlVideoAndImgByType(QAConstants.defaultServerType) + "/" + videoPath;
                }
            }
        }
        if (isLocalVideo) {
            this.currentVideoPath = videoPath;
        } else {
            this.currentVideoPath = videoUrl;
        }
        // A blank result shows the converting label in place of the play icon, matching the click
        // handler that refuses to preview an empty path.
        if (!TextUtils.isEmpty(currentVideoPath) && !TextUtils.isEmpty(currentVideoPath.trim())) {
            tvVideoConverting.setVisibility(View.GONE);
            ivVideoIcon.setVisibility(View.VISIBLE);
        } else {
            tvVideoConverting.setVisibility(View.VISIBLE);
            ivVideoIcon.setVisibility(View.GONE);
        }
        BztImageLoader bztImageLoader = new BztImageLoader.Builder(mContext)
                .placeHolder(getResources().getDrawable(R.drawable.qa_shape_corner_4_black))
                .error(getResources().getDrawable(R.drawable.qa_shape_corner_4_black))
                .bitmapTransform(new GlideRoundTransform(mContext, 4))
                .into(ivVideoCover)
                .build();
        // The cover may be a local first-frame Bitmap or a cover URL string, which is why the
        // parameter is an Object.
        bztImageLoader.load(cover);
    }


    /**
     * Returns null when external storage is not mounted or the file cannot be created.
     * currentPicturePath is set only when the file is created, and the name is the current time
     * in milliseconds plus ".jpg".
     */
    private File getTempImage() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File outDir = Environment.getExternalStorageDirectory();
            File outFile = new File(outDir, System.currentTimeMillis() + ".jpg");
            try {
                outFile.createNewFile();
                currentPicturePath = outFile.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                currentPicturePath = null;
                return null;
            }
            return outFile;
        } else {
            return null;
        }
    }

    /**
     * These callbacks belong to the view interfaces and have no work to do on this screen.
     */
    @Override
    public void onDelAskSuc(CommonResEntity commonRes) {
        //无操作

    }

    @Override
    public void onSetPerfectSuc(CommonResEntity commonRes) {
        //无操作
    }

    @Override
    public void onReplySuccess() {
        dismissLoadingDialog();
        // Posts the question and reply codes so other screens can refresh. For a new answer the
        // reply code is an empty string.
        EventBus.getDefault().post(new QAChangeEvent(QAChangeEvent.ON_REFRESH, doubtCode, doubtReplyCode));
        shortToast("提交成功");
        finish();
    }

    @Override
    public void onReplyFail(String errMsg) {
        dismissLoadingDialog();
        // Blank server messages fall back to a generic failure toast, and the screen stays open so
        // the user can retry.
        if (!TextUtils.isEmpty(errMsg) && !TextUtils.isEmpty(errMsg.trim())) {
            shortToast(errMsg);
        } else {
            shortToast("提交失败，请重试");
        }
    }

    @Override
    public void onGetAnsReplayListSuc(AnsReplayListEntity ansReplayListEntity) {
        // 无
    }

    @Override
    public void onGetAnswerInfoSuc(AnswerInfoEntity.DataBean data) {
        dismissLoadingDialog();
        // initAnswer ignores null data, leaving the editor empty.
        initAnswer(data);


    }

    @Override
    public void onGetAnswerInfoFail(String errMsg) {
        dismissLoadingDialog();
    }

    @Override
    public void onGetQaDetailInfoSuc(QaDetailInfoEntity entity) {
        dismissLoadingDialog();
        // A missing body leaves the question text as it is in the layout.
        if (entity == null || entity.getData() == null) {
            return;
        }
        {
            doubtContent = entity.getData().getContent();
            if (!TextUtils.isEmpty(doubtContent) && !TextUtils.isEmpty(doubtContent.trim())) {
                tvQuestionContent.setText(doubtContent);
            }
        }

    }

    @Override
    public void onDoFail(String errMsg) {
        dismissLoadingDialog();
        // Shared failure path for the detail and answer requests. It closes the loading dialog and
        // shows the server message or a generic one.
        if (!TextUtils.isEmpty(errMsg) && !TextUtils.isEmpty(errMsg.trim())) {
            shortToast(errMsg);
        } else {
            shortToast("获取信息失败");
        }
    }

    @Override
    public void cloudUploadSuccess(int index, ObjectIdFile objectIdFile) {
        // The index is the one passed to cloudUpload. Clearing the local paths and storing the
        // name and object id lets the final JSON refer to the uploaded file and lets a retry skip
        // this entry.
        if (index >= 0 && index < finalAttachmentList.size()) {
            finalAttachmentList.get(index).setUploadFilePath("");
            finalAttachmentList.get(index).setAudioPath("");

            finalAttachmentList.get(index).setAttachmentName(objectIdFile.getName());
            finalAttachmentList.get(index).setObjectId(objectIdFile.getObjectId());
            // Continues the chain, for example after index 0 of three images it searches from 1.
            // When nothing is left, the JSON is built and the current box text is saved, trimmed.
            int pos = findFirstAttachmentNeedUpload(index + 1);
            if (pos >= 0) {
                String uploadFilePath = finalAttachmentList.get(pos).getUploadFilePath();
                upLoadFileUtils.cloudUpload(pos, new File(uploadFilePath));
            } else {
                attachmentJson = getAttachmentJson();
                saveAnswer(etAnswerContent.getText().toString().trim());
            }
        } else {
            // An index outside the snapshot stops the chain and shows an error toast instead of
            // saving.
            dismissLoadingDialog();
            shortToast("上传出错，请重试");
        }
    }

    @Override
    public void continueUploadSuccess() {

    }

    @Override
    public void uploadFail() {
        // Stops the chain. Entries already uploaded keep their object ids, so the next submit
        // uploads only the rest.
        dismissLoadingDialog();
        shortToast("上传失败，请重试");
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When the view has the id et_ask_question_text and the answer box can scroll, the parent
        // is told not to intercept until ACTION_UP, so a drag scrolls the text instead of the
        // page.
        if (v.getId() == R.id.et_ask_question_text) {
            if (canVerticalScroll(etAnswerContent)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false lets the view go on with its own touch handling, such as cursor
        // placement and scrolling.
        return false;
    }

    private boolean canVerticalScroll(@NonNull EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //获取空间显示的内容高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //内容总高度 - 显示空间的高度 为可滚动范围
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0) {
            return false;
        }
        // With content 500 px tall and 300 px visible, the difference is 200 and the result is
        // true for every scroll position from 0 to 200. With content 250 px tall the difference is
        // -50, and at scrollY 0 both tests fail, giving false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}
