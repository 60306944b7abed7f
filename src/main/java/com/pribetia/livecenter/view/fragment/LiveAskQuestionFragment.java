/*
 * Lets a user in a live room type a question, attach images from the camera or the gallery, upload
 * those images, and then submit everything through the presenter. Camera shots arrive in
 * onActivityResult and gallery picks arrive as an EventBus SelectImageEvent. Both feed
 * addPictureToList, which keeps the grid list imgList and the attachment list imgAttachmentList in
 * the same order. submit snapshots the attachments into finalAttachmentList and uploads the first
 * one that lacks an objectId. Each cloudUploadSuccess records the result and starts the next
 * upload, and once none are left it serializes the list to JSON and calls saveQuestion.
 * onAskSuccess resets the form, and EventBus registration spans onCreate to onDestroy.
 */
package com.pribetia.livecenter.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.common.ObjectIdFile;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.LiveDoubtImgAdapter;
import com.pribetia.livecenter.bean.LiveDoubtImgWrapperEntity;
import com.pribetia.qacenter.entity.QAAttachment;
import com.pribetia.livecenter.bean.event.LiveAskQuestionSuccessEvent;
import com.pribetia.livecenter.common.PermissionsChecker;
import com.pribetia.livecenter.network.interface4view.IAskView;
import com.pribetia.livecenter.network.presenter.LiveAskPresenter;
import com.vincent.filepicker.common.FileProviderUtils;
import com.pribetia.livecenter.utils.PreferencesUtils;
import com.pribetia.livecenter.utils.UpLoadFileUtils;
import com.pribetia.livecenter.view.activity.PicturePreviewActivity;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;
import com.pribetia.askquestions.views.fragment.BottomMenuListDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.vincent.filepicker.activity.FileChooseActivity;
import com.vincent.filepicker.event.SelectImageEvent;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.vincent.filepicker.filter.loader.PictureMimeType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 直播间提问
 */
public class LiveAskQuestionFragment extends BaseFragment implements UpLoadFileUtils.CloudUploadCallBack, View.OnClickListener, IAskView {

    /**
     * Argument keys written by newInstance and read back in init, so the two must use the same
     * constants.
     */
    private final static String EXTRA_KEY_LIVE_COURSE_CODE = "live_course_code";
    private final static String EXTRA_KEY_SECTION_CODE = "section_code";
    private final static String EXTRA_KEY_SUBJECT_CODE = "subject_code";
    private final static String EXTRA_KEY_GRADE_CODE = "grade_code";
    private final static String SERVER_TYPE = "server_type";

    private View rootView;

    private EditText etQuestion;
    private TextView tvSubmit;
    private RecyclerView rcvImgList;

    private String liveCourseCode;
    private String sectionCode;
    private String subjectCode;
    private String gradeCode;
    /**
     * Question type passed as the last argument of the presenter's saveQuestion call.
     */
    private final int doubtType = 60;//直播间提问

    /**
     * Parsed from preferences in init, with 3 as the fallback; it only configures the adapter,
     * because saveQuestion reads its own string from preferences.
     */
    private int mySectionCode;
    private String attachmentJson;
    /**
     * One attachment per picked image, appended in the same order as the image entries in imgList,
     * so index i in both lists refers to the same picture.
     */
    private List<QAAttachment> imgAttachmentList;
    /**
     * Per-submit list of the attachments; upload callbacks address its entries by index through
     * the tag passed to cloudUpload.
     */
    private List<QAAttachment> finalAttachmentList;

    private LiveDoubtImgAdapter doubtImgAdapter;
    /**
     * Grid data, which ends with an add tile (isAdd true) whenever fewer than nine images are
     * shown.
     */
    private List<LiveDoubtImgWrapperEntity> imgList;

    private CommonConstant.ServerType serverType;

    /**
     * Set by getTempImage before the camera is launched and read back when the capture result
     * arrives.
     */
    private String currentPicturePath;
    private final static int REQUEST_CODE_IMAGE_CAPTURE = 0;//拍照
    private final static int REQUEST_CODE_FILE = 1;//文件选择

    private final static int RC_CAMERA_PERM_PHOTO = 11;
    private final static int RC_PERM_FILE = 12;

    private List<LocalMedia> uploadList = new ArrayList<>();

    private int uploadSuccessNum = 0;
    private int shouldSuccessNum = 0;

    private LiveAskPresenter mLiveAskPresenter;
    private UpLoadFileUtils mUploadFileUtils;

