/*
 * Screen for composing a question on a live course: typed text plus one kind of attachment, either
 * up to nine images, one audio recording or one video. init must run before initView and
 * initEvent, because the adapter is built from imgList and then gets its click listener.
 * Attachments come back through onActivityResult (camera, Matisse picker, CameraActivity) or the
 * record dialog, and are held in imgList/imgAttachmentList, audioAttachment or videoAttachment;
 * setBottomIconStatus redraws the type icons after each change. submit copies the attachments into
 * finalAttachmentList and uploads them one at a time, with cloudUploadSuccess starting the next
 * upload. After the last one, the list is turned into JSON and sent through LiveAskPresenter,
 * whose onAskSuccess or onAskFail closes the loading dialog.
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
import android.support.annotation.Nullable;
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
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.adapter.ImageAttachmentAdapter;
import com.pribetia.qacenter.entity.QAAttachment;
import com.pribetia.qacenter.common.event.QAChangeEvent;
import com.pribetia.livecenter.network.interface4view.IAskView;
import com.pribetia.livecenter.network.presenter.LiveAskPresenter;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.utils.BztImageLoader;
import com.vincent.filepicker.common.FileProviderUtils;
import com.pribetia.utils.GlideRoundTransform;
import com.pribetia.utils.PreferencesUtils;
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

import skin.support.content.res.SkinCompatResources;

/**
 * Takes three kinds of callback: IAskView for the presenter's submit result, CloudUploadCallBack
 * for each upload, and OnTouchListener so the question EditText can scroll inside its scrolling
 * parent.
 */
public class AskQuestionActivity extends BaseActivity implements IAskView, UpLoadFileUtils.CloudUploadCallBack, View.OnTouchListener {


    /**
     * The four request codes are distinct, so onActivityResult can tell which launched screen is
     * returning and which branch should handle its result.
     */
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 0;//拍照的请求码
    private static final int REQUEST_CODE_VIDEO_CAPTURE = 1;//录制的请求码
    private static final int REQUEST_CODE_IMAGE_PICK = 2;//选择图片的请求码
    private static final int REQUEST_CODE_VIDEO_PICK = 3;//选择视频的请求码
    /**
     * This limit is applied in four places: addPhoto's guard, the picker limit in pickPhoto, the
     * early return in choosePhotoActionType, and the disabled photo icon in setBottomIconStatus.
     */
    private static final int IMG_MAX_SIZE = 9;//图片最大数量
    private static final int IMG_LIST_SPAN_COUNT = 3;//图片列表列数

    /**
     * Intent extra key shared by start, which writes the server type, and init, which reads it
     * back.
     */
    private static final String SERVER_TYPE = "server_type";

    /**
     * imgList and imgAttachmentList are parallel: addPhoto appends to both together and the delete
     * listener removes the same position from both, so index i in one always matches index i in
     * the other.
     */
    private List<String> imgList;//图片地址列表
    private List<QAAttachment> imgAttachmentList;//图片附件列表
    /**
     * Rebuilt on every submit; its indexes are the ones handed to cloudUpload and echoed back in
     * cloudUploadSuccess.
     */
    private List<QAAttachment> finalAttachmentList;//最终的附件列表

    /**
     * A non-null audioAttachment or videoAttachment means that kind is attached, and each one
     * blocks adding any other kind.
     */
    private QAAttachment audioAttachment;//音频附件
    private QAAttachment videoAttachment;//视频附件

    @BindView(R2.id.titleBar)
    BztTitleBar titleBar;
    @BindView(R2.id.et_ask_question_text)
    EditText etAskQuestionText;
    @BindView(R2.id.rcv_img_list)
    NoActionRecyclerView rcvImgList;
    @BindView(R2.id.audioView)
    AudioView audioView;
    @BindView(R2.id.fl_audio)
    FrameLayout flAudio;
    @BindView(R2.id.iv_audio_delete)
    ImageView ivAudioDelete;

    @BindView(R2.id.video_layout)
    ViewGroup videoLayout;
    @BindView(R2.id.video_mask)
    View videoMask;
    @BindView(R2.id.fl_video)
    FrameLayout flVideo;
    @BindView(R2.id.iv_video_cover)
    ImageView ivVideoCover;
    @BindView(R2.id.iv_video_icon)
    ImageView ivVideoIcon;
    @BindView(R2.id.tv_video_converting)
    TextView tvVideoConverting;
    @BindView(R2.id.iv_video_delete)
    ImageView ivVideoDelete;

