package com.pribetia.studentmobile.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.CourseUnfinishedAdapter;
import com.pribetia.studentmobile.bean.CourseEntity;
import com.pribetia.studentmobile.bean.retrofit.HomeworkFilterConfig;
import com.pribetia.studentmobile.common.DividerItemDecoration;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.CourseListPresenter;
import com.pribetia.studentmobile.view.activity.CourseDetailActivity;
import com.pribetia.studentmobile.view.interface4view.ICourseAllView;
import com.pribetia.studentmobile.widget.LVCircularJump;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

/**
 * Lists unfinished courses for the filter given to newInstance. Page 1 comes from a pull-to-refresh,
 * and later pages load when scrolling reaches the end.
 */
public class UnfinishedCourseFragment extends BaseFragment implements ICourseAllView,View.OnClickListener {

  @BindView(R.id.unfinished_course_list_frame) PtrClassicFrameLayout frameLayout;
  @BindView(R.id.unfinished_course_list) RecyclerView recyclerView;
  @BindView(R.id.lv_circular_jump) LVCircularJump loadingView;
  @BindView(R.id.image_empty)
  ImageView ivEmpty;

  /**
   * This is the 1-based page of the last request. It is raised before a load-more request, stepped
   * back on failure, and reset to 1 by a refresh.
   */
  private int page = 1;
  private int lastVisibleItem;
  private boolean isLoading = false;
  private boolean noMore = false;
  private boolean dropPendingLoad = false;
  private boolean isVisible;

  private View rootView;
  private View emptyView;
  private TextView tvEmpty;
  private CourseUnfinishedAdapter adapter;
  private CourseListPresenter courseListPresenter;
  private HomeworkFilterConfig courseFilterConfig = new HomeworkFilterConfig();

  private static final int TO_UNFINISHED_COURSE = 1;

