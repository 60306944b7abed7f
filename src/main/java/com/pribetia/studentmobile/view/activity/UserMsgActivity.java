/*
 * Shows the logged-in student's profile from stored preferences and lets them change their avatar.
 * onCreate binds the views, creates the presenters, wires the click handlers and fills the fields
 * from PreferencesUtils. Each onResume asks PersonalInfoPresenter for fresh info.
 * onGetPersonalInfo then updates the avatar, the review badge and flagCanUploadImage. A head tap
 * opens MyHeadPortraitActivity or TakePhotoOrChooseFileDialog, and their results return through
 * onActivityResult. There the avatar is reloaded and isHeadPortraitChanged is set, which leaving
 * the screen turns into RESULT_OK. A crop panel (llPicture) uploads through UploadPhotoUtils,
 * which answers via uploadSuccess or uploadFail.
 */
package com.pribetia.studentmobile.view.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.utils.BztImageLoader;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.studentmobile.bean.PersonalInfoEntity;
import com.pribetia.studentmobile.biz.retrofit.listener.IPersonalInfoView;
import com.pribetia.studentmobile.common.GlideCircleTransform;
import com.pribetia.studentmobile.common.ImageUtils;
import com.pribetia.studentmobile.common.L;
import com.pribetia.studentmobile.common.PickPhotoHelper;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.common.UploadPhotoUtils;
import com.pribetia.studentmobile.presenter.PersonalInfoPresenter;
import com.pribetia.studentmobile.presenter.UserMsgPresenter;
import com.pribetia.studentmobile.view.dialog.TakePhotoOrChooseFileDialog;
import com.pribetia.studentmobile.view.interface4view.IUserMsgView;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.widgets.views.CircleTextView;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

public class UserMsgActivity extends BaseActivity implements IUserMsgView, UploadPhotoUtils.CallBack, IPersonalInfoView {

	PickPhotoHelper helper;

	@BindView(R.id.rl_usermessage_back)
	RelativeLayout rlBack;// 设置此界面的返回键
	@BindView(R.id.rl_usermessage_changeHead)
	RelativeLayout rlChangeHead;// 头像设置栏
	@BindView(R.id.iv_usermessage_head)
	ImageView ivHead;// 头像显示栏

	/** 上传后的展示页 **/
	@BindView(R.id.ll_content)
	LinearLayout llContent;// 展示区域
	@BindView(R.id.ll_picture)
	LinearLayout llPicture;
	@BindView(R.id.btn_picture)
	Button btnPicture;// 保存
	@BindView(R.id.btn_picture_cancel)
	Button btnPictureCancel;// 取消

	@BindView(R.id.tv_usermessage_school)
	TextView tvSchool;// 学校名显示
	@BindView(R.id.tv_usermessage_name)
	TextView tvName;// 姓名显示栏
	/**
	 * 上传页面生命
	 */
	private UserMsgPresenter userMsgPresenter;
	private UploadPhotoUtils uploadUtils;

	/**
	 * 个人信息展示区域
	 */
	@BindView(R.id.tv_usermessage_sex)
	TextView tvSex;// 性别显示栏
	@BindView(R.id.tv_usermessage_birthday)
	TextView tvBirthday;// 生日显示栏
	@BindView(R.id.rl_grade)
	RelativeLayout rlGrade; // 年级（为空时隐藏）
	@BindView(R.id.tv_usermessage_grade)
	TextView tvGrade;
	@BindView(R.id.tv_usermessage_class)
	TextView tvClass;// 班级显示栏
	@BindView(R.id.tv_usermessage_period)
	TextView tvPeriod;// 学段显示栏

	/**
	 * 裁剪控件
	 */
	@BindView(R.id.CropImageView)
	CropImageView cImageView;
	private Dialog dialog;
	/**
	 * Last cropped image handed to the upload.
	 */
	private Bitmap headBitmap;
	/**
	 * Set when MyHeadPortraitActivity or the clip step returns OK; both exits turn it into
	 * RESULT_OK.
	 */
	private boolean isHeadPortraitChanged;
	/**
	 * Set only by uploadSuccess and read only by the rlBack handler.
	 */
	private boolean avatarChanged = false; // 是否传过图片

	private LoginUserMsgApplication app;

