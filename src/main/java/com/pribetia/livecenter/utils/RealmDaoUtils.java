/*
 * Stores courseware download records in Realm: albums keyed by liveCode hold lists of docs keyed
 * by fid, and each doc carries its download status, size, URL and file path. One shared Realm
 * instance is opened when the singleton is created, and every method uses it; Realm binds an
 * instance to the thread that opened it, so all calls must come from that thread. Album views are
 * derived from doc status: 3 counts as downloaded, -1 as not queued, and any other value as still
 * downloading. Writes run inside explicit transactions, and deleting a doc also removes it from
 * its albums.
 */
package com.pribetia.livecenter.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.livecenter.bean.LiveAlbumRealmEntity;
import com.pribetia.livecenter.bean.LiveDocRealmEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * 课件下载的本地数据库操作（Realm）
 * 课件下载状态 downType：-1 未下载（仅列表中） 0 等待下载 1 准备下载 2 下载中 3 下载完成 4 下载失败 5 暂停下载
 */
public class RealmDaoUtils {

    /**
     * Created lazily by getInstance or replaced by init, and each creation opens a new Realm.
     */
    private static RealmDaoUtils instance;
    private Realm mRealm;

    private RealmDaoUtils() {
        mRealm = Realm.getDefaultInstance();
    }

    /**
     * 在 Application 中设置好 Realm 默认配置后调用
     */
    public static void init(Context context) {
        instance = new RealmDaoUtils();
    }

    public static RealmDaoUtils getInstance() {
        if (instance == null) {
            instance = new RealmDaoUtils();
        }
        return instance;
    }

    /*============================== 专辑 ==============================*/

    /**
     * 新增或更新专辑（连同专辑下的课件）
     */
    public void copyOrUpdateLiveAlbum(LiveAlbumRealmEntity entity) {
        mRealm.beginTransaction();
        mRealm.copyToRealmOrUpdate(entity);
        mRealm.commitTransaction();
    }

    public boolean isLiveAlbumExist(String liveCode) {
        return getLiveAlbum(liveCode) != null;
    }

    private LiveAlbumRealmEntity getLiveAlbum(String liveCode) {
        return mRealm.where(LiveAlbumRealmEntity.class).equalTo("liveCode", liveCode).findFirst();
    }

    /**
     * 把课件加入已有的专辑
     */
    public void setLiveDocToAlbum(String liveCode, LiveDocRealmEntity entity) {
        // If the album does not exist, the doc is not stored either.
        LiveAlbumRealmEntity album = getLiveAlbum(liveCode);
        if (album == null) {
            return;
        }
        mRealm.beginTransaction();
        // The managed copy returned here is the one added to the album, and the contains check
        // keeps a doc from appearing twice in the album.
        LiveDocRealmEntity doc = mRealm.copyToRealmOrUpdate(entity);
        if (album.getDocList() == null) {
            album.setDocList(new RealmList<LiveDocRealmEntity>());
        }
        if (!album.getDocList().contains(doc)) {
            album.getDocList().add(doc);
        }
        mRealm.commitTransaction();
    }

    /**
     * 有未下载完成课件的专辑，专辑的下载状态取其课件的状态：下载中 > 等待 > 失败 > 暂停
     */
    public List<LiveAlbumRealmEntity> getDownloadingAlbumList() {
        List<LiveAlbumRealmEntity> list = new ArrayList<>();
        // Calling setDownType on a managed album writes to Realm, which must happen inside a write
        // transaction, so the whole scan runs in one.
        mRealm.beginTransaction();
        for (LiveAlbumRealmEntity album : mRealm.where(LiveAlbumRealmEntity.class).findAll()) {
            List<LiveDocRealmEntity> docs = getDownloadingDocs(album);
            if (docs.isEmpty()) {
                continue;
            }
            // Starts at pause (5) and keeps the status with the lowest rank. For example, docs in
            // states 4 and 0 give 0, because rank(0)=2 beats rank(4)=3.
            int downType = 5;
            for (LiveDocRealmEntity doc : docs) {
                downType = rank(doc.getDownType()) < rank(downType) ? doc.getDownType() : downType;
            }
            album.setDownType(downType);
            list.add(album);
        }
        mRealm.commitTransaction();
        return list;
    }

