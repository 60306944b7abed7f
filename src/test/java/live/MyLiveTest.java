/*
 * Robolectric tests of the live tab: the dashboard, the range page, search with its history, and
 * the history albums. Each test starts from openLiveTab and drives the screens by visible text or
 * view id. Each test then checks the text that appears or the extras of the next started activity,
 * read with nextStarted. One test replaces a stub server route through reflection, so it can
 * record the server type and session of the unviewed-count request and then hand the request to
 * the original handler.
 */
package live;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.livecenter.view.activity.high.LiveCourseAlbumHighActivity;
import com.pribetia.livecenter.view.activity.high.LiveHistoryAlbumHighActivity;
import com.pribetia.livecenter.view.activity.high.LiveSearchHighActivity;
import com.pribetia.livecenter.view.fragment.high.LiveFamousAndSchoolHighFragment;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.view.activity.MainActivity;

import com.pribetia.livecenter.common.Constants;
import com.pribetia.utils.SessionUtils;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyLiveTest extends LiveTest {
    @Test
    public void l05_dashboardShowsPlansTasksAlbumsAndUnviewedCount() {
        // The dashboard must show the preview header, a course title, an album title and both
        // pending counts ("2 个未学", "2 个未看"). Tapping the album must then start a screen whose
        // live_code extra is L100.
        MainActivity main = openLiveTab();
        waitForText(main, "直播预告");
        waitForText(main, "第二讲 反比例函数");
        waitForText(main, "初二数学函数专题");
        waitForText(main, "2 个未学");
        waitForText(main, "2 个未看");
        clickText(main, "初二数学函数专题");
        assertEquals("L100", nextStarted(main).getStringExtra("live_code"));
    }

    /** The unviewed count goes to the live default host with that host's session, not the BASE one. */
    @Test
    @SuppressWarnings("unchecked")
    public void l05_unviewedCountSendsTheLiveHostSession() throws Exception {
        // The routes map is private to StubServer, so it is read by reflection. The wrapper has to
        // be in place before openLiveTab, or the first count request would reach the original
        // route without being recorded.
        java.lang.reflect.Field f = StubServer.class.getDeclaredField("routes");
        f.setAccessible(true);
        java.util.Map<String, StubServer.Route> routes = (java.util.Map<String, StubServer.Route>) f.get(server);
        StubServer.Route count = routes.get("/live/student/getLiveCourseUnViewInfo");
        java.util.concurrent.atomic.AtomicReference<String> sent = new java.util.concurrent.atomic.AtomicReference<>();
        // The wrapper records "type session" and then delegates to the saved route, so the
        // response the screen receives is unchanged.
        routes.put("/live/student/getLiveCourseUnViewInfo", r -> {
            sent.set(r.type + " " + r.session());
            return count.handle(r);
        });
        openLiveTab();
        // Waiting until sent is filled ensures the request was made before comparing. The expected
        // string is built the same way, from Constants.defaultServerType and the session stored
        // for that type.
        waitFor(() -> sent.get() != null);
        assertEquals(Constants.defaultServerType + " " + SessionUtils.getSessionByServerType(app, Constants.defaultServerType), sent.get());
    }

    @Test
    public void l06_rangePageListsAlbumsAndFiltersByTerm() {
        MainActivity main = openLiveTab();
        ((ViewPager) main.findViewById(R.id.vp_live_center)).setCurrentItem(1);
        // Page 1 of the pager holds the range fragments, and the one checked is the instance whose
        // liveRange argument is 40.
        View page = fragment(main, LiveFamousAndSchoolHighFragment.class, f -> f.getArguments().getInt("liveRange") == 40).getView();
        waitForText(main, "全市英语名师课堂");
        // Choosing the earlier term must leave no matching album, so the empty message "没有符合条件的直播"
        // has to appear.
        pick(page.findViewById(R.id.db_term), page.findViewById(R.id.dcv_term), "2023-2024学年第二学期");
        waitForText(main, "没有符合条件的直播");
    }

    @Test
    public void l07_searchShowsResultsAndKeepsHistory() {
        MainActivity main = openLiveTab();
        click(main, R.id.iv_live_search);
        LiveSearchHighActivity search = follow(main, LiveSearchHighActivity.class);
        EditText keyword = search.findViewById(R.id.et_search_keyword);
        keyword.setText("函数");
        // Calling onEditorAction with IME_ACTION_SEARCH runs the search the same way the
        // keyboard's search key would, with no input method involved.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(search, "初二数学函数专题");
        // Once searched, the keyword must be in the saved search history list.
        assertTrue(PreferencesUtils.getLiveSearchHistoryList(search).contains("函数"));
        clickText(search, "初二数学函数专题");
        assertEquals(LiveCourseAlbumHighActivity.class.getName(), nextStarted(search).getComponent().getClassName());
        // clearing the keyword shows the history again
        click(search, R.id.rl_res_search_clear_keyword);
        assertEquals(View.VISIBLE, search.findViewById(R.id.rcv_search_history).getVisibility());
    }

    @Test
    public void l08_historyListsEarlierTermAlbums() {
        MainActivity main = openLiveTab();
        // The "查看历史" link opens the history screen. The earlier-term album listed there must start
        // its album screen with live_code L300.
        clickText(main, "查看历史");
        LiveHistoryAlbumHighActivity history = follow(main, LiveHistoryAlbumHighActivity.class);
        waitForText(history, "校级语文古诗词");
        clickText(history, "校级语文古诗词");
        assertEquals("L300", nextStarted(history).getStringExtra("live_code"));
    }
}
