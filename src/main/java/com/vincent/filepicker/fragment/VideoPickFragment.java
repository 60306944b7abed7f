/*
 * Specialises MediaPickFragment for videos: it supplies the external video media URI, the mime
 * type value 2, a unit text, and a per-path type string built by PictureMimeType.
 */
package com.vincent.filepicker.fragment;

import android.net.Uri;
import android.provider.MediaStore;

import com.vincent.filepicker.filter.loader.PictureMimeType;

/**
 * 选择视频
 */
public class VideoPickFragment extends MediaPickFragment {

    @Override
    Uri contentUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    int mimeType() {
        return 2;
    }

    @Override
    String unitText() {
        return "个视频";
    }

    @Override
    String typeOf(String path) {
        return PictureMimeType.createVideoType(path);
    }
}
