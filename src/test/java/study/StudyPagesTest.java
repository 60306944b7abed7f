/*
 * Opens the course, homework and lesson-task pages from the home screen, the study lists or a
 * scanned code. Each test checks the URL the web view loaded, including the session id and the
 * entry's ids. Page-side actions go through js(), which asserts that the bridge method is
 * @JavascriptInterface and then runs pending tasks. The photo flow is camera, crop panel, then
 * upload. Other tests cover recreation while the camera runs, saving answers on system back, and
 * the event posted when the lesson-task page goes back.
 */
package study;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.CommonBoolEventBus;
import com.pribetia.studentmobile.view.activity.CourseDetailActivity;
import com.pribetia.studentmobile.view.activity.CourseHomeworkDetailActivity;
import com.pribetia.studentmobile.view.activity.HomeWorkDetailActivity;
import com.pribetia.studentmobile.view.activity.IndexAnswerQuesActivity;
import com.pribetia.studentmobile.view.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course page and the homework and self-test pages the lists open. */
public class StudyPagesTest extends StudyTest {

    /**
     * webPackage runs before login and start, so that page() finds the unpacked local pages.
     */
    private MainActivity home() {
        webPackage();
        loginStudent();
        return start(MainActivity.class);
    }

    private MainActivity studyTab(int button) {
        MainActivity main = home();
        main.findViewById(R.id.ll_teach).performClick();
        waitFor(() -> main.findViewById(button) != null);
        main.findViewById(button).performClick();
        return main;
    }

    @Test
    public void h07_courseLessonPage() throws Exception {
        MainActivity main = home();
        tap(main, "三角形的边");
        CourseDetailActivity course = follow(main, CourseDetailActivity.class);
        assertEquals("三角形的边", ((TextView) course.findViewById(R.id.title)).getText().toString());
        String url = page(course.findViewById(R.id.course_webView));
        assertTrue(url, url.contains("/course/courseDetail.html?_sessionid4pad_=zhangsan&lessonId=501&classLessonId=5001&type=1"));
        course.findViewById(R.id.solve_question).performClick();
        assertEquals(IndexAnswerQuesActivity.class.getName(), nextStarted(course).getComponent().getClassName());
        // The page's goBack must finish the course screen with RESULT_OK, checked after waitFor
        // sees isFinishing.
        js(course.findViewById(R.id.course_webView), "goBack");
        waitFor(course::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(course).getResultCode());
    }

