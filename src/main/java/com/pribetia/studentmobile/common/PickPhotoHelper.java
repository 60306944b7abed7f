/*
 * Wires two views so that one starts the system image picker with request code 1 and the other
 * starts the camera with request code 0, after first making sure CAMERA and WRITE_EXTERNAL_STORAGE
 * are granted. The owning Activity receives both results in onActivityResult, and the permission
 * result under code 10011. setListener must be called after construction, or the views have no
 * click handlers. For a camera shot, getFileUri creates the target file name and records it in the
 * public fields path, fileName and picPath, which the Activity can read once the result comes
 * back.
 */
package com.pribetia.studentmobile.common;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

/**
 * 选择图片助手
 */
public class PickPhotoHelper {

    private Activity mActivity;
    private View mBtnPick;
    private View mBtnTake;
    /**
     * The dialog may be null; each click dismisses it only if it is non-null and showing.
     */
    private Dialog dialog;

    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 10011;


    public PickPhotoHelper(@NonNull Activity activity, @NonNull View btnPick, @NonNull View btnTake, Dialog mDialog) {
        mActivity = activity;
        mBtnPick = btnPick;
        mBtnTake = btnTake;
        dialog=mDialog;
    }

    public void setListener() {
        mBtnPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                //获取本地图片
                Intent getPhoto = new Intent();
                getPhoto.setAction(Intent.ACTION_PICK);
                getPhoto.setType("image/*");
                // Request code 1 marks a gallery pick, so onActivityResult can tell it apart from
                // a camera capture, which uses code 0.
                mActivity.startActivityForResult(getPhoto, 1);


            }
        });
        mBtnTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //照相
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                //检查权限
                if (ContextCompat.checkSelfPermission(mActivity, android.Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(mActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {



                    // When either permission is missing, this click only asks for both, and no
                    // capture starts, so the user must tap again once the permissions are granted.
                    ActivityCompat.requestPermissions(mActivity,
                            new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_CAMERA);

                    ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                            Manifest.permission.READ_CONTACTS);
                } else {
                    // Permission granted, do the camera-related task you need to do.
                    Intent getCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                    Uri imageUri = getFileUri();
                    // Without storage the intent carries no EXTRA_OUTPUT, and picPath is not
                    // updated for this shot.
                    if (imageUri != null) {
                        getCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    }
                    mActivity.startActivityForResult(getCamera, 0);
                }
            }
        });
    }

    public Uri getFileUri() {
        // The name comes from the current milliseconds, so two shots taken in the same millisecond
        // get the same file.
        fileName = "bzt_" + System.currentTimeMillis() + ".jpg";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/bzt/temp/";
            File parent = new File(path);
            if (!parent.exists()) {
                parent.mkdirs();
            }
            picPath = path + fileName;
            File file = new File(picPath);
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //参数二: FileProvider的authority，应用包名 + ".FileProvider"
                imageUri = FileProvider.getUriForFile(mActivity, mActivity.getApplicationContext().getPackageName() + ".FileProvider", file);
            } else {
                imageUri = Uri.fromFile(file);
            }
            return imageUri;
        }
        // When storage is not mounted only fileName changes, and path and picPath keep their
        // previous values.
        return null;
    }


    /**
     * These fields are set by getFileUri and describe the most recent capture target, so they are
     * stale until a camera request is made.
     */
    public String picPath;
    public String path;
    public String fileName;
}
