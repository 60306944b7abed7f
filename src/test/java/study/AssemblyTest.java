/*
 * Tests the self-test builder screens. assembly loads the web package and the seeded student, then
 * goes from the main screen's study tab through the evaluate and assembly buttons into
 * TestAssemblyActivity. It waits for the grade and difficulty defaults and picks the subject and
 * chapter mode. addChapter, mode and rows then act on the chosen list. The tests check the
 * available question counts, the refusal of a count above them, and the homework page URL that a
 * finished test opens.
 */
package study;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.view.activity.CreateAssemblyTestActivity;
import com.pribetia.studentmobile.view.activity.HomeWorkDetailActivity;
import com.pribetia.studentmobile.view.activity.MainActivity;
import com.pribetia.studentmobile.view.activity.TestAssemblyActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Self-tests built from chapters or knowledge points, and smart self-tests from a resource. */
public class AssemblyTest extends StudyTest {

    private TestAssemblyActivity assembly() {
        webPackage();
        loginStudent();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_teach).performClick();
        // The study tab builds its content later, so each button is waited for before it is
        // clicked.
        waitFor(() -> main.findViewById(R.id.btn_evaluate) != null);
        main.findViewById(R.id.btn_evaluate).performClick();
        waitFor(() -> main.findViewById(R.id.btn_assembly) != null);
        main.findViewById(R.id.btn_assembly).performClick();
        TestAssemblyActivity a = follow(main, TestAssemblyActivity.class);
        waitForText(a, "初二(上)");
        waitForText(a, "中等");
        a.findViewById(R.id.rl_subject).performClick();
        tapDialog("数学");
        // Chapter mode is chosen last, so addChapter starts from the chapter list.
        a.findViewById(R.id.rl_chapter_knowledge_point).performClick();
        tapDialog("章节");
        return a;
    }

    /** Adds a chapter and waits for the question counts under the chosen chapters. */
    private void addChapter(TestAssemblyActivity a, String chapter, String section, String counts) {
        // Picks textbook, chapter and section in order and then confirms; the counts text is the
        // total for all chosen chapters.
        a.findViewById(R.id.rl_add).performClick();
        tapDialog("数学八年级上册");
        tapDialog(chapter);
        tapDialog(section);
        tapDialog("确定");
        waitForText(a, counts);
    }

    private void mode(TestAssemblyActivity a, String name) {
        a.findViewById(R.id.rl_chapter_knowledge_point).performClick();
        tapDialog(name);
    }

    private static int rows(TestAssemblyActivity a) {
        // Counts through the adapter, so rows scrolled off the screen are included.
        return ((RecyclerView) a.findViewById(R.id.rcv_chapter_knowledge_point)).getAdapter().getItemCount();
    }

    @Test
    public void h14_buildSelfTestFromChapters() {
        TestAssemblyActivity a = assembly();
        addChapter(a, "第十一章 三角形", "11.1 与三角形有关的线段", "(2题可选)");
        // The first section offers 2 questions and the total becomes 4 after this one, so this
        // section adds 2.
        addChapter(a, "第十一章 三角形", "11.2 与三角形有关的角", "(4题可选)");
        // a deleted chapter stays deleted after switching to knowledge points and back
        RecyclerView chosen = a.findViewById(R.id.rcv_chapter_knowledge_point);
        // Deletes the second row, which brings the total back from 4 to 2.
        chosen.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        waitForText(a, "(2题可选)");
        mode(a, "知识点");
        // Knowledge-point mode shows its own total of 8; returning to chapters must bring back the
        // single remaining chapter.
        waitForText(a, "(8题可选)");
        mode(a, "章节");
        waitForText(a, "(2题可选)");
        assertEquals(1, rows(a));
        RecyclerView types = a.findViewById(R.id.rcv_question_type);
        ((EditText) types.getChildAt(0).findViewById(R.id.et_question_num)).setText("3");
        a.findViewById(R.id.btn_complete).performClick();
        waitForToast("题数不能超过范围");
        ((EditText) types.getChildAt(0).findViewById(R.id.et_question_num)).setText("2");
        a.findViewById(R.id.btn_complete).performClick();
        HomeWorkDetailActivity page = follow(a, HomeWorkDetailActivity.class);
        // The page URL carries the session, the selfTest flag, the exercise student id, the test
        // code and the test type.
        assertTrue(page(page.findViewById(R.id.webView)), page(page.findViewById(R.id.webView))
                .contains("/homework/doHomework.html?_sessionid4pad_=zhangsan&selfTest=true&exerciseStudentId=9003&testCode=EV9003&testType=30"));
    }

    @Test
    public void h14_changingSubjectDropsChosenChapters() {
        TestAssemblyActivity a = assembly();
        addChapter(a, "第十一章 三角形", "11.1 与三角形有关的线段", "(2题可选)");
        a.findViewById(R.id.rl_subject).performClick();
        // After switching subject to English, a round trip through both modes leaves no chosen
        // chapter rows.
        tapDialog("英语");
        mode(a, "知识点");
        mode(a, "章节");
        assertEquals(0, rows(a));
    }

    @Test
    public void h15_smartSelfTestFromResource() {
        webPackage();
        loginStudent();
        // what a resource page's returnInfo() hands to 我要测试
        CreateAssemblyTestActivity a = start(CreateAssemblyTestActivity.class, new Intent().putExtra("assembly_data",
                "{\"sectionCodes\":\"3\",\"gradeCodes\":\"302\",\"subjectCodes\":\"14\",\"kps\":\"K1-1\",\"tcs\":\"\"}"));
        waitForText(a, "(6题可选)");
        EditText count = a.findViewById(R.id.et_question_num);
        // 7 is above the 6 available questions and is refused; 5 is within range and opens the
        // test page.
        count.setText("7");
        a.findViewById(R.id.btn_complete).performClick();
        waitForToast("题数超出范围");
        count.setText("5");
        a.findViewById(R.id.btn_complete).performClick();
        HomeWorkDetailActivity page = follow(a, HomeWorkDetailActivity.class);
        assertTrue(page(page.findViewById(R.id.webView)), page(page.findViewById(R.id.webView)).contains("selfTest=true&exerciseStudentId=9003"));
    }
}
