/*
 * Runs two update checks, one for a web content zip and one for the app's APK, each by downloading
 * a small JSON file and comparing its versionCode with a local value. The zip check compares
 * against a code kept in PreferencesUtils and, if the server is newer, downloads the zip, unpacks
 * it into the app's files directory and records the new code. The APK check compares against the
 * installed package version and only posts ApkUpdateStartEvent; the APK download is a separate
 * call that launches the installer. checkZipVersion and checkApkVersion must run first, because
 * they store the URLs that downloadZip and downloadApk read.
 */
package com.pribetia.studentmobile.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.pribetia.basecomponent.utils.UnzipUtil;
import com.pribetia.studentmobile.bean.eventbus.ApkUpdateFinishEvent;
import com.pribetia.studentmobile.bean.eventbus.ApkUpdateStartEvent;
import com.pribetia.studentmobile.bean.eventbus.ZipFinishCheckEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public final class UpdateUtils {
    private Context mContext;
    /**
     * Each request handle is kept so the two cancel methods can stop it. The handles are never
     * cleared, so a handle may point at a request that has already finished.
     */
    private Callback.Cancelable zipVerCancelable;
    private Callback.Cancelable zipCancelable;
    private Callback.Cancelable apkVerCancelable;
    private Callback.Cancelable apkCancelable;
    /**
     * This is set by checkZipVersion and read by downloadZip, so it is null until a zip check has
     * run.
     */
    private String zipPath;
    /**
     * This is set by checkApkVersion and read by downloadApk; calling downloadApk before any APK
     * check passes null to RequestParams.
     */
    private String apkPath;

    /**
     * The context supplies the cache and files directories, the preferences, the package info and
     * the installer launch. The launch adds FLAG_ACTIVITY_NEW_TASK, so the context does not have
     * to be an Activity.
     */
    public UpdateUtils(Context context) {
        mContext = context;
    }

    /**
     * 检查是否需要更新Zip版本
     */
    public void checkZipVersion(String jsonPath, String  zipPath) {
        this.zipPath = zipPath;
        // The old JSON file is deleted only when external storage is mounted, so the new download
        // writes a fresh copy at the same path.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(Environment.getExternalStorageDirectory() + "/bzt-zip-version-student-phone.json");
            if (file.exists()) {
                file.delete();
            }
        }
        RequestParams params = new RequestParams(jsonPath);
        params.setSaveFilePath(Environment.getExternalStorageDirectory() + "/bzt-zip-version-student-phone.json");
        // 1000*60*60*24*7 = 604,800,000 ms, which is seven days and fits within the int range.
        params.setCacheMaxAge(1000 * 60 * 60 * 24 * 7);
        // Resume and auto-rename are off, so the file lands exactly at the fixed path that
        // onSuccess reads back.
        params.setAutoResume(false);
        params.setAutoRename(false);
        params.setCancelFast(true);//快速取消
        params.setMaxRetryCount(3);//设置重试次数
        params.setConnectTimeout(20 * 1000);
        zipVerCancelable = x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
                Log.e("", "onWaiting:等待中...");
            }

            @Override
            public void onStarted() {
                Log.e("", "onWaiting:开始下载...");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownLoading) {
                Log.e("", "total = " + total + "   current = " + current + "  isDownLoading = " + isDownLoading);
            }

            @Override
            public void onSuccess(File result) {
                Log.e("", "下载成功");

                // onSuccess reads the fixed save path rather than the result argument; both name
                // the same file because renaming is disabled.
                String targetFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bzt-zip-version-student-phone.json";
                File json = new File(targetFile);
                String jsonBuff = getJson(json);
                try {
                    if (jsonBuff != null && !jsonBuff.isEmpty()) {
                        JSONObject jsonObject = new JSONObject(jsonBuff);
                        // getInt throws JSONException when the key is missing or not numeric. The
                        // catch below then posts the finish event.
                        int webVersionCode = jsonObject.getInt("versionCode");
                        //版本号比较，如果需要更新则下载
                        if (webVersionCode > PreferencesUtils.getWebZipVersionCode(mContext, -1)) {
                            downloadZip(webVersionCode);
                        }
                        else {
                            // Every outcome except a started download posts ZipFinishCheckEvent
                            // here. When a download starts, downloadZip posts the event itself
                            // once it finishes or fails.
                            EventBus.getDefault().post(new ZipFinishCheckEvent(""));
                        }
                    } else {
                        EventBus.getDefault().post(new ZipFinishCheckEvent(""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new ZipFinishCheckEvent(""));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("", "下载失败" + ex.getMessage() + ";cause:" + ex.getCause());
                EventBus.getDefault().post(new ZipFinishCheckEvent(""));
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("", "下载取消");
            }

            @Override
            public void onFinished() {
                Log.e("", "下载完成");
            }
        });
    }

    /**
     * 取消Zip版本的下载
     */
    public void zipDownLoadCancel() {
        // This stops both the version check and the zip download, whichever exists; neither path
        // posts an event on cancel.
        if (zipVerCancelable != null) {
            zipVerCancelable.cancel();
        }
        if (zipCancelable != null) {
            zipCancelable.cancel();
        }
    }

    /**
     * 取消Apk版本的下载
     */
    public void apkDownLoadCancel() {
        // This stops both the APK version check and the APK download without posting
        // ApkUpdateFinishEvent.
        if (apkVerCancelable != null) {
            apkVerCancelable.cancel();
        }
        if (apkCancelable != null) {
            apkCancelable.cancel();
        }
    }

    /**
     * 检查是否需要更新Apk版本
     */
    public void checkApkVersion(String jsonPath,String  apkPath) {
        this.apkPath = apkPath;
        // 检查版本是否有变化
        // 如果有变化则发送更新事件
        String state = Environment.getExternalStorageState();
        // The external-storage-state check is the same as in checkZipVersion, here for the APK
        // version JSON.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(Environment.getExternalStorageDirectory() + "/bztUpdate-student-phone.json");
            if (file.exists()) {
                file.delete();
            }
        }
        RequestParams params = new RequestParams(jsonPath);
        params.setSaveFilePath(Environment.getExternalStorageDirectory() + "/bztUpdate-student-phone.json");
        params.setCacheMaxAge(1000 * 60 * 60 * 24 * 7);
        params.setAutoResume(false);
        params.setAutoRename(false);
        params.setCancelFast(true);//快速取消
        params.setMaxRetryCount(3);//设置重试次数
        params.setConnectTimeout(20 * 1000);
        apkVerCancelable = x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
                Log.e("", "onWaiting:等待中...");
            }

            @Override
            public void onStarted() {
                Log.e("", "onWaiting:开始下载...");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownLoading) {
                Log.e("", "total = " + total + "   current = " + current + "  isDownLoading = " + isDownLoading);
            }

            @Override
            public void onSuccess(File result) {
                Log.e("", "下载成功");

                // Like the zip check, this reads the fixed save path rather than the result
                // argument.
                String targetFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bztUpdate-student-phone.json";
                File json = new File(targetFile);
                String jsonBuff = getJson(json);
                try {
                    if (jsonBuff != null && !jsonBuff.isEmpty()) {
                        JSONObject jsonObject = new JSONObject(jsonBuff);
                        int webVersionCode = jsonObject.getInt("versionCode");
                        //版本号比较，如果需要更新则发送更新事件
                        if (webVersionCode > getVersionCode()) {
                            EventBus.getDefault().post(new ApkUpdateStartEvent(""));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Unlike the zip check, a failed APK check posts no event.
                Log.e("", "下载失败" + ex.getMessage() + ";cause:" + ex.getCause());

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("", "下载取消");

            }

            @Override
            public void onFinished() {
                Log.e("", "下载完成");
            }
        });
    }


    /**
     * 下载ZIP
     * @param versionCode 解压完成后保存的版本号
     */
    private void downloadZip(final int versionCode) {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // The archive goes to the app cache directory, not external storage, and a leftover
            // copy is removed before downloading again.
            File file = new File(mContext.getCacheDir().getAbsolutePath() + "/bzt-student-phone.zip");
            //判断本地是否存在之前下载的文件
            if (file.exists()) {
                file.delete();
            }
        }

        // zipPath comes from the most recent checkZipVersion call.
        RequestParams params = new RequestParams(zipPath);
        params.setSaveFilePath(mContext.getCacheDir().getAbsolutePath() + "/bzt-student-phone.zip");
        params.setCacheMaxAge(1000 * 60 * 60 * 24 * 7);
        params.setAutoResume(false);
        params.setAutoRename(false);
        params.setCancelFast(true);//快速取消
        params.setMaxRetryCount(3);//设置重试次数
        params.setConnectTimeout(20 * 1000);
        zipCancelable = x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
                Log.e("", "onWaiting:等待中...");
            }

            @Override
            public void onStarted() {
                Log.e("", "onWaiting:开始下载...");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownLoading) {
                Log.e("", "total = " + total + "   current = " + current + "  isDownLoading = " + isDownLoading);
            }

            @Override
            public void onSuccess(File result) {
                Log.e("", "下载成功");

                final String targetFile = mContext.getCacheDir().getAbsolutePath() + "/bzt-student-phone.zip";
                // The archive's contents are unpacked into a www folder under the app's private
                // files directory.
                final String destPath = mContext.getFilesDir() + "/www";

                // Unzipping runs on its own thread rather than on the download callback's thread.
                Thread unzipThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UnzipUtil.unZip(mContext, targetFile, destPath, true);
                            // The new version is saved only if unZip returns without an
                            // IOException. After a failed extraction the old code stays stored, so
                            // the next check downloads again.
                            PreferencesUtils.setWebZipVersionCode(mContext, versionCode);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        //通知检查完成
                        EventBus.getDefault().post(new ZipFinishCheckEvent(""));
                    }
                });
                unzipThread.start();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("", "下载失败" + ex.getMessage() + ";cause:" + ex.getCause());
                //通知检查完成
                EventBus.getDefault().post(new ZipFinishCheckEvent(""));
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("", "下载取消");

            }

            @Override
            public void onFinished() {
                Log.e("", "下载完成");
            }
        });
    }

    /**
     * 下载APK
     */
    public void downloadApk() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(Environment.getExternalStorageDirectory() + "/bztUpdate-student-phone.apk");
            //判断本地是否存在之前下载的文件
            if (file.exists()) {
                file.delete();
            }
        }

        // apkPath comes from the most recent checkApkVersion call.
        RequestParams params = new RequestParams(apkPath);
        params.setSaveFilePath(Environment.getExternalStorageDirectory() + "/bztUpdate-student-phone.apk");
        params.setCacheMaxAge(1000 * 60 * 60 * 24 * 7);
        params.setAutoResume(false);
        params.setAutoRename(false);
        params.setCancelFast(true);//快速取消
        params.setMaxRetryCount(3);//设置重试次数
        params.setConnectTimeout(20 * 1000);
        apkCancelable = x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
                Log.e("", "onWaiting:等待中...");
            }

            @Override
            public void onStarted() {
                Log.e("", "onWaiting:开始下载...");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownLoading) {
                Log.e("", "total = " + total + "   current = " + current + "  isDownLoading = " + isDownLoading);
            }

            @Override
            public void onSuccess(File result) {
                Log.e("", "下载成功");

                // The finish event goes out before the installer is opened, so listeners can close
                // any progress display first.
                EventBus.getDefault().post(new ApkUpdateFinishEvent(""));
                String targetFile = Environment.getExternalStorageDirectory() + "/bztUpdate-student-phone.apk";
                //安装apk
                File fileApk = new File(targetFile);
                openFile(fileApk);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("", "下载失败" + ex.getMessage() + ";cause:" + ex.getCause());
                //通知下载结束
                EventBus.getDefault().post(new ApkUpdateFinishEvent(""));
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("", "下载取消");

            }

            @Override
            public void onFinished() {
                Log.e("", "下载完成");
            }
        });
    }

    /**
     * openFile opens the downloaded file with ACTION_VIEW and the package-archive MIME type, which
     * the system resolves to its package installer.
     */
    private void openFile(File file) {
        Log.e("OpenFile", file.getName());
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri contentUri = Uri.fromFile(file);
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }

    /**
     * getJson joins all lines without separators, which keeps JSON valid because line breaks are
     * only whitespace there. It returns null if the file cannot be opened or read, and both
     * callers treat null like an empty string.
     */
    private String getJson(File json) {
        BufferedReader reader = null;
        try {
            StringBuffer jsonBuff = new StringBuffer();
            reader = new BufferedReader(new FileReader(json));
            String tempString = null;
            while ((tempString = reader.readLine()) != null) {
                jsonBuff.append(tempString);
            }
            reader.close();
            return jsonBuff.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * getVersionCode reads the installed versionCode of this app's own package, with flags 0, and
     * falls back to 0 if the package cannot be found.
     */
    private int getVersionCode() {
        int versionCode = 0;
        try {
            PackageManager packageManager = mContext.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}
