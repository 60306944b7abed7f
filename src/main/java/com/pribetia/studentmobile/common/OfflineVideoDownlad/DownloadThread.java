/*
 * Runs one video download through the xUtils HTTP client and mirrors each callback into the
 * entity's DownType state, writing it to the database through OfflineVideoDownloadUtils. The codes
 * it writes are 0 while waiting, 2 while bytes arrive, 3 on success, 4 after giving up on errors,
 * and 5 on cancel. Success posts the full stored list on EventBus so listeners can refresh.
 * onFinished then asks the utilities to start the first stored entry still at 0, so queued
 * downloads run one after another.
 */
package com.pribetia.studentmobile.common.OfflineVideoDownlad;

import android.os.Environment;
import android.util.Log;

import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.OfflineVideoDaoEntity;
import com.pribetia.studentmobile.bean.eventbus.OfflineEventBusClass;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 用来实现文件下载的类
 */
public class DownloadThread {
    /**
     * 已下载文件的长度、文件长度、当前下载状态
     */
    private int downlenth, length, downType = 0;
    /**
     * 下载失败的时候进行重试
     */
    private int retryCount = 0;
    /**
     * Handle from x.http().get, null until Download has run, so downLoadCancel must only be called
     * after Download.
     */
    private Callback.Cancelable cancelable;

    private OfflineVideoDaoEntity entity;

    public void Download(OfflineVideoDaoEntity entity) {
        this.entity = entity;
        RequestParams requestParams = new RequestParams(entity.getUrl());//请求参数
        // The file name comes from the resource code alone, so calling Download again for the same
        // code writes to the same file and auto-resume can continue it, e.g. code A1 always maps
        // to .../BZTDownLoad/A1.mp4.
        requestParams.setSaveFilePath(Environment.getExternalStorageDirectory() + "/" + LoginUserMsgApplication.getInstance().getPackageName() + "/BZTDownLoad/" + entity.getResCode()+".mp4");//下载保存路径
        requestParams.setCacheMaxAge(604800000L);//下载缓存过期时间
        requestParams.setAutoResume(true);//断点续传
        requestParams.setAutoRename(false);//是否根据头信息自动命名文件（false：使用setSaveFilePath设置的文件路径）
        requestParams.setCancelFast(true);//可以立即停止
        requestParams.setMaxRetryCount(3);//下载失败后最大重试次数
        requestParams.setConnectTimeout(20000);
        cancelable = x.http().get(requestParams, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
                Log.e("", "onWaiting:等待中...");
                // saveDb inserts or replaces, so an entry not yet stored gets its row here, and it
                // is not clickable while waiting.
                downType = 0;
                entity.setDownType(downType);
                entity.setIsItemClickAble(false);
                OfflineVideoDownloadUtils.saveDb(entity);

            }

            @Override
            public void onStarted() {
                Log.e("", "onWaiting:开始下载...");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownLoading) {
                Log.e("", "total = " + total + "   current = " + current + "  isDownLoading = " + isDownLoading);
                // Runs on every progress tick, so each tick writes a database row; update needs
                // the row that onWaiting stored.
                entity.setCurrentLong(current);
                entity.setTotalLong(total);

                downType = 2;
                entity.setDownType(downType);
                entity.setIsItemClickAble(true);
                OfflineVideoDownloadUtils.updateDb(entity);
            }

            @Override
            public void onSuccess(File result) {

                Log.e("", "下载成功");
                downType = 3;
                entity.setDownType(downType);
                OfflineVideoDownloadUtils.updateDb(entity);
                EventBus.getDefault().post(new OfflineEventBusClass(OfflineVideoDownloadUtils.getOfflineVideoDaoEntityList()));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("", "下载失败" + ex.getMessage() + ";cause:" + ex.getCause());
                Log.e("", "下载失败次数" + retryCount);

                // The counter lives on this instance, which the application map reuses for the
                // same resource code, so errors add up across restarts until the twentieth, which
                // resets it and marks the entry 4. Every earlier error hands the entity back to
                // startDownload(entity), which restarts it only if no stored entry is at 2 and
                // otherwise just saves it.
                if (retryCount == 20) {
                    retryCount = 0;
                    downType = 4;
                    entity.setDownType(downType);
                    entity.setIsItemClickAble(true);
                    OfflineVideoDownloadUtils.saveDb(entity);
                } else {
                    retryCount++;
                    OfflineVideoDownloadUtils.startDownload(entity);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("", "下载取消");
                // State 5 rather than 0 keeps startDownload() from picking this entry up again.
                downType = 5;
                entity.setDownType(downType);
                OfflineVideoDownloadUtils.updateDb(entity);
            }

            @Override
            public void onFinished() {
                Log.e("", "下载完成");
                // Starts the next stored entry at state 0, if no entry is at state 2.
                OfflineVideoDownloadUtils.startDownload();
            }
        });

    }

    public void downLoadCancel() {
        cancelable.cancel();
    }
}
