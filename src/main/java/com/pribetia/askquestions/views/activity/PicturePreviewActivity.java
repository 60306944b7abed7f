/*
 * Pages horizontally through a list of LocalMedia taken from a Serializable intent extra, starting
 * at a given index, with a "position/total" title. When the caller allows deletion, the toolbar
 * "more" button removes the current image and posts DelImgFromPreEvent, and the screen closes once
 * the list is empty. When cropping is allowed, the crop button creates a temp file and starts
 * UCrop. For a local image UCrop runs on its path; otherwise the bitmap on screen is first saved
 * on a background thread. `onActivityResult` rewrites the matching item's path to the temp file
 * and posts OnChangeMediaEvent. `currentGuid` and `currentPicturePath` carry state from the crop
 * click to that result.
 */
package com.pribetia.askquestions.views.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.askquestions.R;
import com.pribetia.askquestions.adapter.ImagePreviewAdapter;
import com.pribetia.livecenter.adapter.ImagePreviewHolder;
import com.pribetia.askquestions.common.utils.HandleUrlUtils;
import com.pribetia.utils.ImageUtil;
import com.pribetia.askquestions.entity.DelImgFromPreEvent;
import com.pribetia.askquestions.entity.OnChangeMediaEvent;
import com.pribetia.base_widget.core.BaseAppActivity;
import com.github.chrisbanes.photoview.PhotoView;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PicturePreviewActivity extends BaseAppActivity {
    public static final String IMG_PREVIEW_LIST = "img_preview_list";
    public static final String CURRENT_IMG = "current_img";
    private static final String CAN_DELETE = "can_delete";
    private static final String CAN_CROP = "can_crop";
    private RecyclerViewPager rvPicList;
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Kept in step with the pager by the page-change listener, and read by the delete dialog to
     * pick the item to remove.
     */
    private int currentPosition = -1;
    ImagePreviewAdapter imagePreviewAdapter;
    private TextView tvCrop;
    /**
     * Set when crop is pressed and used in `onActivityResult` to find which adapter item the
     * cropped file belongs to.
     */
    private String currentGuid;
    /**
     * Set by `getTempImage`; after a successful crop it becomes the item's new path, since that
     * temp file was UCrop's destination.
     */
    private String currentPicturePath;

    @Override
    protected void setUpContentView() {
        // Read here because the flag is passed to the base `setContentView` along with the title;
        // it defaults to false.
        boolean canDelete = getIntent().getBooleanExtra(CAN_DELETE, false);
        setContentView(R.layout.asks_live_activity_picture_preview, "图片预览", canDelete, 0);
    }

    @Override
    protected void setUpView() {
        rvPicList = (RecyclerViewPager) findViewById(R.id.rv_pic_list_preview);
        tvCrop = (TextView) findViewById(R.id.toolbar_crop);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvPicList.setLayoutManager(layoutManager);

        boolean canCrop = getIntent().getBooleanExtra(CAN_CROP, false);
        // The crop button is only made visible here; without the flag it keeps whatever visibility
        // the layout gives it.
        if (canCrop) {
            tvCrop.setVisibility(View.VISIBLE);
        }
        initListener();
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // A missing or empty list toasts and closes the screen, and the return skips adapter,
        // crop-listener and scroll setup.
        List<LocalMedia> media = (List<LocalMedia>) getIntent().getSerializableExtra(IMG_PREVIEW_LIST);
        if (media != null && media.size() > 0) {
            mediaList.addAll(media);
        } else {
            shortToast("出现未知错误");
            finish();
            return;
        }
        // Tapping an image closes the preview.
        imagePreviewAdapter = new ImagePreviewAdapter(this, mediaList, new ImagePreviewAdapter.ItemClickListener() {
            @Override
            public void onItemClick() {
                finish();
            }
        });
        tvCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the pager's live position rather than the `currentPosition` field.
                LocalMedia imgLocalMedia = imagePreviewAdapter.getItem(rvPicList.getCurrentPosition());
                currentGuid = imgLocalMedia.getGuid();
                HandleUrlUtils.getQaCenterOldImgUrl(PicturePreviewActivity.this, imgLocalMedia.getPath());
                // `getTempImage` also records `currentPicturePath`; it returns null when external
                // storage is not mounted or the file cannot be created, and then no crop starts.
                final File destination = getTempImage();
                if (destination == null) {
                    shortToast("出现未知错误");
                    return;
                }

                //剪切图片
                final UCrop.Options options = new UCrop.Options();
                // Scaling is allowed on UCrop's scale and aspect-ratio tabs and nothing on the
                // rotate tab; free-style crop lets the frame take any shape.
                options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.SCALE);
                options.setFreeStyleCropEnabled(true);
                options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
                options.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
                options.setHideBottomControls(true);
                // A local image is handed to UCrop from its own path. Any other image has no file
                // to give, so the bitmap the page is drawing is written to a file first.
                if (imgLocalMedia.isLocal()){
                    UCrop.of(Uri.fromFile(new File(imgLocalMedia.getPath())), Uri.fromFile(destination))
                            .withOptions(options)
                            .start(PicturePreviewActivity.this);
                }else{
                    // The loading dialog shown here is dismissed on every path below: after the
                    // background save, or at once when no view or bitmap is found.
                    showLoadingDialog();
                    int currentPosition = rvPicList.getCurrentPosition();
                    // The holder is null when the current page is not laid out; then nothing is
                    // cropped and only the dialog is dismissed.
                    RecyclerView.ViewHolder itemView = rvPicList.findViewHolderForAdapterPosition(currentPosition);
                    PhotoView photoView = null;
                    if (itemView != null){
                        photoView = ((ImagePreviewHolder) itemView).pvPreview;
                    }
                    if (photoView != null){
                        final PhotoView finalPhotoView = photoView;
                        // The drawing cache is the view as currently rendered, so the crop source
                        // is the displayed image at the view's size, not the remote file.
                        finalPhotoView.setDrawingCacheEnabled(true);
                        final Bitmap currentBitmap = finalPhotoView.getDrawingCache();
                        if (currentBitmap != null){
                            // The bitmap is written on a separate thread to keep file I/O off the
                            // main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The file is saved in the app's internal files directory and
                                    // named by the current millisecond timestamp.
                                    String fileName = getFilesDir().getAbsolutePath()
                                            + "/" + System.currentTimeMillis() + ".png";
                                    // UCrop is started only if the save succeeds; a failed save
                                    // just resets the cache and closes the dialog.
                                    if (ImageUtil.saveBitmap(currentBitmap, fileName)) {
                                        UCrop.of(Uri.fromFile(new File(fileName)), Uri.fromFile(destination))
                                                .withOptions(options)
                                                .start(PicturePreviewActivity.this);
                                    }
                                    // Views and dialogs must be touched on the UI thread, so the
                                    // cache reset and the dismiss are posted back.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            finalPhotoView.setDrawingCacheEnabled(false);
                                            dismissLoadingDialog();
                                        }
                                    });
                                }
                            }).start();
                        } else {
                            // With no cached bitmap, the cache is turned back off and the crop is
                            // dropped without a message.
                            finalPhotoView.setDrawingCacheEnabled(false);
                            dismissLoadingDialog();
                        }
                    } else {
                        dismissLoadingDialog();
                    }

                }
            }
        });

        rvPicList.setAdapter(imagePreviewAdapter);
        currentPosition = getIntent().getIntExtra(CURRENT_IMG, 0);
        rvPicList.scrollToPosition(currentPosition);
    }

    @Override
    protected void setMoreOnClick(View view) {
        super.setMoreOnClick(view);
        new MaterialDialog.Builder(PicturePreviewActivity.this)
                .title("提示")
                .content("确定删除此图片？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // `currentPosition` comes from the intent index at start and then from
                        // page changes, so it names the page being shown.
                        LocalMedia removedMedia = mediaList.get(currentPosition);
                        // This is the size after removal. With 5 items, deleting index 2 gives 4,
                        // and 2 < 4 keeps position 2, now showing the old fourth item. Deleting
                        // index 4 gives 4 < 4 false and jumps back to 0.
                        int currentListSize = mediaList.size() - 1;
                        mediaList.remove(currentPosition);
                        imagePreviewAdapter.notifyItemRemoved(currentPosition);
                        // The event carries the index from before removal together with the guid,
                        // so listeners can match the item either way.
                        EventBus.getDefault().post(new DelImgFromPreEvent(currentPosition, removedMedia.getGuid()));
                        if (mediaList.size() > 0) {
                            if (currentPosition < currentListSize) {
                                rvPicList.scrollToPosition(currentPosition);
                            } else {
                                rvPicList.scrollToPosition(0);
                            }
                        } else {
                            // Deleting the last image closes the preview.
                            finish();
                        }
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The value returned by `UCrop.getOutput` is not used; the new path is
        // `currentPicturePath`, and the item is found by the guid saved at crop time.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            UCrop.getOutput(intent);
            LocalMedia localMedia = imagePreviewAdapter.getItem(currentGuid);
            localMedia.setPath(currentPicturePath);
            // The item is marked local and not yet uploaded, since its path now points at the
            // cropped file on the device.
            localMedia.setLocal(true);
            localMedia.setUploadSuccess(false);
            // The list is refreshed and the change broadcast only if that item is still in the
            // adapter's list.
            if (imagePreviewAdapter.getMediaList().indexOf(localMedia) > -1) {
                imagePreviewAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new OnChangeMediaEvent(currentGuid, currentPicturePath));
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Throwable cropError = UCrop.getError(intent);
            if (cropError != null) {
                cropError.printStackTrace();
            }
            shortToast("图片裁剪失败");
        }
    }

    private void initListener() {
        rvPicList.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                currentPosition = newPosition;
                setTitle();
            }
        });
    }

    /**
     * Creates a millisecond-named .jpg in the external storage root. Returns null if storage is
     * not mounted or if creating the file fails.
     */
    private File getTempImage() {
        // A file is created only when external storage is mounted; otherwise the method returns
        // null.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File imagePath = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            try {
                // The boolean returned by `createNewFile` is ignored; only an exception makes the
                // method return null and leaves `currentPicturePath` unchanged.
                imagePath.createNewFile();
                currentPicturePath = imagePath.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return imagePath;
        }
        return null;
    }

    private void setTitle() {
        currentPosition = rvPicList.getCurrentPosition();
        // The title is 1-based: the first of 3 images shows "1/3".
        setUpTitle((currentPosition + 1) + "/" + mediaList.size());
    }

    /**
     * Each launcher omits the extras it does not take, so CAN_DELETE and CAN_CROP read as false.
     * The transition override after `startActivity` plays the entry animation with no exit
     * animation (0).
     */
    public static void startActivity(Activity mContext, ArrayList<LocalMedia> mediaList, int currentImg) {
        Intent intent = new Intent(mContext, PicturePreviewActivity.class);
        intent.putExtra(IMG_PREVIEW_LIST, mediaList);
        intent.putExtra(CURRENT_IMG, currentImg);
        mContext.startActivity(intent);
        mContext.overridePendingTransition(R.anim.asks_anim_activity_in, 0);
    }

    public static void startActivity(Activity mContext, ArrayList<LocalMedia> mediaList, int currentImg, boolean canDelete) {
        Intent intent = new Intent(mContext, PicturePreviewActivity.class);
        intent.putExtra(IMG_PREVIEW_LIST, mediaList);
        intent.putExtra(CURRENT_IMG, currentImg);
        intent.putExtra(CAN_DELETE, canDelete);
        mContext.startActivity(intent);
        mContext.overridePendingTransition(R.anim.asks_anim_activity_in, 0);
    }

    public static void startActivity(Activity mContext, ArrayList<LocalMedia> mediaList, int currentImg, boolean canDelete, boolean canCrop) {
        Intent intent = new Intent(mContext, PicturePreviewActivity.class);
        intent.putExtra(IMG_PREVIEW_LIST, mediaList);
        intent.putExtra(CURRENT_IMG, currentImg);
        intent.putExtra(CAN_DELETE, canDelete);
        intent.putExtra(CAN_CROP, canCrop);
        mContext.startActivity(intent);
        mContext.overridePendingTransition(R.anim.asks_anim_activity_in, 0);
    }
}
