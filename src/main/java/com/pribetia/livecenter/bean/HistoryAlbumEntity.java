package com.pribetia.livecenter.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 历史课程列表转换Entity
 */
public class HistoryAlbumEntity extends SectionEntity<LiveAlbumEntity.LiveAlbumInfoEntity> {
    /**
     * Header row: it carries only the header text and no course item.
     */
    public HistoryAlbumEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HistoryAlbumEntity(LiveAlbumEntity.LiveAlbumInfoEntity t) {
        super(t);
    }

}
