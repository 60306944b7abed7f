/*
 * Tests of the live room panels. Each panel is a fragment, added through host either to a plain
 * AppCompatActivity or to the playback screen, and then driven directly. They cover asking a
 * question and seeing it in the own-question list, the camera path with storage unmounted, and
 * deleting a picture in preview. The preview deletion is observed through an EventBus subscription
 * on the test itself. They also cover commenting on and reporting in the discussion, and
 * downloading and opening courseware.
 */
package live;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.vincent.filepicker.filter.entity.LocalMedia;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.livecenter.bean.event.InnerReplyEvent;
import com.pribetia.livecenter.utils.RealmDaoUtils;
import com.pribetia.livecenter.view.activity.PicturePreviewActivity;
import com.pribetia.livecenter.view.activity.high.LivePlaybackHighActivity;
import com.pribetia.livecenter.view.fragment.LiveAskQuestionFragment;
import com.pribetia.livecenter.view.fragment.LiveDoubtListFragment;
import com.pribetia.livecenter.view.fragment.high.LiveDiscussListHighFragment;
import com.pribetia.livecenter.view.fragment.high.LiveDocListHighFragment;
import com.pribetia.studentmobile.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RoomTest extends LiveTest {
    /** A screen of the caller holding the fragment (the live room's panels are offered to callers). */
    private <F extends Fragment> F host(AppCompatActivity screen, F fragment) {
        // commitNow adds the fragment synchronously, so getView works as soon as host returns.
        // Using android.R.id.content places the fragment in the activity's root view.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> true);
        return fragment;
    }

    private AppCompatActivity screen() {
        // setup takes the activity through create, start and resume, so fragments can be committed
        // to it right away.
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void l36_l37_askInRoomThenSeeMyQuestions() throws Exception {
        loginStudent();
        AppCompatActivity room = screen();
        LiveDoubtListFragment mine = host(room, LiveDoubtListFragment.newInstance("LC102", CommonConstant.ServerType.BRANCH));
        // Both panels share one screen, so the question asked in one panel can show up in the
        // other's list.
        LiveAskQuestionFragment ask = host(room, LiveAskQuestionFragment.newInstance("LC102", "3", "2002", "302", CommonConstant.ServerType.BRANCH));
        ((EditText) ask.getView().findViewById(R.id.et_live_ask_question)).setText("反比例函数的图像在哪两个象限？");
        ask.getView().findViewById(R.id.tv_live_ask_question_submit).performClick();
        waitForToast("提交成功");
        // A question asked in the room is sent with doubtType 60, not the 20 used from playback.
        assertEquals(60, last("doubts").get("doubtType").getAsInt());
        // Idling 1000 ms gives the own-question list time to reload before its text is checked.
        idle(1000);
        waitForText(room, "反比例函数的图像在哪两个象限？");
    }

    /** With the storage not mounted there is no file for the photo, so the camera is not started. */
    @Test
    public void l36_photoWithoutStorageDoesNotStartCamera() {
        loginStudent();
        AppCompatActivity room = screen();
        LiveAskQuestionFragment ask = host(room, LiveAskQuestionFragment.newInstance("LC102", "3", "2002", "302", CommonConstant.ServerType.BRANCH));
        // The storage state is set after hosting and before takePhoto, so only the photo file
        // creation is affected.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_UNMOUNTED);
        ask.takePhoto();
        waitForToast("无法创建图片文件，请检查存储权限");
        assertNull(shadowOf(room).getNextStartedActivityForResult());
    }

    /**
     * Collects each DelImgFromPreEvent delivered to this test object once it is registered with
     * the default EventBus.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(com.pribetia.askquestions.entity.DelImgFromPreEvent event) {
        events.add(event);
    }

    @Test
    public void l34_previewPagesAndDeletesPicture() {
        loginStudent();
        ArrayList<LocalMedia> pictures = new ArrayList<>();
        for (String guid : new String[]{"g1", "g2"}) {
            LocalMedia m = new LocalMedia();
            m.setPath("/sdcard/" + guid + ".jpg");
            m.setGuid(guid);
            pictures.add(m);
        }
        // Registration comes before the activity starts, so the delete event cannot be posted
        // before a subscriber exists.
        EventBus.getDefault().register(this);
        // current_img 1 opens the second of two pictures, shown as "2/2". can_delete lets the
        // toolbar button delete it, and after the confirm exactly one event must arrive.
        PicturePreviewActivity preview = start(PicturePreviewActivity.class, new Intent().putExtra("img_preview_list", pictures)
                .putExtra("current_img", 1).putExtra("can_delete", true));
        waitForText(preview, "2/2");
        click(preview, R.id.toolbar_more);
        confirm();
        waitFor(() -> events.size() == 1);
    }

    @Test
    public void l38_discussCommentAndReport() {
        loginStudent();
        LivePlaybackHighActivity playback = start(LivePlaybackHighActivity.class, new Intent().putExtra("liveCourseCode", "LC101"));
        LiveDiscussListHighFragment discuss = host(playback, LiveDiscussListHighFragment.newInstance("LC101"));
        waitForText(playback, "讲得很清楚");
        // Posting InnerReplyEvent(0) opens the reply input for the first comment in the list.
        EventBus.getDefault().post(new InnerReplyEvent(0));
        android.app.Dialog input = waitForDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText("例题很好");
        input.findViewById(R.id.tv_send).performClick();
        waitForToast("提交成功");
        waitForText(playback, "例题很好");
        View row = viewWith(discuss.getView(), android.view.ViewGroup.class, "讲得很清楚");
        row.findViewById(R.id.iv_more).performClick();
        clickInPopup("举报");
        android.app.Dialog report = waitForDialog();
        clickText(report.getWindow().getDecorView(), "广告或垃圾信息");
        report.findViewById(R.id.tv_commit).performClick();
        waitForToast("举报成功");
        // A report made from the discussion is sent with tipsModule "55".
        assertEquals("55", last("tips").get("tipsModule").getAsString());
    }

    @Test
    public void l39_roomCoursewareDownloadsAndOpens() throws Exception {
        loginStudent();
        // The area config is loaded before the doc list is hosted, and the list is built for
        // room-201 and live L200.
        loadAreaConfig();
        AppCompatActivity room = screen();
        host(room, LiveDocListHighFragment.newInstance("room-201", "L200"));
        clickText(room, "阅读策略.pptx");
        waitForToast("开始下载");
        // The stored doc record with id 9101 must reach downType 3 after the download. Tapping the
        // title must then start an ACTION_VIEW intent.
        waitFor(() -> RealmDaoUtils.getInstance().getAllLiveDocByFid(9101).getDownType() == 3);
        clickText(room, "阅读策略");
        Intent open = nextStarted(room);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
    }
}
