/*
 * Tests the WeChat login and share paths under Robolectric. The login tests feed SendAuth
 * responses straight into WXEntryActivity.onResp. They register this test on the default EventBus
 * so that onAuth keeps the WxAuthSuccessEvent the app posts after it exchanges the code. The share
 * tests clear ShareNatObject's static mInstance by reflection so each one gets a new instance. The
 * last test also replaces the static api field with a proxy that reports WeChat as installed, then
 * reads the file uri from the started intents.
 */
package shared;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.eventbus.WxAuthSuccessEvent;
import com.pribetia.studentmobile.view.activity.AdDetailActivity;
import com.pribetia.studentmobile.wxapi.WXEntryActivity;
import com.pribetia.wx.login.WxLoginNatObject;
import com.pribetia.wx.share.ShareNatObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import testsupport.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WeChatTest extends AppTest {
    /**
     * Set only by onAuth, so it stays null when no success event arrives, and the refusal test
     * checks exactly that; JUnit builds a new test object per test, so each test starts with null.
     */
    private WxAuthSuccessEvent auth;

    /**
     * Called only after EventBus.getDefault().register(this) in a test; without that call the
     * event never reaches this method and the wait on auth cannot end.
     */
    @Subscribe
    public void onAuth(WxAuthSuccessEvent event) {
        auth = event;
    }

    @Test
    public void x07_authCodeGivesTokenAndUnionId() {
        // Nulls the public static instance before getInstance, so the call does not reuse an
        // object cached by an earlier test.
        WxLoginNatObject.mInstance = null;
        WxLoginNatObject.getInstance(app).loginto();
        // Under Robolectric, login reports the missing WeChat app with the install-WeChat toast
        // instead of sending a request.
        waitForToast("请安装微信App");

        // WeChat answers the SendAuth request through WXEntryActivity.
        EventBus.getDefault().register(this);
        WXEntryActivity entry = start(WXEntryActivity.class);
        // An OK response with a code: onResp must finish the entry activity, and the code exchange
        // must end in an event carrying the union and open ids checked below.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-zhangsan";
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        // The exchange completes asynchronously, so the test polls until onAuth has stored the
        // event.
        waitFor(() -> auth != null);
        assertEquals("union-zhangsan", auth.getUnionId());
        assertEquals("openid-zhangsan", auth.getOpenId());

        // A cancelled response carries no code and ends in the user-cancelled toast rather than an
        // event.
        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        start(WXEntryActivity.class).onResp(cancel);
        waitForToast("用户取消");
    }

    @Test
    public void x07_aCodeWeChatRefusesEndsInAFailureMessage() {
        // Registered so that an unexpected success event would be caught and fail the null check
        // at the end.
        EventBus.getDefault().register(this);
        WXEntryActivity entry = start(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // A code the server refuses: the entry still finishes, but the outcome is the
        // authorization-failed toast and no event.
        resp.code = "wx-code-used-before";
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        waitForToast("微信授权失败");
        assertTrue(auth == null);
    }

    @Test
    public void x08_shareFromAdPageReportsMissingWeChat() throws Exception {
        // The singleton field is private here, so it is opened by reflection and set to null
        // before the ad page builds its share object.
        Field instance = Class.forName("com.pribetia.wx.share.ShareNatObject").getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The ad page gets its URL on the base server, a title, a description and an empty
        // thumbnail path through these extras.
        Intent intent = new Intent().putExtra("pageUrl", server.url(stubserver.StubServer.Type.BASE) + "/ad/page1.html")
                .putExtra("pageTitle", "活动").putExtra("pageDesc", "说明").putExtra("thumbnailPath", "");
        AdDetailActivity ad = start(AdDetailActivity.class, intent);
        ad.findViewById(R.id.iv_share).performClick();
        // The share button opens the share sheet as the latest dialog; its WeChat entry closes the
        // sheet and then reports that WeChat is missing.
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.ll_share_wx).performClick();
        assertTrue(!share.isShowing());
        waitForToast("请安装微信App");
    }

    /** With WeChat installed, a shared file reaches WeChat as a uri of the app's file provider. */
    @Test
    public void x08_shareAFileHandsWeChatAProviderUri() throws Exception {
        Field instance = ShareNatObject.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        ShareNatObject share = ShareNatObject.getInstance(app);
        Field api = ShareNatObject.class.getDeclaredField("api");
        api.setAccessible(true);
        // The dynamic proxy answers true for isWXAppInstalled, false for any other boolean method,
        // and null for every other method, so the app sees WeChat as installed.
        api.set(null, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? "isWXAppInstalled".equals(method.getName()) : null));
        File file = new File(Environment.getExternalStorageDirectory(), "note_share.jpg");
        file.getParentFile().mkdirs();
        // Creates an empty file in external storage so the provider has a real file to map to a
        // uri.
        new FileOutputStream(file).close();
        // The expected uri: the app's FileProvider authority followed by the file's path under
        // external storage.
        String uri = "content://com.pribetia.studentmobile.FileProvider/external/note_share.jpg";

        share.shareBitmapToWx(file, app, ShareNatObject.IMG_SHARE);
        // Image sharing starts a chooser; the actual send intent sits inside it as EXTRA_INTENT,
        // and its EXTRA_STREAM holds the uri.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(uri, String.valueOf(send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM)));
        share.shareBitmapToWx(file, app, ShareNatObject.WEB_SHARE);
        // For web sharing, EXTRA_STREAM is read directly from the started intent, without
        // unwrapping a chooser.
        assertEquals(uri, String.valueOf(shadowOf(app).getNextStartedActivity().<Uri>getParcelableExtra(Intent.EXTRA_STREAM)));
        // Clears the singleton again so later tests build their own instance.
        instance.set(null, null);
    }
}
