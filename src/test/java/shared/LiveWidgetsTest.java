/*
 * Robolectric tests of widgets shared across the live and Q&A screens: a term dropdown, player
 * covers, a load-error page with retry, answer rows with a report popup and voice playback, a
 * shared-animation player and a skinned title bar. The tests act by tapping views, and then run
 * the main looper or advance its clock so that animations, posted tasks and playback progress take
 * effect before the assertions. The Q&A tests first add a voice answer to the server store and
 * open the question detail, and only then scroll to the answer row they inspect. Media length
 * comes from ShadowMediaPlayer's info provider, which a test sets before any playback it checks.
 */
package shared;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kk.taurus.avplayer.play.ShareAnimationPlayer;
import com.kk.taurus.avplayer.ui.ShareAnimationActivityA;
import com.kk.taurus.avplayer.ui.ShareAnimationActivityB;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.pribetia.livecenter.constant.LiveConstants;
import com.pribetia.livecenter.view.activity.LiveQADetailActivity;
import com.pribetia.livecenter.view.activity.LiveStudyReportListActivity;
import com.pribetia.livecenter.view.activity.high.LivePlaybackHighActivity;
import com.pribetia.qacenter.view.activitys.AskQuestionActivity;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

import testsupport.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveWidgetsTest extends AppTest {

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap; ButterKnife takes the next one only after the main looper has run. */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns 0 when the image has no drawable. Otherwise it returns the resource id Robolectric
     * recorded when the drawable was created, so tests can compare it with R.drawable ids.
     */
    private static int icon(View image) {
        return ((ImageView) image).getDrawable() == null ? 0 : shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** Lets animations and frames run. */
    private void settle() {
        // Advances the main looper's clock by 500 ms and runs every task that falls due in that
        // time.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** The detail of question D1 (asked by lisi) with lisi's own voice answer under it. */
    private LiveQADetailActivity questionWithVoiceAnswer() {
        // Adds a reply to question D1 whose attachment has an audio path and a mediaDurationMS of
        // 5000. The row later shows that duration as 00:05.
        loginStudent();
        server.store.area("live").getAsJsonArray("answers").add(new JsonParser().parse("{doubtCode:'D1', doubtReplyCode:'DR9',"
                + " replierCode:'S1002', replierName:'李四', replierOrgName:'第一实验中学', replierOrgCode:'ORG001', replierRole:20,"
                + " gradeName:'初二', content:'我画出来了', submitTime:'2024-09-05 13:00:00', branchCode:'B01', flagAdopt:0,"
                + " attachments:[{attachmentType:12, audioPath:'/img_upload/a.mp3', mediaDurationMS:5000}]}"));
        LiveQADetailActivity detail = start(LiveQADetailActivity.class, new Intent().putExtra(LiveQADetailActivity.DOUBT_CODE, "D1"));
        final RecyclerView answers = detail.findViewById(R.id.rcv_qa_answer);
        // The adapter must hold two entries before the screen is handed to the caller. The added
        // reply then sits at index 1.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) answers.getAdapter()).getData().size() == 2);
        return detail;
    }

    private View answerRow(Activity detail, int index) {
        RecyclerView answers = detail.findViewById(R.id.rcv_qa_answer);
        // The row may be off screen, so the list scrolls to it and settles first. Without this,
        // findViewHolderForAdapterPosition can return null.
        answers.scrollToPosition(index);
        settle();
        return answers.findViewHolderForAdapterPosition(index).itemView;
    }

    @Test
    public void x10_dropdownPicksTheTermAndReloads() {
        loginStudent();
        start(MainActivity.class);
        waitFor(() -> LiveConstants.currentYearTermList != null && LiveConstants.currentYearTermList.size() > 1);
        LiveStudyReportListActivity reports = start(LiveStudyReportListActivity.class);
        View term = reports.findViewById(R.id.db_term);
        View column = reports.findViewById(R.id.dcv_term);
        // Opening the dropdown shows both the term column and the mask behind it.
        term.performClick();
        settle();
        assertEquals(View.VISIBLE, column.getVisibility());
        assertEquals(View.VISIBLE, reports.findViewById(R.id.mask).getVisibility());
        // The first ListView inside the column holds the terms. Picking position 1 closes the
        // column and puts that item's text on the term button.
        ListView rows = find(column, ListView.class);
        String second = String.valueOf(rows.getAdapter().getItem(1));
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        settle();
        assertEquals(View.GONE, column.getVisibility());
        assertTrue(contains(term, second));
    }

    @Test
    public void x11_coversSendTheirRequestsToThePlaybackScreen() {
        loginStudent();
        // Every fake source lasts 60000 ms, so the playback screen can start playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        LivePlaybackHighActivity play = start(LivePlaybackHighActivity.class, new Intent().putExtra("liveCourseCode", "LC101"));
        final BaseVideoView video = find(play.getWindow().getDecorView(), BaseVideoView.class);
        waitFor(video::isPlaying);
        // Each click runs the looper before the next one. The 1.5x bar changes the speed label,
        // the play-state icon pauses the video, and switch-screen requests landscape.
        click(play.findViewById(R.id.cover_player_controller_text_view_speed));
        click(play.findViewById(R.id.cover_speed_bar_1_5x));
        assertTrue(contains(play.findViewById(R.id.cover_player_controller_text_view_speed), "1.5"));
        click(play.findViewById(R.id.cover_player_controller_image_view_play_state));
        assertFalse(video.isPlaying());
        click(play.findViewById(R.id.cover_player_controller_image_view_switch_screen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.getRequestedOrientation());
    }

    @Test
    public void x12_errorPageBySectionThenRetryLoads() {
        loginStudent();
        // A copy of the sessions is kept, then the map is cleared, so the report list's first load
        // ends on the error image. The copy is put back before the retry.
        java.util.Map<String, String> sessions = new java.util.HashMap<>(server.store.sessions);
        server.store.sessions.clear();
        LiveStudyReportListActivity reports = start(LiveStudyReportListActivity.class);
        waitFor(() -> reports.findViewById(R.id.img_error) != null && reports.findViewById(R.id.img_error).isShown());
        ImageView error = reports.findViewById(R.id.img_error);
        // zhangsan is in the middle school.
        assertEquals(R.drawable.loadfailed_middle_img, shadowOf(error.getDrawable()).getCreatedFromResId());
        server.store.sessions.putAll(sessions);
        ((View) error.getParent()).performClick();
        waitFor(() -> reports.findViewById(R.id.rcv_report_list).isShown());
        assertFalse(error.isShown());
    }

    @Test
    public void x13_answerCardReportsTheAnswer() {
        LiveQADetailActivity detail = questionWithVoiceAnswer();
        View row = answerRow(detail, 1);
        assertTrue(contains(row, "我画出来了"));
        // The more icon opens a popup with one item, the report entry. That item opens a dialog
        // listing six reasons.
        row.findViewById(R.id.iv_bottom_info_more).performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        final RecyclerView items = menu.getContentView().findViewById(R.id.rcy_popup);
        waitFor(() -> items.getChildCount() == 1);
        items.getChildAt(0).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        final RecyclerView list = reasons.findViewById(R.id.rcy_reject_reason_list);
        waitFor(() -> list.getChildCount() == 6);
        list.getChildAt(0).performClick();
        reasons.findViewById(R.id.btn_reject_reason_complete).performClick();
        waitForToast("举报成功！");
        // Index 0 is read, so this report must be the first entry in the impeaches array. It
        // records reply DR9 with the text of the first reason.
        JsonObject impeach = server.store.area("live").getAsJsonArray("impeaches").get(0).getAsJsonObject();
        assertEquals("DR9", impeach.get("doubtReplyCode").getAsString());
        assertEquals("广告或垃圾信息", impeach.get("impeachReason").getAsString());
    }

    @Test
    public void x14_popupDimsTheScreenUntilAnItemIsTapped() {
        LiveQADetailActivity detail = questionWithVoiceAnswer();
        answerRow(detail, 1).findViewById(R.id.iv_bottom_info_more).performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // While the popup shows, the activity window's alpha is below 1. Tapping the item closes
        // the popup and puts alpha back to exactly 1.
        assertTrue(detail.getWindow().getAttributes().alpha < 1f);
        final RecyclerView items = menu.getContentView().findViewById(R.id.rcy_popup);
        waitFor(() -> items.getChildCount() == 1);
        assertTrue(contains(items, "举报"));
        items.getChildAt(0).performClick();
        assertFalse(menu.isShowing());
        assertEquals(1f, detail.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void x15_sharedPlayerStopsWhenItsPageCloses() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The data source is passed under ShareAnimationActivityB's key.
        ActivityController<ShareAnimationActivityA> page = Robolectric.buildActivity(ShareAnimationActivityA.class,
                new Intent().putExtra(ShareAnimationActivityB.KEY_DATA, new DataSource("http://127.0.0.1/v.mp4"))).setup();
        click(page.get().findViewById(com.kk.taurus.avplayer.R.id.album_layout));
        // The album click starts the shared player. Pausing, stopping and destroying page A must
        // then take the player out of its playback state.
        waitFor(ShareAnimationPlayer.get()::isInPlaybackState);
        page.pause().stop().destroy();
        assertFalse(ShareAnimationPlayer.get().isInPlaybackState());
    }

    @Test
    public void x21_titleBarSubmitsAndGoesBack() {
        loginStudent();
        AskQuestionActivity ask = start(AskQuestionActivity.class);
        assertTrue(contains(ask.getWindow().getDecorView(), "提问"));
        TextView submit = ask.findViewById(R.id.tv_title_bar_right);
        // Skinned: the middle-school colour.
        assertEquals(0xFF1FA971, submit.getCurrentTextColor());
        submit.performClick();
        // Submitting without a subject only shows a toast. The left icon then finishes the screen.
        waitForToast("请先选择学科才能提交！");
        ask.findViewById(R.id.iv_title_bar_left).performClick();
        assertTrue(ask.isFinishing());
    }

    @Test
    public void x22_voiceRowPlaysAndPauses() {
        LiveQADetailActivity detail = questionWithVoiceAnswer();
        // The fake audio lasts 5000 ms, matching the reply's mediaDurationMS, so the row reads
        // 00:05.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        View row = answerRow(detail, 1);
        View play = row.findViewById(R.id.iv_voice_play);
        assertTrue(contains(row, "00:05"));
        play.performClick();
        // Starting playback swaps the button to the stop drawable.
        waitFor(() -> icon(play) == R.drawable.live_icon_audio_stop);
        // The progress ticks every second of real time and reads the player's position.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        final TextView time = row.findViewById(R.id.tv_voice_play_time);
        // After two simulated seconds the time label reads 00:02. A second tap pauses playback and
        // restores the start icon at once.
        waitFor(() -> "00:02".equals(String.valueOf(time.getText())));
        play.performClick();
        assertEquals(R.drawable.live_icon_audio_start, icon(play));
    }
}
