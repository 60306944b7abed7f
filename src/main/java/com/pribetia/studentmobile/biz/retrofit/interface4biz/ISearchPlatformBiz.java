/*
 * Declares two platform lookups, each delivering a list of PlatformEntity through
 * RetrofitResponseListener.
 */
package com.pribetia.studentmobile.biz.retrofit.interface4biz;

import com.pribetia.studentmobile.bean.retrofit.SearchPlatformEntity;
import com.pribetia.studentmobile.biz.retrofit.listener.RetrofitResponseListener;

import java.util.List;

public interface ISearchPlatformBiz {
    /**
     * Looks platforms up by a search term.
     */
    public void getPlatforms(String term, RetrofitResponseListener<List<SearchPlatformEntity.PlatformEntity>> listener);

    /**
     * Looks platforms up by a code.
     */
    public void getPlatformsByCode(String code, RetrofitResponseListener<List<SearchPlatformEntity.PlatformEntity>> listener);
}
