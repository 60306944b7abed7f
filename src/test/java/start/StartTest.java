/*
 * Drives StartActivity through its start-up chain against the test server. Tests change the seeded
 * start area through seed before launching. startOn launches once and returns the class of the
 * first screen the start opens, and dialogWith polls for a showing MaterialDialog with a given
 * title. The tests cover these outcomes: the storage permission grant; a stored login reaching
 * MainActivity only once; maintenance closing the start; ad covers being cached and then shown;
 * the server notice; unzipped web packages; area keys in the config service; and an update opening
 * the package installer.
 */
package start;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.pribetia.bztconfig.BztConfig;
import com.pribetia.bztconfig.service.IServerConfigService;
import com.pribetia.cache.utils.GlideUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.view.activity.AdDetailActivity;
import com.pribetia.studentmobile.view.activity.AdDisplayActivity;
import com.pribetia.studentmobile.view.activity.LoginActivity;
import com.pribetia.studentmobile.view.activity.MainActivity;
import com.pribetia.studentmobile.view.activity.StartActivity;
import com.pribetia.utils.PreferencesUtils;
import com.qw.soul.permission.PermissionRequestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;
import testsupport.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start: StartActivity's chain (permission, configuration, web package, area keys, maintenance, update, ads, auto-login). */
public class StartTest extends AppTest {

    /**
     * Tests add properties to the returned object before launching, and the next start sees them
     * in the server's answer, e.g. isMaintaining or versionCode.
     */
    private JsonObject seed(String key) {
        return server.store.area("start").getAsJsonObject(key);
    }

    /** Runs StartActivity until it starts the next screen; returns that screen's class name. */
    private String startOn() {
        // Only the first intent the start launches is looked at; its component names the next
        // screen.
        return nextStarted(start(StartActivity.class)).getComponent().getClassName();
    }

