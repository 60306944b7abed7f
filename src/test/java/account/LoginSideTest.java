/*
 * Robolectric tests of the login-side screens, run against the stub server. They cover an ad page
 * and its JavaScript bridge, the WeChat login callback, school search, the three-page find-account
 * flow, and password reset by phone code or by mail. Each test starts an activity, drives it with
 * AccountTestBase's tap and type helpers, and waits for text, a toast or a page change. It then
 * checks the next intent that was started, or the stub server's account data. Several tests rely
 * on that seeded data, such as the classes of ORG001 and the students of class C30201.
 */
package account;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.view.activity.AdDetailActivity;
import com.pribetia.studentmobile.view.activity.FindAccountActivity;
import com.pribetia.studentmobile.view.activity.ForgetPasswordActivity;
import com.pribetia.studentmobile.view.activity.LoginActivity;
import com.pribetia.studentmobile.view.activity.LoginSearchSchoolActivity;
import com.pribetia.studentmobile.view.activity.MainActivity;
import com.pribetia.studentmobile.view.activity.MobileBindingActivity;
import com.pribetia.studentmobile.view.activity.ResetPasswordActivity;
import com.pribetia.studentmobile.view.activity.ResetPasswordSuccessActivity;
import com.pribetia.studentmobile.view.activity.SendResetPswMailSuccessActivity;
import com.pribetia.studentmobile.wxapi.WXEntryActivity;
import com.pribetia.wx.login.WxLoginNatObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.wangjie.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginSideTest extends AccountTestBase {

    @Test
    public void s03_adPageLoadsGoesFullScreenAndShares() throws Exception {
        // The page is served by the stub server, so the URL the WebView last loaded can be
        // compared with it exactly.
        String url = server.url(StubServer.Type.FIXED) + "/ad/activity-101.html";
        AdDetailActivity ad = start(AdDetailActivity.class, new Intent().putExtra("pageUrl", url).putExtra("pageTitle", "秋季活动")
                .putExtra("pageDesc", "活动说明").putExtra("thumbnailPath", ""));
        ShadowWebView web = shadowOf((android.webkit.WebView) ad.findViewById(R.id.wv_activity_ad_detail));
        assertEquals(url, web.getLastLoadedUrl());
        Object bridge = web.getJavascriptInterface("android");
        // The bridge is called the way the page's script would call it. The toolbar only hides
        // once the main thread has applied the change, hence the waitFor.
        bridge.getClass().getMethod("fullScreen", boolean.class).invoke(bridge, true);
        waitFor(() -> ad.findViewById(R.id.toolbar_activity_ad_detail).getVisibility() == View.GONE);
        // Back while in full screen does not leave the activity; instead it asks the page to
        // cancel full screen by loading a javascript: URL.
        ad.onBackPressed();
        assertEquals("javascript:_cancelFullScreen()", web.getLastLoadedUrl());
        // The page answers by calling fullScreen(false), which brings the toolbar back.
        bridge.getClass().getMethod("fullScreen", boolean.class).invoke(bridge, false);
        waitFor(() -> ad.findViewById(R.id.toolbar_activity_ad_detail).getVisibility() == View.VISIBLE);
        // Sharing opens a dialog whose layout contains the WeChat share row.
        tap(root(ad), R.id.iv_share);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_wx) != null);
    }

    @Test
    public void s05_weChatLoginReachesMainScreen() {
        // Resets the static WxLoginNatObject instance before the tap, so this test does not reuse
        // one left behind by another test.
        WxLoginNatObject.mInstance = null;
        LoginActivity login = start(LoginActivity.class);
        tap(root(login), R.id.iv_login_center_wx);
        // No WeChat app is installed on the test device, so the tap only shows this toast. The
        // login is finished afterwards by faking WeChat's reply.
        waitForToast("请安装微信App");
        // WeChat answers the authorisation through the SDK callback.
        WXEntryActivity entry = start(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-zhangsan";
        // An auth response carrying a code makes the login screen start MainActivity, which is
        // read from the intents login started.
        entry.onResp(resp);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void s07_schoolSearchReturnsThePickedSchool() {
        // type 1 is the value the find-account page passes when it opens this screen, as
        // findUpToClassmates asserts.
        LoginSearchSchoolActivity search = start(LoginSearchSchoolActivity.class, new Intent().putExtra("type", 1));
        type(root(search), R.id.et_search_keyword, "实验中学");
        tap(root(search), R.id.tv_search);
        ListView list = search.findViewById(R.id.lv_school_items);
        // Waits for the stub server's search results; at least two rows are needed to click row 1.
        waitFor(() -> list.getAdapter().getCount() >= 2);
        // Row 1 is the second result, and the extras checked below show that it is ORG002.
        shadowOf(list).performItemClick(1);
        // Picking a school asks for confirmation in a dialog, and the screen finishes with its
        // result only after the positive button is pressed.
        confirm();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("ORG002", shadowOf(search).getResultIntent().getStringExtra("school_code"));
        assertEquals("第二实验中学", shadowOf(search).getResultIntent().getStringExtra("school_name"));
    }

    /** Steps 1 and 2 of finding the account, up to the classmates page. */
    private FindAccountActivity findUpToClassmates() {
        FindAccountActivity find = start(FindAccountActivity.class);
        View page = root(find);
        tap(page, R.id.rl_school);
        // The school row starts the search screen with type 1. The test answers that intent
        // directly with receiveResult instead of running the search screen.
        Intent search = nextStarted(find);
        assertEquals(1, search.getIntExtra("type", 0));
        shadowOf(find).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("school_code", "ORG001").putExtra("school_name", "第一实验中学"));
        // Class names appear once the classes of the picked school have loaded.
        waitForText(find, "1班");
        type(page, R.id.et_name, "王芳");
        tap(page, R.id.btn_next);
        // The name alone matches more than one student in the class, so the page asks for a
        // student number before it moves on.
        waitForToast("班内存在重名同学，请输入学号");
        type(page, R.id.et_code, "2024002");
        tap(page, R.id.btn_next);
        ViewPager pager = find.findViewById(R.id.vp_find_account);
        // Page 1 of the ViewPager is the classmates step.
        waitFor(() -> pager.getCurrentItem() == 1);
        return find;
    }

    @Test
    public void s08_nameAndClassFindTheStudent() {
        // All the checks for this scenario live in findUpToClassmates.
        findUpToClassmates();
    }

    /** Picks a school on the search screen for the find-account page. */
    private void pickSchool(FindAccountActivity find, String code, String name) {
        // Answers the search screen's start intent with the given school, as findUpToClassmates
        // does, but without checking the type extra.
        tap(root(find), R.id.rl_school);
        shadowOf(find).receiveResult(nextStarted(find), Activity.RESULT_OK,
                new Intent().putExtra("school_code", code).putExtra("school_name", name));
    }

    @Test
    public void s08_anotherSchoolStartsAtItsFirstClass() {
        // 第二实验中学 has one class, 初一 1班, with 陈晨 in it.
        JsonObject cls = new JsonObject();
        cls.addProperty("orgCode", "ORG002");
        cls.addProperty("classCode", "C10101");
        cls.addProperty("className", "1班");
        cls.addProperty("gradeCode", "301");
        cls.addProperty("gradeName", "初一");
        // The class and the student are added to the stub server's account data before the
        // activity starts, so its requests already see them.
        seed().getAsJsonArray("classes").add(cls);
        JsonObject student = new JsonObject();
        student.addProperty("userCode", "S2001");
        student.addProperty("userName", "陈晨");
        student.addProperty("orgCode", "ORG002");
        student.addProperty("gradeCode", "301");
        student.addProperty("adminClassCode", "C10101");
        student.addProperty("studentNumber", "2024101");
        student.addProperty("avatarsImg", "");
        seed().getAsJsonArray("students").add(student);

        FindAccountActivity find = start(FindAccountActivity.class);
        View page = root(find);
        pickSchool(find, "ORG001", "第一实验中学");
        waitForText(find, "1班");
        // The user turns the class wheel to 2班, then picks the other school after all.
        tap(page, R.id.rl_class);
        // The class picker is a popup holding a WheelView. It is measured and laid out by hand at
        // its declared height, so scrolling and touch handling work with real sizes.
        WheelView classes = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.wv_class);
        int height = classes.getLayoutParams().height;
        classes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        classes.layout(0, 0, 1080, height);
        // Scrolls by a third of the wheel's height (100 px for a 300 px wheel) and releases. The
        // UP event lets the wheel settle on the class now under its centre.
        classes.scrollTo(0, height / 3);
        classes.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Advances the main looper by 200 ms so the wheel's settling runs before the page text is
        // checked.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        waitForText(find, "2班");
        // Choosing the other school must drop the class chosen for the first one; the page then
        // shows the new school's grade.
        pickSchool(find, "ORG002", "第二实验中学");
        waitForText(find, "初一");
        type(page, R.id.et_name, "陈晨");
        // The name is unique in that class, so no student number is asked for and the page goes
        // straight to the classmates step.
        tap(page, R.id.btn_next);
        ViewPager pager = find.findViewById(R.id.vp_find_account);
        waitFor(() -> pager.getCurrentItem() == 1);
    }

    @Test
    public void s09_threeClassmatesConfirmTheAccount() {
        FindAccountActivity find = findUpToClassmates();
        RecyclerView mates = find.findViewById(R.id.rv_mate);
        // Six classmates are offered. The list is laid out so that getChildAt returns real row
        // views.
        waitFor(() -> mates.getAdapter().getItemCount() == 6);
        layOut(mates);
        int picked = 0;
        // Clicks rows whose names belong to seeded students of class C30201 other than S1003,
        // leaves other names alone, and stops after three picks.
        for (int i = 0; i < 6 && picked < 3; i++) {
            View row = mates.getChildAt(i);
            String code = seedStudentCode(((TextView) row.findViewById(R.id.tv_mate_name)).getText().toString());
            if (code != null) {
                row.performClick();
                picked++;
            }
        }
        // The next button shares a parent with the list, so it is looked up from there.
        tap((View) mates.getParent(), R.id.btn_next);
        ViewPager pager = find.findViewById(R.id.vp_find_account);
        waitFor(() -> pager.getCurrentItem() == 2);
        // Page 2 shows the login name that was found.
        waitForText(find, "wangfang02");
    }

    /** The code of a classmate of 王芳 (class C30201) with that name, or null. */
    private String seedStudentCode(String name) {
        for (com.google.gson.JsonElement e : seed().getAsJsonArray("students")) {
            com.google.gson.JsonObject s = e.getAsJsonObject();
            // Matches on both name and class, and S1003 is never returned even when its name
            // matches.
            if (s.get("userName").getAsString().equals(name) && s.get("adminClassCode").getAsString().equals("C30201")
                    && !s.get("userCode").getAsString().equals("S1003")) {
                return s.get("userCode").getAsString();
            }
        }
        return null;
    }

    @Test
    public void s10_foundAccountLeadsToLogin() {
        FindAccountActivity find = start(FindAccountActivity.class);
        // Skips the earlier steps by calling the activity's own success method and jumping
        // straight to page 2.
        find.findAccountSuccess("wangfang02");
        find.gotoPage(2);
        waitForText(find, "wangfang02");
        tap(root(find), R.id.btn_to_login);
        assertEquals(LoginActivity.class.getName(), nextStarted(find).getComponent().getClassName());
    }

    @Test
    public void s11_forgetPasswordOffersPhoneAndMail() {
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        tap(root(forget), R.id.rl_mobile_reset);
        // The phone row starts its screen with type 3 and the mail row with type 4; s12 and s13
        // start MobileBindingActivity with those same values.
        assertEquals(3, nextStarted(forget).getIntExtra("type", 0));
        tap(root(forget), R.id.rl_mail_reset);
        assertEquals(4, nextStarted(forget).getIntExtra("type", 0));
    }

    @Test
    public void s12_phoneCodeResetsThePassword() {
        MobileBindingActivity bind = start(MobileBindingActivity.class, new Intent().putExtra("type", 3));
        type(root(bind), R.id.et_phoneNum, "13800000001");
        tap(root(bind), R.id.ll_get_verification_code);
        // Waits until the code button's label shows that the code was sent.
        waitForText(bind, "已发送(");
        // The stub server stores each code it issues under the phone number, so the test reads the
        // code back rather than knowing it in advance.
        type(root(bind), R.id.et_verification_code, seed().getAsJsonObject("codes").get("13800000001").getAsString());
        tap(root(bind), R.id.btn_complete);
        // A correct code leads on to the reset screen, which follow starts from the recorded
        // intent.
        ResetPasswordActivity reset = follow(bind);
        type(root(reset), R.id.et_NewPsw, "abc12345");
        type(root(reset), R.id.et_makeSureNewPsw, "abc12345");
        tap(root(reset), R.id.btn_save_password);
        assertEquals(ResetPasswordSuccessActivity.class.getName(), nextStarted(reset).getComponent().getClassName());
        // Logging in with the new password proves that the stub server stored it.
        login("zhangsan", "abc12345");
    }

    @Test
    public void s13_mailResetSendsAndResendsTheMail() {
        MobileBindingActivity bind = start(MobileBindingActivity.class, new Intent().putExtra("type", 4));
        // With type 4 the same input field takes a mail address instead of a phone number.
        type(root(bind), R.id.et_phoneNum, "zhangsan@example.com");
        tap(root(bind), R.id.btn_complete);
        SendResetPswMailSuccessActivity sent = follow(bind);
        // The stub server records every sent mail in sentMails: there is one after the first send
        // and two after the resend.
        assertEquals(1, seed().getAsJsonArray("sentMails").size());
        tap(root(sent), R.id.btn_resend_mail);
        waitForToast("邮件发送成功");
        assertEquals(2, seed().getAsJsonArray("sentMails").size());
    }
}
