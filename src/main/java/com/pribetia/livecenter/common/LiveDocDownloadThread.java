/*
 * Downloads live-course documents into a per-package folder on external storage with xUtils HTTP,
 * writing each stage into the Realm record through RealmDaoUtils and announcing it over EventBus.
 * Download checks the target path, stores it on the record, then starts a resumable GET; its
 * callbacks write status codes 0, 2, 3, 4 or 5, progress and clickability. The instance holds one
 * entity and one request handle at a time, both replaced by each Download call. NetWorkChangeBus
 * events, delivered on the main thread, flip the shared network flag and cancel or restart
 * downloads. The constructor must run first, because it sets the static FILE_PATH and registers
 * for those events.
 */
package com.pribetia.livecenter.common;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.pribetia.livecenter.bean.LiveDocRealmEntity;
import com.pribetia.livecenter.event.LiveDocChangeBus;
import com.pribetia.livecenter.event.LiveDocDownloadMsgBus;
import com.pribetia.common.event.NetWorkChangeBus;
import com.pribetia.livecenter.utils.LiveDocDownloadUtils;
import com.pribetia.livecenter.utils.RealmDaoUtils;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LiveDocDownloadThread {

    /**
     * Handle of the running request, assigned by Download; downLoadCancel and the network-loss
     * handler cancel through it.
     */
    private Callback.Cancelable cancelable;

    private int retryCount=0;
    private LiveDocRealmEntity entity;
    /**
     * Static and rewritten by every constructor call, so all instances and the static
     * isInsideDownloadFolder use the last value; it ends with a slash so a file name can be
     * appended directly.
     */
    public static String FILE_PATH;
    private int length;
    /**
     * Last status code written to Realm: 0 while waiting or after a network-loss stop, 2 while
     * loading, 3 on success, 4 on failure or a rejected name, 5 on any other cancel.
     */
    private int downType = 0;
    private int downlenth;
    private Context context;
    //标记网络是否连接
    private boolean isNetWorkConnect = true;

    public LiveDocDownloadThread(Context context) {
        this.context = context;
        FILE_PATH = Environment.getExternalStorageDirectory() + "/" + context.getPackageName() + "/BZTDownLoad/";
        // Registration is what lets handleEvent receive network changes.
        EventBus.getDefault().register(this);
    }

    public void Download(final LiveDocRealmEntity entity) {
        // Runs before savepath is built, so the path uses whatever name the entity reports after a
        // possible rename.
        checkFileIsExistInSDCard(entity);
        final String savepath = FILE_PATH + entity.getName();
        this.entity = entity;
        // A name containing parts such as "../" could resolve outside FILE_PATH; such an entity is
        // marked 4, made clickable and announced without sending any request.
        if (!isInsideDownloadFolder(savepath)) {
            Log.e("", "下载失败... 文件名无效: " + entity.getName());
            downType = 4;
            RealmDaoUtils.getInstance().updateLiveDocStatus(entity, downType);
            RealmDaoUtils.getInstance().updateLiveDocClickable(entity, true);
            EventBus.getDefault().post(new LiveDocChangeBus(2));
            return;
        }
        RealmDaoUtils.getInstance().updateLiveDocPath(entity, savepath);
        final RequestParams params = new RequestParams(entity.getUrl());
        params.setSaveFilePath(savepath);
        // 7*24*60*60*1000 = 604,800,000 ms, that is seven days.
        params.setCacheMaxAge(7 * 24 * 60 * 60 * 1000);//缓存时间
        // 自动续传
        params.setAutoResume(true);
        // With renaming off, the file stays at savepath, which has already been stored on the
        // record.
        params.setAutoRename(false);
        //设置为快速取消
        params.setCancelFast(true);
        //设置超时重试3次
        params.setMaxRetryCount(3);
        params.setConnectTimeout(20 * 1000);
        cancelable = x.http().get(params, new Callback.ProgressCallback<File>() {

            @Override
            public void onWaiting() {
                Log.e("", "onWaiting:" + "等待中...");
                downType = 0;
                RealmDaoUtils.getInstance().updateLiveDocStatus(entity, downType);
                RealmDaoUtils.getInstance().updateLiveDocClickable(entity, false);
                EventBus.getDefault().post(new LiveDocChangeBus(2));
            }

            @Override
            public void onStarted() {
                Log.e("", "onStarted:" + "开始下载...");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                Log.e("", "onLoading:" + "下载中..." + "total = " + total + "   current = " + current + "  isDownLoading = " + isDownloading);
                // Every progress tick rewrites progress, status 2 and clickable, but posts no
                // LiveDocChangeBus, so listeners see progress only through Realm.
                RealmDaoUtils.getInstance().updateLiveDocDownloadProgress(entity, current, total);
                downType = 2;
                RealmDaoUtils.getInstance().updateLiveDocStatus(entity, downType);
                RealmDaoUtils.getInstance().updateLiveDocClickable(entity, true);
            }

            @Override
            public void onSuccess(File result) {
                Log.e("", "onSuccess:" + "下载成功..." + "  ");
                downType = 3;
                RealmDaoUtils.getInstance().updateLiveDocStatus(entity, downType);
                EventBus.getDefault().post(new LiveDocDownloadMsgBus(entity));
                EventBus.getDefault().post(new LiveDocChangeBus(2));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("", "onSuccess:" + "下载失败... "+"失败次数: "+retryCount+";原因="+ex.getMessage()+";cause:"+ex.getCause());
                downType = 4;
                RealmDaoUtils.getInstance().updateLiveDocStatus(entity, downType);
                RealmDaoUtils.getInstance().updateLiveDocClickable(entity, true);
                EventBus.getDefault().post(new LiveDocChangeBus(2));
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("", "下载取消");
                // handleEvent clears isNetWorkConnect before it cancels, so a network-loss cancel
                // stores 0 and any other cancel stores 5.
                downType = isNetWorkConnect ? 5 : 0;
                // The row may have been removed during the download; status is written only if a
                // record with this fid still exists, yet listeners are notified either way.
                if (RealmDaoUtils.getInstance().isLiveDocExist(entity.getFid())){
                    RealmDaoUtils.getInstance().updateLiveDocStatus(entity, downType);
                }
                EventBus.getDefault().post(new LiveDocChangeBus(2));
            }

            @Override
            public void onFinished() {
                Log.e("", "下载完成" + entity.getDownType());
                // Runs after success, failure and cancel alike, so LiveDocDownloadUtils is asked
                // to start downloading again in every case while the network is connected.
                if (isNetWorkConnect) {
                    LiveDocDownloadUtils.startDownload(context);
                }
            }
        });
    }


    public void downLoadCancel() {

        cancelable.cancel();
    }

    private static boolean isInsideDownloadFolder(String path) {
        try {
            // The trailing separator stops a sibling such as ".../BZTDownLoadX/f" from passing the
            // prefix test; canonical paths resolve "..", so "../f.pdf" lands one level up and
            // fails. An IOException counts as outside.
            String base = new File(FILE_PATH).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * 检测SDCard下文件是否存在，存在则重命名
     */
    private void checkFileIsExistInSDCard(LiveDocRealmEntity entity) {
        String fileName = entity.getName();
        String filePath = FILE_PATH + fileName;
        File file = new File(filePath);
        if (file.exists()) {
            // Example: an existing "notes.pdf" with time 1234 becomes "notes1234" plus getExt(); a
            // name without a dot keeps all of its text before the timestamp.
            int dot = fileName.lastIndexOf(".");
            fileName = (dot >= 0 ? fileName.substring(0, dot) : fileName)+System.currentTimeMillis()+entity.getExt();
            RealmDaoUtils.getInstance().updateLiveDocName(entity,fileName);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void handleEvent(NetWorkChangeBus changeBus) {
        Log.e("indexFragment", "handleEvent: 网络状态变化"+changeBus.getMsg());
        switch (changeBus.getMsg()) {
            case 0:
                isNetWorkConnect = false;
                // Only an entity reporting status 2 is cancelled; the flag is cleared above first,
                // so onCancelled records 0 and onFinished does not restart.
                if (entity != null && entity.getDownType() == 2) {
                    downLoadCancel();
                    downType = 0;
                    entity.setDownType(downType);
                    RealmDaoUtils.getInstance().updateLiveDocClickable(entity, true);
                    // downType is changed on the in-memory entity and then written whole, while
                    // clickable is written separately.
                    RealmDaoUtils.getInstance().copyOrUpdateLiveDoc(entity);
                }
                break;
            case 1:
                isNetWorkConnect = true;
                // Codes 1 and 3 both mark the network as up and ask LiveDocDownloadUtils to start
                // downloading.
                LiveDocDownloadUtils.startDownload(context);
                break;
            case 3://继续下载
                isNetWorkConnect = true;
                LiveDocDownloadUtils.startDownload(context);
                break;
            default:
                break;
        }
    }

}
