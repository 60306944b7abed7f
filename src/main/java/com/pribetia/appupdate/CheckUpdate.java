/*
 * Checks for and installs app updates. sendRequestWithHttpURLConnection fetches the version JSON
 * on a background thread and compares its versionCode with the caller's. Back on the UI thread it
 * either shows the update dialog or calls the listener. Confirming starts downloadApk, which
 * streams the APK to external storage on another thread while updating a progress notification. It
 * then installs the file, or on failure calls the listener for optional updates and shows the
 * dialog again for forced ones; open and request are the shared HTTP helpers and accept only a 200
 * response.
 */
package com.pribetia.appupdate;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 应用版本更新：请求版本JSON（versionCode），有新版本时提示下载，下载进度显示在通知栏，完成后打开安装
 */
public final class CheckUpdate {

    private static final String TAG = "CheckUpdate";
    /**
     * Channel id for the download notification; on API 26 and later the channel is created before
     * the first notify.
     */
    private static final String CHANNEL_ID = "app_update";
    /**
     * One fixed id, so each progress update replaces the same notification and cancel removes it.
     */
    private static final int NOTIFY_ID = 1001;
    /**
     * Used for both the connect and read timeouts, in milliseconds (15 seconds).
     */
    private static final int TIMEOUT = 15 * 1000;

    /**
     * No instances; every entry point is static.
     */
    private CheckUpdate() {
    }

    /**
     * @param notForced   false时必须更新，不提供"以后再说"
     * @param versionCode 当前版本号
     * @param jsonUrl     版本JSON地址
     * @param apkUrl      安装包地址
     * @param listener    无需更新、检查失败或用户选择以后再说时回调（主线程）
     */
    public static void sendRequestWithHttpURLConnection(final Activity activity, final boolean notForced, final int versionCode,
                                                        final String jsonUrl, final String apkUrl, final String notifyTitle,
                                                        final String notifyDesc, final OnListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays -1 when the request or the parsing fails, so a failed check counts as no
                // update for any non-negative current version and the listener is called.
                int remoteVersionCode = -1;
                try {
                    String json = new String(request(jsonUrl), "UTF-8");
                    remoteVersionCode = new JSONObject(json).getInt("versionCode");
                } catch (Exception e) {
                    Log.e(TAG, "检查更新失败: " + e);
                }
                // For example, remote 12 against current 11 shows the dialog, while an equal or
                // lower code continues to login.
                final boolean hasNewVersion = remoteVersionCode > versionCode;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the activity is finishing the result is dropped, and the listener is
                        // not called either.
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (hasNewVersion) {
                            showUpdateDialog(activity, notForced, apkUrl, notifyTitle, notifyDesc, listener);
                        } else {
                            listener.doLoginAction();
                        }
                    }
                });
            }
        }).start();
    }

    private static void showUpdateDialog(final Activity activity, final boolean notForced, final String apkUrl,
                                         final String notifyTitle, final String notifyDesc, final OnListener listener) {
        // The dialog cannot be cancelled, so the user has to tap a button; in forced mode the only
        // button is the upgrade button.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .title("更新提示")
                .content(notForced ? "发现新版本，是否现在升级？" : "发现新版本，需要升级后才能继续使用")
                .positiveText("立即升级")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        downloadApk(activity, notForced, apkUrl, notifyTitle, notifyDesc, listener);
                    }
                });
        // Only optional updates get the "later" button, which continues the login flow.
        if (notForced) {
            builder.negativeText("以后再说")
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            listener.doLoginAction();
                        }
                    });
        }
        builder.show();
    }

    /**
     * 下载安装包，通知栏显示进度；失败时提示，非强制更新则继续登录
     */
    private static void downloadApk(final Activity activity, final boolean notForced, final String apkUrl,
                                    final String notifyTitle, final String notifyDesc, final OnListener listener) {
        // The application context is used for the notification, toast and install, so they do not
        // depend on the activity staying open.
        final Context context = activity.getApplicationContext();
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; creating one again with the same id does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, notifyTitle, NotificationManager.IMPORTANCE_LOW));
        }
        final NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(notifyTitle)
                .setContentText(notifyDesc)
                .setOngoing(true)
                .setProgress(100, 0, false);
        // Shown at 0% before the download thread starts.
        manager.notify(NOTIFY_ID, notification.build());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Fixed file name in the external storage root, so each download overwrites the
                // previous file.
                final File apk = new File(Environment.getExternalStorageDirectory(), "bztUpdate-student-phone.apk");
                boolean success = false;
                HttpURLConnection connection = null;
                try {
                    connection = open(apkUrl);
                    // This is -1 when the server sends no length; progress then stays 0 and the
                    // bar never advances.
                    long total = connection.getContentLength();
                    long current = 0;
                    int lastProgress = 0;
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) > 0) {
                            out.write(buffer, 0, len);
                            current += len;
                            // Percent from the bytes received so far, e.g. 3,000,000 of 12,000,000
                            // bytes gives 25. Long arithmetic keeps current * 100 from overflowing
                            // an int on large files.
                            int progress = total > 0 ? (int) (current * 100 / total) : 0;
                            // The notification is updated only when the whole percent rises, so
                            // there are at most about 100 updates instead of one per 8 KB buffer.
                            if (progress > lastProgress) {
                                lastProgress = progress;
                                manager.notify(NOTIFY_ID, notification.setProgress(100, progress, false).build());
                            }
                        }
                    }
                    // Reached only when the copy loop and both stream closes finish without an
                    // exception.
                    success = true;
                } catch (Exception e) {
                    Log.e(TAG, "下载安装包失败: " + e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    // The progress notification is removed after both success and failure.
                    manager.cancel(NOTIFY_ID);
                }
                // Copied into a final local so the UI-thread runnable can use it.
                final boolean downloaded = success;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (downloaded) {
                            install(context, apk);
                        } else {
                            Toast.makeText(context, "更新失败，再试一下吧", Toast.LENGTH_SHORT).show();
                            // On failure an optional update falls through to login. A forced
                            // update shows the dialog again so the user can retry, unless the
                            // activity is closing.
                            if (notForced) {
                                listener.doLoginAction();
                            } else if (!activity.isFinishing()) {
                                showUpdateDialog(activity, notForced, apkUrl, notifyTitle, notifyDesc, listener);
                            }
                        }
                    }
                });
            }
        }).start();
    }

    private static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From API 24 the file is passed as a content URI from FileProvider, with the package name
        // plus ".FileProvider" as the authority and read access granted to the receiver. Earlier
        // versions pass a plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            // If no activity can handle the package file, a toast is shown instead of the
            // exception propagating.
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
        }
    }

    private static HttpURLConnection open(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        // getResponseCode sends the request. Any status other than 200 disconnects and throws an
        // exception with the code and URL, which the callers catch and log.
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IllegalStateException("HTTP " + code + " " + url);
        }
        return connection;
    }

    private static byte[] request(String url) throws Exception {
        HttpURLConnection connection = open(url);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            // Reads to the end of the stream and holds the whole body in memory.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            // Runs after the stream is closed, and also when reading fails.
            connection.disconnect();
        }
    }

    /**
     * Callback for every path that continues without installing; it is always invoked on the UI
     * thread.
     */
    public interface OnListener {
        /**
         * 无需更新或跳过更新，继续登录流程
         */
        void doLoginAction();
    }
}