  /**
   * The config is stored as a Serializable argument so it survives re-creation of the fragment.
   * onCreateView reads it back under the same "search_config" key.
   */
  public static Fragment newInstance(HomeworkFilterConfig config) {
    UnfinishedCourseFragment fragment = new UnfinishedCourseFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("search_config", config);
    fragment.setArguments(bundle);
    return fragment;
  }
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    courseListPresenter = new CourseListPresenter(getContext(), this);
    // getGradeCode must hold a decimal integer, or Integer.parseInt throws NumberFormatException
    // on every list request.
    courseFilterConfig = (HomeworkFilterConfig) getArguments().getSerializable("search_config");
    rootView = inflater.inflate(R.layout.fragment_unfinished_course, container, false);
    ButterKnife.bind(this, rootView);
    initView();
    initRcv();
    initEvent();
    return rootView;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    if (requestCode == TO_UNFINISHED_COURSE && resultCode == Activity.RESULT_OK) {
      frameLayout.autoRefresh();
    }
  }

  private void initView() {
    frameLayout.setLastUpdateTimeRelateObject(this);
    frameLayout.setPtrHandler(new PtrHandler() {
      @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
      }

      @Override public void onRefreshBegin(PtrFrameLayout frame) {
        // Posting defers the reset and the request until after onRefreshBegin has returned.
        frameLayout.post(new Runnable() {
          @Override public void run() {
            resetFlag();
            // This always asks for page 1, so the result goes through reloadList and replaces the
            // whole list.
            courseListPresenter.getCourseList(false,getActivity(),Integer.parseInt(courseFilterConfig.getGradeCode()),courseFilterConfig.getSubjectCode(),courseFilterConfig.getTestName() ,10,1,10);
          }
        });
      }
    });
  }

  private void initRcv() {
    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(manager);
    adapter = new CourseUnfinishedAdapter(getActivity(), new ArrayList<>(),this);
    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),1));
    frameLayout.autoRefresh();
    startLoadingView();
    courseListPresenter.getCourseList(false,getActivity(),Integer.parseInt(courseFilterConfig.getGradeCode()),courseFilterConfig.getSubjectCode()
    ,courseFilterConfig.getTestName(),10,1,10);
  }

  private void initEvent(){
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView list, int newState) {
        super.onScrollStateChanged(list, newState);
        // The next page loads only when all of these hold: the list is idle, its last item is in
        // view, at least 10 items are shown, no load is pending and the last page has not been
        // reached.
        if (!noMore && adapter.getItemCount()>=10&&  !isLoading && newState == RecyclerView.SCROLL_STATE_IDLE
            && lastVisibleItem + 1 == adapter.getItemCount() ) {
          isLoading = true;
          // ++page moves the counter before the request. onLoadMoreComplete undoes it if the load
          // fails.
          courseListPresenter.getCourseList(true,getActivity(),Integer.parseInt(courseFilterConfig.getGradeCode()),courseFilterConfig.getSubjectCode()
              ,courseFilterConfig.getTestName(),10,++page,10);
        }
      }

      @Override public void onScrolled(RecyclerView list, int dx, int dy) {
        super.onScrolled(list, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
        // The position is cached here because onScrollStateChanged does not receive one.
        lastVisibleItem = layoutManager.findLastVisibleItemPosition();
      }
    });
  }



  /**
   * page and noMore are reset, and a load-more still in flight is marked to be dropped.
   * isLoading is cleared by loadMore or onLoadMoreComplete.
   */
  private void resetFlag() {
    dropPendingLoad = isLoading;
    this.page = 1;
    this.noMore = false;
  }

  public void doRefresh() {
    frameLayout.autoRefresh();
  }

  @Override
  public void isEmptyView() {

  }

  @Override public void onClick(View view) {

    // This is the layout position of the tapped row. The adapter maps it back to its item.
    int pos = recyclerView.getChildLayoutPosition(view);

    CourseEntity courseEntity = adapter.getItemData(pos);
    Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("course", courseEntity);
    bundle.putInt("type",1);
    intent.putExtras(bundle);
    // TO_UNFINISHED_COURSE makes onActivityResult refresh the list when the detail screen returns
    // RESULT_OK.
    startActivityForResult(intent,TO_UNFINISHED_COURSE);

  }

  @Override public void startLoadingView() {
    loadingView.startAnim();
    loadingView.setVisibility(View.VISIBLE);
  }

  @Override public void stopLoadingView() {
    loadingView.stopAnim();
    loadingView.setVisibility(View.GONE);
  }

  @Override public void reloadList(ArrayList<CourseEntity> list,int totalPage) {
    // A totalPage of 0 shows the empty image. The adapter list is still replaced below.
    if (totalPage==0){
      ivEmpty.setVisibility(View.VISIBLE);
    }else{
      ivEmpty.setVisibility(View.GONE);
    }
    adapter.setList(list);
    // The footer is added only while pages remain beyond the current one. For example, totalPage 3
    // at page 1 adds it, and totalPage 1 does not.
    if (totalPage>page){
      adapter.addFoot();
    } else {
      noMore = true;
    }
  }

  @Override public void loadMore(ArrayList<CourseEntity> list,int totalPage) {
    if (dropPendingLoad) {
      dropPendingLoad = false;
      isLoading = false;
      return;
    }
    // This drops the footer left by the previous page before the new items are appended.
    if (totalPage>=page){
      adapter.removeFoot();
    }
    // Reaching the final page stops scroll-triggered loads until a refresh calls resetFlag.
    if (totalPage == page){
      noMore = true;
    }
    adapter.addList(list);
    if (totalPage>page){
      adapter.addFoot();
    }
    isLoading = false;
  }

  @Override public void onRefreshComplete() {
    frameLayout.refreshComplete();
  }

  /**
   * This shows a load failure, clears isLoading and steps page back, so the next scroll retries
   * the same page.
   */
  @Override public void onLoadMoreComplete() {
    if (dropPendingLoad) {
      dropPendingLoad = false;
      isLoading = false;
      return;
    }
    ToastUtil.shortToast(getActivity(),"加载失败！");
    isLoading = false;
    page--;

  }

  @Override public void onRefreshFail() {
    frameLayout.refreshComplete();
    ToastUtil.shortToast(getActivity(), getResources().getString(R.string.str_res_load_fail));
  }
}
