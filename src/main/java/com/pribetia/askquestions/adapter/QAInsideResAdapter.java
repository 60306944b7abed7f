/*
 * Binds one attachment cell (image, video or audio) in a small grid of question attachments,
 * choosing badges, cover image and tap action from the attachment type. The adapter gets two
 * lists: the items actually displayed and the full attachment list. The image tap uses the full
 * list so the previewer can page through every image, not only the displayed ones. Video and audio
 * cells read the path fields and the resource status to show either a pending-conversion label or
 * a duration label. Their taps open the video previewer or the audio player, with a URL built from
 * the configured server base.
 */
package com.pribetia.askquestions.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.common.BztImageLoader;
import com.pribetia.askquestions.common.Constants;
import com.pribetia.askquestions.common.utils.HandleTimeUtils;
import com.pribetia.askquestions.common.utils.HandleUrlUtils;
import com.pribetia.askquestions.entity.bean.QAInsideResBean;
import com.pribetia.askquestions.views.activity.AudioPlayActivity;
import com.pribetia.askquestions.views.activity.OnlineImgPreviewActivity;
import com.pribetia.askquestions.views.activity.OnlineViewPreviewActivity;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vincent.filepicker.Logger;

import java.util.ArrayList;
import java.util.List;

    public class QAInsideResAdapter extends BaseQuickAdapter<QAInsideResBean,BaseViewHolder> {
        /**
         * Full attachment list for the question, including entries beyond those shown in the grid;
         * it is read only when building the image preview list.
         */
        private List<QAInsideResBean> attachmentBeansAll = new ArrayList<>();
        private boolean isItemClickAble;

        /**
         * QAMyQaAdapter passes at most the first three attachments as the display list and the
         * complete list as the second argument.
         */
        public QAInsideResAdapter(@Nullable List<QAInsideResBean> data,List<QAInsideResBean> attachmentBeansAll) {
            super(data);
            this.attachmentBeansAll = attachmentBeansAll;
            // Set after super because the one-argument base constructor takes no layout id; the
            // base adapter inflates mLayoutResId for every row.
            mLayoutResId = R.layout.asks_item_index_qa_res;
        }


        public QAInsideResAdapter(@Nullable List<QAInsideResBean> data,boolean isItemClickAble,List<QAInsideResBean> attachmentBeansAll) {
            super(data);
            this.isItemClickAble = isItemClickAble;
            this.attachmentBeansAll = attachmentBeansAll;
            mLayoutResId = R.layout.asks_item_index_qa_res;
        }

        @Override
        protected void convert(BaseViewHolder helper, QAInsideResBean item) {
            ImageView ivCover = helper.getView(R.id.iv_cover);
            // Rows are recycled, so the play icon, duration and conversion label are hidden first,
            // and each type branch turns on only what it needs. setGone(id, true) shows a view and
            // setGone(id, false) removes it from layout.
            helper.setGone(R.id.iv_video,false);
            helper.setGone(R.id.tv_duration,false);
            helper.setGone(R.id.tv_convert,false);

            switch (item.getAttachmentType()) {
                case 70: // image
                    // A non-empty object id takes priority over the picture path. The tap handler
                    // repeats the same rule so that the URL computed here matches an entry in its
                    // list.
                    String imgPath = HandleUrlUtils.getQaCenterOldImgUrl(mContext,item.getPicturePath());
                    if (!TextUtils.isEmpty(item.getObjectId())) {
                        imgPath = HandleUrlUtils.handleFileHomeworkFileContent(mContext, item.getObjectId());
                    }
                    new BztImageLoader.Builder(mContext)
                            .placeHolder(R.drawable.asks_common_img_loading_1)
                            .error(R.drawable.asks_common_img_image_failed_1)
                            .into(ivCover)
                            .build()
                            .load(imgPath);

                    // A fresh listener is set on each bind, replacing the one left by the item
                    // previously bound to this recycled view.
                    helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
                        @SuppressWarnings({"ConstantConditions", "SimplifiableIfStatement"})
                        @Override
                        public void onClick(View v) {
                            // Collects image attachments only, in full-list order, so the
                            // previewer's pages skip video and audio entries.
                            ArrayList<String> urls = new ArrayList<String>();
                            //遍历资源列表
                            for (QAInsideResBean attachmentBean : attachmentBeansAll) {
                                if (attachmentBean.getAttachmentType() == 70) {
                                    String picUrl = HandleUrlUtils.getQaCenterOldImgUrl(mContext,attachmentBean.getPicturePath());
                                    if (!TextUtils.isEmpty(attachmentBean.getObjectId())) {
                                        picUrl = HandleUrlUtils.handleFileHomeworkFileContent(mContext, attachmentBean.getObjectId());
                                    }
                                    urls.add(picUrl);
                                }
                            }
                            // Locates this item's URL in the list; the loop keeps the last match
                            // and stays 0 when nothing matches. Example: with full list [image A,
                            // video, image B], tapping B gives urls [A, B] and index 1.
                            int currentIndex = 0;
                            for (int i = 0; i < urls.size(); i++) {
                                String imgPath = HandleUrlUtils.getQaCenterOldImgUrl(mContext,item.getPicturePath());
                                if (!TextUtils.isEmpty(item.getObjectId())) {
                                    imgPath = HandleUrlUtils.handleFileHomeworkFileContent(mContext, item.getObjectId());
                                }
                                if (urls.get(i).equals(imgPath)) {
                                    currentIndex = i;
                                }
                            }
                            OnlineImgPreviewActivity.startActivity(mContext, urls, currentIndex);
                        }
                    });
                    break;
                case 10: // video
                    // With neither a high nor a low path, the conversion label is shown, the play
                    // icon hidden, and the cover path cleared on the bean itself, so later binds
                    // of this bean see the cleared value too.
                    if (TextUtils.isEmpty(item.getHighPath()) && TextUtils.isEmpty(item.getLowPath())) {
                        helper.setGone(R.id.tv_convert, true);
                        helper.setGone(R.id.iv_video,false);
                        item.setCoverPath("");
                    } else {
                        // Status 20 alone shows the play icon and the duration; any other status
                        // shows the conversion label and clears the cover path.
                        helper.setGone(R.id.tv_convert, !(item.getResStatus() == 20));
                        helper.setGone(R.id.iv_video,item.getResStatus() == 20);
                        if (item.getResStatus() != 20) {
                            item.setCoverPath("");
                        }
                        if (!TextUtils.isEmpty(String.valueOf(item.getMediaDurationMS()))
                                && item.getResStatus() == 20) {
                            helper.setGone(R.id.tv_duration, true);
                            helper.setText(R.id.tv_duration, HandleTimeUtils.millisecondToSecond(item.getMediaDurationMS()));
                        } else {
                            helper.setGone(R.id.tv_duration, false);
                        }
                    }
                    // The same default drawable serves as placeholder and error image, so a cover
                    // that is loading or fails to load shows the default video art.
                    int resId = R.drawable.asks_video_img_default_big;
                    String videoCoverPath = HandleUrlUtils.commonVideoCoverHandle(mContext,item.getCoverPath());
                    new BztImageLoader.Builder(mContext)
                            .placeHolder(resId)
                            .error(resId)
                            .into(ivCover)
                            .build()
                            .load(videoCoverPath);

                    helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
                        @SuppressWarnings("ConstantConditions")
                        @Override
                        public void onClick(View v) {
                            String videoLink = "";
                            // The high path is preferred and the low path is used only when the
                            // high one is empty; with neither, a toast says transcoding is in
                            // progress and nothing opens. Example: high path "v/1.mp4" opens the
                            // video/image server base + "/v/1.mp4".
                            if (TextUtils.isEmpty(item.getHighPath()) && TextUtils.isEmpty(item.getLowPath())) {
                                shortToast("视频转码中，请稍后再试");
                                return;
                            } else if (!TextUtils.isEmpty(item.getHighPath())) {
                                videoLink = ServerUrlUtils.getServerUrlVideoAndImgByType(Constants.defaultServerType) + "/" + item.getHighPath();
                            } else if (!TextUtils.isEmpty(item.getLowPath())) {
                                videoLink = ServerUrlUtils.getServerUrlVideoAndImgByType(Constants.defaultServerType) + "/" + item.getLowPath();
                            }
                            OnlineViewPreviewActivity.startActivity(mContext, videoLink, false);
                        }
                    });
                    break;
                case 12: // audio
                    // Audio cells have no play icon. An empty audio path shows the conversion
                    // label; otherwise status 20 hides that label and shows the duration, as for
                    // video.
                    if (TextUtils.isEmpty(item.getAudioPath())) {
                        helper.setGone(R.id.tv_convert, true);
                    } else {
                        helper.setGone(R.id.tv_convert, !(item.getResStatus() == 20));
                        if (!TextUtils.isEmpty(String.valueOf(item.getMediaDurationMS()))
                                && item.getResStatus() == 20) {
                            helper.setGone(R.id.tv_duration, true);
                            helper.setText(R.id.tv_duration, HandleTimeUtils.millisecondToSecond(item.getMediaDurationMS()));
                        } else {
                            helper.setGone(R.id.tv_duration, false);
                        }
                    }
                    // Audio cells always show a fixed voice drawable rather than a remote cover.
                    new BztImageLoader.Builder(mContext).into(ivCover).build().load(R.drawable.asks_voice_img_default_big);

                    helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //音频文件未转码完成
                            if (TextUtils.isEmpty(item.getAudioPath())) {
                                shortToast("音频转码中，请稍后再试");
                                return;
                            }
                            String audioLink = item.getAudioPath();
                            if (!audioLink.startsWith("http://") && !audioLink.startsWith("https://")) {
                                if (audioLink.startsWith("/img_upload/")) {
                                    audioLink = ServerUrlUtils.getServerUrlUploadedByType(Constants.defaultServerType) + audioLink;
                                } else if (audioLink.startsWith("/")) {
                                    audioLink = ServerUrlUtils.getServerUrlVideoAndImgByType(Constants.defaultServerType) + audioLink;
                                } else {
                                    audioLink = ServerUrlUtils.getServerUrlVideoAndImgByType(Constants.defaultServerType) + "/" + audioLink;
                                }

                            }
                            Logger.e("音频文件地址" + audioLink);
                            AudioPlayActivity.start(mContext, audioLink, item.getAttachmentName());
                        }
                    });
                    break;
            }

        }

        private void shortToast(String info) {
            ToastUtil.shortToast(mContext, info);
        }

        public boolean isItemClickAble() {
            return isItemClickAble;
        }

        public void setItemClickAble(boolean itemClickAble) {
            isItemClickAble = itemClickAble;
        }
    }
