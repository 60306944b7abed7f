/*
 * Binds each attachment of a live question to a row with a rounded cover image, and handles audio
 * (type 12), video (type 10) and image (type 70) differently. convert first hides the overlays and
 * styles the conversion badge by the corner radius. It then sets the badge, play icon and duration
 * for the item's type, loads the cover with Glide and attaches a click handler that opens the
 * matching player or previewer. Audio and video placeholders depend on the stored section code.
 * Image clicks build their gallery from dataAll rather than from the adapter's own rows.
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
 * 答疑版本直播问题资源adapter
 */

public class LiveInsideResAdapter extends BaseQuickAdapter<LiveDoubtListEntity.DataBean.LiveCourseDoubtAttachmentVosBean, BaseViewHolder> {
    /**
     * Full attachment list passed in by the constructor; the image click handler scans it so the
     * previewer can page through every image, not only the rows this adapter shows.
     */
    private List<LiveDoubtListEntity.DataBean.LiveCourseDoubtAttachmentVosBean> dataAll = new ArrayList<>();
    //媒资圆角
    private int corners;
    /**
     * Selects which server base URLs the path helpers and click handlers prefix onto relative
     * paths.
     */
    private CommonConstant.ServerType serverType;
    //阶段常量 可修改渲染问题资源样式
    //小学
    public static final int SECTION_PRIMARY_SCHOOL = 2;
    //初中
    public static final int SECTION_MIDDLE_SCHOOL = 3;
    //高中
    public static final int SECTION_HIGH_SCHOOL = 4;
    //是否可点击
    private boolean isItemClickAble;


