/*
 * Tests of the playback screen: playing clips, the viewing log and points dialog, liking and
 * deleting notes, paging notes across a refresh, and publishing a note with a camera photo. Every
 * test opens the screen through playback, which sets a 3 s length for all media before the
 * activity starts, so idle can run a clip to its end. Effects on the server side are checked by
 * reading stored and last after each action. Screens opened by taps are checked through
 * nextStarted.
 */
package live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribetia.livecenter.view.activity.EditNoteActivity;
import com.pribetia.livecenter.view.fragment.LiveNoteFragment;
import com.pribetia.widgets.LiveQuestionView;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.shadows.ShadowActivity;

import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.pribetia.livecenter.view.activity.high.CommentHighActivity;
import com.pribetia.livecenter.view.activity.high.LiveDocListHighActivity;
import com.pribetia.livecenter.view.activity.high.LivePlaybackHighActivity;
import com.pribetia.studentmobile.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlaybackTest extends LiveTest {
    /** Opens the playback of the course; every video lasts 3 s. */
    protected LivePlaybackHighActivity playback(String liveCourseCode, String title) {
        // MediaInfo(3000, 0) gives every source a 3000 ms duration and no preparation delay. The
        // provider has to be set before start, because the player prepares its source while the
        // activity is opening.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        loginStudent();
        LivePlaybackHighActivity p = start(LivePlaybackHighActivity.class, new Intent().putExtra("liveCourseCode", liveCourseCode));
        // Waiting for the course title means the course info has loaded before callers touch any
        // view.
        waitForText(p, title);
        return p;
    }

    @Test
    public void l14_playbackPlaysClipsLogsViewingAndEarnsPoints() {
        LivePlaybackHighActivity p = playback("LC101", "第一讲 一次函数");
        waitForText(p, "评分 4.5分");
        waitForText(p, "1.2万次观看");
        waitForText(p, "录播课小讲");
        BaseVideoView video = p.findViewById(R.id.video_player_live_playback);
        // The first clip must start by itself. After tapping another section title, playback must
        // start again.
        waitFor(video::isPlaying);
        clickText(p, "一次函数的性质");
        waitFor(video::isPlaying);
        // Idling 3100 ms runs past the 3000 ms clip length, so the clip completes. The test then
        // expects a views record for LC101 and the dialog with "认真观看录播".
        idle(3100);
        waitFor(() -> last("views") != null);
        assertEquals("LC101", last("views").get("liveCourseCode").getAsString());
        assertTrue(contains(waitForDialog().getWindow().getDecorView(), "认真观看录播"));
        click(p, R.id.tv_live_playback_comment);
        assertEquals(CommentHighActivity.class.getName(), nextStarted(p).getComponent().getClassName());
        click(p, R.id.tv_check_courseware);
        Intent docs = nextStarted(p);
        assertEquals(LiveDocListHighActivity.class.getName(), docs.getComponent().getClassName());
        // The courseware screen must receive the course's room id, which is room-101 for LC101.
        assertEquals("room-101", docs.getStringExtra("room_id"));
    }

    @Test
    public void l15_notesLikeUnlikeAndDeleteOwn() {
        LivePlaybackHighActivity p = playback("LC101", "第一讲 一次函数");
        // viewWith finds the note view that contains the other student's name. Its first like
        // click adds an entry to note N1's good array, and the count "1" must show. The second
        // click must empty the array again.
        LiveQuestionView others = viewWith(p.getWindow().getDecorView(), LiveQuestionView.class, "李四");
        others.findViewById(R.id.tv_bottom_info_like_count).performClick();
        waitFor(() -> noteGood("N1").size() == 1);
        waitForText(p, "1");
        others.findViewById(R.id.tv_bottom_info_like_count).performClick();
        waitFor(() -> noteGood("N1").size() == 0);
        // The note showing 张三 offers delete through its more menu. After confirming, the stored
        // notes drop to one entry, so the test relies on exactly two notes being stored at the
        // start.
        LiveQuestionView mine = viewWith(p.getWindow().getDecorView(), LiveQuestionView.class, "张三");
        mine.findViewById(R.id.iv_bottom_info_more).performClick();
        clickInPopup("删除");
        confirm();
        waitFor(() -> stored("notes").size() == 1);
    }

    /** After the notes reached their end, a refresh lets the next pages load again. */
    @Test
    public void l15_notesPageAgainAfterRefresh() {
        // Ten deep copies of the first note, with codes NX0 to NX9, make the list long enough to
        // need several pages. Without deepCopy, all the added entries would share one object, and
        // each would end up with the last code.
        for (int i = 0; i < 10; i++) {
            com.google.gson.JsonObject n = stored("notes").get(0).getAsJsonObject().deepCopy();
            n.addProperty("noteCode", "NX" + i);
            stored("notes").add(n);
        }
        LivePlaybackHighActivity p = playback("LC101", "第一讲 一次函数");
        LiveNoteFragment notes = fragment(p, LiveNoteFragment.class, f -> true);
        RecyclerView list = notes.getView().findViewById(R.id.rcv_live_note_list);
        // rows is the adapter's own data list, so its size follows every page that gets appended.
        java.util.List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // Each pass scrolls to the last row, which triggers load-more. The loop stops once the
        // footer shows the end text "没有更多数据".
        waitAdvancing(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return contains(list, "没有更多数据");
        });
        // The two stored notes plus the ten copies give 12 rows.
        assertEquals(12, rows.size());
        com.google.gson.JsonObject added = stored("notes").get(0).getAsJsonObject().deepCopy();
        added.addProperty("noteCode", "NX10");
        stored("notes").add(added);
        // NX10 is added after the end was reached. The refresh has to reset the end state, so
        // scrolling loads pages again until a 13th row appears; if the end state stayed set, that
        // row would never arrive.
        notes.onRefresh();
        waitAdvancing(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return rows.size() == 13;
        });
    }

    /**
     * Returns the good array of the note with the given code, or null if no note matches. Callers
     * call size() on the result, so a missing note would make the wait throw.
     */
    private com.google.gson.JsonArray noteGood(String noteCode) {
        for (com.google.gson.JsonElement n : stored("notes")) {
            if (n.getAsJsonObject().get("noteCode").getAsString().equals(noteCode)) {
                return n.getAsJsonObject().getAsJsonArray("good");
            }
        }
        return null;
    }

    @Test
    public void l16_publishNoteWithCameraPhoto() throws Exception {
        LivePlaybackHighActivity p = playback("LC201", "阅读策略");
        clickText(p, "发布笔记");
        EditNoteActivity edit = follow(p, EditNoteActivity.class);
        click(edit, R.id.iv_add_img);
        clickInDialog("拍照片");
        ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The photo file is created in external storage, using the file name from the camera
        // intent's EXTRA_OUTPUT uri. This puts a file where the screen expects the camera to have
        // written it.
        File photo = new File(Environment.getExternalStorageDirectory(), new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).getName());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 30x30 JPEG at quality 80 gives the screen a real image to attach and upload.
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // Sending RESULT_OK for the same intent makes the screen act as if the camera had returned
        // the photo.
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, null);
        click(edit, R.id.tv_commit_it);
        waitForToast("笔记发布成功");
        assertEquals("LC201", last("notes").get("liveCourseCode").getAsString());
        // A non-empty objectIds in the note request shows that the photo was uploaded and linked
        // to the note.
        assertTrue(last("notes").get("objectIds").getAsString().length() > 0);
    }
}
