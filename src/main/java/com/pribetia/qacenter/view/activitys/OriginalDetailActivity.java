/*
 * Shows an existing question, identified by a code passed in the intent, as text, an image grid,
 * an audio clip and a video cover. onCreate runs init() (reads the code, creates the presenter and
 * the lists), then initView() (builds the grid and starts the fetch), then initEvent(). The
 * presenter answers through onGetQaDetailInfoSuc or onDoFail. On success initQuestion() refills
 * the shared image list in place and resolves audio and video paths to full URLs. The resolved
 * video URL is stored in a field that the video click handler later reads.
 */
package com.pribetia.qacenter.view.activitys;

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
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.common.AndroidBug5497Workaround;
import com.pribetia.qacenter.R;
import com.pribetia.qacenter.adapter.ImageAttachmentAdapter;
import com.pribetia.qacenter.base.BaseActivity;
import com.pribetia.qacenter.common.QAConstants;
import com.pribetia.qacenter.common.util.QAAttachmentTransformUtil;
import com.pribetia.qacenter.entity.AnsReplayListEntity;
import com.pribetia.qacenter.entity.CommonResEntity;
import com.pribetia.qacenter.entity.QAAttachment;
import com.pribetia.qacenter.entity.QaDetailInfoEntity;
import com.pribetia.qacenter.netBiz.iCall.IQaDetailInfoView;
import com.pribetia.qacenter.netBiz.presenter.QaDetailInfoPresenter;
import com.pribetia.qacenter.view.widgets.audio.AudioView;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.utils.GlideRoundTransform;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.askquestions.views.widget.NoActionRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看原问题
 */
