/*
 * Binds one attachment of a question (audio, image or video) into a rounded cover tile, and opens
 * the matching player or previewer when the cover is tapped. Each bind in convert first hides the
 * play icon, the duration and the converting label. It then styles the converting label to match
 * the corner radius and branches on attachment type 12, 70 or 10. Only the rows passed as data are
 * shown, but the separate all-attachments list is used to build the full image gallery, so a tap
 * on one image pages through every image attachment. The server type given at construction decides
 * which base URLs relative paths are resolved against. The section code in preferences picks the
 * default audio and video cover art.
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
import com.pribetia.utils.ToastUtil;
import com.pribetia.askquestions.entity.bean.MyQuestionEntity;
import com.pribetia.askquestions.views.activity.AudioPlayActivity;
import com.pribetia.askquestions.views.activity.OnlineImgPreviewActivity;
import com.pribetia.askquestions.views.activity.OnlineViewPreviewActivity;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.utils.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的问题附件
 */
public class MyDoubtInsideResAdapter extends BaseQuickAdapter<MyQuestionEntity.DataBean.LiveCourseDoubtAttachmentVosBean, BaseViewHolder> {
    /**
     * Section codes compared with the stored section code when choosing the default audio and
     * video cover drawables.
     */
    public static final int SECTION_PRIMARY_SCHOOL = 2;
    public static final int SECTION_MIDDLE_SCHOOL = 3;
    public static final int SECTION_HIGH_SCHOOL = 4;

    /**
     * Every attachment of the question, which may be longer than the displayed data; the image tap
     * handler walks it to build the gallery.
     */
    private List<MyQuestionEntity.DataBean.LiveCourseDoubtAttachmentVosBean> dataAll = new ArrayList<>();
    /**
     * Selects the server base URLs that relative media paths are resolved against.
     */
    private CommonConstant.ServerType serverType;
    private boolean isItemClickAble;
    /**
     * Corner radius passed to GlideRoundTransform for every cover, and also the key onConverShape
     * uses to pick the converting label background.
     */
    private int corners;

