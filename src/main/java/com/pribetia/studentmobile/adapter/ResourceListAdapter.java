/*
 * Feeds a ListView with resource rows of two kinds, video and document, each drawn from its own
 * layout and kept in its own view holder. getItemViewType takes the kind from each entity, and
 * getView either inflates a new row and looks its views up once, or takes the recycled row's
 * holder from its tag, then fills title, access, reference and collect counts, upload date and
 * source. Video rows load a cover image from a URL through BztImageLoader; document rows pick a
 * fixed icon from the document type. onDataChanged swaps in a new list and onLoadMore appends to
 * the current one.
 */
package com.pribetia.studentmobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetia.utils.BztImageLoader;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.ResourceEntity;

import java.util.List;

public class ResourceListAdapter extends BaseAdapter {

    /**
     * View-type values; ResourceEntity.getViewType must return one of them, since ListView needs
     * every type within 0 to getViewTypeCount() - 1.
     */
    public static final int TYPE_VIDEO = 0;//视频
    public static final int TYPE_DOC = 1;  //文档

    /**
     * Document-type codes that getView maps to list icons; any other value sets no icon.
     */
    public static final int DOC_TYPE_WORD = 0;
    public static final int DOC_TYPE_EXCEL = 1;
    public static final int DOC_TYPE_PPT = 2;
    public static final int DOC_TYPE_PDF = 3;
    public static final int DOC_TYPE_TEST = 4;


    private Context mContext;
    /**
     * Held by reference, so onLoadMore adds to the list the caller passed in.
     */
    private List<ResourceEntity> mResList;
    private LayoutInflater mInflater;


    public ResourceListAdapter(Context context, List<ResourceEntity> list) {
        mContext = context;

        mInflater = LayoutInflater.from(mContext);
        mResList = list;
    }

    @Override
    public int getCount() {
        return mResList.size();
    }

    @Override
    public Object getItem(int position) {
        return mResList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when entries are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two values getItemViewType can yield, so ListView keeps a separate recycle
        // pool per kind and a video row is never handed a document row's view.
        return 2;
    }


