/*
 * Robolectric tests that walk the seeded student through the wrong-question book against the stub
 * server: log in, open the book from the home screen's tile, then check the per-grade subject
 * list, the detail screen's filters and web pages, and the knowledge filter screen. The detail
 * checks read the query strings the screen puts on its WebViews' page addresses and answer what
 * the pages' script asks for, and the tag dialog is reached through Robolectric's latest-dialog
 * shadow. Every test but the grade-name one enters through book(), which needs the web package and
 * a login before MainActivity starts.
 */
package study;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.view.activity.KnowledgeFilterActivity;
import com.pribetia.studentmobile.view.activity.MainActivity;
import com.pribetia.studentmobile.view.activity.WrongHomeworkActivity;
import com.pribetia.studentmobile.view.activity.WrongHomeworkDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wrong-question book: subjects, one subject's wrong questions and their filters. */
public class WrongBookTest extends StudyTest {

    /**
     * The tile is waited for because the home screen fills its tiles in after start; follow then
     * gives back the book screen that the click opened.
     */
    private WrongHomeworkActivity book() {
        webPackage();
        loginStudent();
        MainActivity main = start(MainActivity.class);
        waitFor(() -> HomeTest.tile(main, "错题") != null);
        HomeTest.tile(main, "错题").performClick();
        return follow(main, WrongHomeworkActivity.class);
    }

    /**
     * Address last loaded into one of the detail screen's WebViews, as read by page(); the
     * assertions match on its query parameters.
     */
    private static String url(WrongHomeworkDetailActivity a, int webView) {
        return page(a.findViewById(webView));
    }

