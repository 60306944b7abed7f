/*
 * Drives the resource tab of the main screen: sorting and paging its list, keyword search with
 * history, the web filter page, and the question-bank page with its JavaScript bridge. Child
 * screens are not run by the framework. Each test reads the intent the main screen tried to start,
 * starts that activity itself from a copy of the intent, and hands its result back through
 * receiveResult. The order start, act, then deliver the result therefore matters. The last test
 * checks the self-test that the paper flow stores in the test server's study area.
 */
package resource;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.pribetia.askquestions.views.widget.LoadMoreListView;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.view.activity.MainActivity;
import com.pribetia.studentmobile.view.activity.ResourceSearchActivity;
import com.pribetia.studentmobile.view.activity.TestDetailActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pribetia.studentmobile.bean.EvaluateInfoEntity;
import com.pribetia.studentmobile.view.activity.AssemblyQuestionBankActivity;
import com.pribetia.studentmobile.view.activity.HomeWorkDetailActivity;
import com.pribetia.studentmobile.view.activity.ResourceAssemblyFilterActivity;
import com.pribetia.studentmobile.view.activity.ResourceFilterActivity;
import com.pribetia.studentmobile.view.fragment.ResourceFragment;
import com.pribetia.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResourceCentreTest extends ResTest {
    @Test
    public void h16_browseTypesSortAndFeatured() {
        MainActivity main = openResourceTab();
        waitForFirst(main, R.id.lv_res, "光的折射实验");
        main.findViewById(R.id.rl_sort_btn).performClick();
        // Picking the popup's sort item reloads the list, so a different row comes first.
        popup().findViewById(R.id.rl_sort_type_redu).performClick();
        waitForFirst(main, R.id.lv_res, "勾股定理的证明");
        // Scrolled to the end: the next page is empty.
        LoadMoreListView list = main.findViewById(R.id.lv_res);
        int n = list.getAdapter().getCount();
        // The arguments describe the first visible row as 0 and all n rows as visible out of n, so
        // the list sees its last row on screen. Going idle then asks for the next page, which
        // comes back empty.
        list.onScroll(list, 0, n, n);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitForToast("没有更多了");
        // This left navigation item switches the list to papers. The first row is T3001, which is
        // opened with flag_Objective 1.
        main.findViewById(R.id.ll_res_left_nav_ceyan).performClick();
        waitForFirst(main, R.id.lv_res, "一次函数单元测验");
        tapRow(list, 0);
        Intent test = nextStarted(main);
        assertEquals(TestDetailActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("T3001", test.getStringExtra("res_code"));
        assertEquals(1, test.getIntExtra("flag_Objective", -1));
        main.findViewById(R.id.ll_res_type_select).performClick();
        popup().findViewById(R.id.ll_res_pop_ts).performClick();
        waitForFirst(main, R.id.lv_res, "安全教育专题");
    }

    @Test
    public void h17_searchKeywordWithHistory() {
        MainActivity main = openResourceTab();
        waitForFirst(main, R.id.lv_res, "光的折射实验");
        main.findViewById(R.id.ll_res_search_view).performClick();
        Intent request = nextStarted(main);
        // The copy of the request carries the same extras the main screen put into it, without
        // reusing the recorded intent itself.
        ResourceSearchActivity search = start(ResourceSearchActivity.class, new Intent(request));
        ((EditText) search.findViewById(R.id.et_res_search_keyword)).setText(" 勾股 ");
        ((EditText) search.findViewById(R.id.et_res_search_keyword)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword " 勾股 " is trimmed before it is returned in the result.
        assertEquals("勾股", shadowOf(search).getResultIntent().getStringExtra("keyword"));
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        waitForFirst(main, R.id.lv_res, "勾股定理的证明");
        // After the search result is delivered, the list holds one matching row.
        assertEquals(1, ((ListView) main.findViewById(R.id.lv_res)).getAdapter().getCount());
        // The next search lists the keyword; tapping it searches again.
        search = start(ResourceSearchActivity.class);
        ListView history = search.findViewById(R.id.lv_search_history_items);
        assertEquals("勾股", history.getAdapter().getItem(0));
        tapRow(history, 0);
        assertEquals("勾股", shadowOf(search).getResultIntent().getStringExtra("keyword"));
    }

    /** Taps the funnel and picks grade 302, subject 2 (数学) on the filter page; returns the filter screen. */
    private ResourceFilterActivity pickFilter(MainActivity main, String subjectCode, String subjectName) {
        main.findViewById(R.id.iv_res_filter).performClick();
        Intent request = nextStarted(main);
        ResourceFilterActivity filter = start(ResourceFilterActivity.class, new Intent(request));
        // After this click, the page's last evaluated script is answered with the chosen grade,
        // subject and shareCode 30. The filter screen then finishes, and its result intent is
        // delivered to the main screen.
        filter.findViewById(R.id.rl_res_filter_reset).performClick();
        pageAnswers(web(filter, R.id.wv_res_filter), "{\"gradeCode\":\"302\",\"gradeName\":\"八年级\",\"subjectCode\":\""
                + subjectCode + "\",\"subjectName\":\"" + subjectName + "\",\"shareCode\":\"30\"}");
        waitFor(filter::isFinishing);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        return filter;
    }

    @Test
    public void h18_pickResourceFilters() {
        MainActivity main = openResourceTab();
        waitForFirst(main, R.id.lv_res, "光的折射实验");
        ResourceFilterActivity filter = pickFilter(main, "13", "语文");
        // The filter page is a local file loaded with the session id and shareCode=30 as query
        // parameters.
        assertTrue(web(filter, R.id.wv_res_filter).getLastLoadedUrl().matches("file://.*/www/base/student/resource/filter\\.html\\?_sessionid4pad_=.+&shareCode=30"));
        waitForFirst(main, R.id.lv_res, "现代文阅读方法");
        // With subject 13 chosen, one row matches.
        assertEquals(1, ((ListView) main.findViewById(R.id.lv_res)).getAdapter().getCount());
        waitForText(main, "语文");
    }

    @Test
    public void h21_questionBankGetsTheWholeKeyword() {
        MainActivity main = openResourceTab();
        main.findViewById(R.id.ll_res_left_nav_tiku).performClick();
        main.findViewById(R.id.ll_res_search_view).performClick();
        // The keyword contains a percent sign, which is the edge case here.
        shadowOf(main).receiveResult(nextStarted(main), Activity.RESULT_OK, new Intent().putExtra("keyword", "增长率20%"));
        String param = Uri.parse(web(main, R.id.wv_question_lib).getLastLoadedUrl()).getQueryParameter("param");
        // The keyword is read back through Uri query decoding and Gson, so the check passes only
        // if "增长率20%" reaches the page whole.
        assertEquals("增长率20%", new Gson().fromJson(param, JsonObject.class).get("keyword").getAsString());
    }

    @Test
    public void h21_h19_questionBankPaperWithAssemblyFilter() {
        MainActivity main = openResourceTab();
        pickFilter(main, "14", "数学");
        main.findViewById(R.id.ll_res_left_nav_tiku).performClick();
        ShadowWebView page = web(main, R.id.wv_question_lib);
        assertTrue(page.getLastLoadedUrl().contains("/resource/questionContent.html?_sessionid4pad_="));
        // In URL-encoded form, the param object carries resTypeL1 50 and subjectCode "14" from the
        // filter picked above, followed by myType=0.
        assertTrue(page.getLastLoadedUrl().matches(".*param=%7B.*%22resTypeL1%22%3A50.*%22subjectCode%22%3A%2214%22.*&myType=0"));
        ResourceFragment.JsInteraction js = bridge(page);
        // The page reports assembly mode, and the scan icon is then hidden.
        js.isCreate(true);
        waitFor(() -> main.findViewById(R.id.iv_scan_res).getVisibility() == View.GONE);
        // In assembly mode the funnel opens the question filter; its choice goes to the loaded page.
        main.findViewById(R.id.iv_res_filter).performClick();
        Intent request = nextStarted(main);
        ResourceAssemblyFilterActivity filter = start(ResourceAssemblyFilterActivity.class, new Intent(request));
        // The question filter page gets grade 302 and subject 14 from the earlier filter pick,
        // with an empty sectionCode.
        assertTrue(web(filter, R.id.wv_res_assembly_filter).getLastLoadedUrl().endsWith("/resource/questionFilter.html?_sessionid4pad_="
                + PreferencesUtils.getAccount(app) + "&sectionCode=&gradeCode=302&subjectCode=14"));
        filter.findViewById(R.id.tv_complete).performClick();
        pageAnswers(web(filter, R.id.wv_res_assembly_filter), "{\"gradeCode\":\"301\",\"kpCode\":\"K1-1\"}");
        waitFor(filter::isFinishing);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // The choice is not reloaded as a new page. It is pushed into the loaded page through
        // page.beforeQuery, with gradeCode 301 and K1-1 sent under kpCodes.
        assertTrue(page.getLastLoadedUrl().matches("javascript:page\\.beforeQuery\\(\".*gradeCode.*301.*kpCodes.*K1-1.*\"\\)"));
        // The page hands the chosen types over; the paper becomes a self-test in the study list.
        js.questionTypeList("[{\"questionTypeSubjectName\":\"单选题\",\"number\":2}]");
        AssemblyQuestionBankActivity paper = startNext(main, AssemblyQuestionBankActivity.class);
        waitForText(paper, "单选题");
        paper.findViewById(R.id.tv_create).performClick();
        Intent detail = nextStarted(paper);
        assertEquals(HomeWorkDetailActivity.class.getName(), detail.getComponent().getClassName());
        EvaluateInfoEntity evaluate = (EvaluateInfoEntity) detail.getSerializableExtra("evaluate");
        JsonObject saved = null;
        // The stored evaluate is matched by the evaluateStudentId that the detail intent carries;
        // if several match, the last one wins.
        for (JsonElement e : server.store.area("study").getAsJsonArray("evaluates")) {
            if (e.getAsJsonObject().get("evaluateStudentId").getAsInt() == evaluate.getEvaluateStudentId()) {
                saved = e.getAsJsonObject();
            }
        }
        assertEquals("S1001", saved.get("userCode").getAsString());
        // The page asked for 2 single-choice questions, and the stored paper holds exactly 2.
        assertEquals(2, saved.getAsJsonArray("questions").size());
    }
}
