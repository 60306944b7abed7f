/*
 * Bottom sheet that lets the user take a photo or pick one from the gallery. Both choices launch
 * activities through the host, so the results come back to the host, which passes them to the two
 * result methods here. A photo is written to a timestamped file whose path is kept in photoPath
 * until the camera returns. A gallery pick is turned into a file path. Either path then goes to
 * the clip screen.
 */
package com.pribetia.studentmobile.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.common.ImageUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.view.activity.HeadPortraitClipActivity;
import com.vincent.filepicker.common.FileProviderUtils;

import java.io.File;

/**
 * 更换头像：拍照或从相册选择，然后在 HeadPortraitClipActivity 中裁剪并上传。
 * 上传成功后宿主以 REQUEST_CLIP（1003）收到 RESULT_OK；宿主把其余的 onActivityResult
 * 和 onRequestPermissionsResult 转给本对话框。
 */
public class TakePhotoOrChooseFileDialog {
    /**
     * The host passes results on by request code, so these codes must not collide with other
     * request codes the host uses.
     */
    public static final int REQUEST_TAKE_PHOTO = 1001;
    public static final int REQUEST_CHOOSE_FILE = 1002;
    public static final int REQUEST_CLIP = 1003;
    /**
     * The permission handler ignores any code other than this one.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1004;

    private Activity activity;
    private Dialog dialog;
    /**
     * Where the camera writes the photo; kept until the camera returns.
     */
    private String photoPath;

    public TakePhotoOrChooseFileDialog(Activity activity) {
        this(activity, true);
    }

    /**
     * cancelOnTouchOutside decides whether a tap outside the sheet dismisses it; the one-argument
     * constructor passes true.
     */
    public TakePhotoOrChooseFileDialog(Activity activity, boolean cancelOnTouchOutside) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.common_dialog_style_show_from_bottom);
        dialog.setContentView(R.layout.dialog_take_photo_or_choose_file);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        // getWindow may return null; in that case the bottom gravity and full-width layout are
        // skipped and the dialog style's placement applies.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the sheet is gone by the time the camera or the permission
                // prompt returns.
                dialog.dismiss();
                // With camera permission already granted, the camera launches at once. Otherwise
                // the answer comes back through the host to onRequestPermissionsResult, which then
                // calls takePhoto.
                if (ContextCompat.checkSelfPermission(TakePhotoOrChooseFileDialog.this.activity, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    ActivityCompat.requestPermissions(TakePhotoOrChooseFileDialog.this.activity,
                            new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                }
            }
        });
        dialog.findViewById(R.id.tv_choose_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                TakePhotoOrChooseFileDialog.this.activity.startActivityForResult(intent, REQUEST_CHOOSE_FILE);
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }

    private void takePhoto() {
        // Photos go into bzt/temp on external storage; mkdirs also creates any missing parent
        // folders.
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/bzt/temp/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The timestamp in milliseconds keeps successive shots from overwriting one another.
        File file = new File(dir, "bzt_" + System.currentTimeMillis() + ".jpg");
        // Stored before the camera starts, because the capture result does not carry the path;
        // onActivityResult reads it back.
        photoPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full-size image to the Uri given as EXTRA_OUTPUT, built here
        // from the file by FileProviderUtils.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.getUriForFile(activity, file));
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results for any request code are dropped, and photoPath is left as
        // it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // photoPath is set only in takePhoto, so a camera result on an instance that never ran
        // takePhoto is ignored.
        if (requestCode == REQUEST_TAKE_PHOTO && photoPath != null) {
            HeadPortraitClipActivity.startForResult(activity, photoPath, REQUEST_CLIP);
        } else if (requestCode == REQUEST_CHOOSE_FILE && data != null && data.getData() != null) {
            // ImageUtils turns the gallery Uri into an absolute file path before the clip screen
            // receives it.
            HeadPortraitClipActivity.startForResult(activity, ImageUtils.getImageAbsolutePath(activity, data.getData()), REQUEST_CLIP);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        // Only the first entry is read, because the request asked for a single permission. An
        // empty array counts as denied and shows the toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            ToastUtil.shortToast(activity, "请打开相机权限");
        }
    }
}
