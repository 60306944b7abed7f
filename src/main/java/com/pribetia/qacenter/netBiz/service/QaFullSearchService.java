/*
 * Declares the Retrofit endpoint for fuzzy keyword search. It posts keyword, pageNo, pageSize and
 * the session token as form fields and returns the paged result as an RxJava Observable.
 */
package com.pribetia.qacenter.netBiz.service;

import com.pribetia.qacenter.entity.QaFullSearchResEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface QaFullSearchService {
    @FormUrlEncoded
    @POST("apps4city/doubt/getFuzzyList")
    Observable<QaFullSearchResEntity> getFuzzyList(@Field("keyword") String keyWord, @Field("pageNo") int pageNo,
                                                   @Field("pageSize") int pageSize,@Field("_sessionid4pad_") String token);
}
