package com.pribetia.studentmobile.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.studentmobile.bean.PointRecordEntity;
import com.pribetia.studentmobile.biz.retrofit.listener.OnPointRecordListener;

import java.util.ArrayList;

/**
 * @className: IPointsBiz
 * @packageName: com.pribetia.studentmobile.biz.retrofit.interface4biz
 */
public interface IPointsBiz {
    /**
     * getPointsRecord takes an extra int type before pageIndex that getExchangeRecord lacks. All three ints
     * are easily swapped.
     */
    void getPointsRecord(Context mContext, int type, int pageIndex, int pageSize, final OnPointRecordListener<ArrayList<PointRecordEntity>> listener);
    void getExchangeRecord(Context mContext, int pageIndex, int pageSize, final OnPointRecordListener<ArrayList<PointRecordEntity>> listener);

}