    @Test
    public void h52_subjectsWithWrongQuestionsByGrade() {
        WrongHomeworkActivity book = book();
        waitForText(book, "初二(上)");
        waitForText(book, "数学5题");
        waitForText(book, "英语2题");
        // the resume refresh asks for the same list again; let its answer land before the switch
        long settled = System.currentTimeMillis() + 500;
        // Both conditions must hold: the grade switch must be clickable and half a second must
        // have passed, so the answer to the repeated request cannot overwrite the list of the
        // newly picked grade.
        waitFor(() -> book.findViewById(R.id.ll_grade_type_select).isClickable() && System.currentTimeMillis() > settled);
        book.findViewById(R.id.ll_grade_type_select).performClick();
        tapPopup("初一(下)");
        waitForText(book, "数学1题");
        tap(book, "数学1题");
        // Tapping a subject only starts the detail screen, so the test checks the started intent's
        // class rather than the screen.
        Intent detail = nextStarted(book);
        assertEquals(WrongHomeworkDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void h52_secondTermGradeIsNamedSo() {
        // The year term is changed before book() runs, so the first load already sees term code 2
        // and labels the grade as the second term.
        JsonObject yearTerm = server.store.area("start").getAsJsonObject("yearTerm");
        yearTerm.addProperty("termCode", "2");
        waitForText(book(), "初二(下)");
    }

    @Test
    public void h53_reviewFilterAndEliminateWrongQuestions() throws Exception {
        WrongHomeworkActivity book = book();
        tap(book, "数学5题");
        WrongHomeworkDetailActivity d = follow(book, WrongHomeworkDetailActivity.class);
        assertEquals("数学", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        waitFor(() -> shadowOf((WebView) d.findViewById(R.id.wv_unCut)).getLastLoadedUrl() != null);
        // The first load carries grade 3021 and subject 14 with every filter empty; wv_unCut opens
        // with flagClose=0.
        assertTrue(url(d, R.id.wv_unCut), url(d, R.id.wv_unCut).contains("/wrongQuestion/wrongQuestion.html?_sessionid4pad_=zhangsan"
                + "&flagClose=0&gradeCode=3021&subjectCode=14&questionTypeSubjectOrg=&difficultyCode=&kpCodes=&tbcCodes="));
        d.findViewById(R.id.ll_all_type).performClick();
        tap(d, "填空题");
        d.findViewById(R.id.ll_all_difficult).performClick();
        tap(d, "中等");
        // Fill-in-the-blank and medium reload the page with questionTypeSubjectOrg=22 and
        // difficultyCode=3; the wrong-homework page gets the same filters with flagClose=1.
        waitFor(() -> url(d, R.id.wv_unCut).contains("questionTypeSubjectOrg=22&difficultyCode=3&"));
        assertTrue(url(d, R.id.wv_wrong_homework), url(d, R.id.wv_wrong_homework).contains("flagClose=1&gradeCode=3021&subjectCode=14&questionTypeSubjectOrg=22"));

        WebView unCut = d.findViewById(R.id.wv_unCut);
        // Only after the page reports isCutable as true does the cut button ask the page to start
        // selecting, by loading javascript:selectType(), and turn into a cancel button.
        js(unCut, "isCutable", true);
        d.findViewById(R.id.cut_wrong_homework).performClick();
        waitFor(() -> "javascript:selectType()".equals(shadowOf(unCut).getLastLoadedUrl()));
        assertEquals("取消", ((TextView) d.findViewById(R.id.cut_wrong_homework)).getText().toString());
        // the page returns the eliminated questions: the screen leaves cut mode
        js(unCut, "closeWrong");
        // The button's label going back to 消灭错题 is the sign that cut mode ended.
        waitForText(d, "消灭错题");
        js(d.findViewById(R.id.wv_wrong_homework), "closeWrong");
        js(d.findViewById(R.id.wv_star_homework), "closeWrong");

        // layerTip with a question id opens the tag dialog; the quote typed into the tag must
        // reach addTip escaped as \" inside the JavaScript string.
        js(unCut, "layerTip", "WQ001");
        MaterialDialog tag = (MaterialDialog) ShadowDialog.getLatestDialog();
        tag.getInputEditText().setText("易错\"题");
        tag.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "javascript:addTip(\"WQ001\",\"易错\\\"题\")".equals(shadowOf(unCut).getLastLoadedUrl()));
    }

    @Test
    public void h53_tagDialogOpensWhenThePageAsksFromItsScriptThread() throws Exception {
        WrongHomeworkActivity book = book();
        tap(book, "数学5题");
        WrongHomeworkDetailActivity d = follow(book, WrongHomeworkDetailActivity.class);
        WebView unCut = d.findViewById(R.id.wv_unCut);
        // a page's script reaches the bridge on a thread of its own, not on the main thread
        Object bridge = shadowOf(unCut).getJavascriptInterface("android");
        // An exception on another thread would not fail the test, so it is kept here and rethrown
        // after join; getCause unwraps the reflective call's InvocationTargetException.
        AtomicReference<Throwable> failed = new AtomicReference<>();
        Thread script = new Thread(() -> {
            try {
                bridge.getClass().getMethod("layerTip", String.class).invoke(bridge, "WQ001");
            } catch (Throwable e) {
                failed.set(e);
            }
        });
        script.start();
        script.join();
        if (failed.get() != null) {
            throw new AssertionError("layerTip failed on the script's thread", failed.get().getCause());
        }
        // The dialog is waited for rather than read at once, since the call made off the main
        // thread only shows it once the main looper runs.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog tag = (MaterialDialog) ShadowDialog.getLatestDialog();
        tag.getInputEditText().setText("易错");
        tag.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "javascript:addTip(\"WQ001\",\"易错\")".equals(shadowOf(unCut).getLastLoadedUrl()));
    }

    @Test
    public void h54_knowledgeFilterNarrowsTheLists() throws Exception {
        WrongHomeworkActivity book = book();
        tap(book, "数学5题");
        WrongHomeworkDetailActivity d = follow(book, WrongHomeworkDetailActivity.class);
        d.findViewById(R.id.ll_knowledge_point).performClick();
        Intent next = nextStarted(d);
        // The filter screen is started from the intent the detail screen sent, so it gets that
        // intent's grade and subject extras.
        KnowledgeFilterActivity filter = start(KnowledgeFilterActivity.class, next);
        WebView web = filter.findViewById(R.id.wv_knowledge_filter);
        assertTrue(page(web), page(web).contains("/wrongQuestion/knowledge.html?_sessionid4pad_=zhangsan&gradeCode=3021&subjectCode=14"));
        filter.findViewById(R.id.rl_filter_done).performClick();
        // Done asks the page for its selection through evaluateJavascript("getSelect()") and waits
        // for the callback.
        assertEquals("getSelect()", shadowOf(web).getLastEvaluatedJavascript());
        // what the page's getSelect() gives back
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("{\"kpCode\":\"K1-1\",\"tbcCodes\":\"C1-1\"}");
        waitFor(filter::isFinishing);
        // The filter's result code and intent are handed back to the detail screen as the result
        // for the intent it sent.
        reply(d, next, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // The reload ends with the kpCodes and tbcCodes taken from the JSON that getSelect()
        // returned.
        waitFor(() -> url(d, R.id.wv_unCut).endsWith("&kpCodes=K1-1&tbcCodes=C1-1"));
    }
}
