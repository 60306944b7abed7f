/*
 * Runs a paged live search by keyword and returns an Observable that makes the request on the IO
 * scheduler and delivers on the Android main thread.
 */
package com.pribetia.livecenter.network.biz;

import android.content.Context;

import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.common.Constants;
import com.pribetia.livecenter.network.service.LiveDoubtService;
import com.pribetia.livecenter.network.service.LiveService;
import com.pribetia.utils.SessionUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveSearchBiz extends BaseBiz {

    LiveService service;

    LiveDoubtService liveDoubtService;

    public LiveSearchBiz(Context context) {
        super(context, true);
        service = createService(LiveService.class);
        liveDoubtService = createService(LiveDoubtService.class);
    }


    public Observable<LiveAlbumEntity> getLiveSearchList(String keyword, int page, int pageSize) {

        // The session for Constants.defaultServerType is read at call time. Keyword, page and
        // pageSize go to the service unchanged and unchecked.
        return service.getLiveSearchList(keyword, page, pageSize, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
