/*
 * Carries the chosen images as a list of LocalMedia, held by reference in a public field.
 */
package com.vincent.filepicker.event;

import com.vincent.filepicker.filter.entity.LocalMedia;

import java.util.List;

/**
 * 选中的图片
 */
public class SelectImageEvent {

    public List<LocalMedia> medias;

    public SelectImageEvent(List<LocalMedia> medias) {
        this.medias = medias;
    }
}
