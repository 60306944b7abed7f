/*
 * Robolectric tests of server configuration: maintenance polling, building URLs per server type,
 * and the update checks for the web package and the APK. The test object subscribes to three
 * update events and records them in arrival order in one list, so tests wait on the list's size
 * and check events by index. The update test registers on the default EventBus before it starts
 * the checks. After each test the AlarmManagerUtils singleton is cleared by reflection, so the
 * next init does not reuse an earlier instance.
 */
package shared;

import com.pribetia.bztconfig.BztConfig;
import com.pribetia.bztconfig.constant.CommonConstant.ServerType;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import android.content.Intent;

import com.pribetia.studentmobile.bean.eventbus.ApkUpdateFinishEvent;
import com.pribetia.studentmobile.bean.eventbus.ApkUpdateStartEvent;
import com.pribetia.studentmobile.bean.eventbus.ZipFinishCheckEvent;
import com.pribetia.studentmobile.common.AlarmManagerUtils;
import com.pribetia.studentmobile.common.PreferencesUtils;
import com.pribetia.studentmobile.common.UpdateUtils;
import com.pribetia.utils.LoadVideoImgUtils;
import com.pribetia.utils.MediaUrlUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Type;
import testsupport.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServerConfigTest extends AppTest {
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onZip(ZipFinishCheckEvent e) {
        events.add(e);
    }

    @Subscribe
    public void onApkStart(ApkUpdateStartEvent e) {
        events.add(e);
    }

    @Subscribe
    public void onApkFinish(ApkUpdateFinishEvent e) {
        events.add(e);
    }

    @After
    public void dropAlarm() throws Exception {
        // The instance is held in a private static field. Setting it to null is the only way the
        // tests reset it.
        Field f = AlarmManagerUtils.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void x02_pollingStopsOnceTheServerIsUnderMaintenance() throws Exception {
        // With isMaintaining set to 1 in the start config, the polling timer must end up null, and
        // the config service then reports 1.
        server.store.area("start").getAsJsonObject("serverConfig").addProperty("isMaintaining", 1);
        AlarmManagerUtils.init(app);
        final AlarmManagerUtils alarm = AlarmManagerUtils.getInstance();
        final Field timer = AlarmManagerUtils.class.getDeclaredField("timer");
        timer.setAccessible(true);
        waitFor(() -> timer.get(alarm) == null);
        assertEquals(1, BztConfig.getDefault().getServerConfigService().isMaintaining().intValue());
    }

    @Test
    public void x06_addressesResolvePerServerType() {
        // Each server type resolves to its own stub URL. A path without a leading slash gets one
        // added ("videoView/v1" becomes city + "/videoView/v1"), and a path that has one is
        // appended as is.
        String base = server.url(Type.BASE), branch = server.url(Type.BRANCH), city = server.url(Type.CITY);
        assertEquals(branch, ServerUrlUtils.getServerUrlBaseByType(ServerType.BRANCH));
        assertEquals(city + "/videoView/v1", MediaUrlUtils.formatPlaybackVideoPath("videoView/v1", null, ServerType.CITY));
        // With a null first argument, the second path is used with the branch server.
        assertEquals(branch + "/mp4/c.mp4", MediaUrlUtils.formatPlaybackVideoPath(null, "/mp4/c.mp4", ServerType.BRANCH));
        assertEquals(base + "/dataDepot/see.html?enc=1", LoadVideoImgUtils.loadCoverPtah(app, "dataDepot/see.html?enc=1"));
        assertEquals(city + "/u/h.jpg", HandleUrlUtils.getHeadUrl(app, "/u/h.jpg", ServerType.CITY));
    }

    @Test
    public void x18_newerPackageIsUnzippedAndNewerApkOffered() {
        EventBus.getDefault().register(this);
        String base = server.url(Type.BASE), fixed = server.url(Type.FIXED);
        UpdateUtils update = new UpdateUtils(app);
        // The zip check must unpack the package under files/www/student and save web package
        // version 2. It posts one event when it finishes.
        update.checkZipVersion(base + "/h5/student.json", base + "/h5/student.zip");
        waitFor(() -> events.size() == 1);
        assertTrue(new File(app.getFilesDir(), "www/student/homework").isDirectory());
        assertEquals(2, PreferencesUtils.getWebZipVersionCode(app, -1));

        // Raising the served versionCode to 999 makes the remote APK newer, so the check posts
        // ApkUpdateStartEvent as the second event.
        server.store.area("start").getAsJsonObject("appUpdate").addProperty("versionCode", 999);
        update.checkApkVersion(fixed + "/updator/student-mobile.json", fixed + "/updator/student-mobile.apk");
        waitFor(() -> events.size() == 2);
        assertTrue(events.get(1) instanceof ApkUpdateStartEvent);
        // Downloading posts a third event and starts an intent typed as an Android package
        // archive, which installs the APK.
        update.downloadApk();
        waitFor(() -> events.size() == 3);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
