/*
 * Connects a search view to QaSearchBiz. The constructor looks up the base URL for the given
 * server type and builds the business object with it. getFuzzyList subscribes to that object's
 * fuzzy-search Observable and sends each result to the view together with the caller's load-more
 * flag, or sends a fixed failure message if an error occurs.
 */
package com.pribetia.qacenter.netBiz.presenter;

import android.content.Context;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.qacenter.entity.QaFullSearchResEntity;
import com.pribetia.qacenter.netBiz.biz.QaSearchBiz;
import com.pribetia.qacenter.netBiz.iCall.IQaSearchView;

import rx.Observer;

public class QaSearchPresenter {
    private Context context;
    private IQaSearchView mIQaSearchView;
    private QaSearchBiz mQaSearchBiz;
    private CommonConstant.ServerType serverType;

    public QaSearchPresenter(IQaSearchView mIQaSearchView, Context context, CommonConstant.ServerType serverType) {
        this.mIQaSearchView = mIQaSearchView;
        this.serverType = serverType;
        String serverUrl = ServerUrlUtils.getServerUrlBaseByType(serverType);
        this.mQaSearchBiz = new QaSearchBiz(context, serverUrl, serverType);

    }

    /**
     * isLoadMore is final so the anonymous observer can capture it, and it is handed back to the
     * view unchanged alongside the result, so the view learns which kind of request produced each
     * response.
     */
    public void getFuzzyList(final boolean isLoadMore, String keyWord, int pageNo, int pageSize) {
        mQaSearchBiz.getFuzzyList(keyWord, pageNo, pageSize, "").subscribe(new Observer<QaFullSearchResEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Every error reaches the view as this same fixed message, and no details from the
                // Throwable are passed on.
                mIQaSearchView.onGetQaSearchFail("查询失败");
            }

            @Override
            public void onNext(QaFullSearchResEntity qaFullSearchResEntity) {
                mIQaSearchView.onGetQaSearchSuc(isLoadMore, qaFullSearchResEntity);
            }
        });
    }
}
