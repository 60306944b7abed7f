/*
 * Robolectric tests that drive the student resource screens through their views and WebViews, then
 * check the URLs loaded, the intents started and the results returned. Each test logs a student in
 * first. It then starts a screen directly, or reaches it from MainActivity by clicks and builds
 * the next activity from the intent the previous one started. Filter pages reply through their
 * WebView: the test feeds in the page's JSON answer and reads the result intent of the activity
 * that finishes. The row counts and titles asserted are those produced by the data behind the
 * screens.
 */
package resource;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.RecommendResInfoEntity;
import com.pribetia.studentmobile.view.activity.CourseDocDetailActivity;
import com.pribetia.studentmobile.view.activity.CourseVideoDetailActivity;
import com.pribetia.studentmobile.view.activity.HomeworkPublishActivity;
import com.pribetia.studentmobile.view.activity.MainActivity;
import com.pribetia.studentmobile.view.activity.MyResourceActivity;
import com.pribetia.studentmobile.view.activity.PPTDetailActivity;
import com.pribetia.studentmobile.view.activity.RecommendResActivity;
import com.pribetia.studentmobile.view.activity.ResourceFilterActivity;
import com.pribetia.studentmobile.view.activity.ScanResultActivity;
import com.pribetia.studentmobile.view.activity.ScanWithLessonIdActivity;
import com.pribetia.studentmobile.view.activity.TeachFilterActivity;
import com.pribetia.studentmobile.view.activity.VideoDetailActivity;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResourceMoreTest extends ResTest {
    @Test
    public void h20_pickStudyFilters() {
        loginStudent();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_teach).performClick();
        // The filter entry exists only after the teach tab has been switched in, so the test waits
        // for it instead of clicking at once.
        waitFor(() -> main.findViewById(R.id.ll_teach_filter) != null);
        main.findViewById(R.id.ll_teach_filter).performClick();
        TeachFilterActivity filter = startNext(main, TeachFilterActivity.class);
        assertTrue(web(filter, R.id.wv_res_filter).getLastLoadedUrl().contains("/resource/myFilter.html?_sessionid4pad_="
                + PreferencesUtils.getAccount(app)));
        // 完成 works once the page has loaded.
        filter.findViewById(R.id.rl_res_filter_reset).performClick();
        // A null here shows that the reset click did nothing while the page was still loading.
        assertEquals(null, web(filter, R.id.wv_res_filter).getLastEvaluatedJavascript());
        pageFinished(filter, R.id.wv_res_filter);
        // After pageFinished the same click queries the page, and the JSON the page answers with
        // becomes the filter result.
        filter.findViewById(R.id.rl_res_filter_reset).performClick();
        pageAnswers(web(filter, R.id.wv_res_filter), "{\"gradeCode\":\"302\",\"subjectCode\":\"2\"}");
        // The activity finishes on its own once the page has answered. Its result keeps the page's
        // JSON unchanged under study_filter and sets type to course.
        waitFor(filter::isFinishing);
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals("{\"gradeCode\":\"302\",\"subjectCode\":\"2\"}", result.getStringExtra("study_filter"));
        assertEquals("course", result.getStringExtra("type"));
    }

    @Test
    public void h30_browseOlderResourceLibrary() {
        loginStudent();
        MyResourceActivity library = start(MyResourceActivity.class);
        waitForFirst(library, R.id.lv_res, "勾股定理的证明");
        // the funnel's filter, then a search keyword, narrow the list
        library.findViewById(R.id.iv_res_filter).performClick();
        // The filter screen is built from the intent the library started, so it gets the same
        // extras. Its result is later delivered against that same request.
        Intent request = nextStarted(library);
        ResourceFilterActivity filter = start(ResourceFilterActivity.class, new Intent(request));
        filter.findViewById(R.id.rl_res_filter_reset).performClick();
        pageAnswers(web(filter, R.id.wv_res_filter), "{\"gradeCode\":\"302\",\"gradeName\":\"八年级\",\"subjectCode\":\"14\",\"subjectName\":\"数学\"}");
        waitFor(filter::isFinishing);
        // receiveResult hands the filter's result to the library as the system would. The list
        // then narrows to three rows and shows the chosen subject name.
        shadowOf(library).receiveResult(request, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor(() -> rows((ListView) library.findViewById(R.id.lv_res)).getCount() == 3);
        waitForText(library, "数学");
        library.findViewById(R.id.ll_res_search_view).performClick();
        // The search screen is never run. The test answers the library's latest request directly
        // with a keyword result, which leaves one row.
        shadowOf(library).receiveResult(nextStarted(library), Activity.RESULT_OK, new Intent().putExtra("keyword", "勾股"));
        waitFor(() -> rows((ListView) library.findViewById(R.id.lv_res)).getCount() == 1);
        library.findViewById(R.id.ll_res_left_nav_wendang).performClick();
        waitForFirst(library, R.id.lv_res, "勾股定理课件");
        // The document tab lists three type entries. Tapping the third (index 2) leaves a single
        // resource, and that resource opens PPTDetailActivity with res_code D2002.
        ListView docTypes = library.findViewById(R.id.lv_type_doc);
        assertEquals(3, docTypes.getAdapter().getCount());
        tapRow(docTypes, 2);
        waitFor(() -> rows((ListView) library.findViewById(R.id.lv_res)).getCount() == 1);
        tapRow((ListView) library.findViewById(R.id.lv_res), 0);
        Intent ppt = nextStarted(library);
        assertEquals(PPTDetailActivity.class.getName(), ppt.getComponent().getClassName());
        assertEquals("D2002", ppt.getStringExtra("res_code"));
        library.findViewById(R.id.ll_res_left_nav_tiku).performClick();
        // The question bank loads in its own WebView. Its param value is URL-encoded JSON (%7B is
        // '{', %22 a quote, %3A a colon), so the pattern requires resTypeL1 to be 50 inside it.
        assertTrue(web(library, R.id.wv_question_lib).getLastLoadedUrl().matches(".*/resource/questionContent\\.html\\?_sessionid4pad_=.+&param=%7B.*%22resTypeL1%22%3A50.*"));
    }

    @Test
    public void h31_recommendedResources() {
        loginStudent();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_user).performClick();
        waitFor(() -> main.findViewById(R.id.rl_recommend_resource) != null);
        main.findViewById(R.id.rl_recommend_resource).performClick();
        RecommendResActivity recommend = startNext(main, RecommendResActivity.class);
        ListView list = recommend.findViewById(R.id.lv_recommend_res);
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("勾股定理的证明", ((RecommendResInfoEntity) list.getAdapter().getItem(0)).getResName());
        recommend.findViewById(R.id.rl_change).performClick();
        // The count may stay the same after the change, so the wait is on the first item's name.
        waitFor(() -> "全等三角形判定".equals(((RecommendResInfoEntity) list.getAdapter().getItem(0)).getResName()));
        tapRow(list, 0);
        Intent video = nextStarted(recommend);
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("V1003", video.getStringExtra("res_code"));
    }

    @Test
    public void h32_openScannedLink() {
        loginStudent();
        ScanResultActivity scan = start(ScanResultActivity.class, new Intent().putExtra("scan_url", "http://127.0.0.1/page.html"));
        assertEquals("http://127.0.0.1/page.html", web(scan, R.id.wv_scan_result_webview).getLastLoadedUrl());
        scan.findViewById(R.id.iv_scan_webview_back).performClick();
        assertTrue(scan.isFinishing());
    }

    @Test
    public void h33_openLessonFromScannedCode() {
        loginStudent();
        // A scanned code with this query opens the local study-doc page. The query is appended
        // after the session parameter, so the page gets resCode R1, resTypeL1 20, lessonId L1 and
        // lessonTaskId T1.
        String query = "resCode=R1&resTypeL1=20&lessonId=L1&lessonTaskId=T1";
        ScanWithLessonIdActivity lesson = start(ScanWithLessonIdActivity.class,
                new Intent().putExtra("scan_with_lesson_id", "http://127.0.0.1/qr?" + query));
        assertEquals(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/course/studyDoc.html?_sessionid4pad_="
                + PreferencesUtils.getAccount(app) + "&" + query, web(lesson, R.id.webView).getLastLoadedUrl());
        // Input with no URL or query ("no code") makes the screen show the failure toast and
        // finish.
        lesson = start(ScanWithLessonIdActivity.class, new Intent().putExtra("scan_with_lesson_id", "no code"));
        waitForToast("获取信息失败");
        assertTrue(lesson.isFinishing());
    }

    @Test
    public void h34_studyLessonTaskVideoAndDocument() {
        loginStudent();
        String url = LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/course/studyVideo.html?_sessionid4pad_=x&lessonId=L1";
        CourseVideoDetailActivity video = start(CourseVideoDetailActivity.class, new Intent().putExtra("url", url).putExtra("type", 10));
        ShadowWebView web = web(video, R.id.webview);
        assertEquals(url, web.getLastLoadedUrl());
        pageFinished(video, R.id.webview);
        // Once the page has finished loading, the circular loading view is hidden.
        assertEquals(View.GONE, video.findViewById(R.id.lv_circular_jump).getVisibility());
        // bridge returns the JavaScript interface object registered on this WebView, so the test
        // calls it as the page script would.
        CourseVideoDetailActivity.JsInteraction js = bridge(web);
        // Going full screen hides the title bar.
        js.fullScreen(true);
        waitFor(() -> video.findViewById(R.id.ll_title).getVisibility() == View.GONE);
        // While full screen, the back button does not finish the activity. It asks the page to
        // leave full screen by loading javascript:_videoFullScreenChange().
        video.findViewById(R.id.back).performClick();
        assertEquals("javascript:_videoFullScreenChange()", web.getLastLoadedUrl());
        // The page's own goBack call is what finishes the activity.
        js.goBack();
        waitFor(video::isFinishing);
        url = LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/course/studyDoc.html?_sessionid4pad_=x&lessonId=L2";
        CourseDocDetailActivity doc = start(CourseDocDetailActivity.class, new Intent().putExtra("url", url).putExtra("title", "课时讲义"));
        assertEquals(url, web(doc, R.id.webview).getLastLoadedUrl());
        // The title extra appears as on-screen text.
        waitForText(doc, "课时讲义");
    }

    @Test
    public void h64_toggleHomeworkPublishOptions() {
        loginStudent();
        HomeworkPublishActivity publish = start(HomeworkPublishActivity.class);
        ((CompoundButton) publish.findViewById(R.id.sb_checkAfterPublish)).setChecked(true);
        waitForToast("开关状态1：开");
        ((CompoundButton) publish.findViewById(R.id.sb_UnableAnswer)).setChecked(true);
        waitForToast("开关状态2：开");
        publish.findViewById(R.id.rl_publish_back).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(publish).getResultCode());
        assertTrue(publish.isFinishing());
    }
}