	private ProgressDialog mProgressDialog;

	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitvity_usermessage);
		// Must precede every use of the @BindView fields, including the listeners set in
		// initEvent.
		ButterKnife.bind(this);

		userMsgPresenter = new UserMsgPresenter(this, this);
		uploadUtils = new UploadPhotoUtils();
		// Creates mPersonalInfoPresenter, which the save button and onResume both use.
		initPresenter();
		initEvent();
		initUserMsg();
	}

	private void initPresenter() {
		mPersonalInfoPresenter = new PersonalInfoPresenter(this, this);
	}


	/**
	 * Request code for MyHeadPortraitActivity; also compared against incoming results.
	 */
	private int REQUEST_UPDATE_HEAD_PORTRAIT = 10000;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both OK branches reload ivHead from the URL now in preferences, skipping the cache. Any
		// other result, including a non-OK one for these two codes, goes to the dialog if it has
		// been created.
		if(requestCode == REQUEST_UPDATE_HEAD_PORTRAIT && resultCode == RESULT_OK) {
            String url = PreferencesUtils.getAvatarsImg(this);
            new BztImageLoader.Builder(this).useCircleCrop().disableCache()
                    .placeHolder(R.drawable.studentres_common_img_student )
                    .error(R.drawable.studentres_common_img_student )
                    .into(ivHead)
                    .build()
                    .load(url);
            isHeadPortraitChanged = true;
		}else if (requestCode == TakePhotoOrChooseFileDialog.REQUEST_CLIP &&  resultCode == RESULT_OK) {
			String url = PreferencesUtils.getAvatarsImg(this);

			new BztImageLoader.Builder(this).useCircleCrop().disableCache()
                    .placeHolder(R.drawable.studentres_common_img_student )
                    .error(R.drawable.studentres_common_img_student )
                    .into(ivHead)
                    .build()
                    .load(url);

			isHeadPortraitChanged = true;
		}else if(takePhotoOrChooseFileDialog != null){
			takePhotoOrChooseFileDialog.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarded only if the dialog exists, since it is created lazily on the first head tap.
		if(takePhotoOrChooseFileDialog != null){
			takePhotoOrChooseFileDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onBackPressed() {
		/** 如果在上传图片，隐藏上传界面**/
		if (llPicture.getVisibility() == View.VISIBLE) {
			llPicture.setVisibility(View.GONE);
			llContent.setVisibility(View.VISIBLE);
		} else {
			if(isHeadPortraitChanged) {
				setResult(RESULT_OK);
			}
			super.onBackPressed();
		}
	}

	public void initEvent() {
		/** 返回 **/
		rlBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Either flag gives RESULT_OK; otherwise the default result stands.
				if (avatarChanged) {
					setResult(RESULT_OK);
				}
				if (isHeadPortraitChanged) {
					setResult(RESULT_OK);
				}
				finish();
			}
		});

		/** 头像 **/
		rlChangeHead.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// flagCanUploadImage starts false and becomes true only after onGetPersonalInfo
				// reports a nonzero flag, so taps before that response show this toast.
				if(!flagCanUploadImage){
					shortToast("老师未开启学生上传头像权限");
					return;
				}
				String imgUrl = PreferencesUtils.getAvatarsImg(UserMsgActivity.this);
				// A stored avatar URL leads to the portrait screen. Without one, a single dialog
				// instance is created and reused, so forwarded results and permission callbacks
				// reach it.
				if(!TextUtils.isEmpty(imgUrl)) {
					MyHeadPortraitActivity.startForResult(UserMsgActivity.this,REQUEST_UPDATE_HEAD_PORTRAIT);
				} else {
					if(takePhotoOrChooseFileDialog == null) {
						takePhotoOrChooseFileDialog = new TakePhotoOrChooseFileDialog(UserMsgActivity.this, false);
					}
					takePhotoOrChooseFileDialog.show();
				}

			}
		});

		uploadUtils.setCallBack(this);// 设置监听

		/** 截取的保存和取消 */
		btnPicture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Blocks repeat uploads. Only uploadFail re-enables it; success hides the panel
				// instead.
				btnPicture.setClickable(false);
				headBitmap = cImageView.getCroppedImage();
				uploadUtils.uploadAvatar(UserMsgActivity.this,headBitmap,mPersonalInfoPresenter);
			}
		});

		btnPictureCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				llPicture.setVisibility(View.GONE);
				llContent.setVisibility(View.VISIBLE);
			}
		});

	}
	private TakePhotoOrChooseFileDialog takePhotoOrChooseFileDialog;

	public void initUserMsg() {

		// Uses GlideCircleTransform with the icon_original_head placeholder, whereas the result
		// and info paths use useCircleCrop with the student image.
		new BztImageLoader.Builder(this).disableCache()
				.placeHolder(R.drawable.icon_original_head)
				.error(R.drawable.icon_original_head)
				.transform(new GlideCircleTransform(this))
				.into(ivHead)
				.build()
				.load(PreferencesUtils.getAvatarsImg(UserMsgActivity.this));

		tvName.setText(PreferencesUtils.getStudentName(UserMsgActivity.this));
		tvSchool.setText(PreferencesUtils.getOrgName(UserMsgActivity.this));
		showMyInfo();
	}

	@Override
	public void showMyInfo() {
		tvSex.setText(PreferencesUtils.getGender(UserMsgActivity.this));
		tvBirthday.setText(PreferencesUtils.getBirthday(UserMsgActivity.this));
		tvPeriod.setText(PreferencesUtils.getSectionName(UserMsgActivity.this));
		tvGrade.setText(PreferencesUtils.getGradeName(UserMsgActivity.this));
		tvClass.setText(PreferencesUtils.getTeachingClassName(UserMsgActivity.this));

		// The grade row is only ever hidden here, never shown again by this method.
		if (TextUtils.isEmpty(PreferencesUtils.getGradeName(UserMsgActivity.this))) {
			rlGrade.setVisibility(View.GONE);
		}
	}

	@Override
	public void showError() {
		Toast.makeText(UserMsgActivity.this, "获取数据失败",Toast.LENGTH_SHORT).show();
	}

	@Override
	public void uploadSuccess(String url) {
		avatarChanged = true;
		ToastUtil.longToast(this, "上传成功!");
		llContent.setVisibility(View.VISIBLE);
		llPicture.setVisibility(View.GONE);
		// Reloads from the URL in preferences rather than the url argument.
		new BztImageLoader.Builder(this).disableCache()
				.placeHolder(R.drawable.icon_original_head)
				.error(R.drawable.icon_original_head)
				.transform(new GlideCircleTransform(this))
				.into(ivHead)
				.build()
				.load(PreferencesUtils.getAvatarsImg(this));
	}

	@Override
	public void uploadFail() {
		btnPicture.setClickable(true);
		ToastUtil.longToast(this, "上传失败!");
	}

	/**
	 * A "true" string rotates -90 degrees; any other value, including null, rotates 90. The
	 * rotated bitmap overwrites the file at picPath and is then shown in the crop view.
	 */
	private void rotateImage(final String picPath, final String isInverse) {
		showProgressDialog(null, "旋转图片中...", true, false);
		new AsyncTask<String, Integer, Bitmap>() {

			@Override
			protected Bitmap doInBackground(String... params) {
				final String path = params[0]; // 图片地址
				final String isTrue = params[1]; // 是否逆时针
				Bitmap bitmap = ImageUtils.convertToBitmap(path);
				if ("true".equals(isTrue)) {
					Bitmap bt = ImageUtils.getRotateBitmap(bitmap, -90.0f);
					ImageUtils.saveBitmap(bt, path);
					return bt;
				} else {
					Bitmap bt = ImageUtils.getRotateBitmap(bitmap, 90.0f);
					ImageUtils.saveBitmap(bt, path);
					return bt;
				}
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				dismissProgressDialog();
				// 展示设置过的图片
				cImageView.setImageBitmap(result);
			}

		}.execute(picPath, isInverse);
	}

	private String getTempImageFilePath() {
		// For example bzt_<currentMillis>.jpg under <external storage>/bzt/temp/.
		String fileName = "bzt_" + System.currentTimeMillis() + ".jpg";
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String filePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/bzt/temp/";
			File file = new File(filePath);
			if (!file.exists()) {
				// mkdir creates only the last directory, so the bzt parent must already exist for
				// this to succeed.
				file.mkdir();
			}
			return filePath + fileName;
		} else {
			// Callers get null when external storage is not mounted.
			return null;
		}
	}

	private void copyImageFile(String sourcePath, String destPath) {
		new AsyncTask<String, Integer, Bitmap>() {

			@Override
			protected Bitmap doInBackground(String... params) {
				String srcPath = params[0]; // 图片地址
				String dstPath = params[1]; // 目标地址
				// Copies by decoding and re-encoding through ImageUtils. Failures are only logged,
				// and the caller is never told.
				try {
					Bitmap bt = ImageUtils.convertToBitmap(srcPath);
					ImageUtils.saveBitmap(bt, dstPath);
				} catch (Exception e) {
					L.e("复制图片文件出错：" + e.getMessage(), e);
				}
				return null;
			}
		}.execute(sourcePath, destPath);
	}

	private void showProgressDialog(String title, String message,
			boolean indeterminate, boolean cancelable) {
		// Closes any dialog still showing first, so mProgressDialog refers to at most one visible
		// dialog.
		dismissProgressDialog();
		mProgressDialog = ProgressDialog.show(this, title, message,
				indeterminate, cancelable);
	}

	private void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	// 设置裁剪界面的正方向
	private void setCropImageView() {
		// 定制
		cImageView.setFixedAspectRatio(true); // 固定编率
		cImageView.setAspectRatio(1, 1); // 按照指定比例输出裁剪图片
		cImageView.setGuidelines(CropImageView.Guidelines.ON_TOUCH);// 触摸时出现线条
	}

	// 图片宽度小于屏幕宽度时按屏幕宽度放大
	public Bitmap getBitmap(Bitmap cropImage) {
		Display display = ((WindowManager) getBaseContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		int sWidth = display.getWidth();

		float scaleX = 1.0f;
		float scaleY = 1.0f;
		if (cropImage.getWidth() < sWidth) {
			scaleX = (float) sWidth / cropImage.getWidth();
			scaleY = scaleX;
		}

		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleX, scaleY);
		// 得到新的图片
		Bitmap newBitmap = Bitmap.createBitmap(cropImage, 0, 0,
				cropImage.getWidth(), cropImage.getHeight(), matrix, true);
		return newBitmap;
	}

	private PersonalInfoPresenter mPersonalInfoPresenter;
	/**
	 * Compared with getCheckStatus(); this value plus a non-empty new image selects the
	 * pending-avatar branch.
	 */
	private final int CHECKING = 0;
	private boolean flagCanUploadImage = false;


	/**
	 * 个人信息响应
	 * */
	@Override
	public void onGetPersonalInfo(PersonalInfoEntity personalInfoEntity) {
		if (personalInfoEntity != null && personalInfoEntity.getData() != null) {
			// In the pending branch the new image and badge are shown, and preferences are left
			// unchanged. Otherwise the current image is shown, and its full URL is saved to
			// preferences for the head tap and onActivityResult to read.
			if(personalInfoEntity.getData().getCheckStatus() == CHECKING
					&& !TextUtils.isEmpty(personalInfoEntity.getData().getAvatarsNewImg())) {
				tvHeaderCheckStatus.setVisibility(View.VISIBLE);
                new BztImageLoader.Builder(this).useCircleCrop().disableCache()
                        .placeHolder(R.drawable.studentres_common_img_student )
                        .error(R.drawable.studentres_common_img_student )
                        .into(ivHead)
                        .build()
                        .load(HandleUrlUtils.getHeadUrl(mContext, personalInfoEntity.getData().getAvatarsNewImg()));
				LoginUserMsgApplication.getInstance().setIsHeadImgChanged(true);
			} else {
				tvHeaderCheckStatus.setVisibility(View.GONE);
                new BztImageLoader.Builder(this).useCircleCrop().disableCache()
                        .placeHolder(R.drawable.studentres_common_img_student )
                        .error(R.drawable.studentres_common_img_student )
                        .into(ivHead)
                        .build()
                        .load(HandleUrlUtils.getHeadUrl(mContext, personalInfoEntity.getData().getAvatarsImg()));
				PreferencesUtils.setAvatarsImg(mContext, HandleUrlUtils.getHeadUrl(mContext, personalInfoEntity.getData().getAvatarsImg()));
				LoginUserMsgApplication.getInstance().setIsHeadImgChanged(true);
			}
			// Any nonzero value enables uploads; 0 disables them again.
			if(personalInfoEntity.getData().getFlagCanUploadImage() != 0) {
				flagCanUploadImage = true;
			} else {
				flagCanUploadImage = false;
			}
		} else {
			// Reached when the entity or its data is null; a message is shown only if a non-empty
			// bizMsg exists.
			if(personalInfoEntity != null && !TextUtils.isEmpty(personalInfoEntity.getBizMsg())) {
				ToastUtil.longToast(this, personalInfoEntity.getBizMsg());
			}
		}
	}

    @Override
    public void onGetPersonalInfoFail(String message) {
        if (!TextUtils.isEmpty(message)) {
			ToastUtil.longToast(this, message);
		}
        dismissLoadingDialog();
    }

	@Override
	public void onGetAvatarsModifyRes(CommonEntity commonEntity) {
		if (!TextUtils.isEmpty(commonEntity.getBizMsg())) {
			shortToast(commonEntity.getBizMsg());
		}
		dismissLoadingDialog();
	}

	@BindView(R.id.tv_header_check_status)
	CircleTextView tvHeaderCheckStatus;

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including after onActivityResult, so returning from the portrait
		// screen re-fetches the review status and upload permission.
		mPersonalInfoPresenter.getPersonalInfo();
	}

}