    /**
     * Maps status to priority in the order 2, then 1, then 0, then 4; everything else, including
     * 5, ranks last.
     */
    private static int rank(int downType) {
        switch (downType) {
            case 2:
                return 0;
            case 1:
                return 1;
            case 0:
                return 2;
            case 4:
                return 3;
            default:
                return 4;
        }
    }

    /**
     * 有已下载完成课件的专辑
     */
    public List<LiveAlbumRealmEntity> getHaveDownloadAlbumList() {
        List<LiveAlbumRealmEntity> list = new ArrayList<>();
        // This only reads, so no transaction is needed here.
        for (LiveAlbumRealmEntity album : mRealm.where(LiveAlbumRealmEntity.class).findAll()) {
            if (!getHaveDownloadDocs(album).isEmpty()) {
                list.add(album);
            }
        }
        return list;
    }

    /**
     * 删除专辑中未下载完成的课件（停止下载并删除未完成的文件）
     */
    public void deleteDownloadingAlbum(LiveAlbumRealmEntity entity) {
        LiveAlbumRealmEntity album = getLiveAlbum(entity.getLiveCode());
        if (album == null) {
            return;
        }
        // The helper returns a fresh ArrayList, so deleting docs here does not disturb this loop,
        // even when the album itself is deleted once it empties.
        for (LiveDocRealmEntity doc : getDownloadingDocs(album)) {
            deleteLiveDocByFid(doc.getFid());
        }
    }

    /**
     * 删除专辑中已下载完成的课件及文件
     */
    public void deleteHaveDownloadAlbum(LiveAlbumRealmEntity entity) {
        LiveAlbumRealmEntity album = getLiveAlbum(entity.getLiveCode());
        if (album == null) {
            return;
        }
        for (LiveDocRealmEntity doc : getHaveDownloadDocs(album)) {
            deleteLiveDocByFid(doc.getFid());
        }
    }

    /**
     * 专辑中未下载完成课件的总大小
     */
    public long getLiveAlbumDownloadingSize(String liveCode) {
        long size = 0;
        LiveAlbumRealmEntity album = getLiveAlbum(liveCode);
        if (album != null) {
            for (LiveDocRealmEntity doc : getDownloadingDocs(album)) {
                // Sums each doc's stored total, in whatever unit updateLiveDocDownloadProgress was
                // given.
                size += doc.getTotalLong();
            }
        }
        return size;
    }

    /**
     * 专辑中已下载完成课件的总大小
     */
    public long getLiveAlbumHaveDownloadSize(String liveCode) {
        long size = 0;
        LiveAlbumRealmEntity album = getLiveAlbum(liveCode);
        if (album != null) {
            for (LiveDocRealmEntity doc : getHaveDownloadDocs(album)) {
                size += doc.getTotalLong();
            }
        }
        return size;
    }

    private List<LiveDocRealmEntity> getDownloadingDocs(LiveAlbumRealmEntity album) {
        List<LiveDocRealmEntity> list = new ArrayList<>();
        if (album.getDocList() != null) {
            for (LiveDocRealmEntity doc : album.getDocList()) {
                // Excludes finished (3) and never-queued (-1) docs, so waiting, preparing, active,
                // failed and paused docs all count.
                if (doc.getDownType() != 3 && doc.getDownType() != -1) {
                    list.add(doc);
                }
            }
        }
        return list;
    }

    private List<LiveDocRealmEntity> getHaveDownloadDocs(LiveAlbumRealmEntity album) {
        List<LiveDocRealmEntity> list = new ArrayList<>();
        if (album.getDocList() != null) {
            for (LiveDocRealmEntity doc : album.getDocList()) {
                if (doc.getDownType() == 3) {
                    list.add(doc);
                }
            }
        }
        return list;
    }

    /*============================== 课件 ==============================*/

    public void copyOrUpdateLiveDoc(LiveDocRealmEntity entity) {
        mRealm.beginTransaction();
        mRealm.copyToRealmOrUpdate(entity);
        mRealm.commitTransaction();
    }

    public boolean isLiveDocExist(int fid) {
        return getAllLiveDocByFid(fid) != null;
    }

    public LiveDocRealmEntity getAllLiveDocByFid(int fid) {
        // Returns the first match only; fid is the doc's lookup key throughout this class.
        return mRealm.where(LiveDocRealmEntity.class).equalTo("fid", fid).findFirst();
    }

