/*
 * Pairs a homework view with a HomeworkListBiz built from the given context, and keeps a Handler
 * bound to the constructing thread's Looper. getAllList takes paging, total and filter arguments,
 * and its body contains no statements.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;
import android.os.Handler;

import com.pribetia.studentmobile.biz.retrofit.bizImpl.HomeworkListBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IHomeworkListBiz;
import com.pribetia.studentmobile.view.interface4view.IHomeworkAllView;

public class HomeworkAllPresenter {
    private IHomeworkAllView iHomeworkAllView;
    private IHomeworkListBiz iHomeworkListBiz;
    private Handler handler = new Handler();

    /**
     * The biz is created before the view is stored; neither step depends on the other.
     */
    public HomeworkAllPresenter(Context context, IHomeworkAllView iHomeworkAllView) {
        iHomeworkListBiz = new HomeworkListBiz(context);
        this.iHomeworkAllView = iHomeworkAllView;
    }

    public void getAllList(final boolean isLoadMore, Context context, int page, int limit, int total,
                           String mateId, int subjectTypeId, int status, int classId) {
    }

}
