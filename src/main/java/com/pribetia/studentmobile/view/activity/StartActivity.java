/*
 * Runs the launch sequence on the splash screen. Once storage permission is granted, it checks the
 * network, refreshes the server config, then the web resource package, then the settings for area
 * 12, then maintenance notices, then the app update, then promotional ads. Finally it logs in
 * automatically or opens the login page. Each stage starts the next from its completion callback,
 * so the order comes from that chain of callbacks. A five-second timer on its own thread watches
 * the start times that stages record and shows a slowness hint or dialog when one stays pending.
 * The ignoreLoginRequest flag stops late login callbacks from navigating after the user has chosen
 * temporary login.
 */
package com.pribetia.studentmobile.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.NetworkUtils;
import com.pribetia.appupdate.CheckUpdate;
import com.pribetia.studentmobile.common.PhoneMsgUtils;
import com.pribetia.bztconfig.BztConfig;
import com.pribetia.bztconfig.service.IConfigUpdateService;
import com.pribetia.bztconfig.service.IWebPackageUpdateService;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.cache.utils.GlideCacheListener;
import com.pribetia.cache.utils.GlideUtils;
import com.pribetia.livecenter.common.Constants;
import com.pribetia.studentmobile.BuildConfig;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.AdActivityListEntity;
import com.pribetia.studentmobile.bean.retrofit.AreaEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.AdActivityBiz;
import com.pribetia.studentmobile.common.L;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.AreaPresenter;
import com.pribetia.studentmobile.presenter.StartPresenter;
import com.pribetia.studentmobile.view.interface4view.IAreaView;
import com.pribetia.studentmobile.view.interface4view.IStartView;
import com.pribetia.utils.CommonUtils;
import com.pribetia.utils.PreferencesUtils;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import rx.Observer;

/**
 * Implements IStartView so the presenter reports the login outcome through onLoginSuccess and
 * onLoginFail.
 */
public class StartActivity extends BaseActivity implements IStartView {

    /**
     * Request code used when opening AdDisplayActivity; the return to this screen is picked up by
     * onResume through isAdShow.
     */
    public static final int REQUEST_CODE_AD_DISPLAY = 1;
    /**
     * In milliseconds: a stage pending for at least 5000 ms counts as slow, and the same value
     * divided by 1000 gives the timer period of 5 seconds.
     */
    public static final int LOGIN_CHECK_TIME_INTERVAL = 5000;

    @BindView(R.id.tv_versionName)
    TextView tvVersionName;
    @BindView(R.id.tv_update_hint)
    TextView tvHint;
    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    private StartPresenter startPresenter;
    // login check timer
    private ScheduledExecutorService executorService;
    /**
     * Set when the user picks temporary login from the slow-login dialog; once true, the login
     * callbacks and both navigation methods return without acting, so the abandoned request cannot
     * open a second screen.
     */
    private volatile boolean ignoreLoginRequest;
    /**
     * Start times in milliseconds of the pending login, config download and web package download,
     * or -1 when none is pending; volatile because callbacks write them while the timer thread
     * reads them.
     */
    private volatile long loginRequestTime = -1;
    private volatile long configDownloadTime = -1;
    private volatile long webDownloadTime = -1;

