/*
 * Receives the WeChat SDK's callbacks when WeChat returns to the app, and turns a successful login
 * authorization into an EventBus event that other screens can listen for. onCreate and onNewIntent
 * hand the incoming intent to the SDK, which calls onResp. On a successful auth response,
 * getResult exchanges the code for an access token and openid on a background thread, and getUid
 * then fetches the user info. Each network step posts its result as a Bundle message to the
 * main-thread handler, which stores the token and openid in fields and finally posts
 * WxAuthSuccessEvent. A network or parsing failure shows a toast through mHandler instead.
 */
package com.pribetia.studentmobile.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import com.pribetia.bztconfig.BztConfig;
import com.pribetia.studentmobile.bean.eventbus.WxAuthSuccessEvent;
import com.pribetia.wx.utils.SSLHttpClient;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Values for Message.what: the first marks the result of the code-for-token exchange, the
     * second the result of the user info request.
     */
    protected static final int RETURN_OPENID_ACCESSTOKEN = 0;
    protected static final int RETURN_NICKNAME_UID = 1;

    private IWXAPI api;
    /**
     * accessToken and openId are written when the first handler message arrives and read again
     * when the second message builds the event, so they carry state between the two network steps.
     */
    private String accessToken;
    private String openId;
    private String unionId;
    /**
     * Created in onCreate on the main thread so worker threads can post toasts through it.
     */
    private Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //微信sdk
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // The SDK parses the intent and calls back onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);

        mHandler = new Handler();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest callback, not the one
        // that first created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    //回调方法
    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * 微信回调方法
     */
    @Override
    public void onResp(BaseResp resp) {
        // Mini program launch results skip the error-code switch entirely and always close the
        // activity.
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProResp.extMsg;
            finish();
        } else {
            // Any error code other than OK closes the activity, with a toast only for a denial or
            // a cancel.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Toast.makeText(WXEntryActivity.this, "用户拒绝", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(WXEntryActivity.this, "用户取消", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                
                case BaseResp.ErrCode.ERR_OK: // ERR_OK = 0(用户同意); ERR_AUTH_DENIED = -4（用户拒绝授权）; ERR_USER_CANCEL = -2（用户取消）
                    switch (resp.getType()) {
                        case ConstantsAPI.COMMAND_SENDAUTH:
                            //用户换取access_token的code，仅在ErrCode为0时有效
                            String code = ((SendAuth.Resp) resp).code;
                            //根据code获取access_token
                            getResult(code);
                            // finish() runs right after getResult starts its thread, so the token
                            // and user info requests continue after the activity has been asked to
                            // close.
                            finish();
                            break;
                        case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                            finish();
                            break;
                        // An OK response of any other type leaves the activity open.
                        default:
                            break;
                    }
                    break;

                default:
                    finish();
                    break;
            }
        }
    }

    /**
     * 从微信端回调到第三方应用
     */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        //正常调回我们自己的应用
        startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
    }

    /**
     * 显示微信传来的消息
     */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // Shows extInfo only when the message carries a WXAppExtendObject; any other media, or a
        // null message, shows nothing.
        if (msg != null && msg.mediaObject != null && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }

    //处理最后返回的消息
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is created while the activity is constructed on the main thread, so
            // messages sent from the worker threads are handled on the main thread.
            switch (msg.what) {
                case RETURN_OPENID_ACCESSTOKEN:
                    Bundle data = (Bundle) msg.obj;
                    accessToken = data.getString("access_token");
                    openId = data.getString("openid");
                    //用得到的access_token和openid再次换取用户的uid和unionid
                    getUid(openId, accessToken);
                    break;
                case RETURN_NICKNAME_UID:
                    Bundle message = (Bundle) msg.obj;
                    unionId = message.getString("unionid");
                    //抛出eventBus事件
                    String nickName = message.getString("nickname");
                    // The event carries unionId from this message together with accessToken and
                    // openId saved from the first message.
                    EventBus.getDefault().post(new WxAuthSuccessEvent(unionId, accessToken, openId));
            }
        }
    };

    /**
     * 通过接口传回的code获取access_token和openId
     */
    private void getResult(final String code) {
        // The request runs off the main thread because Android forbids network calls there.
        new Thread(new Runnable() {
            public void run() {
                JSONObject jsonObject = null;
                try {
                    String path = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID" +
                            "&secret=YOUR_WX_APP_SECRET&code=" + code + "&grant_type=authorization_code";
                    jsonObject = SSLHttpClient.initSSLWithHttpClinet(BztConfig.fixedUrl(path)); //使用SSL，传递path
                    // A null response counts as a failure and only shows the failure toast; no
                    // message is sent to the handler.
                    if (jsonObject != null) {
                        // JSONObject.getString throws when a key is missing, so a response without
                        // openid or access_token goes to the catch and shows the failure toast.
                        String openIdSr = jsonObject.getString("openid").toString().trim();
                        String accessTokenSr = jsonObject.getString("access_token").toString().trim();

                        //得到openId和access_token
                        Message msg = handler.obtainMessage();
                        msg.what = RETURN_OPENID_ACCESSTOKEN;
                        Bundle data = new Bundle();
                        data.putString("openid", openIdSr);
                        data.putString("access_token", accessTokenSr);
                        msg.obj = data;
                        handler.sendMessage(msg);
                    } else {
                        notifyAuthFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyAuthFailed();
                }
            }
        }).start();
    }

    /**
     * 在主线程提示授权失败
     */
    private void notifyAuthFailed() {
        mHandler.post(new Runnable() {
            public void run() {
                // Uses the application context, which stays valid after this activity has
                // finished.
                Toast.makeText(getApplicationContext(), "微信授权失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 通过openId与accessToken获取UnionId与昵称
     */
    private void getUid(final String openId, final String accessToken) {
        new Thread(new Runnable() {
            public void run() {
                String path2 = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId;
                try {
                    // Unlike getResult there is no null check here: a null response makes
                    // getString throw, which the catch turns into the same failure toast.
                    JSONObject jsonObject = SSLHttpClient.initSSLWithHttpClinet(BztConfig.fixedUrl(path2));
                    String nickName = jsonObject.getString("nickname");
                    String unionId = jsonObject.getString("unionid");
                    String headImgUrl = jsonObject.getString("headimgurl");

                    Message msg = handler.obtainMessage();
                    msg.what = RETURN_NICKNAME_UID;
                    Bundle data = new Bundle();
                    data.putString("nickname", nickName);
                    data.putString("unionid", unionId);
                    data.putString("headimgurl", headImgUrl);
                    msg.obj = data;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyAuthFailed();
                }
            }
        }).start();
    }
}
