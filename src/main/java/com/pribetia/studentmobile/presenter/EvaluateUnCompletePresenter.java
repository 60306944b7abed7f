/*
 * Forwards evaluation list and delete requests from the evaluation screen to an EvaluateListBiz
 * and turns each asynchronous result into calls on the view. The view passed to the constructor is
 * held for the presenter's lifetime and is the target of every callback. A list request does not
 * show a loading indicator itself, but both of its callbacks hide one. The isLoadMore flag
 * captured by the request decides whether results replace the list or are appended. Delete results
 * are reported through deleteSuccess or a code-less onFail.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;

import com.pribetia.studentmobile.bean.EvaluateInfoEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.EvaluateListBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IEvaluateListBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnHomeworkListListener;
import com.pribetia.studentmobile.view.interface4view.IEvaluateUnCompleteView;

import java.util.ArrayList;

public class EvaluateUnCompletePresenter {
    private IEvaluateUnCompleteView iEvaluateUnCompleteView;
    private IEvaluateListBiz iEvaluateListBiz;

    public EvaluateUnCompletePresenter(Context context, IEvaluateUnCompleteView iEvaluateUnCompleteView) {
        this.iEvaluateUnCompleteView = iEvaluateUnCompleteView;
        iEvaluateListBiz = new EvaluateListBiz(context);
    }

    /**
     * Every filter and paging argument goes unchanged to the biz. isLoadMore is final because the
     * anonymous listener reads it when the response arrives. With isLoadMore false, a success
     * replaces the list through reloadList and then ends the pull-to-refresh. With it true, rows
     * are appended through loadMore. totalCount goes to the view in both cases.
     */
    public void getEvaluateList(final boolean isLoadMore,
                                int type,
                                Context context,
                                String termCode,
                                String gradeCode,
                                String subjectCode,
                                int pageNo,
                                int pageSize,
                                int flagFinish) {
        iEvaluateListBiz.getEvaluateList(type,
                context,
                termCode,
                gradeCode,
                subjectCode,
                pageNo,
                pageSize,
                flagFinish,
                new OnHomeworkListListener<ArrayList<EvaluateInfoEntity>>() {
                    @Override
                    public void onSuccess(ArrayList<EvaluateInfoEntity> list, final int totalCount) {
                        iEvaluateUnCompleteView.hideLoadingView();
                        if (!isLoadMore) {
                            iEvaluateUnCompleteView.reloadList(list, totalCount);
                            iEvaluateUnCompleteView.onRefreshComplete();
                        } else {
                            iEvaluateUnCompleteView.loadMore(list, totalCount);
                        }
                    }

                    @Override
                    public void onFail() {
                                // A failure still clears the loading view and ends whichever
                                // gesture started the request, load-more or refresh, so the list
                                // does not stay in a busy state.
                                iEvaluateUnCompleteView.hideLoadingView();
                                if (isLoadMore) {
                                    iEvaluateUnCompleteView.onLoadMoreComplete();
                                } else {
                                    iEvaluateUnCompleteView.onRefreshComplete();
                                }

                    }
                });
    }

    //删除评价
    public void deleteEvaluate(Integer evaluateStudentId) {
        // Both failure overloads end in the same view.onFail(), so any server code that
        // onFail(String) receives does not reach the view.
        iEvaluateListBiz.deleteEvaluate(evaluateStudentId, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object object) {
                iEvaluateUnCompleteView.deleteSuccess();
            }

            @Override
            public void onFail() {
                iEvaluateUnCompleteView.onFail();
            }

            @Override
            public void onFail(String code) {
                iEvaluateUnCompleteView.onFail();
            }

        });
    }
}
