// Part of the SoulPermission replacement (com.qw.soul.permission): an invisible screen that asks Android for the
// permissions of one request and hands the answer to the request's listener.
package com.qw.soul.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.SparseArray;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub the system dialog is asked for from a separate translucent activity; SoulPermission
 * asks through a fragment it adds to the top activity.
 */
public class PermissionRequestActivity extends Activity {
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_REQUEST_ID = "request_id";

    private static final SparseArray<CheckRequestPermissionsListener> sListeners = new SparseArray<>();
    private static int sNextId = 1;

    static void request(Activity from, Context context, String[] permissions, CheckRequestPermissionsListener listener) {
        int id;
        synchronized (sListeners) {
            id = sNextId++;
            sListeners.put(id, listener);
        }
        Intent intent = new Intent(context, PermissionRequestActivity.class)
                .putExtra(EXTRA_PERMISSIONS, permissions)
                .putExtra(EXTRA_REQUEST_ID, id);
        if (from != null) {
            from.startActivity(intent);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS),
                    getIntent().getIntExtra(EXTRA_REQUEST_ID, 0));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CheckRequestPermissionsListener listener;
        synchronized (sListeners) {
            listener = sListeners.get(requestCode);
            sListeners.remove(requestCode);
        }
        finish();
        if (listener == null) {
            return;
        }
        List<Permission> all = new ArrayList<>();
        List<Permission> refused = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            Permission permission = new Permission(permissions[i], grantResults[i],
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]));
            all.add(permission);
            if (!permission.isGranted()) {
                refused.add(permission);
            }
        }
        // An empty answer means the request was interrupted: nothing was granted.
        if (refused.isEmpty() && !all.isEmpty()) {
            listener.onAllPermissionOk(all.toArray(new Permission[0]));
        } else {
            listener.onPermissionDenied(refused.toArray(new Permission[0]));
        }
    }
}
