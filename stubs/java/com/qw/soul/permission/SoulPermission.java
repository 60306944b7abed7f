// Replacement for SoulPermission (com.qw.soul.permission), written from this app's callers: checks permissions, asks
// Android for the missing ones through PermissionRequestActivity, tracks the top activity, opens the app's settings.
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.qw.soul.R;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.util.LinkedList;

public class SoulPermission {
    private static volatile SoulPermission sInstance;

    private final Application application;
    /** Activities seen alive, the most recently shown last. */
    private final LinkedList<Activity> activities = new LinkedList<>();

    private SoulPermission(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                moveToTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                moveToTop(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                moveToTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // An activity shown before the tracking began is learnt when it goes behind another.
                if (!activities.contains(activity)) {
                    activities.addFirst(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public static SoulPermission getInstance() {
        if (sInstance == null) {
            synchronized (SoulPermission.class) {
                if (sInstance == null) {
                    sInstance = new SoulPermission(currentApplication());
                }
            }
        }
        return sInstance;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application to track activities", e);
        }
    }

    public Context getContext() {
        return application;
    }

    private void moveToTop(Activity activity) {
        activities.remove(activity);
        activities.addLast(activity);
    }

    public Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public void checkAndRequestPermission(String permission, final CheckRequestPermissionListener listener) {
        checkAndRequestPermissions(Permissions.build(permission), new CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
                listener.onPermissionOk(allPermissions[0]);
            }

            @Override
            public void onPermissionDenied(Permission[] refusedPermissions) {
                listener.onPermissionDenied(refusedPermissions[0]);
            }
        });
    }

    public void checkAndRequestPermissions(Permissions permissions, CheckRequestPermissionsListener listener) {
        String[] names = permissions.getPermissionsString();
        Permission[] all = new Permission[names.length];
        for (int i = 0; i < names.length; i++) {
            if (ContextCompat.checkSelfPermission(application, names[i]) != PackageManager.PERMISSION_GRANTED) {
                PermissionRequestActivity.request(getTopActivity(), application, names, listener);
                return;
            }
            all[i] = new Permission(names[i], PackageManager.PERMISSION_GRANTED, false);
        }
        listener.onAllPermissionOk(all);
    }

    public void goPermissionSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", application.getPackageName(), null));
        Activity top = getTopActivity();
        try {
            if (top != null) {
                top.startActivity(intent);
            } else {
                application.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(application, R.string.permission_jump_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
