package com.pribetia.askquestions.adapter;

import android.view.View;

/**
 * 图片预览的一页，与 com.pribetia.livecenter.adapter.ImagePreviewHolder 相同
 */
public class ImagePreviewHolder extends com.pribetia.livecenter.adapter.ImagePreviewHolder {

    public ImagePreviewHolder(View view) {
        super(view);
    }
}
