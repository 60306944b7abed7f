/*
 * Collects a feedback report: the user picks an app module from a drop-down list, types a module
 * description and the feedback text, and may attach images. Each image is picked from the gallery,
 * compressed with Luban, rotated by the degrees read for its path, scaled to screen width and
 * shown in a crop view. The cropped bitmap is uploaded through UploadPhotoUtils, and its success
 * callback appends the returned URL to imgListContent. On submit, handleContent joins the text and
 * uploaded URLs into an HTML fragment that FeedbackPresenter sends, and the presenter answers
 * through the IFeedBackView methods. llContent and llPicture are toggled to switch between the
 * form and the crop screen.
 */
package com.pribetia.studentmobile.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.FeedBackAdapter;
import com.pribetia.studentmobile.adapter.FeedbackImgAdapter;
import com.pribetia.studentmobile.bean.FeedbackImgEntity;
import com.pribetia.studentmobile.common.ImageUtils;
import com.pribetia.studentmobile.common.RotatePicUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.common.UploadPhotoUtils;
import com.pribetia.studentmobile.presenter.FeedbackPresenter;
import com.pribetia.studentmobile.view.interface4view.IFeedBackView;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Serves as the presenter's view, the photo-upload callback and the image-strip click listener, so
 * all three flows end in methods of this class.
 */
