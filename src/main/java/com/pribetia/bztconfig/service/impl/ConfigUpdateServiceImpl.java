/*
 * Refreshes two server configuration files on a background thread, first the base one and then the
 * branch one. Each is downloaded into the app's files directory, copied key by key into the shared
 * IServerConfigService, and written as a settings.js script under a www folder. If a download
 * fails, or the downloaded text cannot be parsed or saved, the bundled asset of the same name is
 * used instead. The steps are chained through SaveFinishCallback, so the branch download starts
 * only after the base save has reported finish. The caller's onFinish fires only after both saves
 * have finished.
 */
package com.pribetia.bztconfig.service.impl;

import com.pribetia.basecomponent.utils.DownloadUtil;
import com.pribetia.studentmobile.common.FileUtils;
import com.pribetia.studentmobile.common.PhoneMsgUtils;
import com.pribetia.bztconfig.BztConfig;
import com.pribetia.bztconfig.service.IConfigUpdateService;
import com.pribetia.bztconfig.service.IServerConfigService;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

public class ConfigUpdateServiceImpl implements IConfigUpdateService {

    @Override
    public void updateServerConfig(final ConfigUpdateCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStart();
                }
                updateBaseConfig(callback);
            }
        }).start();
    }

    /**
     * 更新基地的配置文件
     *
     * @param callback 回调
     */
    private void updateBaseConfig(final ConfigUpdateCallback callback) {
        // isBase is true, and "server_config.json" is both the asset fallback and the shared
        // download file name. The SaveFinishCallback starts the branch step, so both steps never
        // touch the download file at the same time within one run.
        downloadConfig(BztConfig.fixedUrl("http://203.0.113.10/maintenance/server_config.json"), "server_config.json", true, callback, new SaveFinishCallback() {
            @Override
            public void onFinish() {
                updateBranchConfig(callback);
            }
        });
    }

    /**
     * 更新分校的配置文件
     *
     * @param callback 回调
     */
    private void updateBranchConfig(final ConfigUpdateCallback callback) {
        // The last link of the chain: isBase is false, and its SaveFinishCallback hands completion
        // to the caller's ConfigUpdateCallback.
        downloadConfig(BztConfig.fixedUrl("http://branch-config.example/appupdator/server_config.json"), "server_config_branch.json", false, callback, new SaveFinishCallback() {
            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    /**
     * 选择性的下载基地及下属分校配置文件
     *
     * @param url 下载地址
     * @param defaultAssetsPath 默认assets目录下的配置文件路径
     * @param isBase 当前的资源是否为基地资源
     * @param callback 回调
     * @param saveFinishCallback 回调保存完成事件
     */
    private void downloadConfig(String url, final String defaultAssetsPath, final boolean isBase,
                                final ConfigUpdateCallback callback, final SaveFinishCallback saveFinishCallback) {
        // Base and branch downloads both target this one path. Deleting it first removes the copy
        // left by the base step or an earlier run before the new download writes there.
        final String destPath = BztConfig.getDefault().getApplication().getFilesDir() + "/server_config.json";
        File file = new File(destPath);
        if (file.exists()) {
            file.delete();
        }
        // The outcome arrives only through this Callback. Both branches route to the saver chosen
        // by isBase, so every result, success or failure, continues the chain.
        new DownloadUtil(url, destPath, 1, BztConfig.getDefault().getApplication()).download(15000, new DownloadUtil.Callback() {
                    @Override
                    public void onSuccess() {
                        // The downloaded file is read from disk with isAssets false, so unusable
                        // content can still fall back to the bundled asset inside the saver.
                        if (isBase) {
                            saveBaseConfig(destPath, false, saveFinishCallback);
                        } else {
                            saveBranchConfig(destPath, false, saveFinishCallback);
                        }
                    }

                    // 下载失败时使用assets目录下的默认配置
                    @Override
                    public void onFail() {
                        if (isBase) {
                            // isAssets is true here, so if the asset itself fails to parse, the
                            // saver logs the error and finishes instead of falling back again.
                            saveBaseConfig(defaultAssetsPath, true, saveFinishCallback);
                        } else {
                            saveBranchConfig(defaultAssetsPath, true, saveFinishCallback);
                        }
                    }
                }
        );
    }

    /**
     * 解析并保存基地的配置文件
     *
     * @param it 文件路径
     * @param isAssets 是否为assets目录下的配置文件
     * @param callback 回调
     */
    private void saveBaseConfig(final String it, final boolean isAssets, final SaveFinishCallback callback) {
        // This is thrown before the try block, so the asset fallback does not catch it and
        // saveFinishCallback is never invoked. The chain stops, and the caller's onFinish never
        // fires.
        IServerConfigService serverConfigService = BztConfig.getDefault().getServerConfigService();
        if (serverConfigService == null) {
            throw new RuntimeException("config module serverConfigService is null");
        }

        //获取配置信息数据
        String settings;
        // isAssets decides how the path is read: as an asset name through the application's
        // assets, or as a plain file path such as the download destination.
        if (isAssets) {
            settings = FileUtils.getStringFromAssetsFile(BztConfig.getDefault().getApplication(), it);
        } else {
            settings = FileUtils.getStringFromFile(new File(it));
        }
        try {
            // Text that is not a JSON object makes this constructor throw, which sends control to
            // the catch block and its asset fallback.
            JSONObject object = new JSONObject(settings);
            // Each key is applied only when present, so a missing key leaves the value the service
            // already holds. A value that getInt or getString cannot convert throws. The setters
            // already called stay applied, and control moves to the fallback.
            if (object.has("serverUrlBase")) {
                serverConfigService.setServerUrlBase(object.getString("serverUrlBase"));
            }
            if (object.has("serverUrlDocPlayer")) {
                serverConfigService.setServerUrlDocPlayer(object.getString("serverUrlDocPlayer"));
            }
            if (object.has("serverUrlUploaded")) {
                serverConfigService.setServerUrlUploaded(object.getString("serverUrlUploaded"));
            }
            if (object.has("serverUrlVideoPlayerAndImg")) {
                serverConfigService.setServerUrlVideoAndImg(object.getString("serverUrlVideoPlayerAndImg"));
            }
            if (object.has("upload")) {
                serverConfigService.setServerUpload(object.getString("upload"));
            }
            if (object.has("prepareMaintenance")) {
                serverConfigService.setPrepareMaintenance(object.getInt("prepareMaintenance"));
            }
            if (object.has("prepareMessage")) {
                serverConfigService.setPrepareMessage(object.getString("prepareMessage"));
            }
            if (object.has("isMaintaining")) {
                serverConfigService.setIsMaintaining(object.getInt("isMaintaining"));
            }
            if (object.has("MaintainingMessage")) {
                serverConfigService.setMaintainingMessage(object.getString("MaintainingMessage"));
            }
            if (object.has("apadWhiteboardVersion4t")) {
                serverConfigService.setApadWhiteboardVersionPath4Teacher(object.getString("apadWhiteboardVersion4t"));
            }
            if (object.has("apadWhiteboardZip4t")) {
                serverConfigService.setApadWhiteboardZipPath4Teacher(object.getString("apadWhiteboardZip4t"));
            }
            if (object.has("apadH5Version4t")) {
                serverConfigService.setApadH5VersionPath4Teacher(object.getString("apadH5Version4t"));
            }
            if (object.has("apadH5Zip4t")) {
                serverConfigService.setApadH5ZipPath4Teacher(object.getString("apadH5Zip4t"));
            }
            if (object.has("apadWhiteboardVersion4s")) {
                serverConfigService.setApadWhiteboardVersionPath4Student(object.getString("apadWhiteboardVersion4s"));
            }
            if (object.has("apadWhiteboardZip4s")) {
                serverConfigService.setApadWhiteboardZipPath4Student(object.getString("apadWhiteboardZip4s"));
            }
            if (object.has("apadH5Version4s")) {
                serverConfigService.setApadH5VersionPath4Student(object.getString("apadH5Version4s"));
            }
            if (object.has("apadH5Zip4s")) {
                serverConfigService.setApadH5ZipPath4Student(object.getString("apadH5Zip4s"));
            }

            if (object.has("aphoneH5Version4t")) {
                serverConfigService.setAphoneH5VersionPath4Teacher(object.getString("aphoneH5Version4t"));
            }
            if (object.has("aphoneH5Zip4t")) {
                serverConfigService.setAphoneH5ZipPath4Teacher(object.getString("aphoneH5Zip4t"));
            }
            if (object.has("aphoneH5Version4s")) {
                serverConfigService.setAphoneH5VersionPath4Student(object.getString("aphoneH5Version4s"));
            }
            if (object.has("aphoneH5Zip4s")) {
                serverConfigService.setAphoneH5ZipPath4Student(object.getString("aphoneH5Zip4s"));
            }

            if (object.has("aphoneForceUpdateVersionCode4T")) {
                serverConfigService.setAphoneForceUpdateVersionCode4Teacher(object.getInt("aphoneForceUpdateVersionCode4T"));
            }
            if (object.has("aphoneForceUpdateVersionCode4S")) {
                serverConfigService.setAphoneForceUpdateVersionCode4Student(object.getInt("aphoneForceUpdateVersionCode4S"));
            }
            if (object.has("apadForceUpdateVersionCode4T")) {
                serverConfigService.setApadForceUpdateVersionCode4Teacher(object.getInt("apadForceUpdateVersionCode4T"));
            }
            if (object.has("apadForceUpdateVersionCode4S")) {
                serverConfigService.setApadForceUpdateVersionCode4Student(object.getInt("apadForceUpdateVersionCode4S"));
            }
            // Unlike the keys above, these two are reset when absent, to "" and 0. A config
            // without them therefore clears values left by an earlier load.
            if (object.has("CASLoginErrorHint")) {
                serverConfigService.setCASLoginErrorHint(object.getString("CASLoginErrorHint"));
            } else {
                serverConfigService.setCASLoginErrorHint("");
            }
            if (object.has("is4sip")) {
                serverConfigService.setIs4SIP(object.getInt("is4sip"));
            } else {
                serverConfigService.setIs4SIP(0);
            }
            //获取文件夹
            File baseFolderFile = new File(BztConfig.getDefault().getApplication().getFilesDir() + "/www/base/student");
            // mkdirs creates the whole student folder chain. Its result is not checked, so a
            // failed creation shows up as an exception when the file is opened below, which the
            // catch handles.
            if (!baseFolderFile.exists()) {
                baseFolderFile.mkdirs();
            }
            //写到文件里面
            String appVer = PhoneMsgUtils.getVersionName(BztConfig.getDefault().getApplication());
            String device = PhoneMsgUtils.getPhoneFirmsInfo();
            String androidVer = PhoneMsgUtils.getPhoneSoftInfo();
            // These device fields are added after the setters ran, so they reach settings.js but
            // not the service. put replaces any server key of the same name.
            object.put("appVerInfo", appVer);
            object.put("deviceBrand", device);
            object.put("deviceOsVer", androidVer);
            String config = object.toString();

            //写settings.js文件
            File localSettingsFile = new File(baseFolderFile, "/settings.js");
            // For a downloaded object holding only "upload", the file ends up as window.settings=
            // followed by that object plus the three device fields, then a semicolon. This assigns
            // the whole config to a global for pages loading the script.
            String content = "window.settings=" + config + ";";
            if (!localSettingsFile.exists()) {
                localSettingsFile.createNewFile();
            }
            // FileOutputStream opens without append, so each save replaces the previous
            // settings.js entirely. getBytes uses the platform default charset, and the finally
            // block closes the stream even when write throws.
            BufferedOutputStream localSettingsOutputStream = new BufferedOutputStream(new FileOutputStream(localSettingsFile));
            try {
                localSettingsOutputStream.write(content.getBytes());
            } finally {
                localSettingsOutputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only a non-asset source falls back, using the same asset name that updateBaseConfig
            // passes. Example: the download succeeds but holds non-JSON text, so the constructor
            // throws. The recursive call loads the asset, writes settings.js and calls onFinish
            // once, and the return then prevents a second call. If the asset itself fails, the
            // error is only printed and execution falls through to onFinish below, so the branch
            // step still runs.
            if (!isAssets) {
                // 解析或保存失败时使用assets目录下的默认配置
                saveBaseConfig("server_config.json", true, callback);
                return;
            }
        }
        // Reached after a successful save or after a failed asset parse. In the base chain, this
        // call is what starts the branch download.
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * 解析并保存分校的配置文件
     *
     * @param it 文件路径
     * @param isAssets 是否为assets目录下的配置文件
     * @param callback 回调
     */
    private void saveBranchConfig(final String it, final boolean isAssets, final SaveFinishCallback callback) {
        // As in saveBaseConfig, this is thrown outside the try, which ends the chain without any
        // finish callback.
        IServerConfigService serverConfigService = BztConfig.getDefault().getServerConfigService();
        if (serverConfigService == null) {
            throw new RuntimeException("config module serverConfigService is null");
        }

        //获取配置信息数据
        String settings;
        if (isAssets) {
            settings = FileUtils.getStringFromAssetsFile(BztConfig.getDefault().getApplication(), it);
        } else {
            settings = FileUtils.getStringFromFile(new File(it));
        }
        try {
            JSONObject object = new JSONObject(settings);
            // The five server URL keys share names with the base file but go to setters suffixed
            // 4Branch. The keys with a 4City suffix go to city setters. This saver handles no
            // maintenance, CAS hint or is4sip keys, so the branch step leaves those as the base
            // step set them.
            if (object.has("serverUrlBase")) {
                serverConfigService.setServerUrlBase4Branch(object.getString("serverUrlBase"));
            }
            if (object.has("serverUrlDocPlayer")) {
                serverConfigService.setServerUrlDocPlayer4Branch(object.getString("serverUrlDocPlayer"));
            }
            if (object.has("serverUrlUploaded")) {
                serverConfigService.setServerUrlUploaded4Branch(object.getString("serverUrlUploaded"));
            }
            if (object.has("serverUrlVideoPlayerAndImg")) {
                serverConfigService.setServerUrlVideoAndImg4Branch(object.getString("serverUrlVideoPlayerAndImg"));
            }
            if (object.has("upload")) {
                serverConfigService.setServerUpload4Branch(object.getString("upload"));
            }
            if (object.has("serverUrlBase4City")) {
                serverConfigService.setServerUrlBase4City(object.getString("serverUrlBase4City"));
            }
            if (object.has("serverUrlUploaded4City")) {
                serverConfigService.setServerUrlUploaded4City(object.getString("serverUrlUploaded4City"));
            }
            if (object.has("serverUrlVideoPlayerAndImg4City")) {
                serverConfigService.setServerUrlVideoAndImg4City(object.getString("serverUrlVideoPlayerAndImg4City"));
            }
            if (object.has("upload4City")) {
                serverConfigService.setServerUpload4City(object.getString("upload4City"));
            }
            // The version and zip keys carry the same names as in the base file, but they are
            // passed to separate setters suffixed 4City.
            if (object.has("apadWhiteboardVersion4t")) {
                serverConfigService.setApadWhiteboardVersionPath4Teacher4City(object.getString("apadWhiteboardVersion4t"));
            }
            if (object.has("apadWhiteboardZip4t")) {
                serverConfigService.setApadWhiteboardZipPath4Teacher4City(object.getString("apadWhiteboardZip4t"));
            }
            if (object.has("apadH5Version4t")) {
                serverConfigService.setApadH5VersionPath4Teacher4City(object.getString("apadH5Version4t"));
            }
            if (object.has("apadH5Zip4t")) {
                serverConfigService.setApadH5ZipPath4Teacher4City(object.getString("apadH5Zip4t"));
            }
            if (object.has("apadWhiteboardVersion4s")) {
                serverConfigService.setApadWhiteboardVersionPath4Student4City(object.getString("apadWhiteboardVersion4s"));
            }
            if (object.has("apadWhiteboardZip4s")) {
                serverConfigService.setApadWhiteboardZipPath4Student4City(object.getString("apadWhiteboardZip4s"));
            }
            if (object.has("apadH5Version4s")) {
                serverConfigService.setApadH5VersionPath4Student4City(object.getString("apadH5Version4s"));
            }
            if (object.has("apadH5Zip4s")) {
                serverConfigService.setApadH5ZipPath4Student4City(object.getString("apadH5Zip4s"));
            }
            if (object.has("aphoneH5Version4t")) {
                serverConfigService.setAphoneH5VersionPath4Teacher4City(object.getString("aphoneH5Version4t"));
            }
            if (object.has("aphoneH5Zip4t")) {
                serverConfigService.setAphoneH5ZipPath4Teacher4City(object.getString("aphoneH5Zip4t"));
            }
            if (object.has("aphoneH5Version4s")) {
                serverConfigService.setAphoneH5VersionPath4Student4City(object.getString("aphoneH5Version4s"));
            }
            if (object.has("aphoneH5Zip4s")) {
                serverConfigService.setAphoneH5ZipPath4Student4City(object.getString("aphoneH5Zip4s"));
            }

            //获取文件夹
            File baseFolderFile = new File(BztConfig.getDefault().getApplication().getFilesDir() + "/www/branch/student");
            // The branch settings.js goes under www/branch/student, a separate folder from the
            // base one, so one file does not overwrite the other.
            if (!baseFolderFile.exists()) {
                baseFolderFile.mkdirs();
            }
            //写到文件里面
            String appVer = PhoneMsgUtils.getVersionName(BztConfig.getDefault().getApplication());
            String device = PhoneMsgUtils.getPhoneFirmsInfo();
            String androidVer = PhoneMsgUtils.getPhoneSoftInfo();
            object.put("appVerInfo", appVer);
            object.put("deviceBrand", device);
            object.put("deviceOsVer", androidVer);
            String config = object.toString();

            //写settings.js文件
            File localSettingsFile = new File(baseFolderFile, "/settings.js");
            String content = "window.settings=" + config + ";";
            if (!localSettingsFile.exists()) {
                localSettingsFile.createNewFile();
            }
            BufferedOutputStream localSettingsOutputStream = new BufferedOutputStream(new FileOutputStream(localSettingsFile));
            try {
                localSettingsOutputStream.write(content.getBytes());
            } finally {
                localSettingsOutputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback asset name matches the one updateBranchConfig passes. The return skips
            // the onFinish below because the recursive call has already fired it.
            if (!isAssets) {
                // 解析或保存失败时使用assets目录下的默认配置
                saveBranchConfig("server_config_branch.json", true, callback);
                return;
            }
        }
        // In the branch chain, this call triggers the caller's ConfigUpdateCallback.onFinish and
        // so ends the whole update.
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * A one-shot continuation linking the steps. On both the normal and the fallback path, each
     * save method calls it exactly once, after settings.js has been written or the asset failure
     * has been logged.
     */
    interface SaveFinishCallback {
        void onFinish();
    }
}
