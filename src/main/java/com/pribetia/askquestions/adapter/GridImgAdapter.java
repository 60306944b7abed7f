/*
 * Shows selected pictures and videos as grid cells, each with a delete button, backed by a mutable
 * LocalMedia list that callers fill with setList or addList and shrink with removeItem.
 * onBindViewHolder picks one of four drawings per item: a remote video cover, a local video's
 * first frame, a local picture, or a remote picture. It also writes the row of a bound video into
 * videoPosition. Tapping delete removes the item, lowers a shared Constants counter and posts a
 * ControlIconEvent on the default EventBus. updateVideoPosition recomputes videoPosition after
 * removals made through code rather than the delete button.
 */
package com.pribetia.askquestions.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.common.BztImageLoader;
import com.pribetia.askquestions.common.LoadVideoImgUtils;
import com.pribetia.askquestions.common.utils.HandleUrlUtils;
import com.pribetia.askquestions.entity.ControlIconEvent;
import com.vincent.filepicker.Constants;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.vincent.filepicker.filter.loader.PictureMimeType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 选择图片/视频
 */
public class GridImgAdapter extends RecyclerView.Adapter<GridImgAdapter.ImgViewHolder> {
/**
 * setList stores the caller's own list object, so deletions made here also remove items from that
 * caller's list.
 */
private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 6;


