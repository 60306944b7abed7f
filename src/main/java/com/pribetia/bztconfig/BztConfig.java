/*
 * Process-wide entry point for the configuration module. init creates one instance holding the
 * Application and the three service implementations, and after that getDefault returns it. Update
 * calls are passed straight to the matching service. fixedUrl is a static helper that can point a
 * URL at another host through a system property.
 */
package com.pribetia.bztconfig;

import android.app.Application;

import com.pribetia.bztconfig.service.IConfigUpdateService;
import com.pribetia.bztconfig.service.IServerConfigService;
import com.pribetia.bztconfig.service.IWebPackageUpdateService;
import com.pribetia.bztconfig.service.impl.ConfigUpdateServiceImpl;
import com.pribetia.bztconfig.service.impl.ServerConfigServiceImpl;
import com.pribetia.bztconfig.service.impl.WebPackageUpdateServiceImpl;
import com.pribetia.bztconfig.utils.CheckWebPackageUtils;

/**
 * 配置模块入口：服务器配置、配置文件更新、H5资源包更新
 */
public class BztConfig {

    /**
     * volatile makes the double-checked creation in init publish a fully built instance.
     */
    private static volatile BztConfig instance;

    private final Application application;
    private final IServerConfigService serverConfigService;
    private final IConfigUpdateService configUpdateService;
    private final IWebPackageUpdateService webPackageUpdateService;

    private BztConfig(Application application) {
        this.application = application;
        this.serverConfigService = new ServerConfigServiceImpl(application);
        this.configUpdateService = new ConfigUpdateServiceImpl();
        this.webPackageUpdateService = new WebPackageUpdateServiceImpl();
    }

    /**
     * 在Application.onCreate中调用
     */
    public static void init(Application application) {
        // Only the first call creates the instance. Later calls keep the first Application, but
        // they still run CheckWebPackageUtils.init every time.
        if (instance == null) {
            synchronized (BztConfig.class) {
                if (instance == null) {
                    instance = new BztConfig(application);
                }
            }
        }
        CheckWebPackageUtils.init(application);
    }

    public static BztConfig getDefault() {
        // Returns null until init has run.
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public IServerConfigService getServerConfigService() {
        return serverConfigService;
    }

    public void updateServerConfig(IConfigUpdateService.ConfigUpdateCallback callback) {
        // Callback threading follows IConfigUpdateService.ConfigUpdateCallback.
        configUpdateService.updateServerConfig(callback);
    }

    public void updateWebPackage(IWebPackageUpdateService.WebPackageUpdateCallback callback) {
        webPackageUpdateService.updateWebPackage(callback);
    }

    /**
     * 固定地址（配置、更新、CAS、区域服务等）：系统属性bzt.fixedHost不为空时，
     * 用它替换地址中的协议、主机和端口，其余部分不变；否则原样返回
     */
    public static String fixedUrl(String url) {
        String fixedHost = System.getProperty("bzt.fixedHost");
        if (url == null || fixedHost == null || fixedHost.isEmpty()) {
            return url;
        }
        // With no "://" the URL is returned unchanged.
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        int pathStart = url.indexOf('/', hostStart + 3);
        return fixedHost + (pathStart < 0 ? "" : url.substring(pathStart));
    }
}
