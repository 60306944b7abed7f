/*
 * Loads the student's points history and gift-exchange history through PointsService and converts
 * each reply item into a PointRecordEntity list for the listener. getPointsRecord sends the
 * requested type to the server and also stamps it on each record it builds. getExchangeRecord
 * fills the gift fields instead and prefixes each thumbnail with a server address. In both, a
 * non-2xx status or a transport failure calls onFail, while a 2xx reply whose body flag is false
 * calls no listener method.
 */
package com.pribetia.studentmobile.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.studentmobile.bean.PointRecordEntity;
import com.pribetia.studentmobile.bean.retrofit.PointExchangeRecordEntity;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IPointsBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnPointRecordListener;
import com.pribetia.studentmobile.biz.retrofit.service.PointsService;
import com.pribetia.utils.PreferencesUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PointBiz extends BaseBiz implements IPointsBiz{
    Retrofit retrofit;
    /**
     * Service proxy made once in the constructor and shared by both request methods.
     */
    PointsService service;
    private Context mContext;
    /**
     * This value is sent as the type parameter and stamped on each record built from a reply of
     * that type.
     */
    public static final int ACHIEVE_RECORD = 1;//成就记录
    /**
     * The value is negative rather than 0, and any type other than 1 or -1 matches no case in
     * getPointsRecord.
     */
    public static final int USE_RECORD = -1;//使用记录

    public PointBiz(Context context) {
        super(context);
        this.mContext = context;
        service = createService(PointsService.class);
    }


    @Override
    public void getPointsRecord(Context context, final int type, int pageIndex, int pageSize, final OnPointRecordListener<ArrayList<PointRecordEntity>> listener) {
        // type is sent to the server and is also switched on below, while the account goes last;
        // for example, type 1, page 2 and size 10 send (1, 2, 10, account).
        service.getPointRecord(type,pageIndex,pageSize,PreferencesUtils.getAccount(context))
                .enqueue(new Callback<PointExchangeRecordEntity>() {
                    @Override
                    public void onResponse(Call<PointExchangeRecordEntity> call, Response<PointExchangeRecordEntity> response) {
                        if(response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                // Only 1 and -1 have cases, so any other type still makes the
                                // request but calls no listener method on success.
                                switch (type) {
                                    case ACHIEVE_RECORD:
                                        // Each reply item becomes a fresh PointRecordEntity with
                                        // time, action name and points copied and type set to 1,
                                        // so three items give a three-entry list, all typed 1. An
                                        // empty data list gives an empty list, which is still
                                        // passed to onSuccess.
                                        ArrayList<PointRecordEntity> successArray = new ArrayList<PointRecordEntity>();
                                        for (int i = 0; i < response.body().getData().size(); i++) {
                                            PointRecordEntity record = new PointRecordEntity();
                                            record.setTime(response.body().getData().get(i).getActionTime());
                                            record.setActionName(response.body().getData().get(i).getActionName());
                                            record.setActionPoints(response.body().getData().get(i).getActionPoints());
                                            record.setType(ACHIEVE_RECORD);
                                            successArray.add(record);
                                        }
                                        listener.onSuccess(successArray);
                                        break;
                                    case USE_RECORD:
                                        // This is the same copy as above, except that each record
                                        // is typed -1.
                                        ArrayList<PointRecordEntity> failArray = new ArrayList<PointRecordEntity>();
                                        for (int i = 0; i < response.body().getData().size(); i++) {
                                            PointRecordEntity record = new PointRecordEntity();
                                            record.setTime(response.body().getData().get(i).getActionTime());
                                            record.setActionName(response.body().getData().get(i).getActionName());
                                            record.setActionPoints(response.body().getData().get(i).getActionPoints());
                                            record.setType(USE_RECORD);
                                            failArray.add(record);
                                        }
                                        listener.onSuccess(failArray);
                                        break;
                                }
                            }
                        } else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<PointExchangeRecordEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }

    @Override
    public void getExchangeRecord(Context context, int pageIndex, int pageSize, final OnPointRecordListener<ArrayList<PointRecordEntity>> listener) {
        // Unlike getPointsRecord, no type is sent, and the account again goes last.
        service.getExchangeRecord(pageIndex,pageSize,PreferencesUtils.getAccount(context))
                .enqueue(new Callback<PointExchangeRecordEntity>() {
                    @Override
                    public void onResponse(Call<PointExchangeRecordEntity> call, Response<PointExchangeRecordEntity> response) {
                        if(response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                // Exchange items fill different fields: actionPoints goes to
                                // consumePoints, goodsName to giftName and convertAmount to
                                // giftNum, and no type is set.
                                ArrayList<PointRecordEntity> exRecordArray = new ArrayList<PointRecordEntity>();
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    PointRecordEntity record = new PointRecordEntity();
                                    record.setTime(response.body().getData().get(i).getActionTime());
                                    record.setConsumePoints(response.body().getData().get(i).getActionPoints());
                                    record.setGiftName(response.body().getData().get(i).getGoodsName());
                                    // The image is the address ServerUrlUtils returns for
                                    // ServerType.BASE joined directly to goodsThumbnailJson with
                                    // no separator added, so prefix P and value t.png give Pt.png.
                                    record.setImage(ServerUrlUtils.getServerUrlUploadedByType(CommonConstant.ServerType.BASE)+ response.body().getData().get(i).getGoodsThumbnailJson());
                                    record.setGiftNum(response.body().getData().get(i).getConvertAmount());
                                    exRecordArray.add(record);
                                }
                                listener.onSuccess(exRecordArray);
                            }
                        } else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<PointExchangeRecordEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }
}
