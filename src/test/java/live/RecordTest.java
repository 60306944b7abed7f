/*
 * Tests of the live record and study report screens reached from the "me" page. They filter
 * records by state, subject and term and open playback from a record. They also open a study
 * report web page and close it through its JavaScript callback. A point record is added directly
 * to the stored data, and then the report list is started again so it loads that record.
 */
package live;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonParser;
import com.pribetia.livecenter.view.activity.LiveReportStudentDetailActivity;
import com.pribetia.livecenter.view.activity.LiveStudyReportListActivity;
import com.pribetia.livecenter.view.activity.high.LiveMyRecordHighActivity;
import com.pribetia.livecenter.view.activity.high.LivePlaybackHighActivity;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.view.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RecordTest extends LiveTest {
    @Test
    public void l31_recordsFilterByStateAndTerm() {
        MainActivity main = openMeRow(R.id.rl_live_record);
        LiveMyRecordHighActivity records = follow(main, LiveMyRecordHighActivity.class);
        waitForText(records, "第一讲 一次函数");
        clickText(records, "筛选");
        android.view.View filter = records.findViewById(R.id.dc_filter);
        // The "已观看" state filter leaves no records. Switching back to "全部" and then picking the
        // subject brings the LC101 row back.
        clickText(filter, "已观看");
        waitForText(records, "没有符合条件的录播");
        clickText(filter, "全部");
        clickText(filter, "数学");
        waitForText(records, "第一讲 一次函数");
        // Pressing reset and then confirm clears the filters before the term is picked, so only
        // the term decides the list.
        click(records, R.id.btn_reset);
        click(records, R.id.btn_confirm);
        // Switching to the earlier term must list "静夜思", and tapping it must open playback for
        // LC301.
        pick(records.findViewById(R.id.db_term), records.findViewById(R.id.dcv_term), "2023-2024学年第二学期");
        waitForText(records, "静夜思");
        clickText(records, "静夜思");
        Intent playback = nextStarted(records);
        assertEquals(LivePlaybackHighActivity.class.getName(), playback.getComponent().getClassName());
        assertEquals("LC301", playback.getStringExtra("liveCourseCode"));
    }

    @Test
    public void l32_l33_studyReportsOpenReportPage() throws Exception {
        MainActivity main = openMeRow(R.id.rl_study_report);
        LiveStudyReportListActivity empty = follow(main, LiveStudyReportListActivity.class);
        waitForText(empty, "学习报告空空如也~");
        // The empty report message is checked first. Then a point record for LC101 is added, and a
        // new list screen is started, because the first screen has already loaded its empty list.
        stored("pointRecords").add(new JsonParser().parse("{userCode:'S1001',actionCode:'32400010',relCode:'LC101',points:5}"));
        LiveStudyReportListActivity reports = start(LiveStudyReportListActivity.class);
        clickText(reports, "第一讲 一次函数");
        LiveReportStudentDetailActivity report = follow(reports, LiveReportStudentDetailActivity.class);
        WebView page = report.findViewById(R.id.wv_report_student_detail);
        String url = web(page).getLastLoadedUrl();
        // The report URL must contain the common page path with a session parameter and must end
        // with the report route for LC101 and user S1001.
        assertTrue(url, url.contains("/www/branch/student/pagesV2/common.html?_sessionid4pad_=")
                && url.endsWith("#/live/report?liveCourseCode=LC101&userCode=S1001"));
        // The closePage callback shows its message in a confirm dialog, and confirming it must
        // finish the report screen.
        callJs(page, "closePage", "{\"msg\":\"报告已关闭\"}");
        confirm();
        assertTrue(report.isFinishing());
    }
}
