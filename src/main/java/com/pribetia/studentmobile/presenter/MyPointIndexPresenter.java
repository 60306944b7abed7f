/*
 * Asks IIndexBiz for the user's point balance and shows it through IMyPointIndexView.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;

import com.pribetia.studentmobile.biz.retrofit.bizImpl.IndexBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IIndexBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnPointsListener;
import com.pribetia.studentmobile.view.interface4view.IMyPointIndexView;

public class MyPointIndexPresenter {
    private IIndexBiz iIndexBiz;
    private IMyPointIndexView iMyPointIndexView;


    public MyPointIndexPresenter(Context ctx, IMyPointIndexView IMyPointIndexView) {
        iMyPointIndexView = IMyPointIndexView;
        iIndexBiz = new IndexBiz(ctx);
    }

    public void getPoint(Context context) {
        // The listener receives two strings. Only points reaches the view; the second value, bi,
        // is not passed on.
        iIndexBiz.getPoint(context, new OnPointsListener() {
            @Override
            public void onSuccess(String points, String bi) {
                iMyPointIndexView.reLoadPoint(points);
            }

            @Override
            public void onFail() {
                iMyPointIndexView.onFail();
            }
        });
    }

}
