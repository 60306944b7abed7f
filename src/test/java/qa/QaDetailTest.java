/*
 * Tests for the question detail screen and the answer comment screen, run against the stub
 * server's Q&A data. Each test opens a screen by question or reply code and taps visible text or
 * menu rows. It checks the screen's text, the intents it starts, and the stub store's questions
 * and replies after likes, comments, adoptions and deletions. Several steps use waitFor because
 * list rows and counts update after asynchronous server calls.
 */
package qa;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribetia.askquestions.views.fragment.BottomMenuListDialog;
import com.pribetia.qacenter.R;
import com.pribetia.qacenter.view.activitys.AnswerCommentActivity;
import com.pribetia.qacenter.view.activitys.QADetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class QaDetailTest extends QaTest {

    /**
     * Opens the detail screen by question code and waits until the answer-count text shows, so the
     * answers have loaded.
     */
    private QADetailActivity detail(String doubtCode, String answers) {
        loginStudent();
        QADetailActivity detail = start(QADetailActivity.class, new Intent().putExtra("DOUBT_CODE", doubtCode));
        waitForText(detail, answers);
        return detail;
    }

    /**
     * Reads the text of the first child of the answer list, the row currently at the top, to tell
     * which answer the sort put first.
     */
    private String firstAnswer(QADetailActivity detail) {
        RecyclerView answers = detail.findViewById(R.id.rcv_qa_answer);
        return ((TextView) answers.getChildAt(0).findViewById(R.id.tv_qa_component_text_content)).getText().toString();
    }

    @Test
    public void q08_questionAnswersSortOpenAndDelete() {
        QADetailActivity detail = detail("D1", "2个回答");
        waitForText(detail, "一元二次方程的求根公式怎么推导？");
        tap(detail, "查看所属章节");
        waitForText(detail, "第二章 一元二次方程");
        // Under the default sort by answer time, the 课本第35页 answer comes first.
        assertTrue(firstAnswer(detail).startsWith("课本第35页"));
        tap(detail, "按回答时间排序");
        tapTop("按点赞数排序");
        // After switching to sort by likes, 先配方 must move to the top. The list reloads
        // asynchronously, so the test polls.
        waitFor(() -> firstAnswer(detail).startsWith("先配方"));
        tap(detail, "先配方");
        Intent comment = nextStarted(detail);
        assertEquals(AnswerCommentActivity.class.getName(), comment.getComponent().getClassName());
        // The 先配方 answer is reply R1, and the comment screen receives that code.
        assertEquals("R1", comment.getStringExtra("doubtReplyCode"));
        tap(detail, "我来解答");
        assertEquals("D1", nextStarted(detail).getStringExtra("doubtCode"));
        detail.findViewById(R.id.iv_title_bar_right).performClick();
        tapTop("删除问题");
        tapTop("确认");
        // Deleting the question finishes the screen and removes D1 from the store.
        waitFor(detail::isFinishing);
        assertNull(stored("questions", "doubtCode", "D1"));
    }

    /** A menu open while the screen is rebuilt (rotation) closes instead of coming back without its rows. */
    @Test
    public void q08_sortMenuClosesWhenTheScreenIsRebuilt() {
        loginStudent();
        // Built through an ActivityController rather than start, so the same screen can be
        // recreated later.
        ActivityController<QADetailActivity> screen = Robolectric.buildActivity(QADetailActivity.class,
                new Intent(app, QADetailActivity.class).putExtra("DOUBT_CODE", "D1")).setup();
        waitForText(screen.get(), "2个回答");
        tap(screen.get(), "按回答时间排序");
        // The sort menu is a dialog fragment; the test waits until it is attached under its tag
        // before rebuilding.
        waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag(BottomMenuListDialog.TAG) != null);
        screen.recreate();
        // Lets pending main-thread work run after the rebuild, so a restored dialog would have
        // reattached.
        waitFor(() -> true);
        assertNull("a menu without rows is shown", screen.get().getSupportFragmentManager().findFragmentByTag(BottomMenuListDialog.TAG));
    }

    /** A question the server no longer has ends the loading instead of spinning on. */
    @Test
    public void q08_deletedQuestionStopsLoading() {
        loginStudent();
        QADetailActivity detail = start(QADetailActivity.class, new Intent().putExtra("DOUBT_CODE", "D404"));
        SwipeRefreshLayout refresh = detail.findViewById(R.id.swipe_refresh);
        // The stub store has no question D404, so the test passes only when the refresh spinner
        // stops.
        waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void q12_answerWithCommentsCommentAndLike() {
        loginStudent();
        Intent intent = new Intent().putExtra("doubtCode", "D1").putExtra("doubtReplyCode", "R1");
        AnswerCommentActivity answer = start(AnswerCommentActivity.class, intent);
        waitForText(answer, "1条评论");
        waitForText(answer, "谢谢老师，我明白了。");
        answer.findViewById(R.id.tv_comment).performClick();
        ((TextView) ((ViewGroup) answer.findViewById(R.id.m_input_view)).getChildAt(0)).setText("配方时要注意二次项系数");
        tap(answer, "发送");
        // Sending a comment raises the count from 1 to 2 and shows the new text.
        waitForText(answer, "2条评论");
        waitForText(answer, "配方时要注意二次项系数");
        TextView likes = answer.findViewById(R.id.tv_bottom_good_count);
        assertEquals("1", likes.getText().toString());
        likes.performClick();
        // Each tap toggles this user's like, so the count goes 1 to 2 and back to 1.
        waitFor(() -> "2".equals(likes.getText().toString()));
        likes.performClick();
        waitFor(() -> "1".equals(likes.getText().toString()));
    }

    @Test
    public void q13_likeAndUnlikeFromCard() {
        QADetailActivity detail = detail("D1", "2个回答");
        RecyclerView answers = detail.findViewById(R.id.rcv_qa_answer);
        // The row is looked up again after each change, because the list may rebind or replace its
        // row views when the data reloads.
        waitFor(() -> row(answers, "课本第35页") != null);
        TextView likes = row(answers, "课本第35页").findViewById(R.id.tv_bottom_info_like_count);
        assertEquals("0", likes.getText().toString());
        likes.performClick();
        waitFor(() -> "1".equals(((TextView) row(answers, "课本第35页").findViewById(R.id.tv_bottom_info_like_count)).getText().toString()));
        // The like is stored as the user code S1001 in reply R2's goodUsers.
        assertEquals("S1001", stored("replies", "doubtReplyCode", "R2").getAsJsonArray("goodUsers").get(0).getAsString());
        ((TextView) row(answers, "课本第35页").findViewById(R.id.tv_bottom_info_like_count)).performClick();
        // A second tap unlikes, leaving goodUsers empty.
        waitFor(() -> stored("replies", "doubtReplyCode", "R2").getAsJsonArray("goodUsers").size() == 0);
    }

    @Test
    public void q14_deleteOwnAnswerAndComment() {
        // D3 has one answer, R5, written by the logged-in student, so its menu offers 删除.
        QADetailActivity detail = detail("D3", "1个回答");
        RecyclerView answers = detail.findViewById(R.id.rcv_qa_answer);
        waitFor(() -> row(answers, "现在完成时强调") != null);
        row(answers, "现在完成时强调").findViewById(R.id.iv_bottom_info_more).performClick();
        tapTop("删除");
        tapTop("确认");
        waitForText(detail, "0个回答");
        assertNull(stored("replies", "doubtReplyCode", "R5"));

        // Comments are stored in the same replies list as answers. Deleting comment R3 under R1
        // removes it there too.
        Intent intent = new Intent().putExtra("doubtCode", "D1").putExtra("doubtReplyCode", "R1");
        AnswerCommentActivity answer = start(AnswerCommentActivity.class, intent);
        RecyclerView comments = answer.findViewById(R.id.rcv_comment);
        waitFor(() -> row(comments, "谢谢老师") != null);
        row(comments, "谢谢老师").findViewById(R.id.iv_bottom_info_more).performClick();
        tapTop("删除");
        tapTop("确认");
        waitForText(answer, "0条评论");
        assertNull(stored("replies", "doubtReplyCode", "R3"));
    }

    @Test
    public void q15_adoptAnswerOfOwnQuestion() {
        QADetailActivity detail = detail("D1", "2个回答");
        RecyclerView answers = detail.findViewById(R.id.rcv_qa_answer);
        waitFor(() -> row(answers, "课本第35页") != null);
        // The asker's menu on an answer offers 采纳 (adopt).
        row(answers, "课本第35页").findViewById(R.id.iv_bottom_info_more).performClick();
        tapTop("采纳");
        // the other answer loses its menu once the question shows as solved, which may come a little later
        waitFor(() -> row(answers, "课本第35页") != null
                && row(answers, "课本第35页").findViewById(R.id.iv_qa_component_right_top_flag).isShown()
                && row(answers, "先配方") != null
                && !row(answers, "先配方").findViewById(R.id.iv_bottom_info_more).isShown());
        // Adoption is stored as flagAdopt 1 on reply R2.
        assertEquals(1, stored("replies", "doubtReplyCode", "R2").get("flagAdopt").getAsInt());
    }
}
