/*
 * Sets up the app's libraries once per process in onCreate and holds process-wide state that other
 * code reaches through getInstance and static methods. Activity lifecycle callbacks add each
 * created activity to a copy-on-write list, and the static helpers treat that list as a stack
 * whose last element is the top activity. Creating or destroying a LiveRoomActivity starts or
 * stops a 30-second Timer that sends live-play logs. The class also lazily creates a Volley
 * RequestQueue and a database session, and keeps a map of download threads keyed by resource code.
 * It also holds many flags that screens set and read to decide whether to reload. Most static list
 * helpers return early until onCreate has created the list.
 */
package com.pribetia.studentmobile.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baijiayun.live.ui.activity.LiveRoomActivity;
import com.pribetia.bztconfig.BztConfig;
import com.pribetia.livecenter.bean.LiveAlbumRealmEntity;
import com.pribetia.livecenter.constant.LiveConstants;
import com.pribetia.livecenter.network.presenter.LiveLogPresenter;
import com.pribetia.livecenter.utils.BJLiveRoomEnterUtils;
import com.pribetia.livecenter.utils.RealmDaoUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.DaoMaster;
import com.pribetia.studentmobile.bean.DaoSession;
import com.pribetia.studentmobile.common.OfflineVideoDownlad.DownloadThread;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.widgets.callback.ErrorCallback;
import com.pribetia.widgets.callback.LoadingCallback;
import com.pribetia.widgets.callback.NetErrorCallback;
import com.iflytek.cloud.SpeechUtility;
import com.kingja.loadsir.core.LoadSir;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.config.PlayerLibrary;

import fj.dropdownmenu.lib.view.SkinDropButtonInflater;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xutils.x;

import skin.support.SkinCompatManager;
import skin.support.app.SkinCardViewInflater;
import skin.support.constraint.app.SkinConstraintViewInflater;
import skin.support.design.app.SkinMaterialViewInflater;

/**
 *  APP入口
 */

