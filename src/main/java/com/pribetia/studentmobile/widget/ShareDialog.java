/*
 * Bottom-anchored dialog that offers sharing a web link through WeChat, to a friend chat or to the
 * timeline, plus a cancel row. The constructor stores the link, title, description and thumbnail
 * path, inflates the layout, stretches the window across the bottom of the screen, and then wires
 * click handlers by share type. For the normal type, each target click starts a background thread
 * that loads the thumbnail from a URL and scales it. That thread then posts the share call to
 * ShareNatObject back on the UI thread, while the dialog closes at once.
 */
package com.pribetia.studentmobile.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.studentmobile.R;
import com.pribetia.wx.share.ShareNatObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class ShareDialog extends Dialog {

    public static final int TYPE_WX = 0;   //普通微信
    public static final int TYPE_WX_PR = 1;    //专业版微信
    private LinearLayout llShareWx, llShareTimeline;
    private TextView tvCancel;
    private Activity mContext;
    private int shareType; //分享方式   类别，准备分享的类型(0,微信，1,ProWxApi)


    private String url; //分享的链接

    private String title; //分享的标题
    private String desc; //分享的内容
    private String thumbnailPath; //分享的缩略图


    //--------------------专业版分享显示框---------------------
    private MaterialDialog loadingDlg;

    public ShareDialog(@NonNull Activity mContext, int shareType, String url, String title, String desc, String thumbnailPath) {
        super(mContext, R.style.common_dialog_style_show_from_bottom);
        this.mContext = mContext;
        this.shareType = shareType;
        this.url = url;
        this.title = title;
        this.desc = desc;
        this.thumbnailPath = thumbnailPath;
        // The layout must be set before initView, because findViewById searches the inflated
        // layout; otherwise the lookups return null and setting the click listeners throws.
        setContentView(R.layout.item_dialog_share);
        initView();

        // Only the two type constants are recognised; for any other value no share handlers are
        // attached and only the cancel row responds.
        if (shareType == TYPE_WX) { //普通微信分享
            initWxShareEvent();
        } else if (shareType == TYPE_WX_PR) { //专业版微信分享
            initWxProShareEvent();
        }
    }

    private void initView() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);//一定要设置,否则dialog无法铺满屏幕
        getWindow().setAttributes(params);

        llShareWx = findViewById(R.id.ll_share_wx);
        llShareTimeline = findViewById(R.id.ll_share_timeline);
        tvCancel = findViewById(R.id.tv_cancel);

        tvCancel.setOnClickListener(view -> dismiss());
    }

    /**
     * 微信分享事件
     */
    private void initWxShareEvent() {
        // 场景 0：分享给好友
        llShareWx.setOnClickListener(view -> {
            // The thumbnail is fetched off the main thread because opening a URL stream on the
            // main thread blocks the UI or is refused by Android; runOnUiThread brings the share
            // call back.
            new Thread(() -> {
                Bitmap bmpThumbnail = formatWxThumbnailBitmap(thumbnailPath);
                mContext.runOnUiThread(() -> ShareNatObject.getInstance(mContext).onShareNormal(title, "", desc, url, bmpThumbnail, ShareNatObject.SCENE_SESSION, ShareNatObject.WEB_SHARE));
            }).start();
            // The dialog closes before the thumbnail finishes loading; the thread only reads the
            // stored fields and mContext, so dismissing does not stop the share.
            dismiss();
        });

        // 场景 1：分享到朋友圈
        llShareTimeline.setOnClickListener(view -> {
            new Thread(() -> {
                Bitmap bmpThumbnail = formatWxThumbnailBitmap(thumbnailPath);
                mContext.runOnUiThread(() -> ShareNatObject.getInstance(mContext).onShareNormal(title, "", desc, url, bmpThumbnail, ShareNatObject.SCENE_TIMELINE, ShareNatObject.WEB_SHARE));
            }).start();
            dismiss();
        });
    }

    private void initWxProShareEvent() {

    }


    /****************************** 微信分享的缩略图bitmap格式化 ******************************/
    private Bitmap formatWxThumbnailBitmap(String thumbnailPath) {
        Bitmap thumbBitmap = null;
        // Null, empty and whitespace-only paths skip the download and share with a null thumbnail;
        // the first check also keeps trim from running on null.
        if (!TextUtils.isEmpty(thumbnailPath) && !TextUtils.isEmpty(thumbnailPath.trim())) {

            Bitmap bmp = GetLocalOrNetBitmap(thumbnailPath);
            if (bmp != null) {
                // The scale is a fixed 120 by 120 that ignores aspect ratio, so a 240 by 120 image
                // comes out squeezed to half its width.
                thumbBitmap = Bitmap.createScaledBitmap(bmp, 120, 120, true);
            }
        }
        return thumbBitmap;
    }


    /****************************** 将图片url转成bitmap ******************************/
    public static Bitmap GetLocalOrNetBitmap(String url) {
        Bitmap bitmap = null;
        // URL accepts only paths with a scheme, such as http, https or file; a bare path throws
        // MalformedURLException, an IOException, so the method returns null.
        try (BufferedInputStream in = new BufferedInputStream(new URL(url).openStream(), 1024)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            BufferedOutputStream outB = new BufferedOutputStream(out, 1024);
            copy(in, outB);
            // Flushing moves the last buffered bytes, up to 1024, into out; without it toByteArray
            // could miss the tail of the image.
            outB.flush();
            byte[] data = out.toByteArray();
            // decodeByteArray yields null for bytes that are not a decodable image, so callers
            // treat this the same as a failed download.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Copies in 1024-byte chunks until read reports end of stream with -1; neither stream is
     * closed here, so the caller owns them.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[1024];
        int read;
        while ((read = in.read(b)) != -1) {
            out.write(b, 0, read);
        }
    }


}
