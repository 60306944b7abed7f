/*
 * Lets the user write a question, pick a subject, and attach exactly one kind of media before
 * submitting: up to nine images, one video or one audio recording. Pickers, the camera and the
 * recorder hand results back through onActivityResult or a record callback, and each result
 * becomes a QAAttachment held in fields that also gate which kinds may still be added. submit
 * copies those attachments into finalAttachmentList and uploads each one still lacking an
 * objectId, one at a time; each cloudUploadSuccess starts the next upload. When nothing is left to
 * upload, the list is serialized to JSON and saved through the presenter, and onAskSuccess
 * broadcasts a refresh event and closes the screen.
 */
package com.pribetia.qacenter.view.activitys;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.pribetia.askquestions.common.utils.UpLoadFileUtils;
import com.pribetia.askquestions.views.activity.OnlineViewPreviewActivity;
import com.pribetia.askquestions.entity.bean.SubjectFilterEntity;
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
import com.pribetia.qacenter.entity.QAAttachment;
import com.pribetia.qacenter.netBiz.iCall.IAskView;
import com.pribetia.qacenter.netBiz.presenter.QaAskPresenter;
import com.pribetia.qacenter.view.widgets.ChooseSubjectDialog;
import com.pribetia.qacenter.view.widgets.audio.AudioPlayManager;
import com.pribetia.qacenter.view.widgets.audio.AudioView;
import com.pribetia.utils.BztImageLoader;
import com.vincent.filepicker.common.FileProviderUtils;
import com.pribetia.utils.GlideRoundTransform;
import com.pribetia.utils.PreferencesUtils;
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

import skin.support.content.res.SkinCompatResources;

/**
 * Acts as the presenter's view (onAskSuccess, onAskFail), as the upload callback target
 * (cloudUploadSuccess, uploadFail), and as the touch listener that lets the question EditText
 * scroll inside its scrolling parent.
 */
public class AskQuestionActivity extends BaseActivity implements IAskView, UpLoadFileUtils.CloudUploadCallBack, View.OnTouchListener {

    /**
     * 最多可上传图片数
     */
    private static final int IMG_MAX_SIZE = 9;
    /**
     * 图片列表显示列数
     */
    private static final int IMG_LIST_SPAN_COUNT = 3;
    /**
     * The REQUEST_CODE_* values are matched in onActivityResult.
     */
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 0;
    private static final int REQUEST_CODE_VIDEO_CAPTURE = 1;
    private static final int REQUEST_CODE_IMAGE_PICK = 2;
    private static final int REQUEST_CODE_VIDEO_PICK = 3;

    /**
     * Views are bound by ButterKnife.bind in onCreate, so they are null until then.
     */
    @BindView(R.id.bar_ask_question)
    BztTitleBar titleBar;
    @BindView(R.id.et_ask_question_text)
    EditText etAnswerContent;
    @BindView(R.id.rcl_ask_question_img_list)
    NoActionRecyclerView rcvImgList;
    @BindView(R.id.ask_question_fl_block_attachments)
    ViewGroup videoLayout;
    @BindView(R.id.ask_question_iv_block_video_cover)
    ImageView ivVideoCover;
    @BindView(R.id.ask_question_tv_block_video_converting)
    TextView tvVideoConverting;
    @BindView(R.id.ask_question_iv_block_delete)
    ImageView ivVideoDelete;
    @BindView(R.id.ask_question_iv_block_video_icon)
    ImageView ivVideoIcon;
    @BindView(R.id.audioView)
    AudioView audioView;
    @BindView(R.id.ask_question_iv_block_delete_for_audio)
    ImageView ivAudioDelete;
    @BindView(R.id.ask_question_fl_block_for_audio)
    FrameLayout flAudio;
    @BindView(R.id.ask_question_fl_block_for_video)
    FrameLayout flVideo;
    @BindView(R.id.ask_question_ll_type_audio)
    ImageView ivAudioType;
    @BindView(R.id.ask_question_ll_type_video)
    ImageView ivVideoType;
    @BindView(R.id.ask_question_ll_type_photo)
    ImageView ivPhotoType;
    @BindView(R.id.ask_question_ll_subject)
    LinearLayout llSubject;
    @BindView(R.id.tv_ask_question_subject_name)
    TextView tvSubjectName;

