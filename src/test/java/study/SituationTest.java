/*
 * Drives the student's study-situation screen, reached from the main screen's user tab. The checks
 * cover the counters, the rating of the newest marked week, the subject web page and its switch
 * through a drop-down, and the weekly correct-rate list. Most tests enter through situation(). The
 * tap-before-data test repeats those steps by hand so it can hold the server's store lock around
 * the taps.
 */
package study;

import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.view.activity.MainActivity;
import com.pribetia.studentmobile.view.activity.StudySituationActivity;
import com.pribetia.studentmobile.view.activity.StudySituationWeekListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Study situation and the weekly homework correct rate. */
public class SituationTest extends StudyTest {

    private StudySituationActivity situation() {
        webPackage();
        loginStudent();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_user).performClick();
        waitFor(() -> main.findViewById(R.id.rl_user_study_situation) != null);
        main.findViewById(R.id.rl_user_study_situation).performClick();
        return follow(main, StudySituationActivity.class);
    }

    @Test
    public void h50_studySituationCountsRateAndSubjectPage() {
        StudySituationActivity s = situation();
        // The counters are read only once 12 shows, so they are not compared against the layout's
        // initial text.
        waitForText(s, "12");
        assertEquals("3", ((TextView) s.findViewById(R.id.num_remind)).getText().toString());
        assertEquals("1", ((TextView) s.findViewById(R.id.num_hand_up)).getText().toString());
        // the newest marked week: 85 % correct
        waitFor(() -> ((RatingBar) s.findViewById(R.id.rating)).getProgress() == 85);
        waitForText(s, "数学");
        // The URL is passed as the failure message, so a mismatch prints the page that was
        // actually loaded.
        assertTrue(page(s.findViewById(R.id.webView)), page(s.findViewById(R.id.webView))
                .contains("/spacehome/statistics.html?subjectCode=14&teachingClassCode=TC-302-2&_sessionid4pad_=zhangsan"));
        s.findViewById(R.id.ll_course_select).performClick();
        tapPopup("英语");
        waitFor(() -> page(s.findViewById(R.id.webView)).contains("subjectCode=41&teachingClassCode=TC-302-3"));
        s.findViewById(R.id.homework_preference).performClick();
        // Only the started intent's class is checked here; h51 opens the week list itself.
        assertEquals(StudySituationWeekListActivity.class.getName(), nextStarted(s).getComponent().getClassName());
    }

    @Test
    public void h50_subjectRowTappedBeforeTheSubjectsArriveThenWorks() {
        webPackage();
        loginStudent();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_user).performClick();
        waitFor(() -> main.findViewById(R.id.rl_user_study_situation) != null);
        StudySituationActivity s;
        // the server answers nothing until the row has been tapped
        synchronized (server.store) {
            main.findViewById(R.id.rl_user_study_situation).performClick();
            s = follow(main, StudySituationActivity.class);
            s.findViewById(R.id.ll_course_select).performClick();
        }
        waitForText(s, "数学");
        s.findViewById(R.id.ll_course_select).performClick();
        tapPopup("英语");
        waitFor(() -> page(s.findViewById(R.id.webView)).contains("subjectCode=41&teachingClassCode=TC-302-3"));
    }

    @Test
    public void h51_weeklyCorrectRates() {
        StudySituationActivity s = situation();
        s.findViewById(R.id.homework_preference).performClick();
        StudySituationWeekListActivity weeks = follow(s, StudySituationWeekListActivity.class);
        RecyclerView list = weeks.findViewById(R.id.rv_week_list);
        // The h1200dp qualifier on StudyTest gives a screen tall enough for all three rows to be
        // attached at once.
        waitFor(() -> list.getChildCount() == 3);
        // newest week first: 85 %, 60 %, 90 %
        assertEquals(85, ((RatingBar) list.getChildAt(0).findViewById(R.id.rating)).getProgress());
        assertEquals(60, ((RatingBar) list.getChildAt(1).findViewById(R.id.rating)).getProgress());
        // The third row's label is only matched against 第, digits, 周, so any week number passes.
        assertTrue(((TextView) list.getChildAt(2).findViewById(R.id.tv_week)).getText().toString().matches("第\\d+周"));
    }
}