    @BindView(R2.id.iv_audio_type)
    ImageView ivAudioType;
    @BindView(R2.id.iv_photo_type)
    ImageView ivPhotoType;
    @BindView(R2.id.iv_video_type)
    ImageView ivVideoType;


    private ImageAttachmentAdapter imageAttachmentAdapter;//图片adapter

    /**
     * Stays null when finalAttachmentList is empty, so saveQuestion then sends no attachment JSON.
     */
    private String attachmentJson;//附件的json

    private String currentAudioPath;//当前语音的地址
    /**
     * When empty, tapping the video layout shows a "transcoding" toast instead of opening the
     * preview.
     */
    private String currentVideoPath;//当前视频的地址
    /**
     * Set by getTempImage before the camera is launched, and read back when
     * REQUEST_CODE_IMAGE_CAPTURE returns, because the camera writes to that file instead of
     * returning data.
     */
    private String currentPicturePath;//当前图片的地址

    private String liveCourseCode;//直播课ID
    private String subjectCode;//科目
    /**
     * Falls back to 20 when the launching intent carries no doubtType extra.
     */
    private int doubtType;//疑问类型
    private CommonConstant.ServerType serverType;//服务器类型

    private LiveAskPresenter mLiveAskPresenter;
    private UpLoadFileUtils upLoadFileUtils;//上传文件工具

