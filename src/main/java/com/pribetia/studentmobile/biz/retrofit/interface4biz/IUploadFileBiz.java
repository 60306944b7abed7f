/*
 * Contract for uploading one image file, with the result reported to the given listener.
 */
package com.pribetia.studentmobile.biz.retrofit.interface4biz;

import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonRetrofitListener;

import java.io.File;

public interface IUploadFileBiz {
    void uploadImg(File file, OnCommonRetrofitListener listener);
}
