/*
 * Shows the student's avatar as a full-width square and lets them replace it when the server
 * allows it. On creation it asks PersonalInfoPresenter for personal info, and onGetPersonalInfo
 * loads either the pending new image or the current one. The "more" button opens
 * TakePhotoOrChooseFileDialog only when that response permits uploading; otherwise a toast says
 * the teacher has not enabled student avatar upload. Activity and permission results are passed on
 * to the dialog. A REQUEST_CLIP success or an avatar-modify response ends the screen with
 * RESULT_OK for the caller that used startForResult.
 */
package com.pribetia.studentmobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.askquestions.common.BztImageLoader;
import com.pribetia.utils.StatusBarUtil;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.studentmobile.bean.PersonalInfoEntity;
import com.pribetia.studentmobile.biz.retrofit.listener.IPersonalInfoView;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.PersonalInfoPresenter;
import com.pribetia.studentmobile.view.dialog.TakePhotoOrChooseFileDialog;
import com.pribetia.livecenter.utils.HandleUrlUtils;

/**
 * 展示头像
 */
public class MyHeadPortraitActivity extends BaseFragmentActivity implements IPersonalInfoView {


    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Created on the first permitted tap and reused afterwards; it stays null until then, which is
     * why both result callbacks check it.
     */
    private TakePhotoOrChooseFileDialog takePhotoOrChooseFileDialog;

    private PersonalInfoPresenter mPersonalInfoPresenter;
    /**
     * Null until onGetPersonalInfo runs. Taps on "more" before that, or after a failed fetch,
     * therefore fall through to the toast.
     */
    private PersonalInfoEntity personalInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_head_portrait);
        ButterKnife.bind(this);
        StatusBarUtil.setPaddingSmart(this, llTitle);
        setStatusBarFontIconDark(false);
        initView();
        initEvent();
    }

    private void initView() {
        //强制让头像宽高相等
        ivHeadPortrait.post(new Runnable() {
            @Override
            public void run() {
                // Runs inside post so it happens after layout, because getWidth() is 0 before
                // measurement; a view 1080 px wide gets a height of 1080.
                ivHeadPortrait.getLayoutParams().height = ivHeadPortrait.getWidth();
                ivHeadPortrait.requestLayout();
            }
        });
        //获取用户详细信息
        mPersonalInfoPresenter = new PersonalInfoPresenter(this, this);
        // The answer comes back asynchronously through onGetPersonalInfo or onGetPersonalInfoFail.
        mPersonalInfoPresenter.getPersonalInfo();
    }

    private void initEvent() {
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any nonzero getFlagCanUploadImage allows uploading; a missing entity, missing
                // data or a flag of 0 shows the toast instead.
                if (personalInfoEntity != null && personalInfoEntity.getData() != null && personalInfoEntity.getData().getFlagCanUploadImage() != 0) {
                    if (takePhotoOrChooseFileDialog == null) {
                        takePhotoOrChooseFileDialog = new TakePhotoOrChooseFileDialog(MyHeadPortraitActivity.this);
                    }
                    takePhotoOrChooseFileDialog.show();
                } else {
                    ToastUtil.longToast(MyHeadPortraitActivity.this, "老师未开启学生上传头像权限");
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MyHeadPortraitActivity.class), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful crop finishes this screen with RESULT_OK. Every other request code goes to
        // the dialog, if one exists.
        if (requestCode == TakePhotoOrChooseFileDialog.REQUEST_CLIP && resultCode == RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            if (takePhotoOrChooseFileDialog != null) {
                takePhotoOrChooseFileDialog.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 授权回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (takePhotoOrChooseFileDialog != null) {
            // Permission results reach the dialog only when it has been created.
            takePhotoOrChooseFileDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onGetPersonalInfo(PersonalInfoEntity personalInfoEntity) {
        this.personalInfoEntity = personalInfoEntity;
        if (personalInfoEntity != null && personalInfoEntity.getData() != null) {
            // A check status of 0 with a non-empty new image shows the new image; any other
            // status, or an empty new image, shows getAvatarsImg.
            if (personalInfoEntity.getData().getCheckStatus() == 0 && !TextUtils.isEmpty(personalInfoEntity.getData().getAvatarsNewImg())) {
                new BztImageLoader.Builder(this).disableCache().into(ivHeadPortrait).build()
                        .load(HandleUrlUtils.getHeadUrl(this, personalInfoEntity.getData().getAvatarsNewImg()));
            } else {
                new BztImageLoader.Builder(this).disableCache().into(ivHeadPortrait).build()
                        .load(HandleUrlUtils.getHeadUrl(this, personalInfoEntity.getData().getAvatarsImg()));
            }
        } else {
            // When the data is missing, a non-empty bizMsg is shown; a null entity shows nothing.
            if (personalInfoEntity != null && !TextUtils.isEmpty(personalInfoEntity.getBizMsg())) {
                ToastUtil.longToast(this, personalInfoEntity.getBizMsg());
            }
        }
    }

    @Override
    public void onGetPersonalInfoFail(String failMsg) {
        if (!TextUtils.isEmpty(failMsg)) {
            ToastUtil.longToast(this, failMsg);
        }
    }

    @Override
    public void onGetAvatarsModifyRes(CommonEntity commonEntity) {
        if (!TextUtils.isEmpty(commonEntity.getBizMsg())) {
            ToastUtil.longToast(this, commonEntity.getBizMsg());
        }
        // Sets RESULT_OK whether or not a message was shown.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