    public LiveAskQuestionFragment() {
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is built once and cached, so init runs only on the first call; later calls
        // return the same view with the picked images and text intact.
        if (rootView == null) {
            init();
            rootView = inflater.inflate(R.layout.live_fragment_live_ask_question_high, null);
            bindView();
            initView();
            initEvent();
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life so that gallery selections posted while another
        // activity is in front still reach onImgSelectEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // When permission is granted, EasyPermissions calls the @AfterPermissionGranted method for
        // this request code again, which reruns takePhoto.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将请求结果传递EasyPermission库处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera result is handled here, because the gallery is started without a result
        // request and reports back through EventBus. The photo is wrapped as a LocalMedia with the
        // saved path, mime type 1 and a fresh UUID.
        if (requestCode == REQUEST_CODE_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            //拍照
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(currentPicturePath);
            localMedia.setMimeType(1);
            localMedia.setPictureType(PictureMimeType.createImageType(currentPicturePath));
            localMedia.setGuid(UUID.randomUUID().toString());
            localMedia.setSuffix(FileUtils.getFileExtension(currentPicturePath));
            List<LocalMedia> localMediaList = new ArrayList<>();
            localMediaList.add(localMedia);
            addPictureToList(localMediaList);
        }
    }

    /**
     * 选择完图片后通过EventBus的方式进行回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImgSelectEvent(SelectImageEvent event) {
        // The selected media are appended in the order the picker delivers them.
        if (event != null) {
            addPictureToList(event.medias);
        }
    }

    /**
     * 根据id绑定view
     */
    private void bindView() {
        if (rootView == null) return;
        etQuestion = (EditText) rootView.findViewById(R.id.et_live_ask_question);
        tvSubmit = (TextView) rootView.findViewById(R.id.tv_live_ask_question_submit);
        rcvImgList = (RecyclerView) rootView.findViewById(R.id.rcv_live_ask_question_img_list);
    }

    /**
     * 初始化基本数据
     */
    private void init() {
        try {
            // Any parsing failure, such as a missing or non-numeric stored value, falls back to 3.
            mySectionCode = Integer.parseInt(PreferencesUtils.getSectionCode(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
            mySectionCode = 3;
        }
        // Every code defaults to an empty string when its argument key is absent.
        liveCourseCode = "";
        sectionCode = "";
        subjectCode = "";
        gradeCode = "";
        imgAttachmentList = new ArrayList<>();
        finalAttachmentList = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(EXTRA_KEY_LIVE_COURSE_CODE)) {
            liveCourseCode = bundle.getString(EXTRA_KEY_LIVE_COURSE_CODE, "");
        }

        if (bundle != null && bundle.containsKey(EXTRA_KEY_SECTION_CODE)) {
            sectionCode = bundle.getString(EXTRA_KEY_SECTION_CODE, "");
        }

        if (bundle != null && bundle.containsKey(EXTRA_KEY_SUBJECT_CODE)) {
            subjectCode = bundle.getString(EXTRA_KEY_SUBJECT_CODE, "");
        }

        if (bundle != null && bundle.containsKey(EXTRA_KEY_GRADE_CODE)) {
            gradeCode = bundle.getString(EXTRA_KEY_GRADE_CODE, "");
        }

        if (bundle != null && bundle.containsKey(SERVER_TYPE)) {
            // serverType stays null when the key is missing, and it is handed as-is to the
            // presenter, the uploader and the preview activity.
            serverType = (CommonConstant.ServerType) bundle.getSerializable(SERVER_TYPE);
        }

        mLiveAskPresenter = new LiveAskPresenter(this, getActivity(),serverType);
        mUploadFileUtils = new UpLoadFileUtils(getActivity(),serverType);
        // Upload results come back to cloudUploadSuccess and uploadFail in this fragment.
        mUploadFileUtils.setCloudUploadCallBack(this);

        imgList = new ArrayList<>();
        // The grid starts with only the add tile.
        imgList.add(new LiveDoubtImgWrapperEntity(null, true));
    }

    /**
     * 初始化运行时view层
     */
    private void initView() {
        etQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only warns once the text reaches 300 characters; it does not cut the text.
                if (s.length() >= 300) {
                    shortToast("输入内容最大字数为300字！");
                }
            }
        });
        rcvImgList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        doubtImgAdapter = new LiveDoubtImgAdapter(imgList, mySectionCode);
        rcvImgList.setAdapter(doubtImgAdapter);
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        doubtImgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The add tile opens the option menu whichever child was tapped; for image items
                // the child view id chooses between delete and preview.
                LiveDoubtImgWrapperEntity entity = imgList.get(position);
                if (entity == null) return;
                if (entity.isAdd()) {//如果是添加按钮，则展示后面两个按钮选择框
                    showAddOption();
                    return;
                }
                if (view.getId() == R.id.iv_live_item_doubt_img_delete) {
                    deleteImg(entity, position);
                    return;
                }
                if (view.getId() == R.id.iv_live_item_doubt_img_thumb) {
                    // Because the add tile is always last, an image's position in imgList equals
                    // its index in the preview list that previewPhoto builds.
                    previewPhoto(position);
                }
            }
        });
        tvSubmit.setOnClickListener(this);
    }

    /**
     * 拍照（带权限检测）
     */
    @AfterPermissionGranted(RC_CAMERA_PERM_PHOTO)
    public void takePhoto() {
        // Below API 23 the app's own checker decides, and the user is sent to settings. From 23
        // up, a runtime request is made, and a grant reruns this method through the annotation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (PermissionsChecker.hasCameraPermission()) {
                pickPhoto();
            } else {
                showMessageDialog("拍照需要相机权限，请在权限管理中开启。");
            }
        } else {
            if (!EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA)) {   // 没有相机权限
                EasyPermissions.requestPermissions(this, "需要相机权限以提供拍照录像功能", RC_CAMERA_PERM_PHOTO, Manifest.permission.CAMERA);
            } else {
                pickPhoto();
            }
        }

    }

    /**
     * 拍照
     */
    private void pickPhoto() {
        // The target file must exist and its path must be recorded before the camera starts; null
        // means storage is not mounted or the file could not be created.
        File tempImage = getTempImage();
        if (tempImage == null) {
            shortToast("无法创建图片文件，请检查存储权限");
            return;
        }
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProviderUtils.getUriForFile(getActivity(), tempImage);
            imageCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageCaptureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            fileUri = Uri.fromFile(tempImage);
        }
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        imageCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        startActivityForResult(imageCaptureIntent, REQUEST_CODE_IMAGE_CAPTURE);
    }

    /**
     * 从相册中选择图片
     */
    private void chooseImageFromGallery() {
        // The picker limit is nine minus the images already present; for example, four images plus
        // the add tile gives a limit of 5.
        int maxImageNum = 9;
        for (LiveDoubtImgWrapperEntity entity : imgList) {
            if (entity == null || entity.isAdd()) {
                continue;
            }
            maxImageNum--;
        }
        Intent intent = new Intent(getActivity(), FileChooseActivity.class);
        intent.putExtra("should_hide_normal_file", true);
        intent.putExtra("should_hide_video", true);
        intent.putExtra("max_image_number", maxImageNum);
        intent.putExtra("extra_type", 0);
        // Started without a request code; the picker's selection comes back as a SelectImageEvent.
        startActivity(intent);
    }

    /**
     * 获取临时图片
     */
    private File getTempImage() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The file is named by the current time in milliseconds at the root of external
            // storage. If the file already exists, createNewFile returns false without throwing,
            // and its path is still recorded.
            File f = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            try {
                f.createNewFile();
                currentPicturePath = f.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return f;
        } else {
            return null;
        }
    }

    private void addPictureToList(List<LocalMedia> localMediaList) {
        // Each image is inserted just before the last entry, which is the add tile, so the tile
        // stays at the end. Its attachment gets type 70 and the local path, and it has no
        // objectId, which marks it as not yet uploaded.
        if (imgList != null && imgList.size() > 0) {
            for (LocalMedia entity : localMediaList) {
                LiveDoubtImgWrapperEntity wrapperEntity = new LiveDoubtImgWrapperEntity(entity, false);
                imgList.add(imgList.size() - 1, wrapperEntity);
                QAAttachment attachment = new QAAttachment();
                attachment.setAttachmentType(70);
                attachment.setSuffix(FileUtils.getFileExtension(entity.getPath()));
                attachment.setUploadFilePath(entity.getPath());
                imgAttachmentList.add(attachment);
            }
        }
        setAddButtonStatus();
    }

    /**
     * 根据身上的图片设置添加按钮的状态
     */
    private void setAddButtonStatus() {
        if (imgList != null) {
            // At nine or more entries with an image at index 8, only the first nine entries are
            // kept, which drops the add tile. For example, eight images plus the tile plus one new
            // pick makes ten entries, which are trimmed to nine images. Below nine entries the
            // tile is appended again if it is missing, as after deleting from a full grid.
            if (imgList.size() >= 9) {
                if (!imgList.get(8).isAdd()) {
                    List<LiveDoubtImgWrapperEntity> tempList = new ArrayList<>();
                    tempList.addAll(imgList.subList(0, 9));
                    imgList.clear();
                    imgList.addAll(tempList);
                }
            } else {
                if (imgList.size() > 0) {
                    if (!imgList.get(imgList.size() - 1).isAdd()) {
                        imgList.add(new LiveDoubtImgWrapperEntity(null, true));
                    }
                }
            }
        }
        doubtImgAdapter.notifyDataSetChanged();
    }

    /**
     * 底部展示添加选项框
     */
    private void showAddOption() {
        BottomMenuListDialog.BottomMenuBuilder builder = new BottomMenuListDialog.BottomMenuBuilder();
        builder.addItem("拍照", getResources().getColor(R.color.studentres_color_text_lv1), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        }).addItem("从相册选择", getResources().getColor(R.color.studentres_color_text_lv1), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseImageFromGallery();
            }
        });

        builder.addItem("取消", getResources().getColor(R.color.studentres_color_text_lv1), true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        BottomMenuListDialog dialog = builder.build();
        dialog.show(getFragmentManager());
    }

    /**
     * 删除图片
     */
    private void deleteImg(LiveDoubtImgWrapperEntity entity, int position) {
        // The index is taken from imgList before removal; the parallel ordering makes it the
        // matching attachment's index, and the bounds check keeps a mismatch from throwing.
        if (imgList != null && imgList.contains(entity)) {
            // 附件与图片按相同顺序添加，同步移除对应附件
            int index = imgList.indexOf(entity);
            if (index >= 0 && index < imgAttachmentList.size()) {
                imgAttachmentList.remove(index);
            }
            imgList.remove(entity);
        }
        setAddButtonStatus();
    }

    /**
     * 图片预览
     */
    private void previewPhoto(int position) {
        // Only real images go to the preview, so the add tile is skipped.
        ArrayList<LocalMedia> urlList = new ArrayList<>();

        for (LiveDoubtImgWrapperEntity entity : imgList) {
            if (entity == null || entity.isAdd()) {
                continue;
            }
            urlList.add(entity.getEntity());
        }

        PicturePreviewActivity.startActivity(getActivity(), serverType, urlList, position, false, false);
    }

    /**
     * 提交问题
     */
    private void submit() {
        String question = etQuestion.getText().toString();
        // Empty or whitespace-only text is rejected before any upload starts.
        if (TextUtils.isEmpty(question) || TextUtils.isEmpty(question.trim())) {
            shortToast("请先输入你的提问内容！");
            return;
        }

        showLoadingDialog("正在提交");
        // Refilled on every submit with the same QAAttachment objects (the list copy is shallow).
        // objectIds written during an earlier, failed attempt therefore persist, and those images
        // are skipped on retry.
        finalAttachmentList.clear();
        if (getSaveAttachmentList() != null && getSaveAttachmentList().size() > 0) {
            finalAttachmentList.addAll(getSaveAttachmentList());
        }
        // With no attachment left to upload, the question is saved at once; attachmentJson is null
        // when there are no attachments.
        int firstUploadIndex = findFirstAttachmentNeedUpload(0);
        if (firstUploadIndex >= 0) {
            String uploadPath = finalAttachmentList.get(firstUploadIndex).getUploadFilePath();
            mUploadFileUtils.cloudUpload(firstUploadIndex, new File(uploadPath));
        } else {
            attachmentJson = getAttachmentJson();
            saveQuestion(question.trim());
        }
    }

    /**
     * Returns null rather than an empty list when nothing is attached, which is why callers check
     * for null.
     */
    private List<QAAttachment> getSaveAttachmentList() {
        List<QAAttachment> saveList = null;
        if (imgAttachmentList.size() > 0) {
            saveList = new ArrayList<>(imgAttachmentList);
        }
        return saveList;
    }

    /**
     * Returns the first index at or after startPosition whose attachment has an empty objectId, or
     * -1 if there is none or startPosition is out of range. For example, [uploaded, new, new] with
     * start 0 gives 1.
     */
    private int findFirstAttachmentNeedUpload(int startPosition) {
        int result = -1;
        if (startPosition >= 0 && startPosition < finalAttachmentList.size()) {
            for (int i = startPosition; i < finalAttachmentList.size(); i++) {
                QAAttachment attachment = finalAttachmentList.get(i);
                if (attachment == null) {
                    continue;
                }
                if (attachment != null && TextUtils.isEmpty(attachment.getObjectId())) {//objectId为空的时候认为是只选中还未上传的文件。
                    result = i;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 提交问题
     */
    private void saveQuestion(String question) {
        // Section and grade are read from stored preferences at submit time rather than taken from
        // the fragment arguments.
        String mySectionCode = com.pribetia.utils.PreferencesUtils.getSectionCode(mContext);
        String myGradeCode = com.pribetia.utils.PreferencesUtils.getGradeCode(mContext);
        mLiveAskPresenter.saveQuestion(liveCourseCode, question, attachmentJson, mySectionCode, subjectCode, myGradeCode,
                0, doubtType);
    }

    /**
     * Serializes the whole attachment list, including the cleared upload paths and the
     * server-assigned names and objectIds; it returns null for an empty list.
     */
    private String getAttachmentJson() {
        String attachmentJson = null;
        if (finalAttachmentList.size() > 0) {
            Gson gson = new Gson();
            attachmentJson = gson.toJson(finalAttachmentList);
            Log.e(getClass().getSimpleName(), attachmentJson);
        }
        return attachmentJson;
    }

    /**
     * 创建实例
     */
    public static LiveAskQuestionFragment newInstance(String liveCourseCode, String sectionCode, String subjectCode, String gradeCode, CommonConstant.ServerType serverType) {
        // The codes and server type travel as arguments so that init can read them back whenever
        // the fragment is created.
        Bundle args = new Bundle();
        args.putString(EXTRA_KEY_LIVE_COURSE_CODE, liveCourseCode);
        args.putString(EXTRA_KEY_SECTION_CODE, sectionCode);
        args.putString(EXTRA_KEY_SUBJECT_CODE, subjectCode);
        args.putString(EXTRA_KEY_GRADE_CODE, gradeCode);
        args.putSerializable(SERVER_TYPE, serverType);
        LiveAskQuestionFragment fragment = new LiveAskQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void cloudUploadSuccess(int tag, ObjectIdFile objectIdFile) {
        // tag is the index that was handed to cloudUpload; an out-of-range index aborts the submit
        // with an error toast.
        if (tag < 0 || tag >= finalAttachmentList.size()) {
            dismissLoadingDialog();
            shortToast("上传出错，请重试");
            return;
        }
        // Clearing the local path and setting the objectId marks this entry as done. The search
        // then continues from tag + 1, so uploads run one at a time in list order.
        finalAttachmentList.get(tag).setUploadFilePath("");
        finalAttachmentList.get(tag).setAudioPath("");
        finalAttachmentList.get(tag).setAttachmentName(objectIdFile.getName());
        finalAttachmentList.get(tag).setObjectId(objectIdFile.getObjectId());
        tag = findFirstAttachmentNeedUpload(tag + 1);
        if (tag >= 0) {
            String uploadPath = finalAttachmentList.get(tag).getUploadFilePath();
            mUploadFileUtils.cloudUpload(tag, new File(uploadPath));
        } else {
            attachmentJson = getAttachmentJson();
            // The question text is read from the field again when the last upload finishes, so
            // edits made during the upload are included.
            saveQuestion(etQuestion.getText().toString().trim());
        }
    }

    @Override
    public void continueUploadSuccess() {

    }

    @Override
    public void uploadFail() {
        // A failure stops the chain, but objectIds recorded so far stay on the shared attachment
        // objects, so the next submit uploads only the remaining images.
        dismissLoadingDialog();
        shortToast("上传图片失败，再试一下吧");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_live_ask_question_submit) {
            submit();
        }
    }

    @Override
    public void onAskSuccess() {
        // A successful submit clears the text, the grid (leaving only the add tile) and the
        // attachments, then posts LiveAskQuestionSuccessEvent for other subscribers.
        dismissLoadingDialog();
        shortToast("提交成功");
        etQuestion.setText("");
        imgList.clear();
        imgList.add(new LiveDoubtImgWrapperEntity(null, true));
        doubtImgAdapter.notifyDataSetChanged();
        imgAttachmentList.clear();
        EventBus.getDefault().post(new LiveAskQuestionSuccessEvent());
    }

    @Override
    public void onAskFail(String msg) {
        dismissLoadingDialog();
        // The presenter's message is shown only when it is non-empty; in every case the loading
        // dialog is closed.
        if (!TextUtils.isEmpty(msg)) {
            shortToast(msg);
        }
    }
}
