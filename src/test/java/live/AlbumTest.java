/*
 * Drives the live-course album screen and the screens it leads to under Robolectric, checking both
 * what the UI shows and what the stub server stored. Each album test logs in and opens album L100
 * through the album helper, then taps rows or buttons and reads the live area of the server store,
 * either through last() or by a direct path. Joining a lesson hands the intent the album started
 * to a LiveRoomActivity controller. Leaving that room makes the album start the rating screen,
 * which later tests drive on their own.
 */
package live;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baijiayun.live.ui.activity.LiveRoomActivity;
import com.pribetia.livecenter.view.activity.high.CommentHighActivity;
import com.pribetia.livecenter.view.activity.high.LiveCourseAlbumHighActivity;
import com.pribetia.studentmobile.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AlbumTest extends LiveTest {
    /**
     * Logs in before starting, then blocks until the first lesson's title is on screen, so every
     * caller begins with the course list already filled.
     */
    private LiveCourseAlbumHighActivity album(String liveCode) {
        loginStudent();
        LiveCourseAlbumHighActivity album = start(LiveCourseAlbumHighActivity.class, new Intent().putExtra("live_code", liveCode));
        waitForText(album, "第一讲 一次函数");
        return album;
    }

    @Test
    public void l09_albumShowsInfoCoursesAndSignState() throws Exception {
        LiveCourseAlbumHighActivity album = album("L100");
        waitForText(album, "初二数学函数专题");
        waitForText(album, "共3课");
        waitForText(album, "已报名");
        waitForText(album, "录播已生成");
        waitForText(album, "直播中");
        // the intro is a picture that the server serves
        WebView intro = album.findViewById(R.id.web_basic_info);
        waitFor(() -> shadowOf(intro).getLastLoadDataWithBaseURL() != null);
        // Takes the first src attribute from the HTML the WebView was given; if there is none, the
        // find() assertion fails before group(1) is read.
        Matcher src = Pattern.compile("src=\"([^\"]+)\"").matcher(shadowOf(intro).getLastLoadDataWithBaseURL().data);
        assertTrue(src.find());
        // ImageIO.read returns null for bytes it cannot decode as an image, so this checks that
        // the served URL yields a picture, not only that it answers.
        assertNotNull(ImageIO.read(new URL(src.group(1))));
    }

    @Test
    public void l10_cancelAndSignUpAgain() {
        LiveCourseAlbumHighActivity album = album("L100");
        waitForText(album, "已报名");
        // On a signed album the sign button asks for confirmation first, and pressing the dialog's
        // positive button sends the cancellation.
        click(album, R.id.tv_activity_course_album_sign);
        ((MaterialDialog) waitForDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("取消报名成功");
        // Moves the main looper clock on by 500 ms so delayed UI work after the toast runs before
        // the button text is checked.
        idle(500);
        waitForText(album, "立即报名");
        // The first live in the stub store must have an empty signed list after cancelling, which
        // shows the server changed and not only the label.
        assertEquals(0, server.store.area("live").getAsJsonArray("lives").get(0).getAsJsonObject().getAsJsonArray("signed").size());
        click(album, R.id.tv_activity_course_album_sign);
        // waitAdvancing idles 200 ms before each check, because this toast is only seen once the
        // clock moves on.
        waitAdvancing(() -> "报名成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        waitForText(album, "已报名");
    }

    @Test
    public void l11_l12_joinLiveClassLogsWatchingAndRatesOnExit() {
        LiveCourseAlbumHighActivity album = album("L100");
        clickText(album, "第二讲 反比例函数");
        // The room is built from the intent the album started, and the controller is kept so the
        // test can destroy the room itself later.
        ActivityController<LiveRoomActivity> rc = Robolectric.buildActivity(LiveRoomActivity.class, nextStarted(album)).setup();
        LiveRoomActivity room = rc.get();
        // Entering the room makes the app send a play log, and the newest entry must carry the
        // second lesson's code, LC102.
        waitFor(() -> last("playLogs") != null);
        assertEquals("LC102", last("playLogs").get("liveCourseCode").getAsString());
        clickText(room, "退出教室");
        ((MaterialDialog) waitForDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(room.isFinishing());
        rc.destroy();
        // After the room is destroyed the test waits for an online-status record and expects the
        // value "0" in it.
        waitFor(() -> last("onlineStatus") != null);
        assertEquals("0", last("onlineStatus").get("onlineStatus").getAsString());
        // Leaving the room makes the album start the rating screen, carrying the same lesson code.
        Intent comment = nextStarted(album);
        assertEquals(CommentHighActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals("LC102", comment.getStringExtra("liveCourseCode"));
    }

    @Test
    public void l11_notStartedIsRefusedAndSignInElsewhereClosesRoom() {
        LiveCourseAlbumHighActivity album = album("L100");
        // The third lesson has not started, so tapping it only shows a toast and opens no room.
        clickText(album, "第三讲 函数综合");
        waitForToast("教师还未开播，暂时无法进入");
        clickText(album, "第二讲 反比例函数");
        LiveRoomActivity room = follow(album, LiveRoomActivity.class);
        // Calls the conflict callback directly with 3, the case whose dialog text the next line
        // checks; confirming that dialog must close the room.
        room.onEnterConflict(3);
        assertTrue(contains(waitForDialog().getWindow().getDecorView(), "你的账号在ios端被登陆"));
        confirm();
        assertTrue(room.isFinishing());
    }

    @Test
    public void l13_rateLiveCourseEarnsPoints() {
        loginStudent();
        CommentHighActivity rate = start(CommentHighActivity.class, new Intent().putExtra("liveCode", "L100")
                .putExtra("liveCourseCode", "LC102").putExtra("isLiving", true));
        // Opening the rating screen awards points at once: it shows +2, and the server records a
        // point entry with the action code checked next.
        waitForText(rate, "+2");
        waitFor(() -> last("pointRecords") != null);
        assertEquals("32200010", last("pointRecords").get("actionCode").getAsString());
        waitForText(rate, "这节课的内容你听懂了吗");
        // Committing with no score and no answers is refused with a toast.
        click(rate, R.id.tv_commit);
        waitForToast("请对本次直播打分并完成问题");
        ((android.view.ViewGroup) rate.findViewById(R.id.rb_comment_score)).getChildAt(3).performClick();
        // The score group's child at index 3, the fourth, tapped just above, is stored as
        // commentScore 8 by the end; these two taps pick an answer and a topic.
        clickText(rate, "全部听懂");
        clickText(rate, "例题");
        ((TextView) rate.findViewById(R.id.et_content)).setText("例题讲得好");
        click(rate, R.id.tv_commit);
        waitForToast("评价成功");
        // Both checks read the newest comment record in the stub store, so they prove what the
        // screen sent, not what it displayed.
        assertEquals("例题讲得好", last("comments").get("comment").getAsString());
        assertEquals(8f, last("comments").get("commentScore").getAsFloat(), 0f);
    }
}
