/*
 * Hosts a whiteboard web page in a WebView, with a jumping loader shown while a page loads. The
 * page calls JsInteraction, and each call is forwarded through mHandler to the main thread.
 * saveNote hands the image, which may be a base64 data URL, to saveAttachment. On a worker thread,
 * saveAttachment decodes it, writes a PNG to the app files directory and posts it as a one-item
 * SelectImageEvent, then finishes. showTip opens a loading dialog, which the failure path of
 * saveAttachment dismisses with a toast.
 */
package com.pribetia.askquestions.views.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.askquestions.R;
import com.pribetia.studentmobile.widget.LVCircularJump;
import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.vincent.filepicker.event.SelectImageEvent;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.vincent.filepicker.filter.loader.PictureMimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class WhiteboardActivity extends BaseActivity {
    @BindView(R.id.wv_whiteboard)
    ObserveWebView wvWhiteBoard;
    @BindView(R.id.lv_loading)
    LVCircularJump loading;

    /**
     * Message codes shared by JsInteraction, which sends them, and mHandler, which handles them.
     */
    private static final int MSG_WHAT_SAVE_NOTE = 5;
    private static final int MSG_WHAT_CLOSE_PAGE = 7;
    private static final int MSG_WHAT_SHOW_TIP = 11;

    /**
     * Created in initHandler before initView registers the bridge, so page calls always find a
     * handler.
     */
    private Handler mHandler;
    WebViewUtils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asks_activity_whiteboard);
        ButterKnife.bind(this);
        initHandler();
        initView();
    }

    private void initView() {
        utils = new WebViewUtils(this);
        utils.initWebView(wvWhiteBoard);
        // Shows and animates the loader when each page load starts, and stops and hides it when
        // the load finishes.
        wvWhiteBoard.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading.stopAnim();
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loading.setVisibility(View.VISIBLE);
                loading.startAnim();
            }
        });
        // Registered before loadPage, since a JavaScript interface takes effect on the next page
        // load.
        utils.addJsMethodObject(new JsInteraction());
        loadPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wvWhiteBoard.destroy();
    }

    private void initHandler() {
        // Created on the main thread in onCreate, so messages from the WebView's bridge thread are
        // handled where UI calls are allowed.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Intent intent = new Intent();
                switch (msg.what) {
                    case MSG_WHAT_SAVE_NOTE:
                        String note = (String) msg.obj;
                        saveAttachment(note);

                        break;
                    case MSG_WHAT_CLOSE_PAGE:
                        finish();
                        break;
                    case MSG_WHAT_SHOW_TIP:
                        // On success this dialog is left up and the activity finishes; only the
                        // failure path in saveAttachment dismisses it.
                        showLoadingDialog("保存白板中，请稍等");
                        break;
                }
            }
        };
    }


    private void saveAttachment(String picture) {
        // Null or empty data shows a toast and saves nothing.
        if (picture == null || "".equals(picture)) {
            shortToast("画板截图数据错误");
            return;
        }
        // strip a data-URL prefix such as "data:image/png;base64,"
        String[] split = picture.split(",");
        final String picStr;
        // "data:image/png;base64,AAA" yields "AAA"; input without a comma is decoded whole.
        if (split.length > 1) {
            picStr = split[1];
        } else {
            picStr = picture;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Decoding, compressing and file writing run off the main thread.
                byte[] buffer = Base64.decode(picStr, Base64.DEFAULT);
               Bitmap mBitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                // The name is the current millisecond timestamp, and any existing file with that
                // name is replaced.
                String filepath = getFilesDir() + "/" + System.currentTimeMillis() + ".png";
                File file = new File(filepath);
                if (file.exists()) {
                    file.delete();
                }
                OutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(file);
                    // PNG is lossless, so the quality argument has no effect.
                    mBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    File fileImg = new File(filepath);
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(fileImg.getPath());
                    localMedia.setMimeType(1);
                    localMedia.setPictureType(PictureMimeType.createImageType(fileImg.getPath()));
                    // A fresh random guid identifies this attachment in the posted event.
                    localMedia.setGuid(UUID.randomUUID().toString());
                    ArrayList<LocalMedia> files = new ArrayList<>();
                    files.add(localMedia);
                    EventBus.getDefault().post(new SelectImageEvent(files));
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The worker thread can't touch the UI, so the dialog and toast are posted
                    // back to the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            shortToast("保存画板截图失败，请重新保存");
                        }
                    });

                } finally {
                    // Closes the stream when writing failed part-way; on success it is already
                    // closed and this repeat close changes nothing.
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }).start();
    }


    private void loadPage() {
        // Page path and the simple=1 query are appended to the prefix supplied by BaseActivity.
        String url = getWebPagePrefix() + "/resource/takenotesStu.html?simple=1";
        wvWhiteBoard.loadUrl(url);
    }

    /**
     * Methods are called on a WebView background thread, so each one only posts a message instead
     * of touching views.
     */
    public class JsInteraction {
        @JavascriptInterface
        public void saveNote(String note) {
            // The note string travels as the message's obj.
            Message message = mHandler.obtainMessage(MSG_WHAT_SAVE_NOTE, note);
            mHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void closePage() {
            mHandler.sendEmptyMessage(MSG_WHAT_CLOSE_PAGE);
        }

        @JavascriptInterface
        public void showTip() {
            mHandler.sendEmptyMessage(MSG_WHAT_SHOW_TIP);
        }
    }

}
