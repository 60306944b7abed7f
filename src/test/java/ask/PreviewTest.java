/*
 * Robolectric tests of the media preview screens: audio playback behind a mobile-data warning, a
 * paged banner's position title, and picture and video previews of an item picked on the ask
 * screen. A pick is posted on the default EventBus, the ask screen's first grid item is clicked,
 * and the intent it launches starts the preview activity. Cropping or deleting in the preview is
 * then checked against the ask screen's grid adapter, which must hold the cropped file or end
 * empty.
 */
package ask;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.adapter.GridImgAdapter;
import com.pribetia.askquestions.views.activity.AskQuestionActivity;
import com.pribetia.askquestions.views.activity.AudioPlayActivity;
import com.pribetia.askquestions.views.activity.BannerActivity;
import com.pribetia.askquestions.views.activity.PicturePreviewActivity;
import com.pribetia.askquestions.views.activity.VideoPreviewActivity;
import com.pribetia.askquestions.views.widget.AudioView;
import com.pribetia.askquestions.views.widget.VideoPlayer;
import com.vincent.filepicker.event.SelectImageEvent;
import com.vincent.filepicker.event.SelectVideoEvent;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.yalantis.ucrop.UCrop;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PreviewTest extends AskTest {

    @Test
    public void a16_playAudioAfterTheMobileDataWarning() throws Exception {
        String url = server.url(StubServer.Type.BRANCH) + "/audio/question.m4a";
        // ShadowMediaPlayer needs media info registered for the exact data source; a duration of
        // 8000 ms is what shows as 00:08, and a preparation delay of 0 lets it prepare at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(8000, 0));
        Activity caller = caller();
        AudioPlayActivity.start(caller, url, "question.m4a");
        AudioPlayActivity a = start(AudioPlayActivity.class, nextStarted(caller));
        waitForText(a, "question.m4a");
        waitForText(a, "00:08");
        // The first play shows the mobile-data warning, and tapping its continue button lets
        // playback start.
        a.findViewById(R.id.iv_voice_play).performClick();
        tapInDialog("继续播放");
        // pause, then play again: the user already agreed, so no second warning
        a.findViewById(R.id.iv_voice_play).performClick();
        // The latest dialog is taken after pausing; playing again must not create another, so the
        // same instance is still the latest.
        Dialog warning = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.iv_voice_play).performClick();
        assertSame(warning, ShadowDialog.getLatestDialog());
        // The AudioView's private player is read by reflection to check the real playback state
        // rather than the icon.
        Field f = AudioView.class.getDeclaredField("player");
        f.setAccessible(true);
        assertTrue(((MediaPlayer) f.get(find(a, AudioView.class))).isPlaying());
    }

    @Test
    public void a17_bannerTitleFollowsThePage() {
        Activity caller = caller();
        // Start index 1 of three pages is the second, so the title reads 2/3; setCurrentItem(2)
        // moves to the last page, 3/3.
        BannerActivity.start(caller, new ArrayList<>(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png", "http://127.0.0.1/c.png")), 1);
        BannerActivity a = start(BannerActivity.class, nextStarted(caller));
        waitForText(a, "2/3");
        find(a, ViewPager.class).setCurrentItem(2);
        waitForText(a, "3/3");
    }

    /** The ask screen holding one picked item, and the preview its grid opens. */
    private Intent previewOf(AskQuestionActivity a, Object pick) {
        // The pick event is posted on the default bus as the picker would post it;
        // findViewHolderForAdapterPosition(0) returns a holder only once the grid has laid out the
        // new item.
        EventBus.getDefault().post(pick);
        waitFor(() -> true);
        ((RecyclerView) a.findViewById(R.id.rv_ask_question_img_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking the grid item launches the preview, and nextStarted returns that intent so the
        // test can start it.
        return nextStarted(a);
    }

    @Test
    public void a18_cropThenDeleteAPickedPicture() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AskQuestionActivity a = start(AskQuestionActivity.class, new Intent());
        PicturePreviewActivity p = start(PicturePreviewActivity.class, previewOf(a, new SelectImageEvent(Collections.singletonList(picture("p.png")))));
        p.findViewById(R.id.toolbar_crop).performClick();
        // The crop button launches uCrop's activity, which is checked by class name.
        Intent crop = nextStarted(p);
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.getComponent().getClassName());
        // receiveResult delivers RESULT_OK with the output URI taken from the crop request itself,
        // as the crop activity reports where it wrote its output.
        shadowOf(p).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, (android.os.Parcelable) crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)));
        // The item keeps the name p.png but its path now ends in .jpg and it is marked local, so
        // the grid holds the crop result.
        LocalMedia cropped = ((GridImgAdapter) ((RecyclerView) a.findViewById(R.id.rv_ask_question_img_list)).getAdapter()).getMedia("p.png");
        assertTrue(cropped.getPath(), cropped.getPath().endsWith(".jpg") && cropped.isLocal());
        // The more button leads to a confirmation dialog; confirming deletes the item and finishes
        // the preview, after which the ask grid is empty.
        p.findViewById(R.id.toolbar_more).performClick();
        tapInDialog("确定");
        waitFor(p::isFinishing);
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_ask_question_img_list)).getAdapter().getItemCount());
    }

    @Test
    public void a19_previewThenDeleteAPickedVideo() {
        AskQuestionActivity a = start(AskQuestionActivity.class, new Intent());
        // The PNG helper is reused with an .mp4 name; mime type 2 and video/mp4 make it a video
        // pick, sent as SelectVideoEvent.
        LocalMedia video = picture("v.mp4");
        video.setMimeType(2);
        video.setPictureType("video/mp4");
        VideoPreviewActivity v = start(VideoPreviewActivity.class, previewOf(a, new SelectVideoEvent(Collections.singletonList(video))));
        // The video player must be given the picked local path unchanged.
        assertEquals(video.getPath(), find(v, VideoPlayer.class).getCurrentUrl());
        v.findViewById(R.id.toolbar_more).performClick();
        tapInDialog("确定");
        waitFor(v::isFinishing);
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_ask_question_img_list)).getAdapter().getItemCount());
    }
}
