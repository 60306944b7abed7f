/*
 * RecyclerView adapter that shows one image per item. It loads each URL from the list into the
 * holder's preview view, with a loading image as both placeholder and error image. The item count
 * follows the list size.
 */
package com.pribetia.askquestions.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.askquestions.R;
import com.pribetia.livecenter.adapter.ImagePreviewHolder;
import com.pribetia.utils.BztImageLoader;

import java.util.List;

/**
 * 在线图片预览：每页一张可缩放的图片，地址已是完整的图片地址
 */
public class OnlineImgPreviewAdapter extends RecyclerView.Adapter<ImagePreviewHolder> {
    private List<String> urlList;

    public OnlineImgPreviewAdapter(List<String> urlList) {
        this.urlList = urlList;
    }

    @Override
    public ImagePreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context and attachToRoot set to false, so RecyclerView
        // attaches the page itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.asks_live_item_img_preview, parent, false);
        return new ImagePreviewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImagePreviewHolder holder, int position) {
        // A loader is built on each bind with the item view's context. The placeholder and error
        // image are the same drawable, so a failed load keeps showing the loading picture.
        new BztImageLoader.Builder(holder.itemView.getContext())
                .placeHolder(R.drawable.common_img_loading_1)
                .error(R.drawable.common_img_loading_1)
                .into(holder.pvPreview)
                .build()
                .load(urlList.get(position));
    }

    @Override
    public int getItemCount() {
        return urlList.size();
    }
}
