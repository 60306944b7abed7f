/*
 * Runs the keyword fuzzy search through QaFullSearchService. getFuzzyList forwards the keyword and
 * paging values plus the session for the stored server type, subscribes on the IO scheduler and
 * delivers results on the Android main thread.
 */
package com.pribetia.qacenter.netBiz.biz;

import android.content.Context;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.qacenter.base.BaseBiz;
import com.pribetia.qacenter.entity.QaFullSearchResEntity;
import com.pribetia.qacenter.netBiz.service.QaFullSearchService;
import com.pribetia.utils.SessionUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QaSearchBiz extends BaseBiz implements QaFullSearchService {
    private QaFullSearchService mQaFullSearchService;
    private CommonConstant.ServerType serverType;
    private Context context;

    public QaSearchBiz(Context context, String host, CommonConstant.ServerType type) {
        super(context, true, host);
        // The constructor's type parameter becomes serverType, which getFuzzyList reads on each
        // call to fetch the session.
        this.serverType = type;
        mQaFullSearchService = createService(QaFullSearchService.class);
    }

    @Override
    public Observable<QaFullSearchResEntity> getFuzzyList(String keyword, int pageNum, int pageSize, String extra) {
        // pageNum and pageSize pass through unchecked.
        return mQaFullSearchService.getFuzzyList(keyword,pageNum,pageSize,
                SessionUtils.getSessionByServerType(mContext,serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
