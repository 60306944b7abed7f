/*
 * Robolectric tests cover writing, editing and drawing answers on the question-and-answer screens.
 * Screens are chained by hand: a test starts one activity, clicks a button, then starts the next
 * activity from the intent the click produced, so the extras are exactly those the app set. Stored
 * answers are read back from the stub server with last(...), byId(...) and attachment(...).
 */
package ask;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pribetia.askquestions.R;
import com.pribetia.askquestions.views.activity.ModifyAnswerActivity;
import com.pribetia.askquestions.views.activity.MyAnswerActivity;
import com.pribetia.askquestions.views.activity.QADetailNewActivity;
import com.pribetia.askquestions.views.activity.WhiteboardActivity;
import com.vincent.filepicker.event.SelectImageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.io.File;
import java.util.Collections;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AnswerTest extends AskTest {

    /** The answer screen as question 1's detail opens it. */
    private MyAnswerActivity answerScreen() {
        loginStudent();
        QADetailNewActivity d = start(QADetailNewActivity.class, new Intent().putExtra(QADetailNewActivity.DOUBT_ID, 1));
        waitForText(d, "1个回答");
        d.findViewById(R.id.btn_answer).performClick();
        return start(MyAnswerActivity.class, nextStarted(d));
    }

    @Test
    public void a05_answerWithAPicture() {
        MyAnswerActivity a = answerScreen();
        waitForText(a, "三角形的外角和为什么是360度？");
        ((EditText) a.findViewById(R.id.et_question_txt)).setText("画一个三角形看看");
        // Picture selection is simulated by posting the picker library's SelectImageEvent on the
        // default EventBus.
        EventBus.getDefault().post(new SelectImageEvent(Collections.singletonList(picture("a.png"))));
        a.findViewById(R.id.tv_submit).performClick();
        waitForToast("提交成功");
        JsonObject answer = last("answers");
        // Joining the fields with | checks four of them in one assertion: comment, question id 1,
        // parent answer id 0 for a top-level answer, and author S1001.
        assertEquals("画一个三角形看看|1|0|S1001", answer.get("comment").getAsString() + "|" + answer.get("doubtId").getAsInt() + "|"
                + answer.get("pAnswerId").getAsInt() + "|" + answer.get("userCode").getAsString());
        // The first attachment id is looked up in the store, and its type must be 70.
        assertEquals(70, attachment(answer.getAsJsonArray("attachmentIds").get(0).getAsInt()).get("attachmentType").getAsInt());
    }

    @Test
    public void a05_scheduledAnswerHoldsTheDutyLock() {
        loginStudent();
        // The scheduled answer is opened with raw string extras: question "2", an empty answer id,
        // anonymous flag "0", and user-info JSON whose baseUrl points at the stub branch server.
        Intent i = new Intent().putExtra(MyAnswerActivity.EXTRA_DOUBT_ID, "2").putExtra(MyAnswerActivity.EXTRA_DOUBT_ANSWER_ID, "")
                .putExtra(MyAnswerActivity.EXTRA_FLAG_ANONYMOUS, "0")
                .putExtra(MyAnswerActivity.EXTRA_USER_INFO_JSON, "{baseUrl:'" + server.url(StubServer.Type.BRANCH) + "/',isAttendance:true,"
                        + "host:'P1',userCode:'S1001',userName:'张三',orgCode:'ORG001',orgName:'一中',userRole:'20',userIp:''}");
        MyAnswerActivity a = start(MyAnswerActivity.class, i);
        // The first-answer priority notice shows that the duty lock was granted.
        waitForText(a, "恭喜你获得首答优先权，请尽快完成回答！");
        ((EditText) a.findViewById(R.id.et_question_txt)).setText("排班答疑的回答");
        a.findViewById(R.id.tv_submit).performClick();
        waitForToast("提交成功");
        JsonObject answer = last("answers");
        // platformCode must come from host P1 in the user-info JSON.
        assertEquals("排班答疑的回答|P1", answer.get("comment").getAsString() + "|" + answer.get("platformCode").getAsString());
    }

    @Test
    public void a06_editMyAnswer() {
        loginStudent();
        QADetailNewActivity d = start(QADetailNewActivity.class, new Intent().putExtra(QADetailNewActivity.DOUBT_ID, 5));
        // tap by text finds the edit link on question 5; the answer edited is id 14.
        tap(d, "编辑");
        Activity m = start(ModifyAnswerActivity.class, nextStarted(d));
        EditText text = m.findViewById(R.id.et_question_txt);
        assertEquals("现在完成时强调对现在的影响。", text.getText().toString());
        text.setText("现在完成时强调对现在的影响，一般过去时只说过去。");
        m.findViewById(R.id.tv_submit).performClick();
        waitForToast("提交成功");
        assertEquals("现在完成时强调对现在的影响，一般过去时只说过去。", byId("answers", "answerId", 14).get("comment").getAsString());
    }

    @Test
    public void a20_whiteboardDrawingJoinsTheAnswer() throws Exception {
        MyAnswerActivity a = answerScreen();
        webPages();
        a.findViewById(R.id.rlWhiteboard).performClick();
        WhiteboardActivity w = start(WhiteboardActivity.class, nextStarted(a));
        WebView web = w.findViewById(R.id.wv_whiteboard);
        // The page must both load from and exist under the app's files dir, after webPages() has
        // run.
        assertEquals("file://" + app.getFilesDir() + "/www/branch/student/resource/takenotesStu.html?simple=1", shadowOf(web).getLastLoadedUrl());
        assertTrue(new File(app.getFilesDir(), "www/branch/student/resource/takenotesStu.html").exists());
        // The page's android bridge is taken from the shadow, and saveNote is invoked by
        // reflection with a PNG data URL.
        Object js = shadowOf(web).getJavascriptInterface("android");
        // Flag 0 is Base64.DEFAULT.
        String png = android.util.Base64.encodeToString(java.nio.file.Files.readAllBytes(new File(picture("w.png").getPath()).toPath()), 0);
        js.getClass().getMethod("saveNote", String.class).invoke(js, "data:image/png;base64," + png);
        waitFor(w::isFinishing);
        // After saving, the drawing must come back as one image in the answer screen's list.
        waitFor(() -> a.findViewById(R.id.rvImgList) != null && ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.rvImgList)).getAdapter().getItemCount() == 1);
    }
}
