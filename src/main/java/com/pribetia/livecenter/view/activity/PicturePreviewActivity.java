/*
 * Shows a list of images passed in through the Intent as a horizontal pager and, depending on
 * flags, lets the user delete or crop the current image. The static startActivity overloads pack
 * the list, the start index, the server type and the flags into extras. setUpView builds the pager
 * and crop button, and setUpData reads the extras, fills mediaList, and wires the adapter and crop
 * click. Deleting removes the item from mediaList and posts DelImgFromPreEvent. Cropping saves
 * into a temp file; onActivityResult then repoints the item at that file and posts
 * OnChangeMediaEvent.
 */
package com.pribetia.livecenter.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.base_widget.core.BaseAppActivity;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.ImagePreviewAdapter;
import com.pribetia.livecenter.adapter.ImagePreviewHolder;
import com.pribetia.askquestions.entity.DelImgFromPreEvent;
import com.pribetia.askquestions.entity.OnChangeMediaEvent;
import com.pribetia.utils.ImageUtil;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PicturePreviewActivity extends BaseAppActivity {


    /**
     * Extra keys shared by the startActivity overloads and the setUp methods; the first two are
     * public, so other callers can build the Intent themselves.
     */
    public static final String IMG_PREVIEW_LIST = "img_preview_list";
    public static final String CURRENT_IMG = "current_img";
    private static final String SERVER_TYPE = "server_type";

    /**
     * Both flags default to false when the extra is absent, so only the longer startActivity
     * overloads can enable delete or crop.
     */
    private static final String CAN_DELETE = "can_delete";
    private static final String CAN_CROP = "can_crop";

    /**
     * The adapter is handed this list, and the delete handler removes from it directly before
     * calling notifyItemRemoved.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    private RecyclerViewPager rvPicList;

    ImagePreviewAdapter imagePreviewAdapter;

    private TextView tvCrop;

    /**
     * Recorded when a crop starts so that onActivityResult can find the same item by guid, even if
     * the page has changed since.
     */
    private String currentGuid;
    /**
     * Set by getTempImage when the crop output file is created; becomes the item's new path once
     * the crop succeeds.
     */
    private String currentPicturePath;
    /**
     * Stays -1 until setUpData reads CURRENT_IMG, and is then updated by the page listener; the
     * delete handler indexes mediaList with it.
     */
    private int currentPosition = -1;

    private CommonConstant.ServerType serverType;

    @Override
    protected void setUpContentView() {
        // The CAN_DELETE flag is handed to the base layout setup; setMoreOnClick below runs the
        // delete confirmation.
        boolean showDelete = getIntent().getBooleanExtra(CAN_DELETE,false);
        setContentView(R.layout.live_activity_picture_preview, "图片预览", showDelete, 0);
    }

    @Override
    protected void setUpView() {
        rvPicList = (RecyclerViewPager)findViewById(R.id.rv_pic_list_preview);
        tvCrop = (TextView)findViewById(R.id.toolbar_crop);

        // Horizontal and not reversed, so pages run left to right in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        rvPicList.setLayoutManager(layoutManager);
        // The crop button stays hidden unless CAN_CROP is true; its click listener is only
        // attached in setUpData when the list is non-empty.
        if(getIntent().getBooleanExtra(CAN_CROP,false)){
            tvCrop.setVisibility(View.VISIBLE);
        }

        initListener();

    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
       // Unchecked cast of the serialized list; the result is null when the extra is missing,
       // which the size check below handles.
       List<LocalMedia> dataList = (List<LocalMedia>) getIntent().getSerializableExtra(IMG_PREVIEW_LIST);

        if (getIntent()!=null&&getIntent().hasExtra(SERVER_TYPE)){
            // serverType stays null when the extra is absent, and is passed on as is to the
            // adapter and HandleUrlUtils.
            this.serverType = (CommonConstant.ServerType)getIntent().getSerializableExtra(SERVER_TYPE);
        }

        if (null != dataList && dataList.size() > 0) {
            mediaList.addAll(dataList);
            // Tapping an image closes the preview.
            imagePreviewAdapter = new ImagePreviewAdapter(this, mediaList, new ImagePreviewAdapter.ItemClickListener() {
                @Override
                public void onItemClick() {
                    finish();
                }
            },serverType);

            tvCrop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item at the pager's position at click time, not currentPosition.
                    LocalMedia localMedia = imagePreviewAdapter.getItem(rvPicList.getCurrentPosition());
                    currentGuid = localMedia.getGuid();
                    HandleUrlUtils.getQaCenterOldImgUrl(PicturePreviewActivity.this, localMedia.getPath(),serverType);
                    if(!TextUtils.isEmpty(localMedia.getObjectId())){
                         HandleUrlUtils.handleFileHomeworkFileContent(PicturePreviewActivity.this, localMedia.getObjectId(), serverType);
                    }
                    // getTempImage also stores currentPicturePath; a null result means external
                    // storage is unusable, so the crop is abandoned before launching.
                    final File cropFile = getTempImage();
                    if (cropFile == null) {
                        shortToast("无法访问存储卡");
                        return;
                    }
                    final UCrop.Options options = new UCrop.Options();
                    options.setAllowedGestures(1, 0, 1);
                    // Free-style crop with primary-colored toolbar and status bar and no bottom
                    // controls; the same options are used for local and remote images.
                    options.setFreeStyleCropEnabled(true);
                    options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
                    options.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
                    options.setHideBottomControls(true);
                    // A local image is cropped straight from its file; a remote one is first
                    // written to a file from what the page currently shows.
                    if (localMedia.isLocal()){
                        UCrop.of(Uri.fromFile(new File(localMedia.getPath())), Uri.fromFile(cropFile))
                                .withOptions(options)
                                .start(PicturePreviewActivity.this);
                    }else {
                        // 网络图片：先把当前显示的图片保存到本地再裁剪
                        showLoadingDialog();
                        final int position =rvPicList.getCurrentPosition();
                        // Returns null when that page's holder is not laid out; in that case, and
                        // when the drawing cache yields no bitmap, only the loading dialog is
                        // dismissed and no crop starts.
                        ImagePreviewHolder imagePreviewHolder = (ImagePreviewHolder)rvPicList.findViewHolderForAdapterPosition(position);
                        final PhotoView finalPhotoView = null != imagePreviewHolder?imagePreviewHolder.pvPreview:null;
                        if (null != finalPhotoView) {
                            finalPhotoView.setDrawingCacheEnabled(true);
                            final Bitmap bitmap = finalPhotoView.getDrawingCache();
                            if (bitmap != null) {
                                // The bitmap is saved off the UI thread; the drawing cache and
                                // loading dialog are reset back on the UI thread whether or not
                                // the save succeeded.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Named by current millis in the app's internal files
                                        // directory, e.g. <filesDir>/<millis>.png.
                                        String absolutePath = getFilesDir().getAbsolutePath()+"/"+System.currentTimeMillis()+".png";
                                        boolean result = ImageUtil.saveBitmap(bitmap,absolutePath);
                                        // The crop only launches when saveBitmap reports success;
                                        // on failure the dialog just closes.
                                        if (result){
                                            UCrop.of(Uri.fromFile(new File(absolutePath)), Uri.fromFile(cropFile))
                                                    .withOptions(options)
                                                    .start(PicturePreviewActivity.this);
                                        }
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                finalPhotoView.setDrawingCacheEnabled(false);
                                                dismissLoadingDialog();
                                            }
                                        });

                                    }
                                }).start();

                            }else {
                                finalPhotoView.setDrawingCacheEnabled(false);
                                dismissLoadingDialog();

                            }

                        }else {
                            dismissLoadingDialog();

                        }

                    }
                }
            });
            rvPicList.setAdapter(imagePreviewAdapter);
            // Defaults to page 0, and seeds currentPosition so that a delete before any page
            // change targets the start image.
            currentPosition =  getIntent().getIntExtra(CURRENT_IMG,0);
            rvPicList.scrollToPosition(currentPosition);
        } else {
            shortToast("出现未知错误");
            finish();
        }
    }

    @Override
    protected void setMoreOnClick(View view) {
        super.setMoreOnClick(view);
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确定删除此图片？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Trace with 3 images: deleting index 0 gives lastPosition 0 < maxPosition
                        // 2, so the pager stays at 0, now showing the former second image.
                        // Deleting index 2 gives 2 == 2, so the pager jumps back to 0.
                        int lastPosition  = currentPosition;
                        //  发送删除的图片
                        LocalMedia localMedia = mediaList.get(currentPosition);
                        int maxPosition = mediaList.size()-1;
                        mediaList.remove(currentPosition);
                        imagePreviewAdapter.notifyItemRemoved(currentPosition);
                        // Carries the index the image had before removal plus its guid, so
                        // listeners can drop the matching entry from their own list.
                        EventBus.getDefault().post(new DelImgFromPreEvent(currentPosition,localMedia.getGuid()));
                        // 图片删除完毕关闭界面
                        if(mediaList.size()>0){
                            if (lastPosition<maxPosition){
                                rvPicList.scrollToPosition(currentPosition);
                            } else {
                                rvPicList.scrollToPosition(0);
                            }
                        }else {
                            // Removing the last image closes the screen.
                            finish();
                        }
                    }
                })
                .show();
    }

    private void initListener(){

        rvPicList.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                // setTitle re-reads the pager position and rewrites the counter title.
                currentPosition = newPosition;
                setTitle();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                // Looks the item up by the guid saved at crop start; it is then marked as a local
                // file that is not yet uploaded, pointing at the temp crop file.
                LocalMedia localMedia = imagePreviewAdapter.getItem(currentGuid);
                localMedia.setPath(currentPicturePath);
                localMedia.setLocal(true);
                localMedia.setUploadSuccess(false);
                int index = imagePreviewAdapter.getMediaList().indexOf(localMedia);
                // The refresh and OnChangeMediaEvent only happen if the item is still in the
                // adapter's list.
                if(index>-1){
                    imagePreviewAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new OnChangeMediaEvent(currentGuid,currentPicturePath));
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // Any crop error only produces a toast; the item is left unchanged.
            final Throwable cropError = UCrop.getError(data);
            shortToast("图片裁剪失败");
        }
    }

    /**
     * Creates an empty timestamped .jpg in the external storage root as the crop output and
     * records its path. Returns null when external storage is not mounted or the file cannot be
     * created.
     */
    private File getTempImage(){
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) { //是否有SD卡
            File outFile = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            try {
                outFile.createNewFile();
                this.currentPicturePath = outFile.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return outFile;
        }
        return null;
    }



    private void setTitle(){
        // Title is the 1-based page over the list size, e.g. the second of 5 images reads 2/5.
        currentPosition = rvPicList.getCurrentPosition();
        setUpTitle((currentPosition + 1) + "/" + mediaList.size());
    }

    /**
     * The three overloads differ only in which flags they add; a flag that is not set reads as
     * false. Each uses the anim_activity_in enter animation and no exit animation.
     */
    public static void startActivity(Activity activity,CommonConstant.ServerType serverType,ArrayList<LocalMedia> imgList, int position){
        Intent intent = new Intent(activity,PicturePreviewActivity.class);
        intent.putExtra(IMG_PREVIEW_LIST,imgList);
        intent.putExtra(CURRENT_IMG,position);
        intent.putExtra(SERVER_TYPE,serverType);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_activity_in,0);
    }

    public static void startActivity(Activity activity,CommonConstant.ServerType serverType,ArrayList<LocalMedia> imgList, int position,boolean showDeleteBtn){
        Intent intent = new Intent(activity,PicturePreviewActivity.class);
        intent.putExtra(IMG_PREVIEW_LIST,imgList);
        intent.putExtra(CURRENT_IMG,position);
        intent.putExtra(CAN_DELETE,showDeleteBtn);
        intent.putExtra(SERVER_TYPE,serverType);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_activity_in,0);
    }

    public static void startActivity(Activity activity,CommonConstant.ServerType serverType,ArrayList<LocalMedia> imgList, int position,boolean showDeleteBtn,boolean canCrop){
        Intent intent = new Intent(activity,PicturePreviewActivity.class);
        intent.putExtra(IMG_PREVIEW_LIST,imgList);
        intent.putExtra(CURRENT_IMG,position);
        intent.putExtra(CAN_DELETE,showDeleteBtn);
        intent.putExtra(CAN_CROP,canCrop);
        intent.putExtra(SERVER_TYPE,serverType);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_activity_in,0);
    }
}
