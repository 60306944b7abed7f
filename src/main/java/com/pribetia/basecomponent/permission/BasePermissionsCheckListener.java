/*
 * Handles a batch of refused permissions with one dialog. It joins the permission descriptions
 * into one message and offers a button that opens permission settings. The cancelable flag from
 * the constructor decides whether the user can dismiss the dialog without pressing that button.
 */
package com.pribetia.basecomponent.permission;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

public abstract class BasePermissionsCheckListener implements CheckRequestPermissionsListener {

    /**
     * The only constructor overwrites this initial true, so the caller always decides the value.
     */
    private boolean cancelable = true;

    public BasePermissionsCheckListener(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public void onPermissionDenied(Permission[] refusedPermissions) {
        Activity topActivity = SoulPermission.getInstance().getTopActivity();
        if (topActivity == null){
            return;
        }
        StringBuilder sb = new StringBuilder("");
        // A separator goes only between items. For two refused permissions A and B the text is
        // "A、B". One item gets no separator, and an empty array leaves only the fixed wording
        // around an empty name.
        for (int i = 0,len = refusedPermissions.length; i < len; i++) {
            sb.append(refusedPermissions[i].getPermissionNameDesc());
            if (i<(len-1)){
                sb.append("、");
            }
        }
        new MaterialDialog.Builder(topActivity)
                .title("提示")
                .content(sb.toString()+"异常，请前往设置－>权限管理，打开"+sb.toString()+"。")
                .positiveText("去设置")
                .cancelable(cancelable)
                .onPositive(new MaterialDialog.SingleButtonCallback () {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        SoulPermission.getInstance().goPermissionSettings();
                    }
                })
                .show();
    }
}