@SuppressWarnings("unused")
public class OriginalDetailActivity extends BaseActivity implements IQaDetailInfoView {
	/**
	 * Intent extra key. start() writes it and init() reads it.
	 */
	private final static String DOUBT_CODE = "doubtCode";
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
	private QaDetailInfoPresenter qaDetailInfoPresenter;
	private String doubtContent;
	private String doubtCode;
	/**
	 * Number of columns in the image grid.
	 */
	private final static int IMG_LIST_SPAN_COUNT = 3;
	private ImageAttachmentAdapter imageAttachmentAdapter;
	/**
	 * The adapter is built over this exact list instance, so it is cleared and refilled in place
	 * rather than replaced. Otherwise the adapter would keep showing the old list.
	 */
	private List<String> imgList;
	private List<QAAttachment> imgAttachmentList;
	private QAAttachment audioAttachment;
	private QAAttachment videoAttachment;
	@BindView(R.id.fl_audio)
	FrameLayout flAudio;
	@BindView(R.id.fl_video)
	FrameLayout flVideo;
	/**
	 * Final audio URL passed to audioView. It is empty when the attachment has no usable path.
	 */
	private String currentAudioPath;
	/**
	 * Final video URL. The click handler treats an empty value as a video that is still being
	 * converted.
	 */
	private String currentVideoPath;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qa_activity_original_detail);
		AndroidBug5497Workaround.assistActivity(this);
		// Views must be bound before init(), initView() and initEvent(), because those methods use
		// the bound fields.
		ButterKnife.bind(this);

		// init() must come first, because initView() uses the presenter and imgList that it
		// creates.
		init();
		initView();
		initEvent();
	}

	@Override
	public void finish() {
		super.finish();
		// Applied right after super.finish() so that this close uses the given enter and exit
		// animations instead of the default transition.
		overridePendingTransition(R.anim.qa_dialog_qa_in, R.anim.qa_dialog_qa_out);
	}

	private void initView() {
		rcvImgList.setVisibility(View.VISIBLE);
		rcvImgList.setLayoutManager(new StaggeredGridLayoutManager(IMG_LIST_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));
		// Adds the spacing decoration only when none exists, so running initView() again does not
		// stack extra gaps. Each cell gets the same dimension as right and bottom padding.
		if (rcvImgList.getItemDecorationCount() == 0){
			rcvImgList.addItemDecoration(new RecyclerView.ItemDecoration() {
				@Override
				public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
					outRect.right = getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_radius_important1);
					outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_radius_important1);
				}
			});
		}

		// The list is still empty here. Items appear once initQuestion() fills it and calls
		// notifyDataSetChanged().
		imageAttachmentAdapter = new ImageAttachmentAdapter(imgList, false);
		rcvImgList.setAdapter(imageAttachmentAdapter);

		// Starts the fetch only after the adapter is set up, since the success path updates that
		// adapter.
		qaDetailInfoPresenter.getQaDetailInfo(doubtCode);
	}

	@OnClick({R.id.iv_close})
	public void onViewClicked(View view) {
		if (view.getId() == R.id.iv_close) {
			finish();
		}
	}

	private void initEvent() {
		videoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// An empty URL means showVideoAttachments found no path, so a toast asks the user
				// to try again later instead of opening an empty player.
				if (TextUtils.isEmpty(currentVideoPath)) {
					ToastUtil.shortToast(mContext, "视频转码中，请稍后再试");
				} else {
					OnlineViewPreviewActivity.startActivity(mContext, currentVideoPath);
				}
			}
		});
	}

	private void init() {
		// Defaults to an empty string. Without an intent or without the extra, the fetch still
		// runs, using an empty code.
		doubtCode = "";
		doubtContent = "";
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra(DOUBT_CODE)) {
				doubtCode = intent.getStringExtra(DOUBT_CODE);
			}

		}
		// Created in init() so it already exists when initView() requests the details.
		qaDetailInfoPresenter = new QaDetailInfoPresenter(this, this, QAConstants.defaultServerType);

		imgList = new ArrayList<>();
		imgAttachmentList = new ArrayList<>();
	}

	/**
	 * 解析获取问题的详细内容，并且显示出来
	 * @param qaDetailDataBean
	 */
	private void initQuestion(QaDetailInfoEntity.DataBean qaDetailDataBean) {
		// A response without data leaves the screen unchanged.
		if (qaDetailDataBean == null) {
			return;
		}
		String content = qaDetailDataBean.getContent();
		// Empty content keeps whatever text the layout already shows.
		if (!TextUtils.isEmpty(content)) {
			tvContent.setText(content);
		}
		List<String> imgList = QAAttachmentTransformUtil.getImageList(qaDetailDataBean.getAttachments());
		List<QAAttachment> imgAttachmentList = QAAttachmentTransformUtil.getImageAttachmentList(qaDetailDataBean.getAttachments());
		// Clearing first means a repeated response replaces the images instead of appending
		// duplicates.
		this.imgList.clear();
		for (String imgEntity : imgList) {
			// Each raw image entry is turned into a displayable address by HandleUrlUtils before
			// being handed to the adapter.
			String portraitStr = HandleUrlUtils.handleFileHomeworkFileContent(mContext, imgEntity, QAConstants.defaultServerType);
			this.imgList.add(portraitStr);
		}
		this.imgAttachmentList.clear();
		// The attachment objects are kept in a second list alongside the string list, in the order
		// the transform utility returned them.
		if (imgAttachmentList != null && imgAttachmentList.size() > 0) {
			this.imgAttachmentList.addAll(imgAttachmentList);
		}
		imageAttachmentAdapter.notifyDataSetChanged();

		audioAttachment = QAAttachmentTransformUtil.getAudioAttachment(qaDetailDataBean.getAttachments());
		videoAttachment = QAAttachmentTransformUtil.getVideoAttachment(qaDetailDataBean.getAttachments());

		JSONObject videoInfoJson = QAAttachmentTransformUtil.getVideoPath(qaDetailDataBean.getAttachments());
		JSONObject audioInfoJson = QAAttachmentTransformUtil.getAudioPath(qaDetailDataBean.getAttachments());
		boolean hasVideo = false;
		String videoPath = "";
		String audioPath = "";
		boolean hasAudio = false;
		// 音频没有时长时沿用视频时长
		int mediaDuration = 0;
		// A key with a value of the wrong type throws here. Values read before the failure are
		// kept, and the later ones keep their defaults.
		try {
			if (videoInfoJson != null && videoInfoJson.has("hasVideo")) {
				hasVideo = videoInfoJson.getBoolean("hasVideo");
			}
			if (videoInfoJson != null && videoInfoJson.has("videoPath")) {
				videoPath = videoInfoJson.getString("videoPath");
			}
			if (videoInfoJson != null && videoInfoJson.has("mediaDurationMS")) {
				mediaDuration = videoInfoJson.getInt("mediaDurationMS");
			}
			if (audioInfoJson != null && audioInfoJson.has("hasAudio")) {
				hasAudio = audioInfoJson.getBoolean("hasAudio");
			}
			if (audioInfoJson != null && audioInfoJson.has("audioPath")) {
				audioPath = audioInfoJson.getString("audioPath");
			}
			// Audio duration overrides the video one when present. For example, video 30000 with
			// audio 12000 gives 12000, but video 30000 with no audio duration gives 30000.
			if (audioInfoJson != null && audioInfoJson.has("mediaDurationMS")) {
				mediaDuration = audioInfoJson.getInt("mediaDurationMS");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String videoCoverPath = QAAttachmentTransformUtil.getVideoCoverPath(qaDetailDataBean.getAttachments());
		// The video panel appears only when the attachment data reports hasVideo. Otherwise
		// flVideo keeps its layout visibility.
		if (hasVideo) {
			//视频
			String coverPath = HandleUrlUtils.commonVideoCoverHandle(mContext, videoCoverPath, QAConstants.defaultServerType);
			// Passing false makes showVideoAttachments resolve videoPath against the server base
			// instead of using it unchanged.
			showVideoAttachments(videoPath, coverPath, false);
		}
		if (hasAudio) {
			//音频
			showAudioAttachments(audioPath, mediaDuration, false);
		}
	}

	/**
	 * Resolves audioPath to a full URL and hands it to audioView. Full http or https URLs are used
	 * as is. "/img_upload/a.mp3" is prefixed with the upload server base, "/a.mp3" with the media
	 * base, and "a.mp3" with the media base plus "/". A blank path stays empty. With hasRealUrl
	 * true, the raw path is used unchanged.
	 */
	private void showAudioAttachments(String audioPath, int duration, boolean hasRealUrl) {
		flAudio.setVisibility(View.VISIBLE);

		String currAudioPath = "";
		if (!TextUtils.isEmpty(audioPath) && !TextUtils.isEmpty(audioPath.trim())) {
			if (audioPath.startsWith("http://") || audioPath.startsWith("https://")) {//完整路径
				currAudioPath = audioPath;
			} else if (audioPath.startsWith("/img_upload/")) {
				currAudioPath = ServerUrlUtils.getServerUrlUploadedByType(QAConstants.defaultServerType) + audioPath;
			} else if (audioPath.startsWith("/")) {
				currAudioPath = ServerUrlUtils.getServerUrlVideoAndImgByType(QAConstants.defaultServerType) + audioPath;
			} else {
				currAudioPath = ServerUrlUtils.getServerUrlVideoAndImgByType(QAConstants.defaultServerType) +
						"/" + audioPath;
			}
		}
		if (hasRealUrl) {
			currentAudioPath = audioPath;
		} else {
			currentAudioPath = currAudioPath;
		}
		audioView.init(currentAudioPath, duration);
	}

	/**
	 * Resolves the video URL the same way as audio, but without the upload-folder case. The cover
	 * is loaded from uri, which can be any source the image loader accepts.
	 */
	private void showVideoAttachments(String videoPath, Object uri, boolean hasRealUrl) {
		flVideo.setVisibility(View.VISIBLE);

		String currVideoPath = "";
		if (!TextUtils.isEmpty(videoPath) && !TextUtils.isEmpty(videoPath.trim())) {
			if (videoPath.startsWith("http://") || videoPath.startsWith("https://")) {//完整路径
				currVideoPath = videoPath;
			}else if (videoPath.startsWith("/")){
				currVideoPath = ServerUrlUtils.getServerUrlVideoAndImgByType(QAConstants.defaultServerType) + videoPath;
			} else {
				currVideoPath = ServerUrlUtils.getServerUrlVideoAndImgByType(QAConstants.defaultServerType) +
						"/" + videoPath;
			}
		}
		if (hasRealUrl) {
			currentVideoPath = videoPath;
		} else {
			currentVideoPath = currVideoPath;
		}
		// A blank URL shows the converting label and hides the play icon. A usable URL does the
		// reverse. The click handler uses the same field, so label and click behaviour stay
		// consistent.
		if (TextUtils.isEmpty(currentVideoPath) || TextUtils.isEmpty(currentVideoPath.trim())) {
			tvVideoConverting.setVisibility(View.VISIBLE);
			ivVideoIcon.setVisibility(View.GONE);
		} else {
			tvVideoConverting.setVisibility(View.GONE);
			ivVideoIcon.setVisibility(View.VISIBLE);
		}

		// The same dark rounded shape serves as both placeholder and error image, and the cover is
		// drawn with a corner radius argument of 4.
		new BztImageLoader.Builder(mContext)
				.placeHolder(getResources().getDrawable(R.drawable.qa_shape_corner_4_black))
				.error(getResources().getDrawable(R.drawable.qa_shape_corner_4_black))
				.bitmapTransform(new GlideRoundTransform(mContext, 4))
				.into(ivVideoCover)
				.build().load(uri);
	}

	/**
	 * Launches the screen for one question. The code reaches init() through the DOUBT_CODE extra.
	 */
	public static void start(Context context, String doubtCode) {
		Intent intent = new Intent(context, OriginalDetailActivity.class);
		intent.putExtra(DOUBT_CODE, doubtCode);
		context.startActivity(intent);
	}

	@Override
	public void onGetQaDetailInfoSuc(QaDetailInfoEntity qaDetailInfoEntity) {
		// The loading dialog is dismissed on both success and failure, so it closes whatever the
		// outcome.
		dismissLoadingDialog();
		if (qaDetailInfoEntity == null || qaDetailInfoEntity.getData() == null) {
			return;
		}
		QaDetailInfoEntity.DataBean qaDetailDataBean = qaDetailInfoEntity.getData();
		initQuestion(qaDetailDataBean);

	}

	@Override
	public void onDoFail(String message) {
		dismissLoadingDialog();
		// A blank server message falls back to a fixed failure toast, so the user always sees some
		// text.
		if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(message.trim())) {
			shortToast(message);
		} else {
			shortToast("获取信息失败");
		}
	}

	/**
	 * This and the next two presenter callbacks are empty, because this screen only requests
	 * question details.
	 */
	@Override
	public void onDelAskSuc(CommonResEntity commonResEntity) {

	}

	@Override
	public void onSetPerfectSuc(CommonResEntity commonResEntity) {

	}

	@Override
	public void onGetAnsReplayListSuc(AnsReplayListEntity ansReplayListEntity) {

	}
}
