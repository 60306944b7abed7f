/*
 * Robolectric tests drive the message, feedback, settings and help screens reached from the Me
 * page. For each screen they check what it shows, which activity a tap starts, and what the stub
 * server's seed data holds afterwards. Each test opens its screen in one of two ways: it taps
 * through MainActivity and follows the activity that tap started, or it calls loginStudent and
 * starts the screen directly. Data arrives asynchronously, so list content and toasts are polled
 * before any assertion. Lists are laid out before their children are read.
 */
package account;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.CourseEntity;
import com.pribetia.studentmobile.view.activity.AboutUsActivity;
import com.pribetia.studentmobile.view.activity.AnswerTroubleActivity;
import com.pribetia.studentmobile.view.activity.CourseDiscussDetailActivity;
import com.pribetia.studentmobile.view.activity.FeedBackActivity;
import com.pribetia.studentmobile.view.activity.HelpActivity;
import com.pribetia.studentmobile.view.activity.IndexAnswerQuesActivity;
import com.pribetia.studentmobile.view.activity.MainActivity;
import com.pribetia.studentmobile.view.activity.MyMsgActivity;
import com.pribetia.studentmobile.view.activity.RequirePermissionActivity;
import com.pribetia.studentmobile.view.activity.UserSettingActivity;
import com.pribetia.studentmobile.view.fragment.MyMsgTroubleFragment;
import com.pribetia.studentmobile.view.fragment.SystemMsgFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTest extends AccountTestBase {

    /** Waits for a list's rows and lays them out. */
    private void rows(RecyclerView list, int count) {
        // The poll uses >= rather than ==, so a list with more rows than needed still passes. The
        // count is how many children the caller will index: for example, 3 covers rows 0, 1 and 2.
        waitFor(() -> list.getAdapter().getItemCount() >= count);
        // Layout is what creates the child views; until it runs, getChildAt finds no row even when
        // the adapter already counts it.
        layOut(list);
    }

    @Test
    public void h55_messagesOpenTheQuestionTheDiscussionOrSayTheLessonEnded() {
        MainActivity main = openMe();
        tap(root(main), R.id.rl_user_msg);
        MyMsgActivity msg = follow(main);
        RecyclerView teacher = msg.findViewById(R.id.teacher_msg_rcv);
        rows(teacher, 3);
        teacher.getChildAt(0).performClick();
        // The ended-lesson row is checked by its toast alone; no intent assertion follows it.
        waitForToast("该课程已结束，无法查看");
        teacher.getChildAt(1).performClick();
        Intent bbs = nextStarted(msg);
        assertEquals(CourseDiscussDetailActivity.class.getName(), bbs.getComponent().getClassName());
        // The url carries lessonId 302, classLessonId 3021 and postId 7 from the seeded message.
        // The session parameter that ends it is matched by name only, not by value.
        assertTrue(bbs.getStringExtra("url").contains("/course/bbsDetail.html?lessonId=302&classLessonId=3021&postId=7&_sessionid4pad_="));
        teacher.getChildAt(2).performClick();
        Intent qa = nextStarted(msg);
        assertEquals(AnswerTroubleActivity.class.getName(), qa.getComponent().getClassName());
        ((ViewPager) msg.findViewById(R.id.vp_myMSG)).setCurrentItem(1);
        // Page 1 of the pager is the second tab, and its replies load asynchronously, so the text
        // is polled.
        waitForText(msg, "赵敏回复了你的讨论");
    }

    @Test
    public void h56_systemMessagesPageShows() {
        loginStudent();
        MyMsgActivity host = start(MyMsgActivity.class);
        SystemMsgFragment page = new SystemMsgFragment();
        // The fragment is added without a container id. Its view is still created, which is all
        // this test checks.
        host.getSupportFragmentManager().beginTransaction().add(page, "system").commitNow();
        assertTrue(page.getView() != null);
    }

    @Test
    public void h56_deletingAQuestionAlreadyGoneSaysItFailed() {
        loginStudent();
        MyMsgActivity host = start(MyMsgActivity.class);
        MyMsgTroubleFragment page = MyMsgTroubleFragment.newInstance();
        // Unlike the system page, this fragment goes into android.R.id.content, so its list is
        // attached and can be laid out and clicked.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "trouble").commitNow();
        ListView list = page.getView().findViewById(R.id.lv_myMSg_troubleshooting);
        // The seed holds two questions for this student at this point.
        waitFor(() -> list.getAdapter().getCount() == 2);
        layOut(list);
        // The first row's question has meanwhile been deleted elsewhere, so the server rejects the delete.
        synchronized (server.store) {
            // The removal is by position: reordering the seed's questions array would remove a
            // different question.
            seed().getAsJsonArray("questions").remove(2);
        }
        // The long-click listener is called directly instead of through a touch event; it has to
        // reveal the delete bar that the next tap hits.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        tap(page.getView(), R.id.rl_myMsg_delete);
        waitForToast("删除失败，请检查网络。");
        // A failed delete must leave both rows in the adapter.
        assertEquals(2, list.getAdapter().getCount());
    }

    /**
     * The course ids 301 and 3011 must match the seeded lesson questions for the tests below to
     * find their rows.
     */
    private IndexAnswerQuesActivity lessonQuestions() {
        CourseEntity course = new CourseEntity();
        course.setClassLessonId(3011);
        course.setLessonId(301);
        return start(IndexAnswerQuesActivity.class, new Intent().putExtra("course", course));
    }

    @Test
    public void h57_questionShowsTheTeachersAnswer() {
        loginStudent();
        IndexAnswerQuesActivity questions = lessonQuestions();
        ListView list = questions.findViewById(R.id.lv_answerQuestion);
        waitFor(() -> list.getAdapter().getCount() == 2);
        layOut(list);
        // Position 1 is the second question; its thread holds the question and answer checked
        // below.
        shadowOf(list).performItemClick(1);
        AnswerTroubleActivity chat = follow(questions);
        waitForText(chat, "k 小于 0 时图像怎么走？");
        waitForText(chat, "k<0 时 y 随 x 增大而减小，图像从左上到右下。");
    }

    @Test
    public void h58_lessonQuestionsListAndAskOne() {
        loginStudent();
        IndexAnswerQuesActivity questions = lessonQuestions();
        waitForText(questions, "b 表示什么？");
        tap(root(questions), R.id.ask_question);
        // The ask button opens a MaterialDialog with an input field. The poll waits until that
        // dialog is the latest one before text is typed into it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().setText("截距怎么求？");
        confirm();
        waitForText(questions, "截距怎么求？");
    }

    @Test
    public void h59_feedbackWithAPictureIsSubmitted() {
        MainActivity main = openMe();
        tap(root(main), R.id.rl_user_feedback);
        FeedBackActivity feedback = follow(main);
        tap(root(feedback), R.id.rl_feedback_module);
        PopupWindow modules = shadowOf(app).getLatestPopupWindow();
        ListView moduleList = modules.getContentView().findViewById(R.id.lv_feedback_module);
        layOut(moduleList);
        shadowOf(moduleList).performItemClick(2);
        // The module name is read from the same adapter position, so the assertion does not depend
        // on the order of modules in the seed.
        String module = moduleList.getAdapter().getItem(2).toString();
        RecyclerView images = feedback.findViewById(R.id.rv_add_img);
        layOut(images);
        // Cell 0 of the image list is the add-picture cell. Clicking it goes through
        // RequirePermissionActivity first.
        images.getChildAt(0).findViewById(R.id.iv_feedback).performClick();
        Intent permission = nextStarted(feedback);
        assertEquals(RequirePermissionActivity.class.getName(), permission.getComponent().getClassName());
        // Returning RESULT_OK from the permission screen is what leads to the picker intent being
        // started next.
        shadowOf(feedback).receiveResult(permission, Activity.RESULT_OK, null);
        Intent pick = nextStarted(feedback);
        // External storage is set to mounted before the picked picture is delivered, so the screen
        // finds it mounted when it handles the file.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture("shot.png"))));
        waitFor(() -> feedback.findViewById(R.id.ll_picture).getVisibility() == View.VISIBLE);
        // The picture is compressed first; the crop view shows it when that is done.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        tap(root(feedback), R.id.btn_picture);
        waitForToast("上传成功!");
        type(root(feedback), R.id.et_module_dec, "首页打不开");
        type(root(feedback), R.id.et_feedBack, "点首页后一直转圈");
        tap(root(feedback), R.id.btn_submit);
        waitForToast("提交成功");
        // Index 0 is the first stored feedback entry, so this check expects the seed to hold no
        // feedback before the submit.
        JsonObject saved = seed().getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals(module, saved.get("moduleName").getAsString());
        // The first argument is JUnit's failure message, so a mismatch prints the actual content.
        // The regex accepts any uploaded image name under /assetsView/img_upload/.
        assertTrue(saved.get("content").getAsString(), saved.get("content").getAsString()
                .matches("<p>点首页后一直转圈</p><p><img src=\"/assetsView/img_upload/.+\" border=\"0\"></p>"));
    }

    @Test
    public void h60_settingsShowAndClearTheCacheAndOpenAbout() throws Exception {
        loginStudent();
        // The test writes 4096 zero bytes into the cache dir so the screen has a known size to
        // report: 4096 / 1024 = 4.00KB.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "page.cache"))) {
            out.write(new byte[4096]);
        }
        UserSettingActivity settings = start(UserSettingActivity.class);
        waitForText(settings, "4.00KB");
        tap(root(settings), R.id.rl_cleanCache);
        confirm();
        // After clearing, the expected label is 0K, which is a different format from the 4.00KB
        // shown for a non-empty cache.
        waitForText(settings, "0K");
        tap(root(settings), R.id.rl_aboutUs);
        AboutUsActivity about = follow(settings);
        // Only the prefix of the version line is checked, so the test does not depend on the
        // build's version name.
        waitForText(about, "版本 ");
    }

    @Test
    public void h61_helpOpensFromTheMePage() {
        MainActivity main = openMe();
        tap(root(main), R.id.rl_user_help);
        HelpActivity help = follow(main);
        tap(root(help), R.id.rl_back);
        // isFinishing turns true once finish() has been called, which is what the back tap must
        // do.
        assertTrue(help.isFinishing());
    }
}
