/*
 * Robolectric tests cover the student's profile, changing and uploading the avatar, and the points
 * screens. In the profile and avatar steps, pictures pass between activities as result intents
 * delivered through the Robolectric shadow, each carrying a file URI or path. The points screens
 * are WebViews: their bridge methods are called through js(...), and the URLs they load are
 * compared. Results that screens set when they finish are asserted as well.
 */
package account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.view.activity.HeadPortraitClipActivity;
import com.pribetia.studentmobile.view.activity.MainActivity;
import com.pribetia.studentmobile.view.activity.MyHeadPortraitActivity;
import com.pribetia.studentmobile.view.activity.MyPointExchangeRecordActivity;
import com.pribetia.studentmobile.view.activity.MyPointIndexActivity;
import com.pribetia.studentmobile.view.activity.MyPointRecordPointActivity;
import com.pribetia.studentmobile.view.activity.MyPointRuleActivity;
import com.pribetia.studentmobile.view.activity.UserMsgActivity;
import com.pribetia.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfilePointsTest extends AccountTestBase {

    private JsonObject profile() {
        return seed().getAsJsonObject("profiles").getAsJsonObject("S1001");
    }

    @Test
    public void h37_personalInfoOpensThePictureChoice() {
        MainActivity main = openMe();
        tap(root(main), R.id.iv_user_head);
        UserMsgActivity info = follow(main);
        waitForText(info, "张三");
        waitForText(info, "第一实验中学");
        PreferencesUtils.setAvatarsImg(app, "");
        tap(root(info), R.id.rl_usermessage_changeHead);
        // The chooser is a dialog. The poll waits until one exists and is showing before its file
        // option is clicked.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_file).performClick();
        Intent pick = nextStarted(info);
        // Choosing a file must start ACTION_PICK. The picked file then comes back as the result's
        // data URI.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = picture("me.png");
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent clip = nextStarted(info);
        // The crop screen gets the picture as a filesystem path in PICTURE_PATH, equal to the
        // picked file's absolute path.
        assertEquals(photo.getAbsolutePath(), clip.getStringExtra(HeadPortraitClipActivity.PICTURE_PATH));
        // The crop screen reports the new avatar; back then tells the Me page to reload it.
        shadowOf(info).receiveResult(clip, Activity.RESULT_OK, null);
        info.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
    }

    @Test
    public void h38_avatarScreenOffersAnUpload() {
        loginStudent();
        MyHeadPortraitActivity avatar = start(MyHeadPortraitActivity.class);
        // The tap is repeated inside the poll, since the more button may not open anything until
        // the screen has loaded. The poll stops once a dialog is showing.
        waitFor(() -> {
            tap(root(avatar), R.id.iv_more);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo) != null);
    }

    @Test
    public void h39_croppedAvatarIsUploadedAndSet() {
        loginStudent();
        // Mounted storage is set before the activity starts, because the crop and upload run as
        // soon as tv_ok is tapped.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        HeadPortraitClipActivity clip = start(HeadPortraitClipActivity.class,
                new Intent().putExtra(HeadPortraitClipActivity.PICTURE_PATH, picture("me.png").getAbsolutePath()));
        tap(root(clip), R.id.tv_ok);
        // Waiting on isFinishing lets the asynchronous upload finish before the store is read.
        waitFor(clip::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        String avatar = null;
        // The new avatar path is read from the user record in the store's start area, not from the
        // seeded profile.
        for (JsonElement e : server.store.area("start").getAsJsonArray("users")) {
            if ("S1001".equals(e.getAsJsonObject().get("userCode").getAsString())) {
                avatar = e.getAsJsonObject().get("avatarsImg").getAsString();
            }
        }
        // The failure message is the stored path itself; only its /img_upload/ prefix is checked.
        assertTrue(avatar, avatar.startsWith("/img_upload/"));
    }

    @Test
    public void h40_pointsPageShowsTheCountAndConfirmsAnExchange() {
        MainActivity main = openMe();
        tap(root(main), R.id.rl_user_myPoint);
        MyPointIndexActivity points = follow(main);
        assertEquals(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/spacehome/point.html?_sessionid4pad_="
                + PreferencesUtils.getAccount(app), loadedUrl(points, R.id.myPoint_index_web));
        // The page's searchPoint call must make the native side fetch the count, which then shows
        // as 125.
        js(points.findViewById(R.id.myPoint_index_web), "searchPoint");
        waitForText(points, "125");
        // layerConvert with goods id G-01 opens a confirm dialog. After confirming, the activity
        // must call convertGoods with that id quoted as a JS string.
        js(points.findViewById(R.id.myPoint_index_web), "layerConvert", "G-01");
        confirm();
        assertEquals("javascript:convertGoods(\"G-01\")", loadedUrl(points, R.id.myPoint_index_web));
        tap(root(points), R.id.rl_myPoint_index_back);
        assertEquals(Activity.RESULT_OK, shadowOf(points).getResultCode());
    }

    @Test
    public void h41_exchangeRecordsListAndEnd() {
        loginStudent();
        MyPointIndexActivity points = start(MyPointIndexActivity.class);
        tap(root(points), R.id.ll_myPoint_exchangeRecord);
        MyPointExchangeRecordActivity records = follow(points);
        waitForText(records, "笔记本");
        // Scrolling to the end of the list asks for the next page. The seed has no further
        // records, so the screen must toast that there are no more.
        scrollToEnd((ListView) records.findViewById(R.id.lv_exchangeRecord));
        waitForToast("没有更多了");
    }

    @Test
    public void h42_pointRecordsShowEarnedAndSpent() {
        loginStudent();
        MyPointIndexActivity points = start(MyPointIndexActivity.class);
        tap(root(points), R.id.ll_myPoint_pointRecord);
        MyPointRecordPointActivity records = follow(points);
        waitForText(records, "每日签到");
        waitForText(records, "+5");
        ((ViewPager) records.findViewById(R.id.vp_myPoint)).setCurrentItem(1);
        waitForText(records, "兑换礼品");
        waitForText(records, "-10");
    }

    @Test
    public void h43_pointRulesPageLoads() {
        loginStudent();
        MyPointIndexActivity points = start(MyPointIndexActivity.class);
        tap(root(points), R.id.ll_myPoint_pointRule);
        MyPointRuleActivity rules = follow(points);
        assertEquals(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/spacehome/pointRule.html?_sessionid4pad_="
                + PreferencesUtils.getAccount(app), loadedUrl(rules, R.id.wv_point_rule));
    }
}
