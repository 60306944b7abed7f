/*
 * Shows a paged, pull-to-refresh list of messages whose source is chosen by the "type" argument:
 * "teacher" and "classmate" map to separate presenter calls, and any other value sends no request.
 * The first page loads on creation and on every pull and is answered through setMsgList. Scrolling
 * to the end asks for the next page, which is answered through loadMore. Tapping a row stores the
 * row and its parsed properties in data and msgProperties and asks the presenter to check the
 * lesson; checkSuccess then uses those two fields to open the answer screen or the discussion
 * page. Only showLoadingView and hideLoadingView change isLoading.
 */
package com.pribetia.studentmobile.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.MessageListAdapter;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.MyMsgTroubleEntity;
import com.pribetia.studentmobile.bean.retrofit.MessageListEntity;
import com.pribetia.studentmobile.bean.retrofit.MyMsgListEntity;
import com.pribetia.studentmobile.common.DividerItemDecoration;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.MessageListPresenter;
import com.pribetia.studentmobile.view.activity.AnswerTroubleActivity;
import com.pribetia.studentmobile.view.activity.CourseDiscussDetailActivity;
import com.pribetia.studentmobile.view.interface4view.IMessageListView;
import com.pribetia.studentmobile.widget.LVCircularJump;
import com.pribetia.utils.PreferencesUtils;
import com.google.gson.Gson;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class MessageListFragment extends BaseFragment implements IMessageListView,View.OnClickListener {

  @BindView(R.id.teacher_msg_rcv)
  RecyclerView teacherMsgRcv;
  @BindView(R.id.frameLayout)
  PtrClassicFrameLayout frameLayout;
  @BindView(R.id.lv_circular_jump)
  LVCircularJump loadingView;
  @BindView(R.id.image_empty)
  ImageView ivEmpty;

  private MessageListPresenter presenter;
  private MessageListAdapter adapter;
  /**
   * Read once in onCreateView. If the argument is missing, the first equals call throws
   * NullPointerException.
   */
  private String type;
  /**
   * Last page requested; resetFlag sets it to 1 and each load-more increments it before sending.
   */
  private int page = 1;

  /**
   * Rows per request. The load-more check also compares the item count with pageSize - 1.
   */
  private static int pageSize = 10;
  private boolean isLoading = false;
  private boolean noMore = false;
  private int lastVisibleItem;
  /**
   * data and msgProperties hold the row tapped last. onClick sets them and checkSuccess reads
   * them.
   */
  private MessageListEntity.Data data;
  private MessageListEntity.MsgProperties msgProperties;

  public static Fragment newInstance(String type) {
    MessageListFragment fragment = new MessageListFragment();
    Bundle bundle = new Bundle();
    bundle.putString("type",type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    presenter = new MessageListPresenter(getContext(),this);
    type = getArguments().getString("type");
    View view = inflater.inflate(R.layout.fragment_teacher_msg, container ,false);
    ButterKnife.bind(this,view);
    initView();
    initEvent();
    return view;
  }




  private void initView() {
    frameLayout.setLastUpdateTimeRelateObject(this);
    frameLayout.setPtrHandler(new PtrHandler() {
      @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
      }

      @Override public void onRefreshBegin(PtrFrameLayout frame) {
        // Resets page and noMore, then asks for page 1 of the same source.
        resetFlag();
        if (type.equals("teacher")){
          presenter.getTeacherMsg(false,getActivity(),1,pageSize);
        }else if (type.equals("classmate")){
          presenter.getClassmateMsg(false,getActivity(),1,pageSize);
        }
      }
    });
    teacherMsgRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter = new MessageListAdapter(getActivity(),new ArrayList<>(),this);
    teacherMsgRcv.setAdapter(adapter);
    teacherMsgRcv.addItemDecoration(new DividerItemDecoration(getActivity(),1));
    // showLoadingView also sets isLoading, which blocks load-more until hideLoadingView clears it.
    showLoadingView();
    if (type.equals("teacher")){
      presenter.getTeacherMsg(false,getActivity(),1,pageSize);
    }else if (type.equals("classmate")){
      presenter.getClassmateMsg(false,getActivity(),1,pageSize);
    }
  }

  private void initEvent() {
    teacherMsgRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView list, int newState) {
        super.onScrollStateChanged(list, newState);
        //上拉加载
        if (!noMore && adapter.getItemCount() >= pageSize - 1 && !isLoading && newState == RecyclerView.SCROLL_STATE_IDLE
            && lastVisibleItem + 1 == adapter.getItemCount()) {

          // Load-more fires when noMore is false, at least pageSize - 1 rows are present,
          // isLoading is false, scrolling has stopped and the last row is visible. With pageSize
          // 10, 9 rows and lastVisibleItem 8 qualify because 8 + 1 == 9. page is incremented
          // before the call, so the second page is requested as 2.
          if (type.equals("teacher")){
            presenter.getTeacherMsg(true,getActivity(),++page,pageSize);
          }else if (type.equals("classmate")){
            presenter.getClassmateMsg(true,getActivity(),++page,pageSize);
          }

        }
      }
      @Override public void onScrolled(RecyclerView list, int dx, int dy) {
        super.onScrolled(list, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
        // Recorded on every scroll so the idle check above can compare it with the item count.
        lastVisibleItem = layoutManager.findLastVisibleItemPosition();
      }
    });
  }

  private void resetFlag() {
    this.page = 1;
    this.noMore = false;
  }

  @Override
  public void setMsgList(MessageListEntity result) {

    // A page count of 0 shows the empty image; otherwise the image is hidden. The returned rows
    // replace the adapter's content in both cases.
    if (result.getPage().getTotalPageCount()==0){
      ivEmpty.setVisibility(View.VISIBLE);
    }else {
      ivEmpty.setVisibility(View.GONE);
    }
    adapter.setList((ArrayList<MessageListEntity.Data>) result.getData());

    // A footer is added only when pages remain after page 1. noMore is not touched here; only
    // resetFlag and loadMore change it.
    if (result.getPage().getTotalPageCount()>page){
      adapter.addFoot();
    }
  }

  @Override
  public void loadMore(MessageListEntity result) {

    // With a page count of 3: at page 2 the footer is removed, the rows are appended and a footer
    // is added again. Once page exceeds the count, noMore is set and no further load-more is sent.
    if (result.getPage().getTotalPageCount()>=page){
      adapter.removeFoot();
    }else {
      noMore = true;
    }
    adapter.addList((ArrayList<MessageListEntity.Data>)result.getData());
    if (result.getPage().getTotalPageCount()>page){
      adapter.addFoot();
    }
  }

  @Override
  public void onRefreshComplete() {
    frameLayout.refreshComplete();
  }

  @Override
  public void onLoadMoreComplete() {
    // Shows a failure toast; no paging state changes here.
    ToastUtil.shortToast(getActivity(),"加载失败!");
  }

  @Override
  public void onRefreshFail() {
    frameLayout.refreshComplete();
    ToastUtil.shortToast(getActivity(), getResources().getString(R.string.str_res_load_fail));

  }


  /**
   * Opens the answer screen for each entry whose id equals tapId. If nothing matches,
   * nothing opens; if several match, one activity starts per match.
   */
  @Override public void afterGetQA(List<MyMsgListEntity.Data> msgList, int tapId, MessageListEntity.Data data) {
    Intent intent = new Intent(getActivity(),AnswerTroubleActivity.class);
    Bundle bundle = new Bundle();

    // Every match reuses the same intent and bundle, overwriting the previous extras before the
    // next start.
    for (MyMsgListEntity.Data me:msgList) {
      if (me.getId()==tapId){
        // The avatar comes from the tapped list row passed in as data; the time and content come
        // from the matched entry.
        MyMsgTroubleEntity troubleEntity = new MyMsgTroubleEntity(me.getSubmitTime(),data.getAvatarsImg(),null,null,me.getContent(),true,true,0,0,null,0);
        bundle.putSerializable("trouble_msg",troubleEntity);
        bundle.putSerializable("msg",me);
        intent.putExtras(bundle);
        startActivity(intent);
      }
    }
  }

  @Override
  public void loadSuccessButNull() {
    // Shows the empty image without touching the adapter's rows.
    ivEmpty.setVisibility(View.VISIBLE);
  }

  @Override
  public void checkSuccess() {
    // Depends on onClick having set msgProperties and data. A tap value other than "qa" or "bbs"
    // does nothing.
    switch (msgProperties.getTap()){
      case "qa":
        // The tapped row is passed along with the class lesson id and the tap id.
        presenter.getStudentQuestionList(getActivity(), msgProperties.getClassLessonId(),msgProperties.getTapId(),data);
        break;
      case "bbs":
        // The page URL joins the local web prefix with the lesson id, the class lesson id, the tap
        // id as postId and the stored account as the session parameter.
        String url = LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX +
            "/course/bbsDetail.html?lessonId=" + msgProperties.getLessonId() + "&classLessonId=" + msgProperties.getClassLessonId() + "&postId=" + msgProperties.getTapId() + "&_sessionid4pad_=" + PreferencesUtils
            .getAccount(getActivity());

        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("type",5);
        bundle.putString("title","讨论详情");
        // The URL travels in the bundle under "url", together with type 5 and a fixed title.
        Intent intent = new Intent(getActivity(), CourseDiscussDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        break;
    }


  }

  @Override
  public void onFail(String msg) {
    ToastUtil.shortToast(getActivity(),msg);
  }

  @Override
  public void onFail() {
    ToastUtil.shortToast(getActivity(),"连接失败，请稍后再试");
  }

  @Override
  public void showLoadingView() {
    isLoading = true;
    loadingView.startAnim();
    loadingView.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoadingView() {
    isLoading = false;
    loadingView.stopAnim();
    loadingView.setVisibility(View.GONE);
  }

  @Override public void onClick(View view) {
    // Adapter position of the tapped row; getItemData uses it to fetch the row.
    int pos = teacherMsgRcv.getChildAdapterPosition(view);
    data = adapter.getItemData(pos);

    // The row keeps its properties as a JSON string, which Gson parses into MsgProperties for
    // checkSuccess to read later.
    msgProperties = new Gson().fromJson(data.getMsgPropertiesJson(),MessageListEntity.MsgProperties.class);
    // Only the class lesson id is checked here; opening a screen happens in checkSuccess.
    presenter.checkLesson(msgProperties.getClassLessonId());


  }
}
