/*
 * Drives the resource list screen. Nav-bar, dropdown and sort clicks are forwarded to the view.
 * The resource list and two kinds of nav buttons are loaded with the filter config read from the
 * view at each call. Single lookups cover document type, test detail, PC playback and scanned task
 * resources. List and button results are posted through a Handler so the view is updated on the
 * thread that built the presenter, while the lookup callbacks call the view directly. Refresh and
 * load-more share one loader, and a flag decides which view states it updates.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.pribetia.studentmobile.bean.NavButtonEntity;
import com.pribetia.studentmobile.bean.ResourceEntity;
import com.pribetia.studentmobile.bean.retrofit.TaskResInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.TestInfoEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.IndexBiz;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.ResourceBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IIndexBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnDocTypeListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnNavButtonLoadedListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnResourceLoadedListener;
import com.pribetia.studentmobile.view.interface4view.IResourceView;

import java.util.List;

/**
 * Description 资源列表的业务类，完成NavBar、服务端数据请求+排序、筛选、加载等事务控制
 */

public class ResourcePresenter {

    /**
     * Bound to the Looper of the thread running the constructor, so the presenter must be created
     * on a thread with a Looper, normally the main thread; posts from loadData and the button
     * loaders run there.
     */
    private Handler mHandler ;

    private IResourceView mResourceView ;

    private ResourceBiz mResBiz ;

    private IIndexBiz iIndexBiz;

    private byte[] token = new byte[0];

    public ResourcePresenter(Context mContext , IResourceView mResourceView){
        this.mHandler = new Handler();
        this.mResourceView = mResourceView ;
        mResBiz = new ResourceBiz(mContext);
        iIndexBiz = new IndexBiz(mContext);
    }

    //---------------------------- 响应点击事件方法 -----------------------------

    /**
     * 响应点击导航栏左边按钮事件 , 设置中页面跳转
     */
    public void onLeftNavClick() {
        // The click handlers hold no logic; each forwards the event straight to the matching view
        // method.
        mResourceView.clickLeftNav();
    }

    /**
     * 响应点击NavBar按钮事件，弹出相应的选项列表对话框
     * @param mView 当前导航栏按钮视图
     */
    public void onDropPopClick(View mView) {
        mResourceView.clickPopCheck(mView);
    }

    /**
     * 响应点击排序按钮的事件
     * @param mView 排序按钮的呈现视图
     */
    public void onSortTypeClick(View mView) {
        mResourceView.clickSortType(mView);
    }

    //---------------------------- 加载资源列表数据 -----------------------------

