package com.pribetia.studentmobile.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.studentmobile.bean.EvaluateInfoEntity;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnHomeworkListListener;

import java.util.ArrayList;

/**
 * @className: IEvaluateListBiz
 * @packageName: com.pribetia.studentmobile.biz.retrofit.interface4biz
 * @description: 获得评价列列表应业务类接口
 */
public interface IEvaluateListBiz {
    /**
     * Unlike the other list calls, classId comes before the Context. type, status and flag are
     * adjacent ints the compiler cannot tell apart.
     */
    void getEvaluateList(int classId,Context mContext,String gradeCode,String subjectCode,String operaterNum,int type,int status,int flag,OnHomeworkListListener<ArrayList<EvaluateInfoEntity>> listener);
    /**
     * evaluateId is a boxed Integer, and no Context is taken.
     */
    void deleteEvaluate(Integer evaluateId,OnCommonRetrofitListener onCommonRetrofitListener);
}
