/*
 * Carries the chosen videos as a list of LocalMedia, held by reference in a public field.
 */
package com.vincent.filepicker.event;

import com.vincent.filepicker.filter.entity.LocalMedia;

import java.util.List;

/**
 * 选中的视频
 */
public class SelectVideoEvent {

    public List<LocalMedia> medias;

    public SelectVideoEvent(List<LocalMedia> medias) {
        this.medias = medias;
    }
}