    public void onDataChanged(List<ResourceEntity> list) {
        mResList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and redraws the whole list, not only the new rows.
     */
    public void onLoadMore(List<ResourceEntity> list) {
        mResList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ResourceEntity resourceEntity = mResList.get(position);
        // Read first because it decides both the layout to inflate and which holder class the tag
        // holds.
        int type = getItemViewType(position);

        // ListView hands back only a recycled row of the same view type, so the tag cast in the
        // reuse branch matches the type.
        if (null == convertView) {

            switch (type) {
                case TYPE_VIDEO://视频
                    ViewHolderVideo viewHolderVideo = new ViewHolderVideo();
                    // Inflated without a parent; its views are looked up once here and kept in the
                    // holder.
                    convertView = mInflater.inflate(R.layout.res_shipin_item, null);
                    viewHolderVideo.ivCover = convertView.findViewById(R.id.iv_shipin_fm);
                    // The default cover is configured both as the placeholder and as the error
                    // image, and the target view is set before build.
                    new BztImageLoader.Builder(mContext).placeHolder(R.drawable.img_video_cover_default)
                            .error(R.drawable.img_video_cover_default)
                            .into(viewHolderVideo.ivCover)
                            .build()
                            .load(resourceEntity.getCoverUrl());

                    viewHolderVideo.tvTitle = convertView.findViewById(R.id.tv_shipin_biaoti);
                    viewHolderVideo.tvTitle.setText(resourceEntity.getTitle());

                    viewHolderVideo.tvAccessCount = convertView.findViewById(R.id.tv_shipin_chakan_cishu);
                    // Concatenating with an empty string turns the count into text; an int passed
                    // to setText would be taken as a string resource id.
                    viewHolderVideo.tvAccessCount.setText(resourceEntity.getAccessCount() + "");

                    viewHolderVideo.tvRefCount = convertView.findViewById(R.id.tv_shipin_yinyong_cishu);
                    viewHolderVideo.tvRefCount.setText(resourceEntity.getRefCount() + "");


                    viewHolderVideo.tvUploadDate = convertView.findViewById(R.id.tv_shipin_shangchuan_shijian);
                    viewHolderVideo.tvUploadDate.setText(resourceEntity.getUploadDate());


                    viewHolderVideo.tvCollectCount = convertView.findViewById(R.id.tv_shipin_shoucang_cishu);
                    viewHolderVideo.tvCollectCount.setText(resourceEntity.getGoodCount() + "");


                    viewHolderVideo.tvSource = convertView.findViewById(R.id.tv_shiping_laiyuan);
                    viewHolderVideo.tvSource.setText(resourceEntity.getSource());


                    convertView.setTag(viewHolderVideo);
                    break;
                case TYPE_DOC://文档
                    ViewHolderDoc viewHolderDoc = new ViewHolderDoc();
                    convertView = mInflater.inflate(R.layout.res_wendang_item, null);
                    viewHolderDoc.ivCover = convertView.findViewById(R.id.iv_wendang_fm);

                    // A document type outside 0 to 4 leaves the image as inflated.
                    switch (resourceEntity.getDocType()) {
                        case DOC_TYPE_WORD:
                            viewHolderDoc.ivCover.setImageResource(R.drawable.icon_list_word);
                            break;
                        case DOC_TYPE_EXCEL:
                            viewHolderDoc.ivCover.setImageResource(R.drawable.icon_list_excel);
                            break;
                        case DOC_TYPE_PPT:
                            viewHolderDoc.ivCover.setImageResource(R.drawable.icon_list_ppt);
                            break;
                        case DOC_TYPE_PDF:
                            viewHolderDoc.ivCover.setImageResource(R.drawable.icon_list_pdf);
                            break;
                        case DOC_TYPE_TEST:
                            viewHolderDoc.ivCover.setImageResource(R.drawable.icon_list_ceshi);
                            break;
                    }

                    viewHolderDoc.tvTitle = convertView.findViewById(R.id.tv_wendang_biaoti);
                    viewHolderDoc.tvTitle.setText(resourceEntity.getTitle());

                    viewHolderDoc.tvAccessCount = convertView.findViewById(R.id.tv_wendang_chakan_cishu);
                    viewHolderDoc.tvAccessCount.setText(resourceEntity.getAccessCount() + "");

                    viewHolderDoc.tvRefCount = convertView.findViewById(R.id.tv_wendang_yinyong_cishu);
                    viewHolderDoc.tvRefCount.setText(resourceEntity.getRefCount() + "");


                    viewHolderDoc.tvUploadDate = convertView.findViewById(R.id.tv_wendang_shangchuan_shijian);
                    viewHolderDoc.tvUploadDate.setText(resourceEntity.getUploadDate());


                    viewHolderDoc.tvCollectCount = convertView.findViewById(R.id.tv_wendang_shoucang_cishu);
                    viewHolderDoc.tvCollectCount.setText(resourceEntity.getGoodCount() + "");


                    viewHolderDoc.tvSource = convertView.findViewById(R.id.tv_wendang_laiyuan);
                    viewHolderDoc.tvSource.setText(resourceEntity.getSource());


                    // Stored in the tag so the reuse branch can skip the view lookups.
                    convertView.setTag(viewHolderDoc);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_VIDEO://视频

                    // Recycled row: only the data is rebound, and the cover request is issued
                    // again with this entity's URL.
                    ViewHolderVideo viewHolderVideo = (ViewHolderVideo) convertView.getTag();

                    new BztImageLoader.Builder(mContext).placeHolder(R.drawable.img_video_cover_default)
                            .error(R.drawable.img_video_cover_default)
                            .into(viewHolderVideo.ivCover)
                            .build()
                            .load(resourceEntity.getCoverUrl());

                    viewHolderVideo.tvTitle.setText(resourceEntity.getTitle());

                    viewHolderVideo.tvAccessCount.setText(resourceEntity.getAccessCount() + "");

                    viewHolderVideo.tvRefCount.setText(resourceEntity.getRefCount() + "");


                    viewHolderVideo.tvUploadDate.setText(resourceEntity.getUploadDate());


                    viewHolderVideo.tvCollectCount.setText(resourceEntity.getGoodCount() + "");


                    viewHolderVideo.tvSource.setText(resourceEntity.getSource());

                    break;
                case TYPE_DOC://文档
                    ViewHolderDoc viewHolderDoc = (ViewHolderDoc) convertView.getTag();

                    // On a reused row an unmatched type leaves the icon from the row this view
                    // showed before.
                    switch (resourceEntity.getDocType()) {
                        case DOC_TYPE_WORD:
                            viewHolderDoc.ivCover.setImageResource(R.drawable.icon_list_word);
                            break;
                        case DOC_TYPE_EXCEL:
                            viewHolderDoc.ivCover.setImageResource(R.drawable.icon_list_excel);
                            break;
                        case DOC_TYPE_PPT:
                            viewHolderDoc.ivCover.setImageResource(R.drawable.icon_list_ppt);
                            break;
                        case DOC_TYPE_PDF:
                            viewHolderDoc.ivCover.setImageResource(R.drawable.icon_list_pdf);
                            break;
                        case DOC_TYPE_TEST:
                            viewHolderDoc.ivCover.setImageResource(R.drawable.icon_list_ceshi);
                            break;
                    }

                    viewHolderDoc.tvTitle.setText(resourceEntity.getTitle());


                    viewHolderDoc.tvAccessCount.setText(resourceEntity.getAccessCount() + "");

                    viewHolderDoc.tvRefCount.setText(resourceEntity.getRefCount() + "");


                    viewHolderDoc.tvUploadDate.setText(resourceEntity.getUploadDate());


                    viewHolderDoc.tvCollectCount.setText(resourceEntity.getGoodCount() + "");


                    viewHolderDoc.tvSource.setText(resourceEntity.getSource());

                    break;
            }

        }


        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // The kind comes from the entity itself; an entity returning 1 is drawn with the document
        // layout.
        return mResList.get(position).getViewType();
    }


    /**
     * Views of a video row, looked up once per inflated row and reused through the view tag.
     */
    class ViewHolderVideo {//视频
        private ImageView ivCover;
        private TextView tvTitle;
        private TextView tvAccessCount;
        private TextView tvRefCount;
        private TextView tvUploadDate;
        private TextView tvCollectCount;
        private TextView tvSource;

    }

    /**
     * Same fields as the video holder, but ivCover shows a fixed icon chosen by document type
     * instead of a loaded cover.
     */
    class ViewHolderDoc {//文档
        private ImageView ivCover;
        private TextView tvTitle;
        private TextView tvAccessCount;
        private TextView tvRefCount;
        private TextView tvUploadDate;
        private TextView tvCollectCount;
        private TextView tvSource;

    }

    class ViewHolderExamination {//考试
        private TextView tvTitle;
        private TextView tvAccessCount;
        private TextView tvRefCount;
        private TextView tvUploadDate;

    }

    class ViewHolderQuestionLib {//题库
        private TextView tvTitle;
        private TextView tvAccessCount;
        private TextView tvRefCount;
        private TextView tvUploadDate;
    }


}
