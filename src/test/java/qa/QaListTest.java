/*
 * Tests for the Q&A centre's list pages, search and subject-name loading. The centre is opened
 * with the student's subject preset to 2002, and each test picks a pager page by tapping its tab.
 * It then waits for the page's count, a question row and the subject dropdown, and checks taps
 * that open detail or search screens through the intents they start.
 */
package qa;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.pribetia.qacenter.R;
import com.pribetia.qacenter.view.activitys.QACenterActivity;
import com.pribetia.qacenter.view.activitys.QADetailActivity;
import com.pribetia.qacenter.view.activitys.QaSearchActivity;
import com.pribetia.studentmobile.view.activity.MainActivity;
import com.pribetia.utils.BaseInfoMappingHelper;
import com.pribetia.utils.PreferencesUtils;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class QaListTest extends QaTest {

    /** Opens the centre with 数学 as the student's subject; the tab's menu must show it. */
    private QACenterActivity centre() {
        loginStudent();
        // The subject code is saved before the screen starts, so each page filters by 数学.
        PreferencesUtils.setSubjectCode(app, "2002");
        QACenterActivity centre = start(QACenterActivity.class);
        // The tab label 精品问答 appearing means the centre's tabs are built.
        waitForText(centre, "精品问答");
        return centre;
    }

    /**
     * A page is ready when its count text equals the expected count, the expected row shows, and
     * the subject dropdown reads 数学.
     */
    private void waitForList(Fragment page, String count, String row) {
        View root = page.getView();
        waitFor(() -> count.equals(((TextView) root.findViewById(R.id.tv_que_count)).getText().toString()));
        waitForText(root, row);
        waitForText(root.findViewById(R.id.btnDropSubject), "数学");
    }

    @Test
    public void q01_q02_myQuestionsBySubjectAndSort() {
        QACenterActivity centre = centre();
        Fragment mine = page(centre, "我的提问", 0);
        waitForList(mine, "1", "一元二次方程的求根公式怎么推导？");
        tap(mine.getView(), "回答数");
        // Switching the sort to answer count keeps the question in the list, so tapping it opens
        // detail D1.
        tap(mine.getView(), "一元二次方程");
        assertEquals("D1", nextStarted(centre).getStringExtra("DOUBT_CODE"));
        tap(mine.getView(), "数学");
        // Picking 英语 from the dropdown refilters the page to zero questions.
        tap(mine.getView(), "英语");
        waitFor(() -> "0".equals(((TextView) mine.getView().findViewById(R.id.tv_que_count)).getText().toString()));
    }

    @Test
    public void q03_myAnswers() {
        Fragment answers = page(centre(), "我的回答", 1);
        View root = answers.getView();
        waitFor(() -> "2".equals(((TextView) root.findViewById(R.id.tv_que_count)).getText().toString()));
        waitForText(root, "现在完成时和一般过去时有什么区别？");
        // 我的回答 uses the same count view but shows each row's latest-answer label instead of the
        // subject dropdown.
        waitForText(root, "最近回答：");
    }

    @Test
    public void q04_classQa() {
        waitForList(page(centre(), "班级问答", 2), "2", "三角形的内角和为什么是180度？");
    }

    @Test
    public void q05_cityQa() {
        Fragment city = page(centre(), "市级问答", 3);
        waitForList(city, "2", "三角形的内角和为什么是180度？");
        // City-level rows also show school and grade.
        waitForText(city.getView(), "第一实验中学 · 初二");
    }

    @Test
    public void q06_featuredQa() {
        waitForList(page(centre(), "精品问答", 4), "1", "三角形的内角和为什么是180度？");
    }

    @Test
    public void q07_searchKeepsHistory() {
        QACenterActivity centre = centre();
        centre.findViewById(R.id.layout_title).findViewById(R.id.iv_title_bar_right).performClick();
        Intent next = nextStarted(centre);
        assertEquals(QaSearchActivity.class.getName(), next.getComponent().getClassName());
        QaSearchActivity search = start(QaSearchActivity.class);
        TextView keyword = search.findViewById(R.id.et_search_keyword);
        keyword.setText("方程");
        // Fires the keyboard's search action rather than a button, as the user would from the
        // field.
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitForText(search, "一元二次方程的求根公式怎么推导？");
        // A fresh search screen must list 方程 from history, which the first search saved. Tapping
        // it reruns that search.
        search = start(QaSearchActivity.class);
        tap(search, "方程");
        waitForText(search, "一元二次方程的求根公式怎么推导？");
        tap(search, "一元二次方程");
        assertEquals(QADetailActivity.class.getName(), nextStarted(search).getComponent().getClassName());
    }

    @Test
    public void q19_mainLoadsSubjectNames() throws Exception {
        // Clears the mapping helper's singleton through reflection, so the name for 2002 is
        // unknown until something reloads it.
        Field instance = BaseInfoMappingHelper.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        loginStudent();
        assertNull(BaseInfoMappingHelper.getInstance().getSubjectName("2002"));
        start(MainActivity.class);
        // Starting the main screen loads the subject names, after which 2002 maps to 数学.
        waitFor(() -> "数学".equals(BaseInfoMappingHelper.getInstance().getSubjectName("2002")));
    }
}
