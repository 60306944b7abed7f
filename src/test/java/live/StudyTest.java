/*
 * Tests of pre-study, exercise, sharing and shared-link flows. They check that pre-study progress
 * grows page by page, that the to-do lists open the right screen, and that the exercise page
 * submits through its JavaScript callbacks. They also check that sharing copies a token to the
 * clipboard and that the shared-link dialog opens pre-study or an album. Points are confirmed with
 * earned, which looks for an action code among the stored point records.
 */
package live;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.pribetia.livecenter.bean.LivePlaybackCourseInfoEntity;
import com.pribetia.livecenter.view.activity.high.LiveCourseAlbumHighActivity;
import com.pribetia.livecenter.view.activity.high.LiveExerciseHighActivity;
import com.pribetia.livecenter.view.activity.high.LivePreStudyHighActivity;
import com.pribetia.livecenter.view.activity.high.LiveTodoExerciseListHighActivity;
import com.pribetia.livecenter.view.activity.high.LiveTodoPreStudyListHighActivity;
import com.pribetia.livecenter.view.dialog.JumpLiveInfoDialog;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.view.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StudyTest extends LiveTest {
    /**
     * Logs the student in and opens pre-study for LC101, passing its live code and course name as
     * extras.
     */
    private LivePreStudyHighActivity preStudy() {
        loginStudent();
        return start(LivePreStudyHighActivity.class, new Intent().putExtra("live_course_code", "LC101")
                .putExtra("live_code", "L100").putExtra("live_course_name", "第一讲 一次函数"));
    }

    /**
     * Returns true as soon as any stored point record has the given actionCode. It returns false
     * when the list is empty or no record matches.
     */
    private boolean earned(String actionCode) {
        for (com.google.gson.JsonElement p : stored("pointRecords")) {
            if (p.getAsJsonObject().get("actionCode").getAsString().equals(actionCode)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void l26_preStudyFourPagesReachFullAndEarnPoints() {
        LivePreStudyHighActivity study = preStudy();
        // Opening the screen counts the first of four pages as seen, so progress starts at 25%.
        waitForTextAdvancing(study, "25%");
        WebView page = viewWith(study.getWindow().getDecorView(), WebView.class, "");
        assertTrue(web(page).getLastLoadedUrl(), web(page).getLastLoadedUrl().contains("/www/branch/student/pagesV2/high.html?_sessionid4pad_="));
        ViewPager pager = study.findViewById(R.id.vp_activity_live_pre_study);
        // Pages 1 to 3 are shown in turn. After each one, the stored view records must reach i +
        // 1, so after the last page four are stored and progress reaches 100%.
        for (int i = 1; i < 4; i++) {
            pager.setCurrentItem(i);
            // seen is copied into a final variable because the lambda cannot capture the changing
            // loop variable.
            final int seen = i + 1;
            waitFor(() -> stored("prevStudyViews").size() == seen);
        }
        waitForTextAdvancing(study, "100%");
        // Either of the two action codes counts as points earned.
        waitFor(() -> earned("32100010") || earned("32100020"));
    }

    @Test
    public void l26_preStudyLackingASectionStillShowsProgress() {
        loginStudent();
        // LC102 lacks one section, but opening it must still show 25% progress.
        LivePreStudyHighActivity study = start(LivePreStudyHighActivity.class, new Intent().putExtra("live_course_code", "LC102")
                .putExtra("live_code", "L100").putExtra("live_course_name", "第二讲 反比例函数"));
        waitForTextAdvancing(study, "25%");
    }

    @Test
    public void l27_preStudyTodoOpensPreStudy() {
        MainActivity main = openLiveTab();
        // The partial text "个未学" matches the pending count line whatever the number is.
        clickText(main, "个未学");
        LiveTodoPreStudyListHighActivity todo = follow(main, LiveTodoPreStudyListHighActivity.class);
        clickText(todo, "第二讲 反比例函数");
        Intent next = nextStarted(todo);
        assertEquals(LivePreStudyHighActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("LC102", next.getStringExtra("live_course_code"));
    }

    @Test
    public void l28_exerciseTodoOpensExercise() {
        MainActivity main = openLiveTab();
        clickText(main, "个未做");
        LiveTodoExerciseListHighActivity todo = follow(main, LiveTodoExerciseListHighActivity.class);
        clickText(todo, "第一讲 一次函数");
        Intent next = nextStarted(todo);
        assertEquals(LiveExerciseHighActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("LC101", next.getStringExtra("live_course_code"));
    }

    @Test
    public void l29_exerciseSubmitsShowsScoreAndEarnsPoints() throws Exception {
        loginStudent();
        LiveExerciseHighActivity exercise = start(LiveExerciseHighActivity.class, new Intent().putExtra("live_course_code", "LC101")
                .putExtra("live_code", "L100").putExtra("live_course_name", "第一讲 一次函数"));
        WebView page = exercise.findViewById(R.id.wv_activity_live_exercise);
        assertTrue(web(page).getLastLoadedUrl().endsWith("#/live/after?liveCourseCode=LC101"));
        // noFinishQue with one unfinished question asks for confirmation. Confirming must make the
        // page load javascript:submitQuestion().
        callJs(page, "noFinishQue", "{\"unfinished\":1}");
        confirm();
        assertEquals("javascript:submitQuestion()", web(page).getLastLoadedUrl());
        // submitSuccess shows a score dialog. Pressing its confirm button must store a point
        // record with code 32400020.
        callJs(page, "submitSuccess", "{\"queScore\":\"4\",\"percent\":\"80\",\"correctRate\":\"80\"}");
        waitForDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> earned("32400020"));
    }

    @Test
    public void l30_shareCopiesTokenToClipboard() {
        LivePreStudyHighActivity study = preStudy();
        click(study, R.id.iv_activity_live_pre_study_share);
        clickInDialog("复制口令");
        waitForToast("已复制到剪切板");
        String copied = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text must end with a token of non-space characters between ## markers,
        // checked with a regex.
        assertTrue(copied, copied.matches(".*##\\S+##"));
    }

    @Test
    public void l40_sharedLinkDialogOpensPreStudyOrAlbum() {
        loginStudent();
        MainActivity main = start(MainActivity.class);
        LivePlaybackCourseInfoEntity.LivePlaybackDetail course = new com.google.gson.Gson().fromJson(
                "{liveCourseCode:'LC101',liveCode:'L100',liveCourseName:'第一讲 一次函数'}", LivePlaybackCourseInfoEntity.LivePlaybackDetail.class);
        // A TYPE_PRE_STUDY dialog built with course info must show the course's pre-study title
        // and open pre-study for LC101.
        new JumpLiveInfoDialog(main, "/live/file/cover-L100.png", "第一讲 一次函数", "L100", JumpLiveInfoDialog.TYPE_PRE_STUDY, course).show();
        assertTrue(contains(waitForDialog().getWindow().getDecorView(), "【第一讲 一次函数】的课前导学"));
        waitForDialog().findViewById(R.id.tv_open).performClick();
        assertEquals("LC101", nextStarted(main).getStringExtra("live_course_code"));
        // A TYPE_ALBUM dialog built with null course info must open the album screen with
        // live_code L100.
        new JumpLiveInfoDialog(main, "", "初二数学函数专题", "L100", JumpLiveInfoDialog.TYPE_ALBUM, null).show();
        waitForDialog().findViewById(R.id.tv_open).performClick();
        Intent album = nextStarted(main);
        assertEquals(LiveCourseAlbumHighActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("L100", album.getStringExtra("live_code"));
    }
}