    /**
     * Created on the first subject tap and reused afterwards, so the same dialog instance and
     * listener serve every later tap.
     */
    private ChooseSubjectDialog subjectDialog;

    private ImageAttachmentAdapter imageAttachmentAdapter;

    /**
     * imgList and imgAttachmentList are kept in step: index i in both refers to the same image,
     * and the delete handler removes the same position from each. imgList is also the adapter's
     * backing list.
     */
    private List<String> imgList;
    private List<QAAttachment> imgAttachmentList;
    /**
     * At most one of each. A non-null value means that kind is selected, and the choose and take
     * methods then refuse every other kind.
     */
    private QAAttachment audioAttachment, videoAttachment;

    // 最终准备作为提交的对象
    private List<QAAttachment> finalAttachmentList;

    /**
     * Stays null when there are no attachments. It is rebuilt just before saving.
     */
    private String attachmentJson;

    private QaAskPresenter qaAskPresenter;
    /**
     * Set by getTempImage before the camera starts. It is read back when the capture result
     * arrives, because the photo is written to this file and not returned in the intent.
     */
    private String currentPicturePath;
    /**
     * Empty while no playable video is known. The video block click checks it before opening the
     * preview.
     */
    private String currentVideoPath;
    private String currentAudioPath;

    private UpLoadFileUtils upLoadFileUtils;
    /**
     * Submission is refused while this is empty or blank. It is set only from the subject dialog.
     */
    private String subjectCode;
    private String subjectName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qa_activity_ask_question);
        AndroidBug5497Workaround.assistActivity(this);
        setStatusBarFontIconDark(true);
        // Binding must precede init, initView and initEvent, because all three touch bound views.
        ButterKnife.bind(this);
        // init must run before initView, which hands imgList to the adapter. initView must run
        // before initEvent, which registers a listener on that adapter.
        init();
        initView();
        initEvent();
    }

    private void initView() {
        rcvImgList.setVisibility(View.VISIBLE);
        rcvImgList.setLayoutManager(new StaggeredGridLayoutManager(IMG_LIST_SPAN_COUNT,
                StaggeredGridLayoutManager.VERTICAL));
        // Guards against stacking a second decoration, which would double the right and bottom
        // spacing between images.
        if (rcvImgList.getItemDecorationCount() == 0) {
            rcvImgList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.right = getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_radius_important1);
                    outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_radius_important1);
                }
            });
        }
        // The adapter shares the imgList reference, so mutating imgList and calling
        // notifyDataSetChanged is enough to refresh the grid.
        imageAttachmentAdapter = new ImageAttachmentAdapter(imgList, true);
        rcvImgList.setAdapter(imageAttachmentAdapter);
    }

    private void initEvent() {
        // See onTouch: this lets a long question scroll inside its parent.
        etAnswerContent.setOnTouchListener(this);
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(currentVideoPath)) {//未转码
                    ToastUtil.shortToast(mContext, "视频转码中，请稍后再试");
                    return;
                }
                OnlineViewPreviewActivity.startActivity(mContext,currentVideoPath);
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
                // Warns only when the length reaches exactly 300. The watcher does not shorten the
                // text itself.
                if (s.length() == 300) {
                    shortToast("输入内容的最大字数为300字！");
                }
            }
        });

        imageAttachmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removing the same position from both lists keeps them aligned. The icons are
                // then recomputed, since dropping to zero images re-enables audio and video.
                imgList.remove(position);
                imgAttachmentList.remove(position);
                imageAttachmentAdapter.notifyDataSetChanged();
                setBottomIconStatus();
            }
        });
        ivAudioDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is stopped and both the path and the attachment are cleared. This
                // reopens the takeAudio gate and removes audio from getSaveAttachmentList.
                flAudio.setVisibility(View.GONE);
                AudioPlayManager.getInstance().stop();
                currentAudioPath = null;
                audioAttachment = null;
                setBottomIconStatus();
            }
        });
        ivVideoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing videoAttachment reopens all three attachment kinds, and clearing the
                // path makes the block click show the converting toast again.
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

        llSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choose callback only updates the fields when the name differs, so re-picking
                // the current subject changes nothing.
                if (subjectDialog == null) {
                    subjectDialog = new ChooseSubjectDialog(mContext, com.pribetia.askquestions.R.style.asks_dialogFullWidth, new ChooseSubjectDialog.OnChooseListener() {
                        @Override
                        public void choose(SubjectFilterEntity.DataBean subject) {
                            if (!TextUtils.equals(subjectName, subject.getName())) {
                                subjectName = subject.getName();
                                tvSubjectName.setText(!TextUtils.isEmpty(subjectName) ? subjectName : "");
                                subjectCode = subject.getCode();
                            }

                        }
                    });
                }
                subjectDialog.setCanceledOnTouchOutside(true);
                subjectDialog.show();
            }
        });
    }

    private void init() {
        // Upload results come back to this activity through the callback. The presenter gets this
        // activity as both context and view.
        upLoadFileUtils = new UpLoadFileUtils(mContext, QAConstants.defaultServerType);
        upLoadFileUtils.setCloudUploadCallBack(this);
        qaAskPresenter = new QaAskPresenter(this, this, QAConstants.defaultServerType);
        imgList = new ArrayList<>();
        imgAttachmentList = new ArrayList<>();

        finalAttachmentList = new ArrayList<>();
    }

    private void addPhoto(String path) {
        // Only adds when fewer than nine images are held and no audio or video is set; otherwise
        // it silently ignores the path. Icons are refreshed in both cases.
        if (imgList.size() < IMG_MAX_SIZE && audioAttachment == null && videoAttachment == null) {
            long length = FileUtils.getFileLength(path);
            imgList.add(path);
            QAAttachment attachment = new QAAttachment();
            attachment.setAttachmentType(70);
            attachment.setResSize((int) length);
            attachment.setSuffix(FileUtils.getFileExtension(path));
            attachment.setUploadFilePath(path);
            imgAttachmentList.add(attachment);
            imageAttachmentAdapter.notifyDataSetChanged();
        }
        setBottomIconStatus();

    }

    /**
     * Performs no kind or count checks itself; chooseVideoActionType does the gating. Callers set
     * currentVideoPath before calling so the preview click works.
     */
    private void addVideo(String path) {
        long length = FileUtils.getFileLength(path);
        Uri uri = FileProviderUtils.getUriForFile(mContext, new File(path));
        // The duration value is scaled by 1000 before being stored as milliseconds, e.g. 12
        // becomes 12000.
        long videoDuration = com.vincent.filepicker.common.FileUtils.getMediaDuration(mContext, uri) * 1000L;
        videoAttachment = new QAAttachment();
        videoAttachment.setAttachmentType(10);
        videoAttachment.setMediaDurationMS((int) videoDuration);
        videoAttachment.setUploadFilePath(path);
        videoAttachment.setResSize((int) length);
        videoAttachment.setSuffix(FileUtils.getFileExtension(path));
        flVideo.setVisibility(View.VISIBLE);
        // The cover is the first frame read from the local file, shown with rounded corners and a
        // dark placeholder.
        Bitmap firstFrame = PictureMimeType.getLocalVideoFirstFrame(path);

        new BztImageLoader.Builder(mContext).placeHolder(getResources().getDrawable(R.drawable.qa_shape_corner_4_black))
                .error(getResources().getDrawable(R.drawable.qa_shape_corner_4_black))
                .into(ivVideoCover)
                .bitmapTransform(new GlideRoundTransform(mContext, 4))
                .build()
                .load(firstFrame);
        setBottomIconStatus();
    }

    private void choosePhotoActionType() {
        // The count limit is checked before the kind rule, so with nine images the count toast
        // wins.
        if (imgList.size() >= IMG_MAX_SIZE) {
            shortToast("最多添加9张图片哦");
            return;
        }
        if (videoAttachment != null || audioAttachment != null) {
            shortToast("只能上传一种类型的文件哦");
            return;
        }
        BottomMenuListDialog.BottomMenuBuilder builder = new BottomMenuListDialog.BottomMenuBuilder();
        builder.addItem("选择照片", this.getResources().getColor(R.color.studentres_color_city_text_1), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto();
            }
        }).addItem("拍照片", this.getResources().getColor(R.color.studentres_color_city_text_1), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        // The cancel item runs no action of its own.
        builder.addItem("取消",
                SkinCompatResources.getColor(this, R.color.studentres_color_city_main), true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
        builder.build().show(getSupportFragmentManager());
    }


    private void chooseVideoActionType() {
        if (videoAttachment != null) {
            shortToast("只能上传一个视频文件哦");
            return;
        }

        // A video is refused while any image or an audio attachment is held.
        if (imgList.size() > 0 || audioAttachment != null) {
            shortToast("只能上传一种类型的文件哦");
            return;
        }
        BottomMenuListDialog.BottomMenuBuilder builder = new BottomMenuListDialog.BottomMenuBuilder();
        builder.addItem("选择视频", this.getResources().getColor(R.color.studentres_color_city_text_1), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickVideo();
            }
        }).addItem("拍视频", this.getResources().getColor(R.color.studentres_color_city_text_1), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeVideo();
            }
        });
        builder.addItem("取消",
                SkinCompatResources.getColor(this, R.color.studentres_color_city_main), true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
        builder.build().show(getSupportFragmentManager());
    }

    private void takeAudio() {
        if (audioAttachment != null) {
            shortToast("只能上传一个音频文件哦");
            return;
        }
        if (imgList.size() > 0 || videoAttachment != null) {
            shortToast("只能上传一种类型的文件哦");
            return;
        }
        // Recording starts only after the RECORD_AUDIO permission is granted. The dialog's
        // callback builds audioAttachment from the returned file.
        SoulPermission.getInstance().checkAndRequestPermission(Manifest.permission.RECORD_AUDIO, new BasePermissionCheckListener() {
            @Override
            public void onPermissionOk(Permission permission) {
                RecordPickerDialog recordPickerDialog = RecordPickerDialog.newInstance(true);
                recordPickerDialog.setRecordFileListener(new RecordPickerDialog.OnRecordFileListener() {
                    @Override
                    public void onGetRecordFile(ObjectIdFile recordFile) {
                        currentAudioPath = recordFile.getPath();
                        Uri uri = FileProviderUtils.getUriForFile(mContext, new File(currentAudioPath));
                        // The duration is scaled by 1000 into milliseconds, so a value of 5 is
                        // stored as 5000.
                        int audioDuration = (int) (com.vincent.filepicker.common.FileUtils.getMediaDuration(mContext, uri) * 1000L);
                        audioAttachment = new QAAttachment();
                        audioAttachment.setAttachmentType(12);
                        // Both paths point at the local file. cloudUploadSuccess blanks them once
                        // the file has an objectId.
                        audioAttachment.setAudioPath(currentAudioPath);
                        audioAttachment.setUploadFilePath(currentAudioPath);
                        audioAttachment.setMediaDurationMS(audioDuration);
                        audioAttachment.setResSize((int) recordFile.length());
                        audioAttachment.setSuffix(FileUtils.getFileExtension(currentAudioPath));
                        // true keeps the local file path as the playback source instead of
                        // building a server URL.
                        showAudioAttachments(currentAudioPath, audioDuration, true);
                        setBottomIconStatus();
                    }
                });
                recordPickerDialog.show(getSupportFragmentManager(), "RecordPickerDialog");
            }
        });
    }

    /**
     * A single video can be chosen; the result arrives under REQUEST_CODE_VIDEO_PICK.
     */
    private void pickVideo() {
        Matisse.from(this)
                .choose(MimeType.ofVideo())
                .showSingleMediaType(true)
                .theme(R.style.Matisse_Dracula)
                .countable(false)//是否显示选中的数量
                .maxSelectable(1)//可以选择的数量
                .thumbnailScale(0.85f)
                .imageEngine(new PicassoEngine())//显示图片库
                .forResult(REQUEST_CODE_VIDEO_PICK);
    }

    private void takeVideo() {
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO), new BasePermissionsCheckListener(true) {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
                // The captured file's path comes back in the "path" extra, which is read in
                // onActivityResult.
                CameraActivity.startForResult(AskQuestionActivity.this, REQUEST_CODE_VIDEO_CAPTURE, 258);
            }

        });
    }

    private void pickPhoto() {
        // Remaining free slots, e.g. with six images held the picker allows three more.
        int maxSize = IMG_MAX_SIZE - imgList.size();
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .theme(R.style.Matisse_Dracula)
                .countable(true)//是否显示选中的数量
                .maxSelectable(maxSize)//可以选择的数量
                .thumbnailScale(0.85f)
                .imageEngine(new PicassoEngine())//显示图片库
                .forResult(REQUEST_CODE_IMAGE_PICK);
    }

    private void takePhoto() {
        SoulPermission.getInstance().checkAndRequestPermission(Manifest.permission.CAMERA, new BasePermissionCheckListener() {
            @Override
            public void onPermissionOk(Permission permission) {
                // getTempImage also records currentPicturePath. The camera writes into that file
                // through the FileProvider URI passed as EXTRA_OUTPUT.
                File tempImage = getTempImage();
                if (tempImage == null) {
                    shortToast("无法创建图片文件");
                    return;
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.getUriForFile(AskQuestionActivity.this, tempImage));
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                startActivityForResult(intent, REQUEST_CODE_IMAGE_CAPTURE);
            }
        });
    }

    /**
     * All icons are first reset to enabled, then disabled according to state. With four images,
     * only photo stays enabled; with nine images, or with any audio or video, all three are
     * disabled.
     */
    private void setBottomIconStatus() {
        resetBottomIconStatus();
        if (imgList.size() > 0) {
            ivAudioType.setImageDrawable(getResources().getDrawable(R.drawable.qa_icon_audio_disable));
            ivVideoType.setImageDrawable(getResources().getDrawable(R.drawable.qa_icon_video_disable));
            if (imgList.size() >= IMG_MAX_SIZE) {
                ivPhotoType.setImageDrawable(getResources().getDrawable(R.drawable.qa_icon_photo_disable));
            } else {
                ivPhotoType.setImageDrawable(getResources().getDrawable(R.drawable.qa_icon_photo_enable));
            }
        }
        if (audioAttachment != null) {
            ivAudioType.setImageDrawable(getResources().getDrawable(R.drawable.qa_icon_audio_disable));
            ivVideoType.setImageDrawable(getResources().getDrawable(R.drawable.qa_icon_video_disable));
            ivPhotoType.setImageDrawable(getResources().getDrawable(R.drawable.qa_icon_photo_disable));
        }
        if (videoAttachment != null) {
            ivAudioType.setImageDrawable(getResources().getDrawable(R.drawable.qa_icon_audio_disable));
            ivVideoType.setImageDrawable(getResources().getDrawable(R.drawable.qa_icon_video_disable));
            ivPhotoType.setImageDrawable(getResources().getDrawable(R.drawable.qa_icon_photo_disable));
        }
    }

    private void resetBottomIconStatus() {
        ivAudioType.setImageDrawable(getResources().getDrawable(R.drawable.qa_icon_audio_enable));
        ivVideoType.setImageDrawable(getResources().getDrawable(R.drawable.qa_icon_video_enable));
        ivPhotoType.setImageDrawable(getResources().getDrawable(R.drawable.qa_icon_photo_enable));
    }

    /**
     * Checks the subject first, then the text. Blank input such as three spaces fails the trim
     * check.
     */
    private void submit() {
        if (TextUtils.isEmpty(subjectCode) || TextUtils.isEmpty(subjectCode.trim())) {
            shortToast("请先选择学科才能提交！");
            return;
        }
        String inputContent = etAnswerContent.getText().toString();
        if (TextUtils.isEmpty(inputContent) || TextUtils.isEmpty(inputContent.trim())) {
            shortToast("请先输入你的提问内容！");
            return;
        }
        showLoadingDialog("正在提交");
        // Cleared on each submit. The entries are the same objects as the held attachments, so any
        // that got an objectId in an earlier failed run are skipped on retry.
        finalAttachmentList.clear();
        if (getSaveAttachmentList() != null && getSaveAttachmentList().size() > 0) {
            finalAttachmentList.addAll(getSaveAttachmentList());
        }
        // -1 means every entry already has an objectId, or there are none.
        int localIndex = findFirstAttachmentNeedUpload(0);
        if (localIndex >= 0) {
            String uploadFilePath = finalAttachmentList.get(localIndex).getUploadFilePath();
            // The list index is passed through so cloudUploadSuccess knows which entry to fill in.
            upLoadFileUtils.cloudUpload(localIndex, new File(uploadFilePath));
        } else {
            attachmentJson = getAttachmentJson();
            // With nothing to upload, the question is saved at once using the trimmed text.
            saveQuestion(inputContent.trim());
        }

    }


    /**
     * Part of the upload callback interface; no action is taken here.
     */
    @Override
    public void continueUploadSuccess() {
    }

    private void saveQuestion(String content) {
        // Section and grade come from stored preferences, not from this screen.
        String sectionCode = PreferencesUtils.getSectionCode(mContext);
        String gradeCode = PreferencesUtils.getGradeCode(mContext);
        qaAskPresenter.saveQuestion(0, sectionCode, gradeCode, subjectCode, null, content, attachmentJson);

    }

    /**
     * Returns null for an empty list, so the presenter receives null rather than an empty JSON
     * array.
     */
    private String getAttachmentJson() {
        String json = null;
        if (finalAttachmentList.size() > 0) {
            Gson gson = new Gson();
            json = gson.toJson(finalAttachmentList);
            Log.e(getClass().getSimpleName(), json);
        }
        return json;
    }

    /**
     * Returns the first index at or after startPosition whose entry is non-null and has an empty
     * objectId, or -1. An out-of-range start also gives -1. For example, with three entries where
     * only the first has an objectId, a start of 0 returns 1.
     */
    private int findFirstAttachmentNeedUpload(int startPosition) {
        int index = -1;
        if (startPosition >= 0 && startPosition < finalAttachmentList.size()) {
            for (int i = startPosition; i < finalAttachmentList.size(); i++) {
                QAAttachment attachment = finalAttachmentList.get(i);
                if (attachment != null && TextUtils.isEmpty(attachment.getObjectId())) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * index is the list index given to cloudUpload. Each success fills in that entry and then
     * starts the next pending upload. When none is left, the question is saved. An out-of-range
     * index ends the chain with an error toast.
     */
    @Override
    public void cloudUploadSuccess(int index, ObjectIdFile objectIdFile) {
        if (index >= 0 && index < finalAttachmentList.size()) {
            // Local paths are blanked so the saved JSON carries the objectId and name rather than
            // device paths.
            finalAttachmentList.get(index).setUploadFilePath("");
            finalAttachmentList.get(index).setAudioPath("");
            finalAttachmentList.get(index).setAttachmentName(objectIdFile.getName());
            finalAttachmentList.get(index).setObjectId(objectIdFile.getObjectId());
            // Continues after index, so entries before it are never re-checked in this chain.
            int localIndex = findFirstAttachmentNeedUpload(index + 1);
            if (localIndex >= 0) {
                String uploadFilePath = finalAttachmentList.get(localIndex).getUploadFilePath();
                upLoadFileUtils.cloudUpload(localIndex, new File(uploadFilePath));
            } else {
                attachmentJson = getAttachmentJson();
                // The text is read again here, so edits made while uploading are included.
                saveQuestion(etAnswerContent.getText().toString().trim());
            }
        } else {
            // Reached only when the index from the upload layer does not match the list. The
            // loading dialog is closed so the user can retry.
            dismissLoadingDialog();
            shortToast("上传出错，请重试");
        }
    }

    @Override
    public void uploadFail() {
        // The chain stops here. Entries already uploaded keep their objectId, so the next submit
        // resumes from the first one that lacks it.
        dismissLoadingDialog();
        shortToast("上传失败，请重试");
    }

    /**
     * Later checks replace the list, so video takes precedence over audio, and audio over images.
     * Returns null when nothing is held. The gating methods normally keep only one kind present.
     */
    private List<QAAttachment> getSaveAttachmentList() {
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

    /**
     * Resolves a playable source. An http(s) path is used as is; "/img_upload/…" gets the
     * uploaded-files base; another "/…" gets the media base; a bare name gets the media base plus
     * "/", e.g. "a.mp3" becomes base + "/a.mp3".
     */
    private void showAudioAttachments(String path, int time, boolean isupload) {
        flAudio.setVisibility(View.VISIBLE);
        String url;
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(path.trim())) {
            url = "";
        } else {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                url = path;
            } else if (path.startsWith("/img_upload/")) {
                url = ServerUrlUtils.getServerUrlUploadedByType(QAConstants.defaultServerType) + path;
            } else if (path.startsWith("/")) {
                url = ServerUrlUtils.getServerUrlVideoAndImgByType(QAConstants.defaultServerType) + path;
            } else {
                url = ServerUrlUtils.getServerUrlVideoAndImgByType(QAConstants.defaultServerType) + "/" + path;
            }
        }
        // a freshly recorded file keeps its local path, otherwise the server url is used
        if (isupload) {
            currentAudioPath = path;
        } else {
            currentAudioPath = url;
        }
        audioView.init(currentAudioPath, time);
    }

    /**
     * Uses the same URL rules as audio without the "/img_upload/" case. cover may be any object
     * the image loader accepts.
     */
    private void showVideoAttachments(String path, Object cover, boolean isupload) {
        flVideo.setVisibility(View.VISIBLE);
        String url;
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(path.trim())) {
            url = "";
        } else {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                url = path;
            } else if (path.startsWith("/")) {
                url = ServerUrlUtils.getServerUrlVideoAndImgByType(QAConstants.defaultServerType) + path;
            } else {
                url = ServerUrlUtils.getServerUrlVideoAndImgByType(QAConstants.defaultServerType) + "/" + path;
            }
        }

        if (isupload) {
            currentVideoPath = path;
        } else {
            currentVideoPath = url;
        }

        // A blank path shows the converting label and hides the play icon, which matches the block
        // click guard that refuses preview.
        if (TextUtils.isEmpty(currentVideoPath) || TextUtils.isEmpty(currentVideoPath.trim())) {
            tvVideoConverting.setVisibility(View.VISIBLE);
            ivVideoIcon.setVisibility(View.GONE);
        } else {
            tvVideoConverting.setVisibility(View.GONE);
            ivVideoIcon.setVisibility(View.VISIBLE);
        }

        new BztImageLoader.Builder(mContext).placeHolder(getResources().getDrawable(R.drawable.qa_shape_corner_4_black))
                .error(getResources().getDrawable(R.drawable.qa_shape_corner_4_black))
                .bitmapTransform(new GlideRoundTransform(mContext, 4))
                .into(ivVideoCover)
                .build()
                .load(cover);
    }

    /**
     * Creates a timestamp-named .jpg in external storage and records its path. Returns null when
     * storage is not mounted or when createNewFile throws.
     */
    private File getTempImage() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(Environment.getExternalStorageDirectory(),
                    System.currentTimeMillis() + ".jpg");
            try {
                file.createNewFile();
                currentPicturePath = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return file;
        }
        return null;
    }

    @Override
    public void onAskSuccess() {
        dismissLoadingDialog();
        shortToast("提交成功");
        // Listeners of QAChangeEvent are told to refresh before this screen closes.
        EventBus.getDefault().post(new QAChangeEvent(QAChangeEvent.ON_REFRESH, "", ""));
        finish();
    }

    @Override
    public void onAskFail(String msg) {
        dismissLoadingDialog();
        // A blank server message falls back to the generic failure toast.
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(msg.trim())) {
            shortToast("提交失败，请重试");
        } else {
            shortToast(msg);
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the text can scroll, the parent is asked not to intercept, so a drag scrolls the
        // text. The request is released on ACTION_UP. Returning false leaves normal EditText
        // handling intact.
        if (v.getId() == R.id.et_ask_question_text) {
            if (canVerticalScroll(etAnswerContent)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * The scroll range is the text layout height minus the visible content height. For example, a
     * layout of 600, a view of 400 and paddings of 20 and 20 give 600 − 360 = 240, so at scrollY 0
     * it returns true. When the text fits, the range is zero or negative, and the result is false.
     */
    private boolean canVerticalScroll(@NonNull EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight()
                - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        return scrollRange != 0 && (scrollY > 0 || scrollY < scrollRange - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_IMAGE_CAPTURE:
                if (resultCode == RESULT_OK) {
                    // Uses the path recorded before the camera started; the result intent is not
                    // read for photos.
                    addPhoto(currentPicturePath);
                }
                break;
            case REQUEST_CODE_VIDEO_CAPTURE:
                if (resultCode == RESULT_OK) {
                    // The path is stored before addVideo so the preview click can open it.
                    currentVideoPath = data.getStringExtra("path");
                    addVideo(currentVideoPath);
                }
                break;
            case REQUEST_CODE_IMAGE_PICK:
                if (resultCode == RESULT_OK) {
                    List<Uri> uris = Matisse.obtainResult(data);
                    // URIs that cannot be resolved to a file are skipped. addPhoto still enforces
                    // the nine-image cap.
                    for (Uri uri : uris) {
                        File imgFile = UriUtils.uri2File(uri);
                        if (imgFile == null || TextUtils.isEmpty(imgFile.getPath())) {
                            continue;
                        }
                        addPhoto(imgFile.getPath());
                    }
                }
                break;
            case REQUEST_CODE_VIDEO_PICK:
                if (resultCode == RESULT_OK) {
                    List<Uri> uris = Matisse.obtainResult(data);
                    for (Uri uri : uris) {
                        File imgFile = UriUtils.uri2File(uri);
                        if (imgFile == null || TextUtils.isEmpty(imgFile.getPath())) {
                            continue;
                        }
                        // The picker allows one selection, so this normally runs once.
                        currentVideoPath = imgFile.getPath();
                        addVideo(imgFile.getPath());
                    }
                }
                break;
            default:

                break;
        }
    }

    /**
     * Opens this screen from any context supplied by the caller.
     */
    public static void start(Context fromActivity) {
        fromActivity.startActivity(new Intent(fromActivity, AskQuestionActivity.class));
    }

}
