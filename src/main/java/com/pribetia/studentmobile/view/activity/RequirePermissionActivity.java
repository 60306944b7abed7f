/*
 * Checks the camera, read-storage and write-storage permissions and requests only those not yet
 * granted. When none are missing, the activity finishes at once with RESULT_OK and shows no
 * prompt. Otherwise the answer to the system dialog arrives in onRequestPermissionsResult, which
 * sets the result and finishes.
 */
package com.pribetia.studentmobile.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时申请相机和存储权限（Android 6.0 及以上）
 * 全部授予时返回 RESULT_OK，否则返回 RESULT_CANCELED
 */
public class RequirePermissionActivity extends BaseActivity {
    private static final int PERMISSION_REQUEST_CODE = 10;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class's finished flag is set, this returns before any check and sets no
        // result here.
        if (finished) {
            return;
        }
        // Collects only the ungranted permissions; for example, with the camera already granted,
        // the request holds just the two storage permissions.
        List<String> lacks = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                lacks.add(permission);
            }
        }
        if (lacks.isEmpty()) {
            setResult(RESULT_OK);
            finish();
        } else {
            ActivityCompat.requestPermissions(this, lacks.toArray(new String[lacks.size()]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // An empty result array counts as denied. Any single entry that is not granted also gives
        // RESULT_CANCELED.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        setResult(granted ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