    public MyDoubtInsideResAdapter(@Nullable List<MyQuestionEntity.DataBean.LiveCourseDoubtAttachmentVosBean> data, List<MyQuestionEntity.DataBean.LiveCourseDoubtAttachmentVosBean> all, int corners,
                                   CommonConstant.ServerType serverType) {
        super(data);
        this.dataAll = all;
        this.corners = corners;
        this.serverType = serverType;
        // The one-argument super constructor sets no item layout, so it is assigned here through
        // the inherited field.
        mLayoutResId = R.layout.asks_item_index_qa_res;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyQuestionEntity.DataBean.LiveCourseDoubtAttachmentVosBean item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        // Views are recycled, so the optional overlays are reset on every bind and each case below
        // turns on only what its attachment needs.
        helper.setGone(R.id.iv_video, false);
        helper.setGone(R.id.tv_duration, false);
        helper.setGone(R.id.tv_convert, false);
        onConverShape(helper);
        switch (item.getAttachmentType()) {
            //音频
            case 12:
                //音频播放
                if (TextUtils.isEmpty(item.getAudioPath())) {
                    // With no audio path the file is still converting, so only the converting
                    // label shows and no duration is set.
                    helper.setGone(R.id.tv_convert, true);
                } else {
                    // A status of 20 is the only state that hides the converting label and lets
                    // the duration appear.
                    helper.setGone(R.id.tv_convert, item.getResStatus() != 20);
                    if (!TextUtils.isEmpty(item.getMediaDurationMS()) && item.getResStatus() == 20) {
                        helper.setGone(R.id.tv_duration, true);
                        // The duration arrives as a millisecond string, and Long.valueOf throws
                        // NumberFormatException if it is not numeric.
                        helper.setText(R.id.tv_duration, HandleTimeUtils.millisecondToSecond(Long.valueOf(item.getMediaDurationMS())));
                    } else {
                        helper.setGone(R.id.tv_duration, false);
                    }
                }
                // The audio cover never depends on the item, only on the section default.
                onLoadeAudioCover(helper, item);
                // Setting the listener on every bind replaces the one left on a recycled view by
                // an earlier row.
                helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(item.getAudioPath())) {
                            shortToast("音频转码中，请稍后再试");
                            return;
                        }
                        String audioUrl = item.getAudioPath();
                        String urlVideoAndImgByType = ServerUrlUtils.getServerUrlVideoAndImgByType(serverType);
                        String urlUploadedByType = ServerUrlUtils.getServerUrlUploadedByType(serverType);
                        // Full http or https URLs are used as they are. Paths under /img_upload/ go to the
                        // upload server, and other paths go to the video/image server, with a "/"
                        // added when missing. For example, "a/b.mp3" becomes base + "/a/b.mp3".
                        if (!audioUrl.startsWith("http://") && !audioUrl.startsWith("https://")) {
                            if (audioUrl.startsWith("/img_upload/")) {
                                audioUrl = urlUploadedByType + audioUrl;
                            } else if (audioUrl.startsWith("/")) {
                                audioUrl = urlVideoAndImgByType + audioUrl;
                            } else {
                                audioUrl = urlVideoAndImgByType + "/" + audioUrl;
                            }
                        }

                        // Starts the audio player with the resolved URL and the attachment name.
                        AudioPlayActivity.start(mContext, audioUrl, item.getAttachmentName());
                    }
                });
                break;
            //图片
            case 70:
                String coverUrl = HandleUrlUtils.getQaCenterOldImgUrl(mContext, item.getPicturePath(), serverType);
                // A non-empty object id takes precedence over the picture path when resolving the
                // image URL.
                if (!TextUtils.isEmpty(item.getObjectId())) {
                    coverUrl = HandleUrlUtils.handleFileHomeworkFileContent(mContext, item.getObjectId(), serverType);
                }
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.asks_common_img_loading_1)
                        .error(R.drawable.asks_common_img_loading_1)
                        .transform(new GlideRoundTransform(mContext, corners));
                // An empty URL loads the loading drawable itself, so the tile shows the
                // placeholder image rather than staying blank.
                Glide.with(mContext).load(TextUtils.isEmpty(coverUrl) ? R.drawable.asks_common_img_loading_1 : coverUrl).apply(options).into(iv_cover);
                helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArrayList<String> imagePaths = new ArrayList<>();
                        // Inside this loop the loop variable shadows the bound item; the gallery
                        // gets one URL per type-70 attachment in dataAll order, resolved the same
                        // way as the cover.
                        for (MyQuestionEntity.DataBean.LiveCourseDoubtAttachmentVosBean item : dataAll) {
                            if (item.getAttachmentType() == 70) {
                                String imgUrl = HandleUrlUtils.getQaCenterOldImgUrl(mContext, item.getPicturePath(), serverType);
                                if (!TextUtils.isEmpty(item.getObjectId())) {
                                    imgUrl = HandleUrlUtils.handleFileHomeworkFileContent(mContext, item.getObjectId(), serverType);
                                }
                                imagePaths.add(imgUrl);
                            }
                        }
                        // The start page is the last gallery index whose URL equals the tapped
                        // item's URL, and it stays 0 if none match; for example, gallery [u1, u2,
                        // u1] with tapped URL u1 gives position 2.
                        int position = 0;
                        for (int index = 0; index < imagePaths.size(); index++) {
                            String temp = HandleUrlUtils.getQaCenterOldImgUrl(mContext, item.getPicturePath(), serverType);
                            if (!TextUtils.isEmpty(item.getObjectId())) {
                                temp = HandleUrlUtils.handleFileHomeworkFileContent(mContext, item.getObjectId(), serverType);
                            }
                            if (imagePaths.get(index).equals(temp)) {
                                position = index;
                            }
                        }
                        OnlineImgPreviewActivity.startActivity(mContext, imagePaths, position);
                    }
                });
                break;
            //视频
            case 10:
                // With neither a high nor a low quality path the video is still converting, so the
                // label shows, the play icon hides, and the bean's cover path is cleared before
                // onLoadVideoCover reads it.
                if (TextUtils.isEmpty(item.getHighPath()) && TextUtils.isEmpty(item.getLowPath())) {
                    helper.setGone(R.id.tv_convert, true);
                    helper.setGone(R.id.iv_video, false);
                    item.setCoverPath("");
                } else {
                    helper.setGone(R.id.tv_convert, item.getResStatus() != 20);
                    // The play icon shows only at status 20; any other status also clears the
                    // stored cover path so the stored cover is not loaded.
                    helper.setGone(R.id.iv_video, item.getResStatus() == 20);
                    if (item.getResStatus() != 20) {
                        item.setCoverPath("");
                    }

                    if (!TextUtils.isEmpty(item.getMediaDurationMS()) && item.getResStatus() == 20) {
                        helper.setGone(R.id.tv_duration, true);
                        helper.setText(R.id.tv_duration, HandleTimeUtils.millisecondToSecond(Long.valueOf(item.getMediaDurationMS())));
                    } else {
                        helper.setGone(R.id.tv_duration, false);
                    }
                }
                // Must run after the branches above, because it reads the cover path they may have
                // cleared.
                onLoadVideoCover(helper, item);
                helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String videoUrl = "";
                        if (TextUtils.isEmpty(item.getHighPath()) && TextUtils.isEmpty(item.getLowPath())) {
                            shortToast("视频转码中，请稍后再试");
                            return;
                        }
                        String urlVideoAndImgByType = ServerUrlUtils.getServerUrlVideoAndImgByType(serverType);
                        // The high quality path wins over the low one, and unlike audio the path
                        // is always joined with "/" and no absolute-URL check is made; for
                        // example, "v/a.mp4" becomes base + "/v/a.mp4".
                        if (!TextUtils.isEmpty(item.getHighPath())) {
                            videoUrl = urlVideoAndImgByType + "/" + item.getHighPath();
                        } else if (!TextUtils.isEmpty(item.getLowPath())) {
                            videoUrl = urlVideoAndImgByType + "/" + item.getLowPath();
                        }
                        OnlineViewPreviewActivity.startActivity(mContext, videoUrl, false);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Loads the section's default audio drawable into the cover and never reads the item, so every
     * audio tile in a section looks the same. Integer.parseInt needs the stored section code to be
     * numeric, and any code other than 2, 3 or 4 leaves the drawable id at 0.
     */
    private void onLoadeAudioCover(BaseViewHolder helper, MyQuestionEntity.DataBean.LiveCourseDoubtAttachmentVosBean item) {
        //加载封面图
        int defaultPic = 0;
        switch (Integer.parseInt(PreferencesUtils.getSectionCode(mContext))) {
            case SECTION_PRIMARY_SCHOOL:
                defaultPic = R.drawable.asks_img_problem_voice_2;
                break;
            case SECTION_MIDDLE_SCHOOL:
                defaultPic = R.drawable.asks_note_icon_voice;
                break;
            case SECTION_HIGH_SCHOOL:
                defaultPic = R.drawable.asks_img_list_sound_h;
                break;
            default:
                break;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(defaultPic)
                .error(defaultPic)
                .transform(new GlideRoundTransform(mContext, corners));
        Glide.with(mContext).load(defaultPic).apply(options).into((ImageView) helper.getView(R.id.iv_cover));
    }

    /**
     * Picks a section default in the same way as onLoadeAudioCover but with video drawables. It
     * loads the resolved cover URL when that is non-empty and the default otherwise, and the
     * default is also used as placeholder and on error.
     */
    private void onLoadVideoCover(BaseViewHolder helper, MyQuestionEntity.DataBean.LiveCourseDoubtAttachmentVosBean item) {
        //加载封面图
        int defaultPic = 0;
        switch (Integer.parseInt(PreferencesUtils.getSectionCode(mContext))) {
            case SECTION_PRIMARY_SCHOOL:
                defaultPic = R.drawable.asks_img_courseware_video_2;
                break;
            case SECTION_MIDDLE_SCHOOL:
                defaultPic = R.drawable.asks_icon_video_middle;
                break;
            case SECTION_HIGH_SCHOOL:
                defaultPic = R.drawable.asks_img_list_video_h;
                break;
            default:
                break;
        }

        String videoCover = HandleUrlUtils.commonVideoCoverHandle(mContext, item.getCoverPath(), serverType);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(defaultPic)
                .error(defaultPic)
                .transform(new GlideRoundTransform(mContext, corners));
        Glide.with(mContext).load(TextUtils.isEmpty(videoCover) ? defaultPic : videoCover).apply(options).into((ImageView) helper.getView(R.id.iv_cover));
    }

    /**
     * Matches the converting label background to the tile corner radius: 4, 5 and 6 have their own
     * shapes, and any other value uses the plain shape.
     */
    private void onConverShape(BaseViewHolder helper) {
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

    private void shortToast(String msg) {
        ToastUtil.shortToast(mContext, msg);
    }

    public boolean isItemClickAble() {
        return isItemClickAble;
    }

    public void setItemClickAble(boolean itemClickAble) {
        isItemClickAble = itemClickAble;
    }
}
