package ask;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.webkit.WebView;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.views.activity.QADetailActivity;
import com.pribetia.askquestions.views.activity.ReportActivity;
import com.pribetia.askquestions.views.fragment.MyQuestionAnswerFragment;
import com.pribetia.utils.SessionUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPagesTest extends AskTest {

    private static Object js(WebView web) {
        return shadowOf(web).getJavascriptInterface("android");
    }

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
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("file://" + app.getFilesDir() + "/www/branch/student/questionCenter/studentDoubt.html?_sessionid4pad_="
                + SessionUtils.getSessionByServerType(app, com.pribetia.askquestions.common.Constants.defaultServerType), shadowOf(web).getLastLoadedUrl());
        // The drawer's slide runs in drawing, which Robolectric does not do: each tap's slide is finished at once.
        DrawerLayout drawer = a.findViewById(R.id.dl_index_filter_nav);
        a.findViewById(R.id.iv_filter).performClick();
        drawer.openDrawer(Gravity.END, false);
        tap(a, "数学");
        tap(a, "完成");
        drawer.closeDrawer(Gravity.END, false);
        waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("2002"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("page.getSearchParam("));

        call(js(web), "toReport", "5", "S1003", "王五", "现在完成时和一般过去时有什么区别？");
        Intent report = nextStarted(a);
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("20|5|现在完成时和一般过去时有什么区别？|S1003", report.getStringExtra("data_type") + "|" + report.getStringExtra("object_id")
                + "|" + report.getStringExtra("object_name") + "|" + report.getStringExtra("user_code"));
        call(js(web), "openWindow", "questionDetail.html?doubtId=5");
        Intent detail = nextStarted(a);
        assertEquals(QADetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("questionDetail.html?doubtId=5", detail.getStringExtra("url"));
    }
}