    @Test
    public void h11_doHomeworkSubmitAndPhotoAnswer() throws Exception {
        MainActivity main = studyTab(R.id.btn_teach_homework);
        tap(main, "三角形的边 课后练习");
        HomeWorkDetailActivity page = follow(main, HomeWorkDetailActivity.class);
        WebView web = page.findViewById(R.id.webView);
        assertTrue(page(web), page(web).contains("/homework/doHomework.html?_sessionid4pad_=zhangsan&exerciseStudentId=8001&testCode=TC7001&scenarioType=1&testType=10"));
        page.findViewById(R.id.submit).performClick();
        // Submitting only loads submitAll into the web view. The OK result is already set at that
        // point, before the page answers.
        assertEquals("javascript:submitAll()", shadowOf(web).getLastLoadedUrl());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // refreshMyPage must reload the web view exactly once.
        js(web, "refreshMyPage");
        assertEquals(1, shadowOf(web).getReloadInvocations());

        js(web, "pickupImageFromNative");
        takePhoto(page);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl()
                .matches("javascript:window.onImagePickupFinished4Android\\('http://127.0.0.1:\\d+/.+'\\)"));
        page.findViewById(R.id.homework_detail_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void h11_backFromThePhotoPanelStaysOnTheHomework() throws Exception {
        MainActivity main = studyTab(R.id.btn_teach_homework);
        tap(main, "三角形的边 课后练习");
        HomeWorkDetailActivity page = follow(main, HomeWorkDetailActivity.class);
        js(page.findViewById(R.id.webView), "pickupImageFromNative");
        cameraPhoto(page);
        // With the crop panel open, back closes only the panel: the screen stays and the content
        // layout shows again.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertTrue(page.findViewById(R.id.ll_content).isShown());
        assertFalse(page.findViewById(R.id.ll_picture).isShown());
    }

    @Test
    public void h11_cameraReturnsToARecreatedHomeworkPage() throws Exception {
        MainActivity main = studyTab(R.id.btn_teach_homework);
        tap(main, "三角形的边 课后练习");
        // The intent is reused to build a controller, so that the page can be recreated while the
        // camera screen is out.
        Intent open = nextStarted(main);
        ActivityController<HomeWorkDetailActivity> screen = Robolectric.buildActivity(HomeWorkDetailActivity.class,
                open.setClass(app, HomeWorkDetailActivity.class)).setup();
        js(screen.get().findViewById(R.id.webView), "pickupImageFromNative");
        openCamera(screen.get());
        // the phone was short of memory while the camera ran: the page comes back as a new one
        HomeWorkDetailActivity page = screen.recreate().get();
        // The result goes straight to the new instance with request code 0 and an empty intent,
        // and no photo file is written. The page must survive this without finishing.
        page.onActivityResult(0, Activity.RESULT_OK, new Intent());
        // A condition that is already true makes StudyTest's waitFor just run the main looper's
        // pending tasks once.
        waitFor(() -> true);
        assertFalse(page.isFinishing());
        assertTrue(page.findViewById(R.id.ll_content).isShown());
    }

    @Test
    public void h11_systemBackSavesTheAnswersBeforeThePageGoes() {
        MainActivity main = studyTab(R.id.btn_teach_homework);
        tap(main, "三角形的边 课后练习");
        ActivityController<HomeWorkDetailActivity> screen = Robolectric.buildActivity(HomeWorkDetailActivity.class,
                nextStarted(main).setClass(app, HomeWorkDetailActivity.class)).setup();
        WebView web = screen.get().findViewById(R.id.webView);
        screen.get().onBackPressed();
        // The full teardown runs before the checks, so the web view must outlive the screen until
        // the script answers.
        screen.pause().stop().destroy();
        assertEquals("saveAnswer()", shadowOf(web).getLastEvaluatedJavascript());
        assertFalse(shadowOf(web).wasDestroyCalled());
        // "null" is what evaluateJavascript hands back for a script that returns nothing. Only
        // after that callback may the web view be destroyed.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void h12_reviewMarkedHomeworkAndFinishedSelfTest() {
        MainActivity main = studyTab(R.id.btn_teach_homework);
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.vp_homework)).setCurrentItem(2);
        tap(main, "全等三角形 单元测");
        HomeWorkDetailActivity page = follow(main, HomeWorkDetailActivity.class);
        assertTrue(page(page.findViewById(R.id.webView)), page(page.findViewById(R.id.webView))
                .contains("/homework/checkHomework.html?_sessionid4pad_=zhangsan&exerciseStudentId=8008&testCode=TC7008&testType=10"));
        // A marked homework opens the checkHomework page, and its submit button is gone.
        assertEquals(View.GONE, page.findViewById(R.id.submit).getVisibility());
    }

    /**
     * Records each CommonBoolEventBus posted while registered. EventBus needs the subscriber
     * method to be public.
     */
    public static class Events {
        /**
         * Filled by the subscriber and read in the test's waitFor condition.
         */
        final List<Boolean> got = new ArrayList<>();

        @Subscribe
        public void on(CommonBoolEventBus e) {
            got.add(true);
        }
    }

    @Test
    public void h13_lessonTaskHomeworkPage() throws Exception {
        MainActivity main = home();
        // The scanned code's query parameters must reach the page URL unchanged and in the same
        // order.
        scan(main, "http://127.0.0.1/x?resCode=TC7001&resTypeL1=30&lessonId=501&lessonTaskId=602");
        CourseHomeworkDetailActivity page = follow(main, CourseHomeworkDetailActivity.class);
        WebView web = page.findViewById(R.id.webView);
        assertTrue(page(web), page(web).contains("/homework/doHomework.html?_sessionid4pad_=zhangsan&resCode=TC7001&resTypeL1=30&lessonId=501&lessonTaskId=602"));
        page.findViewById(R.id.submit).performClick();
        assertEquals("javascript:submitAll()", shadowOf(web).getLastLoadedUrl());
        js(web, "refreshMyPage");
        assertEquals(1, shadowOf(web).getReloadInvocations());

        js(web, "pickupImageFromNative");
        takePhoto(page);
        // Registered only after the photo step, so only events from goBack onward are counted.
        Events events = new Events();
        EventBus.getDefault().register(events);
        js(web, "goBack");
        waitFor(() -> !events.got.isEmpty());
    }
}
