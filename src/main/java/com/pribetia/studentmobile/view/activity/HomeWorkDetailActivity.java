/*
 * Shows one homework or evaluation in a WebView, either for answering or for review, depending on
 * the intent's "type" extra, and lets the page's script call back into the activity through
 * JsInteraction. When the page asks for an image, a chooser dialog and PickPhotoHelper lead to the
 * camera (request 0) or to a returned image Uri (request 1). onActivityResult then shows that
 * image in a crop view, and UploadPhotoUtils uploads the cropped bitmap, with its callbacks
 * handing the URL back to the page. The submit and back controls call the page's submitAll and
 * saveAnswer functions and set flags on LoginUserMsgApplication. The clicked flag, the panel
 * visibility and the helper and dialog fields are state that these paths share.
 */
package com.pribetia.studentmobile.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baizhitong.nshelper.webview.WebViewInitUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.EvaluateInfoEntity;
import com.pribetia.studentmobile.bean.HomeWorkEntity;
import com.pribetia.studentmobile.bean.eventbus.RefreshEvaluateBus;
import com.pribetia.studentmobile.common.DensityUtil;
import com.pribetia.studentmobile.common.ImageUtils;
import com.pribetia.studentmobile.common.L;
import com.pribetia.studentmobile.common.PickPhotoHelper;
import com.pribetia.studentmobile.common.RotatePicUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.common.UploadPhotoUtils;
import com.pribetia.utils.PreferencesUtils;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 作业详情页面
 */
