/*
 * Shows the page image that NoteDetailActivity saved to webview_cap.jpg. When the window gains
 * focus, a bottom popup appears with two share buttons, save to gallery and cancel. If the popup
 * would cover the title block, the block is shrunk and moved up. Each share or save decodes the
 * file again instead of reusing the preview bitmap. Any dismissal of the popup finishes the
 * activity.
 */
package com.pribetia.livecenter.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.livecenter.common.FileUtils;
import com.pribetia.utils.ImageUtil;
import com.pribetia.widgets.callback.SaveSuc;
import com.pribetia.wx.share.ShareNatObject;
import com.socks.library.KLog;

public class NoteDetailShareActivity extends BaseActivity {

    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.ll_note_title)
    LinearLayout llNoteTitle;
    @BindView(R.id.iv_webview_capture)
    ImageView ivWebviewCapture;
    @BindView(R.id.cl_parent)
    LinearLayout clParent;
    private PopupWindow popupWindow;
    /**
     * Decoded once for the preview and recycled in onDestroy; the share and save actions decode
     * their own copies.
     */
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_note_detail_share);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (mBitmap != null) {
            mBitmap.recycle();
        }
    }

    private void initView() {
        mBitmap = getWebCaptureView();
        if (mBitmap != null) {
            // When decoding yields null, the preview is left empty.
            new BztImageLoader.Builder(mContext).into(ivWebviewCapture).build().load(mBitmap);
        }
    }

    private void showPopuWindow() {
        try {
            // Used only as the anchor window token for showAtLocation.
            View rootview = ((ViewGroup) findViewById(R.id.cl_parent)).
                    getChildAt(0);
            //加载弹窗
            View view = View.inflate(this, R.layout.live_dialog_share_medal, null);
            // Measured with no constraints so that onWindowFocusChanged can read the content
            // height before the popup has been laid out.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The popup and its listeners are built once; later focus gains only show it again.
            if (popupWindow == null) {
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                //动画效果的设置
                popupWindow.setAnimationStyle(R.style.popwindowStyle);
                // Not focusable, so showing it does not take focus from this activity's window.
                popupWindow.setFocusable(false);
                popupWindow.setOutsideTouchable(true);
                final WindowManager.LayoutParams lp = getWindow().getAttributes();
                getWindow().setAttributes(lp);

                TextView tvCancel = view.findViewById(R.id.tv_share_medal_cancel);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        finish();
                        overridePendingTransition(R.anim.live_search_fade_in, R.anim.live_search_fade_out);
                    }
                });

                ImageView ivShareWx = view.findViewById(R.id.iv_share_medal_wx);
                ImageView ivShareWxFriend = view.findViewById(R.id.iv_share_medal_wx_friend);
                ImageView ivSavePic = view.findViewById(R.id.iv_save_pic);
                ivShareWx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ShareNatObject.getInstance(NoteDetailShareActivity.this)
                                .sharePicture(1, getWebCaptureView());
                        popupWindow.dismiss();
                        finish();
                    }
                });

                ivShareWxFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareNatObject.getInstance(NoteDetailShareActivity.this)
                                .sharePicture(0, getWebCaptureView());
                        popupWindow.dismiss();
                        finish();
                    }
                });

                ivSavePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingDialog("正在保存,请稍候...");
                        // Names the saved image after the current time in milliseconds; the popup
                        // stays open, and the dialog closes on success or failure.
                        FileUtils.saveBmp2Gallery(mContext, getWebCaptureView(),
                                String.valueOf(System.currentTimeMillis()), new SaveSuc() {
                                    @Override
                                    public void onSaveSuc() {
                                        dismissLoadingDialog();
                                    }

                                    @Override
                                    public void onSaveFail() {
                                        dismissLoadingDialog();
                                    }
                                });
                    }
                });
                // Every dismissal finishes the activity, including the ones done by the button
                // handlers.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }
                });
            }

            // Focus can return several times, so this avoids showing the popup again while it is
            // already up.
            if (popupWindow != null && !popupWindow.isShowing()) {
                popupWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
            KLog.e(e.toString());
        }
    }


    /**
     * Changes the opacity of this activity's whole window.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    public static void start(Context activity) {
        Intent i = new Intent(activity, NoteDetailShareActivity.class);
        activity.startActivity(i);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Example: screen height 1920, title top 1200, title height 400, popup height 500. The
        // free space is 1920 - 1200 - 400 = 320, which is at most 500, so zoom = 1920 - 1200 - 500
        // = 220. The rate is 220 / 400 = 0.55, and the title shifts up 400 - 220 = 180 px over 400
        // ms.
        if (hasFocus) {
            showPopuWindow();
            int marginBottom = popupWindow.getContentView().getMeasuredHeight();
            if ((getResources().getDisplayMetrics().heightPixels
                    - llNoteTitle.getTop() - llNoteTitle.getMeasuredHeight())
                    <= popupWindow.getContentView().getMeasuredHeight()) {
                int zoom = getResources().getDisplayMetrics().heightPixels
                        - llNoteTitle.getTop() - popupWindow.getContentView().getMeasuredHeight();
                float mZoomRate = (float) zoom / llNoteTitle.getMeasuredHeight();
                int translation = llNoteTitle.getMeasuredHeight() - zoom;
                llNoteTitle.animate().scaleX(mZoomRate).scaleY(mZoomRate).translationY(-translation)
                        .setDuration(400).start();
            }
        }

    }


    /**
     * Scales the title bitmap so both of its dimensions equal the capture's, then passes both to
     * ImageUtil.newBitmap. A 1080 x 5000 capture and a 540 x 200 title give scales 2.0 and 25.0.
     * If anything throws, newBitmap still runs with whatever was built, so titleBmp may be null.
     */
    private Bitmap getBitmap() {
        Bitmap titleBmp = null;
        Bitmap webCapBmp = null;
        try {
            String
                    filePath =
                    Environment.getExternalStorageDirectory().getPath() + "/webview_cap.jpg";
            webCapBmp = ImageUtil.convertToBitmap(filePath);
            if (webCapBmp == null) {
                return null;
            }
            //拿到标题bitmap
            Bitmap ivTitleBmp = ((BitmapDrawable) ivTitle.getDrawable()).getBitmap();
            float widthScale = 1f * webCapBmp.getWidth() / ivTitleBmp.getWidth();
            float heightScale = 1f * webCapBmp.getHeight() / ivTitleBmp.getHeight();
            //强制限制标题大小与H5截屏大小一致
            Matrix matrix = new Matrix();
            matrix.postScale(widthScale, heightScale);
            titleBmp = Bitmap
                    .createBitmap(ivTitleBmp, 0, 0, ivTitleBmp.getWidth(), ivTitleBmp.getHeight(), matrix,
                            true);
            return ImageUtil.newBitmap(titleBmp, webCapBmp);
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e(e.toString());
            return ImageUtil.newBitmap(titleBmp, webCapBmp);
        }
    }

    /**
     * Decodes the file again on each call from the fixed path that
     * NoteDetailActivity.captureWebView writes.
     */
    private Bitmap getWebCaptureView() {
        String
                filePath =
                Environment.getExternalStorageDirectory().getPath() + "/webview_cap.jpg";
        return ImageUtil.convertToBitmap(filePath);
    }
}
