/*
 * Fetches the paged homework list for the view through a HomeworkListBiz and checks a homework's
 * marking state before the view opens it. List requests do not start a loading view, but both
 * outcomes stop one. isLoadMore selects between replacing and appending rows on success, and
 * between a refresh failure and a load-more completion on failure.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;
import android.os.Handler;

import com.pribetia.studentmobile.bean.HomeWorkEntity;
import com.pribetia.studentmobile.bean.retrofit.CheckEvaluatingEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.HomeworkListBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IHomeworkListBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnHomeworkListListener;
import com.pribetia.studentmobile.biz.retrofit.listener.onCheckEvaluatingListener;
import com.pribetia.studentmobile.view.interface4view.IHomeworkAllView;

import java.util.ArrayList;

public class HomeWorkListPresenter {
    private IHomeworkAllView iHomeworkAllView;
    private IHomeworkListBiz iHomeworkListBiz;

    public HomeWorkListPresenter(Context context, IHomeworkAllView iHomeworkAllView) {
        this.iHomeworkAllView = iHomeworkAllView;
        iHomeworkListBiz = new HomeworkListBiz(context);
    }

    //作业列表请求
    public void getHomeWorkList(final boolean isLoadMore, Context context, int termCode, int gradeCode, String testName, String subjectCode, int status, int pageNo, int pageSize) {
        // termCode and gradeCode are ints here, and all filters are passed to the biz unchanged.
        // On a first page, reloadList receives totalCount and the refresh is then marked complete.
        // Later pages go through loadMore with totalCount.
        iHomeworkListBiz.getHomeworkList(context,
                termCode,
                gradeCode,
                testName,
                subjectCode,
                status,
                pageNo,
                pageSize,
                new OnHomeworkListListener<ArrayList<HomeWorkEntity>>() {
                    @Override
                    public void onSuccess(ArrayList<HomeWorkEntity> list, final int totalCount) {
                        iHomeworkAllView.stopLoadingView();
                        if (!isLoadMore) {
                            iHomeworkAllView.reloadList(list, totalCount);
                            iHomeworkAllView.onRefreshComplete();
                        } else {
                            iHomeworkAllView.loadMore(list,totalCount);
                        }
                    }

                    @Override
                    public void onFail() {
                        // The failure handling is posted through a Handler created inside the
                        // callback, so it binds to the Looper of the thread running onFail. The
                        // success path updates the view directly.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                iHomeworkAllView.stopLoadingView();
                                if (!isLoadMore) {
                                    iHomeworkAllView.onRefreshFail();
                                } else {
                                    iHomeworkAllView.onLoadMoreComplete();
                                }
                            }
                        });
                    }
                });
    }

    //检测要跳转的作业批改界面是否完成批改
    public void checkEvaluating(Context context, int status, String testCode, final int position) {
        // The final position is captured so DoClick can relate the returned CheckEvaluatingEntity
        // to the list row that started the check. Only the success callback calls the view.
        iHomeworkListBiz.checkEvaluating(context, status, testCode, new onCheckEvaluatingListener() {
            @Override
            public void onSuccess(CheckEvaluatingEntity data) {
                iHomeworkAllView.DoClick(data, position);
            }

            @Override
            public void onFail() {

            }
        });
    }

}
