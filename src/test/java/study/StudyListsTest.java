/*
 * Covers the Study tab's course, homework and self-test lists. The tests page through them, open
 * entries, delete a self-test, and run the filter and search screens by handing results back with
 * reply. Opened entries are checked by the started intent's class and its type extra. The recreate
 * tests build MainActivity through an ActivityController and let homeCounted settle the home
 * page's answers first. After recreate they either set a finished flag on LoginUserMsgApplication
 * or apply filters, then check that the restored pages still update.
 */
package study;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.view.activity.CourseDetailActivity;
import com.pribetia.studentmobile.view.activity.HomeWorkDetailActivity;
import com.pribetia.studentmobile.view.activity.MainActivity;
import com.pribetia.studentmobile.view.activity.ResourceSearchActivity;
import com.pribetia.studentmobile.view.activity.TeachFilterActivity;
import com.pribetia.studentmobile.view.activity.TestAssemblyActivity;
import com.pribetia.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The Study tab: courses, homework and self-tests, their filters and search. */
public class StudyListsTest extends StudyTest {

    /**
     * The tab's buttons exist only after the teach tab has been built, hence the waitFor before
     * the button click.
     */
    private MainActivity studyTab(int button) {
        loginStudent();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_teach).performClick();
        waitFor(() -> main.findViewById(button) != null);
        main.findViewById(button).performClick();
        return main;
    }

    /**
     * An intent with no explicit component makes this throw a NullPointerException.
     */
    private static String started(Intent i) {
        return i.getComponent().getClassName();
    }

    @Test
    public void h06_coursesListPagedAndOpen() {
        MainActivity main = studyTab(R.id.btn_teach_course);
        waitForText(main, "三角形的角 第1课时");
        // scrolling to the end loads page 2
        RecyclerView list = main.findViewById(R.id.unfinished_course_list);
        // Scrolling starts only once ten items are in, so the last position is the end of the
        // first page. The count must then reach twelve, so the next page has to add at least two
        // rows.
        waitFor(() -> list.getAdapter().getItemCount() >= 10);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> list.getAdapter().getItemCount() >= 12);
        ((ViewPager) main.findViewById(R.id.vp_course)).setCurrentItem(1);
        tap(main, "与三角形有关的线段");
        Intent course = nextStarted(main);
        assertEquals(CourseDetailActivity.class.getName(), started(course));
    }

    @Test
    public void h06_finishedCoursesRefreshAfterTheScreenIsRecreated() {
        loginStudent();
        // Built through a controller rather than start, so that recreate can be called on the same
        // screen later.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        screen.get().findViewById(R.id.ll_teach).performClick();
        waitForText(screen.get(), "三角形的角 第1课时");
        // Lets the home page's counts arrive before recreate; otherwise, per homeCounted's note,
        // an answer could reach the recreated screen.
        homeCounted();
        // the course pages come back from the saved state, not from the new adapter
        MainActivity main = screen.recreate().get();
        main.findViewById(R.id.ll_teach).performClick();
        waitForText(main, "三角形的角 第1课时");
        // The finished course row must show after switching to page 1, which is what shows that
        // the restored page reacts to this flag.
        LoginUserMsgApplication.getInstance().setCourseFinished(true);
        ((ViewPager) main.findViewById(R.id.vp_course)).setCurrentItem(1);
        waitForText(main, "与三角形有关的线段");
    }

    @Test
    public void h08_homeworkListsOpenByState() {
        MainActivity main = studyTab(R.id.btn_teach_homework);
        // This entry only shows a toast, so no intent is read for it. The next entry opens
        // HomeWorkDetailActivity.
        tap(main, "声现象 实验报告");
        waitForToast("线下作业，功能开发中");
        tap(main, "三角形的边 课后练习");
        Intent doing = nextStarted(main);
        assertEquals(HomeWorkDetailActivity.class.getName(), started(doing));
        assertEquals(1, doing.getIntExtra("type", 0));
        ViewPager pages = main.findViewById(R.id.vp_homework);
        pages.setCurrentItem(1);
        tap(main, "Unit 1 阅读练习");
        // Each pager page opens the detail screen with its own type extra; the test checks the
        // values 1, 5 and 4 without further meaning.
        assertEquals(5, nextStarted(main).getIntExtra("type", 0));
        pages.setCurrentItem(2);
        tap(main, "全等三角形 单元测");
        assertEquals(4, nextStarted(main).getIntExtra("type", 0));
    }

    @Test
    public void h08_homeworkDueInADayShowsTwentyFourHoursLeft() {
        // Edits the first stored homework before the tab loads, so the list reads a deadline of
        // 24.5 hours. The expected text shows 24, so the half hour is dropped rather than rounded
        // up to 25.
        server.store.area("study").getAsJsonArray("homework").get(0).getAsJsonObject().addProperty("deadlineHours", 24.5);
        MainActivity main = studyTab(R.id.btn_teach_homework);
        waitForText(main, "三角形的边 课后练习");
        waitForText(main, "剩余24小时");
    }

    @Test
    public void h09_selfTestsOpenDeleteAndAssemble() {
        MainActivity main = studyTab(R.id.btn_evaluate);
        tap(main, "三角形 组卷自测");
        Intent doing = nextStarted(main);
        assertEquals(3, doing.getIntExtra("type", 0));
        // Lets the list settle, as pause's note describes for a pull-to-refresh header, before the
        // long-press.
        pause(1000);
        tap(main, "三角形 组卷自测", true);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the dialog's first row. The toast and the row vanishing show that this row
        // deletes the entry.
        menu.getListView().performItemClick(null, 0, 0);
        waitForToast("删除成功");
        // find returns only shown TextViews, so null means that no visible row carries this title.
        waitFor(() -> find(main.getWindow().getDecorView(), "三角形 组卷自测") == null);
        main.findViewById(R.id.btn_assembly).performClick();
        assertEquals(TestAssemblyActivity.class.getName(), started(nextStarted(main)));
        ((ViewPager) main.findViewById(R.id.vp_evaluate)).setCurrentItem(1);
        tap(main, "Unit 1 智能自测");
        // The second self-test page opens with type 6, unlike the 3 of the first page's entry.
        assertEquals(6, nextStarted(main).getIntExtra("type", 0));
    }

    @Test
    public void h09_completedSelfTestsRefreshAfterTheScreenIsRecreated() {
        loginStudent();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        screen.get().findViewById(R.id.ll_teach).performClick();
        waitFor(() -> screen.get().findViewById(R.id.btn_evaluate) != null);
        screen.get().findViewById(R.id.btn_evaluate).performClick();
        waitForText(screen.get(), "三角形 组卷自测");
        homeCounted();
        MainActivity main = screen.recreate().get();
        main.findViewById(R.id.ll_teach).performClick();
        waitFor(() -> main.findViewById(R.id.btn_evaluate) != null);
        main.findViewById(R.id.btn_evaluate).performClick();
        waitForText(main, "三角形 组卷自测");
        // As in the course case, the completed row appearing after the page switch is the check
        // that the restored page reacts.
        LoginUserMsgApplication.getInstance().setEvaluateFinished(true);
        ((ViewPager) main.findViewById(R.id.vp_evaluate)).setCurrentItem(1);
        waitForText(main, "Unit 1 智能自测");
    }

    @Test
    public void h10_filterAndSearchNarrowTheLists() {
        MainActivity main = studyTab(R.id.btn_teach_homework);
        waitForText(main, "Unit 1 单词听写");
        main.findViewById(R.id.ll_teach_filter).performClick();
        Intent filter = nextStarted(main);
        assertEquals(TeachFilterActivity.class.getName(), started(filter));
        assertEquals("homework", filter.getStringExtra("type"));
        // Hands back the filter screen's result as the app reads it: a JSON study_filter plus the
        // list type. The exercise row must then vanish while the Unit 1 row stays.
        reply(main, filter, Activity.RESULT_OK, new Intent().putExtra("study_filter", "{\"gradeCode\":\"3021\",\"subjectCode\":\"41\"}")
                .putExtra("type", "homework"));
        waitFor(() -> find(main.getWindow().getDecorView(), "三角形的边 课后练习") == null);
        waitForText(main, "Unit 1 单词听写");

        main.findViewById(R.id.btn_teach_course).performClick();
        main.findViewById(R.id.ll_course_searchView).performClick();
        Intent search = nextStarted(main);
        assertEquals(ResourceSearchActivity.class.getName(), started(search));
        // The keyword 第2课时 must remove every row containing 第1课时 and keep the second lesson's row.
        reply(main, search, Activity.RESULT_OK, new Intent().putExtra("keyword", "第2课时"));
        waitFor(() -> find(main.getWindow().getDecorView(), "第1课时") == null);
        waitForText(main, "三角形的角 第2课时");
    }

    @Test
    public void h10_filtersNarrowTheListsAfterTheScreenIsRecreated() {
        loginStudent();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        screen.get().findViewById(R.id.ll_teach).performClick();
        waitFor(() -> screen.get().findViewById(R.id.btn_teach_homework) != null);
        // The self-test list is visited before the homework list so that both pages are part of
        // the state saved when the screen is recreated.
        screen.get().findViewById(R.id.btn_evaluate).performClick();
        waitForText(screen.get(), "三角形 组卷自测");
        screen.get().findViewById(R.id.btn_teach_homework).performClick();
        waitForText(screen.get(), "三角形的边 课后练习");
        homeCounted();
        // the pages come back from the saved state, not from the new adapter
        MainActivity main = screen.recreate().get();
        main.findViewById(R.id.ll_teach).performClick();
        waitFor(() -> main.findViewById(R.id.btn_teach_homework) != null);
        main.findViewById(R.id.btn_teach_homework).performClick();
        waitForText(main, "三角形的边 课后练习");
        main.findViewById(R.id.ll_teach_filter).performClick();
        Intent filter = nextStarted(main);
        reply(main, filter, Activity.RESULT_OK, new Intent().putExtra("study_filter", "{\"gradeCode\":\"3021\",\"subjectCode\":\"41\"}")
                .putExtra("type", "homework"));
        waitFor(() -> find(main.getWindow().getDecorView(), "三角形的边 课后练习") == null);
        waitForText(main, "Unit 1 单词听写");

        main.findViewById(R.id.btn_teach_course).performClick();
        main.findViewById(R.id.ll_course_searchView).performClick();
        reply(main, nextStarted(main), Activity.RESULT_OK, new Intent().putExtra("keyword", "第2课时"));
        waitFor(() -> find(main.getWindow().getDecorView(), "第1课时") == null);
        waitForText(main, "三角形的角 第2课时");

        main.findViewById(R.id.btn_evaluate).performClick();
        waitForText(main, "三角形 组卷自测");
        main.findViewById(R.id.ll_teach_filter).performClick();
        // The same filter with type evaluate goes to the self-test list, which must drop its only
        // expected row.
        reply(main, nextStarted(main), Activity.RESULT_OK, new Intent().putExtra("study_filter", "{\"gradeCode\":\"3021\",\"subjectCode\":\"41\"}")
                .putExtra("type", "evaluate"));
        waitFor(() -> find(main.getWindow().getDecorView(), "三角形 组卷自测") == null);
    }

    /** The home page's counts have come back, so no answer reaches the screen that is recreated. */
    private void homeCounted() {
        // A negative note count is treated as "not arrived yet". The extra 300 ms lets tasks
        // posted after the counts run.
        waitFor(() -> PreferencesUtils.getNoteNum(app) >= 0);
        pause(300);
    }
}
