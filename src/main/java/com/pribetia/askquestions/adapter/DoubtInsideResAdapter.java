/*
 * Binds a question's attachments into cover tiles, and each tile opens a matching preview when
 * tapped. Type 10 is handled as video, 12 as audio and 70 as image. convert first hides the play
 * icon, the duration label and the converting label, then each case shows what it needs based on
 * the item's paths and conversion status. Covers load through Glide with a rounded transform that
 * uses corners, which also picks the converting label's background. Placeholder art depends on the
 * school section stored in preferences, and media URLs are built for serverType. A tap on an image
 * opens a gallery built from dataAll, not only from the rows shown.
 */
package com.pribetia.askquestions.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pribetia.askquestions.R;
import com.pribetia.utils.GlideRoundTransform;
import com.pribetia.askquestions.common.utils.HandleTimeUtils;
import com.pribetia.askquestions.common.utils.HandleUrlUtils;
import com.pribetia.askquestions.common.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.askquestions.entity.bean.LiveDoubtListEntity;
import com.pribetia.askquestions.views.activity.AudioPlayActivity;
import com.pribetia.askquestions.views.activity.OnlineImgPreviewActivity;
import com.pribetia.askquestions.views.activity.OnlineViewPreviewActivity;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答资源
 */
public class DoubtInsideResAdapter extends BaseQuickAdapter<LiveDoubtListEntity.DataBean.LiveCourseDoubtAttachmentVosBean, BaseViewHolder> {

    /**
     * Holds the full attachment list, which is used only to build the image gallery on tap. It can
     * hold more items than data, the rows actually shown.
     */
    List<LiveDoubtListEntity.DataBean.LiveCourseDoubtAttachmentVosBean> dataAll = new ArrayList<>();
    private boolean isItemClickAble;
    /**
     * Holds the corner radius passed to GlideRoundTransform. The values 4, 5 and 6 also choose a
     * matching background for the converting label.
     */
    private int corners;
    private CommonConstant.ServerType serverType;

    public DoubtInsideResAdapter(@Nullable List<LiveDoubtListEntity.DataBean.LiveCourseDoubtAttachmentVosBean> data, List<LiveDoubtListEntity.DataBean.LiveCourseDoubtAttachmentVosBean> dataAll,
                                 int corners, CommonConstant.ServerType serverType) {
        super(data);
        this.dataAll = dataAll;
        this.corners = corners;
        this.serverType = serverType;
        mLayoutResId = R.layout.asks_item_index_qa_res;
    }

    /**
     * 小学
     */
    public static final int SECTION_PRIMARY_SCHOOL = 2;
    /**
     * 初中
     */
    public static final int SECTION_MIDDLE_SCHOOL = 3;
    /**
     * 高中
     */
    public static final int SECTION_HIGH_SCHOOL = 4;

