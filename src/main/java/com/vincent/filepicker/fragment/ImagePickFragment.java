/*
 * Configures the shared media picker for images: the image MediaStore table, type code 1, and
 * image type strings built from the path.
 */
package com.vincent.filepicker.fragment;

import android.net.Uri;
import android.provider.MediaStore;

import com.vincent.filepicker.filter.entity.LocalMedia;
import com.vincent.filepicker.filter.loader.PictureMimeType;

import java.util.List;

/**
 * 选择图片
 */
public class ImagePickFragment extends MediaPickFragment {

    @Override
    Uri contentUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    int mimeType() {
        return 1;
    }

    @Override
    String unitText() {
        return "张图片";
    }

    @Override
    String typeOf(String path) {
        return PictureMimeType.createImageType(path);
    }

    /**
     * 选中图片的数量
     */
    public int getNum() {
        // medias is the selection list shared with MediaPickFragment; getImages returns that same
        // live list, so callers work on the selection itself.
        return medias.size();
    }

    /**
     * 选中的图片
     */
    public List<LocalMedia> getImages() {
        return medias;
    }
}
