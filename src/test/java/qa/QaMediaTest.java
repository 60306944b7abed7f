/*
 * Tests for answering, the original-question view, image and video previews, and answer audio
 * playback. ShadowMediaPlayer is given a provider that records each requested data source in
 * played and reports a 3000 ms clip. Tests confirm playback by finding the expected URL or path in
 * that list, and move the player's time by idling the main looper. The video preview's delete path
 * is checked through an EventBus subscriber that sets a flag when the delete event arrives.
 */
package qa;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pribetia.askquestions.entity.DelVideoFromPreEvent;
import com.pribetia.askquestions.views.activity.OnlineImgPreviewActivity;
import com.pribetia.askquestions.views.activity.OnlineViewPreviewActivity;
import com.pribetia.qacenter.R;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.qacenter.common.QAConstants;
import com.pribetia.qacenter.view.activitys.IAnswerItActivity;
import com.pribetia.qacenter.view.activitys.OriginalDetailActivity;
import com.pribetia.qacenter.view.activitys.QADetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QaMediaTest extends QaTest {

    /** Media the device's player is asked for; each plays for 3 s. */
    private final List<DataSource> played = new ArrayList<>();

    /**
     * Must run before any player is created. MediaInfo(3000, 0) gives every source a 3000 ms
     * length and no preparation delay.
     */
    private void player() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(3000, 0);
        });
    }

    @Test
    public void q10_answerAndEditOwnAnswer() {
        loginStudent();
        IAnswerItActivity answer = start(IAnswerItActivity.class, new Intent().putExtra("doubtCode", "D2"));
        waitForText(answer, "三角形的内角和为什么是180度？");
        tap(answer, "查看原题");
        assertEquals(OriginalDetailActivity.class.getName(), nextStarted(answer).getComponent().getClassName());
        ((TextView) answer.findViewById(R.id.et_ask_question_text)).setText("三个角拼起来正好是一个平角。");
        tap(answer, "提交");
        waitForToast("提交成功");
        // The new answer is stored under question D2.
        assertEquals("D2", stored("replies", "content", "三个角拼起来正好是一个平角。").get("doubtCode").getAsString());

        Intent intent = new Intent().putExtra("doubtCode", "D3").putExtra("doubtReplyCode", "R5");
        IAnswerItActivity edit = start(IAnswerItActivity.class, intent);
        TextView text = edit.findViewById(R.id.et_ask_question_text);
        // Opening with a reply code loads R5's text into the field for editing; the submit then
        // overwrites the stored content.
        waitFor(() -> text.getText().toString().startsWith("现在完成时强调"));
        text.setText("现在完成时连接过去和现在。");
        tap(edit, "提交");
        waitFor(() -> "现在完成时连接过去和现在。".equals(stored("replies", "doubtReplyCode", "R5").get("content").getAsString()));
    }

    @Test
    public void q11_q16_originalQuestionAndItsVideo() {
        loginStudent();
        player();
        OriginalDetailActivity original = start(OriginalDetailActivity.class, new Intent().putExtra("doubtCode", "D2"));
        waitForText(original, "三角形的内角和为什么是180度？");
        waitFor(() -> original.findViewById(R.id.fl_video).isShown());
        original.findViewById(R.id.video_layout_qa_component).performClick();
        Intent preview = nextStarted(original);
        String url = preview.getStringExtra("media_entity");
        // The preview receives a server URL for the question's video, and the player must later be
        // asked for that exact URL.
        assertTrue(url, url.endsWith("/see.html?enc=obj-qa-video"));
        start(OnlineViewPreviewActivity.class, preview);
        waitFor(() -> played.contains(DataSource.toDataSource(url)));
        original.findViewById(R.id.iv_close).performClick();
        assertTrue(original.isFinishing());
    }

    @Test
    public void q17_a14_imagesOpenInPager() {
        loginStudent();
        QADetailActivity detail = start(QADetailActivity.class, new Intent().putExtra("DOUBT_CODE", "D4"));
        RecyclerView images = detail.findViewById(R.id.question_view).findViewById(R.id.rcv_qa_component_img_list);
        // D4 has two question images. Tapping the second passes index 1, so the pager opens on
        // 2/2.
        waitFor(() -> images.getChildCount() == 2);
        images.getChildAt(1).performClick();
        Intent pager = nextStarted(detail);
        assertEquals(1, pager.getIntExtra("current_img", -1));
        OnlineImgPreviewActivity preview = start(OnlineImgPreviewActivity.class, pager);
        waitForText(preview, "2/2");
        ((RecyclerView) preview.findViewById(com.pribetia.askquestions.R.id.rv_pic_list)).scrollToPosition(0);
        // Scrolling the picture list to position 0 makes the counter read 1/2.
        waitForText(preview, "1/2");
    }

    @Test
    public void q18_playAndPauseAnAnswerAudio() {
        View audio = answerAudio();
        TextView time = audio.findViewById(R.id.tv_voice_play_time);
        audio.findViewById(R.id.iv_voice_play).performClick();
        // The audio URL is the server base for the default server type plus the object's path.
        String url = ServerUrlUtils.getServerUrlVideoAndImgByType(QAConstants.defaultServerType) + "/see.html?enc=obj-qa-audio";
        waitFor(() -> played.contains(DataSource.toDataSource(url)));
        // the player's clock moves 1.2 s; the screen's once-a-second update shows it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // 1.2 s of player time shows as 00:01, whole seconds only.
        waitFor(() -> "00:01".equals(time.getText().toString()));
        audio.findViewById(R.id.iv_voice_play).performClick();
        // The second tap pauses, and idling another 1.2 s must not advance the shown time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        String paused = time.getText().toString();
        // Sleeps 1.5 s of real time inside waitFor, so any background timer would have fired
        // before the text is compared.
        waitFor(() -> {
            Thread.sleep(1500);
            return true;
        });
        assertEquals(paused, time.getText().toString());
    }

    @Test
    public void q18_dragBeforePlayStartsThere() throws Exception {
        View audio = answerAudio();
        TextView time = audio.findViewById(R.id.tv_voice_play_time);
        // the user drags the 3 s clip's bar to 2 s, then plays it
        Method drag = ProgressBar.class.getDeclaredMethod("setProgressInternal", int.class, boolean.class, boolean.class);
        drag.setAccessible(true);
        // Dragging to 2000 ms of the 3000 ms clip shows 00:02 before playback.
        drag.invoke(audio.findViewById(R.id.sb_voice_progress), 2000, true, false);
        assertEquals("00:02", time.getText().toString());
        audio.findViewById(R.id.iv_voice_play).performClick();
        waitFor(() -> played.size() == 1);
        // Exactly one source is played, and the time stays at 00:02, so playback begins where the
        // bar was dragged.
        waitFor(() -> "00:02".equals(time.getText().toString()));
    }

    /** The audio view of D4's answer 父爱的深沉, with the player stand-in ready. */
    private View answerAudio() {
        loginStudent();
        player();
        QADetailActivity detail = start(QADetailActivity.class, new Intent().putExtra("DOUBT_CODE", "D4"));
        RecyclerView answers = detail.findViewById(R.id.rcv_qa_answer);
        waitFor(() -> row(answers, "父爱的深沉") != null);
        return row(answers, "父爱的深沉").findViewById(R.id.audio_view_qa_component);
    }

    /**
     * EventBus subscriber that only records that a video-delete event was posted.
     */
    public static class DeletedVideo {
        boolean seen;

        @Subscribe
        public void on(DelVideoFromPreEvent event) {
            seen = true;
        }
    }

    @Test
    public void a15_videoPreviewOffersDelete() {
        loginStudent();
        player();
        DeletedVideo deleted = new DeletedVideo();
        EventBus.getDefault().register(deleted);
        // A local path with delete_icon true makes the preview offer deletion.
        Intent intent = new Intent().putExtra("media_entity", "/tmp/clip.mp4").putExtra("delete_icon", true);
        OnlineViewPreviewActivity preview = start(OnlineViewPreviewActivity.class, intent);
        waitFor(() -> played.contains(DataSource.toDataSource("/tmp/clip.mp4")));
        preview.findViewById(com.pribetia.askquestions.R.id.toolbar_more).performClick();
        tapTop("确定");
        // Confirming deletion must both post the event and finish the preview.
        waitFor(() -> deleted.seen && preview.isFinishing());
    }
}