    /**
     * 加载资源数据
     * @param isLoadMore 是否为加载更多
     */
    public void loadData(final boolean isLoadMore) {
        //首先开启等待动画，加载资源
        if(!isLoadMore) {
            // Only a full refresh shows the loading view; a load-more keeps the current list
            // visible and is closed later by onLoadMoreComplete instead.
            mResourceView.startLoadingView();
        }
        // The filter config is read from the view at call time, so whatever the view holds at that
        // moment decides which data comes back.
        mResBiz.loadResData(mResourceView.getResourceFilterConfig(), new OnResourceLoadedListener() {
            @Override
            public void loadSuccess(final List<ResourceEntity> resList) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // isLoadMore picks the branch. With true, the load-more state is ended and
                        // the items are handed to loadMoreResource. With false, the refresh and
                        // loading states are ended and the whole list is replaced through
                        // reloadResList.
                        if(isLoadMore) {
                            mResourceView.onLoadMoreComplete();
                            mResourceView.loadMoreResource(resList);
                        } else {
                            mResourceView.onRefreshComplete();
                            mResourceView.stopLoadingView();
                            mResourceView.reloadResList(resList);
                        }
                    }
                });
            }

            @Override
            public void loadFailed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The failure callback does not know which mode started the request, so it
                        // clears all three states: the loading view, the refresh indicator and the
                        // load-more indicator.
                        mResourceView.stopLoadingView();
                        mResourceView.onRefreshFail();
                        mResourceView.onLoadMoreComplete();
                    }
                });
            }
        });
    }

    //---------------------------- 加载NavBar按钮数据 -----------------------------

    /**
     * 初始化NavBar（课件导航按钮）
     */
    public void loadDocumentButton(){
        // Courseware buttons use the same filter config as the list. The false flag passed to
        // loadNavButtons marks them apart from question buttons, for which loadQuestionButton
        // passes true.
        mResBiz.loadDocButton(mResourceView.getResourceFilterConfig(), new OnNavButtonLoadedListener() {
            @Override
            public void loadSuccess(final List<NavButtonEntity> btnList) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //加载按钮成功，重新刷新视图
                        mResourceView.loadNavButtons(btnList, false);
                    }
                });
            }

            // A failed button load leaves the nav bar as it was and shows nothing to the user.
            @Override
            public void loadFailed() {
                //加载按钮失败，暂不处理
            }
        });
    }

    /**
     * 加载试题导航按钮
     */
    public void loadQuestionButton(){
        mResBiz.loadQuesButton(mResourceView.getResourceFilterConfig(), new OnNavButtonLoadedListener() {
            @Override
            public void loadSuccess(final List<NavButtonEntity> btnList) {
                //加载按钮成功，重新刷新视图
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mResourceView.loadNavButtons(btnList, true);
                    }
                });
            }

            @Override
            public void loadFailed() {
                //加载按钮失败，暂不处理
            }
        });
    }

    /**
     * 判断课件的类型（文档或PDF）
     * @param docId 课件Id
     */
    public void judgeDocType(Context context, String docId) {
        // isPDF arrives as an int and is forwarded as is, together with the document URL, for the
        // view to act on. Unlike the list loads, this callback is not posted through mHandler.
        mResBiz.getDocType(context, docId, new OnDocTypeListener() {
            @Override
            public void onSuccess(int isPDF, String docUrl) {
                mResourceView.setDocType(isPDF, docUrl);
            }

            @Override
            public void onFail() {
                mResourceView.onFail();
            }
        });
    }

    /**
     * 根据testId，获取完整的试题信息
     * @param context   上下文对象
     * @param testId    试题Id
     */
    public void getTestInfo(Context context, String testId){
        mResBiz.getTestInfo(context, testId, new OnCommonRetrofitListener<TestInfoEntity.DataBean>() {
            @Override
            public void onSuccess(TestInfoEntity.DataBean dataBean) {
                mResourceView.setTestInfo(dataBean);
            }

            // Both failure forms end in the view's message-less onFail, so any error text from the
            // server is dropped here.
            @Override
            public void onFail() {
                mResourceView.onFail();
            }

            @Override
            public void onFail(String errorMsg) {
                mResourceView.onFail();
            }
        });
    }

    /**
     * 调用后台接口，传递播放的PDF或文档信息
     * @param context 上下文
     * @param docId docId
     */
    public void playQRByPC(Context context, String docId) {
        // Only failures reach the view; a successful playback request changes nothing on screen.
        iIndexBiz.playQRByPC(context, docId, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onFail() {
                mResourceView.onFail();
            }

            @Override
            public void onFail(String errorMsg) {
                mResourceView.onFail();
            }
        });
    }

    /**
     * 调用后台接口判断扫描任务的课件是否有课件信息
     *
     * @param context    上下文
     * @param courseId   课程Id
     * @param lessonId   课节Id
     * @param taskId     lessonTaskId
     * @param scanResult 扫描结果，回传给视图
     */
    public void getTaskResInfo(Context context, final String courseId, final String lessonId,
                               final String taskId, final String scanResult) {
        iIndexBiz.checkLessonResourceStatus(context, courseId, lessonId, taskId, new OnCommonRetrofitListener<TaskResInfoEntity>() {
            @Override
            public void onSuccess(TaskResInfoEntity taskResInfoEntity) {
                // A task counts as having resources only when the response exists, reports success
                // and carries data. Any missing piece, or a transport failure below, ends in the
                // fail callback.
                if(taskResInfoEntity != null && taskResInfoEntity.isSuccess()
                        && taskResInfoEntity.getData() != null) {
                    // scanResult is echoed back unchanged on every path, so the view can act on
                    // the same scanned value whether or not resources were found.
                    mResourceView.onGetScanTaskResInfoSuccess(scanResult);
                } else {
                    mResourceView.onGetScanTaskResInfoFail(scanResult);
                }
            }

            @Override
            public void onFail() {
                mResourceView.onGetScanTaskResInfoFail(scanResult);
            }

            @Override
            public void onFail(String errorMsg) {
                mResourceView.onGetScanTaskResInfoFail(scanResult);
            }
        });
    }
}
