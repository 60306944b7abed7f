/*
 * Runs the main screen of the student app: a bottom bar of five tabs, each with its own container
 * and fragment, plus app-wide start-up work. onCreate builds the presenters, starts the year-term
 * and subject-list requests, binds the views, registers a network broadcast receiver and shows the
 * home fragment. Tab clicks and fragment jump requests go through MainPresenter.switchTab, and
 * this class answers through the IMainView callbacks resetBottomTab and setBottomTabSelect, which
 * change icons, colours and container visibility and then add or show the fragment. It also
 * handles double-press-back exit, touch forwarding to registered fragments, and an update check
 * that downloads a JSON file, then an APK, checks its signature and hands it to the installer.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.basecomponent.utils.DownloadUtil;
import com.pribetia.bztconfig.BztConfig;
import com.pribetia.livecenter.bean.GradeEntity;
import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.bean.YearTermEntity;
import com.pribetia.livecenter.constant.LiveConstants;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumView;
import com.pribetia.livecenter.network.presenter.LiveAlbumPresenter;
import com.pribetia.livecenter.view.fragment.high.LiveCenterHighFragment;
import com.pribetia.qacenter.common.QAConstants;
import com.pribetia.qacenter.entity.MyAskListEntity;
import com.pribetia.qacenter.entity.MyAskResEntity;
import com.pribetia.qacenter.netBiz.iCall.IMyAskView;
import com.pribetia.qacenter.netBiz.presenter.MyAskPresenter;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.common.AlarmManagerUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.MainPresenter;
import com.pribetia.studentmobile.view.fragment.IndexFragment;
import com.pribetia.studentmobile.view.fragment.ResourceFragment;
import com.pribetia.studentmobile.view.fragment.StudyFragment;
import com.pribetia.studentmobile.view.fragment.UserFragment;
import com.pribetia.studentmobile.view.interface4view.IMainView;
import com.pribetia.studentmobile.view.interface4view.OnFragmentJumpListener;
import com.pribetia.utils.BaseInfoMappingHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseFragmentActivity implements IMainView, View.OnClickListener, OnFragmentJumpListener, ILiveAlbumView {
    /**
     * Bottom-bar views, filled in initView. Positions 0 to 4 map to index, teach, resource, count
     * and user; the count slot holds the live center (icon_live, fragment in fl_count).
     */
    ViewGroup mBottomTab;
    ViewGroup mContentIndex;
    ViewGroup mContentTeach;
    ViewGroup mContentResource;
    ViewGroup mContentCount;
    ViewGroup mContentUser;

    LinearLayout mTabIndex;
    LinearLayout mTabTeach;
    LinearLayout mTabResource;
    LinearLayout mTabCount;
    LinearLayout mTabUser;

    ImageView mIvIndex;
    ImageView mIvTeach;
    ImageView mIvResource;
    ImageView mIvCount;
    ImageView mIvUser;
    TextView mTvIndex;
    TextView mTvTeach;
    TextView mTvResource;
    TextView mTvCount;
    TextView mTvUser;

    /**
     * Each tab fragment stays null until setSelect first picks its position, then is kept and only
     * hidden or shown.
     */
    IndexFragment mFragmentIndex;
    StudyFragment mFragmentTeach;
    ResourceFragment mFragmentResource;
    UserFragment mFragmentUser;


    private MainPresenter mMainPresenter;

    private BroadcastReceiver netReceiver;

    /**
     * Download URL of the APK, stored by checkVersion and read later by downloadApk, so
     * checkVersion must run before the update dialog can start a download.
     */
    private String apkPath;
    /**
     * Read from the server config in initView; both values stay null if that lookup throws,
     * because the exception is only printed.
     */
    private Integer prepareMaintenance;
    private String prepareMessage;

    private LiveAlbumPresenter mLiveAlbumPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initView, which looks up every view by id and would get
        // nulls otherwise.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mMainPresenter = new MainPresenter(this);
        mLiveAlbumPresenter = new LiveAlbumPresenter(this, this);
        // The answer arrives in onGetYearTermList, which stores it in a static field for other
        // screens.
        mLiveAlbumPresenter.getYearTerm();


        initView();
        initListener();
        initReceiver();
        // Adds the home fragment directly instead of going through the presenter, so the tab icons
        // and container visibility start as the layout defines them.
        setSelect(0, 0);

        // Subject codes and names are loaded once here into a shared mapping helper; see
        // loadSubjectMap.
        loadSubjectMap();
    }


    private void initListener() {
        mTabIndex.setOnClickListener(this);
        mTabTeach.setOnClickListener(this);
        mTabResource.setOnClickListener(this);
        mTabCount.setOnClickListener(this);
        mTabUser.setOnClickListener(this);
    }

    /**
     * Also sets up AlarmManagerUtils with this activity before any view is bound.
     */
    private void initView() {
        AlarmManagerUtils.init(this);

        try {
            prepareMaintenance = BztConfig.getDefault().getServerConfigService().prepareMaintenance();
            prepareMessage = BztConfig.getDefault().getServerConfigService().getPrepareMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }


        mBottomTab = (ViewGroup) findViewById(R.id.il_main_bottom);
        mContentIndex = (ViewGroup) findViewById(R.id.fl_index);
        mContentTeach = (ViewGroup) findViewById(R.id.fl_teach);
        mContentResource = (ViewGroup) findViewById(R.id.fl_resource);
        mContentCount = (ViewGroup) findViewById(R.id.fl_count);
        mContentUser = (ViewGroup) findViewById(R.id.fl_user);

        // Tab views are searched inside the included bottom bar rather than the whole window.
        mTabIndex = (LinearLayout) mBottomTab.findViewById(R.id.ll_index);
        mTabTeach = (LinearLayout) mBottomTab.findViewById(R.id.ll_teach);
        mTabResource = (LinearLayout) mBottomTab.findViewById(R.id.ll_resource);
        mTabCount = (LinearLayout) mBottomTab.findViewById(R.id.ll_count);
        mTabUser = (LinearLayout) mBottomTab.findViewById(R.id.ll_user);

        mIvIndex = (ImageView) mBottomTab.findViewById(R.id.iv_index);
        mIvTeach = (ImageView) mBottomTab.findViewById(R.id.iv_teach);
        mIvResource = (ImageView) mBottomTab.findViewById(R.id.iv_resource);
        mIvCount = (ImageView) mBottomTab.findViewById(R.id.iv_count);
        mIvUser = (ImageView) mBottomTab.findViewById(R.id.iv_user);

        mTvIndex = (TextView) mBottomTab.findViewById(R.id.tv_index);
        mTvTeach = (TextView) mBottomTab.findViewById(R.id.tv_teach);
        mTvResource = (TextView) mBottomTab.findViewById(R.id.tv_resource);
        mTvCount = (TextView) mBottomTab.findViewById(R.id.tv_count);
        mTvUser = (TextView) mBottomTab.findViewById(R.id.tv_user);
    }


    @Override
    public void resetBottomTab() {
        hideAllFragment();
        mIvIndex.setImageResource(R.drawable.shouye);
        mIvTeach.setImageResource(R.drawable.xuexi);
        mIvResource.setImageResource(R.drawable.ziyuan);
        mIvCount.setImageResource(R.drawable.icon_live);
        mIvUser.setImageResource(R.drawable.geren);
        mTvIndex.setTextColor(getResources().getColor(R.color.col_weixuanzhong));
        mTvTeach.setTextColor(getResources().getColor(R.color.col_weixuanzhong));
        mTvResource.setTextColor(getResources().getColor(R.color.col_weixuanzhong));
        mTvCount.setTextColor(getResources().getColor(R.color.col_weixuanzhong));
        mTvUser.setTextColor(getResources().getColor(R.color.col_weixuanzhong));
        mContentIndex.setVisibility(View.GONE);
        mContentTeach.setVisibility(View.GONE);
        mContentResource.setVisibility(View.GONE);
        mContentCount.setVisibility(View.GONE);
        mContentUser.setVisibility(View.GONE);

    }

    @Override
    public void setBottomTabSelect(int position) {
        switch (position) {
            case 0:
                mIvIndex.setImageResource(R.drawable.shouye_yixuanzhe);
                mTvIndex.setTextColor(getResources().getColor(R.color.col_green_title));
                mContentIndex.setVisibility(View.VISIBLE);
                break;
            case 1:
                mIvTeach.setImageResource(R.drawable.xuexi_yixuanzhe);
                mTvTeach.setTextColor(getResources().getColor(R.color.col_green_title));
                mContentTeach.setVisibility(View.VISIBLE);
                break;
            case 2:
                mIvResource.setImageResource(R.drawable.ziyuan_yixuanzhe);
                mTvResource.setTextColor(getResources().getColor(R.color.col_green_title));
                mContentResource.setVisibility(View.VISIBLE);
                break;
            case 3:
                mIvCount.setImageResource(R.drawable.icon_live_selected);
                mTvCount.setTextColor(getResources().getColor(R.color.col_green_title));
                mContentCount.setVisibility(View.VISIBLE);
                break;
            case 4:
                mIvUser.setImageResource(R.drawable.geren_yixuanzhe);
                mTvUser.setTextColor(getResources().getColor(R.color.col_green_title));
                mContentUser.setVisibility(View.VISIBLE);
                break;
        }
        setSelect(position, 0);
    }

    @Override
    public void onClick(View v) {
        // Only maps the clicked tab id to its position; the presenter decides which view callbacks
        // follow.
        switch (v.getId()) {
            case R.id.ll_index:
                mMainPresenter.switchTab(0);
                break;
            case R.id.ll_teach:
                mMainPresenter.switchTab(1);
                break;
            case R.id.ll_resource:
                mMainPresenter.switchTab(2);
                break;
            case R.id.ll_count:
                mMainPresenter.switchTab(3);
                break;
            case R.id.ll_user:
                mMainPresenter.switchTab(4);
                break;

        }
    }

    /**
     * Fragment for tab 3, held in the fl_count container.
     */
    LiveCenterHighFragment liveCenterHighFragment;

    /**
     * Hides every tab fragment created so far in one transaction; fragments never created are
     * skipped because they are still null.
     */
    public void hideAllFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mFragmentIndex != null) {
            transaction.hide(mFragmentIndex);
        }
        if (mFragmentTeach != null) {
            transaction.hide(mFragmentTeach);
        }
        if (mFragmentResource != null) {
            transaction.hide(mFragmentResource);
        }
        if (liveCenterHighFragment != null) {
            transaction.hide(liveCenterHighFragment);
        }
        if (mFragmentUser != null) {
            transaction.hide(mFragmentUser);
        }
        transaction.commit();
    }

    /**
     * Adds the fragment for position i on first use, so each tab fragment is created only once and
     * keeps its state afterwards; later calls just show it. The reason argument is not read here.
     */
    public void setSelect(int i, int reason) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (i) {
            case 0:
                if (mFragmentIndex == null) {
                    mFragmentIndex = new IndexFragment();
                    transaction.add(R.id.fl_index, mFragmentIndex);
                } else {
                    transaction.show(mFragmentIndex);
                }
                break;
            case 1:
                if (mFragmentTeach == null) {
                    mFragmentTeach = new StudyFragment();
                    transaction.add(R.id.fl_teach, mFragmentTeach);
                } else {
                    transaction.show(mFragmentTeach);
                }
                break;
            case 2:
                if (mFragmentResource == null) {
                    mFragmentResource = new ResourceFragment();
                    transaction.add(R.id.fl_resource, mFragmentResource);
                } else {
                    transaction.show(mFragmentResource);
                }
                break;
            case 3:
                if (liveCenterHighFragment == null) {
                    liveCenterHighFragment = new LiveCenterHighFragment();
                    transaction.add(R.id.fl_count, liveCenterHighFragment);
                } else {
                    transaction.show(liveCenterHighFragment);
                }
                break;
            case 4:
                if (mFragmentUser == null) {
                    mFragmentUser = new UserFragment();
                    transaction.add(R.id.fl_user, mFragmentUser);
                } else {
                    transaction.show(mFragmentUser);
                }
                break;
        }
        transaction.commit();
    }






    /**
     * Fragments that want raw touches register here through registerMyTouchListener and should
     * remove themselves with unRegisterMyTouchListener.
     */
    private ArrayList<MainFragmentTouchEventListener> myTouchListeners = new ArrayList<>();

    // 分发触摸事件，给OnTouch
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every registered listener sees each event before the normal view dispatch; their
        // handling cannot stop the event, since their result is not used.
        Iterator<MainFragmentTouchEventListener> i = myTouchListeners.iterator();
        //分发给各个fragment来处理
        while (i.hasNext()) {
            MainFragmentTouchEventListener listener = i.next();
            listener.onTouchEvent(event);
        }

        //返回所有子view的事件分发结果，即总开关
        return super.dispatchTouchEvent(event);
    }

    public interface MainFragmentTouchEventListener {
        void onTouchEvent(MotionEvent event);
    }




    @Override
    public void jumpToFragment(int fragmentIndex) {
        mMainPresenter.switchTab(fragmentIndex);
    }

    @Override
    public void onGetYearTermList(List<YearTermEntity.YearTermEntityDetail> yearTermList) {
        // Stored in a static field so other screens can read the list without asking again.
        LiveConstants.currentYearTermList = yearTermList;
    }

    /**
     * Album and grade results are not used here; from this activity only the year-term request is
     * made.
     */
    @Override
    public void onGetLiveAlbumList(boolean isNext, LiveAlbumEntity liveAlbumEntities, int requestNum) {

    }

    @Override
    public void onGetLiveAlbumListFail() {

    }

    @Override
    public void onLoadMoreFail() {

    }

    @Override
    public void onGetGradeList(List<GradeEntity.GradeEntityDetail> list) {

    }


    public void registerMyTouchListener(MainFragmentTouchEventListener listener) {
        myTouchListeners.add(listener);
    }

    public void unRegisterMyTouchListener(MainFragmentTouchEventListener listener) {
        myTouchListeners.remove(listener);
    }


    /**
     * Static, so the pending-exit state belongs to the class and outlives a single activity
     * instance within the process.
     */
    private static Boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is never called and false is returned for every key, so back only drives
        // the double-press exit below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();      //调用双击退出函数
        }
        return false;
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        // A first press sets isExit, shows a toast and arms a 2000 ms timer that clears the flag;
        // a second press within that window finishes the activity and ends the process. For
        // example, presses at 0 ms and 1500 ms exit, presses at 0 ms and 2500 ms only show the
        // toast again.
        Timer tExit = null;
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            finish();
            // Stops the whole process right after finish, not just this activity.
            System.exit(0);
        }
    }


    //检测版本
    public void checkVersion(String url, String apkPath) {
        // Keeps the APK URL for downloadApk, which runs later from the dialog button.
        this.apkPath = apkPath;
        String s = null;
        // When external storage is not mounted s stays null and is still handed to DownloadUtil as
        // the target path.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //SD卡存在
            s = Environment.getExternalStorageDirectory() + "/bztUpdate-teacher.json";
            File file = new File(s);
            if (file.exists()) {
                file.delete();
            }
        }

        new DownloadUtil(url, s, 1, this)
                .download(new DownloadUtil.Callback() {
                    @Override
                    public void onSuccess() {
                        // Rebuilds the same path because the outer s is not final and cannot be
                        // used inside the callback.
                        String s = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bztUpdate-teacher.json";
                        final File file = new File(s);
                        final String jsonString = getJson(file);
                        // getJson returns null on a read error and an empty string for an empty
                        // file; both end the check quietly.
                        if (jsonString != null && !jsonString.isEmpty()) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonString);
                                // A missing or non-integer versionCode throws JSONException, which
                                // is only printed, so no dialog appears. For example, remote 12
                                // against installed 11 shows the dialog, while 11 against 11 does
                                // nothing.
                                final int versionCode = jsonObject.getInt("versionCode");
                                if (versionCode > getVersionCode()) {
                                    // The dialog is posted with runOnUiThread so it is built on
                                    // the main thread whichever thread DownloadUtil calls back on.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            new MaterialDialog.Builder(MainActivity.this)
                                                    .title("更新提示")
                                                    .content("发现新版本，是否现在升级？")
                                                    .positiveText("好")
                                                    .negativeText("以后再说")
                                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                        @Override
                                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                            // Deletes the app's files/www path before the new
                                                            // APK is fetched.
                                                            String s1 = getFilesDir() + "/www";
                                                            File file1 = new File(s1);
                                                            if (file1.exists()) {
                                                                file1.delete();
                                                            }
                                                            downloadApk();
                                                        }
                                                    })
                                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                        @Override
                                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                        }
                                                    })
                                                    .show();
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }

                    @Override
                    public void onFail() {
                    }
                });
    }

    private void downloadApk() {
        // Shown before the download starts and closed in both callbacks; touching outside does not
        // close it.
        final MaterialDialog updateDialog = new MaterialDialog.Builder(MainActivity.this)
                .title("更新中")
                .content("请稍等…")
                .canceledOnTouchOutside(false)
                .show();
        String s = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //SD卡存在
            s = Environment.getExternalStorageDirectory() + "/bztUpdate-teacher.apk";
            File file = new File(s);
            if (file.exists()) {
                file.delete();
            }
        }

        // Uses apkPath saved by checkVersion; if it was never set the URL passed here is null.
        new DownloadUtil(apkPath, s, 6, this)
                .download(new DownloadUtil.Callback() {
                    @Override
                    public void onSuccess() {
                        if (updateDialog != null && updateDialog.isShowing()) {
                            updateDialog.dismiss();
                        }
                        String s = Environment.getExternalStorageDirectory() + "/bztUpdate-teacher.apk";
                        final File file = new File(s);
                        // The downloaded APK is only offered to the installer when its package
                        // name and signing certificates match the installed app; otherwise it is
                        // deleted and the user sees the failure toast.
                        if (!hasSameSignature(file)) {
                            file.delete();
                            ToastUtil.shortToast(MainActivity.this, "更新失败，再试一下吧");
                            return;
                        }
                        openFile(MainActivity.this, file);
                    }

                    @Override
                    public void onFail() {
                        if (updateDialog != null && updateDialog.isShowing()) {
                            updateDialog.dismiss();
                        }
                        ToastUtil.shortToast(MainActivity.this, "更新失败，再试一下吧");
                    }
                });
    }

    /**
     * Returns false when the file cannot be parsed as a package, carries no signatures, or
     * declares another package name. Arrays.equals then needs the same number of signatures, equal
     * element by element in the same order.
     */
    private boolean hasSameSignature(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void openFile(Context context, File file) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri contentUri;
        // From API 24 a file URI cannot be passed to another app, so a FileProvider content URI
        // with authority packageName + ".FileProvider" is used together with a read grant; older
        // versions use the file URI directly.
        if (Build.VERSION.SDK_INT >= 24) {
            contentUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".FileProvider",
                    file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            contentUri = Uri.fromFile(file);
        }

        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        try {
            // If no app handles the APK MIME type, startActivity throws and the user gets a toast
            // instead of a crash.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.shortToast(this, "没有找到打开此类文件的程序");
        }
    }

    /**
     * Joins all lines with no separators, which is enough for JSON parsing. Returns null when the
     * file cannot be opened or read, and an empty string for an empty file.
     */
    private String getJson(File file) {
        String result = null;
        try {
            StringBuffer sb = new StringBuffer();
            BufferedReader br = new BufferedReader(new FileReader(file));
            String str = null;
            while ((str = br.readLine()) != null) {
                sb.append(str);
            }
            br.close();
            result = sb.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns 0 if this package cannot be looked up, so then any positive remote versionCode
     * counts as newer.
     */
    private int getVersionCode() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }


    private void loadSubjectMap() {
        MyAskPresenter myAskPresenter = new MyAskPresenter(new IMyAskView() {
            @Override
            public void onGetSubjectSuc(MyAskResEntity myAskResEntity) {

                // Only a response with code 1 and a data list is used; every non-null subject is
                // stored as a code to name pair, so a later entry with the same code replaces the
                // earlier name as far as putSubject stores by key.
                if (myAskResEntity != null && myAskResEntity.getCode() == 1) {
                    if (myAskResEntity.getData() != null) {

                        for (MyAskResEntity.DataBean subject : myAskResEntity.getData()) {
                            if (subject != null) {
                                BaseInfoMappingHelper.getInstance().putSubject(subject.getCode(), subject.getName());
                            }
                        }
                    }
                }
            }

            @Override
            public void onGetSubjectFail(String msg) {

            }

            @Override
            public void onGetMyAskListSuc(boolean needRefresh, MyAskListEntity myAskEntity) {

            }

            @Override
            public void onGetMyAskListFail(String msg) {

            }
        }, this, QAConstants.defaultServerType);

        // Only the subject list is requested; the ask-list callbacks above are never reached from
        // this call.
        myAskPresenter.getMyAskSubjectList();

    }


    private void initReceiver() {
        netReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing net_type extra defaults to 0 and so is treated the same as a lost
                // connection.
                int type = intent.getIntExtra("net_type", 0);
                if (type == 0) {
                    ToastUtil.shortToast(MainActivity.this, "网络已断开");
                }
            }
        };
        // Listens for the app's own "net_change" action, not a system broadcast; the receiver
        // lives from onCreate until onDestroy.
        IntentFilter filter = new IntentFilter("net_change");
        this.registerReceiver(netReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initReceiver has run.
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
        }
    }
}
