/*
 * Shows the detail of one live-course question, looked up by a code passed in the launching
 * intent. onCreate binds the views, reads the intent extras into fields, sets up the image grid
 * and asks the presenter for the detail. The presenter answers through the ILiveQADetailView
 * callbacks, and initQuestion renders a successful result as text plus one video, one audio clip
 * or an image grid, chosen by the first attachment's type. Relative media paths are turned into
 * full URLs against server bases chosen by serverType. The resolved video path is kept so the
 * video click handler can open it later.
 */
package com.pribetia.livecenter.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.askquestions.views.activity.OnlineViewPreviewActivity;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.common.AndroidBug5497Workaround;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.ImageAttachmentAdapter;
import com.pribetia.livecenter.bean.LiveQAAnswerEntity;
import com.pribetia.livecenter.bean.LiveQADetailEntity;
import com.pribetia.qacenter.entity.QAAttachment;
import com.pribetia.livecenter.network.interface4view.ILiveQADetailView;
import com.pribetia.livecenter.network.presenter.LiveQADetailPresenter;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.utils.GlideRoundTransform;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.widgets.audio.AudioView;
import com.pribetia.askquestions.views.widget.NoActionRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OriginalDetailActivity extends BaseActivity implements ILiveQADetailView {

    /**
     * Intent extra keys; start writes them and init reads them back, so both must use these same
     * constants.
     */
    private static final String SERVER_TYPE = "server_type";
    private static final String DOUBT_CODE = "doubtCode";
    private static final String IS_CITY = "isCity";
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_qa_component_text_content)
    TextView tvContent;
    @BindView(R.id.rcv_qa_component_img_list)
    NoActionRecyclerView rcvImgList;
    @BindView(R.id.audio_view_qa_component)
    AudioView audioView;
    @BindView(R.id.video_layout_qa_component)
    ViewGroup videoLayout;
    @BindView(R.id.iv_video_cover)
    ImageView ivVideoCover;
    @BindView(R.id.iv_video_icon)
    ImageView ivVideoIcon;
    @BindView(R.id.tv_video_converting)
    TextView tvVideoConverting;
    @BindView(R.id.fl_audio)
    FrameLayout flAudio;
    @BindView(R.id.fl_video)
    FrameLayout flVideo;

    /**
     * Resolved playable URL of the video attachment, set by showVideoAttachments and read by the
     * video click listener; empty means there is nothing to play yet.
     */
    private String currentVideoPath;
    private String currentAudioPath;
    /**
     * Number of columns in the staggered image grid.
     */
    private static final int IMG_LIST_SPAN_COUNT = 3;

    private CommonConstant.ServerType serverType;
    private String doubtContent;
    /**
     * Image URLs shown by the grid; initView builds the adapter on this list, and initQuestion
     * appends to it and then notifies that adapter.
     */
    private List<String> imgList;
    private List<QAAttachment> imgAttachmentList;
    private ImageAttachmentAdapter imageAttachmentAdapter;
    private LiveQADetailPresenter mLiveQADetailPresenter;
    private String doubtCode;
    private boolean isCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_original_detail);
        AndroidBug5497Workaround.assistActivity(this);
        ButterKnife.bind(this);
        // init must run before initView, because initView uses the presenter, imgList and
        // doubtCode that init sets; ButterKnife.bind comes first because both steps touch the
        // bound views.
        init();
        initView();
        initEvent();
    }

    @Override
    public void finish() {
        super.finish();
        // Sets the exit animation right after finishing, so closing uses the dialog-style
        // transition pair.
        overridePendingTransition(R.anim.live_dialog_qa_in, R.anim.live_dialog_qa_out);
    }

    private void initView() {
        rcvImgList.setVisibility(View.VISIBLE);
        rcvImgList.setLayoutManager(new StaggeredGridLayoutManager(IMG_LIST_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));
        // Adds the spacing decoration only when none exists, so a repeated call would not stack
        // extra offsets on each cell.
        if (rcvImgList.getItemDecorationCount() == 0) {
            rcvImgList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Gives every cell the same right and bottom gap, taken from one dimension
                    // resource.
                    outRect.right = getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_radius_important1);
                    outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_radius_important1);
                }
            });
        }
        imageAttachmentAdapter = new ImageAttachmentAdapter(imgList, false);
        rcvImgList.setAdapter(imageAttachmentAdapter);
        // The request starts last, after the adapter exists, because a successful reply fills
        // imgList and notifies this adapter.
        mLiveQADetailPresenter.getLiveQADetail(doubtCode);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            default:
                break;
        }
    }

    private void initEvent() {
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty path means showVideoAttachments found no usable video URL, so a toast
                // is shown instead of opening the preview.
                if (!TextUtils.isEmpty(currentVideoPath)) {
                    OnlineViewPreviewActivity.startActivity(mContext, currentVideoPath);
                } else {
                    ToastUtil.shortToast(mContext, "视频转码中，请稍后再试");
                }
            }
        });
    }

    private void init() {
        // Defaults: doubtCode and doubtContent start empty, while serverType stays null and isCity
        // stays false when the intent lacks those extras.
        doubtCode = "";
        doubtContent = "";
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(DOUBT_CODE)) {
                doubtCode = intent.getStringExtra(DOUBT_CODE);
            }
            if (intent.hasExtra(SERVER_TYPE)) {
                serverType = (CommonConstant.ServerType) intent.getSerializableExtra(SERVER_TYPE);
            }
            isCity = getIntent().getBooleanExtra(IS_CITY, false);
        }
        // The presenter is created after isCity is read, because isCity is passed to its
        // constructor.
        mLiveQADetailPresenter = new LiveQADetailPresenter(this, isCity, this);
        imgList = new ArrayList<>();
        imgAttachmentList = new ArrayList<>();
    }


    private void initQuestion(LiveQADetailEntity.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        String txt = dataBean.getContent();
        // Blank content leaves the text view as laid out rather than clearing it.
        if (!TextUtils.isEmpty(txt)) {
            tvContent.setText(txt);
        }
        // With no attachments, only the text is shown.
        if (dataBean.getLiveCourseDoubtAttachmentVos() == null || dataBean.getLiveCourseDoubtAttachmentVos().size() == 0) {
            return;
        }
        List<LiveQADetailEntity.DataBean.LiveCourseDoubtAttachmentVosBean> list = dataBean.getLiveCourseDoubtAttachmentVos();
        // Only the first attachment's type picks the display: 10 goes to the video view, 12 to the
        // audio view and 70 to the image grid; any other value adds nothing.
        if (list.get(0).getAttachmentType() == 10) {
            String coverUrl = HandleUrlUtils.commonVideoCoverHandle(mContext, list.get(0).getLowPath(), serverType);
            // Only the first attachment is shown as video, and its low path is used both for
            // playback and to derive the cover URL.
            showVideoAttachments(list.get(0).getLowPath(), coverUrl, false);
        }
        if (list.get(0).getAttachmentType() == 12) {
            showAudioAttachments(list.get(0).getAudioPath(), list.get(0).getMediaDurationMS(), false);
        }
        if (list.get(0).getAttachmentType() == 70) {
            // In the image case, every attachment in the list is added, each turned into a URL
            // from its object id.
            for (LiveQADetailEntity.DataBean.LiveCourseDoubtAttachmentVosBean vosBean : list) {
                imgList.add(HandleUrlUtils.handleFileHomeworkFileContent(mContext, vosBean.getObjectId(), serverType));
            }
            imageAttachmentAdapter.notifyDataSetChanged();
        }
    }


    private void showAudioAttachments(String audioPath, int duration, boolean isLocalPath) {
        flAudio.setVisibility(View.VISIBLE);
        String finalPath = "";
        // Full http or https URLs are kept. Paths under /img_upload/ get the upload server base.
        // Other paths starting with a slash get the video-and-image base. Anything else gets that
        // base plus a slash, so "a.mp3" becomes base + "/a.mp3". A null or blank path leaves
        // finalPath empty.
        if (!TextUtils.isEmpty(audioPath) && !TextUtils.isEmpty(audioPath.trim())) {
            if (audioPath.startsWith("http://") || audioPath.startsWith("https://")) {
                finalPath = audioPath;
            } else {
                if (audioPath.startsWith("/img_upload/")) {
                    finalPath = ServerUrlUtils.getServerUrlUploadedByType(serverType) + audioPath;
                } else if (audioPath.startsWith("/")) {
                    finalPath = ServerUrlUtils.getServerUrlVideoAndImgByType(serverType) + audioPath;
                } else {
                    finalPath = ServerUrlUtils.getServerUrlVideoAndImgByType(serverType) + "/" + audioPath;
                }
            }
        }
        // A local path is used as given, without resolution; the calls in this class always pass
        // false.
        if (isLocalPath) {
            currentAudioPath = audioPath;
        } else {
            currentAudioPath = finalPath;

        }
        audioView.init(currentAudioPath, duration);
    }

    private void showVideoAttachments(String videoPath, Object coverPath, boolean isLocalPath) {
        flVideo.setVisibility(View.VISIBLE);
        String finalPath = "";
        if (!TextUtils.isEmpty(videoPath) && !TextUtils.isEmpty(videoPath.trim())) {
            if (videoPath.startsWith("http://") || videoPath.startsWith("https://")) {
                finalPath = videoPath;
            } else {
                // Same resolution as for audio, but without the /img_upload/ branch.
                if (videoPath.startsWith("/")) {
                    finalPath = ServerUrlUtils.getServerUrlVideoAndImgByType(serverType) + videoPath;
                } else {
                    finalPath = ServerUrlUtils.getServerUrlVideoAndImgByType(serverType) + "/" + videoPath;
                }
            }
        }
        if (isLocalPath) {
            currentVideoPath = videoPath;
        } else {
            currentVideoPath = finalPath;

        }
        // An empty resolved path shows the converting label and hides the play icon, matching the
        // toast in the click listener.
        if (TextUtils.isEmpty(currentVideoPath) || TextUtils.isEmpty(currentVideoPath.trim())) {
            tvVideoConverting.setVisibility(View.VISIBLE);
            ivVideoIcon.setVisibility(View.GONE);
        } else {
            tvVideoConverting.setVisibility(View.GONE);
            ivVideoIcon.setVisibility(View.VISIBLE);
        }
        // The cover loads even when no video path resolved, with a rounded-corner transform and
        // the same drawable as both placeholder and error image.
        new BztImageLoader
                .Builder(mContext).placeHolder(getResources().getDrawable(R.drawable.live_shape_corner_4_black))
                .error(getResources().getDrawable(R.drawable.live_shape_corner_4_black))
                .bitmapTransform(new GlideRoundTransform(mContext, 4)).into(ivVideoCover).build()
                .load(coverPath);
    }

    /**
     * Launches this activity with the extras that init reads back; serverType travels as a
     * serializable extra and is cast back in init.
     */
    public static void start(Context context, String doubtCode, CommonConstant.ServerType serverType, boolean isCity) {
        Intent starter = new Intent(context, OriginalDetailActivity.class);
        starter.putExtra(DOUBT_CODE, doubtCode);
        starter.putExtra(SERVER_TYPE, serverType);
        starter.putExtra(IS_CITY, isCity);
        context.startActivity(starter);
    }


    @Override
    public void getLiveQADetailSuccess(LiveQADetailEntity responseData) {
        // The loading dialog is dismissed before any rendering, and a null response or null data
        // renders nothing.
        dismissLoadingDialog();
        if (responseData != null && responseData.getData() != null) {
            initQuestion(responseData.getData());
        }
    }

    @Override
    public void getLiveQADetailFailed(int errorCode) {
        // Both failure callbacks act alike, ignoring errorCode and only showing a failure toast.
        dismissLoadingDialog();
        shortToast("获取信息失败");
    }

    @Override
    public void getLiveQADetailListFailed(int errorCode) {
        dismissLoadingDialog();
        shortToast("获取信息失败");
    }

    @Override
    public void getLiveQADeatilListSuccess(LiveQAAnswerEntity responseData) {

    }
}
