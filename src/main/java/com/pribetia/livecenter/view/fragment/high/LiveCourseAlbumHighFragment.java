/*
 * Shows one live-course album: a paged list of its courses plus a banner for the album's current
 * or next live session. After the view is built, the presenter loads the album info first. Its
 * callback stores courseInfo and loads page 1 of the course list. Each list result that is not cut
 * short then requests the current-live info that fills the banner. Clicking a course or the banner
 * enters the live room. On exit the room is closed and the user is sent to the comment screen if
 * commenting is allowed. A LiveAlbumRefreshEvent reruns the whole chain.
 */
package com.pribetia.livecenter.view.fragment.high;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baijiayun.live.ui.LiveSDKWithUI;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.adapter.high.LiveCourseAlbumHighAdapter;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.livecenter.bean.CurrentLiveInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseListEntity;
import com.pribetia.livecenter.bean.event.LiveAlbumRefreshEvent;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.livecenter.common.LiveExitCallback;
import com.pribetia.livecenter.common.MyDividerItemDecoration;
import com.pribetia.livecenter.network.biz.CommentBiz;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumCourseListView;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumInfoView;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.livecenter.network.presenter.LiveCoursePresenter;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.studentmobile.common.DensityUtil;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.livecenter.utils.LiveCourseEnterUtils;
import com.pribetia.livecenter.view.activity.LiveReportStudentDetailActivity;
import com.pribetia.livecenter.view.activity.high.CommentHighActivity;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;
import com.pribetia.livecenter.view.widget.CustomLoadMoreView;
import com.pribetia.utils.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveCourseAlbumHighFragment extends BaseFragment implements ILiveAlbumCourseListView, ILiveAlbumInfoView {
	
	
	@BindView(R2.id.ll_current_live_info)
	LinearLayout llCurrentLiveInfo;
	@BindView(R2.id.tv_live_status)
	TextView tvLiveStatus;
	@BindView(R2.id.tv_live_date)
	TextView tvLiveDate;
	@BindView(R2.id.iv_live_header)
	ImageView ivHeader;
	@BindView(R2.id.ll_living_info)
	LinearLayout llLivingInfo;
	@BindView(R2.id.tv_speaker)
	TextView tvSpeaker;
	@BindView(R2.id.v_tag)
	View vTag;
	@BindView(R2.id.tv_title)
	TextView tvTitle;
	@BindView(R2.id.rcv_live_album_course_list)
	RecyclerView rcvCourseList;
	private View rootView;
	
	public static final String LIVE_CODE = "live_code";
	private String liveCode;
	
	private LiveCoursePresenter presenter;
	
	private LiveCourseAlbumHighAdapter adapter;
	private List<LiveCourseListEntity.DataBean> list;
	
	private LiveCourseInfoEntity.DataBean courseInfo;
	private CurrentLiveInfoEntity.CurrentLiveInfoDetail currentLiveInfoDetail;
	
	/**
	 * Page numbers start at 1. Load-more increments this before requesting, loadMoreFail
	 * decrements it again, and a non-load-more request resets it to 1.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	private CommentBiz commentBiz;
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The inflated view is cached, so binding, listener setup and the first data request run
		// only once per fragment instance, even if the view is asked for again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.live_fragment_live_album_high, null);
			ButterKnife.bind(this,rootView);
			initView();
			initEvent();
			initData();
		}
		return rootView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * Reloads album info, which in turn reloads the list from page 1 and the banner. It relies on
	 * the presenter that onCreateView creates through initData.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refresh(LiveAlbumRefreshEvent event) {
		presenter.getLiveCourseInfo(liveCode);
	}
	
	private void initView() {
		list = new ArrayList<>();
		// courseInfo is still null here; onGetAlbumInfo hands the loaded value to the adapter
		// later through setCourseInfo.
		adapter = new LiveCourseAlbumHighAdapter(list,courseInfo);
		
		// Builds the empty view from the shared layout, with its own message and image.
		View view = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_high, null);
		((TextView) view.findViewById(R.id.tv_empty_info)).setText("没有符合条件的直播");
		((ImageView) view.findViewById(R.id.iv_empty_view)).setImageResource(R.drawable.studentres_nolive_img);
		adapter.setEmptyView(view);
		adapter.setLoadMoreView(new CustomLoadMoreView(getActivity()));
		
		// Disabling nested scrolling stops the list from passing nested scroll events to a
		// scrolling parent.
		rcvCourseList.setNestedScrollingEnabled(false);
		rcvCourseList.setLayoutManager(new LinearLayoutManager(mContext));
		rcvCourseList.addItemDecoration(new MyDividerItemDecoration(
				getActivity(), 0, DensityUtil.dip2px(getActivity(), 1),R.color.studentres_color_divider));
		rcvCourseList.setAdapter(adapter);
	}
	
	private void initData() {
		// liveCode comes only from the arguments set by newInstance; without a bundle it stays
		// null and is still passed to the presenter.
		Bundle bundle = getArguments();
		if (bundle != null) {
			liveCode = bundle.getString(LIVE_CODE);
		}
		commentBiz = new CommentBiz(getActivity());
		presenter = new LiveCoursePresenter(getActivity(), this, this);
		presenter.getLiveCourseInfo(liveCode);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	private void initEvent() {
		// The page is advanced before the request so that getList(true) asks for the next page.
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				pageNo++;
				getList(true);
			}
		},rcvCourseList);
		
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				LiveCourseListEntity.DataBean item = ((LiveCourseListEntity.DataBean) adapter.getItem(position));
				// The callback runs when the user leaves the room; showCommentDialog closes the
				// room and starts the comment check.
				LiveCourseEnterUtils.enterLiveFromAlbum(getActivity(), courseInfo, item, new LiveExitCallback() {
					@Override
					public void onExitLive(LiveCourseListEntity.DataBean dataBean, LiveSDKWithUI.LPRoomExitCallback lpRoomExitCallback) {
						showCommentDialog(dataBean,lpRoomExitCallback);
					}
				});
			}
		});
		
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				LiveCourseListEntity.DataBean dataBean = (LiveCourseListEntity.DataBean) adapter.getItem(position);
				if (dataBean == null) {
					shortToast("直播课信息有误");
					return;
				}
				// The pre-study and exercise targets each open their own screen. Each child view
				// id matches at most one branch.
				if (view.getId() == R.id.ll_live_course_pre_res) {
					LiveCourseEnterUtils.enterLiveCoursePreStudy(getActivity(),courseInfo,dataBean);
					return;
				}
				
				if (view.getId() == R.id.ll_live_course_exercise) {
					LiveCourseEnterUtils.enterLiveCourseExercise(getActivity(),courseInfo,dataBean);
				}

				if (view.getId() == R.id.ll_live_study_report) {
					// A report flag of 0 means the report is not ready yet, so a toast is shown
					// instead of opening the report screen.
					if (dataBean.getReportFlagDone() == 0) {
						Toast.makeText(getActivity(), "学习报告未生成", Toast.LENGTH_SHORT).show();
						return;
					}
					LiveReportStudentDetailActivity.start(getActivity(), dataBean.getLiveCourseCode(), PreferencesUtils.getUserCode(getActivity()));
				}

			}
		});
		
		llLivingInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The banner enters the room using the stored current-live detail instead of a
				// list item. Its exit path does the same three steps as showCommentDialog.
				LiveCourseEnterUtils.enterLiveFromAlbumPic(getActivity(),courseInfo,currentLiveInfoDetail,new LiveExitCallback() {
					@Override
					public void onExitLive(LiveCourseListEntity.DataBean dataBean, LiveSDKWithUI.LPRoomExitCallback lpRoomExitCallback) {
						lpRoomExitCallback.exit();
						showLoadingDialog();
						checkCanComment(dataBean);
					}
				});
			}
		});
	}
	
	private void showCommentDialog(LiveCourseListEntity.DataBean dataBean, LiveSDKWithUI.LPRoomExitCallback lpRoomExitCallback) {
		lpRoomExitCallback.exit();
		showLoadingDialog();
		checkCanComment(dataBean);
	}
	
	/**
	 * The loading dialog shown by the caller is dismissed on every path. If the course or its code
	 * is missing, no request is made and a toast is shown. On success the comment screen opens
	 * with the album code and the course code. Both failure callbacks just close the dialog.
	 */
	private void checkCanComment(final LiveCourseListEntity.DataBean dataBean) {
		if (dataBean == null || TextUtils.isEmpty(dataBean.getLiveCourseCode())) {
			dismissLoadingDialog();
			shortToast("直播课信息有误");
			return;
		}
		commentBiz.checkCanComment(dataBean.getLiveCourseCode(), new OnCommonRetrofitListener<CommonEntity>() {
			@Override
			public void onSuccess(CommonEntity commonEntity) {
				dismissLoadingDialog();
				CommentHighActivity.start(getActivity(),liveCode,dataBean.getLiveCourseCode(),true);
			}
			
			@Override
			public void onFail() {
				dismissLoadingDialog();
			}
			
			@Override
			public void onFail(String msg) {
				dismissLoadingDialog();
			}
		});
	}
	
	/**
	 * For a fresh load the page is reset to 1. For load-more the pageNo already advanced by the
	 * listener is used.
	 */
	private void getList(boolean isLoadMore) {
		if (!isLoadMore) {
			pageNo = 1;
		}
		presenter.getLiveCourseList(isLoadMore,liveCode,pageNo,pageSize);
	}
	
	/**
	 * Stores the album code under LIVE_CODE in the fragment arguments, where initData reads it
	 * back.
	 */
	public static LiveCourseAlbumHighFragment newInstance(String liveCode) {
		LiveCourseAlbumHighFragment fragment = new LiveCourseAlbumHighFragment();
		Bundle bundle = new Bundle();
		bundle.putString(LIVE_CODE,liveCode);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public void onFail(String message) {
		dismissLoadingDialog();
		shortToast(message);
	}
	
	@Override
	public void loadMoreFail() {
		netErrorToast();
		pageNo--;
		adapter.loadMoreFail();
	}
	
	@Override
	public void onGetLiveCourseList(boolean isLoadMore, LiveCourseListEntity liveCourseListEntity) {
		dismissLoadingDialog();
		if (liveCourseListEntity != null) {
			// Completion is judged by comparing the list size with the reported total. For
			// example, with 23 in total and 10 per page, pages 1–3 fill the list to 23. The next
			// request then sees 23 >= 23 and calls loadMoreEnd. That page is not added, and the
			// banner is not refreshed on that path.
			if (isLoadMore) {
				if (list.size() >= liveCourseListEntity.getPage().getTotal()) {
					adapter.loadMoreEnd(false);
					return;
				}
				list.addAll(liveCourseListEntity.getData());
				adapter.loadMoreComplete();
			} else {
				list.clear();
				list.addAll(liveCourseListEntity.getData());
			}
		} else {
			// A null result clears the adapter's data, so the empty view is shown.
			adapter.removeAll();
		}
		
		adapter.notifyDataSetChanged();
		
		// The banner is requested after the list is updated, so its size check in
		// onGetCurrentLiveInfo sees the new count.
		presenter.getCurrentLiveInfo(liveCode);
	}
	
	@Override
	public void onGetLiveAlbumInfoFail(String message) {
		dismissLoadingDialog();
		// The dialog appears only when the message has non-whitespace text. Confirming it finishes
		// the host activity, so a failed album load closes the screen.
		if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(message) && !TextUtils.isEmpty(message.trim())) {
			new MaterialDialog.Builder(mContext)
					.content(message)
					.positiveText("确定")
					.positiveColor(getResources().getColor(R.color.studentres_color_primary))
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
							getActivity().finish();
						}
					})
					.show();
		}
	}
	
	@Override
	public void onGetLiveAlbumInfo(LiveCourseInfoEntity.DataBean courseInfo) {
		// A null result is ignored, so the list is never loaded for it and the earlier courseInfo
		// is kept.
		if (courseInfo != null) {
			this.courseInfo = courseInfo;
			adapter.setCourseInfo(this.courseInfo);
			showLoadingDialog();
			getList(false);
		}
	}
	
	@Override
	public void onGetCurrentLiveInfo(CurrentLiveInfoEntity.CurrentLiveInfoDetail currentLiveInfoDetail) {
		this.currentLiveInfoDetail = currentLiveInfoDetail;
		// The banner is filled in only when the list holds more than 4 courses. Otherwise it is
		// hidden, though the stored detail is still what a banner click would use.
		if (list.size() > 4) {
			llCurrentLiveInfo.setVisibility(View.VISIBLE);
		} else {
			llCurrentLiveInfo.setVisibility(View.GONE);
			return;
		}
		
		// 20: scheduled, 25: about to start, 30: living
		switch (currentLiveInfoDetail.getLiveCourseStatus()) {
			case 20:
				try {
					// For a scheduled session, a start time 60 minutes away or less is treated
					// like status 25. For example, 45 minutes gives the "about to start" text and
					// the live styling, while 90 minutes gives the "next live" styling. If the
					// time cannot be parsed, the earlier text and colours stay.
					if (DateUtils.getMinuteDifferenceFromNow(currentLiveInfoDetail.getBeginTime()) <= 60) {
						tvLiveStatus.setText("即将开播");
						llLivingInfo.setBackgroundResource(R.drawable.live_shape_radius4_living_high);
						tvSpeaker.setTextColor(getResources().getColor(R.color.studentres_color_white));
						tvLiveDate.setTextColor(getResources().getColor(R.color.studentres_color_white));
						vTag.setBackgroundColor(getResources().getColor(R.color.studentres_color_warn_error));
						tvTitle.setTextColor(getResources().getColor(R.color.studentres_color_white));
					} else {
						tvLiveStatus.setText("下节直播");
						vTag.setBackgroundColor(getResources().getColor(R.color.studentres_color_high));
						llLivingInfo.setBackgroundResource(R.drawable.live_shape_radius4_not_living_high);
						tvSpeaker.setTextColor(getResources().getColor(R.color.studentres_color_text_hv3));
						tvLiveDate.setTextColor(getResources().getColor(R.color.studentres_color_text_hv3));
						tvTitle.setTextColor(getResources().getColor(R.color.studentres_color_text_hv1));
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				break;
			case 25:
				tvLiveStatus.setText("即将开播");
				llLivingInfo.setBackgroundResource(R.drawable.live_shape_radius4_living_high);
				tvSpeaker.setTextColor(getResources().getColor(R.color.studentres_color_white));
				tvLiveDate.setTextColor(getResources().getColor(R.color.studentres_color_white));
				vTag.setBackgroundColor(getResources().getColor(R.color.studentres_color_warn_error));
				tvTitle.setTextColor(getResources().getColor(R.color.studentres_color_white));
				break;
			case 30:
				tvLiveStatus.setText("正在直播");
				llLivingInfo.setBackgroundResource(R.drawable.live_shape_radius4_living_high);
				tvSpeaker.setTextColor(getResources().getColor(R.color.studentres_color_white));
				tvLiveDate.setTextColor(getResources().getColor(R.color.studentres_color_white));
				vTag.setBackgroundColor(getResources().getColor(R.color.studentres_color_warn_error));
				tvTitle.setTextColor(getResources().getColor(R.color.studentres_color_white));
				break;
		}
		
		// Title, speaker and avatar are set for every status, including values the switch does not
		// handle, which keep their earlier styling.
		tvTitle.setText(currentLiveInfoDetail.getLiveCourseName());
		tvSpeaker.setText(currentLiveInfoDetail.getSpeakerName());
		String url = HandleUrlUtils.getQaCenterOldImgUrl(mContext,currentLiveInfoDetail.getAvatarsImg());
		new BztImageLoader.Builder(mContext).placeHolder(R.drawable.studentres_common_img_teacher)
				.error(R.drawable.studentres_common_img_teacher).useCircleCrop().disableCache().into(ivHeader).build().load(url);
		
		try {
			// The date text is the month and day, the weekday in full-width brackets, then the
			// start and end times joined by "~". If either time cannot be parsed, the earlier date
			// text stays.
			tvLiveDate.setText(DateUtils.getMonthDay(currentLiveInfoDetail.getBeginTime()) + "（" + DateUtils.getWeekText(currentLiveInfoDetail.getBeginTime()) + "） "
					+ DateUtils.getHourMinutes(currentLiveInfoDetail.getBeginTime()) + "~" + DateUtils.getHourMinutes(currentLiveInfoDetail.getEndTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onGetCurrentLiveInfoFail(String message) {
		// Any failure simply hides the banner. The stored detail from an earlier success is kept.
		llCurrentLiveInfo.setVisibility(View.GONE);
	}
}
