/*
 * Keeps two bundles of web content, H5 and whiteboard, current under the app files directory in
 * /www/base (isMustExist true) or /www/branch (false). Local checks read a versionCode from a JSON
 * file in assets, compare it with the stored code, and unpack the matching zip from assets on a
 * new thread when the asset is newer. Remote checks pick URLs by device type, download a version
 * JSON, compare it the same way, then download the zip, unpack it and store the new code. init
 * must run before getInstance is used. A check reports its end through CheckWebCallback.onFinish
 * whether or not it updated anything.
 */
package com.pribetia.bztconfig.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.pribetia.studentmobile.common.FileUtils;
import com.pribetia.basecomponent.utils.UnzipAssetsUtil;
import com.pribetia.basecomponent.utils.UnzipUtil;
import com.pribetia.bztconfig.BztConfig;
import com.pribetia.bztconfig.constant.CommonConstant;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CheckWebPackageUtils {

    /**
     * Stays null until init runs; volatile so the double-checked locking in init publishes a fully
     * built instance.
     */
    private static volatile CheckWebPackageUtils instance;
    /**
     * Static and set only by the constructor; every method uses it for getFilesDir and asset
     * access.
     */
    private static Context mContext;
    /**
     * Handle of the most recent request only; each downloadFile call overwrites it, so
     * cancelDownload can reach just the latest download.
     */
    private Callback.Cancelable cancelable;
    /**
     * Fixed file names in the files directory; downloadFile deletes any existing file of that name
     * before each new download, so a new download replaces the old copy.
     */
    private static final String DOWNLOAD_H5_VERSION_FILE_NAME = "update_h5_version.json";
    private static final String DOWNLOAD_H5_ZIP_FILE_NAME = "update_h5.zip";
    private static final String DOWNLOAD_WHITEBOARD_VERSION_FILE_NAME = "update_wb_version.json";
    private static final String DOWNLOAD_WHITEBOARD_ZIP_FILE_NAME = "update_wb.zip";

    /**
     * Does not create anything; it returns null if init has not been called yet.
     */
    public static CheckWebPackageUtils getInstance() {
        return instance;
    }

    private CheckWebPackageUtils(Context context) {
        mContext = context;
    }

    /**
     * Only the first call creates the instance; later calls, even with another Context, change
     * nothing.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (CheckWebPackageUtils.class) {
                if (instance == null) {
                    instance = new CheckWebPackageUtils(context);
                }
            }
        }
    }

    /**
     * Unpacks the H5 zip bundled in assets when the asset's version is newer than the stored one.
     * For example, stored 3 and asset versionCode 5 unpacks student.zip into /www/base and stores
     * 5, while stored 5 and asset 5 unpacks nothing.
     */
    public void checkLocalH5Package(final boolean isMustExist, final CheckWebCallback finishCallback) {
        final String dstPath;
        final String childDir = isMustExist ? "/www/base" : "/www/branch";
        final String jsonFileName = isMustExist ? "student.json" : "student_branch.json";
        final String zipFileName = isMustExist ? "student.zip" : "student_branch.zip";
        // The stored code is read once here, on the calling thread, before the worker thread
        // starts.
        final int currentH5VersionCode = isMustExist ? BztConfig.getDefault().getServerConfigService().getH5VersionCode() : BztConfig.getDefault().getServerConfigService().getH5VersionCode4Branch();
        dstPath = mContext.getFilesDir() + childDir;
        final File dstDir = new File(dstPath);
        // A null result, such as when the asset cannot be read, ends the check at once without
        // unpacking.
        String jsonString = FileUtils.getStringFromAssetsFile(mContext, jsonFileName);
        if (jsonString == null) {
            if (finishCallback != null) {
                finishCallback.onFinish();
            }
        } else {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(jsonString);
                // A missing versionCode key gives 0, which is never greater than a stored code of
                // 0 or more, so nothing is unpacked in that case.
                final int finalZipVersionCode = jsonObject.has("versionCode") ? jsonObject.getInt("versionCode") : 0;
                // Unpacking runs on a new thread, so onFinish is called from that thread rather
                // than from the caller's thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Strict comparison: equal versions skip the unzip.
                        if (currentH5VersionCode < finalZipVersionCode) {
                            if (!dstDir.exists()) {
                                dstDir.mkdirs();
                            }
                            try {
                                // The new code is stored only after unZip returns without an
                                // IOException, so a failed unpack keeps the old code and the next
                                // check tries again.
                                UnzipAssetsUtil.unZip(mContext, zipFileName, dstPath, true);
                                if (isMustExist) {
                                    BztConfig.getDefault().getServerConfigService().setH5VersionCode(finalZipVersionCode);
                                } else {
                                    BztConfig.getDefault().getServerConfigService().setH5VersionCode4Branch(finalZipVersionCode);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs after the unpack, after a failed unpack, or when the versions make
                        // unpacking unnecessary.
                        if (finishCallback != null) {
                            finishCallback.onFinish();
                        }
                    }
                }).start();
            } catch (JSONException e) {
                // Reached when the asset text is not valid JSON or when versionCode is not an int.
                e.printStackTrace();
                if (finishCallback != null) {
                    finishCallback.onFinish();
                }
            }
        }
    }

    /**
     * Same steps as checkLocalH5Package but with the whiteboard_svg assets and the whiteboard
     * version codes; both bundles unpack into the same /www/base or /www/branch directory.
     */
    public void checkLocalWhiteboardPackage(final boolean isMustExist, final CheckWebCallback finishCallback) {
        final String dstPath;
        final String childDir = isMustExist ? "/www/base" : "/www/branch";
        final String jsonFileName = isMustExist ? "whiteboard_svg.json" : "whiteboard_svg_branch.json";
        final String zipFileName = isMustExist ? "whiteboard_svg.zip" : "whiteboard_svg_branch.zip";
        // As with H5, the stored code is read on the calling thread before the worker starts.
        final int currentWhiteboardVersionCode = isMustExist ? BztConfig.getDefault().getServerConfigService().getWhiteboardVersionCode() : BztConfig.getDefault().getServerConfigService().getWhiteboardVersionCode4Branch();
        dstPath = mContext.getFilesDir() + childDir;
        final File dstDir = new File(dstPath);
        String jsonString = FileUtils.getStringFromAssetsFile(mContext, jsonFileName);
        if (jsonString == null) {
            if (finishCallback != null) {
                finishCallback.onFinish();
            }
        } else {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(jsonString);
                final int finalZipVersionCode = jsonObject.has("versionCode") ? jsonObject.getInt("versionCode") : 0;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Unpacks only when the asset version is strictly greater than the stored
                        // one; a missing key reads as 0.
                        if (currentWhiteboardVersionCode < finalZipVersionCode) {
                            if (!dstDir.exists()) {
                                dstDir.mkdirs();
                            }
                            try {
                                // The stored whiteboard code changes only after a successful
                                // unpack.
                                UnzipAssetsUtil.unZip(mContext, zipFileName, dstPath, true);
                                if (isMustExist) {
                                    BztConfig.getDefault().getServerConfigService().setWhiteboardVersionCode(finalZipVersionCode);
                                } else {
                                    BztConfig.getDefault().getServerConfigService().setWhiteboardVersionCode4Branch(finalZipVersionCode);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (finishCallback != null) {
                            finishCallback.onFinish();
                        }
                    }
                }).start();
            } catch (JSONException e) {
                e.printStackTrace();
                if (finishCallback != null) {
                    finishCallback.onFinish();
                }
            }
        }
    }

    /**
     * The base pair of URLs is chosen when isMustExist is true and the City pair when it is false.
     * If either URL is empty or null, including for a device type the lookup does not cover, the
     * check finishes without any network call.
     */
    public void checkRemoteH5Package(final boolean isMustExist, final CheckWebCallback finishCallback) {
        final String remoteH5VersionPath = getRemoteH5VersionPath(isMustExist);
        final String remoteH5ZipPath = getRemoteH5ZipPath(isMustExist);
        if (TextUtils.isEmpty(remoteH5VersionPath) || TextUtils.isEmpty(remoteH5ZipPath)) {
            if (finishCallback != null) {
                finishCallback.onFinish();
            }
            return;
        }

        // The version JSON is saved under a fixed name in the files directory and read back after
        // the download succeeds.
        final String versionSavePath = mContext.getFilesDir() + "/" + DOWNLOAD_H5_VERSION_FILE_NAME;
        downloadFile(remoteH5VersionPath, versionSavePath, new DownloadCallback() {
            @Override
            public void onSuccess() {
                // An empty or unreadable file leads to the else branch, which finishes without
                // updating.
                String versionJson = FileIOUtils.readFile2String(versionSavePath);
                try {
                    if (!TextUtils.isEmpty(versionJson)) {
                        JSONObject jsonObject = new JSONObject(versionJson);
                        // Unlike the local check, a missing versionCode throws JSONException here
                        // and the check finishes without updating.
                        final int versionCode = jsonObject.getInt("versionCode");
                        // The stored code is read when the response arrives, so an earlier local
                        // unpack that has already stored its code counts. For example, remote 7
                        // against stored 6 leads to downloadH5Zip with 7.
                        int localH5VersionCode = isMustExist ? BztConfig.getDefault().getServerConfigService().getH5VersionCode() : BztConfig.getDefault().getServerConfigService().getH5VersionCode4Branch();

                        Log.e("本地H5json版本号", "onSuccess: " + localH5VersionCode);
                        if (versionCode > localH5VersionCode) {
                            // From here downloadH5Zip is responsible for calling onFinish, so this
                            // branch does not call it.
                            downloadH5Zip(isMustExist, versionCode, finishCallback);
                        } else if (finishCallback != null) {
                            finishCallback.onFinish();
                        }
                    } else {
                        if (finishCallback != null) {
                            finishCallback.onFinish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (finishCallback != null) {
                        finishCallback.onFinish();
                    }
                }
            }

            @Override
            public void onFail() {
                if (finishCallback != null) {
                    finishCallback.onFinish();
                }
            }
        });
    }

    /**
     * Same flow as checkRemoteH5Package, using the whiteboard URLs and version codes. The URL
     * lookups cover only the two APAD device types, so on other device types this finishes at
     * once.
     */
    public void checkRemoteWhiteboardPackage(final boolean isMustExist, final CheckWebCallback finishCallback) {
        final String remoteWhiteboardVersionPath = getRemoteWhiteboardVersionPath(isMustExist);
        final String remoteWhiteboardZipPath = getRemoteWhiteboardZipPath(isMustExist);
        if (TextUtils.isEmpty(remoteWhiteboardVersionPath) || TextUtils.isEmpty(remoteWhiteboardZipPath)) {
            if (finishCallback != null) {
                finishCallback.onFinish();
            }
            return;
        }

        // Saved under its own file name, so it does not overwrite a concurrent H5 version
        // download.
        final String versionSavePath = mContext.getFilesDir() + "/" + DOWNLOAD_WHITEBOARD_VERSION_FILE_NAME;
        downloadFile(remoteWhiteboardVersionPath, versionSavePath, new DownloadCallback() {
            @Override
            public void onSuccess() {
                String versionJson = FileIOUtils.readFile2String(versionSavePath);
                try {
                    if (!TextUtils.isEmpty(versionJson)) {
                        JSONObject jsonObject = new JSONObject(versionJson);
                        final int versionCode = jsonObject.getInt("versionCode");
                        int localWhiteboardVersionCode = isMustExist ? BztConfig.getDefault().getServerConfigService().getWhiteboardVersionCode() : BztConfig.getDefault().getServerConfigService().getWhiteboardVersionCode4Branch();
                        if (versionCode > localWhiteboardVersionCode) {
                            // downloadWhiteboardZip calls onFinish on both success and failure.
                            downloadWhiteboardZip(isMustExist, versionCode, finishCallback);
                        } else if (finishCallback != null) {
                            finishCallback.onFinish();
                        }
                    } else {
                        if (finishCallback != null) {
                            finishCallback.onFinish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (finishCallback != null) {
                        finishCallback.onFinish();
                    }
                }
            }

            @Override
            public void onFail() {
                if (finishCallback != null) {
                    finishCallback.onFinish();
                }
            }
        });
    }

    /**
     * Maps CommonConstant.DEVICE_TYPE to a configured URL. isMustExist picks the plain getter and
     * false picks the 4City getter. Device types with no case leave the result null.
     */
    private String getRemoteH5VersionPath(boolean isMustExist) {
        String remoteH5VersionPath = null;
        switch (CommonConstant.DEVICE_TYPE) {
            case APAD_STUDENT:
                remoteH5VersionPath = isMustExist ? BztConfig.getDefault().getServerConfigService().getApadH5VersionPath4Student() : BztConfig.getDefault().getServerConfigService().getApadH5VersionPath4Student4City();
                break;
            case APAD_TEACHER:
                remoteH5VersionPath = isMustExist ? BztConfig.getDefault().getServerConfigService().getApadH5VersionPath4Teacher() : BztConfig.getDefault().getServerConfigService().getApadH5VersionPath4Teacher4City();
                break;
            case APHONE_STUDENT:
                remoteH5VersionPath = isMustExist ? BztConfig.getDefault().getServerConfigService().getAphoneH5VersionPath4Student() : BztConfig.getDefault().getServerConfigService().getAphoneH5VersionPath4Student4City();
                break;
            case APHONE_TEACHER:
                remoteH5VersionPath = isMustExist ? BztConfig.getDefault().getServerConfigService().getAphoneH5VersionPath4Teacher() : BztConfig.getDefault().getServerConfigService().getAphoneH5VersionPath4Teacher4City();
                break;
        }
        return remoteH5VersionPath;
    }

    /**
     * Called both by checkRemoteH5Package for the emptiness check and again by downloadH5Zip for
     * the actual download, so both read the current configuration.
     */
    private String getRemoteH5ZipPath(boolean isMustExist) {
        String remoteH5ZipPath = null;
        switch (CommonConstant.DEVICE_TYPE) {
            case APAD_STUDENT:
                remoteH5ZipPath = isMustExist ? BztConfig.getDefault().getServerConfigService().getApadH5ZipPath4Student() : BztConfig.getDefault().getServerConfigService().getApadH5ZipPath4Student4City();
                break;
            case APAD_TEACHER:
                remoteH5ZipPath = isMustExist ? BztConfig.getDefault().getServerConfigService().getApadH5ZipPath4Teacher() : BztConfig.getDefault().getServerConfigService().getApadH5ZipPath4Teacher4City();
                break;
            case APHONE_STUDENT:
                remoteH5ZipPath = isMustExist ? BztConfig.getDefault().getServerConfigService().getAphoneH5ZipPath4Student() : BztConfig.getDefault().getServerConfigService().getAphoneH5ZipPath4Student4City();
                break;
            case APHONE_TEACHER:
                remoteH5ZipPath = isMustExist ? BztConfig.getDefault().getServerConfigService().getAphoneH5ZipPath4Teacher() : BztConfig.getDefault().getServerConfigService().getAphoneH5ZipPath4Teacher4City();
                break;
        }
        return remoteH5ZipPath;
    }

    /**
     * Only APAD_STUDENT and APAD_TEACHER have cases, so APHONE_STUDENT and APHONE_TEACHER get
     * null.
     */
    private String getRemoteWhiteboardVersionPath(boolean isMustExist) {
        String remoteWhiteboardVersionPath = null;
        switch (CommonConstant.DEVICE_TYPE) {
            case APAD_STUDENT:
                remoteWhiteboardVersionPath = isMustExist ? BztConfig.getDefault().getServerConfigService().getApadWhiteboardVersionPath4Student() : BztConfig.getDefault().getServerConfigService().getApadWhiteboardVersionPath4Student4City();
                break;
            case APAD_TEACHER:
                remoteWhiteboardVersionPath = isMustExist ? BztConfig.getDefault().getServerConfigService().getApadWhiteboardVersionPath4Teacher() : BztConfig.getDefault().getServerConfigService().getApadWhiteboardVersionPath4Teacher4City();
                break;
        }
        return remoteWhiteboardVersionPath;
    }

    /**
     * Covers the same two device types as getRemoteWhiteboardVersionPath, so the version URL and
     * the zip URL are either both set or both null.
     */
    private String getRemoteWhiteboardZipPath(boolean isMustExist) {
        String remoteWhiteboardZipPath = null;
        switch (CommonConstant.DEVICE_TYPE) {
            case APAD_STUDENT:
                remoteWhiteboardZipPath = isMustExist ? BztConfig.getDefault().getServerConfigService().getApadWhiteboardZipPath4Student() : BztConfig.getDefault().getServerConfigService().getApadWhiteboardZipPath4Student4City();
                break;
            case APAD_TEACHER:
                remoteWhiteboardZipPath = isMustExist ? BztConfig.getDefault().getServerConfigService().getApadWhiteboardZipPath4Teacher() : BztConfig.getDefault().getServerConfigService().getApadWhiteboardZipPath4Teacher4City();
                break;
        }
        return remoteWhiteboardZipPath;
    }

    /**
     * Downloads the H5 zip to a fixed file, unpacks it into /www/base or /www/branch, and stores
     * versionCode, the value read from the remote JSON, only after unZip succeeds.
     */
    private void downloadH5Zip(final boolean isMustExist, final int versionCode, final CheckWebCallback finishCallback) {
        final String zipSavePath = mContext.getFilesDir() + "/" + DOWNLOAD_H5_ZIP_FILE_NAME;
        downloadFile(getRemoteH5ZipPath(isMustExist), zipSavePath, new DownloadCallback() {
            @Override
            public void onSuccess() {
                final String childDir = isMustExist ? "/www/base" : "/www/branch";
                final String dstPath = mContext.getFilesDir() + childDir;
                // A new thread keeps the unpacking off the thread that delivered the download
                // callback; onFinish then runs on this worker thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Unlike the asset-based unpack in the local checks, UnzipUtil reads
                            // the zip from the downloaded file path.
                            UnzipUtil.unZip(mContext, zipSavePath, dstPath, true);
                            if (isMustExist) {
                                BztConfig.getDefault().getServerConfigService().setH5VersionCode(versionCode);
                            } else {
                                BztConfig.getDefault().getServerConfigService().setH5VersionCode4Branch(versionCode);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (finishCallback != null) {
                            finishCallback.onFinish();
                        }
                    }
                }).start();
            }

            @Override
            public void onFail() {
                // A failed or cancelled download leaves the stored version unchanged, so a later
                // remote check will try the same update again.
                if (finishCallback != null) {
                    finishCallback.onFinish();
                }
            }
        });
    }

    /**
     * Whiteboard twin of downloadH5Zip, with its own zip file name and version setters.
     */
    private void downloadWhiteboardZip(final boolean isMustExist, final int versionCode, final CheckWebCallback finishCallback) {
        final String zipSavePath = mContext.getFilesDir() + "/" + DOWNLOAD_WHITEBOARD_ZIP_FILE_NAME;
        downloadFile(getRemoteWhiteboardZipPath(isMustExist), zipSavePath, new DownloadCallback() {
            @Override
            public void onSuccess() {
                final String childDir = isMustExist ? "/www/base" : "/www/branch";
                final String dstPath = mContext.getFilesDir() + childDir;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The stored whiteboard code changes only when this call completes
                            // without an IOException.
                            UnzipUtil.unZip(mContext, zipSavePath, dstPath, true);
                            if (isMustExist) {
                                BztConfig.getDefault().getServerConfigService().setWhiteboardVersionCode(versionCode);
                            } else {
                                BztConfig.getDefault().getServerConfigService().setWhiteboardVersionCode4Branch(versionCode);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (finishCallback != null) {
                            finishCallback.onFinish();
                        }
                    }
                }).start();
            }

            @Override
            public void onFail() {
                if (finishCallback != null) {
                    finishCallback.onFinish();
                }
            }
        });
    }

    /**
     * Deletes any earlier file at savePath first, so the saved file can only come from this
     * request. It then starts an asynchronous GET through xUtils, which saves the response to
     * savePath and maps its callbacks onto DownloadCallback.
     */
    private void downloadFile(String url, String savePath, DownloadCallback downloadCallback) {
        File file = new File(savePath);
        if (file.exists()) {
            file.delete();
        }
        RequestParams requestParams = getRequestParams(url, savePath);
        // The returned handle replaces the previous one in cancelable.
        cancelable = x.http().get(
                requestParams,
                new Callback.ProgressCallback<File>() {
                    @Override
                    public void onWaiting() {
                        Log.e("", "onWaiting:等待中...");
                    }

                    @Override
                    public void onStarted() {
                        Log.e("", "onWaiting:开始下载...");

                    }

                    // Progress is ignored; only completion, error and cancellation reach the
                    // caller.
                    @Override
                    public void onLoading(long total, long current,
                                          boolean isDownloading) {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 当任务成功时。。
                        Log.e("", "下载成功");
                        if (downloadCallback != null) {
                            downloadCallback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable ex,
                                        boolean isOnCallback) {

                        // An error becomes onFail, and the remote check callers turn onFail into
                        // onFinish.
                        if (downloadCallback != null) {
                            downloadCallback.onFail();
                        }
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        // 当任务被取消时
                        Log.e("", "下载取消");
                        // Cancellation is treated as a failure, so callers still reach onFinish.
                        if (downloadCallback != null) {
                            downloadCallback.onFail();
                        }
                    }

                    // Only logs; callers are notified from onSuccess, onError and onCancelled, not
                    // from here.
                    @Override
                    public void onFinished() {
                        // 最后都会走的方法
                        Log.e("", "下载完成");
                    }
                });
    }

    /**
     * Builds the request for downloadFile and fixes how xUtils saves the file. Cache max age is
     * 1000 × 60 × 60 × 24 × 7 = 604,800,000 ms, which is seven days, and the connect timeout is 20
     * × 1000 = 20,000 ms. Auto-resume and auto-rename are off, so each download starts fresh and
     * is written exactly at savePath, the path the callers read back.
     */
    private RequestParams getRequestParams(String url, String savePath) {
        RequestParams rp = new RequestParams(url);
        rp.setSaveFilePath(savePath);
        rp.setCacheMaxAge(1000L * 60 * 60 * 24 * 7);
        rp.setAutoResume(false);
        rp.setAutoRename(false);
        rp.setCancelFast(true);
        rp.setMaxRetryCount(3);
        rp.setConnectTimeout(20 * 1000);
        return rp;
    }

    /**
     * Does nothing if no download has started or the latest one is already cancelled; only the
     * request held in cancelable is affected.
     */
    public void cancelDownload() {
        if (cancelable == null || cancelable.isCancelled()) {
            return;
        }
        cancelable.cancel();
    }

    /**
     * Package-private bridge that lets downloadFile's callers react to success or failure only.
     */
    interface DownloadCallback {
        void onSuccess();

        void onFail();
    }

    /**
     * onFinish may be called on a worker thread started here, so implementations that touch the UI
     * must switch threads themselves.
     */
    public interface CheckWebCallback {
        void onFinish();
    }

}
