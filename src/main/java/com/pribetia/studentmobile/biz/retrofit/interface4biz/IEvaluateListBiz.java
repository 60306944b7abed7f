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
     * Unlike the other list calls, type comes before the Context. pageNo, pageSize and flagFinish are
     * adjacent ints the compiler cannot tell apart.
     */
    void getEvaluateList(int type,Context mContext,String termCode,String gradeCode,String subjectCode,int pageNo,int pageSize,int flagFinish,OnHomeworkListListener<ArrayList<EvaluateInfoEntity>> listener);
    /**
     * evaluateStudentId is a boxed Integer, and no Context is taken.
     */
    void deleteEvaluate(Integer evaluateStudentId,OnCommonRetrofitListener onCommonRetrofitListener);
}