    private MaterialDialog dialogWith(String title) {
        // Polls until the latest dialog is a showing MaterialDialog with the wanted title, because
        // a dialog from an earlier step may still be the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(String.valueOf(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText())));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void s01_storedLoginGoesFromStartToMainActivity() {
        loginStudent();
        // Denying storage first sends the start through the permission screen before anything
        // else.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartActivity start = start(StartActivity.class);
        // The storage permission is asked through the permission screen; the user allows it.
        Intent ask = nextStarted(start);
        PermissionRequestActivity asking = Robolectric.buildActivity(PermissionRequestActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        shadowOf(asking).getNextStartedActivity(); // Android's own permission dialog
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // Two GRANTED entries, one for each of the two storage permissions denied above.
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Once the grant arrives, the start's version label reads 1.0 before it moves on.
        assertEquals("1.0", ((TextView) start.findViewById(R.id.tv_versionName)).getText().toString());
        Intent next = nextStarted(start);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        waitForText(start(MainActivity.class, next), "张三");
    }

    @Test
    public void s01_leavingAndComingBackDuringTheStoredLoginOpensTheMainScreenOnce() {
        loginStudent();
        // Built through a controller so the test can pause and resume this same activity.
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity start = controller.get();
        // The ads' covers are not cached yet, so the start logs in; meanwhile the user leaves and comes back.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && "登录验证中".equals(String.valueOf(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText())));
        // Pausing and resuming while the login check dialog shows must still lead to exactly one
        // MainActivity start.
        controller.pause().resume();
        assertEquals(MainActivity.class.getName(), nextStarted(start).getComponent().getClassName());
        // Gives any second start three seconds of wall time to appear, then checks that none did.
        long settled = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void s01_withoutStoredLoginOrDuringMaintenanceTheLoginScreenComes() {
        // With no stored login, the start ends on the login screen.
        assertEquals(LoginActivity.class.getName(), startOn());
        loginStudent();
        // Setting isMaintaining to 1 turns the same start with a stored login into the maintenance
        // dialog.
        seed("serverConfig").addProperty("isMaintaining", 1);
        StartActivity start = start(StartActivity.class);
        MaterialDialog dialog = dialogWith("系统维护中");
        assertEquals("系统维护中，请稍后再试", dialog.getContentView().getText().toString());
        // Confirming the maintenance dialog finishes the start without opening any other screen.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void s02_startUpAdsAreShownOnceCachedAndOpenTheirPage() {
        // The first start caches the ad covers and goes on; the next shows the one-time ad as a banner, once.
        assertEquals(LoginActivity.class.getName(), startOn());
        // Cover URLs are this prefix plus 1.png or 2.png, giving /ad/cover-101.png and
        // /ad/cover-102.png on the branch server.
        String cover = server.url(StubServer.Type.BRANCH) + "/ad/cover-10";
        // The covers are cached in the background after the first start, so the second start
        // begins only once both are in the Glide cache.
        waitFor(() -> GlideUtils.haveCache(app, cover + "1.png") && GlideUtils.haveCache(app, cover + "2.png"));
        ActivityController<StartActivity> second = Robolectric.buildActivity(StartActivity.class).setup();
        Intent banner = nextStarted(second.get());
        assertEquals(AdDisplayActivity.class.getName(), banner.getComponent().getClassName());
        // isSingleAd false is the banner form; the third start below expects true.
        assertFalse(AdDisplayActivity.isSingleAd);
        Robolectric.buildActivity(AdDisplayActivity.class, banner).setup().get().onBackPressed();
        // After back, preference key 102 holds 1; the default -1 would mean it was never written.
        assertEquals(1, PreferencesUtils.getInt(app, "102", -1));
        // Resuming the second start after the ad lets it go on to the login screen.
        second.pause().resume();
        assertEquals(LoginActivity.class.getName(), nextStarted(second.get()).getComponent().getClassName());
        // The third start shows the lasting ad alone; tapping it opens its page.
        Intent single = nextStarted(start(StartActivity.class));
        // isSingleAd is a static flag, so it is read right after the third start and before the ad
        // activity is built.
        assertTrue(AdDisplayActivity.isSingleAd);
        AdDisplayActivity ad = Robolectric.buildActivity(AdDisplayActivity.class, single).setup().get();
        ad.findViewById(R.id.iv_ad).performClick();
        Intent page = nextStarted(ad);
        assertEquals(AdDetailActivity.class.getName(), page.getComponent().getClassName());
        // The ad page URL is on the fixed server, and its title comes from the ad's seed data.
        assertEquals(server.url(StubServer.Type.FIXED) + "/ad/activity-101.html", page.getStringExtra("pageUrl"));
        assertEquals("春季读书月", page.getStringExtra("pageTitle"));
        start(AdDetailActivity.class, page);
    }

    @Test
    public void x01_startDownloadsTheServerConfigAndShowsItsNotice() throws Exception {
        // prepareMaintenance 1 together with prepareMessage makes the start show the notice dialog
        // with that message before moving on.
        seed("serverConfig").addProperty("prepareMaintenance", 1);
        seed("serverConfig").addProperty("prepareMessage", "今晚22点系统维护");
        StartActivity start = start(StartActivity.class);
        MaterialDialog notice = dialogWith("系统通知");
        assertEquals("今晚22点系统维护", notice.getContentView().getText().toString());
        notice.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(start).getComponent().getClassName());
        String settings = new String(Files.readAllBytes(new File(app.getFilesDir(), "www/branch/student/settings.js").toPath()), "UTF-8");
        assertTrue(settings, settings.contains(":" + server.url(StubServer.Type.CITY).replaceAll(".*:", "")));
    }

    @Test
    public void x03_startUnzipsTheServersWebPackages() {
        assertEquals(LoginActivity.class.getName(), startOn());
        IServerConfigService config = BztConfig.getDefault().getServerConfigService();
        // Both the base and branch web package version codes read 2 after the start has unpacked
        // them.
        assertEquals(2, config.getH5VersionCode());
        assertEquals(2, config.getH5VersionCode4Branch());
        // A page from the base package exists under files/www/base once unzipping is done.
        assertTrue(new File(app.getFilesDir(), "www/base/student/homework/doHomework.html").exists());
    }

    @Test
    public void x04_startLoadsTheAreasLiveKeys() {
        assertEquals(LoginActivity.class.getName(), startOn());
        IServerConfigService config = BztConfig.getDefault().getServerConfigService();
        // The city partner id and the branch secret key come from the seeded area keys.
        assertEquals("40000001", config.getBJPartnerId4City());
        assertEquals("branch-secret-key", config.getBJSecretKey4Branch());
    }

    @Test
    public void x05_aNewerVersionIsOfferedAndDownloaded() {
        // A seeded versionCode of 2 makes the start offer the update dialog.
        seed("appUpdate").addProperty("versionCode", 2);
        StartActivity start = start(StartActivity.class);
        dialogWith("更新提示").getActionButton(DialogAction.POSITIVE).performClick();
        Intent install = nextStarted(start);
        // Confirming the dialog downloads the package and starts a VIEW intent with the Android
        // package-archive type, which the system installer handles.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
