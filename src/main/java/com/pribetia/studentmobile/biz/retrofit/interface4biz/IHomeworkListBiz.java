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
     * This signature matches IIndexBiz.getHomeworkList. flag, type, scheme and status are ints
     * whose order must be kept.
     */
    void getHomeworkList(Context mContext, int classId, int flag,String gradeCode,String subjectCode,int type,int scheme,int status, final OnHomeworkListListener<ArrayList<HomeWorkEntity>> listener);
    /**
     * publishHomeworkId is an int, while studentId is a String.
     */
    void checkEvaluating(Context mContext, int publishHomeworkId, String studentId, final onCheckEvaluatingListener listener);
}
