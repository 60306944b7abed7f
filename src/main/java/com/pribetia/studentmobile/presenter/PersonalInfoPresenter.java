/*
 * Fetches the user's profile and uploads a new avatar through PersonalInfoBiz, subscribing to the
 * RxJava streams it returns. Results go to IPersonalInfoView. Any stream error is reported as
 * onGetPersonalInfoFail with an empty message, including errors from the avatar upload.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.studentmobile.bean.PersonalInfoEntity;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.PersonalInfoBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.IPersonalInfoView;

import rx.Observer;

/**
 * @Description: 个人信息
 */
public class PersonalInfoPresenter {
    private Context mContext;
    private PersonalInfoBiz mPersonalInfoBiz;
    private IPersonalInfoView mIPersonalInfoView;

    public PersonalInfoPresenter(IPersonalInfoView iPersonalInfoView, Context context) {
        this.mContext = context;
        this.mPersonalInfoBiz = new PersonalInfoBiz(mContext);
        this.mIPersonalInfoView = iPersonalInfoView;
    }

    /**
     * 获取个人详细信息
     */
    public void getPersonalInfo() {
        // No scheduler is set here, so the callbacks run on whatever thread PersonalInfoBiz's
        // stream delivers on.
        mPersonalInfoBiz.getPersonalInfo().subscribe(new Observer<PersonalInfoEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mIPersonalInfoView.onGetPersonalInfoFail("");
            }

            @Override
            public void onNext(PersonalInfoEntity personalInfoEntity) {
                // A null item is dropped with no view call. A non-null entity with null data
                // counts as a business failure, and its getBizMsg text goes to the view.
                if (personalInfoEntity == null) return;
                if (personalInfoEntity.getData() != null) {
                    mIPersonalInfoView.onGetPersonalInfo(personalInfoEntity);
                } else {
                    mIPersonalInfoView.onGetPersonalInfoFail(personalInfoEntity.getBizMsg());
                }
            }
        });
    }

    /**
     * 上传头像信息
     */
    public void avatarsImgModify(String imgPath) {
        mPersonalInfoBiz.avatarsImgModify(imgPath).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Upload errors share the profile-load failure callback.
                mIPersonalInfoView.onGetPersonalInfoFail("");
            }

            @Override
            public void onNext(CommonEntity commonEntity) {
                // The whole CommonEntity goes to the view, not just a success flag.
                if (commonEntity == null) return;
                mIPersonalInfoView.onGetAvatarsModifyRes(commonEntity);
            }
        });
    }
}
