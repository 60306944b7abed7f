/*
 * Holds the permission lists and request codes used at runtime, checks whether any permission in a
 * list is still denied, and probes whether the camera can actually be opened.
 */
package com.pribetia.studentmobile.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.content.ContextCompat;

public class PermissionsChecker {

    public static final int REQUIRE_PERMISSION_CODE = 10;
    /**
     * This has the same value as PickPhotoHelper.MY_PERMISSIONS_REQUEST_CAMERA, so results for
     * either arrive under one code.
     */
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 10011;

    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    public static final String[] WRITE_EXTERNAL_STORAGE_PERMISSION = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};


    /**
     * 判断是否缺少权限
     */
    public static boolean lacksPermissions(Context context, String... permissions) {
        // Returns true at the first denied permission; an empty argument list returns false.
        for (String permission : permissions) {
            if (lacksPermission(permission, context)) {
                return true;
            }
        }
        return false;
    }

    private static boolean lacksPermission(String permission, Context context) {
        return ContextCompat.checkSelfPermission(context, permission) !=
                PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 判断摄像头权限
     */
    public static boolean checkIsCameraOpen() {
        boolean isHaveOpen;
        Camera camera;
        try {
            // Camera.open returns null when the device has no back-facing camera, and then release
            // throws, which the catch turns into false, as it does for a camera that is in use or
            // denied.
            camera = Camera.open();
            camera.release();
            isHaveOpen = true;
        } catch (Exception e) {
            isHaveOpen = false;
        }
        return isHaveOpen;
    }

}