public class FeedBackActivity extends BaseActivity implements IFeedBackView, UploadPhotoUtils.CallBack, FeedbackImgAdapter.OnItemClickListener {
    @BindView(R.id.rl_feedback_module)
    RelativeLayout rlFeedback;
    @BindView(R.id.iv_feedback)
    ImageView ivFeedback;
    @BindView(R.id.tv_module)
    TextView tvModule;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_loading_bar)
    RelativeLayout rlLoadingBar;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_feedBack)
    EditText etContent;
    @BindView(R.id.et_module_dec)
    EditText etModuleDec;
    @BindView(R.id.rv_add_img)
    RecyclerView rvImg;
    @BindView(R.id.ll_picture)
    LinearLayout llPicture;
    @BindView(R.id.btn_picture)
    Button btnPicture;
    @BindView(R.id.btn_picture_cancel)
    Button btnPictureCancel;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.CropImageView)
    CropImageView cImageView;

    private ListView lvFeedbackModule;
    private PopupWindow popupWindow;
    private View popView;
    private ArrayList<String> moduleList;
    private FeedBackAdapter adapter;
    private FeedbackPresenter presenter;
    /**
     * Module sent with the feedback; it starts as the first list entry and is replaced when the
     * user picks another row in the popup.
     */
    private String moduleName = "首页模块";
    private UploadPhotoUtils uploadUtils = new UploadPhotoUtils();
    /**
     * Absolute path of the last picked gallery image; the compress callback reads it again to get
     * the rotation and decode the bitmap.
     */
    private String picPath;
    private FeedbackImgAdapter feedbackImgAdapter;
    /**
     * Entries of the image strip: one type-0 entry (the add tile) from initView, then one type-1
     * entry per uploaded image URL.
     */
    private ArrayList<FeedbackImgEntity> imgListContent;
    /**
     * Cropped bitmap most recently sent for upload.
     */
    private Bitmap feedbackBitmap;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        // initView must run before initPopupWindow, because initPopupWindow fills moduleList and
        // initView is what creates it.
        initView();
        initPopupWindow();
        initEvent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 10 returns from RequirePermissionActivity: OK opens the gallery picker as
        // request 1, and cancel shows a dialog naming permission or storage problems.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 1);
        } else if (requestCode == 10 && resultCode == RESULT_CANCELED) {
            new MaterialDialog.Builder(this)
                    .title("提示")
                    .content("选择图片失败，可能是以下原因引起:\n1:读写权限被关闭，请打开相关权限 \n2:内置存储损坏，无法读写")
                    .positiveText("知道了")
                    .show();
        }
        // Request 1 is the gallery pick: it switches to the crop screen, shows progress, resolves
        // the content URI to a file path and starts compression; the crop view is filled later in
        // the compress callback.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setCropImageView();
            llContent.setVisibility(View.GONE);
            llPicture.setVisibility(View.VISIBLE);
            showLoadingDialog("处理图片中");
            picPath = ImageUtils.getImageAbsolutePath(FeedBackActivity.this, data.getData());
            startCompress(new File(picPath));
        }
    }

    /**
     * Compresses the picked file at Luban's third gear. onSuccess ignores the compressed file it
     * receives and decodes picPath again, turns it by the degrees RotatePicUtils reads, widens it
     * to the screen and shows it for cropping.
     */
    private void startCompress(File file) {
        Luban.get(FeedBackActivity.this)
                .load(file)                     //传人要压缩的图片
                .putGear(Luban.THIRD_GEAR)      //设定压缩档次
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        int degrees = RotatePicUtils.readPictureDegree(picPath);
                        Bitmap bitmap = ImageUtils.convertToBitmap(picPath);
                        bitmap = RotatePicUtils.rotateImageView(degrees,bitmap);
                        cImageView.setImageBitmap(getBitmap(bitmap));
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the progress dialog is closed, and the crop screen stays
                        // visible.
                        dismissLoadingDialog();
                    }
                }).launch();
    }

    private void initView() {
        presenter = new FeedbackPresenter(this, FeedBackActivity.this);
        // A single horizontal row of image tiles.
        StaggeredGridLayoutManager manager = new  StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL);
        rvImg.setLayoutManager(manager);
        feedbackImgAdapter = new FeedbackImgAdapter(this,new ArrayList<>(),this);
        rvImg.setAdapter(feedbackImgAdapter);
        moduleList = new ArrayList<>();
        imgListContent = new ArrayList<>();
        btnSubmit.setClickable(false);
        // Type 0 marks the add-image tile, which has an empty URL; handleContent skips it because
        // it only emits type-1 entries.
        FeedbackImgEntity entity = new FeedbackImgEntity("",0);
        imgListContent.add(entity);
        feedbackImgAdapter.setList(imgListContent);
    }

    private void initEvent() {
        uploadUtils.setCallBack(this);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedBackActivity.this.finish();
            }
        });

        rlFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow icon shows that the list is open; the dismiss listener set in
                // showPopupWindow switches it back.
                ivFeedback.setImageResource(R.drawable.icon_shangla);
                showPopupWindow(view);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first failure: module description, then
                // content, then a 400-character cap. For example, 401 characters shows the length
                // toast and nothing is sent.
                if (TextUtils.isEmpty(etModuleDec.getText())) {
                    ToastUtil.shortToast(FeedBackActivity.this, "请输入模块描述");
                } else if (TextUtils.isEmpty(etContent.getText())) {
                    ToastUtil.shortToast(FeedBackActivity.this, "请输入反馈内容");
                } else if (etContent.getText().toString().length() > 400) {
                    ToastUtil.shortToast(FeedBackActivity.this, "反馈内容不得超过400");
                } else {
                    presenter.submitFeedback(FeedBackActivity.this, handleContent(),
                            etModuleDec.getText().toString(), moduleName);
                }
            }
        });

        btnPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays disabled until uploadSuccess or uploadFail turns it back on, so
                // a second tap cannot start another upload while one is running.
                btnPicture.setClickable(false);
                showLoadingDialog("上传中");
                feedbackBitmap = cImageView.getCroppedImage();
                uploadUtils.uploadFeedbackImg(FeedBackActivity.this, feedbackBitmap);
            }
        });

        btnPictureCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel discards the image in the crop view and leaves imgListContent unchanged.
                cImageView.setImageBitmap(null);
                llPicture.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds the HTML body: the text goes in one paragraph, followed by one paragraph holding an
     * img tag for each type-1 entry, with src set to "/assetsView" plus the uploaded URL. Example:
     * text "hi" and one upload "/a.png" give <p>hi</p><p><img src="/assetsView/a.png"
     * border="0"></p>.
     */
    private String handleContent()
    {
        String content ="<p>"+etContent.getText().toString()+"</p>";
        StringBuffer picStr = new StringBuffer();
        for (int i=0;i<(imgListContent.size());i++){
            if(imgListContent.get(i).getType()==1){
                picStr.append("<p>" +
                        "<img src=\"/assetsView" + imgListContent.get(i).getImgUrl().toString() + "\" border=\"0\">" +
                        "</p>");
            }
        }

        Log.i("", "handleContent: "+content+picStr.toString());
        return content+picStr.toString();
    }

    /**
     * Presenter callback after a successful submit; it closes the screen.
     */
    @Override
    public void onSuccess() {
        ToastUtil.shortToast(this, "提交成功");
        this.finish();
    }

    @Override
    public void onFail() {
        ToastUtil.shortToast(this, "请求失败，请稍后再试");
    }

    /**
     * Overload that shows the presenter's own message instead of the generic retry text.
     */
    @Override
    public void onFail(String msg){
        ToastUtil.shortToast(this,msg);
    }

    /**
     * Shows the overlay and spins ivLoading with a linear interpolator, so the rotation runs at a
     * constant speed instead of easing.
     */
    @Override
    public void showLoadingBar() {
        Animation operatingAnim = AnimationUtils.loadAnimation(this,
                R.anim.loading_animation);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        rlLoadingBar.setVisibility(View.VISIBLE);
        if (ivLoading != null) {
            ivLoading.startAnimation(operatingAnim);
        }
    }

    @Override
    public void hideLoadingBar() {
        // Stops the spin before hiding the overlay, so the animation does not keep running on a
        // hidden view.
        ivLoading.clearAnimation();
        rlLoadingBar.setVisibility(View.GONE);
    }

    /**
     * Fills the six module names and sets the label to the first one, matching moduleName's
     * default. The popup spans the full width, sizes to its list and is created focusable.
     */
    private void initPopupWindow() {
        tvModule.setText("首页模块");
        moduleList.add("首页模块");
        moduleList.add("学习模块");
        moduleList.add("资源模块");
        moduleList.add("错题模块");
        moduleList.add("直播模块");
        moduleList.add("个人中心模块");
        adapter = new FeedBackAdapter(FeedBackActivity.this, moduleList);
        popView = LayoutInflater.from(FeedBackActivity.this).inflate(R.layout.feedback_popupwindow, null);
        lvFeedbackModule = popView.findViewById(R.id.lv_feedback_module);
        lvFeedbackModule.setAdapter(adapter);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.col_frame_bg));
        lvFeedbackModule.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The chosen row updates the label, the adapter's highlighted position and
                // moduleName, and then closes the popup.
                tvModule.setText(adapterView.getAdapter().getItem(i).toString());
                adapter.setChosenPosition(i);
                adapter.notifyDataSetChanged();
                popupWindow.dismiss();
                moduleName = adapterView.getAdapter().getItem(i).toString();
            }
        });
    }

    /**
     * Drops the list below the tapped row. The dismiss listener is set again on each opening and
     * restores the down arrow however the popup closes.
     */
    private void showPopupWindow(View view) {
        popupWindow.showAsDropDown(view);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivFeedback.setImageResource(R.drawable.xiala_grey);
            }
        });
    }

    private void setCropImageView() {
        cImageView.setGuidelines(CropImageView.Guidelines.ON_TOUCH);
    }

    /**
     * Scales images narrower than the screen so their width fills it, keeping the aspect ratio;
     * wider images pass through at scale 1. Example: a 540x720 bitmap on a 1080-wide screen gets
     * factor 2.0 and becomes 1080x1440.
     */
    public Bitmap getBitmap(Bitmap bitmap) {
        float scaleX = 1;
        float scaleY = 1;
        WindowManager wm = (WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE);;
        int screenWidth = wm.getDefaultDisplay().getWidth();
        if(bitmap.getWidth()<screenWidth){
            scaleX = (float) screenWidth/bitmap.getWidth();
            scaleY = scaleX;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);//长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
        return resizeBmp;
    }

    /**
     * Upload callback: it closes the crop screen, turns the crop button back on and appends the
     * returned URL as a type-1 entry, then passes the list to the adapter again.
     */
    @Override
    public void uploadSuccess(String imgUrl) {
        dismissLoadingDialog();
        ToastUtil.shortToast(this, "上传成功!");
        cImageView.setImageBitmap(null);
        llContent.setVisibility(View.VISIBLE);
        llPicture.setVisibility(View.GONE);
        btnPicture.setClickable(true);
        FeedbackImgEntity entity = new FeedbackImgEntity(imgUrl,1);
        imgListContent.add(entity);
        feedbackImgAdapter.setList(imgListContent);
    }

    /**
     * The crop screen stays open, so the user can try the upload again or cancel.
     */
    @Override
    public void uploadFail() {
        btnPicture.setClickable(true);
        dismissLoadingDialog();
        ToastUtil.longToast(this, "上传失败!");
    }

    /**
     * Handles clicks on the image strip: the add tile opens the picker, and the delete icon
     * removes its tile through the adapter.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()){
            case R.id.iv_feedback:
                if(feedbackImgAdapter.getItemData(position).getType()==0){
                    // The count includes the add tile, so five entries means the add tile plus
                    // four uploaded images.
                    if(imgListContent.size()==5){
                        ToastUtil.shortToast(this,"已达数量上限");
                    }else{
                        // From API 23 the picker goes through RequirePermissionActivity first; its
                        // result returns as request 10, and onActivityResult then opens the
                        // gallery.
                        if (Build.VERSION.SDK_INT >= 23) {
                            Intent gotoIntent = new Intent(this, RequirePermissionActivity.class);
                            startActivityForResult(gotoIntent, 10);
                        } else {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent, 1);
                        }
                    }

                }
                break;

            case R.id.iv_delete:
                // Any exception thrown during removal is printed and otherwise ignored.
                try{
                    feedbackImgAdapter.removeItem(position);
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;

            default:break;
        }

    }
}