    /**
     * True once an ad list is going to be shown, so that returning to this screen continues to
     * login; loginAction clears it.
     */
    private boolean isAdShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finished is set in onDestroy; when it is already set, all setup below is skipped.
        if (finished) return;
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);

        tvVersionName.setText(PhoneMsgUtils.versionName(this));
        // The area code is fixed at 12, the same area requested later in checkWebPackage.
        PreferencesUtils.setAreaCode(this, 12);
        // The permission request starts the whole launch chain; the timer starts right after and
        // does nothing until a stage records a start time.
        requirePermission();
        initCheckTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only true after checkAd found ads, so a first resume does nothing here and a return from
        // the ad screen goes on to login.
        if (isAdShow) {
            loginAction();
        }
    }

    /**
     * 初始化五秒循环请求的定时器
     */
    private void initCheckTimer() {
        // A single thread keeps the checks from overlapping; it is shut down in onDestroy.
        executorService = Executors.newSingleThreadScheduledExecutor();
        executorService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // Checked every 5 seconds from time 0, so while the login stays pending the dialog
                // below is shown again on each tick until onLoginSuccess or onLoginFail resets
                // loginRequestTime to -1. Example: a request sent at t=1000 and a tick at t=6200
                // gives 5200 >= 5000, so it fires.
                if (loginRequestTime > 0 && System.currentTimeMillis() - loginRequestTime >= LOGIN_CHECK_TIME_INTERVAL) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Area accounts are offered a switch to temporary login; other
                            // accounts only see a waiting dialog.
                            if (PreferencesUtils.getIsAreaAccount(StartActivity.this)) {
                                showLoadingDialog("域账号登录好像有点慢，试试临时账号登录吧", "前往登录", new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Set before leaving so the still-running login request is
                                        // ignored when its callback arrives.
                                        ignoreLoginRequest = true;
                                        TempLoginActivity.start(StartActivity.this);
                                        finish();
                                    }
                                });
                            } else {
                                showLoadingDialog("正在为您努力尝试");
                            }
                        }
                    });
                }
                // A slow config or package download only changes the hint text; the chain keeps
                // waiting for that stage's onFinish.
                if (configDownloadTime > 0 && System.currentTimeMillis() - configDownloadTime >= LOGIN_CHECK_TIME_INTERVAL) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showUpdateHint("网络有点慢，正在努力加载");
                        }
                    });
                }
                if (webDownloadTime > 0 && System.currentTimeMillis() - webDownloadTime >= LOGIN_CHECK_TIME_INTERVAL) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showUpdateHint("网络有点慢，正在努力加载");
                        }
                    });
                }
            }
        }, 0, LOGIN_CHECK_TIME_INTERVAL / 1000, TimeUnit.SECONDS);
    }

    /**
     * Same name as the framework method but takes no arguments. It runs on the worker thread
     * started in requirePermission, because the ping check does network I/O. When the ping fails
     * it shows a dialog and the chain stops there. Otherwise it starts the server config update,
     * whose onFinish moves on to checkWebPackage.
     */
    private void startActivity() {
        if (!NetworkUtils.isAvailableByPing()) {
            // check network first
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new MaterialDialog.Builder(StartActivity.this)
                            .title("提示")
                            .content("网络不可用，请检查网络")
                            .positiveText("好的")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Finishing comes first, so when no settings screen resolves,
                                    // the app simply closes.
                                    StartActivity.this.finish();
                                    // 设置页可能不存在，先确认能否打开
                                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                    if (CommonUtils.isIntentAvailable(StartActivity.this, intent)) {
                                        startActivity(intent);
                                    }
                                }
                            })
                            .cancelable(false)
                            .build()
                            .show();
                }
            });
            return;
        }
        BztConfig.getDefault().updateServerConfig(new IConfigUpdateService.ConfigUpdateCallback() {

            @Override
            public void onStart() {
                showUpdateHint("正在检查更新配置，请稍后");
                // Recorded when the download starts so the timer treats it as pending until
                // onFinish resets it to -1.
                configDownloadTime = System.currentTimeMillis();
            }

            @Override
            public void onFinish() {
                configDownloadTime = -1;
                checkWebPackage();
            }
        });
    }

    /**
     * Only storage read and write are requested. If both are granted, the launch chain starts on a
     * new thread. A refusal ends in a dialog where either button finishes the screen.
     */
    private void requirePermission() {
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), new CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
                //已允许的权限allPermissions
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity();
                    }
                }).start();
            }

            @Override
            public void onPermissionDenied(Permission[] refusedPermissions) {
                new MaterialDialog.Builder(StartActivity.this)
                        .title("提示")
                        .content("存储权限异常，请前往设置－>权限管理，打开存储权限。")
                        .positiveText("去设置")
                        .negativeText("取消")
                        .cancelable(false)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Opens the permission settings and finishes, so the user has to
                                // start the app again after granting.
                                SoulPermission.getInstance().goPermissionSettings();
                                finish();
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                finish();
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps it from posting dialogs after destruction; the null check
        // covers an instance whose onCreate returned early before creating it.
        if (executorService != null) {
            executorService.shutdown();
            executorService = null;
        }
        // Read at the top of onCreate to skip setup.
        finished = true;
    }

    private void toMainActivity() {
        // Same guard as toLoginActivity, because the presenter may report success after the user
        // has already gone to temporary login.
        if (ignoreLoginRequest) return;
        Intent intent = new Intent();
        intent.setClass(StartActivity.this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        finish();
    }

    private void showUpdateHint(final String hint) {
        // Posted to the UI thread because callers such as checkAppUpdate can run on the worker
        // thread; a null or empty hint falls back to a default checking message.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llHint.setVisibility(View.VISIBLE);
                tvHint.setText(TextUtils.isEmpty(hint) ? "检查更新中，请稍后..." : hint);
            }
        });
    }

    private void hideUpdateHint() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // INVISIBLE rather than GONE keeps the hint's space in the layout, so the screen
                // does not shift.
                llHint.setVisibility(View.INVISIBLE);
                tvHint.setText("");
            }
        });
    }

    /**
     * Uses the maintenance fields filled in by the config update. With isMaintaining == 1, and
     * IGNORE_MAINTAINING not set, a non-cancelable dialog finishes the app. A pending-maintenance
     * notice with non-blank text is shown, and the chain resumes when it is dismissed. In every
     * other case it goes straight to checkAppUpdate.
     */
    private void checkMaintenance() {
        if (BztConfig.getDefault().getServerConfigService().isMaintaining() == 1 && !BuildConfig.IGNORE_MAINTAINING) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new MaterialDialog.Builder(StartActivity.this)
                            .title("系统维护中")
                            .content(BztConfig.getDefault().getServerConfigService().getMaintainingMessage())
                            .positiveText("确认")
                            .cancelable(false)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    StartActivity.this.finish();
                                }
                            })
                            .show();
                }
            });
        } else if (BztConfig.getDefault().getServerConfigService().prepareMaintenance() == 1
                && !TextUtils.isEmpty(BztConfig.getDefault().getServerConfigService().getPrepareMessage())
                && !TextUtils.isEmpty(BztConfig.getDefault().getServerConfigService().getPrepareMessage().trim())) {
            // 即将维护的通知，关闭后继续检查版本更新
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MaterialDialog noticeDialog = new MaterialDialog.Builder(StartActivity.this)
                            .title("系统通知")
                            .content(BztConfig.getDefault().getServerConfigService().getPrepareMessage())
                            .positiveText("知道了")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .build();
                    // The update check is tied to dismissal rather than to the button, so it runs
                    // however the dialog closes, including the button's own dismiss call.
                    noticeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            checkAppUpdate();
                        }
                    });
                    noticeDialog.show();
                }
            });
        } else {
            checkAppUpdate();
        }
    }

    /**
     * The second argument is true when the installed version code is at least the server's
     * force-update code for students. For example, installed 20 against 25 gives false, and 25
     * against 25 gives true. The library reports back through doLoginAction, which moves on to the
     * ad check.
     */
    private void checkAppUpdate() {
        showUpdateHint("检查版本更新...");
        CheckUpdate.sendRequestWithHttpURLConnection(this,
                !(com.pribetia.utils.PhoneMsgUtils.getVersionCode(mContext) < BztConfig.getDefault().getServerConfigService().getAphoneForceUpdateVersionCode4Student()),
                com.pribetia.utils.PhoneMsgUtils.getVersionCode(mContext),
                BztConfig.fixedUrl("http://203.0.113.10/updator/student-mobile.json"),
                BztConfig.fixedUrl("http://203.0.113.10/updator/student-mobile.apk"),
                "更新包下载",
                "下载中",
                new CheckUpdate.OnListener() {
                    @Override
                    public void doLoginAction() {
                        checkAd();
                    }
                });
    }

    /**
     * An error, an unsuccessful response or an empty list goes straight to login; only a non-empty
     * list sets isAdShow and moves to showActivities.
     */
    private void checkAd() {
        new AdActivityBiz().getAdActivityList().subscribe(new Observer<AdActivityListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                loginAction();
            }

            @Override
            public void onNext(AdActivityListEntity adActivityListEntity) {
                if (adActivityListEntity != null && adActivityListEntity.isSuccess()) {
                    List<AdActivityListEntity.ActivityDetail> activityDetails = adActivityListEntity.getData();
                    if (activityDetails != null && activityDetails.size() > 0) {
                        isAdShow = true;
                        showActivities(activityDetails);
                    } else {
                        loginAction();
                    }
                } else {
                    loginAction();
                }
            }
        });
    }

    /**
     * Decides which ads to show. One-time ads are shown together only when every eligible one
     * already has its cover cached. Failing that, the first recurring ad is shown alone if its
     * cover is cached. Uncached covers start downloading in the background, and login continues
     * without waiting for them.
     */
    private void showActivities(List<AdActivityListEntity.ActivityDetail> activityDetails) {
        List<AdActivityListEntity.ActivityDetail> disposableActivities = new ArrayList<>();
        AdActivityListEntity.ActivityDetail ad = null;
        int adCacheImageCount = 0;
        // 一次性活动已显示过就不用再显示，未显示的需要确定是否有图片缓存
        // 非一次性活动只取第一个，同样需要确定是否有图片缓存
        for (int i = 0; i < activityDetails.size(); i++) {
            AdActivityListEntity.ActivityDetail activityDetail = activityDetails.get(i);
            if (activityDetail == null) continue;
            // ad keeps only the first recurring entry in list order.
            if (activityDetail.getFlagDisposable() != 1 && ad == null) {
                ad = activityDetail;
            }
            String id = String.valueOf(activityDetail.getId());
            String url = formatActivityCoverPath(activityDetail.getAppCoverPath());
            // The stored value is keyed by the ad id and defaults to -1; a one-time ad is skipped
            // only when it equals 1.
            int alreadyShow = PreferencesUtils.getInt(this, id, -1);
            if (activityDetail.getFlagDisposable() == 1 &&
                    !TextUtils.isEmpty(url) &&
                    alreadyShow != 1) {
                disposableActivities.add(activityDetail);
                if (GlideUtils.haveCache(this, url)) {
                    adCacheImageCount++;
                } else {
                    GlideUtils.cacheImage(url, LoginUserMsgApplication.getInstance(), new GlideCacheListener() {
                        @Override
                        public void success(String path) {
                            L.d("缓存成功");
                        }

                        @Override
                        public void error(Exception e) {

                        }
                    });
                }
            }
        }
        // Example: three eligible one-time ads with two covers cached gives 2 != 3, so none of
        // them is shown and the recurring ad path below is tried instead.
        if (disposableActivities.size() > 0 && adCacheImageCount == disposableActivities.size()) {
            // 一次性活动
            AdDisplayActivity.activityDetails = disposableActivities;
            AdDisplayActivity.isSingleAd = false;
            AdDisplayActivity.startActivityForResult(this, REQUEST_CODE_AD_DISPLAY);
        } else if (ad == null) {
            loginAction();
        } else {
            String url = formatActivityCoverPath(ad.getAppCoverPath());
            if (!TextUtils.isEmpty(url) && GlideUtils.haveCache(this, url)) {
                List<AdActivityListEntity.ActivityDetail> activityDetails1 = new ArrayList<>();
                activityDetails1.add(ad);
                AdDisplayActivity.activityDetails = activityDetails1;
                AdDisplayActivity.isSingleAd = true;
                AdDisplayActivity.startActivityForResult(this, REQUEST_CODE_AD_DISPLAY);
            } else if (!TextUtils.isEmpty(url) && !GlideUtils.haveCache(this, url)) {
                // 需要启图片的缓存任务
                GlideUtils.cacheImage(url, LoginUserMsgApplication.getInstance(), new GlideCacheListener() {
                    @Override
                    public void success(String path) {
                        L.d("缓存成功");
                    }

                    @Override
                    public void error(Exception e) {

                    }
                });
                // Login goes ahead now; the download only fills the cache.
                loginAction();
            } else {
                loginAction();
            }
        }
    }

    /**
     * Blank or whitespace-only input returns an empty string, which callers treat as having no
     * cover. A value not starting with http is appended to the upload server URL, so "ad/1.png"
     * becomes that base plus "ad/1.png". Values starting with http, including https, are returned
     * unchanged.
     */
    private String formatActivityCoverPath(String adcover) {
        String formatAdInfos = "";
        if (!TextUtils.isEmpty(adcover) && !TextUtils.isEmpty(adcover.trim())) {
            if (!adcover.startsWith("http")) {
                // 没有前缀，自己拼装
                formatAdInfos = ServerUrlUtils.getServerUrlUploadedByType(Constants.defaultServerType) + adcover;
            } else {
                formatAdInfos = adcover;
            }
        } else {
            formatAdInfos = "";
        }
        return formatAdInfos;
    }

    private void loginAction() {
        // Cleared first so a later onResume does not start login again; a new presenter is created
        // on every call.
        isAdShow = false;
        startPresenter = new StartPresenter(this, this);
        login();
    }


    /**
     * 首先 判断是否处于后台维护模式，如果处于后台维护模式，则进入登录界面
     * 维护结束：
     * 首先判读是否登录过，
     * 如果登录过，则进行登录请求 如果 登录请求失败， 则定向到登录页面，
     * 如果未登录过，则定向到登录界面
     */
    private void login() {
        // checkMaintenance ends the chain during maintenance unless IGNORE_MAINTAINING is set, so
        // this branch is where such builds skip auto login.
        if (BztConfig.getDefault().getServerConfigService().isMaintaining() == 1) {
            toLoginActivity();
        } else if (startPresenter.isFlagState(this)) {
            autoLogin();
        } else {
            toLoginActivity();
        }
    }

    /**
     * If the last login used Wx, it replays the stored Wx value, or opens the login page when that
     * value is empty. Otherwise it logs in with the stored account, passing whether that was an
     * area account. loginRequestTime is set before each request so the timer can measure it.
     */
    private void autoLogin() {
        if (PreferencesUtils.isLastWxLogin(this)) {
            if (!TextUtils.isEmpty(PreferencesUtils.getWx(this))) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog("登录验证中");
                    }
                });
                loginRequestTime = System.currentTimeMillis();
                startPresenter.wxLogin(this, PreferencesUtils.getWx(this));
            } else {
                toLoginActivity();
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadingDialog("登录验证中");
                }
            });
            loginRequestTime = System.currentTimeMillis();
            startPresenter.login(this, PreferencesUtils.getIsAreaAccount(this));
        }
    }

    private void toLoginActivity() {
        // Same ignoreLoginRequest guard as toMainActivity.
        if (ignoreLoginRequest) return;
        startActivity(new Intent(this, LoginActivity.class));
        finish();
        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }

    /**
     * Second stage after the config update. Its onFinish clears the timer stamp, hides the hint
     * and requests the settings for area 12. On success with data, the first entry is copied into
     * the config. Both outcomes go on to checkMaintenance, so an area failure never stops the
     * launch.
     */
    private void checkWebPackage() {
        BztConfig.getDefault().updateWebPackage(new IWebPackageUpdateService.WebPackageUpdateCallback() {
            @Override
            public void onStart() {
                showUpdateHint("正在检查更新资源包...");
                webDownloadTime = System.currentTimeMillis();
            }

            @Override
            public void onFinish() {
                webDownloadTime = -1;
                hideUpdateHint();
                // 资源包更新结束，再请求一次北京区域配置
                new AreaPresenter(mContext, new IAreaView() {
                    @Override
                    public void onSuccess(AreaEntity areaEntity) {
                        // BJ_CONFIG从服务器获得
                        if (areaEntity != null) {
                            List<AreaEntity.DataBean> entityData = areaEntity.getData();
                            if (entityData != null && entityData.size() > 0) {
                                // 只拿第一个有效数据
                                AreaEntity.DataBean bean = entityData.get(0);
                                updateBJConfig(bean);
                            }
                        }
                        checkMaintenance();
                    }

                    @Override
                    public void onFail(String message) {
                        // 失败不作提示，继续检查
                        checkMaintenance();
                    }
                }).getAreaInfo(12);
            }
        });
    }

    /**
     * Copies the first area entry's city and branch values (base URL, domain prefix, partner id,
     * partner key, secret key) into the shared server config service.
     */
    private void updateBJConfig(@NonNull AreaEntity.DataBean bean) {
        BztConfig.getDefault().getServerConfigService().setBJBaseUrl4City(bean.getCityBaseUrl());
        BztConfig.getDefault().getServerConfigService().setBJPrivateDomainPrefix4City(bean.getCityPrivateDomainPrefix());
        BztConfig.getDefault().getServerConfigService().setBJPartnerId4City(bean.getCityPartnerId());
        BztConfig.getDefault().getServerConfigService().setBJPartnerKey4City(bean.getCityPartnerKey());
        BztConfig.getDefault().getServerConfigService().setBJSecretKey4City(bean.getCitySecretKey());
        BztConfig.getDefault().getServerConfigService().setBJBaseUrl4Branch(bean.getSubBaseUrl());
        BztConfig.getDefault().getServerConfigService().setBJPrivateDomainPrefix4Branch(bean.getSubPrivateDomainPrefix());
        BztConfig.getDefault().getServerConfigService().setBJPartnerId4Branch(bean.getSubPartnerId());
        BztConfig.getDefault().getServerConfigService().setBJPartnerKey4Branch(bean.getSubPartnerKey());
        BztConfig.getDefault().getServerConfigService().setBJSecretKey4Branch(bean.getSubSecretKey());
    }


    @Override
    public void onLoginSuccess() {
        // Resetting loginRequestTime first stops the slow-login checks, and the dialog is
        // dismissed even when the result is then ignored.
        loginRequestTime = -1;
        dismissLoadingDialog();
        if (ignoreLoginRequest) return;
        toMainActivity();
    }

    @Override
    public void onLoginFail(String message) {
        loginRequestTime = -1;
        dismissLoadingDialog();
        if (ignoreLoginRequest) return;
        // Only a non-blank message is shown as a toast; either way the user is sent to the login
        // page.
        if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(message.trim())) {
            ToastUtil.shortToast(this, message);
        }
        toLoginActivity();
    }
}
