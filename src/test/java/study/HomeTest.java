/*
 * Tests the home screen of MainActivity. home logs in the seeded student and waits until the tile
 * grid contains the 问答 tile. tile finds a tile by its label among the grid's current children, and
 * badge reads its count only when the badge is visible. The tests cover the dashboard texts and
 * badges, opening courses, homework, tiles and scanned codes, removing a tile, and the offline bar
 * on network changes.
 */
package study;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.view.activity.CourseDetailActivity;
import com.pribetia.studentmobile.view.activity.CourseVideoDetailActivity;
import com.pribetia.studentmobile.view.activity.HomeWorkDetailActivity;
import com.pribetia.studentmobile.view.activity.MainActivity;
import com.pribetia.studentmobile.view.activity.MyPointIndexActivity;
import com.pribetia.studentmobile.view.activity.WrongHomeworkActivity;
import com.pribetia.utils.NetWorkChangeBroadcastReceiver;
import com.pribetia.utils.PreferencesUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeTest extends StudyTest {

    /** The tile of the home grid with this name, once its icon has loaded. */
    static View tile(MainActivity main, String name) {
        // Only the grid's current children are searched, so a tile that is not laid out returns
        // null just like a missing one.
        RecyclerView grid = main.findViewById(R.id.index_recycler_bottom);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View v = grid.getChildAt(i);
            if (name.equals(((TextView) v.findViewById(R.id.icon_name)).getText().toString())) {
                return v;
            }
        }
        return null;
    }

    static String badge(View tile) {
        TextView num = tile.findViewById(R.id.info_num);
        // A hidden badge reads as an empty string, so a tile without a count compares equal to "".
        return num.getVisibility() == View.VISIBLE ? num.getText().toString() : "";
    }

    private MainActivity home() {
        loginStudent();
        MainActivity main = start(MainActivity.class);
        // Waits on a tile that exists only after the grid has loaded, instead of a fixed delay.
        waitFor(() -> tile(main, "问答") != null);
        return main;
    }

    @Test
    public void h01_dashboardShowsPointsAndBadges() {
        MainActivity main = home();
        waitForText(main, "张三");
        waitForText(main, "第一实验中学");
        waitForText(main, "学习达人");
        // the first visit of the day signs on: 120 + 5
        waitForText(main, "125");
        // The homework badge is polled because its count can arrive after the grid; the other
        // badges are read once it is there.
        waitFor(() -> "4".equals(badge(tile(main, "作业"))));
        assertEquals("12", badge(tile(main, "课程")));
        assertEquals("1", badge(tile(main, "自测")));
    }

    @Test
    public void h02_currentCoursesAndHomeworkOpen() {
        MainActivity main = home();
        tap(main, "三角形的边");
        Intent course = nextStarted(main);
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        // The course intent must carry type 1; the default 0 would mean the extra is missing.
        assertEquals(1, course.getIntExtra("type", 0));

        // Switches the list to homework before tapping its items.
        main.findViewById(R.id.tv_HomeWork).performClick();
        tap(main, "Unit 1 单词听写");
        // A homework whose start time has not come yet is refused with a toast; the next item
        // opens the detail page.
        waitForToast("还未到作业开始时间");
        tap(main, "三角形的边 课后练习");
        Intent homework = nextStarted(main);
        assertEquals(HomeWorkDetailActivity.class.getName(), homework.getComponent().getClassName());
    }

    @Test
    public void h03_tilesOpenFeaturesAndCanBeRemoved() {
        MainActivity main = home();
        tile(main, "错题").performClick();
        assertEquals(WrongHomeworkActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // A long press reveals the delete icon; removing the note tile also clears the
        // note-configured preference.
        tile(main, "笔记").performLongClick();
        tile(main, "笔记").findViewById(R.id.icon_delete).performClick();
        waitFor(() -> tile(main, "笔记") == null);
        assertFalse(PreferencesUtils.getIsNoteConfigured(main));

        tile(main, "自测").performClick();
        // The self-test tile switches to the study tab, seen once its evaluate section is shown.
        waitFor(() -> main.findViewById(R.id.ll_teach_evaluate) != null && main.findViewById(R.id.ll_teach_evaluate).isShown());
        main.findViewById(R.id.ll_index).performClick();
        main.findViewById(R.id.ll_points).performClick();
        assertEquals(MyPointIndexActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Tapping the header picture moves to the user tab.
        main.findViewById(R.id.iv_header_pic).performClick();
        waitFor(() -> main.findViewById(R.id.fl_user).isShown());
    }

    @Test
    public void h04_scanOpensLessonTaskOrRefusesOtherCodes() {
        MainActivity main = home();
        // A code with resCode, resTypeL1 10 and lesson ids opens the video page, with the session
        // and resCode in its URL; a plain page URL is refused with a toast.
        scan(main, "http://127.0.0.1/x?resCode=RV001&resTypeL1=10&lessonId=501&lessonTaskId=601");
        Intent video = nextStarted(main);
        assertEquals(CourseVideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("url"), video.getStringExtra("url").contains("/course/studyVideo.html?_sessionid4pad_=zhangsan&resCode=RV001"));

        scan(main, "http://127.0.0.1/some/page");
        waitForToast("不支持此类二维码");
    }

    @Test
    public void h05_offlineBarShowsAndReloadsOnReconnect() {
        MainActivity main = home();
        View bar = main.findViewById(R.id.rl_index_offline_bar);
        main.sendBroadcast(new Intent("net_change").putExtra("net_type", NetWorkChangeBroadcastReceiver.NO_WIFI_4G));
        // The offline bar appears for the no-network broadcast and hides again for WIFI_4G; the
        // home data then loads again, shown by the name.
        waitFor(bar::isShown);
        main.sendBroadcast(new Intent("net_change").putExtra("net_type", NetWorkChangeBroadcastReceiver.WIFI_4G));
        waitFor(() -> !bar.isShown());
        waitForText(main, "张三");
    }
}
