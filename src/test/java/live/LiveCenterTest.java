/*
 * Checks the main screen's live tab and the web pages it opens, using the stub server's records
 * and Robolectric's WebView shadow. Pages are driven from both sides: pageLoaded and callJs act as
 * the page does through the window.android bridge, while the shadow reports the URLs loaded and
 * the scripts evaluated. Evaluated scripts do not run here, so the tests answer their callbacks by
 * hand with the value a page would return. Screens opened from a page are read from the started
 * intents, and follow() starts them for further checks.
 */
package live;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.webkit.WebView;

import com.pribetia.livecenter.view.activity.LiveActivityDetailActivity;
import com.pribetia.livecenter.view.activity.LiveQuestionDetailActivity;
import com.pribetia.livecenter.view.activity.NoteDetailActivity;
import com.pribetia.livecenter.view.activity.NoteDetailShareActivity;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.view.activity.MainActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveCenterTest extends LiveTest {
    @Test
    public void l01_liveTabShowsRangesAndActivityIcon() {
        MainActivity main = openLiveTab();
        waitForText(main, "市级直播");
        // The icon is waited for because it need not be shown when the tab first opens.
        waitFor(() -> main.findViewById(R.id.iv_activity).isShown());
        click(main, R.id.iv_activity);
        Intent page = nextStarted(main);
        assertEquals(NoteDetailActivity.class.getName(), page.getComponent().getClassName());
        // The page URL must carry the session parameter, and the joined activity is logged to the
        // server with code A001.
        assertTrue(page.getStringExtra("pageUrl").contains("/live/page/activity.html?_sessionid4pad_="));
        waitFor(() -> last("joinLogs") != null);
        assertEquals("A001", last("joinLogs").get("activityCode").getAsString());
    }

    @Test
    public void l02_questionnaireCardOpensPageWithUserCode() {
        MainActivity main = openLiveTab();
        // Opening the live tab raises the questionnaire card as a dialog, and tapping its picture
        // opens the question page.
        Dialog dialog = waitForDialog();
        assertTrue(contains(dialog.getWindow().getDecorView(), "直播课满意度问卷"));
        dialog.findViewById(R.id.ll_img).performClick();
        LiveQuestionDetailActivity page = follow(main, LiveQuestionDetailActivity.class);
        String url = web((WebView) page.findViewById(R.id.wv_report_student_detail)).getLastLoadedUrl();
        // The loaded URL must end with the questionnaire parameter in exactly this form, so no
        // extra parameter may follow it.
        assertTrue(url, url.endsWith("/live/page/questionnaire.html?sojumpparm=1__S1001"));
    }

    @Test
    public void l03_activityPageSharesScreenshotAndPublishesNote() throws Exception {
        loginStudent();
        NoteDetailActivity page = start(NoteDetailActivity.class, new Intent().putExtra("pageUrl", server.url(StubServer.Type.FIXED) + "/live/page/activity.html"));
        WebView wv = page.findViewById(R.id.wv_activity_note_detail);
        // Sends the finished-load callback first, as a real page load would, before any bridge
        // call.
        pageLoaded(wv);
        callJs(wv, "showShareBtn", "{\"isShare\":\"1\"}");
        // showShareBtn with isShare "1" makes the share icon visible, and tapping it evaluates
        // shareWin() in the page.
        assertTrue(page.findViewById(R.id.iv_note_share).isShown());
        click(page, R.id.iv_note_share);
        assertEquals("javascript:shareWin()", web(wv).getLastEvaluatedJavascript());
        // The WebView draws nothing here, so the page's capture (answer "1") cannot run: the page skips it
        // and the share card shows the capture file of an earlier share.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "webview_cap.jpg"))) {
            // A 40 by 60 JPEG at quality 90 is written to the capture file name, so the share
            // screen has a picture to show.
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answering the script callback with an empty string moves the flow on to the share
        // screen.
        web(wv).getLastEvaluatedJavascriptCallback().onReceiveValue("");
        NoteDetailShareActivity share = follow(page, NoteDetailShareActivity.class);
        // Giving the share screen window focus shows its popup, whose save button stores the
        // picture and confirms it with a toast.
        share.onWindowFocusChanged(true);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.iv_save_pic).performClick();
        waitForToast("图片已保存至相册");
        // publishNote with a lesson code makes the page start a playback screen for LC101.
        callJs(wv, "publishNote", "{\"liveCourseCode\":\"LC101\"}");
        Intent playback = nextStarted(page);
        assertEquals("LC101", playback.getStringExtra("liveCourseCode"));
    }

    @Test
    public void l03_shareWinReturningNothingStillOpensShareScreen() throws Exception {
        loginStudent();
        NoteDetailActivity page = start(NoteDetailActivity.class, new Intent().putExtra("pageUrl", server.url(StubServer.Type.FIXED) + "/live/page/activity.html"));
        WebView wv = page.findViewById(R.id.wv_activity_note_detail);
        pageLoaded(wv);
        callJs(wv, "showShareBtn", "{\"isShare\":\"1\"}");
        click(page, R.id.iv_note_share);
        // A loading dialog is shown while the page's answer is awaited; it must be closed once the
        // answer arrives.
        Dialog loading = waitForDialog();
        // A WebView hands back the text "null" when shareWin() returns nothing.
        web(wv).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        // Even a "null" answer leads to the share screen.
        assertEquals(NoteDetailShareActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        assertFalse(loading.isShowing());
    }

    @Test
    public void l04_operationsPageGetsSessionRightAfterStatus() {
        loginStudent();
        LiveActivityDetailActivity page = start(LiveActivityDetailActivity.class, new Intent().putExtra("status", 2));
        WebView wv = page.findViewById(R.id.wv_report_student_detail);
        // The status value must come directly before the session parameter in the loaded URL.
        assertTrue(web(wv).getLastLoadedUrl(), web(wv).getLastLoadedUrl().contains("/yunying/phone.html?status=2&_sessionid4pad_="));
    }

    @Test
    public void l04_operationsPageCarriesStatusAndClosesFromPage() throws Exception {
        loginStudent();
        LiveActivityDetailActivity page = start(LiveActivityDetailActivity.class, new Intent().putExtra("status", 2));
        WebView wv = page.findViewById(R.id.wv_report_student_detail);
        assertTrue(web(wv).getLastLoadedUrl(), web(wv).getLastLoadedUrl().contains("/yunying/phone.html?status=2"));
        // jumpToLivePage, called with no arguments, closes the operations page.
        callJs(wv, "jumpToLivePage");
        assertTrue(page.isFinishing());
    }
}
