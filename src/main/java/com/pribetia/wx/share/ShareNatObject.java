/*
 * Sends content to WeChat in several ways: a file image through a system share intent, text, image
 * or web-page messages and mini-program cards through the WeChat SDK, and a request that launches
 * a mini program. getInstance creates one shared API handle and keeps the application context, so
 * it must run before any other method. Every public action first checks that WeChat is installed
 * and shows a toast otherwise. SDK messages get a thumbnail scaled by createScaledBitmap and
 * encoded by bmpToByteArray, a tag from buildTransaction, and a scene chosen from SCENE_SESSION or
 * SCENE_TIMELINE.
 */
package com.pribetia.wx.share;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ShareNatObject {
    /**
     * Content kinds for onShareNormal; their values 0 to 2 also index its typeStr array, so a type
     * outside that range throws.
     */
    public static final int TEXT_SHARE = 0;         //文本
    public static final int IMG_SHARE = 1;          //图片
    public static final int WEB_SHARE = 2;          //网页


    /**
     * Only SCENE_SESSION is tested; any other value, not only SCENE_TIMELINE, sends to the
     * timeline.
     */
    public static final int SCENE_SESSION = 0;      //聊天界面
    public static final int SCENE_TIMELINE = 1;     //朋友圈

    private static ShareNatObject mInstance = null;
    private static IWXAPI api;
    private static Context mcontext;




    public static ShareNatObject getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ShareNatObject();
            // Later calls return the same object and ignore their context argument.
            mcontext = context.getApplicationContext();
            String WEIXIN_APPID = "YOUR_WX_APP_ID";
            api = WXAPIFactory.createWXAPI(mcontext, WEIXIN_APPID, false);
        }
        return mInstance;
    }


    /**
     * 文件分享到微信（好友或朋友圈）
     */
    public void shareBitmapToWx(File file,Context context, int type) {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "请安装微信App", Toast.LENGTH_SHORT).show();
            return;
        }
        //调用系统分享
        Intent intent = new Intent();
        // Only IMG_SHARE and WEB_SHARE are handled, each by naming a WeChat activity directly; any
        // other type returns after the install check without doing anything.
        switch (type){
            case IMG_SHARE:
                //分享给微信好友
                ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                intent.setComponent(componentName);
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");
                // A null or missing file is not an error: the intent is still started, just
                // without a stream extra.
                if (file != null && file.isFile() && file.exists()) {
                    Uri uri;
                    // From Android N on, plain file URIs can't be passed to other apps, so a
                    // content URI is built from a provider whose authority is the package name
                    // plus .FileProvider.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // 这里在清单文件中指定Provider
                        uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    intent.putExtra(Intent.EXTRA_STREAM,uri);
                }

                // NEW_TASK is set here and on the chooser because the context passed in may not be
                // an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent chooser = Intent.createChooser(intent,"Share");
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
                break;

            // WEB_SHARE here means the timeline share screen, opened directly without a chooser.
            case WEB_SHARE:
                //分享到朋友圈
                ComponentName comptimelineUI = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                intent.setComponent(comptimelineUI);
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");
                if (file != null && file.isFile() && file.exists()) {
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // 这里在清单文件中指定Provider
                        uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    intent.putExtra(Intent.EXTRA_STREAM,uri);
                }

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;


        }

    }



    /**
     * 普通分享
     */
    public void onShareNormal(String title,String content,String description,String shareLink,int resId,int SceneSession,int type) {
        //判断手机是否安装微信客户端
        if (!api.isWXAppInstalled()) {
            Toast.makeText(mcontext, "请安装微信App", Toast.LENGTH_LONG).show();

            return;
        }

        String typeStr[] = new String[]{"text", "img", "webpage"};

        // The resource is decoded for every type, text included, though only the image case uses
        // this bitmap.
        Bitmap bmp = BitmapFactory.decodeResource(mcontext.getResources(), resId);

        SendMessageToWX.Req req = new SendMessageToWX.Req();

        switch (type) {
            case TEXT_SHARE:
                WXTextObject textObj = new WXTextObject();
                textObj.text = content;

                WXMediaMessage msg = new WXMediaMessage();
                msg.title = title;
                msg.description = description;
                // Attaching msg before its mediaObject is set works because req holds the same
                // object.
                req.message = msg;

                msg.mediaObject = textObj;
                break;
            case IMG_SHARE:

                WXImageObject imgObj = new WXImageObject(bmp);

                WXMediaMessage msgimg = new WXMediaMessage();

                msgimg.mediaObject = imgObj;

                // The thumbnail is forced to 200 by 200 whatever the source shape, e.g. a 400 by
                // 300 image is stretched to a square. The source is recycled when scaling made a
                // new bitmap, and bmpToByteArray recycles the thumbnail after encoding it.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                if (thumbBmp != bmp) {
                    bmp.recycle();
                }
                msgimg.thumbData = bmpToByteArray(thumbBmp, true);

                req.message = msgimg;
                break;
            case WEB_SHARE:
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareLink;
                WXMediaMessage msgwebpage = new WXMediaMessage(webpage);

                msgwebpage.title = title;
                msgwebpage.description = description;
                // Decoded again and scaled to THUMB_SIZE as the web thumbnail; a failed decode
                // leaves the message without one.
                Bitmap thumbBmpweb = BitmapFactory.decodeResource(mcontext.getResources(), resId);
                if (thumbBmpweb != null) {
                    Bitmap thumbScaledweb = Bitmap.createScaledBitmap(thumbBmpweb, THUMB_SIZE, THUMB_SIZE, true);
                    msgwebpage.thumbData = bmpToByteArray(thumbScaledweb, true);
                    thumbBmpweb.recycle();
                }

                req.message = msgwebpage;
                break;
        }
        // typeStr[type] labels the transaction, e.g. type 2 yields webpage followed by the current
        // milliseconds.
        req.transaction = buildTransaction(typeStr[type]);
        req.scene = SceneSession == SCENE_SESSION ? SendMessageToWX.Req.WXSceneSession :
                SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }


    /**
     * 普通分享
     */
    public void onShareNormal(String title,String content,String description,String shareLink,Bitmap bmp,int SceneSession,int type) {
        //判断手机是否安装微信客户端
        if (!api.isWXAppInstalled()) {
            Toast.makeText(mcontext, "请安装微信App", Toast.LENGTH_LONG).show();

            return;
        }

        String typeStr[] = new String[]{"text", "img", "webpage"};



        // This overload consumes bmp: the image case ends with it recycled either directly or
        // through bmpToByteArray, and the web case recycles it when non-null, leaving no thumbnail
        // when null. Callers must not reuse it afterward.
        SendMessageToWX.Req req = new SendMessageToWX.Req();

        switch (type) {
            case TEXT_SHARE:
                WXTextObject textObj = new WXTextObject();
                textObj.text = content;

                WXMediaMessage msg = new WXMediaMessage();
                msg.title = title;
                msg.description = description;
                req.message = msg;

                msg.mediaObject = textObj;
                break;
            case IMG_SHARE:

                WXImageObject imgObj = new WXImageObject(bmp);

                WXMediaMessage msgimg = new WXMediaMessage();

                msgimg.mediaObject = imgObj;

                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                if (thumbBmp != bmp) {
                    bmp.recycle();
                }
                msgimg.thumbData = bmpToByteArray(thumbBmp, true);

                req.message = msgimg;
                break;
            case WEB_SHARE:
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareLink;
                WXMediaMessage msgwebpage = new WXMediaMessage(webpage);

                msgwebpage.title = title;
                msgwebpage.description = description;

                // The web thumbnail is the caller's bitmap scaled to THUMB_SIZE.
                if (bmp != null) {
                    Bitmap thumbWeb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                    msgwebpage.thumbData = bmpToByteArray(thumbWeb, true);
                    bmp.recycle();
                }

                req.message = msgwebpage;
                break;
        }
        req.transaction = buildTransaction(typeStr[type]);
        req.scene = SceneSession == SCENE_SESSION ? SendMessageToWX.Req.WXSceneSession :
                SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }



    /**
     * 分享图片
     */
    public void sharePicture(int SceneSession,Bitmap bitmap){
        //判断手机是否安装微信客户端
        if (!api.isWXAppInstalled()) {
            Toast.makeText(mcontext, "请安装微信App", Toast.LENGTH_LONG).show();
            return;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();

        msg.mediaObject = imgObj;

        // The caller's bitmap ends up recycled, either here or, when scaling returned the same
        // object, by bmpToByteArray, so it must not be used after this call.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        if (thumbBmp != bitmap) {
            bitmap.recycle();
        }
        msg.thumbData = bmpToByteArray(thumbBmp, true);

        req.message = msg;

        req.transaction = buildTransaction("img");
        req.scene = SceneSession == SCENE_SESSION ? SendMessageToWX.Req.WXSceneSession :
                SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }


    private String buildTransaction(final String type) {
        // A null type gives only the millisecond count; otherwise the type is prefixed, e.g. img
        // plus the current milliseconds. Two calls with the same type in the same millisecond get
        // the same tag.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 does not change the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling after compress does not affect the result, because the bytes are already in
        // output.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; the catch only logs.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }




    /**
     * Side length in pixels of the square thumbnails built for image and web-page messages.
     */
    private static final int THUMB_SIZE = 200;


    /**
     * 微信小程序--分享
     * @param webUrl  兼容低版本的网页链接
     * @param miniProgramUrl  小程序页面路径
     * @param resId  未传入bitmap时使用的封面图片资源
     * @param bitmap  小程序消息封面图片
     */

    public void onShareMiniProgram(String webUrl, String miniProgramUrl, String titile, String desc, int resId,Bitmap bitmap) {
        // The whole body sits in a try, so a failure such as a resource that does not decode is
        // printed and no share is sent.
        try {
            //判断手机是否安装微信客户端
            if (!api.isWXAppInstalled()) {
                Toast.makeText(mcontext, "请安装微信App", Toast.LENGTH_LONG).show();
                return;
            }
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = webUrl; // 兼容低版本的网页链接
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";// 小程序原始id
            miniProgramObj.path = miniProgramUrl;// 小程序页面路径


            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

            msg.title = titile; // 小程序消息title
            msg.description = desc; // 小程序消息desc
            // A caller bitmap takes precedence; resId is decoded only when bitmap is null.
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(mcontext.getResources(), resId);
            }
            // The card image is scaled to 420 by 336, a 5:4 frame, and bmpToByteArray recycles the
            // scaled copy once encoded.
            Bitmap bmpOne = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE_W, THUMB_SIZE_H, true);
            msg.thumbData = bmpToByteArray(bmpOne, true);// 小程序消息封面图片

            SendMessageToWX.Req sendReq = new SendMessageToWX.Req();
            sendReq.transaction = buildTransaction("webpage"); // transaction字段用于唯一标识一个请求
            sendReq.message = msg;

            /*
             * 目标场景
             */
            sendReq.scene = SendMessageToWX.Req.WXSceneSession;// 会话(聊天)场景
            // The scene is fixed to chat, and the source bitmap, passed in or decoded from resId,
            // is recycled only after the request is sent.
            api.sendReq(sendReq);
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 压缩图片尺寸
    private final static int THUMB_SIZE_W = 420;
    /**
     * Width and height for mini-program card images, used by onShareMiniProgram.
     */
    private final static int THUMB_SIZE_H = 336;


    /**
     * 打开已存在的小程序
     *
     * @param miniProgramUrl  拉起小程序页面的路径
     */
    public void onOpenMiniProgram(String miniProgramUrl) {
        //判断手机是否安装微信客户端
        if (!api.isWXAppInstalled()) {
            Toast.makeText(mcontext, "请安装微信App", Toast.LENGTH_LONG).show();
            return;
        }
        // Launches the mini program identified by userName at the given path, which may carry
        // query parameters, in its release build.
        WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
        launchMiniProgramReq.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        launchMiniProgramReq.path = miniProgramUrl;  // 拉起小程序页面的可带参路径
        launchMiniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
        api.sendReq(launchMiniProgramReq);
    }
}
