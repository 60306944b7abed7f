// Replacement for SoulPermission's Permission (com.qw.soul.permission.bean): a permission name, whether it is granted,
// and its user-facing name from com.qw.soul.R.
package com.qw.soul.permission.bean;

import android.Manifest;
import android.content.pm.PackageManager;

import com.qw.soul.R;
import com.qw.soul.permission.SoulPermission;

public class Permission {
    public final String permissionName;
    public final int grantResult;
    public final boolean shouldRationale;

    public Permission(String permissionName, int grantResult, boolean shouldRationale) {
        this.permissionName = permissionName;
        this.grantResult = grantResult;
        this.shouldRationale = shouldRationale;
    }

    public boolean isGranted() {
        return grantResult == PackageManager.PERMISSION_GRANTED;
    }

    public String getPermissionNameDesc() {
        return SoulPermission.getInstance().getContext().getString(descId());
    }

    private int descId() {
        switch (permissionName) {
            case Manifest.permission.CAMERA:
                return R.string.permission_camera;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return R.string.permission_storage;
            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.WRITE_CONTACTS:
            case Manifest.permission.GET_ACCOUNTS:
                return R.string.permission_contact;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return R.string.permission_location;
            case Manifest.permission.READ_PHONE_STATE:
                return R.string.permission_phone_status;
            case Manifest.permission.CALL_PHONE:
                return R.string.permission_call;
            default:
                return R.string.permission_undefined;
        }
    }
}
