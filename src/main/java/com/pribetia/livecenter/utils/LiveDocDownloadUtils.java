/*
 * Starts, queues and cancels live-document downloads whose state is kept in Realm records, with at
 * most one download running at a time. A downType of 2 is treated as downloading and a downType of
 * 0 as waiting. startDownload(entity) starts the download at once when no record is downloading,
 * and otherwise only writes the record. startDownload(context) starts the first waiting record
 * once nothing is downloading. Download threads live in LiveDocConstant's map keyed by fid, are
 * created on first use and reused afterwards, and are cancelled by fid.
 */
package com.pribetia.livecenter.utils;

import com.pribetia.utils.ToastUtil;
import android.content.Context;

import com.pribetia.livecenter.bean.LiveDocRealmEntity;
import com.pribetia.livecenter.common.LiveDocDownloadThread;
import com.pribetia.livecenter.constant.LiveDocConstant;
import com.pribetia.studentmobile.common.NetworkUtils;

import java.util.List;

public class LiveDocDownloadUtils {
    public static void startDownload(Context context, LiveDocRealmEntity liveDocRealmEntity) {
        // Without a network connection, both startDownload overloads show a no-connection toast
        // and do nothing else.
        if (NetworkUtils.isNetworkAvailable(context)) {
            List<LiveDocRealmEntity> typeDownloadingList = RealmDaoUtils.getInstance().getAllLiveDocList();
            int typeDown = 0;
            // Counts the records in state 2. Only a count of zero starts this download.
            for (int i = 0;i < typeDownloadingList.size();i++){
                if (typeDownloadingList.get(i).getDownType() == 2) {
                    typeDown = typeDown + 1;
                }
            }
            if (typeDown == 0) {//如果已经有队列下载了 则只把任务添加队列
                // A thread already mapped to this fid is reused rather than replaced.
                if (LiveDocConstant.getLiveDocMap(liveDocRealmEntity.getFid()) == null) {
                    LiveDocConstant.putLiveDocMap(liveDocRealmEntity.getFid(), new LiveDocDownloadThread(context));
                    LiveDocConstant.getLiveDocMap(liveDocRealmEntity.getFid()).Download(liveDocRealmEntity);
                } else {
                    LiveDocConstant.getLiveDocMap(liveDocRealmEntity.getFid()).Download(liveDocRealmEntity);
                }
            } else {
                // While another download runs, the record is only written through
                // copyOrUpdateLiveDoc and is not started.
                RealmDaoUtils.getInstance().copyOrUpdateLiveDoc(liveDocRealmEntity);
            }
        } else {
            ToastUtil.shortToast(context, "当前无网络连接");
        }
    }

    /**
     * 重载方法 从Queuing 状态下载
     */
    public static void startDownload(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            List<LiveDocRealmEntity> typeStatusList = RealmDaoUtils.getInstance().getAllLiveDocList();
            // Any record still in state 2 ends the call, so at most one download runs.
            for (LiveDocRealmEntity entity : typeStatusList) {
                if (entity.getDownType() == 2) {//如果还在下载 则直接跳出不任何操作
                    return;
                }
            }
            // The first waiting record in list order is started, and the return right after it
            // keeps a second one from starting.
            for (int i=0;i<typeStatusList.size();i++) {//代表有等待的任务
                if (typeStatusList.get(i).getDownType() == 0) {
                    if (typeStatusList.get(i).getDownType() ==2) {//如果还在下载 则直接跳出不任何操作
                        return;
                    }
                    if (LiveDocConstant.getLiveDocMap(typeStatusList.get(i).getFid()) == null) {
                        LiveDocConstant.putLiveDocMap(typeStatusList.get(i).getFid(), new LiveDocDownloadThread(context));
                        LiveDocConstant.getLiveDocMap(typeStatusList.get(i).getFid()).Download(typeStatusList.get(i));
                    } else {
                        LiveDocConstant.getLiveDocMap(typeStatusList.get(i).getFid()).Download(typeStatusList.get(i));
                    }
                    return;

                }
            }
        } else {
            ToastUtil.shortToast(context, "当前无网络连接");
        }
    }

    public static void stopDownload(LiveDocRealmEntity liveDocRealmEntity) {
        // A fid with no mapped thread has nothing to cancel, and the call does nothing.
        if (LiveDocConstant.getLiveDocMap(liveDocRealmEntity.getFid()) != null) {
            LiveDocConstant.getLiveDocMap(liveDocRealmEntity.getFid()).downLoadCancel();
        }
    }

    /**
     * Uses 1024-based units and the default locale. For example, 1,572,864 gives "1.5 MB",
     * 157,286,400 gives "150 MB" (above 100 the decimal is dropped), and 512 gives "512 B".
     */
    public static String convertFileSize(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;

        if (size >= gb) {
            return String.format("%.1f GB", (float) size / gb);
        } else if (size >= mb) {
            float f = (float) size / mb;
            return String.format(f > 100 ? "%.0f MB" : "%.1f MB", f);
        } else if (size >= kb) {
            float f = (float) size / kb;
            return String.format(f > 100 ? "%.0f KB" : "%.1f KB", f);
        } else {
            return String.format("%d B", size);
        }
    }
}
