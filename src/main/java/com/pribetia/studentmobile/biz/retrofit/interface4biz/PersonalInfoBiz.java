/*
 * Builds a Retrofit service against the base server URL and exposes two personal-info calls as
 * RxJava Observables. Each call sends the stored account as its session value. Each Observable
 * does its work on an IO thread and delivers results on the Android main thread.
 */
package com.pribetia.studentmobile.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.studentmobile.bean.PersonalInfoEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.BaseBiz;
import com.pribetia.studentmobile.biz.retrofit.service.PersonalInfoService;
import com.pribetia.utils.PreferencesUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalInfoBiz extends BaseBiz {

    private PersonalInfoService service;
    private Context context;
    private String session;

    public PersonalInfoBiz(Context context) {
        super(true, ServerUrlUtils.getServerUrlBaseByType(CommonConstant.ServerType.BASE));
        this.context = context;
        // The retrofit instance is set up by the super constructor, so the service can only be
        // created after super returns.
        service = retrofit.create(PersonalInfoService.class);
        // The session is read once here, so a later account change in preferences only takes
        // effect in a new instance.
        session = PreferencesUtils.getAccount(mContext);
    }

    public Observable<PersonalInfoEntity> getPersonalInfo() {
        return service.getPersonalInfo(session).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CommonEntity> avatarsImgModify(String path){
        // The image path and the session go to the service unchanged, and Retrofit sends nothing
        // until the Observable is subscribed.
        return service.avatarsImgModify(path,session).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
