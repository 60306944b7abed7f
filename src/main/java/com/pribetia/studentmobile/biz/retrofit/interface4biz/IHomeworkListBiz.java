package com.pribetia.studentmobile.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.studentmobile.bean.HomeWorkEntity;
import com.pribetia.studentmobile.biz.retrofit.listener.OnHomeworkListListener;
import com.pribetia.studentmobile.biz.retrofit.listener.onCheckEvaluatingListener;

import java.util.ArrayList;

/**
 * @className: IHomeworkListBiz
 * @packageName: com.pribetia.studentmobile.biz.retrofit.interface4biz
 * @description: 获得作业列应业务类接口
 */
public interface IHomeworkListBiz {
    /**
     * This signature matches IIndexBiz.getHomeworkList. gradeCode, status, pageNo and pageSize are ints
     * whose order must be kept.
     */
    void getHomeworkList(Context mContext, int termCode, int gradeCode,String testName,String subjectCode,int status,int pageNo,int pageSize, final OnHomeworkListListener<ArrayList<HomeWorkEntity>> listener);
    /**
     * status is an int, while testCode is a String.
     */
    void checkEvaluating(Context mContext, int status, String testCode, final onCheckEvaluatingListener listener);
}
