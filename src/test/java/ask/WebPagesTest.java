/*
 * Robolectric tests of the screens that show the app's unpacked web pages in a WebView, and of the
 * JavaScript bridge those pages call. Tests log in, unpack the pages with webPages, host or start
 * the screen, and check the file URL loaded with the session id appended. They also check the
 * script evaluated after a native filter or search, and the intents that bridge calls such as
 * toReport, openWindow, toComment and openOutsideLink start. Bridge methods are found by
 * reflection on the object registered under the name android, with every argument passed as a
 * String.
 */
package ask;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.EditText;

import com.pribetia.askquestions.R;
import com.google.gson.JsonObject;
import com.pribetia.askquestions.views.activity.OutSideLinkActivity;
import com.pribetia.askquestions.views.activity.QADetailActivity;
import com.pribetia.askquestions.views.activity.ResourceSearchActivity;
import com.pribetia.askquestions.views.activity.ReportActivity;
import com.pribetia.askquestions.views.fragment.MyQuestionAnswerFragment;
import com.pribetia.utils.SessionUtils;

import org.junit.Test;

import java.io.File;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPagesTest extends AskTest {

    private static Object js(WebView web) {
        // ShadowWebView keeps the objects added with addJavascriptInterface, and the pages' bridge
        // is the one registered as android.
        return shadowOf(web).getJavascriptInterface("android");
    }

    /**
     * Looks up a public method with as many String parameters as there are args and invokes it;
     * the (Object[]) cast spreads args as the argument list instead of passing the array as one
     * argument.
     */
    private static void call(Object js, String method, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        js.getClass().getMethod(method, types).invoke(js, (Object[]) args);
    }

    @Test
    public void a11_questionCentrePageFilterAndBridge() throws Exception {
        loginStudent();
        webPages();
        Activity a = host(new MyQuestionAnswerFragment());
        WebView web = a.findViewById(R.id.wv_qa);
        // getUrl is null before loading, which String.valueOf turns into "null", so the wait
        // continues until a file: URL is loaded.
        waitFor(() -> String.valueOf(web.getUrl()).startsWith("file:"));
        // The page lives under filesDir/www/branch/student/questionCenter, and the session of the
        // default server type is appended as _sessionid4pad_.
        assertEquals("file://" + app.getFilesDir() + "/www/branch/student/questionCenter/studentDoubt.html?_sessionid4pad_="
                + SessionUtils.getSessionByServerType(app, com.pribetia.askquestions.common.Constants.defaultServerType), web.getUrl());
        // The drawer's slide runs in drawing, which Robolectric does not do: each tap's slide is finished at once.
        DrawerLayout drawer = a.findViewById(R.id.dl_qa_filter_nav);
        a.findViewById(R.id.iv_filter).performClick();
        drawer.openDrawer(Gravity.END, false);
        tap(a, "数学");
        tap(a, "完成");
        drawer.closeDrawer(Gravity.END, false);
        // Choosing 数学 and closing the filter pushes the choice to the page as a
        // page.getSearchParam(...) call whose arguments include the subject code 2002.
        waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("2002"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("page.getSearchParam("));

        // toReport's arguments must reach ReportActivity as object id 5, object name set to the
        // question text and user code S1003, with data type 20; the third argument does not appear
        // in these extras.
        call(js(web), "toReport", "5", "S1003", "王五", "现在完成时和一般过去时有什么区别？");
        Intent report = nextStarted(a);
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("20|5|现在完成时和一般过去时有什么区别？|S1003", report.getStringExtra("data_type") + "|" + report.getStringExtra("object_id")
                + "|" + report.getStringExtra("object_name") + "|" + report.getStringExtra("user_code"));
        // openWindow passes its relative URL to QADetailActivity unchanged.
        call(js(web), "openWindow", "questionDetail.html?doubtId=5");
        Intent detail = nextStarted(a);
        assertEquals(QADetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("questionDetail.html?doubtId=5", detail.getStringExtra("url"));
    }

    @Test
    public void a11_sectionWithoutSubjectsEmptiesTheFilters() {
        loginStudent();
        Activity a = host(new MyQuestionAnswerFragment());
        DrawerLayout drawer = a.findViewById(R.id.dl_qa_filter_nav);
        a.findViewById(R.id.iv_filter).performClick();
        drawer.openDrawer(Gravity.END, false);
        waitForText(a, "数学");
        // the org serves 高中 with no subjects or grades
        tap(a, "高中");
        // find returns null once no shown view has the text, so the wait ends when the subject
        // list is emptied.
        waitFor(() -> find(a.getWindow().getDecorView(), "数学") == null);
    }

    /** The web detail of answer 11 of question 1, as the question centre page opens it. */
    private QADetailActivity detailPage() {
        loginStudent();
        webPages();
        return start(QADetailActivity.class, new Intent().putExtra(QADetailActivity.URL, "studentAnswerDetail.html?doubtId=1&answerId=11"));
    }

    @Test
    public void a12_webDetailReplyEditReportAndLink() throws Exception {
        QADetailActivity a = detailPage();
        WebView web = a.findViewById(R.id.wv_qa_detail);
        String page = "/www/branch/student/questionCenter/studentAnswerDetail.html";
        // The page file exists only after webPages unpacked it; the loaded URL keeps the query
        // passed in and appends the session.
        assertTrue(new File(app.getFilesDir(), page).exists());
        assertEquals("file://" + app.getFilesDir() + page + "?doubtId=1&answerId=11&_sessionid4pad_="
                + SessionUtils.getSessionByServerType(app, com.pribetia.askquestions.common.Constants.defaultServerType), shadowOf(web).getLastLoadedUrl());
        Object js = js(web);
        // toComment opens the native reply bar; sending stores a reply whose parent is answer 11.
        call(js, "toComment", "{doubtId:'1',answerId:'11',repliedUserCode:'T2001'}");
        waitFor(() -> a.findViewById(R.id.ll_comment).isShown());
        ((EditText) a.findViewById(R.id.et_content)).setText("还可以用平角来算");
        a.findViewById(R.id.tv_send_pop).performClick();
        waitForToast("回复成功");
        JsonObject reply = last("answers");
        assertEquals("11|还可以用平角来算", reply.get("pAnswerId").getAsInt() + "|" + reply.get("comment").getAsString());

        // The new reply's id is passed back to deleteOrEditComment, whose dialog offers editing,
        // and the edit must change that same stored answer.
        String id = reply.get("answerId").getAsString();
        call(js, "deleteOrEditComment", "{doubtId:'1',answerId:'" + id + "',repliedUserCode:'T2001',comment:'还可以用平角来算',attachment:''}");
        tapInDialog("编辑评论");
        waitFor(() -> a.findViewById(R.id.ll_comment).isShown());
        ((EditText) a.findViewById(R.id.et_content)).setText("还可以用三个平角来算");
        a.findViewById(R.id.tv_send_pop).performClick();
        waitForToast("编辑评论成功！");
        assertEquals("还可以用三个平角来算", byId("answers", "answerId", Integer.parseInt(id)).get("comment").getAsString());

        // A report on the reply and an outside link each start their activity; no related-resource
        // extra is set for the link, so it reads back as null in the joined string.
        call(js, "toReport", "22", id, "还可以用三个平角来算", "S1001");
        assertEquals(ReportActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        call(js, "openOutsideLink", "https://example.org/triangle", "三角形外角");
        Intent link = nextStarted(a);
        assertEquals("https://example.org/triangle|三角形外角|null", link.getStringExtra(OutSideLinkActivity.COMMON_WEB_VIEW_URL) + "|"
                + link.getStringExtra(OutSideLinkActivity.COMMON_WEB_VIEW_TITLE) + "|" + link.getStringExtra(OutSideLinkActivity.COMMON_WEB_VIEW_REL_RES));
    }

    @Test
    public void a21_outsideLinkShowsThePage() {
        Activity caller = caller();
        String url = server.url(StubServer.Type.FIXED) + "/link/triangle.html";
        // The null related resource is passed on, and the WebView must load exactly the given URL
        // while the title is shown on screen.
        OutSideLinkActivity.startActivity(caller, url, "三角形外角", null);
        OutSideLinkActivity a = start(OutSideLinkActivity.class, nextStarted(caller));
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.wv_common)).getLastLoadedUrl());
        waitForText(a, "三角形外角");
    }

    @Test
    public void a22_searchKeywordGoesToThePage() {
        loginStudent();
        webPages();
        Activity a = host(new MyQuestionAnswerFragment());
        WebView web = a.findViewById(R.id.wv_qa);
        waitFor(() -> String.valueOf(web.getUrl()).startsWith("file:"));
        a.findViewById(R.id.iv_search).performClick();
        Intent search = nextStarted(a);
        // The search screen is told it was opened from the Q&A centre, and its result goes back to
        // the hosting activity.
        assertEquals(ResourceSearchActivity.FROM_QA_CENTER, search.getStringExtra(ResourceSearchActivity.MODULE_TYPE));
        ResourceSearchActivity s = start(ResourceSearchActivity.class, search);
        ((EditText) s.findViewById(R.id.et_res_search_keyword)).setText(" 外角 ");
        tap(s, "搜索");
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        // receiveResult hands the search screen's result intent to the host, which must show the
        // keyword and pass it to the page's script.
        shadowOf(a).receiveResult(search, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        waitForText(a, "外角");
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("外角"));
        // the next search offers it from the Q&A centre's history
        waitForText(start(ResourceSearchActivity.class, search), "外角");
    }
}
