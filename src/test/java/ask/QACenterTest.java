/*
 * Robolectric tests of the question-centre list screens: each logs in a student, hosts a fragment
 * or starts an activity, taps visible text, and checks the next started intent or the stub
 * server's data. The two live tests add a doubt straight into the server's live area before
 * hosting the list, so the rejected status and its picture cover appear. The second then removes
 * that doubt and posts LiveDoubtEvent so the list reloads to its empty view. doubt() reads back
 * the ask area's doubts to confirm a deletion reached the server.
 */
package ask;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pribetia.askquestions.R;
import com.pribetia.askquestions.entity.event.LiveDoubtEvent;
import com.pribetia.askquestions.views.activity.OnlineImgPreviewActivity;
import com.pribetia.askquestions.views.activity.QADetailNewActivity;
import com.pribetia.askquestions.views.activity.QAMyAnswerHistoryActivity;
import com.pribetia.askquestions.views.fragment.QACenterFragment;
import com.pribetia.askquestions.views.fragment.QAMsgFragment;
import com.pribetia.askquestions.views.fragment.high.MyHighQuestionFragment;
import com.pribetia.askquestions.views.fragment.middle.MyMiddleQuestionFragment;
import com.pribetia.askquestions.views.fragment.primary.MyQuestionListFragment;
import com.pribetia.bztconfig.constant.CommonConstant;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class QACenterTest extends AskTest {

    @Test
    public void a03_myQuestionsFilterOpenAndDeleteReturned() {
        loginStudent();
        Activity a = host(QACenterFragment.newInstance());
        // The count label is awaited before tapping so the list has loaded.
        waitForText(a, "3个问题");
        tap(a, "直播里讲的三角形中线那一步没听懂");
        // Tapping the question opens its detail with the doubt id 4 that the stub data gives it.
        assertEquals(4, nextStarted(a).getIntExtra(QADetailNewActivity.DOUBT_ID, 0));
        // Filtering by 英语 leaves one question; deleting it drops the count to 0 and must remove
        // doubt 3 from the server.
        tap(a, "筛选");
        tapInDialog("英语");
        tapInDialog("完成");
        waitForText(a, "1个问题");
        tap(a, "删除");
        tapInDialog("确认");
        waitForText(a, "0个问题");
        assertEquals(null, doubt(3));
        // The tab label switches to the featured list, which must show a question from the stub
        // data.
        tap(a, "精品问答");
        waitForText(a, "全等三角形的判定方法有哪些？");
    }

    @Test
    public void a09_noticesOpenTheQuestion() {
        loginStudent();
        Activity a = host(QAMsgFragment.newInstance());
        tap(a, "王老师回答了你的问题");
        Intent next = nextStarted(a);
        assertEquals(QADetailNewActivity.class.getName(), next.getComponent().getClassName());
        // The notice row opens the detail of doubt 1.
        assertEquals(1, next.getIntExtra(QADetailNewActivity.DOUBT_ID, 0));
    }

    @Test
    public void a10_myAnswersList() {
        loginStudent();
        Activity a = start(QAMyAnswerHistoryActivity.class);
        waitForText(a, "2个问题");
        tap(a, "全等三角形的判定方法有哪些？");
        assertEquals(2, nextStarted(a).getIntExtra(QADetailNewActivity.DOUBT_ID, 0));
    }

    @Test
    public void a13_myLiveQuestionsOnTheCityServer() {
        loginStudent();
        JsonArray doubts = server.store.area("live").getAsJsonArray("doubts");
        // The added doubt belongs to course LC101 and the logged-in student; contentCheckStatus 5
        // is shown as 已驳回, and attachmentType 70 with objectId obj-9 gives the cover.
        doubts.add(new JsonParser().parse("{doubtCode:'D9',liveCourseCode:'LC101',userCode:'S1001',content:'怎么画图？',"
                + "submitTime:'2024-09-06 09:00:00',contentCheckStatus:5,attachments:[{attachmentType:70,objectId:'obj-9'}]}"));
        // The CITY server type makes the cover's URL start with the city server's address and end
        // with the attachment's object id.
        Activity a = host(MyQuestionListFragment.newInstance("LC101", CommonConstant.ServerType.CITY));
        waitForText(a, "已驳回");
        a.findViewById(R.id.iv_cover).performClick();
        Intent next = nextStarted(a);
        assertEquals(OnlineImgPreviewActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringArrayListExtra(OnlineImgPreviewActivity.IMG_PREVIEW_LIST).get(0);
        assertTrue(url, url.startsWith(server.url(StubServer.Type.CITY)) && url.endsWith("obj-9"));
        // The middle and high variants on the branch server must show the same status.
        waitForText(host(MyMiddleQuestionFragment.newInstance("LC101", CommonConstant.ServerType.BRANCH)), "已驳回");
        waitForText(host(MyHighQuestionFragment.newInstance("LC101", CommonConstant.ServerType.BRANCH)), "已驳回");
    }

    @Test
    public void a13_emptyRefreshClearsMyLiveQuestions() {
        loginStudent();
        JsonArray doubts = server.store.area("live").getAsJsonArray("doubts");
        doubts.add(new JsonParser().parse("{doubtCode:'D9',liveCourseCode:'LC101',userCode:'S1001',content:'怎么画图？',"
                + "submitTime:'2024-09-06 09:00:00',contentCheckStatus:5,attachments:[{attachmentType:70,objectId:'obj-9'}]}"));
        Activity a = host(MyMiddleQuestionFragment.newInstance("LC101", CommonConstant.ServerType.BRANCH));
        waitForText(a, "已驳回");
        // The doubt is removed on the server before the event, so the reload returns no rows and
        // the list must switch to its empty view and drop the old row.
        doubts.remove(doubts.size() - 1);
        EventBus.getDefault().post(new LiveDoubtEvent(1));
        waitFor(() -> a.findViewById(R.id.in_emptyView).isShown());
        assertNull(find(a.getWindow().getDecorView(), "已驳回"));
    }

    /**
     * First doubt whose doubtId equals id, or null when it was deleted.
     */
    private JsonObject doubt(int id) {
        for (com.google.gson.JsonElement e : ask("doubts")) {
            if (e.getAsJsonObject().get("doubtId").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
