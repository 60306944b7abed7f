/*
 * Covers the resource detail screens for video, document, PPT and paper, as well as the comment
 * page, question navigation and related papers. Each screen loads a local web page whose URL is
 * checked against page(). The tests then play the page's part: they call the JsInteraction bridge
 * registered as "android", finish the load with pageFinished, and answer the last evaluated script
 * with pageAnswers. Menu actions that need data from the page only work after the load has
 * finished. Results from child screens are passed back with receiveResult, and the stored
 * self-tests are checked in the test server's study area.
 */
package resource;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.view.activity.CreateAssemblyTestActivity;
import com.pribetia.studentmobile.view.activity.DocDetailActivity;
import com.pribetia.studentmobile.view.activity.HomeWorkDetailActivity;
import com.pribetia.studentmobile.view.activity.PPTDetailActivity;
import com.pribetia.studentmobile.view.activity.RelevantResourceRecommendActivity;
import com.pribetia.studentmobile.view.activity.ResCommentActivity;
import com.pribetia.studentmobile.view.activity.ResourceInfoActivity;
import com.pribetia.studentmobile.view.activity.TestDetailActivity;
import com.pribetia.studentmobile.view.activity.TestSelectNumberActivity;
import com.pribetia.studentmobile.view.activity.VideoDetailActivity;
import com.pribetia.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResourceDetailTest extends ResTest {
    /**
     * This is what the page answers when asked for assembly data. It must arrive unchanged as the
     * "assembly_data" extra of CreateAssemblyTestActivity.
     */
    private static final String INFO = "{\"sectionCodes\":\"3\",\"gradeCodes\":\"302\",\"kps\":\"K1-1\",\"tcs\":\"C1-1\"}";

    /**
     * The session id is always the first query parameter, and callers append the rest. For
     * example, page("/resource/videoDetail.html") + "&resTypeL1=10&resCode=V1001" is the video
     * URL. Documents and PPTs use resTypeL1 20, and papers use 30 with testCode.
     */
    private String page(String path) {
        return LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + path + "?_sessionid4pad_=" + PreferencesUtils.getAccount(app);
    }

    @Test
    public void h22_watchVideoThenTestIt() {
        loginStudent();
        VideoDetailActivity video = start(VideoDetailActivity.class, new Intent().putExtra("res_code", "V1001"));
        ShadowWebView web = web(video, R.id.wv_video_detail);
        assertEquals(page("/resource/videoDetail.html") + "&resTypeL1=10&resCode=V1001", web.getLastLoadedUrl());
        VideoDetailActivity.JsInteraction js = bridge(web);
        js.videoName("一次函数的图像");
        js.fullScreen(true);
        // In full screen, the title bar is hidden.
        waitFor(() -> video.findViewById(R.id.ll_title_bar).getVisibility() == View.GONE);
        video.findViewById(R.id.iv_video_back).performClick();
        // In full screen, the back icon asks the page to leave full screen instead of closing the
        // screen.
        assertEquals("javascript:_videoFullScreenChange()", web.getLastLoadedUrl());
        assertEquals("一次函数的图像", ((TextView) video.findViewById(R.id.tv_title)).getText().toString());
        // Comments: the count the comment page hands back goes to the video page.
        js.goForward(0, "file:///comment.html");
        Intent comment = nextStarted(video);
        assertEquals("file:///comment.html", comment.getStringExtra("url"));
        shadowOf(video).receiveResult(comment, Activity.RESULT_OK, new Intent().putExtra("res_comment", 3));
        // The comment count returned by the comment screen is passed to the page as a quoted
        // string.
        assertEquals("javascript:updateComment('3')", web.getLastLoadedUrl());
        // The first attempt happens before pageFinished, so the screen shows a toast instead of
        // asking the page.
        menu(video, R.id.iv_more, 0);
        waitForToast("页面加载中，请稍后再试");
        pageFinished(video, R.id.wv_video_detail);
        menu(video, R.id.iv_more, 0);
        pageAnswers(web, INFO);
        Intent test = nextStarted(video);
        assertEquals(CreateAssemblyTestActivity.class.getName(), test.getComponent().getClassName());
        assertEquals(INFO, test.getStringExtra("assembly_data"));
    }

    @Test
    public void h22_testFromAVideoKeepsTheTestPageRunning() {
        loginStudent();
        // The activity is built through a controller so the test can take it through pause, stop
        // and destroy later.
        ActivityController<VideoDetailActivity> controller = Robolectric.buildActivity(VideoDetailActivity.class,
                new Intent(app, VideoDetailActivity.class).putExtra("res_code", "V1001")).setup();
        VideoDetailActivity video = controller.get();
        pageFinished(video, R.id.wv_video_detail);
        menu(video, R.id.iv_more, 0);
        pageAnswers(web(video, R.id.wv_video_detail), INFO);
        CreateAssemblyTestActivity test = startNext(video, CreateAssemblyTestActivity.class);
        // Opening the test finishes the video screen.
        assertTrue(video.isFinishing());
        // The closed video screen goes away; the test page it opened stays.
        controller.pause().stop().destroy();
        assertFalse(test.isFinishing());
        assertTrue(test.findViewById(R.id.btn_complete).isShown());
    }

    @Test
    public void h27_leaveCommentsWhenThePageGivesNoCount() {
        loginStudent();
        VideoDetailActivity video = start(VideoDetailActivity.class, new Intent().putExtra("res_code", "V1001"));
        ShadowWebView web = web(video, R.id.wv_video_detail);
        VideoDetailActivity.JsInteraction js = bridge(web);
        js.goForward(0, "file:///comment.html");
        Intent request = nextStarted(video);
        ResCommentActivity comments = start(ResCommentActivity.class, new Intent(request));
        comments.findViewById(R.id.rl_res_comment_back).performClick();
        // The page answers "null" instead of a count. The comment screen still finishes, but with
        // RESULT_CANCELED.
        pageAnswers(web(comments, R.id.wv_res_comment), "null");
        waitFor(comments::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(comments).getResultCode());
        shadowOf(video).receiveResult(request, shadowOf(comments).getResultCode(), shadowOf(comments).getResultIntent());
        // A cancelled result makes the video page pause instead of receiving a comment count.
        assertEquals("javascript:_pauseVideo()", web.getLastLoadedUrl());
    }

    @Test
    public void h23_h26_readDocumentWithRelatedAndInfo() {
        loginStudent();
        // The name is given with surrounding spaces.
        DocDetailActivity doc = start(DocDetailActivity.class, new Intent().putExtra("res_code", "D2001").putExtra("res_name", " 一次函数教案 "));
        ShadowWebView web = web(doc, R.id.wv_doc_detail);
        assertEquals(page("/resource/docDetail.html") + "&resTypeL1=20&resCode=D2001", web.getLastLoadedUrl());
        waitForText(doc, "一次函数教案");
        // The user guide overlay shows on the first visit, and the known button closes it.
        assertEquals(View.VISIBLE, doc.findViewById(R.id.rl_user_navigator).getVisibility());
        doc.findViewById(R.id.iv_navigator_known).performClick();
        menu(doc, R.id.iv_doc_res_relevant, 1);
        Intent related = nextStarted(doc);
        assertEquals(RelevantResourceRecommendActivity.class.getName(), related.getComponent().getClassName());
        assertEquals(RelevantResourceRecommendActivity.TYPE_DOC, related.getIntExtra("doc_type", -1));
        assertEquals("D2001", related.getStringExtra("res_code"));
        // 资源信息 asks the page for the info path and shows it.
        menu(doc, R.id.iv_doc_res_relevant, 2);
        pageAnswers(web, "\"resInfo.html?resCode=D2001\"");
        ResourceInfoActivity info = startNext(doc, ResourceInfoActivity.class);
        // The returned path already has a query, so the session id is appended with "&" after
        // "/resource/".
        assertEquals(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/resource/resInfo.html?resCode=D2001&_sessionid4pad_="
                + PreferencesUtils.getAccount(app), web(info, R.id.wv_res_info).getLastLoadedUrl());
        info.findViewById(R.id.rl_res_info_back).performClick();
        assertTrue(info.isFinishing());
        // The guide shows once only.
        doc = start(DocDetailActivity.class, new Intent().putExtra("res_code", "D2001"));
        // This second visit shows that the guide stays hidden once it has been dismissed.
        assertEquals(View.GONE, doc.findViewById(R.id.rl_user_navigator).getVisibility());
    }

    @Test
    public void h24_readPptThenTestIt() {
        loginStudent();
        PPTDetailActivity ppt = start(PPTDetailActivity.class, new Intent().putExtra("res_code", "D2002").putExtra("res_name", "勾股定理课件"));
        ShadowWebView web = web(ppt, R.id.wv_ppt_detail);
        // The PPT screen loads the same document page, with resTypeL1 20.
        assertEquals(page("/resource/docDetail.html") + "&resTypeL1=20&resCode=D2002", web.getLastLoadedUrl());
        PPTDetailActivity.JsInteraction js = bridge(web);
        // goForward with type 1 on this screen also opens the comment screen.
        js.goForward(1, "file:///comment.html");
        assertEquals(ResCommentActivity.class.getName(), nextStarted(ppt).getComponent().getClassName());
        pageFinished(ppt, R.id.wv_ppt_detail);
        menu(ppt, R.id.iv_ppt_res_relevant, 0);
        pageAnswers(web, INFO);
        assertEquals(CreateAssemblyTestActivity.class.getName(), nextStarted(ppt).getComponent().getClassName());
    }

    /** 我要测试 on a paper: the paper becomes a self-test of the study list and opens. */
    private void takeAsSelfTest(TestDetailActivity test, String testCode) {
        ShadowWebView web = web(test, R.id.wv_test_detail);
        // The page must be marked as loaded before the menu asks it for the share level and test
        // code.
        pageFinished(test, R.id.wv_test_detail);
        menu(test, R.id.iv_test_res_relevant, 0);
        pageAnswers(web, "{\"shareLevel\":30,\"testCode\":\"" + testCode + "\"}");
        Intent detail = nextStarted(test);
        assertEquals(HomeWorkDetailActivity.class.getName(), detail.getComponent().getClassName());
        boolean saved = false;
        for (JsonElement e : server.store.area("study").getAsJsonArray("evaluates")) {
            // The |= keeps saved true once any stored evaluate carries the test code.
            saved |= testCode.equals(e.getAsJsonObject().get("testCode").getAsString());
        }
        assertTrue(saved);
    }

    @Test
    public void h25_h29_readPaperNavigateAndSelfTest() {
        loginStudent();
        // With flag_Objective 0, the menu shows a toast and never asks the page for data.
        TestDetailActivity none = start(TestDetailActivity.class, new Intent().putExtra("res_code", "T3003").putExtra("flag_Objective", 0));
        menu(none, R.id.iv_test_res_relevant, 0);
        waitForToast("无法添加没有客观题的试卷！请重新选择。");
        TestDetailActivity test = start(TestDetailActivity.class, new Intent().putExtra("res_code", "T3001")
                .putExtra("res_name", "一次函数单元测验").putExtra("biz_version", 2).putExtra("flag_Objective", 1));
        ShadowWebView web = web(test, R.id.wv_test_detail);
        // Papers pass testCode instead of resCode, with resTypeL1 30.
        assertEquals(page("/resource/testDetail.html") + "&resTypeL1=30&testCode=T3001", web.getLastLoadedUrl());
        // The question navigator gets the paper's info and hands the chosen number back.
        TestDetailActivity.JsInteraction js = bridge(web);
        // The paper info is kept by the screen and passed to the number page after that page
        // loads, as the getQuestionNumberJSON call below shows.
        js.setTestInfo("{\"count\":10}");
        js.goForward(2, "file:///number.html");
        Intent request = nextStarted(test);
        TestSelectNumberActivity number = start(TestSelectNumberActivity.class, new Intent(request));
        ShadowWebView numberWeb = web(number, R.id.wv_test_select_number);
        pageFinished(number, R.id.wv_test_select_number);
        waitFor(() -> "javascript:getQuestionNumberJSON('{\"count\":10}')".equals(numberWeb.getLastLoadedUrl()));
        number.findViewById(R.id.rl_test_select_number_back).performClick();
        // The number page answers 5, which comes back as the result. The paper page is then told
        // to move to question 5.
        pageAnswers(numberWeb, "5");
        waitFor(number::isFinishing);
        shadowOf(test).receiveResult(request, Activity.RESULT_OK, shadowOf(number).getResultIntent());
        assertEquals("javascript:navigateToQuestion(5)", web.getLastLoadedUrl());
        takeAsSelfTest(test, "T3001");
    }

    @Test
    public void h27_readAndWriteComments() {
        loginStudent();
        ResCommentActivity comments = start(ResCommentActivity.class, new Intent().putExtra("url", "file:///comment.html"));
        ShadowWebView web = web(comments, R.id.wv_res_comment);
        assertEquals("file:///comment.html", web.getLastLoadedUrl());
        ResCommentActivity.JsInteraction js = bridge(web);
        // The title is given with surrounding spaces; the screen is expected to show "评论(3)".
        js.setCommentTitle(" 评论(3) ");
        js.flagComment(true);
        waitForText(comments, "评论(3)");
        comments.findViewById(R.id.tv_res_write_comment).performClick();
        waitFor(() -> "javascript:comment()".equals(web.getLastLoadedUrl()));
        // showInput opens a MaterialDialog. Its text is sent to the page function named here,
        // submitComment.
        js.showInput("submitComment", 100);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("讲得好'清楚'");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        // Single quotes in the text are escaped with backslashes, so the quoted JavaScript
        // argument stays whole.
        assertEquals("javascript:submitComment('讲得好\\'清楚\\'')", web.getLastLoadedUrl());
        // the phone's back key, like the on-screen back, waits for the page's count
        comments.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        comments.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(comments.isFinishing());
        comments.findViewById(R.id.rl_res_comment_back).performClick();
        pageAnswers(web, "4");
        waitFor(comments::isFinishing);
        // The page's answer of "4" becomes the "res_comment" extra of the result.
        assertEquals(4, shadowOf(comments).getResultIntent().getIntExtra("res_comment", -1));
    }

    @Test
    public void h28_relatedPapersOpenAndTakeAsSelfTest() {
        loginStudent();
        RelevantResourceRecommendActivity related = start(RelevantResourceRecommendActivity.class,
                new Intent().putExtra("res_code", "T3001").putExtra("doc_type", RelevantResourceRecommendActivity.TYPE_TEST));
        waitForFirst(related, R.id.lv_relevant_res, "勾股定理小测");
        // The related list for T3001 holds two papers, with "勾股定理小测" first.
        assertEquals(2, ((android.widget.ListView) related.findViewById(R.id.lv_relevant_res)).getAdapter().getCount());
        tapRow((android.widget.ListView) related.findViewById(R.id.lv_relevant_res), 0);
        // The list passes no objective flag: the paper can still be taken.
        takeAsSelfTest(startNext(related, TestDetailActivity.class), "T3002");
    }
}