    /**
     * setContentView must come before ButterKnife.bind so the bound views exist. The init,
     * initView, initEvent order matters because the adapter needs imgList and the listeners need
     * the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_ask_question);
        AndroidBug5497Workaround.assistActivity(this);
        setStatusBarFontIconDark(true);
        ButterKnife.bind(this);
        init();
        initView();
        initEvent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The capture branches act only on RESULT_OK; a cancelled camera or picker leaves every
        // attachment unchanged.
        switch (requestCode) {
            case REQUEST_CODE_IMAGE_CAPTURE://拍照的请求码
                if (resultCode == RESULT_OK) {
                    addPhoto(currentPicturePath);
                }
                break;

            case REQUEST_CODE_VIDEO_CAPTURE://录制的请求码
                if (resultCode == RESULT_OK) {
                    // CameraActivity returns the recorded file's location in the "path" extra, not
                    // as a Uri.
                    currentVideoPath = data.getStringExtra("path");
                    addVideo(currentVideoPath);
                }
                break;

            case REQUEST_CODE_IMAGE_PICK://选择图片
                if (resultCode == RESULT_OK) {
                    // The picker was capped at 9 minus the current count, and addPhoto checks the
                    // cap again. With 7 images already attached, at most 2 of the returned Uris
                    // are added.
                    List<Uri> uris = Matisse.obtainResult(data);
                    for (Uri uri : uris) {
                        File file = UriUtils.uri2File(uri);
                        // Uris that cannot be resolved to a file with a path are skipped without
                        // any message.
                        if (file != null && !TextUtils.isEmpty(file.getPath())) {
                            addPhoto(file.getPath());
                        }
                    }
                }
                break;

            case REQUEST_CODE_VIDEO_PICK://选择视频
                if (resultCode == RESULT_OK) {
                    // pickVideo allows only one selection, so this loop normally runs once;
                    // currentVideoPath is set before addVideo so the cover tap can open the
                    // preview.
                    List<Uri> uris = Matisse.obtainResult(data);
                    for (Uri uri : uris) {
                        File file = UriUtils.uri2File(uri);
                        if (file != null && !TextUtils.isEmpty(file.getPath())) {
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

    /**
     * Lays the images out in a 3-column vertical staggered grid.
     */
    private void initView() {
        rcvImgList.setVisibility(View.VISIBLE);
        rcvImgList.setLayoutManager(new StaggeredGridLayoutManager(IMG_LIST_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));
        //如果没有添加过，则添加一次item 分隔符
        if (rcvImgList.getItemDecorationCount() == 0) {
            rcvImgList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // The same dimension goes on the right and bottom of every cell, which leaves
                    // even gaps between columns and rows.
                    outRect.right = getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_radius_important1);
                    outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_radius_important1);
                }
            });
        }
        imageAttachmentAdapter = new ImageAttachmentAdapter(imgList, true);
        rcvImgList.setAdapter(imageAttachmentAdapter);
    }

    private void initEvent() {
        //主要是为了解决EditText 和 ScrollView 之间的滑动冲突
        etAskQuestionText.setOnTouchListener(this);

        //显示视频
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(currentVideoPath)) {
                    ToastUtil.shortToast(mContext, "视频转码中，请稍后再试");
                    return;
                }
                OnlineViewPreviewActivity.startActivity(mContext, currentVideoPath);
            }
        });

        //语音类型
        ivAudioType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeAudio();
            }
        });
        //视频类型
        ivVideoType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseVideoActionType();
            }
        });
        //照片类型
        ivPhotoType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhotoActionType();
            }
        });

        // Only afterTextChanged does anything; the other two methods are left empty.
        etAskQuestionText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The hint shows only when the length after an edit is exactly 300; this code does
                // not cut the text itself.
                if (s.length() == 300) {
                    shortToast("输入内容的最大字数为300字！");
                }
            }
        });

        imageAttachmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removing the same position from both parallel lists keeps them aligned.
                // setBottomIconStatus then turns the audio and video icons back on once the last
                // image is gone.
                imgList.remove(position);
                imgAttachmentList.remove(position);
                imageAttachmentAdapter.notifyDataSetChanged();
                setBottomIconStatus();
            }
        });

        ivAudioDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flAudio.setVisibility(View.GONE);
                // Playback is stopped before the attachment is dropped, so a clip already playing
                // does not keep running after its card is hidden.
                AudioPlayManager.getInstance().stop();
                currentAudioPath = null;
                audioAttachment = null;
                setBottomIconStatus();
            }
        });

        ivVideoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flVideo.setVisibility(View.GONE);
                // Clearing both the path and the attachment lets chooseVideoActionType and
                // takeAudio accept a new attachment again.
                currentVideoPath = null;
                videoAttachment = null;
                setBottomIconStatus();
            }
        });

        //发布按钮点击事件
        titleBar.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's right-hand text acts as the publish button.
                submit();
            }
        });

    }

    /**
     * Reads the launch extras written by start. The presenter and the uploader both get the same
     * serverType, and the uploader reports back to this activity.
     */
    private void init() {
        imgList = new ArrayList<>();
        imgAttachmentList = new ArrayList<>();
        finalAttachmentList = new ArrayList<>();
        liveCourseCode = getIntent().getStringExtra("liveCourseCode");
        subjectCode = getIntent().getStringExtra("subjectCode");
        // Missing string extras come back as null, and the values are passed to saveQuestion
        // unchanged.
        doubtType = getIntent().getIntExtra("doubtType", 20);
        serverType = (CommonConstant.ServerType) getIntent().getSerializableExtra(SERVER_TYPE);
        mLiveAskPresenter = new LiveAskPresenter(this, this, serverType);
        upLoadFileUtils = new UpLoadFileUtils(mContext, serverType);
        upLoadFileUtils.setCloudUploadCallBack(this);
    }

    private void addPhoto(String imgUrl) {
        // The photo is added only while fewer than 9 are attached and no audio or video is
        // present; otherwise it is silently dropped. The icons are refreshed either way.
        if (imgList.size() < IMG_MAX_SIZE && audioAttachment == null && videoAttachment == null) {
            long resSize = FileUtils.getFileLength(imgUrl);
            imgList.add(imgUrl);
            QAAttachment attachment = new QAAttachment();
            attachment.setAttachmentType(70);//图片
            // The file length is cast to int for the attachment's size field.
            attachment.setResSize((int) resSize);
            attachment.setSuffix(FileUtils.getFileExtension(imgUrl));
            attachment.setUploadFilePath(imgUrl);
            imgAttachmentList.add(attachment);
            imageAttachmentAdapter.notifyDataSetChanged();
        }
        setBottomIconStatus();
    }

    /**
     * Unlike addPhoto, this method has no guard of its own; chooseVideoActionType blocks the video
     * paths when another attachment is present. Any earlier videoAttachment is replaced.
     */
    private void addVideo(String videoUrl) {
        long resSize = FileUtils.getFileLength(videoUrl);
        Uri uri = FileProviderUtils.getUriForFile(mContext, new File(videoUrl));
        // The value from getMediaDuration is multiplied by 1000 before going into
        // setMediaDurationMS; a value of 12 becomes 12000.
        long length = com.vincent.filepicker.common.FileUtils.getMediaDuration(mContext, uri) * 1000L;
        videoAttachment = new QAAttachment();
        videoAttachment.setAttachmentType(10);//视频
        videoAttachment.setMediaDurationMS((int) length);
        videoAttachment.setUploadFilePath(videoUrl);
        videoAttachment.setResSize((int) resSize);
        videoAttachment.setSuffix(FileUtils.getFileExtension(videoUrl));
        flVideo.setVisibility(View.VISIBLE);
        // The cover is the video's first frame, loaded into ivVideoCover with 4-pixel rounded
        // corners and a black rounded placeholder.
        Bitmap firstFrameBitmap = PictureMimeType.getLocalVideoFirstFrame(videoUrl);
        new BztImageLoader.Builder(mContext)
                .placeHolder(getResources().getDrawable(R.drawable.live_shape_corner_4_black))
                .error(getResources().getDrawable(R.drawable.live_shape_corner_4_black))
                .into(ivVideoCover)
                .bitmapTransform(new GlideRoundTransform(mContext, 4))
                .build()
                .load(firstFrameBitmap);
        setBottomIconStatus();
    }

    /**
     * 选择照片方式对话框
     */
    private void choosePhotoActionType() {
        // The count check comes first, so with 9 images the user sees the limit message instead of
        // the mixed-type one.
        if (imgList.size() >= IMG_MAX_SIZE) {
            shortToast("最多添加9张图片哦");
            return;
        }
        // Photos may be added to existing photos but not alongside audio or video.
        if (videoAttachment == null && audioAttachment == null) {
            BottomMenuListDialog.BottomMenuBuilder menuBuilder = new BottomMenuListDialog.BottomMenuBuilder();
            menuBuilder.addItem("选择照片", getResources().getColor(R.color.studentres_color_city_text_1), true, new View.OnClickListener() {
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
            // The cancel item has an empty handler; it gives the menu a visible way out without
            // choosing an action.
            menuBuilder.addItem("取消", SkinCompatResources.getColor(AskQuestionActivity.this, R.color.studentres_color_city_main), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            BottomMenuListDialog bottomMenuListDialog = menuBuilder.build();
            bottomMenuListDialog.show(getSupportFragmentManager());
        } else {
            shortToast("只能上传一种类型的文件哦");
        }

    }

    /**
     * 选择视频方式对话框
     */
    private void chooseVideoActionType() {
        // An existing video gets its own message before the general mixed-type check.
        if (videoAttachment != null) {
            shortToast("只能上传一个视频文件哦");
            return;
        }
        if (imgList.size() > 0 || audioAttachment != null) {
            shortToast("只能上传一种类型的文件哦");
            return;
        }
        BottomMenuListDialog.BottomMenuBuilder menuBuilder = new BottomMenuListDialog.BottomMenuBuilder();
        menuBuilder.addItem("选择视频", getResources().getColor(R.color.studentres_color_city_text_1), true, new View.OnClickListener() {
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
        menuBuilder.addItem("取消", SkinCompatResources.getColor(AskQuestionActivity.this, R.color.studentres_color_city_main), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        BottomMenuListDialog bottomMenuListDialog = menuBuilder.build();
        bottomMenuListDialog.show(getSupportFragmentManager());
    }

    /**
     * 录音
     */
    private void takeAudio() {
        // Same two-step check as chooseVideoActionType: only one audio clip, and none alongside
        // images or video.
        if (audioAttachment != null) {
            shortToast("只能上传一个音频文件哦");
            return;
        }
        if (imgList.size() > 0 || videoAttachment != null) {
            shortToast("只能上传一种类型的文件哦");
            return;
        }

        // The record dialog opens only after RECORD_AUDIO is granted.
        SoulPermission.getInstance().checkAndRequestPermission(Manifest.permission.RECORD_AUDIO, new BasePermissionCheckListener() {
            @Override
            public void onPermissionOk(Permission permission) {
                RecordPickerDialog audioRecorderDialog = RecordPickerDialog.newInstance(true);

                audioRecorderDialog.setRecordFileListener(new RecordPickerDialog.OnRecordFileListener() {
                    @Override
                    public void onGetRecordFile(ObjectIdFile objectIdFile) {
                        currentAudioPath = objectIdFile.getPath();
                        Uri uri = FileProviderUtils.getUriForFile(mContext, new File(currentAudioPath));
                        // The duration is scaled the same way as in addVideo, then cast to int for
                        // both the attachment and the player view.
                        int length = (int) (com.vincent.filepicker.common.FileUtils.getMediaDuration(mContext, uri) * 1000L);

                        audioAttachment = new QAAttachment();
                        audioAttachment.setAttachmentType(12);//音频
                        // The audio path and the upload path start out as the same local file;
                        // cloudUploadSuccess clears both once the file has been uploaded.
                        audioAttachment.setAudioPath(currentAudioPath);
                        audioAttachment.setUploadFilePath(currentAudioPath);
                        audioAttachment.setMediaDurationMS(length);
                        audioAttachment.setResSize((int) objectIdFile.length());
                        audioAttachment.setSuffix(FileUtils.getFileExtension(currentAudioPath));

                        // isLocal is true, so showAudioAttachments keeps the raw file path for the
                        // player instead of building a server URL.
                        showAudioAttachments(currentAudioPath, length, true);

                        setBottomIconStatus();
                    }
                });
                audioRecorderDialog.show(getSupportFragmentManager(), "RecordPickerDialog");
            }
        });
    }

    /**
     * 选择视频
     */
    private void pickVideo() {
        // Video-only picker limited to one item; the result comes back under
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

    /**
     * 拍视频
     */
    private void takeVideo() {
        // Recording needs both CAMERA and RECORD_AUDIO. CameraActivity's result comes back under
        // REQUEST_CODE_VIDEO_CAPTURE with the file in its "path" extra.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), new BasePermissionsCheckListener(true) {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
                CameraActivity.startForResult(AskQuestionActivity.this, REQUEST_CODE_VIDEO_CAPTURE, 258);
            }
        });
    }

    /**
     * 选择照片
     */
    private void pickPhoto() {
        // Only the free slots are allowed: with 6 images, maxPick is 3. choosePhotoActionType
        // returns early at 9, so maxPick is at least 1 here.
        int maxPick = IMG_MAX_SIZE - imgList.size();
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .theme(R.style.Matisse_Dracula)
                .countable(true)
                .maxSelectable(maxPick)
                .thumbnailScale(0.85f)
                .imageEngine(new PicassoEngine())
                .forResult(REQUEST_CODE_IMAGE_PICK);
    }

    /**
     * 拍照片
     */
    private void takePhoto() {
        // The target file is created before the capture intent starts, so currentPicturePath
        // already names the file the camera will write.
        SoulPermission.getInstance().checkAndRequestPermission(Manifest.permission.CAMERA, new BasePermissionCheckListener() {
            @Override
            public void onPermissionOk(Permission permission) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File tempImage = getTempImage();
                if (tempImage == null) {
                    shortToast("无法创建图片文件，请重试");
                    return;
                }
                // The output location is handed over as a FileProvider Uri.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.getUriForFile(AskQuestionActivity.this, tempImage));
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                startActivityForResult(intent, REQUEST_CODE_IMAGE_CAPTURE);
            }
        });
    }

    /**
     * 设置底部图标的状态，及可选性
     */
    private void setBottomIconStatus() {
        // Every icon is reset to enabled, then disabled by state. Images disable audio and video,
        // and disable photo too once there are 9. Audio or video disables all three. Only the
        // drawables change; the click handlers run their own checks.
        resetBottomIconStatus();
        if (imgList.size() > 0) {
            ivAudioType.setImageDrawable(getResources().getDrawable(R.drawable.live_icon_audio_disable));
            ivVideoType.setImageDrawable(getResources().getDrawable(R.drawable.live_icon_video_disable));
            if (imgList.size() >= IMG_MAX_SIZE) {
                ivPhotoType.setImageDrawable(getResources().getDrawable(R.drawable.live_icon_photo_disable));
            } else {
                ivPhotoType.setImageDrawable(getResources().getDrawable(R.drawable.live_icon_photo_enable));
            }
        }
        if (audioAttachment != null) {
            ivAudioType.setImageDrawable(getResources().getDrawable(R.drawable.live_icon_audio_disable));
            ivVideoType.setImageDrawable(getResources().getDrawable(R.drawable.live_icon_video_disable));
            ivPhotoType.setImageDrawable(getResources().getDrawable(R.drawable.live_icon_photo_disable));
        }
        if (videoAttachment != null) {
            ivAudioType.setImageDrawable(getResources().getDrawable(R.drawable.live_icon_audio_disable));
            ivVideoType.setImageDrawable(getResources().getDrawable(R.drawable.live_icon_video_disable));
            ivPhotoType.setImageDrawable(getResources().getDrawable(R.drawable.live_icon_photo_disable));
        }
    }


    //重置底部图标状态
    private void resetBottomIconStatus() {
        ivAudioType.setImageDrawable(getResources().getDrawable(R.drawable.live_icon_audio_enable));
        ivVideoType.setImageDrawable(getResources().getDrawable(R.drawable.live_icon_video_enable));
        ivPhotoType.setImageDrawable(getResources().getDrawable(R.drawable.live_icon_photo_enable));
    }

    //提交
    private void submit() {
        // Blank or whitespace-only text such as "   " is rejected before any upload starts.
        String text = etAskQuestionText.getText().toString();
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            shortToast("请先输入你的提问内容！");
            return;
        }
        // The loading dialog stays open across the whole upload chain; only uploadFail, an
        // out-of-range upload index, onAskSuccess or onAskFail dismiss it.
        showLoadingDialog("正在提交");
        finalAttachmentList.clear();
        // getSaveAttachmentList builds a fresh list on each call, so it is called twice here. The
        // QAAttachment objects inside are the same ones held in the fields.
        if (getSaveAttachmentList() != null && getSaveAttachmentList().size() > 0) {
            finalAttachmentList.addAll(getSaveAttachmentList());
        }
        //1.先查找是否有需要上传的附件，如果有附件需要上传，则先上传，然后再调取提问接口
        int needUploadFirstIndex = findFirstAttachmentNeedUpload(0);
        if (needUploadFirstIndex >= 0) {
            String pathNeedUpload = finalAttachmentList.get(needUploadFirstIndex).getUploadFilePath();
            upLoadFileUtils.cloudUpload(needUploadFirstIndex, new File(pathNeedUpload));
        } else {
            //2.如果没有附件需要上传，则直接发布消息
            attachmentJson = getAttachmentJson();
            saveQuestion(text.trim());
        }

    }

    //提问
    private void saveQuestion(String questionContent) {
        // Section and grade come from preferences, not from the intent; the trimmed text and
        // attachmentJson are passed straight to the presenter.
        String sectionCode = PreferencesUtils.getSectionCode(mContext);//学段
        String gradeCode = PreferencesUtils.getGradeCode(mContext);//年级
        mLiveAskPresenter.saveQuestion(liveCourseCode, questionContent, attachmentJson
                , sectionCode, subjectCode, gradeCode, 0, doubtType);
    }

    /**
     * Returns null for an empty list, not "[]", and logs the JSON that is built.
     */
    private String getAttachmentJson() {//获取附件列表的JSON
        String json = null;
        if (finalAttachmentList.size() > 0) {
            json = new Gson().toJson(finalAttachmentList);
            Log.e(getClass().getSimpleName(), json);
        }
        return json;
    }

    /**
     * Returns the first index at or after startIndex whose entry is non-null and has an empty
     * objectId, or -1. For example, with objectIds [set, empty, empty] and start 0 it returns 1;
     * with start 3 on a 3-item list the range check returns -1, which ends the upload chain.
     */
    private int findFirstAttachmentNeedUpload(int startIndex) {
        if (startIndex < 0 || startIndex >= finalAttachmentList.size()) {
            return -1;
        }
        for (int i = startIndex; i < finalAttachmentList.size(); i++) {
            QAAttachment qaAttachment = finalAttachmentList.get(i);
            if (qaAttachment != null && TextUtils.isEmpty(qaAttachment.getObjectId()))
                return i;
        }
        return -1;
    }

    /**
     * Returns null when nothing is attached. Each later branch replaces tempList, so a video wins
     * over audio and audio wins over images; the add guards normally leave only one kind present.
     */
    private List<QAAttachment> getSaveAttachmentList() {
        List<QAAttachment> tempList = null;
        if (imgAttachmentList.size() > 0) {
            tempList = new ArrayList<>(imgAttachmentList);
        }
        if (audioAttachment != null) {
            tempList = new ArrayList<>();
            tempList.add(audioAttachment);
        }
        if (videoAttachment != null) {
            tempList = new ArrayList<>();
            tempList.add(videoAttachment);
        }
        return tempList;
    }

    /**
     * Turns a stored audio path into a playable one. Full http(s) URLs are kept as they are. A
     * path starting with "/img_upload/" gets the upload server prefix, so that check must stay
     * ahead of the plain "/" check. Any other leading slash gets the media server prefix, and a
     * bare "a/b.mp3" becomes prefix + "/a/b.mp3".
     */
    private void showAudioAttachments(String audioPath, int duration, boolean isLocal) {
        flAudio.setVisibility(View.VISIBLE);
        String newAudioPath = "";
        if (!TextUtils.isEmpty(audioPath) && !TextUtils.isEmpty(audioPath.trim())) {

            if (audioPath.startsWith("http://") || audioPath.startsWith("https://")) {//路径为完整路径
                newAudioPath = audioPath;
            } else if (audioPath.startsWith("/img_upload/")) {//接口返回的文件地址
                newAudioPath = ServerUrlUtils.getServerUrlUploadedByType(serverType) + audioPath;
            } else if (audioPath.startsWith("/")) {//开头为"/",上传之后不带服务器的地址
                newAudioPath = ServerUrlUtils.getServerUrlVideoAndImgByType(serverType) + audioPath;
            } else {//开头没有"/",上传之后不带服务器的地址及/
                newAudioPath = ServerUrlUtils.getServerUrlVideoAndImgByType(serverType) + "/" + audioPath;
            }
        }
        // For local files the raw path is used and the built URL is ignored; blank input leaves
        // newAudioPath as "".
        if (isLocal) {
            this.currentAudioPath = audioPath;
        } else {
            this.currentAudioPath = newAudioPath;
        }
        audioView.init(currentAudioPath, duration);
    }

    /**
     * Returns whether the text box has content beyond its visible area. For example, with a layout
     * height of 500 and a visible height of 300 the difference is 200, and scrollY values from 0
     * to 199 all return true. When the content fits, the difference is zero or negative and the
     * result is false.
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

        // A negative difference makes both conditions false when scrollY is 0, so text shorter
        // than the box never claims the gesture.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Follows the same path rules as showAudioAttachments, without the "/img_upload/" branch, and
     * takes the cover as any object the image loader accepts.
     */
    private void showVideoAttachments(String videoPath, Object firstFrameBitmap, boolean isLocal) {
        flVideo.setVisibility(View.VISIBLE);
        String newVideoPath = "";
        if (!TextUtils.isEmpty(videoPath) && !TextUtils.isEmpty(videoPath.trim())) {

            if (videoPath.startsWith("http://") || videoPath.startsWith("https://")) {//路径为完整路径
                newVideoPath = videoPath;
            } else if (videoPath.startsWith("/")) {//开头为"/",上传之后不带服务器的地址
                newVideoPath = ServerUrlUtils.getServerUrlVideoAndImgByType(serverType) + videoPath;
            } else {//开头没有"/",上传之后不带服务器的地址及/
                newVideoPath = ServerUrlUtils.getServerUrlVideoAndImgByType(serverType) + "/" + videoPath;
            }
        }
        if (isLocal) {
            this.currentVideoPath = videoPath;
        } else {
            this.currentVideoPath = newVideoPath;
        }
        //没有视频地址时显示转码中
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
                .load(firstFrameBitmap);
    }

    /**
     * Returns null when external storage is not mounted or the file cannot be created. The file is
     * named by the current time in milliseconds. currentPicturePath is updated only when
     * createNewFile() does not throw.
     */
    private File getTempImage() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File image = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");

            try {
                image.createNewFile();
                // The branch for REQUEST_CODE_IMAGE_CAPTURE reads this path; every later call
                // replaces it with a new file name.
                currentPicturePath = image.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return image;
        }
        return null;
    }

    /**
     * Writes the extras that init reads back, using the same keys. serverType travels as a
     * Serializable.
     */
    public static void start(Context context, String liveCourseCode, String subjectCode, int doubtType, CommonConstant.ServerType serverType) {
        Intent intent = new Intent(context, AskQuestionActivity.class);
        intent.putExtra("liveCourseCode", liveCourseCode);
        intent.putExtra("subjectCode", subjectCode);
        intent.putExtra("doubtType", doubtType);
        intent.putExtra(SERVER_TYPE, serverType);
        context.startActivity(intent);
    }

    /*****************************************************************************************
     * 云上传的回调--------------------------------------Begin
     *******************************************************************************************/
    @Override
    public void cloudUploadSuccess(int index, ObjectIdFile objectIdFile) {
        // An index outside the list ends the chain with an error toast instead of throwing.
        if (index < 0 || index >= finalAttachmentList.size()) {
            dismissLoadingDialog();
            shortToast("上传出错，请重试");
            return;
        }
        // Clearing the local paths and storing the server name and objectId marks this entry as
        // uploaded. The JSON then carries the object id, with empty path strings, and
        // findFirstAttachmentNeedUpload skips the entry from now on.
        finalAttachmentList.get(index).setUploadFilePath("");
        finalAttachmentList.get(index).setAudioPath("");
        finalAttachmentList.get(index).setAttachmentName(objectIdFile.getName());
        finalAttachmentList.get(index).setObjectId(objectIdFile.getObjectId());
        //循环上传附件
        int needUploadFirstIndex = findFirstAttachmentNeedUpload(index + 1);
        if (needUploadFirstIndex >= 0) {
            String pathNeedUpload = finalAttachmentList.get(needUploadFirstIndex).getUploadFilePath();
            upLoadFileUtils.cloudUpload(needUploadFirstIndex, new File(pathNeedUpload));
        } else {
            attachmentJson = getAttachmentJson();
            // The text is read from the box again when the chain ends, so any edit made during the
            // upload is what gets sent.
            saveQuestion(etAskQuestionText.getText().toString().trim());
        }
    }

    /**
     * Stops the chain. Entries already uploaded keep their objectId on the shared attachment
     * objects, so the next submit uploads only the rest.
     */
    @Override
    public void uploadFail() {
        dismissLoadingDialog();
        shortToast("上传失败，请重试");
    }

    /**
     * Nothing in this screen uses this callback, so it is left empty.
     */
    @Override
    public void continueUploadSuccess() {

    }

    /*****************************************************************************************
     * 云上传的回调--------------------------------------End
     *******************************************************************************************/

    /*****************************************************************************************
     * 提问接口的回调--------------------------------------Begin
     *******************************************************************************************/

    @Override
    public void onAskSuccess() {
        // Posts a QAChangeEvent over EventBus so subscribers can react to the new question, then
        // closes the screen.
        dismissLoadingDialog();
        shortToast("提交成功");
        EventBus.getDefault().post(new QAChangeEvent(9, "", ""));
        finish();
    }

    /**
     * Shows the server's message when it is non-blank, otherwise a generic retry message; the
     * screen stays open with its attachments.
     */
    @Override
    public void onAskFail(String message) {
        dismissLoadingDialog();
        if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(message.trim())) {
            shortToast(message);
        } else {
            shortToast("提交失败，请重试");
        }
    }

    /*****************************************************************************************
     * 提问接口的回调--------------------------------------End
     *******************************************************************************************/

    /*****************************************************************************************
     * onTouch的回调--------------------------------------Begin
     *******************************************************************************************/

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the text box can scroll, each touch asks the parent not to intercept, so the drag
        // scrolls the text instead of the page. ACTION_UP gives control back. Returning false lets
        // the EditText still handle the touch for cursor and focus.
        if (v.getId() == R.id.et_ask_question_text) {
            if (canVerticalScroll(etAskQuestionText)) {
                //主要是为了解决EditText 和 ScrollView 之间的滑动冲突
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }
    /*****************************************************************************************
     * onTouch的回调--------------------------------------end
     *******************************************************************************************/
}
