/*
 * Declares the resource loaders: navigation buttons, resource and special-media lists, related
 * documents and tests, test details and document type. Every method returns void and reports
 * through a listener.
 */
package com.pribetia.studentmobile.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.studentmobile.bean.ResourceFilterConfig;
import com.pribetia.studentmobile.bean.retrofit.TestInfoEntity;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnDocTypeListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnNavButtonLoadedListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnResourceLoadedListener;

/**
 * @ClassName IResourceBiz
 * @Package com.pribetia.studentmobile.biz.retrofit.interface4biz
 * @Description 资源页面业务逻辑接口
 **/
public interface IResourceBiz {
    /**
     * The four filter-based loaders share one ResourceFilterConfig, while the relevant-data
     * loaders take an id plus page number and page size.
     */
    void loadDocButton(ResourceFilterConfig filterConfig, OnNavButtonLoadedListener listener);
    void loadQuesButton(ResourceFilterConfig filterConfig, OnNavButtonLoadedListener listener);
    void loadResData(ResourceFilterConfig filterConfig, OnResourceLoadedListener listener);
    void loadSpecialMediaData(ResourceFilterConfig filterConfig, OnResourceLoadedListener listener);
    /**
     * pageNo and pageSize are Strings here, not ints, so resCode, pageNo and pageSize are three
     * adjacent Strings whose order the compiler cannot check.
     */
    void loadRelevantDocData(String resCode, String pageNo, String pageSize, OnResourceLoadedListener l);
    /**
     * Same String paging as loadRelevantDocData.
     */
    void loadRelevantTestData(String resCode, String pageNo, String pageSize, OnResourceLoadedListener l);
    /**
     * Same signature as IIndexBiz.getTestInfo.
     */
    void getTestInfo(final Context mContext, String examId, final OnCommonRetrofitListener<TestInfoEntity.DataBean> listener);
    //获取资源类型
    void getDocType(Context mContext, String resCode, final OnDocTypeListener listener);
}
