/*
 * Builds the ad-activity list request as an RxJava Observable against the default server type's
 * base URL.
 */
package com.pribetia.studentmobile.biz.retrofit.bizImpl;

import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.livecenter.common.Constants;
import com.pribetia.studentmobile.bean.AdActivityListEntity;
import com.pribetia.studentmobile.biz.retrofit.service.AdActivityService;
import com.pribetia.utils.PreferencesUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdActivityBiz extends BaseBiz {
    private AdActivityService adActivityService;

    public AdActivityBiz() {
        // The boolean constructor of BaseBiz sets mContext to the application instance, which
        // getAdActivityList reads.
        super(true, ServerUrlUtils.getServerUrlBaseByType(Constants.defaultServerType));
        adActivityService = createService(AdActivityService.class);
    }

    public Observable<AdActivityListEntity> getAdActivityList() {
        int areaCode = PreferencesUtils.getAreaCode(mContext);
        // A negative stored area code is sent as 0, so -1 becomes 0.
        if (areaCode < 0) {
            areaCode = 0;
        }
        // Nothing is sent until subscription; the call then runs on the IO scheduler and delivers
        // its result on the Android main thread.
        return adActivityService.getAdActivityList("10", areaCode, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
