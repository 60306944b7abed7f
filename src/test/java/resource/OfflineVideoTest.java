/*
 * Drives the offline-video screens under Robolectric and checks both the stored download rows and
 * the files the downloads write. Rows are seeded straight into the offline store with save(). The
 * test then starts OfflineVideoActivity or VideoDownloadDefinitionActivity, taps rows and buttons,
 * and reads back the row state by resource code. Before each test, the static database session and
 * the download map on the application class are reset, so no rows or running downloads carry over.
 * A finished download is recognised by its row reaching state 3 and by its file starting with the
 * server path it was fetched from, followed by a newline.
 */
package resource;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.OfflineVideoDaoEntity;
import com.pribetia.studentmobile.bean.VideoInfoEntity;
import com.pribetia.studentmobile.common.OfflineVideoDownlad.OfflineVideoDownloadUtils;
import com.pribetia.studentmobile.common.PreferencesUtils;
import com.pribetia.studentmobile.view.activity.OfflineVideoActivity;
import com.pribetia.studentmobile.view.activity.VideoDownloadDefinitionActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OfflineVideoTest extends ResTest {
    @Before
    public void freshOfflineStore() throws Exception {
        // The offline-video database session and the running downloads are kept in statics of the application class.
        Field session = LoginUserMsgApplication.class.getDeclaredField("daoSession");
        session.setAccessible(true);
        // Passing null as the target sets the static field. Nulling it leaves no session from an
        // earlier test behind.
        session.set(null, null);
        Field downloads = LoginUserMsgApplication.class.getDeclaredField("offlineVideoMap");
        downloads.setAccessible(true);
        ((Map<?, ?>) downloads.get(null)).clear();
        // Login comes after the reset, so the new session belongs to a fresh store.
        loginStudent();
    }

    /**
     * Seeded rows and finished downloads share one path per resource code. For example,
     * file("V1001") is <external storage>/<package name>/BZTDownLoad/V1001.mp4, which downloaded()
     * later reads back.
     */
    private static File file(String resCode) {
        return new File(Environment.getExternalStorageDirectory() + "/" + LoginUserMsgApplication.getInstance().getPackageName() + "/BZTDownLoad/" + resCode + ".mp4");
    }

    /** A row of the offline store as the download leaves it. */
    private OfflineVideoDaoEntity save(String resCode, String name, String path, int state, long bytes) {
        // The total is fixed at 4096 bytes, so a bytes value of 4096 describes a complete file,
        // 100 a partial one, and 0 a download that never received data.
        OfflineVideoDaoEntity e = new OfflineVideoDaoEntity();
        e.setResCode(resCode);
        e.setResName(name);
        e.setFileDir(file(resCode).getPath());
        // The URL is the server base plus "/videoDownload/" plus the given path. The download
        // tests check that this path appears as the first line of the written file.
        e.setUrl(PreferencesUtils.getServerUrlBase(app, "") + "/videoDownload/" + path);
        e.setDownType(state);
        e.setCurrentLong(bytes);
        e.setTotalLong(4096);
        e.setIsItemClickAble(true);
        OfflineVideoDownloadUtils.saveDb(e);
        return e;
    }

    /**
     * Reads only the first stored row for the code. When no row exists, get(0) throws instead of
     * returning a state.
     */
    private int state(String resCode) {
        return OfflineVideoDownloadUtils.queryDaoByResCode(resCode).get(0).getDownType();
    }

    /**
     * Position 0 maps to the cached page's fragment and any other position to the unfinished page.
     * The match uses the simple class name, and the method fails the test if neither fragment is
     * attached.
     */
    private static View page(OfflineVideoActivity offline, int position) {
        for (Fragment f : offline.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(position == 0 ? "OfflineVideoHaveDownloadFragment" : "OfflineVideoUnDownloadFragment")) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + position);
    }

    private static String downloaded(String resCode) throws Exception {
        return new String(Files.readAllBytes(file(resCode).toPath()), "UTF-8");
    }

    @Test
    public void h62_manageOfflineVideos() throws Exception {
        // Seeds three rows: V1001 complete at state 3 with a real 4096-byte file, V1002 at state 5
        // with no bytes, and V1003 at state 4 with 100 bytes.
        save("V1001", "一次函数的图像", "video/V1001_high.mp4", 3, 4096);
        file("V1001").getParentFile().mkdirs();
        // A real file is written so that the delete further down has something to remove, and the
        // exists() check can prove it was removed.
        Files.write(file("V1001").toPath(), new byte[4096]);
        save("V1002", "勾股定理的证明", "video/V1002_high.mp4", 5, 0);
        save("V1003", "全等三角形判定", "video/V1003_high.mp4", 4, 100);
        OfflineVideoActivity offline = start(OfflineVideoActivity.class);
        waitForText(offline, "一次函数的图像");
        waitForText(offline, "下载暂停");
        waitForText(offline, "下载失败");
        assertTrue(((TextView) offline.findViewById(R.id.tv_total_memory)).getText().toString().endsWith("B"));
        // A row paused before any bytes arrived goes back to waiting when tapped.
        tapRow((RecyclerView) page(offline, 1).findViewById(R.id.rv_offline_video), 0);
        assertEquals(0, state("V1002"));
        // The tap changes the stored state at once, but the on-screen text only appears after
        // queued main-thread work has run. Advancing the looper by a second lets that work run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitForText(offline, "等待中");
        // Edit mode on the cached page: select all, delete the row and its file.
        offline.findViewById(R.id.tv_edit).performClick();
        assertEquals("取消", ((TextView) offline.findViewById(R.id.tv_edit)).getText().toString());
        View cached = page(offline, 0);
        assertEquals(View.VISIBLE, cached.findViewById(R.id.ll_offline_edit_bar).getVisibility());
        cached.findViewById(R.id.tv_offline_select_all).performClick();
        // Only V1001 is on the cached page, so selecting all gives a count of one.
        assertEquals("删除(1)", ((TextView) cached.findViewById(R.id.tv_offline_delete)).getText().toString());
        cached.findViewById(R.id.tv_offline_delete).performClick();
        assertTrue(OfflineVideoDownloadUtils.queryDaoByResCode("V1001").isEmpty());
        assertFalse(file("V1001").exists());
        assertEquals(View.VISIBLE, cached.findViewById(R.id.tv_offline_video_empty).getVisibility());
        // Tapping the same button a second time leaves edit mode and hides the edit bar again.
        offline.findViewById(R.id.tv_edit).performClick();
        assertEquals(View.GONE, cached.findViewById(R.id.ll_offline_edit_bar).getVisibility());
    }

    @Test
    public void h63_downloadVideoAndRelatedVideos() throws Exception {
        // browseCount 1200 is above 999, and the screen is expected to show it as "999+".
        VideoInfoEntity video = new Gson().fromJson("{\"resCode\":\"V1001\",\"resName\":\"一次函数的图像\",\"highPath\":\"video/V1001_high.mp4\","
                + "\"lowPath\":\"video/V1001_low.mp4\",\"browseCount\":1200,\"referCount\":12,\"makeTime\":\"2024-03-01\"}", VideoInfoEntity.class);
        // The first related row forbids download and carries no paths; the second allows it and
        // carries both the high and low paths.
        String related = "[{\"resCode\":\"V1005\",\"resName\":\"光的折射实验\",\"flagAllowDownload\":0},"
                + "{\"resCode\":\"V1002\",\"resName\":\"勾股定理的证明\",\"highPath\":\"video/V1002_high.mp4\",\"lowPath\":\"video/V1002_low.mp4\",\"flagAllowDownload\":1}]";
        VideoDownloadDefinitionActivity screen = start(VideoDownloadDefinitionActivity.class,
                new Intent().putExtra("video_entity", video).putExtra("relevant_res", related));
        waitForText(screen, "999+");
        screen.findViewById(R.id.ll_definition).performClick();
        // Row 1 of the definition popup selects "标清". From then on, downloads fetch lowPath, as
        // the checks on V1001 and V1002 show.
        tapRow((ListView) popup().findViewById(R.id.lv_feedback_module), 1);
        assertEquals("标清", ((TextView) screen.findViewById(R.id.tv_video_definition)).getText().toString());
        screen.findViewById(R.id.ll_current_video).performClick();
        waitForToast("开始下载");
        waitFor(() -> state("V1001") == 3);
        assertTrue(downloaded("V1001").startsWith("video/V1001_low.mp4\n"));
        // A second tap finds the row already at state 3, so a toast is shown instead of starting a
        // new download.
        screen.findViewById(R.id.ll_current_video).performClick();
        waitForToast("该视频已经缓存");
        RecyclerView relatedList = screen.findViewById(R.id.rv_relate_res);
        tapRow(relatedList, 0);
        waitForToast("当前资源不允许下载");
        tapRow(relatedList, 1);
        waitForToast("开始下载");
        waitFor(() -> state("V1002") == 3);
        assertTrue(downloaded("V1002").startsWith("video/V1002_low.mp4\n"));
        tapRow(relatedList, 1);
        waitForToast("该视频已经缓存");
        screen.findViewById(R.id.ll_offline).performClick();
        assertEquals(OfflineVideoActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void x19_retryFailedAndResumePausedDownloads() throws Exception {
        // V1002 is a failed row (state 4) and V1004 a paused row (state 5), each with 100 bytes.
        // Both are shown on the unfinished page, with V1002 first.
        save("V1002", "勾股定理的证明", "video/V1002_high.mp4", 4, 100);
        save("V1004", "现代文阅读方法", "video/V1004_high.mp4", 5, 100);
        OfflineVideoActivity offline = start(OfflineVideoActivity.class);
        waitForText(offline, "下载失败");
        RecyclerView unfinished = page(offline, 1).findViewById(R.id.rv_offline_video);
        tapRow(unfinished, 0);
        waitFor(() -> state("V1002") == 3);
        // The retry uses the URL stored in the row, so it fetches the high path even though no
        // definition was picked.
        assertTrue(downloaded("V1002").startsWith("video/V1002_high.mp4\n"));
        // The finished download moves to the cached page.
        RecyclerView cached = page(offline, 0).findViewById(R.id.rv_offline_video);
        // Once V1002 moves to the cached page, V1004 is the only unfinished row. That is why row 0
        // is tapped again next.
        waitFor(() -> cached.getAdapter().getItemCount() == 1 && unfinished.getAdapter().getItemCount() == 1);
        tapRow(unfinished, 0);
        waitFor(() -> state("V1004") == 3);
        assertTrue(downloaded("V1004").startsWith("video/V1004_high.mp4\n"));
    }
}
