/*
 * Lets the user pick up to nine note images, from the gallery through Matisse or from the camera,
 * upload them one at a time, and publish the note as a comma-joined list of the returned object
 * ids. The display list imgList and the attachment list imgAttachmentList are kept in step by
 * addPhoto and the item-click handler. submit starts an upload chain in which each
 * cloudUploadSuccess starts the next upload, until saveFeedAdvice hands the ids to
 * LiveNotePresenter. The commit button stays disabled while that chain runs and is enabled again
 * on every failure path and on success.
 */
package com.pribetia.livecenter.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.pribetia.askquestions.common.utils.UpLoadFileUtils;
import com.pribetia.basecomponent.permission.BasePermissionCheckListener;
import com.pribetia.askquestions.views.fragment.BottomMenuListDialog;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.common.AndroidBug5497Workaround;
import com.pribetia.common.ObjectIdFile;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.adapter.NoteImageAttachmentAdapter;
import com.pribetia.livecenter.bean.Attachment;
import com.pribetia.livecenter.bean.EditNoteResEntity;
import com.pribetia.qacenter.entity.QAAttachment;
import com.pribetia.livecenter.common.Constants;
import com.pribetia.livecenter.network.interface4view.ILiveNoteEditView;
import com.pribetia.livecenter.network.presenter.LiveNotePresenter;
import com.pribetia.livecenter.utils.BJLiveRoomEnterUtils;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.vincent.filepicker.common.FileProviderUtils;
import com.pribetia.askquestions.views.widget.NoActionRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class EditNoteActivity extends BaseActivity implements UpLoadFileUtils.CloudUploadCallBack, ILiveNoteEditView {

    /**
     * 关闭
     */
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    /**
     * 笔记标题
     */
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    /**
     * 笔记标题容器
     */
    @BindView(R2.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * 标题分割线
     */
    @BindView(R2.id.view_divider)
    View viewDivider;
    /**
     * 笔记图片列表
     */
    @BindView(R2.id.rcv_advice_img_list)
    NoActionRecyclerView rcvAdviceImgList;
    /**
     * 添加笔记
     */
    @BindView(R2.id.iv_add_img)
    ImageView ivAddImg;
    /**
     * 发布笔记
     */
    @BindView(R2.id.tv_commit_it)
    TextView tvCommitIt;


    /**
     * Extra keys shared by start() and initData(); LIVE_TYPE carries the isRecord boolean rather
     * than a string.
     */
    public static final String LIVE_COURSE_CODE = "liveCourseCode";
    public static final String SECTION_CODE = "sectionCode";
    public static final String GRADE_CODE = "gradecode";
    public static final String SUBJECT_CODE = "subjectcode";
    public static final String LIVE_TYPE = "liveType";
    private String liveCourseCode;
    private String sectionCode;
    private String gradeCode;
    private String subjectCode;
    /**
     * Only changes which success toast onNoteEditSuc shows.
     */
    private boolean isRecord;

    private NoteImageAttachmentAdapter mNoteImageAttachmentAdapter;

    /**
     * Packs the four codes and the record flag under the keys above so that initData can read them
     * back from the launching Intent.
     */
    public static void start(Context context, String liveCourseCode, String sectionCode, String gradeCode, String subjectCode, boolean isRecord) {
        Intent attachmentIntent = new Intent(context, EditNoteActivity.class);
        attachmentIntent.putExtra(LIVE_COURSE_CODE, liveCourseCode);
        attachmentIntent.putExtra(SECTION_CODE, sectionCode);
        attachmentIntent.putExtra(GRADE_CODE, gradeCode);
        attachmentIntent.putExtra(SUBJECT_CODE, subjectCode);
        attachmentIntent.putExtra(LIVE_TYPE, isRecord);
        context.startActivity(attachmentIntent);
    }

    private static final int REQUEST_CODE_IMAGE_CAPTURE = 0;    // 拍摄图片
    private static final int REQUEST_CODE_IMAGE_PICK = 1;

    /**
     * The image grid has three columns.
     */
    private static final int IMG_LIST_SPAN_COUNT = 3;
    /**
     * Counts entries of imgList, including the empty placeholder "add" cell, so at most nine real
     * photos fit.
     */
    private static final int IMG_MAX_SIZE = 10;
    private LiveNotePresenter mLiveNotePresenter;
    /**
     * Written by getTempImage before the camera starts and read back in onActivityResult when the
     * capture returns RESULT_OK.
     */
    private String currentPicturePath;
    /**
     * Backing list of the adapter. Real paths are inserted at index 0, so the newest photo comes
     * first, and an empty string at the end stands for the placeholder cell.
     */
    private List<String> imgList;
    /**
     * The same photos in the order they were added, so display position p maps to index size - 1 -
     * p here. The placeholder has no entry.
     */
    private List<QAAttachment> imgAttachmentList;
    private UpLoadFileUtils upLoadFileUtils;
    /**
     * Rebuilt on each submit; upload callbacks use its indexes as request ids.
     */
    private List<QAAttachment> finalAttachmentList;
    private String attachmentJson;          // 提交资源信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_edit_note);
        ButterKnife.bind(this);
        //设置状态栏字体深色
        setStatusBarFontIconDark(true);
        AndroidBug5497Workaround.assistActivity(this);
        // initData must run first because initView builds the adapter over imgList and adds the
        // placeholder to it, and initEvent needs that adapter.
        initData();
        initView();
        initPresenter();
        initEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initData() {

        Intent intentData = getIntent();
        // Without extras, the codes fall back to the static fields of BJLiveRoomEnterUtils.
        if (null != intentData && null != intentData.getExtras()) {
            liveCourseCode = getIntent().getStringExtra(LIVE_COURSE_CODE);
            sectionCode = getIntent().getStringExtra(SECTION_CODE);
            gradeCode = getIntent().getStringExtra(GRADE_CODE);
            subjectCode = getIntent().getStringExtra(SUBJECT_CODE);
            isRecord = getIntent().getBooleanExtra(LIVE_TYPE, false);
        } else {
            liveCourseCode = BJLiveRoomEnterUtils.liveCourseCode;
            sectionCode = BJLiveRoomEnterUtils.sectionCode;
            subjectCode = BJLiveRoomEnterUtils.subjectCode;
            gradeCode = BJLiveRoomEnterUtils.gradeCode;
            isRecord = BJLiveRoomEnterUtils.isRecord;
        }

        // Upload results come back through cloudUploadSuccess and uploadFail on this activity.
        upLoadFileUtils = new UpLoadFileUtils(mContext, CommonConstant.ServerType.BRANCH);
        upLoadFileUtils.setCloudUploadCallBack(this);
        imgList = new ArrayList<>();
        imgAttachmentList = new ArrayList<>();
        finalAttachmentList = new ArrayList<>();

    }

    private void initView() {
        // 初始化笔记图片列表
        rcvAdviceImgList.setLayoutManager(new StaggeredGridLayoutManager(IMG_LIST_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));
        // Adds the spacing decoration only once, so offsets don't stack if this runs again; right
        // and bottom gaps of the same size separate the three columns.
        if (rcvAdviceImgList.getItemDecorationCount() == 0) {
            rcvAdviceImgList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.right = getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_radius_important1);
                    outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_radius_important1);
                }
            });
        }
        // The adapter holds imgList itself, so every change to that list is followed by
        // notifyDataSetChanged.
        mNoteImageAttachmentAdapter = new NoteImageAttachmentAdapter(imgList, true, this);
        rcvAdviceImgList.setAdapter(mNoteImageAttachmentAdapter);
        // 初始化添加按钮，添加占位符
        addPhoto("");

        mLiveNotePresenter = new LiveNotePresenter(this, this, Constants.defaultServerType);

    }

    private void initEvent() {
        mNoteImageAttachmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: after adding A then B, imgList is [B, A, ""] and imgAttachmentList is
                // [A, B]; removing position 0 gives index 2 - 1 - 0 = 1, which is B. For the
                // placeholder at position 2 the index is -1 and no attachment is removed.
                imgList.remove(position);
                // 图片列表按添加顺序倒序排列，附件列表按添加顺序正序排列
                int attachmentIndex = imgAttachmentList.size() - 1 - position;
                if (attachmentIndex >= 0) {
                    imgAttachmentList.remove(attachmentIndex);
                }
                mNoteImageAttachmentAdapter.notifyDataSetChanged();

                //如果小于最大可选值的情况,列表中没有占位布局,就添加
                if (imgList.size() < IMG_MAX_SIZE) {
                    boolean hasItem = false;
                    for (int i = 0; i < imgList.size(); i++) {
                        if (TextUtils.isEmpty(imgList.get(i))) {
                            hasItem = true;
                            break;
                        }
                    }
                    if (!hasItem) {
                        addPhoto("");
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_IMAGE_PICK) {
            if (resultCode == RESULT_OK) {
                List<Uri> returnValue = Matisse.obtainResult(data);
                // Uris that can't be converted to a file with a path are skipped.
                for (Uri uri : returnValue) {
                    File fileUri = UriUtils.uri2File(uri);
                    if (null != fileUri && !TextUtils.isEmpty(fileUri.getPath())) {
                        addPhoto(fileUri.getPath());
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_IMAGE_CAPTURE) {
            if (resultCode == RESULT_OK) {
                // The camera wrote to the file created by getTempImage, whose path is in
                // currentPicturePath.
                addPhoto(currentPicturePath);
            }
        }
    }

    /**
     * 添加图片
     *
     * @param path
     */
    private void addPhoto(String path) {
        // Does nothing once ten entries exist. Length and extension are read before the empty-path
        // check, but they are only used for real paths.
        if (imgList.size() < IMG_MAX_SIZE) {
            long imgSize = FileUtils.getFileLength(path);
            String imgSuffix = FileUtils.getFileExtension(path);
            if (!TextUtils.isEmpty(path)) {
                QAAttachment qaAttachment = new QAAttachment();
                // The attachment keeps the local path and size here; the object id is filled in
                // after upload.
                qaAttachment.setAttachmentType(70);
                qaAttachment.setResSize((int) imgSize);
                qaAttachment.setSuffix(imgSuffix);
                qaAttachment.setUploadFilePath(path);
                imgAttachmentList.add(qaAttachment);

                // Newest photo goes first, which keeps the placeholder, appended once in initView,
                // at the end.
                imgList.add(0, path);
            } else {
                imgList.add(path);
            }

            // Example: starting from [""], the ninth photo makes ten entries, so the last one, the
            // placeholder, is dropped and the add cell disappears.
            if (imgList.size() >= IMG_MAX_SIZE) {
                imgList.remove(imgList.size() - 1);
            }

            mNoteImageAttachmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 选择照片，拍照
     */
    public void choosePhotoActionType() {
        // The count is of real photos only, so the placeholder does not matter here.
        if (imgAttachmentList.size() >= IMG_MAX_SIZE - 1) {
            shortToast("最多添加9张图片哦");
            return;
        }

        // Three bottom-sheet entries: gallery, camera, and a cancel entry whose listener does
        // nothing.
        BottomMenuListDialog.BottomMenuBuilder menuBuilder = new BottomMenuListDialog.BottomMenuBuilder();
        menuBuilder
                .addItem("选择照片", getResources().getColor(R.color.studentres_color_city_text_1), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickPhoto();
                    }
                })
                .addItem("拍照片", getResources().getColor(R.color.studentres_color_city_text_1), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePhoto();
                    }
                });
        menuBuilder.addItem("取消", SkinCompatResources.getColor(this, R.color.studentres_color_city_main), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        menuBuilder.build().show(getSupportFragmentManager());
    }

    /**
     * 选择照片
     */
    private void pickPhoto() {
        // 调用系统图库获取图片
        int maxSelectable = IMG_MAX_SIZE - imgList.size();
        // Example: three photos plus the placeholder make four entries, so six more can be
        // selected, for nine in all. Results arrive in onActivityResult under
        // REQUEST_CODE_IMAGE_PICK.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .theme(R.style.Matisse_Dracula)
                .countable(true)
                .maxSelectable(maxSelectable)
                .thumbnailScale(0.85f)
                .imageEngine(new PicassoEngine())
                .forResult(REQUEST_CODE_IMAGE_PICK);
    }

    /**
     * 拍摄照片
     */
    private void takePhoto() {
        // The camera Intent is only built after the CAMERA permission is granted.
        SoulPermission.getInstance().checkAndRequestPermission(Manifest.permission.CAMERA,
                new BasePermissionCheckListener() {
                    @Override
                    public void onPermissionOk(Permission permission) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        File tempImage = getTempImage();
                        if (null == tempImage) {
                            shortToast("无法创建图片文件");
                            return;
                        }
                        // Passing a FileProvider Uri as EXTRA_OUTPUT makes the camera app write
                        // the full image into tempImage rather than returning a thumbnail.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.getUriForFile(EditNoteActivity.this, tempImage));
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                        startActivityForResult(intent, REQUEST_CODE_IMAGE_CAPTURE);
                    }
                });
    }

    /**
     * Returns null when external storage is not mounted or the file cannot be created. Each call creates a new file named by the
     * current time.
     */
    private File getTempImage() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(Environment.getExternalStorageDirectory(),
                    System.currentTimeMillis() + ".jpg");
            try {
                file.createNewFile();
                // Side effect: records the path so that the capture result in onActivityResult can
                // add this file.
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
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R2.id.iv_close, R2.id.iv_add_img, R2.id.tv_commit_it})
    public void onViewClicked(View view) {
        int i = view.getId();
        // Dispatches the three clicks bound in the annotation above by view id.
        if (i == R.id.iv_close) {
            finish();
        } else if (i == R.id.iv_add_img) {
            choosePhotoActionType();
        } else if (i == R.id.tv_commit_it) {
            submit();
        }
    }

    private void submit() {
        // Blocks repeat submits while uploads run; each failure path and onNoteEditSuc turn it
        // back on.
        tvCommitIt.setClickable(false);
        tvCommitIt.setEnabled(false);

        // 要上传的文件集合
        finalAttachmentList.clear();
        // The copy holds the same QAAttachment objects as imgAttachmentList, so object ids set
        // during upload stay on them. On a retry after a failure, photos that already uploaded are
        // skipped.
        if (getSaveAttachmentList() != null && getSaveAttachmentList().size() > 0) {
            finalAttachmentList.addAll(getSaveAttachmentList());
        }
        //从提交资源文件（图片）中获取需要上传的资源
        int needUpLoadIndex = findFirstAttachmentNeedUpload(0);
        // Uploads start at the first attachment without an object id, using its index as the
        // request id. If every attachment already has one, or there are none, the note is
        // submitted at once.
        if (needUpLoadIndex >= 0) {
            String filePath = finalAttachmentList.get(needUpLoadIndex).getUploadFilePath();
            upLoadFileUtils.cloudUpload(needUpLoadIndex, new File(filePath));
        } else {
            //直接提交给服务器....
            attachmentJson = getAttachmentJson();
            saveFeedAdvice();
        }
    }

    /**
     * 提交附件列表
     *
     * @return 附件Json串
     */
    private String getAttachmentJson() {
        // 要保存到服务器的附件列表JSON....
        String attachmentJson = finalAttachmentList.size() > 0 ? new Gson().toJson(finalAttachmentList) : null;
        // Null when there are no attachments, which saveFeedAdvice reports as nothing selected.
        return attachmentJson;
    }

    /**
     * 需要保存的附件列表
     */
    private List<QAAttachment> getSaveAttachmentList() {
        // Null for an empty list. Reversing puts the attachments in display order, newest first.
        List<QAAttachment> imgAttachmentField = null;
        if (imgAttachmentList.size() > 0) {
            imgAttachmentField = new ArrayList<>(imgAttachmentList);
            Collections.reverse(imgAttachmentField);
        }
        return imgAttachmentField;
    }

    /**
     * 从提交资源文件中，获取待上传的第一个附件资源
     * <p>
     * 不包括已经上传并返回了ObjectId的资源
     */
    private int findFirstAttachmentNeedUpload(int startIndex) {
        // Returns -1 when startIndex is out of range or no later attachment lacks an object id.
        if (startIndex >= 0 && startIndex < finalAttachmentList.size()) {
            for (int i = startIndex; i < finalAttachmentList.size(); i++) {
                QAAttachment tempAttachment = finalAttachmentList.get(i);
                if (tempAttachment != null && TextUtils.isEmpty(tempAttachment.getObjectId())) {
                    return i;
                }
            }
        }
        return -1;
    }
    /**
     * Rejects an empty selection with a toast and re-enables the button; otherwise it sends the
     * object ids to the presenter.
     */
    private void saveFeedAdvice() {
        if (TextUtils.isEmpty(attachmentJson)) {
            shortToast("请先选择笔记再提交");
            tvCommitIt.setClickable(true);
            tvCommitIt.setEnabled(true);
            return;
        }
        // Reads the JSON back as Attachment objects so that only getObjectId is needed below.
        List<Attachment> attachmentList = new Gson().fromJson(attachmentJson, new TypeToken<List<Attachment>>() {
        }.getType());
        if (null == attachmentList || attachmentList.size() == 0) {
            shortToast("请先选择笔记再提交");
            tvCommitIt.setClickable(true);
            tvCommitIt.setEnabled(true);
            return;
        }
        StringBuffer attachBuffer = new StringBuffer();

        for (int i = 0; i < attachmentList.size(); i++) {
            if (!TextUtils.isEmpty(attachmentList.get(i).getObjectId())) {
                attachBuffer.append(attachmentList.get(i).getObjectId() + ",");
            }
        }

        // Example: ids "a" and "b" build "a,b,", and removing the last character gives "a,b".
        // Attachments without an id are left out.
        String objectIds = attachBuffer.toString();
        if (!TextUtils.isEmpty(objectIds)) {
            if (objectIds.length() > 1) {
                objectIds = objectIds.substring(0, objectIds.length() - 1);
            }
        }
        showLoadingDialog("正在提交");
        // The result comes back through onNoteEditSuc or onNoteEditFail.
        mLiveNotePresenter.saveNoteEdit(liveCourseCode, objectIds, sectionCode, gradeCode, subjectCode);

    }

    @Override
    public void cloudUploadSuccess(int requestId, ObjectIdFile objectIdFile) {
        // requestId is the index passed to cloudUpload. The uploaded entry loses its local path
        // and takes the object id as both its path and its id.
        if (requestId >= 0 && requestId < finalAttachmentList.size()) {
            finalAttachmentList.get(requestId).setUploadFilePath("");
            finalAttachmentList.get(requestId).setAudioPath("");
            finalAttachmentList.get(requestId).setPath(objectIdFile.getObjectId());
            finalAttachmentList.get(requestId).setObjectId(objectIdFile.getObjectId());
            // 获取待上传文件，如果没有，则所有的文件信息已经上传完毕
            int needUpLoadIndex = findFirstAttachmentNeedUpload(requestId + 1);
            if (needUpLoadIndex >= 0) {
                String filePath = finalAttachmentList.get(needUpLoadIndex).getUploadFilePath();
                upLoadFileUtils.cloudUpload(needUpLoadIndex, new File(filePath));
            } else {
                //直接提交给服务器....
                attachmentJson = getAttachmentJson();
                saveFeedAdvice();
            }
        } else {
            // An unknown request id stops the chain and lets the user retry.
            dismissLoadingDialog();
            shortToast("上传出错，请重试");
            tvCommitIt.setClickable(true);
            tvCommitIt.setEnabled(true);
        }
    }

    @Override
    public void continueUploadSuccess() {

    }

    @Override
    public void uploadFail() {
        // Any upload failure ends the chain. Ids already received stay on the shared attachment
        // objects.
        dismissLoadingDialog();
        shortToast("上传失败，请重试");
        tvCommitIt.setClickable(true);
        tvCommitIt.setEnabled(true);
    }

    @Override
    public void onNoteEditSuc(EditNoteResEntity editNoteResEntity) {
        dismissLoadingDialog();
        // The record flag only selects which success message is shown before the screen closes.
        if (isRecord) {
            shortToast("笔记发布成功");
        } else {
            shortToast("笔记发布成功，请在录播页面查看");
        }

        tvCommitIt.setClickable(true);
        tvCommitIt.setEnabled(true);

        finish();
    }

    @Override
    public void onNoteEditFail(String msg) {
        // An empty server message shows no toast, but the button is still re-enabled.
        if(!TextUtils.isEmpty(msg)){
            shortToast(msg);
        }
        tvCommitIt.setClickable(true);
        tvCommitIt.setEnabled(true);

        dismissLoadingDialog();
    }

    private void initPresenter() {

    }
}
