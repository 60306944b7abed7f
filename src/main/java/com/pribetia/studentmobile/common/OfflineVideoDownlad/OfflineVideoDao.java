/*
 * Static wrappers around the generated entity DAO taken from the application's DAO session, giving
 * insert-or-replace, update, delete and query access to stored offline video rows. The list
 * queries filter on the DownType column: 3 for finished, 2 for downloading, anything but 3 for
 * unfinished. A last query matches on resource code.
 */
package com.pribetia.studentmobile.common.OfflineVideoDownlad;

import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.OfflineVideoDaoEntity;
import com.pribetia.studentmobile.bean.OfflineVideoDaoEntityDao;

import java.util.List;

public class OfflineVideoDao {

    /**
     * 添加视频
     */
    public static void insertVideo(OfflineVideoDaoEntity video) {

        // A row whose key already exists is overwritten and a new key is inserted, which is why
        // saveDb can be called for entries that may or may not be stored yet.
        LoginUserMsgApplication.getDaoInstant().getOfflineVideoDaoEntityDao().insertOrReplace(video);
    }

    /**
     * 删除视频
     */
    public static void deleteVideo(long id) {
        // 按照id删除
        LoginUserMsgApplication.getDaoInstant().getOfflineVideoDaoEntityDao().deleteByKey(id);
    }

    /**
     * 更新视频
     */
    public static void updateVideo(OfflineVideoDaoEntity video) {
        // Matches the row by key and changes only that row; unlike insertVideo it is not used to
        // add new entries.
        LoginUserMsgApplication.getDaoInstant().getOfflineVideoDaoEntityDao().update(video);
    }

    /**
     * 查全部
     */
    public static List<OfflineVideoDaoEntity> queryAll() {
        return LoginUserMsgApplication.getDaoInstant().getOfflineVideoDaoEntityDao().loadAll();
    }

    /**
     * 已下载完成的视频
     */
    public static List<OfflineVideoDaoEntity> queryHaveDownLoadVideo() {
        // Every row returned has DownType 3, so the ascending sort leaves them in no particular
        // order between themselves.
        List<OfflineVideoDaoEntity> videoList = LoginUserMsgApplication.getDaoInstant().getOfflineVideoDaoEntityDao().queryBuilder()
                .where(OfflineVideoDaoEntityDao.Properties.DownType.eq(3))
                .orderAsc(OfflineVideoDaoEntityDao.Properties.DownType).list();

        return videoList;
    }
    /**
     * 下载中的视频
     */
    public static List<OfflineVideoDaoEntity> queryDownloadingVideo() {
        List<OfflineVideoDaoEntity> videoList = LoginUserMsgApplication.getDaoInstant().getOfflineVideoDaoEntityDao().queryBuilder()
                .where(OfflineVideoDaoEntityDao.Properties.DownType.eq(2))
                .orderAsc(OfflineVideoDaoEntityDao.Properties.DownType).list();

        return videoList;
    }
    /**
     * 未下载完成的视频
     */
    public static List<OfflineVideoDaoEntity> queryUnDownLoadVideo() {
        // Here the sort does group rows, e.g. states 5, 0, 2 and 4 come back as 0, 2, 4, 5, so
        // waiting entries come first.
        List<OfflineVideoDaoEntity> videoList = LoginUserMsgApplication.getDaoInstant().getOfflineVideoDaoEntityDao().queryBuilder()
                .where(OfflineVideoDaoEntityDao.Properties.DownType.notEq(3))
                .orderAsc(OfflineVideoDaoEntityDao.Properties.DownType).list();

        return videoList;
    }


    /**
     * 按id精确查询
     */
    public static OfflineVideoDaoEntity query(Long id) {
        OfflineVideoDaoEntity video = LoginUserMsgApplication.getDaoInstant().getOfflineVideoDaoEntityDao().load(id);
        return video;
    }


    public static void deleteAllVideo() {
        // Clears every row but leaves downloaded files on disk.
        LoginUserMsgApplication.getDaoInstant().getOfflineVideoDaoEntityDao().deleteAll();
    }



    /**
     * 按资源编码查询
     */
    public static List<OfflineVideoDaoEntity> queryDaoByResCode(String resCode) {
        // Returns an empty list when nothing matches and may return several rows for one code.
        List<OfflineVideoDaoEntity> videoList = LoginUserMsgApplication.getDaoInstant().getOfflineVideoDaoEntityDao().queryBuilder()
                .where(OfflineVideoDaoEntityDao.Properties.ResCode.eq(resCode)).list();

        return videoList;
    }
}