    /**
     * data holds the rows to display and dataAll is the gallery source. Setting mLayoutResId makes
     * the base adapter inflate the shared item layout for every row.
     */
    public LiveInsideResAdapter(@Nullable List<LiveDoubtListEntity.DataBean.LiveCourseDoubtAttachmentVosBean> data, List<LiveDoubtListEntity.DataBean.LiveCourseDoubtAttachmentVosBean> dataAll, int corners, CommonConstant.ServerType serverType) {
        super(data);
        this.dataAll = dataAll;
        this.corners = corners;
        this.serverType = serverType;
        mLayoutResId = R.layout.asks_item_index_qa_res;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveDoubtListEntity.DataBean.LiveCourseDoubtAttachmentVosBean item) {
        ImageView imgRes = helper.getView(R.id.iv_cover);

        //默认隐藏
        helper.setGone(R.id.iv_video, false);
        // In this adapter library setGone(id, true) shows a view and false hides it. Rows are
        // recycled, so every bind starts with these overlays hidden before the type branch decides
        // which to show again.
        helper.setGone(R.id.tv_duration, false);
        helper.setGone(R.id.tv_convert, false);

        // Restyles the badge on each bind, because corners can differ between adapter instances
        // that use this same layout.
        onConverShape(helper);

        // A type other than 12, 10 or 70 matches no case, so only the hidden overlays and the
        // badge background are set for it.
        switch (item.getAttachmentType()) {
            //录音
            case 12:
                // An empty audio path shows the badge and keeps the duration hidden from the reset
                // above.
                if (TextUtils.isEmpty(item.getAudioPath())) {
                    helper.setGone(R.id.tv_convert, true);
                } else {
                    // The badge stays visible unless the conversion status is 20. For example,
                    // status 10 shows it and status 20 hides it.
                    helper.setGone(R.id.tv_convert, !(item.getConvStatus() == 20));

                    //音频时长
                    if (item.getMediaDurationMS() != 0) {
                        helper.setGone(R.id.tv_duration, true);
                        helper.setText(R.id.tv_duration, HandleTimeUtils.millisecondToSecond(item.getMediaDurationMS()));
                    } else {
                        helper.setGone(R.id.tv_duration, false);
                    }
                }
                // The audio cover is always the section placeholder drawable; no remote image is
                // loaded.
                onLoadeAudioCover(helper, item);

                // The listener is replaced on every bind so that it captures the item now bound to
                // this recycled view.
                helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(item.getAudioPath())) {
                            shortToast("音频转码中，请稍后再试");
                        } else {
                            String audioPath = item.getAudioPath();
                            String myVideoUrl = ServerUrlUtils.getServerUrlVideoAndImgByType(serverType);
                            String myAudioUrl = ServerUrlUtils.getServerUrlUploadedByType(serverType);

                            // Absolute URLs are kept as they are. For relative paths,
                            // "/img_upload/x.mp3" gets the upload base, "/a/x.mp3" gets the
                            // video/image base, and "a/x.mp3" becomes the video/image base +
                            // "/a/x.mp3".
                            if (!audioPath.startsWith("http://") && !audioPath.startsWith("https://")) {
                                if (audioPath.startsWith("/img_upload/")) {
                                    audioPath = myAudioUrl + audioPath;
                                } else if (audioPath.startsWith("/")) {
                                    audioPath = myVideoUrl + audioPath;
                                } else {
                                    audioPath = myVideoUrl + "/" + audioPath;
                                }
                            }
                            AudioPlayActivity.start(mContext, audioPath, item.getAttachmentName());
                        }
                    }
                });

                break;
            //视频
            case 10:
                //视频显示转码文案
                if (TextUtils.isEmpty(item.getHighPath()) && TextUtils.isEmpty(item.getLowPath())) {
                    // With neither video path present, the badge is shown and the play icon
                    // hidden. The cover path is also cleared, so onLoadVideoCover falls back to
                    // the placeholder.
                    helper.setGone(R.id.tv_convert, true);
                    helper.setGone(R.id.iv_video, false);

                    // This writes to the item object itself, so the cleared cover path stays on
                    // the item in the list after this bind.
                    item.setCoverPath("");
                } else {
                    // Once a path exists, the badge and play icon are opposites: status 20 shows
                    // the play icon and hides the badge, and any other status does the reverse.
                    helper.setGone(R.id.tv_convert, !(item.getConvStatus() == 20));

                    //视频显示播放按钮
                    helper.setGone(R.id.iv_video, item.getConvStatus() == 20);

                    //没转码 不展示视频封面图
                    if (item.getConvStatus() != 20) {
                        // Clearing the path here means an unconverted video shows the section
                        // placeholder instead of a stale or partial cover.
                        item.setCoverPath("");
                    }

                    //视频时长
                    if (item.getMediaDurationMS() != 0 && item.getConvStatus() == 20) {
                        // A duration appears only for converted videos with a nonzero length.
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
                        if (TextUtils.isEmpty(item.getHighPath()) && TextUtils.isEmpty(item.getLowPath())) {
                            shortToast("视频转码中，请稍后再试");
                        } else {
                            String highPath = item.getHighPath();
                            String lowPath = item.getLowPath();
                            String myVideoUrl = ServerUrlUtils.getServerUrlVideoAndImgByType(serverType);

                            // The high-quality path is preferred and the low one used only when
                            // high is empty. Unlike the audio handler, both are always joined to
                            // the base with "/".
                            if (!TextUtils.isEmpty(item.getHighPath())) {
                                highPath = myVideoUrl + "/" + highPath;
                            } else if (!TextUtils.isEmpty(item.getLowPath())) {
                                highPath = myVideoUrl + "/" + lowPath;
                            } else {
                                highPath = "";
                            }
                            OnlineViewPreviewActivity.startActivity(mContext,  highPath,false);
                        }
                    }
                });

                break;
            //图片
            case 70:
                //res格式图片
                String coverUrl = HandleUrlUtils.getQaCenterOldImgUrl(mContext, item.getPicturePath(), serverType);
                if (!TextUtils.isEmpty(item.getObjectId())) {
                    coverUrl = HandleUrlUtils.handleFileHomeworkFileContent(mContext, item.getObjectId(), serverType);
                }

                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.asks_common_img_loading_1)
                        .error(R.drawable.asks_common_img_loading_1)
                        .transform(new GlideRoundTransform(mContext, corners));
                // An empty URL loads the placeholder drawable directly rather than a failing
                // request.
                Glide.with(mContext).load(TextUtils.isEmpty(coverUrl) ?
                        R.drawable.asks_common_img_loading_1 : coverUrl)
                        .apply(options).into(imgRes);


                helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collects every type-70 attachment in dataAll with the same URL rule used
                        // when binding, so that these strings can match the clicked item's URL.
                        ArrayList<String> imgs = new ArrayList<>();
                        for (LiveDoubtListEntity.DataBean.LiveCourseDoubtAttachmentVosBean attachment : dataAll) {
                            if (attachment.getAttachmentType() == 70) {
                                String coverUrl = HandleUrlUtils.getQaCenterOldImgUrl(mContext, attachment.getPicturePath(), serverType);
                                if (!TextUtils.isEmpty(attachment.getObjectId())) {
                                    coverUrl = HandleUrlUtils.handleFileHomeworkFileContent(mContext, attachment.getObjectId(), serverType);
                                }
                                imgs.add(coverUrl);
                            }
                        }

                        // The start index is the position whose URL equals the clicked item's URL.
                        // It stays 0 if none matches, and with duplicates the last one wins; for
                        // example, images [A, B, A] with A clicked give index 2.
                        int curPos = 0;
                        for (int i = 0; i < imgs.size(); i++) {
                            String coverUrl = HandleUrlUtils.getQaCenterOldImgUrl(mContext, item.getPicturePath(), serverType);
                            if (!TextUtils.isEmpty(item.getObjectId())) {
                                coverUrl = HandleUrlUtils.handleFileHomeworkFileContent(mContext, item.getObjectId(), serverType);
                            }
                            if (imgs.get(i).equals(coverUrl)) {
                                curPos = i;
                            }
                        }

                        // Opens the image previewer with the gathered URL list and the computed
                        // start index.
                        OnlineImgPreviewActivity.startActivity(mContext, imgs, curPos);
                    }
                });
                break;
        }
    }

    /**
     * 视频封面
     */
    private void onLoadVideoCover(BaseViewHolder helper, LiveDoubtListEntity.DataBean.LiveCourseDoubtAttachmentVosBean item) {
        ImageView imgRes = helper.getView(R.id.iv_cover);

        // Stays 0 when the section code matches none of the three constants. Integer.parseInt
        // throws NumberFormatException if the stored code is not numeric.
        int placedRes = 0;

        //修改渲染样式
        switch (Integer.parseInt(PreferencesUtils.getSectionCode(mContext))) {
            case SECTION_PRIMARY_SCHOOL:
                placedRes = R.drawable.asks_img_courseware_video_2;
                break;
            case SECTION_MIDDLE_SCHOOL:
                placedRes = R.drawable.asks_icon_video_middle;
                break;
            case SECTION_HIGH_SCHOOL:
                placedRes = R.drawable.asks_img_list_video_h;
                break;
        }

        // convert may have emptied the cover path before this call, in which case the placeholder
        // resource is loaded instead of a URL.
        String coverUrl = HandleUrlUtils.commonVideoCoverHandle(mContext, item.getCoverPath(), serverType);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placedRes)
                .error(placedRes)
                .transform(new GlideRoundTransform(mContext, corners));
        Glide.with(mContext).load(TextUtils.isEmpty(coverUrl) ?
                placedRes : coverUrl)
                .apply(options).into(imgRes);

    }

    /**
     * 音频封面
     */
    private void onLoadeAudioCover(BaseViewHolder helper, LiveDoubtListEntity.DataBean.LiveCourseDoubtAttachmentVosBean item) {
        ImageView imgRes = helper.getView(R.id.iv_cover);
        // Chosen the same way as the video placeholder, but from audio drawables; it stays 0 for
        // an unmatched section code.
        int placedRes = 0;

        //修改渲染样式
        switch (Integer.parseInt(PreferencesUtils.getSectionCode(mContext))) {
            case SECTION_PRIMARY_SCHOOL:
                placedRes = R.drawable.asks_img_problem_voice_2;
                break;
            case SECTION_MIDDLE_SCHOOL:
                placedRes = R.drawable.asks_note_icon_voice;
                break;
            case SECTION_HIGH_SCHOOL:
                placedRes = R.drawable.asks_img_list_sound_h;
                break;
        }

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placedRes)
                .error(placedRes)
                .transform(new GlideRoundTransform(mContext, corners));
        // Loads the placeholder itself as the image, so audio rows show only a styled section
        // icon.
        Glide.with(mContext).load(placedRes).apply(options).into(imgRes);
    }

    /**
     * 根据不同的样式，切换对应的转码按钮
     */
    private void onConverShape(BaseViewHolder helper) {
        // Radii 4, 5 and 6 each get a background with a matching rounded shape. Any other radius,
        // including 0, gets the default background.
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
