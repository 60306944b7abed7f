/*
 * Robolectric tests of the question detail screen, its answer comments and the report screen,
 * mostly on the stub server's question 1 and its teacher answer 11. Each test acts through visible
 * text and then waits for the change to appear in the ask area's answers, doubts or reports
 * arrays. The failure test instead changes those arrays behind the screen, closing the question
 * and removing a comment, and checks the failure toast for both the send and the delete.
 */
package ask;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.pribetia.askquestions.R;
import com.pribetia.askquestions.views.activity.QACommentActivity;
import com.pribetia.askquestions.views.activity.QADetailNewActivity;
import com.pribetia.askquestions.views.activity.ReportActivity;
import com.pribetia.qacenter.view.widgets.InputView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class QADetailTest extends AskTest {

    /** The detail of my question 1, answered by the teacher (answer 11). */
    private QADetailNewActivity detail() {
        loginStudent();
        return start(QADetailNewActivity.class, new Intent().putExtra(QADetailNewActivity.DOUBT_ID, 1));
    }

    @Test
    public void a04_likeAndAdoptAnAnswer() {
        QADetailNewActivity a = detail();
        waitForText(a, "1个回答");
        waitForText(a, "三角形的外角和为什么是360度？");
        // The like button shows the count 1; tapping it must add the student's code S1001 to the
        // answer's good list.
        tap(a, "1");
        waitFor(() -> answer(11).getAsJsonArray("good").toString().contains("S1001"));
        // Adopting the answer marks doubt 1 solved and records answer 11 as the solved one.
        tap(a, "采纳");
        waitFor(() -> doubt(1).get("flagSolve").getAsInt() == 1);
        assertEquals(11, doubt(1).get("solvedAnswerId").getAsInt());
    }

    @Test
    public void a04_showTheLastPageOfAnswers() {
        // Ten copies of answer 11 with ids 900 to 909 make 11 answers, so scrolling to the end
        // must keep loading until all 11 are in the adapter.
        for (int i = 0; i < 10; i++) {
            JsonObject more = answer(11).deepCopy();
            more.addProperty("answerId", 900 + i);
            ask("answers").add(more);
        }
        QADetailNewActivity a = detail();
        waitForText(a, "11个回答");
        RecyclerView list = a.findViewById(R.id.rcv_qa_answer);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 11);
    }

    @Test
    public void a07_commentOnAnAnswer() {
        QADetailNewActivity a = detail();
        // The comment count link opens QACommentActivity for answer 11.
        tap(a, "1 评论");
        Intent next = nextStarted(a);
        assertEquals(QACommentActivity.class.getName(), next.getComponent().getClassName());
        Activity c = start(QACommentActivity.class, next);
        waitForText(c, "1条评论");
        waitForText(c, "明白了，谢谢老师！");
        // The comment button brings up the InputView, whose first child is the text field.
        c.findViewById(R.id.tv_comment).performClick();
        InputView input = find(c, InputView.class);
        ((EditText) input.getChildAt(0)).setText("用多边形外角和也可以");
        tap(c, "发送");
        waitForText(c, "2条评论");
        // The new comment is stored as an answer whose pAnswerId points at answer 11.
        JsonObject reply = last("answers");
        assertEquals(11, reply.get("pAnswerId").getAsInt());
        assertEquals("用多边形外角和也可以", reply.get("comment").getAsString());
    }

    @Test
    public void a07_rejectedCommentOrDeleteSaysItFailed() {
        QADetailNewActivity a = detail();
        tap(a, "1 评论");
        Activity c = start(QACommentActivity.class, nextStarted(a));
        waitForText(c, "明白了，谢谢老师！");
        // the teacher closes the question while the comment is typed
        doubt(1).addProperty("flagClose", 1);
        c.findViewById(R.id.tv_comment).performClick();
        ((EditText) find(c, InputView.class).getChildAt(0)).setText("用多边形外角和也可以");
        tap(c, "发送");
        waitForToast("连接失败，请稍后再试");
        // my comment was already deleted on another phone
        ask("answers").remove(answer(13));
        org.robolectric.shadows.ShadowToast.reset();
        tap(c, "删除");
        tapInDialog("确定");
        waitForToast("连接失败，请稍后再试");
    }

    @Test
    public void a08_reportAnAnswer() {
        loginStudent();
        Activity caller = caller();
        // The stored report below shows the first argument as dataType 21, the second as objectId
        // 11 and the last as the defendant T2001.
        ReportActivity.start(caller, "21", "11", "外角与内角互补", "T2001");
        Activity r = start(ReportActivity.class, nextStarted(caller));
        // Submitting with no reason chosen only shows a prompt; after choosing one the report is
        // stored and the screen finishes.
        tap(r, "提交");
        waitForToast("请选择举报理由");
        tap(r, "广告或垃圾信息");
        tap(r, "提交");
        waitForToast("举报成功");
        JsonObject rep = last("reports");
        assertEquals("11|21|T2001|广告或垃圾信息|S1001", rep.get("objectId").getAsString() + "|" + rep.get("dataType").getAsString() + "|"
                + rep.get("defendantUserCode").getAsString() + "|" + rep.get("reason").getAsString() + "|" + rep.get("userCode").getAsString());
        assertTrue(r.isFinishing());
    }

    private JsonObject answer(int id) {
        return byId("answers", "answerId", id);
    }

    private JsonObject doubt(int id) {
        return byId("doubts", "doubtId", id);
    }
}
