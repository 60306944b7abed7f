/*
 * Looks up the PhotoView of one preview page once, so ImagePreviewAdapter can bind images without
 * repeated findViewById calls.
 */
package com.pribetia.livecenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pribetia.livecenter.R;
import com.github.chrisbanes.photoview.PhotoView;

public class ImagePreviewHolder extends RecyclerView.ViewHolder {

    public PhotoView pvPreview;
    /**
     * @param view The view of the item.
     */
    public ImagePreviewHolder(View view) {
        super(view);
        pvPreview=view.findViewById(R.id.pv_ask_question_img_preview);
    }
}
