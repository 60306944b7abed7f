/*
 * Shows the image whose path arrives in the launching intent in a square crop view, where the user
 * can rotate it or reset the crop. On confirm, the crop is written to a timestamped JPEG on
 * external storage and that file is handed to the upload helper together with the presenter. The
 * crop is taken on the UI thread, the file is saved on a worker thread, and the upload call is
 * posted back to the UI thread. Results come back through the UploadPhotoUtils.CallBack and
 * IPersonalInfoView methods. Success paths set RESULT_OK and finish; failure paths only dismiss
 * the loading dialog, so the user can try again.
 */
package com.pribetia.studentmobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.studentmobile.bean.PersonalInfoEntity;
import com.pribetia.studentmobile.biz.retrofit.listener.IPersonalInfoView;
import com.pribetia.studentmobile.common.ImageUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.common.UploadPhotoUtils;
import com.pribetia.studentmobile.presenter.PersonalInfoPresenter;
import com.pribetia.utils.PreferencesUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

public class HeadPortraitClipActivity extends BaseActivity implements UploadPhotoUtils.CallBack,IPersonalInfoView {
    /**
     * Intent extra key for the source image path; startForResult writes it and init reads it.
     */
    public static final String PICTURE_PATH = "pic_path";

    /**
     * 照片裁剪控件
     */
    @BindView(R.id.iv_picture)
    CropImageView ivPicture;

    /**
     * 旋转tv
     */
    @BindView(R.id.tv_rotate)
    ImageView tvRotate;

    /**
     * 还原tv
     */
    @BindView(R.id.tv_reset)
    TextView tvReset;

    /**
     * 确定tv
     */
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * 取消tv
     */
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * 照片文件路径
     */
    private String picturePath;

    /**
     * 头像上传工具类
     */
    private UploadPhotoUtils uploadUtils;

    /**
     * Bitmap decoded from picturePath in init and shown in the crop view.
     */
    private Bitmap currentBitmap = null;

    /**
     * Passed to uploadAvatar; it reports back through the IPersonalInfoView methods below, with
     * this activity as the view.
     */
    private PersonalInfoPresenter mPersonalInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_head_portrait);
        ButterKnife.bind(this);
        // init dereferences the bound views, so it must run after ButterKnife.bind.
        init();
        initEvent();
    }

    /**
     * 初始化UI
     */
    private void init() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        picturePath = getIntent().getStringExtra(PICTURE_PATH);
        uploadUtils = new UploadPhotoUtils();
        // The callback is registered through a static method of UploadPhotoUtils rather than on
        // the uploadUtils instance.
        UploadPhotoUtils.setCallBack(this);
        // A 1:1 ratio keeps the crop frame square.
        ivPicture.setAspectRatio(1, 1);
        ivPicture.setGuidelines(CropImageView.Guidelines.ON_TOUCH);
        currentBitmap = ImageUtils.convertToBitmap(picturePath);
        ivPicture.setImageBitmap(currentBitmap);
        mPersonalInfoPresenter = new PersonalInfoPresenter(this, this);
    }


    private void initEvent() {
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("上传中...");
                // The crop is read from the view here on the UI thread, so the worker thread only
                // receives the finished bitmap.
                final Bitmap croppedImage = ivPicture.getCroppedImage();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final String filePath = getFilePath();
                        // 外部存储不可用时无法保存裁剪后的图片
                        if (filePath == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    uploadFail();
                                }
                            });
                            return;
                        }
                        // Saving runs off the UI thread; only the upload call below is posted back
                        // to it.
                        ImageUtils.saveBitmap(croppedImage, filePath);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadUtils.uploadAvatar(HeadPortraitClipActivity.this, new File(filePath), mPersonalInfoPresenter);
                            }
                        });
                    }
                }).start();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports RESULT_CANCELED without saving or uploading anything.
                setResult(Activity.RESULT_CANCELED, null);
                finish();
            }
        });
        tvRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap turns the image a quarter turn, so four taps restore the original
                // orientation.
                ivPicture.rotateImage(90);
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivPicture.resetCropRect();
            }
        });
    }

    /**
     * Builds the external storage root plus "/bzt/temp/bzt_<millis>.jpg", creating the folder if
     * needed; for example, at 1000 ms the name ends in "bzt_1000.jpg". Returns null when the
     * storage state is anything other than MEDIA_MOUNTED.
     */
    public String getFilePath() {
        //用时间戳作为文件名
        String fileName = "bzt_" + System.currentTimeMillis() + ".jpg";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bzt/temp/";
            File file = new File(dirPath);
            if (!file.exists()) {  //检查图片存放的文件夹是否存在
                file.mkdirs();  //不存在的话 创建文件夹
            }
            return dirPath + fileName;
        }
        return null;
    }

    /**
     * Launches this screen with the path extra set, so results arrive in the caller's
     * onActivityResult under requestCode.
     */
    public static void startForResult(Activity activity, String filePath, int requestCode) {
        Intent intent = new Intent(activity, HeadPortraitClipActivity.class);
        intent.putExtra(PICTURE_PATH, filePath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void uploadSuccess(String filePath) {
        shortToast("上传成功");
        // The uploaded file path is stored as the avatar preference before the screen closes.
        PreferencesUtils.setAvatarsImg(this, filePath);
        dismissLoadingDialog();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void uploadFail() {
        shortToast("上传失败");
        dismissLoadingDialog();
    }

    @Override
    public void onGetPersonalInfoFail(String message) {
        // An empty message shows no toast, but the dialog is still dismissed.
        if(!TextUtils.isEmpty(message)) {
            ToastUtil.longToast(HeadPortraitClipActivity.this, message);
        }
        dismissLoadingDialog();
    }

    /**
     * Personal info is not shown on this screen, so this callback does nothing.
     */
    @Override
    public void onGetPersonalInfo(PersonalInfoEntity responseEntity) {
    }

    @Override
    public void onGetAvatarsModifyRes(CommonEntity responseEntity) {
        // The screen closes with RESULT_OK whether or not a business message is present.
        if (!TextUtils.isEmpty(responseEntity.getBizMsg())) {
            shortToast(responseEntity.getBizMsg());
        }
        dismissLoadingDialog();
        setResult(Activity.RESULT_OK);
        finish();
    }
}
