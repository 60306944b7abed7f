/*
 * Shows LocalMedia pictures one per row for previewing, keeping the caller's list by reference, so
 * the list returned by getMediaList is the one drawn. Local items load straight from their path
 * with caching disabled. Remote items are loaded from an objectId-based address when one exists
 * and otherwise from the old-style URL, with a loading image as placeholder. Taps on a preview
 * call a listener that takes no arguments.
 */
package com.pribetia.askquestions.adapter;

import com.pribetia.livecenter.adapter.ImagePreviewHolder;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.common.BztImageLoader;
import com.pribetia.askquestions.common.utils.HandleUrlUtils;
import com.vincent.filepicker.filter.entity.LocalMedia;

import java.util.List;

public class ImagePreviewAdapter extends RecyclerView.Adapter<ImagePreviewHolder> {
    private Context context;
    private List<LocalMedia> mediaList;
    private ItemClickListener itemClickListener;

    public ImagePreviewAdapter(Context context, List<LocalMedia> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }

    public ImagePreviewAdapter(Context context, List<LocalMedia> mediaList, ItemClickListener listener) {
        this.context = context;
        this.mediaList = mediaList;
        this.itemClickListener = listener;
    }
    /**
     * Passes the index straight to the list, so a position outside it throws.
     */
    public LocalMedia getItem(int position) {
        return mediaList.get(position);
    }
    /**
     * TextUtils.equals treats two nulls as equal, so a null guid returns the first item without a
     * guid. A miss returns null, unlike GridImgAdapter.getMedia, which returns an empty
     * LocalMedia.
     */
    public LocalMedia getItem(String guid) {
        for (LocalMedia media : mediaList) {
            if (TextUtils.equals(media.getGuid(), guid))
                return media;
        }
        return null;
    }
    public List<LocalMedia> getMediaList() {
        return this.mediaList;
    }

    @Override
    public ImagePreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.asks_live_item_img_preview, parent, false);
        return new ImagePreviewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImagePreviewHolder holder, int position) {
        LocalMedia media = mediaList.get(position);
        String path = media.getPath();
        // Logs the raw path of every bound item at error level.
        Log.e("初始路径", "onBindViewHolder: "+path);
        if (media.isLocal()) {
            new BztImageLoader.Builder(context)
                    .disableCache()
                    .into(holder.pvPreview)
                    .build()
                    .load(path);
        } else {
            // 有objectId时优先用它拼地址，否则按旧图片地址处理
            String oldImgUrl = HandleUrlUtils.getQaCenterOldImgUrl(context, path);
            if (!TextUtils.isEmpty(media.getObjectId())) {
                path = HandleUrlUtils.handleFileHomeworkFileContent(context, media.getObjectId());
            }else {
                path = oldImgUrl;
            }
            new BztImageLoader.Builder(context)
                    .placeHolder(R.drawable.common_img_loading_1)
                    .error(R.drawable.common_img_loading_1)
                    .into(holder.pvPreview)
                    .build()
                    .load(path);
        }
        // The listener receives no position, so its handler cannot tell which image was tapped.
        // With the two-argument constructor the listener is null and taps do nothing.
        holder.pvPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }


    public interface ItemClickListener {
        void onItemClick();
    }
}
