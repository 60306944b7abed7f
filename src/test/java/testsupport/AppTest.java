package testsupport;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pribetia.bztconfig.BztConfig;
import com.pribetia.bztconfig.service.IConfigUpdateService;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.LoginBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnLoginListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh stub server for each test, the app's configuration downloaded from it as the
 * start does, and helpers to log in through the app's own login chain and to wait for what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;
    protected Application app;

    static {
        // On a phone Retrofit hands its answers to the main thread; it knows a phone by the VM's name.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        final AtomicReference<Boolean> done = new AtomicReference<>(false);
        BztConfig.getDefault().updateServerConfig(new IConfigUpdateService.ConfigUpdateCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                done.set(true);
            }
        });
        waitFor(done::get);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // Singletons of one test's application must not reach the next test's.
        setStatic(BztConfig.class, "instance", null);
        setStatic(Class.forName("com.pribetia.bztconfig.utils.CheckWebPackageUtils"), "instance", null);
        setStatic(Class.forName("skin.support.SkinCompatManager"), "sInstance", null);
        ((Map<?, ?>) getStatic(Class.forName("io.realm.Realm"), "TABLES")).clear();
        setStatic(Class.forName("com.pribetia.livecenter.utils.RealmDaoUtils"), "instance", null);
        setStatic(EventBus.class, "defaultInstance", null);
        // the download threads kept per file id are registered on that bus
        ((Map<?, ?>) getStatic(Class.forName("com.pribetia.livecenter.constant.LiveDocConstant"), "liveDocDownloadStackMap")).clear();
        setStatic(Class.forName("com.qw.soul.permission.SoulPermission"), "sInstance", null);
        ((Map<?, ?>) getStatic(Class.forName("android.support.v4.content.FileProvider"), "sCache")).clear();
        // a ButterKnife click left its "enable again" on the ended test's main looper
        setStatic(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
        Glide.tearDown();
    }

    /** Logs in with account and password as LoginActivity does: login chain, then the saved login. */
    protected void login(final String account, final String password) {
        final AtomicReference<String> result = new AtomicReference<>();
        final LoginBiz loginBiz = new LoginBiz(app);
        loginBiz.login(app, account, password, false, new OnLoginListener() {
            @Override
            public void loginSuccess(int errorCode) {
                loginBiz.saveSP(app, account, account, password);
                result.set("ok");
            }

            @Override
            public void loginFailed(String errorMsg) {
                result.set(errorMsg);
            }

            @Override
            public void loginFailed() {
                result.set("failed");
            }
        });
        waitFor(() -> result.get() != null);
        assertTrue("login: " + result.get(), "ok".equals(result.get()));
    }

    /** The seeded student most tests use. */
    protected void loginStudent() {
        login("zhangsan", "123456");
    }

    /** Runs the main looper (and lets the app's worker threads run) until the condition holds; fails after 15 s. */
    protected void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!holds(condition)) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            ShadowLooper.idleMainLooper();
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A condition may read the stub server's data: it is read while no request changes it. */
    private boolean holds(Callable<Boolean> condition) throws Exception {
        synchronized (server.store) {
            return condition.call();
        }
    }

    /** Starts an activity (created, started, resumed, visible) with the given intent's extras. */
    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        intent.setClass(app, cls);
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        return controller.setup().get();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    /** Waits until the activity starts another one, and returns that intent. */
    protected Intent nextStarted(Activity activity) {
        final AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> {
            next.set(shadowOf(activity).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }

    /** Waits until a view of the activity shows the text. */
    protected void waitForText(final Activity activity, final String text) {
        waitFor(() -> contains(activity.getWindow().getDecorView(), text));
    }

    /** Waits until a toast with the text has been shown. */
    protected void waitForToast(final String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static boolean contains(View view, String text) {
        if (view instanceof TextView && view.isShown() && String.valueOf(((TextView) view).getText()).contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Object getStatic(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
