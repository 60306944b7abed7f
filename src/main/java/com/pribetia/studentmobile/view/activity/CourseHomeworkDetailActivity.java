/*
 * Shows a homework web page in a WebView and connects it to native screens through the
 * JsInteraction object the page calls. Page calls that touch views are posted to a main-looper
 * Handler. When the page asks for an image, a chooser dialog with a PickPhotoHelper starts the
 * camera (request 0) or the gallery (request 1). onActivityResult shows the scaled, rotated
 * picture in a crop panel (llPicture) and hides llContent. The upload button sends the cropped
 * image through UploadPhotoUtils, and uploadSuccess hands the returned path back to the page. The
 * clicked flag blocks repeated submits until the page calls setClickable.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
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
import com.pribetia.studentmobile.bean.CommonBoolEventBus;
import com.pribetia.studentmobile.common.ImageUtils;
import com.pribetia.studentmobile.common.L;
import com.pribetia.studentmobile.common.PickPhotoHelper;
import com.pribetia.studentmobile.common.RotatePicUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.common.UploadPhotoUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:   作业
 */
public class CourseHomeworkDetailActivity extends BaseActivity implements View.OnClickListener,UploadPhotoUtils.CallBack {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.homework_detail_back)
    RelativeLayout rlBack;
    @BindView(R.id.submit)
    TextView tvSubmit;
    @BindView(R.id.title)
    TextView title;

    /**
     * Crop view for the picked photo; the upload button sends its getCroppedImage, which includes
     * any rotation applied by the rotate buttons.
     */
    @BindView(R.id.iv_picture)
    CropImageView ivPicture;
    @BindView(R.id.btn_picture)
    Button btnPicture;
    @BindView(R.id.btn_picture_cancel)
    Button btnPictureCancel;
    /**
     * llPicture and llContent are toggled as a pair: when the picture panel is shown the content
     * is hidden, and cancel, back and uploadSuccess reverse that.
     */
    @BindView(R.id.ll_picture)
    LinearLayout llPicture;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_rotate_left)
    Button btnRotateLeft;
    @BindView(R.id.btn_rotate_right)
    Button btnRotateRight;

    private boolean isClicked = false;
    private static final int MSG_WHAT_LOAD_STATISTICS_PAGE = 70002;
    private static final int MSG_WHAT_ON_ANSWER_COMPARE = 70003;
    private static final int MSG_WHAT_ON_GET_QUESTION_CODE = 70004;

    private static final String PIC_URL = "pic_url";

    private WebViewInitUtils mWebViewUtil;
    private String url;
    private String titleName;
    private int type;
    private Dialog dialog;
    /**
     * Replaced on each page request for an image and null until the first one; the camera result
     * branch and the permission result both read the file location it holds.
     */
    PickPhotoHelper helper;

    private UploadPhotoUtils uploadUtils;

    private ProgressDialog mProgressDialog;

    private Bitmap rotateBitMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before binding so the views exist, and the intent must be read
        // before initView, which loads url and checks type and titleName.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_homework_detail);
        ButterKnife.bind(this);
        getDataFromIntent();
        initView();
        initEvent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        L.i("onActivityResult: ====");
        // The chooser dialog is closed whatever the result, including a cancelled pick.
        if (dialog != null) {
            dialog.dismiss();
        }
        // 相机 0 相册1
        if (requestCode == 0 && resultCode == RESULT_OK && helper != null) {
            llContent.setVisibility(View.GONE);
            llPicture.setVisibility(View.VISIBLE);
            File pictureFile = new File(helper.path + helper.fileName);
            helper.picPath = pictureFile.getAbsolutePath();
            // The bitmap is scaled down first, then turned by the angle RotatePicUtils reads from
            // the file so it displays upright.
            Bitmap  bp = ImageUtils.getScaleBitmap(CourseHomeworkDetailActivity.this,pictureFile.getPath());
            // 通过旋转角对图片进行旋转
            bp = RotatePicUtils.rotateImageView(RotatePicUtils.readPictureDegree(pictureFile.getPath()), bp);
            ivPicture.setImageBitmap(bp);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            llContent.setVisibility(View.GONE);
            llPicture.setVisibility(View.VISIBLE);
            String imagePath =ImageUtils.getImageAbsolutePath(CourseHomeworkDetailActivity.this, data.getData());
            //复制图片到临时目录
            String picPath = getTempImageFilePath();
            copyImageFile(imagePath, picPath);
            if (helper != null) {
                helper.picPath = picPath;
            }
            // The preview is decoded from the original gallery path, not the copy, so it does not
            // depend on the copy finishing.
            Bitmap bp = ImageUtils.getScaleBitmap(CourseHomeworkDetailActivity.this,imagePath);
            bp = RotatePicUtils.rotateImageView(RotatePicUtils.readPictureDegree(imagePath), bp);
            ivPicture.setImageBitmap(bp);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera starts only when at least two results came back and the first two permissions
        // are both granted; otherwise nothing happens.
        if (requestCode == PickPhotoHelper.MY_PERMISSIONS_REQUEST_CAMERA && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            // 开启相机
            if (dialog!=null&&dialog.isShowing()){
                dialog.dismiss();
            }
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // 在拍照之前，为Uri赋值
            Uri fileUri = helper.getFileUri();
            if (fileUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            }
            startActivityForResult(intent, 0);
        }
    }

    /**
     * 物理返回键返回事件
     */
    @Override
    public void onBackPressed() {
        // While the picture panel is open, back only closes the panel and drops the bitmap,
        // leaving the activity running.
        if (llPicture.getVisibility() == View.VISIBLE){
            ivPicture.setImageBitmap(null);
            llPicture.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }

    private void initEvent() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once set, further taps do nothing until the page calls setClickable, so
                // submitAll runs at most once per round.
                if (!clicked){
                    clicked = true;
                    webView.loadUrl("javascript:submitAll()");
                }
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        // The callback is registered through a static setter, so UploadPhotoUtils reports
        // uploadSuccess or uploadFail to this activity.
        UploadPhotoUtils.setCallBack(this);
        btnPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog cannot be cancelled, and all four panel buttons stay
                // disabled until uploadSuccess or uploadFail turns them back on.
                showProgressDialog(null,"上传中...",true,false);
                btnPicture.setClickable(false);
                btnPictureCancel.setClickable(false);
                btnRotateLeft.setClickable(false);
                btnRotateRight.setClickable(false);
                uploadUtils.uploadPic(CourseHomeworkDetailActivity.this,ivPicture.getCroppedImage());
            }
        });
        btnPictureCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as closing the panel with the back key.
                ivPicture.setImageBitmap(null);
                llPicture.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                webView.setVisibility(View.VISIBLE);
            }
        });
        btnRotateLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CropImageView turns the image in place by 90 degrees, negative for left and
                // positive for right.
                ivPicture.rotateImage(-90);
            }
        });

        btnRotateRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivPicture.rotateImage(90);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    public void getDataFromIntent() {
        // getExtras must be non-null; a missing "type" reads as 0 and missing strings as null.
        type = getIntent().getExtras().getInt("type");
        url = getIntent().getExtras().getString("url");
        titleName = getIntent().getExtras().getString("title");
    }

    private void initView() {
        // Created before initEvent wires the upload button that uses it.
        uploadUtils = new UploadPhotoUtils();
        mWebViewUtil = new WebViewInitUtils(this);
        mWebViewUtil.initWebView(webView);
        // The bridge object is added before loadUrl so the page can call it while loading.
        mWebViewUtil.addJsMethodObject(new JsInteraction());
        webView.loadUrl(url);
        // When type is 9 the submit button starts hidden; the page can still change that through
        // isFinished.
        if (type == 9) {
            tvSubmit.setVisibility(View.GONE);
        }
        title.setText(titleName);
    }

    public class JsInteraction {

        /**
         * Main-looper handler; handleMessage reloads the page for MSG_WHAT_LOAD_STATISTICS_PAGE
         * and ignores every other what value.
         */
        private Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_WHAT_LOAD_STATISTICS_PAGE) {
                    webView.reload();
                }
            }
        };

        @JavascriptInterface
        public void goBack() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Subscribers receive CommonBoolEventBus(true) before the activity finishes;
                    // the native back button finishes without this post.
                    EventBus.getDefault().post(new CommonBoolEventBus(true));
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void setClickable(){
            // Re-arms the submit button after the page has handled submitAll.
            clicked = false;
        }

        @JavascriptInterface
        public void pickupImageFromNative() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The dialog is stored in the field so onActivityResult and the permission
                    // result can dismiss it; each call builds a new dialog and a new helper.
                    AlertDialog.Builder builder = new AlertDialog.Builder(CourseHomeworkDetailActivity.this, R.style.dialog);
                    dialog = builder.create();
                    dialog.show();
                    View view = LayoutInflater.from(CourseHomeworkDetailActivity.this).inflate(R.layout.layout_take_photo, null);
                    ImageView ivPhoto = (ImageView) view.findViewById(R.id.iv_pick_photo);
                    ImageView ivPicture = (ImageView) view.findViewById(R.id.iv_take_photo);
                    helper = new PickPhotoHelper(CourseHomeworkDetailActivity.this, ivPhoto, ivPicture,  dialog);
                    helper.setListener();
                    // The chooser layout is placed into the dialog window after show().
                    dialog.getWindow().setContentView(view);
                }
            });
        }

        @JavascriptInterface
        public void refreshMyPage() {
            // Goes through handleMessage rather than post, which reloads the WebView.
            handler.sendEmptyMessage(MSG_WHAT_LOAD_STATISTICS_PAGE);
        }

        @JavascriptInterface
        public void setTitle(final String title){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A null or empty title is ignored and the current text stays.
                    if (title != null  && !"".equals(title)) {
                        CourseHomeworkDetailActivity.this.title.setText(title);
                    }
                }
            });
        }

        @JavascriptInterface
        public void isFinished(final boolean isFinished){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // true hides the submit button and false shows it.
                    tvSubmit.setVisibility(isFinished ? View.GONE : View.VISIBLE);
                }
            });
        }
    }

    /**
     * Rotates a bitmap off the main thread, shows a progress dialog meanwhile, stores the result
     * in rotateBitMap and sets it on ivPicture in onPostExecute on the main thread.
     */
    private void rotateImage(final Bitmap bitmap, String path, final String leftOrRight){
        showProgressDialog(null,"旋转图片中...",true,false);
        // 使用异步线程设置图片
        AsyncTask<String, Integer, Bitmap> asyncTask = new AsyncTask<String, Integer, Bitmap>() {
            protected Bitmap doInBackground(String... params) {
                String path = params[0];
                // params[1] is leftOrRight: the string "true" turns the image -90 degrees, and any
                // other value, null included, turns it 90.
                if ("true".equals(params[1])){
                    Bitmap bt = ImageUtils.getRotateBitmap(bitmap, -90.0f);
                    rotateBitMap = bt;
                    return bt;
                }else {
                    Bitmap bt = ImageUtils.getRotateBitmap(bitmap,90.0f);
                    rotateBitMap = bt;
                    return bt;
                }
            }

            protected void onPostExecute(Bitmap result) {
                dismissProgressDialog();
                ivPicture.setImageBitmap(result);
            }
        };

        asyncTask.execute(path,leftOrRight);


    }

    private String getTempImageFilePath(){
        // Milliseconds keep names distinct, e.g. 12345 gives "bzt_12345.jpg".
        String name = "bzt_" + System.currentTimeMillis()+ ".jpg";
        String file = null;
        //判断SD卡是否可用
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            //获取sd卡跟目录
            file = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bzt/temp/";
            //如果存储卡没有这个目录则创建对应的目录
            File dir = new File(file);
            if (!dir.exists()){
                dir.mkdirs();
            }
            //在目录下面创建文件夹名称
            file = file + name;
        }
        return file;
    }

    /**
     * Decodes the source image and saves it again at the target path in a background task; any
     * exception is logged and ignored, and nothing is reported to the caller.
     */
    private void copyImageFile(String srcImageFilePath,String tarImageFilePath){
        AsyncTask<String, Integer, Bitmap> asyncTask = new AsyncTask<String, Integer, Bitmap>() {
            protected Bitmap doInBackground(String... params) {
                try {
                    String srcImageFilePath = params[0];
                    String tarImageFilePath = params[1];
                    Bitmap bm = ImageUtils.convertToBitmap(srcImageFilePath);
                    ImageUtils.saveBitmap(bm,tarImageFilePath);
                } catch (Exception e) {
                    L.e("复制图片文件出错："+e.getMessage(),e);
                }
                return null;
            }
        };
        asyncTask.execute(srcImageFilePath,tarImageFilePath);
    }

    @Override
    public void uploadSuccess(String path) {
        dismissProgressDialog();
        ToastUtil.longToast(this,"上传成功!");
        ivPicture.setImageBitmap(null);
        btnPicture.setClickable(true);
        btnPictureCancel.setClickable(true);
        btnRotateLeft.setClickable(true);
        btnRotateRight.setClickable(true);
        llPicture.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
        // The path is put inside single quotes in the JavaScript call to
        // window.onImagePickupFinished4Android.
        webView.loadUrl("javascript:window.onImagePickupFinished4Android('" + path + "')");
    }

    @Override
    public void uploadFail() {
        dismissProgressDialog();
        btnPicture.setClickable(true);
        btnPictureCancel.setClickable(true);
        btnRotateLeft.setClickable(true);
        btnRotateRight.setClickable(true);
        ToastUtil.longToast(this,"上传失败!");
    }

    /**
     * Set by the submit button and cleared by the page through setClickable.
     */
    private boolean clicked = false;

    private Handler myHandler = new Handler();

    /**
     * Finishes without the EventBus post that the page's goBack sends.
     */
    private void goBack() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the picture panel hidden the back key finishes here; with it visible only the
        // default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && llPicture.getVisibility() != View.VISIBLE) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Any earlier dialog is closed first, so mProgressDialog refers to at most one open dialog.
     */
    private void showProgressDialog(String title, String msg){
        dismissProgressDialog();
        mProgressDialog = ProgressDialog.show(this, title, msg);
    }

    private void showProgressDialog(String title, String msg,
                                    boolean indeterminate, boolean cancelable){
        dismissProgressDialog();
        mProgressDialog = ProgressDialog.show(this, title, msg, indeterminate, cancelable);
    }

    private void dismissProgressDialog(){
        // Does nothing when no dialog exists or it is already hidden.
        if(mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

}