    public List<LiveDocRealmEntity> getAllLiveDocList() {
        // Returns the live Realm results, not a copy.
        return mRealm.where(LiveDocRealmEntity.class).findAll();
    }

    /**
     * 专辑中已下载完成的课件
     */
    public List<LiveDocRealmEntity> getHaveDownloadLiveDocListByLiveCode(String liveCode) {
        LiveAlbumRealmEntity album = getLiveAlbum(liveCode);
        // A missing album yields an empty list rather than null.
        return album == null ? new ArrayList<LiveDocRealmEntity>() : getHaveDownloadDocs(album);
    }

    /**
     * 专辑中未下载完成的课件
     */
    public List<LiveDocRealmEntity> getDownloadingLiveDocListByLiveCode(String liveCode) {
        LiveAlbumRealmEntity album = getLiveAlbum(liveCode);
        return album == null ? new ArrayList<LiveDocRealmEntity>() : getDownloadingDocs(album);
    }

    /**
     * 删除课件：停止下载、删除本地文件、从专辑中移除，专辑没有课件时一并删除
     */
    public void deleteLiveDocByFid(int fid) {
        LiveDocRealmEntity doc = getAllLiveDocByFid(fid);
        if (doc == null) {
            return;
        }
        // Only an active download (2) is stopped before its record and file are removed.
        if (doc.getDownType() == 2) {
            LiveDocDownloadUtils.stopDownload(doc);
        }
        if (!TextUtils.isEmpty(doc.getFileDir())) {
            // Deletes the path stored as fileDir; the result is ignored, so a missing file does
            // not block removing the record.
            new File(doc.getFileDir()).delete();
        }
        mRealm.beginTransaction();
        for (LiveAlbumRealmEntity album : mRealm.where(LiveAlbumRealmEntity.class).findAll()) {
            // Short-circuiting means only albums that actually held the doc are checked for
            // emptiness, and an album left empty is deleted. This runs before the doc itself is
            // deleted, because a deleted Realm object can no longer be used.
            if (album.getDocList() != null && album.getDocList().remove(doc) && album.getDocList().isEmpty()) {
                album.deleteFromRealm();
            }
        }
        doc.deleteFromRealm();
        mRealm.commitTransaction();
    }

    public void updateLiveDocStatus(LiveDocRealmEntity entity, int downType) {
        mRealm.beginTransaction();
        // Setting the field inside the transaction covers a managed entity, and
        // copyToRealmOrUpdate covers an unmanaged one, which it writes by its primary key; the
        // other update methods follow the same pattern.
        entity.setDownType(downType);
        mRealm.copyToRealmOrUpdate(entity);
        mRealm.commitTransaction();
    }

    public void updateLiveDocClickable(LiveDocRealmEntity entity, boolean clickable) {
        mRealm.beginTransaction();
        entity.setItemClickAble(clickable);
        mRealm.copyToRealmOrUpdate(entity);
        mRealm.commitTransaction();
    }

    public void updateLiveDocDownloadProgress(LiveDocRealmEntity entity, long current, long total) {
        mRealm.beginTransaction();
        // Both values are written in one commit, so progress and total stay consistent.
        entity.setCurrentLong(current);
        entity.setTotalLong(total);
        mRealm.copyToRealmOrUpdate(entity);
        mRealm.commitTransaction();
    }

    public void updateLiveDocDownloadUrl(LiveDocRealmEntity entity, String url) {
        mRealm.beginTransaction();
        entity.setUrl(url);
        mRealm.copyToRealmOrUpdate(entity);
        mRealm.commitTransaction();
    }

    public void updateLiveDocDownloadUrlByFid(int fid, String url) {
        // Does nothing when no doc has this fid.
        LiveDocRealmEntity doc = getAllLiveDocByFid(fid);
        if (doc != null) {
            updateLiveDocDownloadUrl(doc, url);
        }
    }

    public void updateLiveDocName(LiveDocRealmEntity entity, String name) {
        mRealm.beginTransaction();
        entity.setName(name);
        mRealm.copyToRealmOrUpdate(entity);
        mRealm.commitTransaction();
    }

    public void updateLiveDocPath(LiveDocRealmEntity entity, String path) {
        mRealm.beginTransaction();
        entity.setFileDir(path);
        mRealm.copyToRealmOrUpdate(entity);
        mRealm.commitTransaction();
    }
}