    protected OnVideoSelectListener mOnVideoSelectListener;
    protected OnItemClickListener mItemClickListener;
    private Context context;
    private OnAddPicClickListener mOnAddPicClickListener;
    private LayoutInflater mInflater;
    /**
     * Row of a video item, or -1 when none is recorded. Binding a video writes its row, deleting a
     * video with its button resets it to -1, and updateVideoPosition sets it to the first video
     * row.
     */
    private int  videoPosition = -1;

    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    /**
     * Returns the first item whose non-null guid equals the argument. Only a null argument gives
     * null; when nothing matches, the result is a fresh empty LocalMedia, so null cannot be used
     * to detect a miss.
     */
    public LocalMedia getMedia(String guid) {
        if(guid == null) return null;
        LocalMedia localMedia = new LocalMedia();
        for (int i = 0; i < list.size(); i++) {
            LocalMedia media = list.get(i);
            if(media.getGuid()!=null){
                if(media.getGuid().equals(guid)){
                    return media;
                }
            }
        }
        return localMedia;
    }


    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public GridImgAdapter(Context context, OnAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }


    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<LocalMedia> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * isShowAddItem returns false for every position, so each row binds as TYPE_PICTURE.
     */
    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one layout; the delete area starts visible and only the
        // TYPE_CAMERA branch hides it.
        View view = mInflater.inflate(R.layout.asks_item_gv_img_selector, parent, false);
        final ImgViewHolder viewHolder = new ImgViewHolder(view);
        viewHolder.llDelete.setVisibility(View.VISIBLE);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ImgViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.ivSelectedMedia.setImageResource(R.drawable.asks_attachment_btn_add);
            viewHolder.ivSelectedMedia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            viewHolder.llDelete.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the row when the tap happens instead of capturing the bound position,
                    // because earlier deletions shift rows.
                    int index = viewHolder.getAdapterPosition();
                    // 这里有时会返回-1造成数据下标越界
                    if (index != RecyclerView.NO_POSITION) {
                        LocalMedia localMedia = list.remove(index);

                        // Each removal lowers at most one of the global Constants counters, chosen
                        // by the removed item's type; removing a video also clears videoPosition.
                        if (PictureMimeType.isVideo(localMedia.getPictureType())) {
                            Constants.VIDEO_NUM--;
                            videoPosition = -1;
                        } else if (PictureMimeType.isPictureType(localMedia.getPictureType()) == PictureMimeType.ofImage()) {
                            Constants.IMG_NUM--;
                        }

                        EventBus.getDefault().post(new ControlIconEvent());

                        // Example: for [picture, picture, video], a tap on row 0 removes the
                        // picture and calls notifyItemRemoved(0), then notifyItemRangeChanged(0,
                        // 2). That rebinds the remaining rows, and binding the video at its new
                        // row 1 sets videoPosition to 1.
                        notifyItemRemoved(index);
                        notifyItemRangeChanged(index, list.size());
                    }
                }
            });
            final LocalMedia media = list.get(position);

            media.getMimeType();
            String path = media.getPath();

            // This first sets ivVideo by comparing isPictureType to 2; the remote-video branch
            // below then overrides it based on getHighPath.
            int pictureType = PictureMimeType.isPictureType(media.getPictureType());
            viewHolder.ivVideo.setVisibility(pictureType == 2 ? View.VISIBLE : View.GONE);
            if (PictureMimeType.isVideo(media.getPictureType())) {
                // 视频
                if (!media.isLocal()) {
                    String cover = media.getCoverPath();
                    // LoadVideoImgUtils turns the stored cover path into the address that is
                    // loaded, with the default video image as placeholder and error image.
                    String videoCover = LoadVideoImgUtils.loadVideoPicture(context, cover);

                    BztImageLoader.Builder builder = new BztImageLoader.Builder(viewHolder.itemView.getContext())
                            .centerCrop()
                            .disableCache()
                            .placeHolder(R.drawable.asks_video_img_default_big)
                            .error(R.drawable.asks_video_img_default_big)
                            .into(viewHolder.ivSelectedMedia)
                            .build();
                    builder.load(videoCover);
                    // 需要转换
                    viewHolder.tvConvert.setVisibility(TextUtils.isEmpty(media.getHighPath()) ? View.VISIBLE : View.GONE);
                    // 是否有转换视频，有就赋值显示进来
                    viewHolder.ivVideo.setVisibility(!TextUtils.isEmpty(media.getHighPath()) ? View.VISIBLE : View.GONE);
                    // Each bound video overwrites videoPosition, so with several videos it holds
                    // the row bound last.
                    videoPosition = position;
                } else {
                    // 本地视频地址
                    path = media.getPath();
                    // The first frame is decoded inside the bind call itself and set directly as a
                    // bitmap, with no loader, placeholder or cache.
                    Bitmap firstFrame = PictureMimeType.getLocalVideoFirstFrame(path);
                    viewHolder.ivSelectedMedia.setImageBitmap(firstFrame);
                    videoPosition = position;
                }
            } else {
                // Local pictures load straight from their path with a col_bottom colour as
                // placeholder and error image; caching is disabled in every branch here.
                if (media.isLocal()) {
                    BztImageLoader.Builder builder = new BztImageLoader.Builder(viewHolder.itemView.getContext())
                            .centerCrop()
                            .disableCache()
                            .placeHolder(new ColorDrawable(context.getResources().getColor(R.color.col_bottom)))
                            .error(new ColorDrawable(context.getResources().getColor(R.color.col_bottom)))
                            .into(viewHolder.ivSelectedMedia)
                            .build();
                    builder.load(path);

                }else {
                    // 有objectId时优先用它拼地址，否则按旧图片地址处理
                    String oldImgUrl = HandleUrlUtils.getQaCenterOldImgUrl(context, path);
                    if (!TextUtils.isEmpty(media.getObjectId())) {
                        path = HandleUrlUtils.handleFileHomeworkFileContent(context, media.getObjectId());
                    }else {
                        path = oldImgUrl;
                    }

                    BztImageLoader.Builder builder = new BztImageLoader.Builder(viewHolder.itemView.getContext())
                            .centerCrop()
                            .disableCache()
                            .placeHolder(new ColorDrawable(context.getResources().getColor(R.color.col_bottom)))
                            .error(new ColorDrawable(context.getResources().getColor(R.color.col_bottom)))
                            .into(viewHolder.ivSelectedMedia)
                            .build();
                    builder.load(path);
                }
            }

            //itemView 的点击事件
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);

                    }
                });

            }
        }
    }

    /**
     * 更新视频条目的位置
     */
    public void updateVideoPosition() {
        // Stops at the first video, so videoPosition ends as the lowest video row. For example,
        // [picture, picture, video] gives 2, and a list with no video gives -1.
        for (int i = 0; i < list.size(); i++) {
            LocalMedia media = list.get(i);
            if (PictureMimeType.isVideo(media.getPictureType())) {
                videoPosition = i;
                return;
            }
        }
        videoPosition = -1;
    }

    /**
     * 删除某条Item
     *
     * @param position
     */
    public void removeItem(int position) {
        // Unlike the delete button, this leaves the Constants counters unchanged, posts no
        // ControlIconEvent and rebinds no later rows. An index outside the list makes List.remove
        // throw.
        list.remove(position);
        updateVideoPosition();
        notifyItemRemoved(position);
    }
    /**
     * Only the first item whose non-null guid matches is removed; a null guid or no match leaves
     * the list and the views untouched.
     */
    public void removeItem(String guid) {
        if(guid == null) return;
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            LocalMedia media = list.get(i);
            if(media.getGuid()!=null){
                if(media.getGuid().equals(guid)){
                    position = i;
                    break;
                }
            }
        }
        if(position == -1) return;
        list.remove(position);
        updateVideoPosition();
        notifyItemRemoved(position);
    }

    /**
     * 不显示添加按钮
     */
    private boolean isShowAddItem(int position) {
        return false;
    }

    /**
     * Holds the four views of one cell, looked up once per inflated layout; llDelete is the tap
     * target for removal.
     */
    public class ImgViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSelectedMedia;
        LinearLayout llDelete;
        ImageView ivVideo;
        TextView tvConvert;

        public ImgViewHolder(View view) {
            super(view);
            ivSelectedMedia = view.findViewById(R.id.fiv);
            llDelete = view.findViewById(R.id.ll_del);
            ivVideo = view.findViewById(R.id.iv_video);
            tvConvert = view.findViewById(R.id.tv_convert);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public int getVideoPosition(){
        return this.videoPosition;
    }

    public void setVideoPosition(int videoPosition){
        this.videoPosition = videoPosition;
    }

    public interface OnVideoSelectListener {
        void onVideoSelect(String videoPath);
    }

    public void setOnOnVideoSelectListener(OnVideoSelectListener listener) {
        mOnVideoSelectListener = listener;
    }


    public void setOnItemClickListener(OnItemClickListener v) {
        mItemClickListener = v;
    }
}
