/*
 * Robolectric tests cover the account security screen: masked phone and mail, binding a mail,
 * binding and unbinding phones, and binding and unbinding WeChat. The stub server keeps user
 * records in its start area and bindings in the seed's safety object. user(...) and mobiles(...)
 * read these, so each test can check the effect on the server side. WeChat authorisation is
 * simulated by feeding a SendAuth response into WXEntryActivity.
 */
package account;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.view.activity.AccountSafeActivity;
import com.pribetia.studentmobile.view.activity.ChangePhoneNumEnterPswActivity;
import com.pribetia.studentmobile.view.activity.MainActivity;
import com.pribetia.studentmobile.view.activity.MobileBindingActivity;
import com.pribetia.studentmobile.view.activity.MobileIsBindingedActivity;
import com.pribetia.studentmobile.wxapi.WXEntryActivity;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.wx.login.WxLoginNatObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SafetyTest extends AccountTestBase {

    /**
     * Returns null when no user has the code; every caller here passes S1001.
     */
    private JsonObject user(String userCode) {
        for (JsonElement e : server.store.area("start").getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("userCode").getAsString().equals(userCode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Gson hands back the stored array itself, so adding to the result changes what the stub
     * server sees, as s16 does.
     */
    private JsonArray mobiles(String userCode) {
        return seed().getAsJsonObject("safety").getAsJsonObject(userCode).getAsJsonArray("mobiles");
    }

    /** WeChat answers an authorisation through the SDK callback, as it would after the user agrees. */
    private void weChatAgrees(String code) {
        // start creates the callback activity, and onResp is then called with a code the stub
        // server associates with a WeChat account.
        WXEntryActivity entry = start(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        entry.onResp(resp);
    }

    @Test
    public void s14_meTabOpensAccountSecurity() {
        MainActivity main = openMe();
        tap(root(main), R.id.rl_user_account_safe);
        AccountSafeActivity safe = follow(main);
        waitForText(safe, "138****0001");
        waitForText(safe, "z*******@example.com");
        waitForText(safe, "更改");
        waitForText(safe, "小张");
        waitForText(safe, "解绑");
    }

    @Test
    public void s15_bindMailSendsTheMailAndShowsIt() {
        login("lisi", "abc123");
        AccountSafeActivity safe = start(AccountSafeActivity.class);
        waitForText(safe, "绑定");
        tap(root(safe), R.id.rl_mail_binding);
        MobileBindingActivity bind = follow(safe);
        // type 2 selects the mail variant of the binding screen; 0 is only the default when the
        // extra is missing.
        assertEquals(2, bind.getIntent().getIntExtra("type", 0));
        type(root(bind), R.id.et_phoneNum, "not-a-mail");
        tap(root(bind), R.id.btn_complete);
        waitForToast("请正确填写邮箱");
        type(root(bind), R.id.et_phoneNum, "lisi@example.com");
        tap(root(bind), R.id.btn_complete);
        waitForToast("邮件发送成功");
        // Only the label's prefix is matched, so the count that follows it does not matter.
        waitForText(bind, "已发送(");
        assertEquals("lisi@example.com", seed().getAsJsonObject("safety").getAsJsonObject("S1002").get("mail").getAsString());
        tap(root(bind), R.id.rl_back);
        // The binding screen's return is simulated with a fresh intent and RESULT_OK. The security
        // screen then has to reload and show the masked mail.
        shadowOf(safe).receiveResult(new Intent(safe, MobileBindingActivity.class), android.app.Activity.RESULT_OK, null);
        waitForText(safe, "l***@example.com");
    }

    @Test
    public void s16_bindAPhoneWithItsCodeAtMostFour() {
        loginStudent();
        AccountSafeActivity safe = start(AccountSafeActivity.class);
        waitForText(safe, "138****0001");
        tap(root(safe), R.id.ll_bind_more_mobile);
        MobileBindingActivity bind = follow(safe);
        type(root(bind), R.id.et_phoneNum, "13900000009");
        tap(root(bind), R.id.ll_get_verification_code);
        waitForText(bind, "已发送(");
        // The verification code is taken from the seed's codes object for that number.
        type(root(bind), R.id.et_verification_code, seed().getAsJsonObject("codes").get("13900000009").getAsString());
        tap(root(bind), R.id.btn_complete);
        waitForToast("绑定成功");
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // contains compares by value, so a new JsonPrimitive equal to the stored string matches.
        assertTrue(mobiles("S1001").contains(new JsonPrimitive("13900000009")));
        // Four numbers bound: no more.
        mobiles("S1001").add("13900000010");
        mobiles("S1001").add("13900000011");
        tap(root(safe), R.id.ll_bind_more_mobile);
        waitForToast("最多可绑定4个手机号");
    }

    @Test
    public void s17_boundPhoneUnbindsAfterThePassword() {
        loginStudent();
        MobileIsBindingedActivity shown = start(MobileIsBindingedActivity.class,
                new Intent().putExtra("type", 1).putExtra("phone_num", "13800000001"));
        waitForText(shown, "138****0001");
        tap(root(shown), R.id.btn_unBundling);
        ChangePhoneNumEnterPswActivity psw = follow(shown);
        type(root(psw), R.id.et_password, "wrong1");
        tap(root(psw), R.id.btn_confirm);
        waitForToast("密码错误");
        type(root(psw), R.id.et_password, "123456");
        tap(root(psw), R.id.btn_confirm);
        waitForToast("解绑成功");
        // Zero remaining shows that 13800000001 was the only number still bound.
        assertEquals(0, mobiles("S1001").size());
        tap(root(shown), R.id.btn_change_phoneNum);
        // Changing the number reopens the flow with type 1, the phone variant.
        assertEquals(1, nextStarted(shown).getIntExtra("type", 0));
    }

    @Test
    public void s18_bindWeChatMovesItFromAnotherAccountAndBindsASecond() {
        login("lisi", "abc123");
        AccountSafeActivity safe = start(AccountSafeActivity.class);
        waitForText(safe, "绑定");
        // With the WeChat login singleton cleared, the bind tap must toast that the WeChat app has
        // to be installed.
        WxLoginNatObject.mInstance = null;
        tap(root(safe), R.id.ll_bind_more_wx);
        waitForToast("请安装微信App");
        // This code stands for the WeChat account bound to S1001. Confirming moves it to lisi,
        // which empties S1001's wx list.
        weChatAgrees("wx-code-zhangsan");
        confirm();
        waitForToast("绑定成功");
        assertEquals(0, user("S1001").getAsJsonArray("wx").size());
        waitForText(safe, "小张");
        // a second WeChat account is bound beside the first
        tap(root(safe), R.id.ll_bind_more_wx);
        // An unbound code must add a second row, 新用户, beside 小张.
        weChatAgrees("wx-code-unbound");
        RecyclerView list = safe.findViewById(R.id.rcv_wx_bind_list);
        waitFor(() -> {
            layOut(list);
            return contains(list, "新用户") && contains(list, "小张");
        });
    }

    @Test
    public void s19_unbindWeChat() {
        loginStudent();
        // The stored WeChat id is set first, so the unbind can be seen clearing it to null.
        PreferencesUtils.setWx(app, "union-zhangsan");
        AccountSafeActivity safe = start(AccountSafeActivity.class);
        waitForText(safe, "小张");
        RecyclerView list = safe.findViewById(R.id.rcv_wx_bind_list);
        layOut(list);
        list.getChildAt(0).performClick();
        confirm();
        waitForToast("解绑成功");
        assertEquals(0, user("S1001").getAsJsonArray("wx").size());
        assertNull(PreferencesUtils.getWx(app));
    }
}