public class HomeWorkDetailActivity extends BaseActivity implements View.OnClickListener,
        UploadPhotoUtils.CallBack {
    /**
     * Message code that JsInteraction's main-looper handler answers by reloading the WebView; it
     * is the only code that handler checks.
     */
    private static final int MSG_WHAT_LOAD_STATISTICS_PAGE = 70002;
    private static final int MSG_WHAT_ON_ANSWER_COMPARE = 70003;
    private static final int MSG_WHAT_ON_GET_QUESTION_CODE = 70004;
    private static final String PIC_URL = "pic_url";
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.homework_detail_back)
    RelativeLayout rlBack;
    @BindView(R.id.submit)
    TextView tvSubmit;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_picture)
    CropImageView ivPicture;
    @BindView(R.id.ll_picture)
    LinearLayout llPicture;
    @BindView(R.id.btn_picture)
    Button btnPicture;
    @BindView(R.id.btn_picture_cancel)
    Button btnPictureCancel;
    @BindView(R.id.btn_rotate_left)
    Button btnRotateLeft;
    @BindView(R.id.btn_rotate_right)
    Button btnRotateRight;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    private HomeWorkEntity homeWorkEntity;
    private EvaluateInfoEntity evaluateInfoEntity;
    private WebViewInitUtils mWebViewUtil;
    /**
     * Guards the submit control against repeat taps: it is set on the first tap and only cleared
     * when the page calls JsInteraction.setClickable.
     */
    private boolean clicked = false;
    private View rootView;
    private ProgressDialog mProgressDialog;
    /**
     * Photo-source chooser built in pickupImageFromNative; it is dismissed once the camera is
     * launched or a picture result comes back.
     */
    private Dialog dialog;
    /**
     * Recreated each time the chooser opens; it holds the camera target path and fileName, and
     * receives picPath once a picture is chosen.
     */
    PickPhotoHelper helper;
    /**
     * Written from rotateImage's background thread with the last rotated bitmap.
     */
    private Bitmap rotateBitMap;
    private UploadPhotoUtils uploadUtils;
    /**
     * 更新UI
     */
    private Handler myHandler = new Handler();
    /**
     * App Indexing client, built in onCreate, connected in onStart and disconnected in onStop.
     */
    private GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the window; initView uses those bound fields, so it must come after bind.
        setContentView(R.layout.activity_home_work_detail);
        ButterKnife.bind(this);
        initView();
        initEvent();
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        L.i("onActivityResult: ====");
        // Whatever the outcome, the chooser is no longer needed once a result arrives.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Request code 0 is the camera capture started in onRequestPermissionsResult. The photo is
        // read back from helper's path plus fileName rather than from data, and it is scaled, then
        // rotated by the degree RotatePicUtils reads from the file before display.
        if (requestCode == 0 && resultCode == RESULT_OK && helper != null) {
            // Swaps the WebView panel for the picture panel; onBackPressed, the cancel button and
            // uploadSuccess swap them back.
            llContent.setVisibility(View.GONE);
            llPicture.setVisibility(View.VISIBLE);
            File file = new File(helper.path + helper.fileName);
            helper.picPath  = file.getAbsolutePath();
            Bitmap decodeFile = ImageUtils.getScaleBitmap(this, file.getPath());
            Bitmap rotateImageView = RotatePicUtils.rotateImageView(RotatePicUtils.readPictureDegree(file
                    .getPath()), decodeFile);
            ivPicture.setImageBitmap(rotateImageView);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            llContent.setVisibility(View.GONE);
            llPicture.setVisibility(View.VISIBLE);
            String imageAbsolutePath = ImageUtils.getImageAbsolutePath(this, data.getData());
            String newPath = getTempImageFilePath();
            copyImageFile(imageAbsolutePath, newPath);
            if (helper != null) {
                helper.picPath = newPath;
            }
            Bitmap decodeFile = ImageUtils.getScaleBitmap(this, imageAbsolutePath);
            Bitmap rotateImageView = RotatePicUtils.rotateImageView(RotatePicUtils.readPictureDegree
                    (imageAbsolutePath), decodeFile);
            ivPicture.setImageBitmap(rotateImageView);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PickPhotoHelper.MY_PERMISSIONS_REQUEST_CAMERA) {
            // Both of the first two requested permissions must be granted; with fewer than two
            // results, or either denied, nothing is launched.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] ==
                    PackageManager.PERMISSION_GRANTED) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Intent intent = new Intent();

                //1.设置为拍照的action
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

                //2.设置图片的分类
                intent.addCategory(Intent.CATEGORY_DEFAULT);

                //3.设置图片路径,intent.putExtar()
                Uri outUri = helper.getFileUri();

                // The capture is only told where to write when helper supplies a Uri.
                if (outUri != null) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
                }

                //4.开启系统相机,在onActivityResult中才能获取到相机拍摄的图片
                startActivityForResult(intent, 0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any upload or rotate progress dialog before the activity's window goes away.
        dismissProgressDialog();
        // A destroyed WebView runs no further script, and the script only runs after this method
        // returns, so destroy() waits for the script's result.
        webView.evaluateJavascript("saveAnswer()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                webView.destroy();
            }
        });
        // Tells subscribers to refresh evaluation data once this screen closes, whatever the
        // outcome.
        EventBus.getDefault().post(new RefreshEvaluateBus(true));
    }

    @Override
    public void onBackPressed() {
        // Back first leaves the picture panel, clearing the crop view and showing the page again;
        // only when the panel is hidden does it mark homework as changed and finish with
        // RESULT_OK.
        if (llPicture.getVisibility() == View.VISIBLE) {
            ivPicture.setImageBitmap(null);
            llPicture.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
        } else {
            LoginUserMsgApplication.getInstance().setIsHomeworkChanged(true);
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 初始化控件
     */
    private void initView() {
        uploadUtils = new UploadPhotoUtils();
        mWebViewUtil = new WebViewInitUtils(this);
        mWebViewUtil.initWebView(webView);

        mWebViewUtil.addJsMethodObject(new JsInteraction());
        // The "type" extra selects the page. Types 1 and 3 answer homework or a self-test
        // evaluation, and types 4, 5 and 6 open the review page with the submit control hidden. A
        // missing key reads as 0, which falls to default and loads nothing.
        int type = getIntent().getExtras().getInt("type");
        switch (type) {
            case 1:
                homeWorkEntity = (HomeWorkEntity) getIntent().getExtras().getSerializable
                        ("homework");
                if (homeWorkEntity != null) {
                    title.setText(homeWorkEntity.getHomeworkName());
                }

                // With time left, the answering page is loaded with scenarioType. Once time is up,
                // allowAnswerAfterDeadline 1 loads it with check=true and hides submit, 0 loads it
                // as before, and any other value loads no page.
                if (homeWorkEntity.getRemainTime() > 0) {
                    webView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX +
                            "/homework/doHomework.html?_sessionid4pad_=" +
                            PreferencesUtils.getAccount
                                    (this) + "&exerciseStudentId=" + homeWorkEntity
                            .getExerciseStudentId() + "&testCode=" + homeWorkEntity
                            .getTestCode() + "&scenarioType=" + homeWorkEntity
                            .getScenarioType() + "&testType=10");
                } else {
                    if (homeWorkEntity.getAllowAnswerAfterDeadline() == 1) {
                        webView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX +
                                "/homework/doHomework.html?_sessionid4pad_=" +
                                PreferencesUtils.getAccount
                                        (this) + "&exerciseStudentId=" + homeWorkEntity
                                .getExerciseStudentId() + "&testCode=" + homeWorkEntity
                                .getTestCode() + "&check=true&testType=10");
                        tvSubmit.setVisibility(View.GONE);
                    } else if (homeWorkEntity.getAllowAnswerAfterDeadline() == 0) {
                        webView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX +
                                "/homework/doHomework.html?_sessionid4pad_=" +
                                PreferencesUtils.getAccount
                                        (this) + "&exerciseStudentId=" + homeWorkEntity
                                .getExerciseStudentId() + "&testCode=" + homeWorkEntity
                                .getTestCode() + "&scenarioType=" + homeWorkEntity
                                .getScenarioType() + "&testType=10");
                    }
                }
                break;
            case 5:
                homeWorkEntity = (HomeWorkEntity) getIntent().getExtras().getSerializable
                        ("unread_homework");
                if (homeWorkEntity != null) {
                    title.setText(homeWorkEntity.getHomeworkName());
                }
                webView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX +
                        "/homework/checkHomework.html?_sessionid4pad_=" + PreferencesUtils
                        .getAccount(this) + "&exerciseStudentId=" + homeWorkEntity
                        .getExerciseStudentId() + "&testCode=" + homeWorkEntity
                        .getTestCode() + "&testType=10");
                tvSubmit.setVisibility(View.GONE);
                break;

            case 3:
                // Evaluations use testType=30 and pass selfTest=true, where homework uses
                // testType=10; their ids come from EvaluateInfoEntity's evaluate student id and
                // evaluate code.
                evaluateInfoEntity = (EvaluateInfoEntity) getIntent().getExtras()
                        .getSerializable("evaluate");
                if (evaluateInfoEntity != null) {
                    title.setText(evaluateInfoEntity.getEvaluateName());
                }
                webView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX +
                        "/homework/doHomework.html?_sessionid4pad_=" + PreferencesUtils
                        .getAccount(this) + "&selfTest=true&exerciseStudentId=" +
                        evaluateInfoEntity.getEvaluateStudentId() +
                        "&testCode=" + evaluateInfoEntity.getEvaluateCode() + "&testType=30");
                break;

            case 6:
                evaluateInfoEntity = (EvaluateInfoEntity) getIntent().getExtras()
                        .getSerializable("evaluate_check");
                if (evaluateInfoEntity != null) {
                    title.setText(evaluateInfoEntity.getEvaluateName());
                }
                webView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX +
                        "/homework/checkHomework.html?_sessionid4pad_=" + PreferencesUtils
                        .getAccount(this) + "&selfTest=true&exerciseStudentId=" +
                        evaluateInfoEntity.getEvaluateStudentId() +
                        "&testCode=" + evaluateInfoEntity.getEvaluateCode() + "&testType=30");
                tvSubmit.setVisibility(View.GONE);
                break;

            case 4:
                homeWorkEntity = (HomeWorkEntity) getIntent().getExtras().getSerializable
                        ("homework_check");
                if (homeWorkEntity != null) {
                    title.setText(homeWorkEntity.getHomeworkName());
                }
                webView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX +
                        "/homework/checkHomework.html?_sessionid4pad_=" + PreferencesUtils
                        .getAccount(this) + "&exerciseStudentId=" + homeWorkEntity
                        .getExerciseStudentId() + "&testCode=" + homeWorkEntity
                        .getTestCode() + "&testType=10");
                tvSubmit.setVisibility(View.GONE);
                break;

            default:
                break;
        }

        // Each keyboard open or close is forwarded to myHandler, so the DensityUtil conversion of
        // the reported height runs on that handler's thread.
        mKeyboardListener = new BaseActivity.OnSoftKeyboardStateChangedListener() {
            @Override
            public void OnSoftKeyboardStateChanged(final boolean open, final int keyboardHeight) {
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DensityUtil.px2sp(HomeWorkDetailActivity.this, keyboardHeight);
                    }
                });
            }
        };

        addSoftKeyboardChangedListener(mKeyboardListener);
        // Registers this activity through a static setter, so uploadSuccess and uploadFail come
        // back here.
        UploadPhotoUtils.setCallBack(this);
        btnPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog(null, "上传中...", true, false);
                // All four picture buttons stay disabled until uploadSuccess or uploadFail enables
                // them again, which blocks a second upload or a rotation mid-upload.
                btnPicture.setClickable(false);
                btnPictureCancel.setClickable(false);
                btnRotateLeft.setClickable(false);
                btnRotateRight.setClickable(false);
                // Uploads the current crop region of the view rather than the file on disk, so any
                // rotation done with the buttons is included.
                uploadUtils.uploadPic(HomeWorkDetailActivity.this, ivPicture.getCroppedImage());
            }
        });

        btnPictureCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivPicture.setImageBitmap(null);
                llPicture.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                webView.setVisibility(View.VISIBLE);
            }
        });

        btnRotateLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotation is done by CropImageView itself; left is -90 degrees and right is +90.
                ivPicture.rotateImage(-90);
            }
        });

        btnRotateRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivPicture.rotateImage(90);
            }
        });


    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs the page's submitAll once per unlock. Type 1 also marks the homework as
                // changed and finished, and type 3 marks the evaluation as finished; RESULT_OK is
                // set but the screen stays open.
                if (!clicked) {
                    clicked = true;
                    webView.loadUrl("javascript:submitAll()");
                    if (getIntent().getExtras().getInt("type") == 1) {
                        LoginUserMsgApplication.getInstance().setIsHomeworkChanged(true);
                        LoginUserMsgApplication.getInstance().setHomeworkFinished(true);
                    } else if (getIntent().getExtras().getInt
                            ("type") == 3) {
                        LoginUserMsgApplication.getInstance().setEvaluateFinished(true);
                    }
                    setResult(RESULT_OK);
                }
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginUserMsgApplication.getInstance().setIsHomeworkChanged(true);
                // Asks the page to save its answers before finishing; loadUrl returns without
                // waiting for the script.
                webView.loadUrl("javascript:saveAnswer()");
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * The bitmap is rotated off the main thread: -90 degrees when clickId is the string "true",
     * and 90 for any other value. The result is kept in rotateBitMap and shown in onPostExecute,
     * which also closes the progress dialog opened here.
     */
    private void rotateImage(final Bitmap bitmap, String filePath, String clickId) {
        showProgressDialog(null, "旋转图片中...", true, false);
        new AsyncTask<String, Integer, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                String filePath = params[0];
                String clickId = params[1];
                if ("true".equals(clickId)) {
                    Bitmap rotateBitmap = ImageUtils.getRotateBitmap(bitmap, -90);
                    rotateBitMap = rotateBitmap;
                    return rotateBitmap;
                } else {
                    Bitmap rotateBitmap = ImageUtils.getRotateBitmap(bitmap, 90);
                    rotateBitMap = rotateBitmap;
                    return rotateBitmap;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                dismissProgressDialog();
                ivPicture.setImageBitmap(bitmap);
            }
        }.execute(filePath, clickId);
    }

    /**
     * Builds a name from "bzt_" plus the current time in milliseconds under external storage's
     * bzt/temp directory, creating the directory if needed. It returns null when external storage
     * is not mounted.
     */
    private String getTempImageFilePath() {
        String filename = "bzt_" + System.currentTimeMillis() + ".jpg";
        String dirPath = null;
        String filepath = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bzt/temp/";
            File file = new File(dirPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            filepath = dirPath + filename;
        }
        return filepath;
    }

    /**
     * Re-encodes the image by decoding it to a bitmap and saving it at newPath on a background
     * thread. Errors are only logged, and nothing is told when the copy ends.
     */
    private void copyImageFile(String oldPath, final String newPath) {
        new AsyncTask<String, Integer, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                String oldPath = params[0];
                String newPath = params[1];
                try {
                    Bitmap bitmap = ImageUtils.convertToBitmap(oldPath);
                    ImageUtils.saveBitmap(bitmap, newPath);
                } catch (Exception e) {
                    L.e("复制图片文件出错：" + e.getMessage(), e);
                }
                return null;
            }
        }.execute(oldPath, newPath);
    }

    @Override
    public void uploadSuccess(String picUrl) {
        dismissProgressDialog();
        btnPicture.setClickable(true);
        btnPictureCancel.setClickable(true);
        btnRotateLeft.setClickable(true);
        btnRotateRight.setClickable(true);
        ToastUtil.longToast(this, "上传成功!");
        ivPicture.setImageBitmap(null);
        llPicture.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
        webView.loadUrl("javascript:window.onImagePickupFinished4Android('" + picUrl + "')");
    }

    @Override
    public void uploadFail() {
        dismissProgressDialog();
        btnPicture.setClickable(true);
        btnPictureCancel.setClickable(true);
        btnRotateLeft.setClickable(true);
        btnRotateRight.setClickable(true);
        ToastUtil.longToast(this, "上传失败!");
    }

    public class JsInteraction {
        private Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_WHAT_LOAD_STATISTICS_PAGE) {
                    webView.reload();
                }
            }
        };

        /**
         * 返回
         */
        @JavascriptInterface
        public void goBack() {
            HomeWorkDetailActivity.this.finish();
        }

        /**
         * 去掉禁止点击
         */
        @JavascriptInterface
        public void setClickable() {
            // Lets the submit control fire again; the page decides when.
            clicked = false;
        }

        /**
         * 启动上传图片对话框
         */
        @JavascriptInterface
        public void pickupImageFromNative() {
            // Builds the chooser and a new PickPhotoHelper on the main thread. The dialog is shown
            // before its content view is set, and the helper gets the dialog so it can act on it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeWorkDetailActivity
                            .this, R.style.dialog);
                    dialog = builder.create();
                    dialog.show();

                    View view = LayoutInflater.from(HomeWorkDetailActivity.this).inflate(R.layout
                            .layout_take_photo, null);
                    ImageView pickPic = (ImageView) view.findViewById(R.id.iv_pick_photo);
                    ImageView takePic = (ImageView) view.findViewById(R.id.iv_take_photo);
                    helper = new PickPhotoHelper(HomeWorkDetailActivity.this, pickPic,
                            takePic, dialog);
                    helper.setListener();
                    dialog.getWindow().setContentView(view);
                }
            });
        }

        /**
         * 刷新我页面
         */
        @JavascriptInterface
        public void refreshMyPage() {
            // Sent through the main-looper handler because WebView.reload must run on the main
            // thread.
            handler.sendEmptyMessage(MSG_WHAT_LOAD_STATISTICS_PAGE);
        }

        @JavascriptInterface
        public void hideSubmit() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvSubmit.setVisibility(View.GONE);
                }
            });
        }
    }

    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("HomeWorkDetail Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The client is connected before the view action is started, and in onStop the action is
        // ended before the client is disconnected.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    /**
     * 显示圆形进度的dialog
     *
     * @param message
     */
    private void showProgressDialog(String title, String message) {
        // Any earlier dialog is dismissed first, because the field is overwritten and the old
        // dialog would otherwise stay visible with no reference to it.
        dismissProgressDialog();
        mProgressDialog = ProgressDialog.show(this, title, message);
    }

    private void showProgressDialog(String title, String message, boolean isCancelable,
                                    boolean canceledOnTouchOutside) {
        dismissProgressDialog();
        mProgressDialog = ProgressDialog.show(this, title, message, isCancelable,
                canceledOnTouchOutside);
    }

    private void dismissProgressDialog() {
        // May be called when no dialog was ever created or it is already closed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void setCropImageView() {
        // Locks the crop frame to a 1:1 square and shows guidelines only while the user touches
        // it.
        ivPicture.setFixedAspectRatio(true);
        ivPicture.setAspectRatio(1, 1);
        ivPicture.setGuidelines(CropImageView.Guidelines.ON_TOUCH);
    }
}
