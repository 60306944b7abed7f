/*
 * Tests of question and answer flows. They cover listing and asking questions from playback,
 * reporting and deleting on the question detail screen, answering while viewing the original
 * question, a failed answer after the question is removed, editing a stored reply, and adopting,
 * reporting and deleting answers. Extra questions and answers are added to the stored records with
 * add before the screen that loads them is opened. Results are checked through toasts, the last
 * request of each kind, and the size of the stored lists.
 */
package live;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.livecenter.view.activity.AskQuestionActivity;
import com.pribetia.livecenter.view.activity.IAnswerItActivity;
import com.pribetia.livecenter.view.activity.LiveQADetailActivity;
import com.pribetia.livecenter.view.activity.OriginalDetailActivity;
import com.pribetia.livecenter.view.activity.high.LivePlaybackHighActivity;
import com.pribetia.studentmobile.R;
import com.pribetia.widgets.LiveQuestionView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class QuestionTest extends LiveTest {
    /**
     * Logs the student in and opens the detail screen for the question code given in the
     * DOUBT_CODE extra.
     */
    private LiveQADetailActivity detail(String doubtCode) {
        loginStudent();
        return start(LiveQADetailActivity.class, new Intent().putExtra("DOUBT_CODE", doubtCode));
    }

    /** Picks the first reason in the report dialog and completes it. */
    private void report() {
        // The dialog is already showing when report is called. The caller must have opened it
        // through a report entry first.
        Dialog reasons = waitForDialog();
        clickText(reasons.getWindow().getDecorView(), "广告或垃圾信息");
        reasons.findViewById(R.id.btn_reject_reason_complete).performClick();
        waitFor(() -> true);
    }

    private void add(String key, String json) {
        // JsonParser.parse reads leniently, which is why the single-quoted strings and unquoted
        // keys used by these tests are accepted.
        stored(key).add(new JsonParser().parse(json));
    }

    @Test
    public void l17_l18_playbackQuestionsListAndAsk() {
        loginStudent();
        LivePlaybackHighActivity p = start(LivePlaybackHighActivity.class, new Intent().putExtra("liveCourseCode", "LC101"));
        clickText(p, "问答");
        // The "问答" tab must list question D1 by its text. Tapping it must start the detail screen
        // with DOUBT_CODE D1.
        waitForText(p, "斜率为负时图像怎么画？");
        clickText(p, "斜率为负时图像怎么画？");
        assertEquals("D1", nextStarted(p).getStringExtra("DOUBT_CODE"));
        clickText(p, "我要提问");
        AskQuestionActivity ask = follow(p, AskQuestionActivity.class);
        ((EditText) ask.findViewById(R.id.et_ask_question_text)).setText("截距怎么求？");
        clickText(ask, "提交");
        waitForToast("提交成功");
        assertEquals("截距怎么求？", last("doubts").get("content").getAsString());
        // A question asked from playback is sent with doubtType 20. The same action from the live
        // room is expected to send 60.
        assertEquals(20, last("doubts").get("doubtType").getAsInt());
    }

    @Test
    public void l19_questionDetailReportOthersDeleteOwn() {
        // D9 is added as a second question that can be deleted. The final size of 1 means D1 was
        // the only question stored at the start.
        add("doubts", "{doubtCode:'D9',liveCourseCode:'LC101',userCode:'S1001',userName:'张三',content:'我的问题',submitTime:'2024-09-06 09:00:00',"
                + "contentCheckStatus:20,doubtType:20,attachments:[]}");
        LiveQADetailActivity d = detail("D1");
        waitForText(d, "从右上到左下画直线即可。");
        // The title bar's right icon opens a menu. For D1 the test picks the report entry, and for
        // D9 the delete entry.
        click(d, R.id.iv_title_bar_right);
        clickInDialog("举报问题");
        report();
        waitForToast("举报成功！");
        // The report request must name D1, the question it was made from.
        assertEquals("D1", last("impeaches").get("doubtCode").getAsString());
        LiveQADetailActivity mine = start(LiveQADetailActivity.class, new Intent().putExtra("DOUBT_CODE", "D9"));
        waitForText(mine, "我的问题");
        click(mine, R.id.iv_title_bar_right);
        clickInDialog("删除问题");
        confirm();
        waitForToast("删除成功！");
        assertEquals(1, stored("doubts").size());
    }

    @Test
    public void l20_l22_answerQuestionAndSeeOriginal() {
        loginStudent();
        IAnswerItActivity answer = start(IAnswerItActivity.class, new Intent().putExtra("doubtCode", "D1")
                .putExtra("server_type", CommonConstant.ServerType.BRANCH).putExtra("isCity", false));
        // The original question opens in its own screen, but the answer screen stays alive behind
        // it, so the text is set on the answer screen.
        click(answer, R.id.tv_check_original_ques);
        OriginalDetailActivity original = follow(answer, OriginalDetailActivity.class);
        waitForText(original, "斜率为负时图像怎么画？");
        ((EditText) answer.findViewById(R.id.et_ask_question_text)).setText("看斜率的正负");
        clickText(answer, "提交");
        waitForToast("提交成功");
        assertEquals("看斜率的正负", last("answers").get("content").getAsString());
    }

    @Test
    public void l20_answerToRemovedQuestionReportsFailure() {
        loginStudent();
        IAnswerItActivity answer = start(IAnswerItActivity.class, new Intent().putExtra("doubtCode", "D1")
                .putExtra("server_type", CommonConstant.ServerType.BRANCH).putExtra("isCity", false));
        waitForText(answer, "斜率为负时图像怎么画？");
        // D1 is removed from the stored questions only after the screen has shown it. Submitting
        // must then fail with the retry toast, and the answers count taken before the submit must
        // stay the same.
        stored("doubts").remove(0);
        int answers = stored("answers").size();
        ((EditText) answer.findViewById(R.id.et_ask_question_text)).setText("看斜率的正负");
        clickText(answer, "提交");
        waitForToast("提交失败，请重试");
        assertEquals(answers, stored("answers").size());
    }

    @Test
    public void l20_editAnswerShowsStoredReply() {
        LiveQADetailActivity d = detail("D1");
        // Passing reply code DR1 opens the answer screen for an existing reply. The text field
        // must then fill with that reply's stored content.
        IAnswerItActivity.start(d, "D1", "DR1", CommonConstant.ServerType.BRANCH, false);
        IAnswerItActivity edit = follow(d, IAnswerItActivity.class);
        EditText text = edit.findViewById(R.id.et_ask_question_text);
        waitFor(() -> "从右上到左下画直线即可。".equals(text.getText().toString()));
    }

    @Test
    public void l21_adoptReportAndDeleteAnswers() {
        // D9 is given two answers: DR9 from another user and DR10 from S1001. Later steps use both
        // of them.
        add("doubts", "{doubtCode:'D9',liveCourseCode:'LC101',userCode:'S1001',userName:'张三',content:'我的问题',submitTime:'2024-09-06 09:00:00',"
                + "contentCheckStatus:20,doubtType:20,attachments:[]}");
        add("answers", "{doubtCode:'D9',doubtReplyCode:'DR9',replierCode:'S1002',replierName:'李四',replierRole:20,content:'同学的回答',"
                + "submitTime:'2024-09-06 10:00:00',flagAdopt:0,attachments:[]}");
        add("answers", "{doubtCode:'D9',doubtReplyCode:'DR10',replierCode:'S1001',replierName:'张三',replierRole:20,content:'我的补充',"
                + "submitTime:'2024-09-06 11:00:00',flagAdopt:0,attachments:[]}");
        LiveQADetailActivity d = detail("D9");
        LiveQuestionView other = viewWith(d.getWindow().getDecorView(), LiveQuestionView.class, "同学的回答");
        other.findViewById(R.id.iv_bottom_info_more).performClick();
        clickInPopup("举报");
        report();
        waitFor(() -> last("impeaches") != null);
        // The report made from the other answer's menu must name DR9.
        assertEquals("DR9", last("impeaches").get("doubtReplyCode").getAsString());
        other.findViewById(R.id.iv_bottom_info_more).performClick();
        clickInPopup("采纳");
        // Index 1 is DR9, because it was added right after the single answer already stored.
        // Adopting it must set its flagAdopt to 1.
        waitFor(() -> stored("answers").get(1).getAsJsonObject().get("flagAdopt").getAsInt() == 1);
        LiveQuestionView mine = viewWith(d.getWindow().getDecorView(), LiveQuestionView.class, "我的补充");
        mine.findViewById(R.id.iv_bottom_info_more).performClick();
        clickInPopup("删除");
        confirm();
        // Deleting DR10 leaves two answers: the original one and DR9.
        waitFor(() -> stored("answers").size() == 2);
    }
}
