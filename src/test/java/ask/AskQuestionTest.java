/*
 * Robolectric tests of the question-asking screens. Each test starts a screen through the AskTest
 * helpers, fills the form by setting text and posting picker events on the default EventBus, and
 * clicks submit. It then checks the toast, the doubts and attachments the stub server stored, or
 * the list screen that later shows the question. withChapter builds the shared starting state of a
 * subject and a chapter chosen through the picker dialogs, and Asked counts the LiveDoubtEvent
 * posts seen on the bus.
 */
package ask;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pribetia.askquestions.R;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.pribetia.askquestions.entity.event.LiveDoubtEvent;
import com.pribetia.askquestions.views.activity.AskLiveDoubtActivity;
import com.pribetia.askquestions.views.activity.AskQuestionActivity;
import com.pribetia.askquestions.views.fragment.primary.MyQuestionListFragment;
import com.pribetia.askquestions.views.widget.m_speech.RecognizeDialog;
import com.pribetia.bztconfig.constant.CommonConstant;

import com.vincent.filepicker.event.SelectImageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AskQuestionTest extends AskTest {

    @Test
    public void a01_askWithSubjectAndChapter() throws Exception {
        // The subject and chapter picked in withChapter are what later appear in the stored doubt
        // as subjectCode 2002 and tbcCode C1-2.
        AskQuestionActivity a = withChapter();
        ((EditText) a.findViewById(R.id.et_ask_question_text)).setText("外角和怎么证明？");
        // The picture reaches the screen the same way a picker result does, as a SelectImageEvent
        // on the default bus; picture() writes a real 4x4 PNG into the cache dir so the file has
        // bytes to upload.
        EventBus.getDefault().post(new SelectImageEvent(Collections.singletonList(picture("q.png"))));
        a.findViewById(R.id.tv_ask_question_submit).performClick();
        waitForToast("提交成功");
        // the uploaded picture is no longer held open
        for (File fd : new File("/proc/self/fd").listFiles()) {
            // Each entry under /proc/self/fd is a link to a file the test process holds open;
            // comparing canonical paths resolves the links, so a descriptor still on q.png after
            // submit fails here.
            assertNotEquals(new File(app.getCacheDir(), "q.png").getCanonicalPath(), fd.getCanonicalPath());
        }
        // last() takes the final element of the ask area's doubts array, which is the question
        // just submitted.
        JsonObject d = last("doubts");
        assertEquals("外角和怎么证明？", d.get("questionContent").getAsString());
        assertEquals("2002", d.get("subjectCode").getAsString());
        // The first attachment id links the doubt to an entry of the attachments array, which must
        // carry the type code 70 recorded for the uploaded picture.
        int at = d.getAsJsonArray("attachmentIds").get(0).getAsInt();
        assertEquals(70, attachment(at).get("attachmentType").getAsInt());
        assertEquals("C1-2", d.getAsJsonArray("chapters").get(0).getAsJsonObject().get("tbcCode").getAsString());
    }

    @Test
    public void a01_doubleTapOnAChapterDeleteRemovesItOnce() {
        AskQuestionActivity a = withChapter();
        android.support.v7.widget.RecyclerView list = a.findViewById(R.id.rv_ask_question_chapter_list);
        // The same delete view is clicked twice; the second click arrives after the only picked
        // chapter is gone and must neither fail nor remove anything else, so the count ends at 0.
        View delete = list.getChildAt(0).findViewById(R.id.iv_chapter_delete);
        delete.performClick();
        delete.performClick();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void a01_takePhotoWithoutStorage() {
        // Storage is set unmounted before the activity starts, and the camera permission is
        // granted, so storage is the only reason left for refusing the photo.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        AskQuestionActivity a = start(AskQuestionActivity.class, new Intent());
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        a.takePhoto();
        waitForToast("存储不可用，无法拍照");
        // No activity was launched, which shows the camera intent was never sent.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    /** The ask screen with 数学 and the chapter 11.2 picked. */
    private AskQuestionActivity withChapter() {
        loginStudent();
        AskQuestionActivity a = start(AskQuestionActivity.class, new Intent());
        // The first row opens the subject dialog; the second opens a dialog walked from textbook
        // to chapter to section and then confirmed.
        a.findViewById(R.id.ll_first_item).performClick();
        tapInDialog("数学");
        a.findViewById(R.id.ll_second_item).performClick();
        tapInDialog("数学八年级上册");
        tapInDialog("第十一章 三角形");
        tapInDialog("11.2 与三角形有关的角");
        tapInDialog("确定");
        // Waiting for the section title on the screen ensures the dialog choice was applied before
        // the caller goes on.
        waitForText(a, "11.2 与三角形有关的角");
        return a;
    }

    /** Hears the event the live-question screen posts when a question is asked. */
    public static class Asked {
        /**
         * Each received event is appended here, so the live test can check that one submit posts
         * exactly one event.
         */
        final List<LiveDoubtEvent> events = new ArrayList<>();

        @Subscribe
        public void on(LiveDoubtEvent e) {
            events.add(e);
        }
    }

    @Test
    public void a02_askOnLiveCourse() {
        loginStudent();
        Asked asked = new Asked();
        // Registered before the screen starts so the event posted on submit is received.
        EventBus.getDefault().register(asked);
        Activity caller = caller();
        // The screen is launched through its static start helper from a plain caller activity, and
        // the intent it built is then used to start it, so the extras are exactly those the helper
        // writes.
        AskLiveDoubtActivity.start(caller, 60, "LC101", "302", "2002", "3", "T2001", "20", false);
        AskLiveDoubtActivity a = start(AskLiveDoubtActivity.class, nextStarted(caller));
        ((EditText) a.findViewById(R.id.et_ask_question_text)).setText("斜率怎么求？");
        EventBus.getDefault().post(new SelectImageEvent(Collections.singletonList(picture("l.png"))));
        a.findViewById(R.id.tv_ask_question_submit).performClick();
        waitForToast("提交成功");
        assertEquals(1, asked.events.size());
        // The live course code LC101 ties the submitted question to this list fragment, which must
        // show its text and a cover for the attached picture.
        Activity mine = host(MyQuestionListFragment.newInstance("LC101", CommonConstant.ServerType.BRANCH));
        waitForText(mine, "斜率怎么求？");
        assertTrue(mine.findViewById(R.id.iv_cover).isShown());
    }

    @Test
    public void a25_dictatedTextGoesIntoTheQuestion() throws Exception {
        AskQuestionActivity a = start(AskQuestionActivity.class, new Intent());
        EditText text = a.findViewById(R.id.et_ask_question_text);
        text.setText("问题：");
        a.findViewById(R.id.iv_qa_stt).performClick();
        // executePendingTransactions completes the dialog fragment's show so findFragmentByTag can
        // return it.
        a.getSupportFragmentManager().executePendingTransactions();
        RecognizeDialog dialog = (RecognizeDialog) a.getSupportFragmentManager().findFragmentByTag("RecognizeDialog");
        // The dialog's private listener is read by reflection so a recognition result can be
        // handed to it directly.
        Field f = RecognizeDialog.class.getDeclaredField("recognizerListener");
        f.setAccessible(true);
        RecognizerListener listener = (RecognizerListener) f.get(dialog);
        // The unavailable-service toast shows the recognizer could not start here; the result is
        // then given to the listener by hand.
        waitForToast("语音服务不可用");
        // The result holds two words, the second with two candidates; the expected text shows only
        // the first candidate of each is used and appended after the existing text: 问题： + 三角形 +
        // 内角和.
        listener.onResult(new RecognizerResult("{\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":\"三角形\"}]},{\"cw\":[{\"w\":\"内角和\"},{\"w\":\"内脚和\"}]}]}"), true);
        assertEquals("问题：三角形内角和", text.getText().toString());
    }
}