    @Override
    protected void convert(BaseViewHolder helper, LiveDoubtListEntity.DataBean.LiveCourseDoubtAttachmentVosBean item) {
        //处理图片加载
        ImageView iv_cover = (ImageView) helper.getView(R.id.iv_cover);
        // These views are reset first because holders are reused. Otherwise a row that last showed
        // a video could keep its play icon or duration on an audio or image item.
        helper.setGone(R.id.iv_video, false);
        helper.setGone(R.id.tv_duration, false);
        helper.setGone(R.id.tv_convert, false);
        //转码圆角处理
        onConverShape(helper);
        // Any other type falls to default and keeps the reset state, with no cover load and no
        // click action.
        switch (item.getAttachmentType()) {
            // With neither a high nor a low path the video has no playable file, so only the
            // converting label shows. The cover path is cleared on the item itself before
            // onLoadVideoCover reads it.
            case 10:
                //资源转码 提示 时长 处理   转码中 20 转码完成
                if (TextUtils.isEmpty(item.getHighPath()) && TextUtils.isEmpty(item.getLowPath())) {
                    helper.setGone(R.id.tv_convert, true);
                    helper.setGone(R.id.iv_video, false);
                    item.setCoverPath("");
                } else {
                    // When a path exists, status 20 shows the play icon. Any other status shows
                    // the converting label and clears the cover path.
                    helper.setGone(R.id.tv_convert, item.getConvStatus() != 20);
                    helper.setGone(R.id.iv_video, item.getConvStatus() == 20);
                    if (item.getConvStatus() != 20)
                        item.setCoverPath("");
                    // The duration appears only when it is nonzero and the conversion is done. For
                    // example, 65000 ms is passed to millisecondToSecond to make the label.
                    if (item.getMediaDurationMS() != 0 && item.getConvStatus() == 20) {
                        helper.setGone(R.id.tv_duration, true);
                        helper.setText(R.id.tv_duration, HandleTimeUtils.millisecondToSecond(item.getMediaDurationMS()));
                    } else {
                        helper.setGone(R.id.tv_duration, false);
                    }
                }
                onLoadVideoCover(helper, item);
                helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String videoPath = "";
                        // The paths are checked again at tap time because the item's fields are
                        // read when the user taps.
                        if (!TextUtils.isEmpty(item.getHighPath()) || !TextUtils.isEmpty(item.getLowPath())) {
                            String IMG_VIDEO_URL = ServerUrlUtils.getServerUrlVideoAndImgByType(serverType);
                            // The high path is preferred over the low one, and either is appended
                            // after a slash to the base URL for video and images.
                            if (!TextUtils.isEmpty(item.getHighPath())) {
                                videoPath = IMG_VIDEO_URL + "/" + item.getHighPath();
                            } else if (!TextUtils.isEmpty(item.getLowPath())) {
                                videoPath = IMG_VIDEO_URL + "/" + item.getLowPath();
                            }
                            OnlineViewPreviewActivity.startActivity(mContext, videoPath, false);
                        } else {
                            shortToast("视频转码中，请稍后再试");
                        }
                    }
                });
                break;
            // The duration rule matches video. The converting label shows when audioPath is empty
            // or the status is not 20, and the play icon stays hidden.
            case 12:
                //资源转码 提示 时长 处理   转码中 20 转码完成
                if (item.getMediaDurationMS() != 0 && item.getConvStatus() == 20) {
                    helper.setGone(R.id.tv_duration, true);
                    helper.setText(R.id.tv_duration, HandleTimeUtils.millisecondToSecond(item.getMediaDurationMS()));
                } else {
                    helper.setGone(R.id.tv_duration, false);
                }
                if (TextUtils.isEmpty(item.getAudioPath())) {
                    helper.setGone(R.id.tv_convert, true);
                } else {
                    helper.setGone(R.id.tv_convert, item.getConvStatus() != 20);
                }
                // Audio always uses the section artwork, and no remote cover is loaded.
                onLoadeAudioCover(helper, item);

                helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(item.getAudioPath())) {
                            shortToast("音频转码中，请稍后再试");
                        } else {
                            String audioUrl = item.getAudioPath();
                            String IMG_VIDEO_URL = ServerUrlUtils.getServerUrlVideoAndImgByType(serverType);
                            String USER_URL = ServerUrlUtils.getServerUrlUploadedByType(serverType);
                            // Relative paths are resolved by their prefix: "/img_upload/a.mp3"
                            // becomes USER_URL + "/img_upload/a.mp3", "/x/a.mp3" becomes
                            // IMG_VIDEO_URL + "/x/a.mp3", and "a.mp3" gets a slash inserted.
                            // Absolute http and https URLs are used as they are.
                            if (!audioUrl.startsWith("http://") && !audioUrl.startsWith("https://")) {
                                if (audioUrl.startsWith("/img_upload/")) {
                                    audioUrl = USER_URL + audioUrl;
                                } else if (audioUrl.startsWith("/")) {
                                    audioUrl = IMG_VIDEO_URL + audioUrl;
                                } else {
                                    audioUrl = IMG_VIDEO_URL + "/" + audioUrl;
                                }
                            }
                            AudioPlayActivity.start(mContext, audioUrl, item.getAttachmentName());
                        }
                    }
                });

                break;
            // The URL starts from the picture path and is replaced by the object-id lookup
            // whenever objectId is non-empty. An empty result makes Glide load the loading
            // drawable instead.
            case 70:
                String qaFileUrl = HandleUrlUtils.getQaCenterOldImgUrl(mContext, item.getPicturePath(), serverType);
                if(!TextUtils.isEmpty(item.getObjectId())){
                    qaFileUrl= HandleUrlUtils.handleFileHomeworkFileContent( mContext, item.getObjectId(), serverType);
                }

                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.asks_common_img_loading_1)
                        .error(R.drawable.asks_common_img_loading_1)
                        .transform(new GlideRoundTransform(mContext, corners));

                Glide.with(mContext)
                        .load(TextUtils.isEmpty(qaFileUrl) ? R.drawable.asks_common_img_loading_1 : qaFileUrl)
                        .apply(requestOptions).into(iv_cover);

                helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> list = new ArrayList<>();
                        // The gallery includes every type-70 item in dataAll, in order, with URLs
                        // built the same way as the tile's own URL.
                        for (LiveDoubtListEntity.DataBean.LiveCourseDoubtAttachmentVosBean data : dataAll) {
                            if (data.getAttachmentType() == 70) {
                                String img = HandleUrlUtils.getQaCenterOldImgUrl(mContext, data.getPicturePath(), serverType);

                                if(!TextUtils.isEmpty(data.getObjectId())){
                                    img=HandleUrlUtils.handleFileHomeworkFileContent(mContext, data.getObjectId(), serverType);
                                }
                                list.add(img);
                            }
                        }
                        int postion = 0;
                        // The last entry equal to this item's URL wins. For example, dataAll
                        // [image A, video, image B] gives the list [A, B], and tapping B opens the
                        // gallery at 1. If nothing matches, it opens at 0.
                        for (int i = 0; i < list.size(); i++) {

                            String qaFileUrlTemp = HandleUrlUtils.getQaCenterOldImgUrl(mContext, item.getPicturePath(), serverType);
                            if(!TextUtils.isEmpty(item.getObjectId())){
                                qaFileUrlTemp= HandleUrlUtils.handleFileHomeworkFileContent( mContext, item.getObjectId(), serverType);
                            }

                            if (list.get(i).equals(qaFileUrlTemp)) {
                                postion = i;
                            }
                        }
                        OnlineImgPreviewActivity.startActivity(mContext, list, postion);
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * Uses section artwork as the placeholder and error image. It loads the cover URL when
     * commonVideoCoverHandle returns one, and otherwise loads the artwork itself.
     */
    private void onLoadVideoCover(BaseViewHolder helper, LiveDoubtListEntity.DataBean.LiveCourseDoubtAttachmentVosBean item) {
        int drawable = 0;
        // The stored section code must be numeric or parseInt throws. A section other than 2, 3 or
        // 4 leaves drawable at 0, which is not a resource id.
        int section = Integer.parseInt(PreferencesUtils.getSectionCode(mContext));
        if (section == SECTION_PRIMARY_SCHOOL) {
            drawable = R.drawable.asks_img_courseware_video_2;
        }

        if (section == SECTION_MIDDLE_SCHOOL) {
            drawable = R.drawable.asks_icon_video_middle;
        }

        if (section == SECTION_HIGH_SCHOOL) {
            drawable = R.drawable.asks_img_list_video_h;
        }

        String IMG_URL = HandleUrlUtils.commonVideoCoverHandle(mContext, item.getCoverPath(), serverType);
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(drawable)
                .error(drawable)
                .transform(new GlideRoundTransform(mContext, corners));

        Glide.with(mContext)
                .load(TextUtils.isEmpty(IMG_URL) ? drawable : IMG_URL)
                .apply(requestOptions).into((ImageView) helper.getView(R.id.iv_cover));
    }

    /**
     * Makes the same section choice as onLoadVideoCover but with audio artwork, and always loads
     * that artwork directly.
     */
    private void onLoadeAudioCover(BaseViewHolder helper, LiveDoubtListEntity.DataBean.LiveCourseDoubtAttachmentVosBean item) {
        int drawable = 0;
        int section = Integer.parseInt(PreferencesUtils.getSectionCode(mContext));
        if (section == SECTION_PRIMARY_SCHOOL) {
            drawable = R.drawable.asks_img_problem_voice_2;
        }

        if (section == SECTION_MIDDLE_SCHOOL) {
            drawable = R.drawable.asks_note_icon_voice;
        }

        if (section == SECTION_HIGH_SCHOOL) {
            drawable = R.drawable.asks_img_list_sound_h;
        }

        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(drawable)
                .error(drawable)
                .transform(new GlideRoundTransform(mContext, corners));

        Glide.with(mContext)
                .load(drawable)
                .apply(requestOptions).into((ImageView) helper.getView(R.id.iv_cover));
    }

    private void onConverShape(BaseViewHolder helper) {
        // The converting label's background matches the cover's corner radius. Radii other than 4,
        // 5 and 6 use the plain shape.
        switch (corners) {
            case 4:
                helper.getView(R.id.tv_convert).setBackgroundResource(R.drawable.asks_shape_black_50trs_4);
                break;
            case 5:
                helper.getView(R.id.tv_convert).setBackgroundResource(R.drawable.asks_shape_black_50trs_5);
                break;
            case 6:
                helper.getView(R.id.tv_convert).setBackgroundResource(R.drawable.asks_shape_black_50trs_6);
                break;
            default:
                helper.getView(R.id.tv_convert).setBackgroundResource(R.drawable.asks_shape_black_50trs);
                break;
        }
    }

    private void shortToast(String content) {
        ToastUtil.shortToast(mContext, content);
    }

    public boolean isItemClickAble() {
        return isItemClickAble;
    }

    public void setItemClickAble(boolean itemClickAble) {
        isItemClickAble = itemClickAble;
    }
}
