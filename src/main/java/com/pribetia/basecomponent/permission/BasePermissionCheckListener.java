/*
 * Turns a refused permission into a dialog. It takes the top activity from SoulPermission and
 * shows a MaterialDialog that names the permission, and the dialog's positive button opens the
 * permission settings screen. The class is abstract, so subclasses supply the rest of
 * CheckRequestPermissionListener.
 */
package com.pribetia.basecomponent.permission;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;

public abstract class BasePermissionCheckListener implements CheckRequestPermissionListener {
    @Override
    public void onPermissionDenied(Permission permission) {
        Activity topActivity = SoulPermission.getInstance().getTopActivity();
        // With no activity in front there is nothing to attach the dialog to, so the denial is
        // dropped without any feedback.
        if (topActivity == null){
            return;
        }
        // The description is used twice in the message: once as what failed, and once as what the
        // user should switch on.
        String permissionName = permission.getPermissionNameDesc();
        new MaterialDialog.Builder(topActivity)
                .title("提示")
                .content(permissionName+"异常，请前往设置－>权限管理，打开"+permissionName+"。")
                .positiveText("去设置")
                .onPositive(new MaterialDialog.SingleButtonCallback () {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // This only sends the user to the settings screen; nothing here checks the
                        // permission again when they come back.
                        SoulPermission.getInstance().goPermissionSettings();
                    }
                })
                .show();

    }
}
