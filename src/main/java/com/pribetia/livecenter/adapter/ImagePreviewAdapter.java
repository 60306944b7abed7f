/*
 * RecyclerView adapter that shows LocalMedia items as zoomable full previews. Local items load
 * their own path with caching turned off. Remote items get a URL from HandleUrlUtils for
 * serverType, and an objectId-based URL replaces it when objectId is set. Every tap on an image
 * calls one no-argument listener. getMediaList returns the backing list itself, so edits made
 * through it change what this adapter shows.
 */
package com.pribetia.livecenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.livecenter.R;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.vincent.filepicker.filter.entity.LocalMedia;

import java.util.List;

public class ImagePreviewAdapter extends RecyclerView.Adapter<ImagePreviewHolder>{

    private Context context;

    /**
     * Backing list kept by reference and not copied. Binds and getItemCount read it directly.
     */
    private List<LocalMedia> mediaList;

    private ItemClickListener itemClickListener;
    private CommonConstant.ServerType serverType;

    public ImagePreviewAdapter(Context context, List<LocalMedia> mediaList, ItemClickListener itemClickListener, CommonConstant.ServerType serverType) {
        this.context = context;
        this.mediaList = mediaList;
        this.serverType=serverType;
        this.itemClickListener = itemClickListener;
    }
    /**
     * Throws for a position outside the list, as List.get does.
     */
    public LocalMedia getItem(int position){
        return mediaList.get(position);
    }

    /**
     * Linear scan that returns the first media whose guid matches, or null if none does.
     * TextUtils.equals treats two nulls as equal, so a null argument matches the first media that
     * has no guid.
     */
    public LocalMedia getItem(String guid) {
        for(LocalMedia media:mediaList){
            if(TextUtils.equals(media.getGuid(),guid)){
                return media;
            }
        }
        return null;
    }

    public List<LocalMedia> getMediaList() {
        return mediaList;
    }

    @Override
    public ImagePreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.live_item_img_preview,parent,false);
        ImagePreviewHolder holder=new ImagePreviewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ImagePreviewHolder holder, int position) {
        LocalMedia media=mediaList.get(position);
        String path=media.getPath();
        Log.e("初始路径", "onBindViewHolder: "+path);
        if(media.isLocal()){
            new BztImageLoader.Builder(context)
                    .disableCache()
                    .into(holder.pvPreview)
                    .build()
                    .load(path);

        }else {

            // The path-based URL is built first and then replaced when objectId is set, so
            // objectId takes priority for remote media.
            String url=HandleUrlUtils.getQaCenterOldImgUrl(context,media.getPath(),serverType);
            //如果objectId不为空，则重新拼接图片路径
            if(!TextUtils.isEmpty(media.getObjectId())){
                url= HandleUrlUtils.handleFileHomeworkFileContent(context,media.getObjectId(),serverType);
            }
            // Unlike the local branch, this one sets placeholder and error images and keeps the
            // loader's default caching.
            new BztImageLoader.Builder(context)
                    .placeHolder(R.drawable.common_img_loading_1) //占位图
                    .error(R.drawable.common_img_loading_1) //错误显示图
                    .into(holder.pvPreview)    //显示的view
                    .build()
                    .load(url); //加载的图片地址
        }
        // The listener gets no position, so the callback alone cannot tell which image was tapped.
        // A null listener makes taps do nothing.
        holder.pvPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener!=null){
                    itemClickListener.onItemClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }


    public interface ItemClickListener{
        void onItemClick();
    }
}
