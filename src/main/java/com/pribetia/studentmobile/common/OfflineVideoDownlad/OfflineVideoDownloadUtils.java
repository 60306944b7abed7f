/*
 * Coordinates the offline download queue: each entry lives in the database with a DownType state,
 * and a DownloadThread kept per resource code in the application map does the transfer.
 * startDownload(entity) starts an entry at once only when the network is up and no stored entry is
 * at state 2, and otherwise just stores it. startDownload() is the follow-up DownloadThread calls
 * when a transfer ends; it starts the first stored entry at state 0. The rest wraps the DAO,
 * deletes rows with their files, posts list changes on EventBus, and formats progress and sizes
 * for display.
 */
package com.pribetia.studentmobile.common.OfflineVideoDownlad;

import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.OfflineVideoDaoEntity;
import com.pribetia.studentmobile.bean.eventbus.OfflineEventBusClass;
import com.pribetia.studentmobile.common.NetworkUtils;
import com.pribetia.utils.ToastUtil;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OfflineVideoDownloadUtils {

    private static OfflineVideoDao offlineVideoDao = new OfflineVideoDao();

    /**
     * 开始下载视频
     */
    public static void startDownload(final OfflineVideoDaoEntity offlineVideoDaoEntity) {

        // With no network the entity is neither started nor saved; only a toast is shown.
        if (NetworkUtils.isNetworkAvailable(LoginUserMsgApplication.getInstance())) {
            List<OfflineVideoDaoEntity> offlineVideoDaoEntitieList = OfflineVideoDownloadUtils.getOfflineVideoDaoEntityList();

            // Counts stored entries at state 2; any nonzero count means a transfer is taken to be
            // running, so only one runs at a time.
            int downloadingVideoCount = 0;
            for (int j = 0; j < offlineVideoDaoEntitieList.size(); j++) {
                if (offlineVideoDaoEntitieList.get(j).getDownType() == 2) {
                    downloadingVideoCount++;
                }
            }
            if (downloadingVideoCount == 0) {
                // A DownloadThread is created once per resource code and reused later, so its
                // retry count and cancel handle carry over between starts.
                if (LoginUserMsgApplication.getOfflineVideoMap(offlineVideoDaoEntity.getResCode()) == null) {
                    LoginUserMsgApplication.putOfflineVideoMap(offlineVideoDaoEntity.getResCode(), new DownloadThread());
                    LoginUserMsgApplication.getOfflineVideoMap(offlineVideoDaoEntity.getResCode()).Download(offlineVideoDaoEntity);
                } else {
                    LoginUserMsgApplication.getOfflineVideoMap(offlineVideoDaoEntity.getResCode()).Download(offlineVideoDaoEntity);
                }

            } else {
                // Stores the entity with whatever state it already has; startDownload() will only
                // start it later if that state is 0.
                saveDb(offlineVideoDaoEntity);
            }

        } else {
            ToastUtil.shortToast(LoginUserMsgApplication.getInstance(), "当前无网络连接");
        }


    }

    /**
     * 开始下载视频
     */
    public static void startDownload() {
        if (NetworkUtils.isNetworkAvailable(LoginUserMsgApplication.getInstance())) {
            if (OfflineVideoDownloadUtils.getDownloadingVideoList().size() == 0) {
                List<OfflineVideoDaoEntity> unDownloadOffLineVideoList = OfflineVideoDownloadUtils.getOfflineVideoDaoEntityList();
                // Walks entries in loadAll order and breaks after the first one at state 0, so at
                // most one download starts per call.
                for (int j = 0; j < unDownloadOffLineVideoList.size(); j++) {
                    if (unDownloadOffLineVideoList.get(j).getDownType() == 0) {
                        if (LoginUserMsgApplication.getOfflineVideoMap(unDownloadOffLineVideoList.get(j).getResCode()) == null) {
                            LoginUserMsgApplication.putOfflineVideoMap(unDownloadOffLineVideoList.get(j).getResCode(), new DownloadThread());
                            LoginUserMsgApplication.getOfflineVideoMap(unDownloadOffLineVideoList.get(j).getResCode()).Download(unDownloadOffLineVideoList.get(j));
                            break;
                        } else {
                            LoginUserMsgApplication.getOfflineVideoMap(unDownloadOffLineVideoList.get(j).getResCode()).Download(unDownloadOffLineVideoList.get(j));
                            break;
                        }
                    }
                }
            }

        } else {
            ToastUtil.shortToast(LoginUserMsgApplication.getInstance(), "当前无网络连接");
        }

    }

    /**
     * 获取所有数据
     *
     * @return 缓存数据库
     */
    public static List<OfflineVideoDaoEntity> getOfflineVideoDaoEntityList() {
        List<OfflineVideoDaoEntity> offlineVideoInfoList = offlineVideoDao.queryAll();
        return offlineVideoInfoList;
    }

    /**
     * 获取所有已下载的数据
     *
     * @return 缓存数据库
     */
    public static List<OfflineVideoDaoEntity> getHaveDownloadOfflineVideoList() {
        List<OfflineVideoDaoEntity> offlineVideoInfoList = offlineVideoDao.queryHaveDownLoadVideo();
        return offlineVideoInfoList;
    }


    /**
     * 获取所有未下载的数据
     *
     * @return 缓存数据库
     */
    public static List<OfflineVideoDaoEntity> getUnDownloadOfflineVideoList() {
        List<OfflineVideoDaoEntity> unDownloadOffLineVideoList;
        unDownloadOffLineVideoList = new ArrayList<>();
        List<OfflineVideoDaoEntity> list = offlineVideoDao.queryAll();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDownType() != 3) {
                unDownloadOffLineVideoList.add(list.get(i));
            }

        }
        return unDownloadOffLineVideoList;
    }

    /**
     * 获取所有下载中的数据
     *
     * @return 缓存数据库
     */
    public static List<OfflineVideoDaoEntity> getDownloadingVideoList() {
        List<OfflineVideoDaoEntity> offlineVideoInfoList = offlineVideoDao.queryDownloadingVideo();
        return offlineVideoInfoList;
    }

    /**
     * 根据ID在缓存数据库中查找一条数据
     *
     * @return OfflineVideoDaoEntity
     */
    public static OfflineVideoDaoEntity getOfflineVideoDaoEntity(Long id) {
        OfflineVideoDaoEntity offlineVideoInfo = offlineVideoDao.query(id);
        return offlineVideoInfo;
    }


    /**
     * 将正在下载的视频数据保存到数据库
     *
     * @param videoItem 需要保存的视频信息
     */
    public static void saveDb(OfflineVideoDaoEntity videoItem) {
        offlineVideoDao.insertVideo(videoItem);

    }

    /**
     * 将正在下载的视频数据更新到数据库
     *
     * @param videoItem 需要更新的视频信息
     */
    public static void updateDb(OfflineVideoDaoEntity videoItem) {
        offlineVideoDao.updateVideo(videoItem);

    }

    /**
     * 删除一个已下载的视频
     *
     * @param offlineVideoDaoEntity 需要删除的视频信息
     */
    public static void deleteOfflineVideo(OfflineVideoDaoEntity offlineVideoDaoEntity) {
        offlineVideoDao.deleteVideo(offlineVideoDaoEntity.getId());
        // The row is removed first; then the file at getFileDir is deleted if present, otherwise
        // the same path with .tmp appended is deleted.
        File destDir = new File(offlineVideoDaoEntity.getFileDir());

        if (destDir.exists()) {
            destDir.delete();
        } else {
            File destDirTemp = new File(offlineVideoDaoEntity.getFileDir() + ".tmp");
            destDirTemp.delete();
        }
        EventBus.getDefault().post(new OfflineEventBusClass(getOfflineVideoDaoEntityList()));

    }

    /**
     * 检查视频是否已经下载过
     *
     * @param resCode 资源编码
     */
    public static String checkIsVideoDownload(String resCode) {

        // Takes the first row for the code in any state, not only finished ones, and returns null
        // when there is none.
        List<OfflineVideoDaoEntity> videoItem = queryDaoByResCode(resCode);
        if (videoItem.size() != 0) {
            return videoItem.get(0).getFileDir();
        }
        return null;
    }


    /**
     * 按资源编码查询视频
     *
     * @param resCode 资源编码
     */
    public static List<OfflineVideoDaoEntity> queryDaoByResCode(String resCode) {

        return offlineVideoDao.queryDaoByResCode(resCode);
    }


    /**
     * 停止下载文件,中断下载
     *
     * @param offlineVideoDaoEntity 正在下载的视频
     */
    public static void stopDownload(OfflineVideoDaoEntity offlineVideoDaoEntity) {
        // Cancelling leads DownloadThread to onCancelled, which sets state 5; with no thread
        // stored for the code nothing happens.
        if (LoginUserMsgApplication.getOfflineVideoMap(offlineVideoDaoEntity.getResCode()) != null) {
            LoginUserMsgApplication.getOfflineVideoMap(offlineVideoDaoEntity.getResCode()).downLoadCancel();
        }
    }

    /**
     * 把文件下载的进度使用百分比形势表示出来
     *
     * @param total:下载文件的总长度
     * @param current:当前已下载的长度
     * @return 进度文字
     */
    public String setTextProgress(long total, long current) {
        //下载的进度
        Double mprogress = Double.valueOf(current) / Double.valueOf(total);
        // Division is on doubles, so total 0 gives NaN or infinity instead of throwing. For total
        // 200 and current 50 the ratio 0.25 prints as 25.00% with two forced decimals, with
        // separators set by the default locale.
        NumberFormat nt = NumberFormat.getPercentInstance();
        nt.setMinimumFractionDigits(2);
        String progress = "进度:" + nt.format(mprogress);
        return progress;
    }

    /**
     * Uses 1024-based units. Values over 100 drop the decimal, e.g. 1536 gives 1.5 KB, exactly 100
     * MB gives 100.0 MB, 150 MB gives 150 MB, and 500 gives 500 B.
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
        } else
            return String.format("%d B", size);
    }


}
