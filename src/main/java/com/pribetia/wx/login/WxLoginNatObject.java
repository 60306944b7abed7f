/*
 * Wraps one shared WeChat API handle for signing in, requesting a subscription message and opening
 * the WeChat app. getInstance must be called first, since it creates and registers the handle
 * every other method uses. Each action checks that WeChat is installed and shows a toast instead
 * when it is not.
 */
package com.pribetia.wx.login;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxLoginNatObject {
    private static IWXAPI api;
    private static Context mcontext;
    private static String WEIXIN_APPID = "YOUR_WX_APP_ID";
    private String WEIXIN_SCOPE = "snsapi_userinfo";
    private String WEIXIN_STATE = "login_state";

    public static WxLoginNatObject mInstance = null;

    public static WxLoginNatObject getInstance(Context context){
        if (mInstance == null){
            mInstance = new WxLoginNatObject();
            // The application context is kept, so the static field does not hold the caller's
            // activity; later calls reuse the first context and ignore theirs.
            mcontext = context.getApplicationContext();
            api = WXAPIFactory.createWXAPI(mcontext,WEIXIN_APPID,true);
            api.registerApp(WEIXIN_APPID);
        }
        return mInstance;
    }

    public WxLoginNatObject(){

    }

    /**
     * 登陆
     */
    public void loginto() {

        //判断手机是否安装微信客户端
        if (!api.isWXAppInstalled()) {
            Toast.makeText(mcontext, "请安装微信App", Toast.LENGTH_LONG).show();

            return;
        }

        SendAuth.Req req = new SendAuth.Req();

        req.scope = WEIXIN_SCOPE;
        req.state = WEIXIN_STATE;

        // sendReq hands the request to WeChat and this method returns without waiting for any
        // login result.
        api.sendReq(req);

    }

    /**
     *  消息订阅
     */

    public void subscribeMessage()
    {
        //判断手机是否安装微信客户端
        if (!api.isWXAppInstalled()) {
            Toast.makeText(mcontext, "请安装微信App", Toast.LENGTH_LONG).show();

            return;
        }


        SubscribeMessage.Req subscribeMsg = new SubscribeMessage.Req();
        subscribeMsg.scene = 100; // 订阅消息的场景
        subscribeMsg.templateID = "YOUR_TEMPLATE_ID";
        subscribeMsg.reserved = "test";
        api.sendReq(subscribeMsg);

    }

    /**
     * 打开微信app
     */
    public void openWx()
    {
        //判断手机是否安装微信客户端
        if (!api.isWXAppInstalled()) {
            Toast.makeText(mcontext, "请安装微信App", Toast.LENGTH_LONG).show();

            return;
        }


        api.openWXApp();

    }
}