public class LoginUserMsgApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null before then; it is static because the
     * Application object lives as long as the process.
     */
    private static LoginUserMsgApplication instance;

    /**
     * Default Volley request tag: addToRequestQueue(req) and addToRequestQueue(req, "") both tag
     * the request "SipStudent".
     */
    private static final String TAG = "SipStudent";
    public static String LOCAL_WEB_PAGE_PREFIX = "";

    /**
     * Activities in creation order, with the newest last; iterators work on a snapshot, so loops
     * below can finish and remove activities while iterating.
     */
    private static CopyOnWriteArrayList<Activity> list;
    /**
     * Raw map for loose values; here only "jumpToHomeworkFlag" is used, stored as a boxed Integer.
     */
    private HashMap infoMap = new HashMap();
    /**
     * Created on the first getRequestQueue call and reused afterwards.
     */
    private RequestQueue mRequestQueue;
    public String resTypeL1;
    public String resCode;
    public String scanResult;
    private boolean isLoadOtherRes;
    private boolean isImgAvailable = true;//用户头像图片是否有效，默认有效
    private boolean isHeadImgChange = false;//头像是否有改变
    private boolean isConfigurationChanged = false;//首页fragment是否需要重新请求创建
    private boolean isHomeworkChanged = false;//首页作业fragment是否需要重新请求创建（标识作业状态改变）
    private boolean isCourseChanged = false;//首页课程推荐fragment是否需要重新请求创建（标识课程时间状态改变）
    private boolean isPointChanged = false;//错题本的“薄弱点”fragment页面是否需要重新请求创建（标识成绩改变）
    private boolean isErrorChanged = false;//错题本的“错题”fragment页面是否需要重新请求创建（标识有新错题）
    private boolean courseFinished = false;//检测直播课程是否已经结束（评级）
    private boolean evaluateFinished = false;//是否已经完成评价提交
    private boolean homeworkFinished = false;//检测作业是否已提交
    private boolean homeworkRead = false;//观察作业是否已阅


    /**
     * Created the first time a LiveRoomActivity is created and then reused; stopLiveLogTimer calls
     * it without a null check, so it relies on initLiveLogTimer having run first.
     */
    private LiveLogPresenter liveLogPresenter;
    /**
     * Timer and task are replaced as a pair: both are cancelled and cleared before a new pair is
     * made, so at most one periodic log runs.
     */
    private Timer liveLogTimer;
    private TimerTask liveLogTimerTask;

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first so later steps in onCreate, and getDaoInstant, can use the instance.
        instance = this;
        // Created here rather than at declaration, so the static activity helpers see null before
        // onCreate.
        list = new CopyOnWriteArrayList<>();

        //xutils3初始化
        x.Ext.init(this);

        //realm初始化 - 采用新增字段实现迁移 - 本地持久化数据
        Realm.init(this);
        // Schema version 1 with a migration: a file written at version 0 is upgraded on open, and
        // a file already at version 1 opens without migrating.
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .schemaVersion(1)
                .migration(new RealmMigration() {
                    @Override
                    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
                        Log.e(LoginUserMsgApplication.this.getClass().getSimpleName(), "oldVersion = " + oldVersion + ", newVersion = " + newVersion);
                        // Only the step from version 0 exists; a future version bump would need
                        // another branch here.
                        if (oldVersion == 0) {
                            RealmSchema mRealmSchema = realm.getSchema();
                            // Returning early leaves the schema unchanged if the schema or the
                            // class is absent.
                            if (mRealmSchema == null) return;
                            RealmObjectSchema mRealmObjectSchema = mRealmSchema.get(LiveAlbumRealmEntity.class.getSimpleName());
                            if (mRealmObjectSchema == null) return;
                            // A primitive boolean makes the field required, so existing
                            // LiveAlbumRealmEntity rows get false.
                            mRealmObjectSchema.addField("isCity", boolean.class);
                        }
                    }
                })
                .build();
        // Later Realm.getDefaultInstance calls use this configuration, so it must be set before
        // RealmDaoUtils.init runs.
        Realm.setDefaultConfiguration(configuration);

        //加载Realm数据
        RealmDaoUtils.init(this);

        // 本地微助教web页基础路径
        LOCAL_WEB_PAGE_PREFIX = "file://" + getFilesDir() + "/www/base/student";

        //设置加载中、加载失败、加载中的页面 - 添加相应的Callback
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new NetErrorCallback())
                .setDefaultCallback(LoadingCallback.class).commit();

        //播放控件初始化
        PlayerConfig.setUseDefaultNetworkEventProducer(true);
        // The network event producer flag is set before PlayerLibrary.init so the library starts
        // with it.
        PlayerLibrary.init(this);

        BztConfig.init(this);

        //语音评测
        SpeechUtility.createUtility(this,"appid="+ getString(R.string.app_id));

        //监听activity的生命周期
        registerActivityCallbacks();

        //异常全局捕获 - 捕获程序异常
        CrashHandler.getInstance().init(this);

        //换肤-设置换肤支持的inflater
        SkinCompatManager.withoutActivity(this)                         // 基础控件换肤初始化
                .addInflater(new SkinMaterialViewInflater())            // material design 控件换肤初始化[可选]
                .addInflater(new SkinConstraintViewInflater())          // ConstraintLayout 控件换肤初始化[可选]
                .addInflater(new SkinCardViewInflater())
                .addInflater(new SkinDropButtonInflater())
                .setSkinStatusBarColorEnable(false)                     // 关闭状态栏换肤，默认打开[可选]
                .setSkinWindowBackgroundEnable(false)                   // 关闭windowBackground换肤，默认打开[可选]
                .loadSkin();                // 加载默认皮肤[可选]
    }
    /**
     * Android does not call onTerminate on real devices, so no cleanup is placed here.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded during onCreate.
        MultiDex.install(this);
    }

    /**
     * Runs when a LiveRoomActivity is created: it sends one OPERATION_IN log at once, then
     * schedules a repeating OPERATION_OUT log. Entering at 0 s sends IN at 0 s and OUT at 30, 60
     * and 90 s, continuing until stopLiveLogTimer runs.
     */
    private void initLiveLogTimer() {
        // Uses the same class-level lock as stopLiveLogTimer, so starting and stopping cannot
        // interleave.
        synchronized (LoginUserMsgApplication.class) {

            if (liveLogPresenter == null) {
                liveLogPresenter = new LiveLogPresenter(getApplicationContext());
            }
            liveLogPresenter.saveLivePlayLog(BJLiveRoomEnterUtils.liveCourseCode,
                    PreferencesUtils.getUserCode(getInstance()), LiveConstants.LIVE_LOG_LIVING, LiveConstants.LIVE_LOG_OPERATION_IN, "");

            if (liveLogTimer != null) {
                liveLogTimer.cancel();
                liveLogTimer = null;
            }
            if (liveLogTimerTask != null) {
                liveLogTimerTask.cancel();
                liveLogTimerTask = null;
            }
            liveLogTimer = new Timer();
            liveLogTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own background thread and reads liveCourseCode and the
                    // user code at each run, so it logs whatever values are current at that
                    // moment.
                    liveLogPresenter.saveLivePlayLog(BJLiveRoomEnterUtils.liveCourseCode,
                            PreferencesUtils.getUserCode(getInstance()), LiveConstants.LIVE_LOG_LIVING, LiveConstants.LIVE_LOG_OPERATION_OUT, "");
                }
            };
            // 1000 * 30 = 30000 ms, used both as the first delay and as the period.
            liveLogTimer.schedule(liveLogTimerTask, 1000 * 30, 1000 * 30);
        }
    }

    /**
     * Cancels the periodic log, then sends a final OPERATION_OUT log and an online status of 0 for
     * the same course code and user.
     */
    private void stopLiveLogTimer() {
        synchronized (LoginUserMsgApplication.class) {
            if (liveLogTimer != null) {
                liveLogTimer.cancel();
                liveLogTimer = null;
            }
            if (liveLogTimerTask != null) {
                liveLogTimerTask.cancel();
                liveLogTimerTask = null;
            }
            liveLogPresenter.saveLivePlayLog(BJLiveRoomEnterUtils.liveCourseCode,
                    PreferencesUtils.getUserCode(getInstance()), LiveConstants.LIVE_LOG_LIVING, LiveConstants.LIVE_LOG_OPERATION_OUT, "");
            liveLogPresenter.saveUserLiveOnlineStatus(BJLiveRoomEnterUtils.liveCourseCode,
                    PreferencesUtils.getUserCode(getInstance()), 0);
        }
    }

    public static LoginUserMsgApplication getInstance() {
        return instance;
    }

    private void registerActivityCallbacks() {
        // These callbacks receive every activity in the process; only creation and destruction are
        // acted on.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // The live log timer starts before the activity is pushed onto the list.
                if (activity instanceof LiveRoomActivity) {
                    initLiveLogTimer();
                }
                pushActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity instanceof LiveRoomActivity) {
                    stopLiveLogTimer();
                }
                // An activity already removed by finishActivity is not in the list, so popActivity
                // is skipped for it.
                if (list == null || list.isEmpty())
                    return;
                if (list.contains(activity)) {
                    popActivity(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }
        });
    }

    public int getJumpToHomeworkFlag() {
        // Integer.hashCode returns the int itself, so a stored 3 reads back as 3.
        // Before any value is stored it reads 0.
        Object flag = infoMap.get("jumpToHomeworkFlag");
        return flag == null ? 0 : flag.hashCode();
    }

    /**
     * Each call replaces the previous value; the int is autoboxed into infoMap.
     */
    public void setJumpToHomeworkFlag(int jumpToHomeworkFlag) {
        infoMap.put("jumpToHomeworkFlag", jumpToHomeworkFlag);
    }

    /**
     * 获取RequestQueue
     */
    private RequestQueue getRequestQueue() {
        // Not synchronized; it is built on the application context, so the queue does not hold a
        // reference to an activity.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * 添加某个网络请求，tag为空时使用默认tag
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // TextUtils.isEmpty covers both null and "", so either falls back to TAG; requests sharing
        // a tag can be cancelled together with RequestQueue.cancelAll(tag).
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void setImgIsAvailable(boolean flag){this.isImgAvailable = flag;}

    public boolean getImgIsAvailable(){return isImgAvailable;}

    public void setIsHeadImgChanged(boolean flag){this.isHeadImgChange = flag;}

    public boolean getIsHeadImgChanged(){return  isHeadImgChange;}

    public boolean isConfigurationChanged(){return isConfigurationChanged;}

    public void setIsConfigurationChanged(boolean flag){this.isConfigurationChanged = flag;}

    public boolean isHomeworkChanged(){return isHomeworkChanged;}

    public void setIsHomeworkChanged(boolean flag){this.isHomeworkChanged = flag;}

    public boolean isCourseChanged(){return isCourseChanged;}

    public void setIsCourseChanged(boolean flag){this.isCourseChanged = flag;}

    public boolean isPointChanged(){return isPointChanged;}

    public void setIsPointChanged(boolean flag){this.isPointChanged = flag;}

    public boolean isErrorChanged(){return isErrorChanged;}

    public void setIsErrorChanged(boolean flag){this.isErrorChanged = flag;}

    public boolean isCourseFinished(){return courseFinished;}

    public void setCourseFinished(boolean finished){this.courseFinished = finished;}

    public boolean isEvaluateFinished(){return evaluateFinished;}

    public void setEvaluateFinished(boolean evaluateFinished){this.evaluateFinished = evaluateFinished;}

    public boolean isHomeworkFinished(){return homeworkFinished;}

    public void setHomeworkFinished(boolean finished){this.homeworkFinished = finished;}

    public String getResTypeL1() {
        return resTypeL1;
    }

    public void setResTypeL1(String resTypeL1) {
        this.resTypeL1 = resTypeL1;
    }

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getScanResult() {
        return scanResult;
    }

    public void setScanResult(String scanResult) {
        this.scanResult = scanResult;
    }

    public boolean isLoadOtherRes() {
        return isLoadOtherRes;
    }

    public void setLoadOtherRes(boolean loadOtherRes) {
        isLoadOtherRes = loadOtherRes;
    }

    // activity管理相关
    public void pushActivity(Activity activity) {
        // Appends without a duplicate check, so the newest activity is last; the log tag is empty.
        list.add(activity);
        Log.d("", "activityList:size:" + list.size());
    }

    public void popActivity(Activity activity) {
        list.remove(activity);
        Log.d("", "activityList:size:" + list.size());
    }

    /**
     * Returns the last element: with [A, B, C] it returns C, and it returns null if the list is
     * null or empty.
     */
    public static Activity currentActivity() {
        if (list == null || list.isEmpty())
            return null;
        return list.get(list.size() - 1);
    }

    public static void finishCurrentActivity() {
        if (list == null || list.isEmpty())
            return;
        // Finishes the newest activity and removes it from the list.
        finishActivity(list.get(list.size() - 1));
    }

    public static void finishActivity(Activity activity) {
        if (list == null || list.isEmpty())
            return;
        // A null activity is ignored; otherwise it leaves the list before finish, so
        // onActivityDestroyed later finds it absent.
        if (activity != null) {
            list.remove(activity);
            activity.finish();
        }
    }

    /**
     * Finishes every activity whose exact class is cls; getClass().equals does not match
     * subclasses.
     */
    public static void finishActivity(Class<?> cls) {
        if (list == null || list.isEmpty())
            return;
        for (Activity activity : list) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Returns true on the first activity whose exact class is cls.
     */
    public static boolean isActivityInStack(Class<?> cls) {
        for (Activity activity : list) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes every activity not of class cls, then clears the whole list. With [Home, Course,
     * Detail] and cls Home, Course and Detail finish and Home stays open but is no longer tracked.
     */
    public static void finishAllActivityExceptTargetActivity(
            Class<?> cls) {
        if (list == null) {
            return;
        }
        for (Activity activity : list) {
            if (!activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
        list.clear();
    }

    /**
     * Returns the first match in list order, which is the oldest instance of that class.
     */
    public static Activity findActivity(Class<?> cls) {
        if (list != null) {
            for (Activity activity : list) {
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * 获取当前最顶部的Activity(即正显示的Activity)
     */
    public Activity getTopActivity() {
        synchronized (list) {
            // Size and get are read under the list's monitor; with 3 activities the index is 2,
            // and an empty list gives -1, which returns null.
            final int size = list.size() - 1;
            if (size < 0) {
                return null;
            }
            return list.get(size);
        }
    }

    /**
     * 获取当前最顶部Activity的名字
     */
    public String getTopActivityName() {
        // Same index rule as getTopActivity, but returns the activity's fully qualified class
        // name.
        synchronized (list) {
            final int size = list.size() - 1;
            if (size < 0) {
                return null;
            }
            Activity activity = list.get(size);
            return activity.getClass().getName();
        }
    }

    public static void finishAllActivity() {
        if (list == null) {
            return;
        }
        for (Activity activity : list) {
            activity.finish();
        }
        list.clear();
        // Finishes and forgets every activity, then kills this process, so nothing after this call
        // should be expected to run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Created once by getDaoInstant and shared across the process.
     */
    private static DaoSession daoSession;
    /**
     * Plain static map with at most one download thread per resource code; a put for the same code
     * replaces the previous entry.
     */
    private static HashMap<String, DownloadThread> offlineVideoMap = new HashMap<>();

    /**
     * 离线视频缓存数据库的会话，首次使用时建立
     */
    public static synchronized DaoSession getDaoInstant() {
        // Static synchronized, so only one session is ever built; it opens "offline_video.db"
        // through instance, which requires onCreate to have run.
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(instance, "offline_video.db");
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    /**
     * 按资源编码取正在使用的下载任务，没有时为 null
     */
    public static DownloadThread getOfflineVideoMap(String resCode) {
        // Returns null both when the code has no entry and when null was stored for it.
        return offlineVideoMap.get(resCode);
    }

    public static void putOfflineVideoMap(String resCode, DownloadThread downloadThread) {
        offlineVideoMap.put(resCode, downloadThread);
    }
}
