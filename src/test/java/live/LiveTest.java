package live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.view.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import testsupport.AppTest;

import com.pribetia.studentmobile.bean.retrofit.AreaEntity;
import com.pribetia.studentmobile.presenter.AreaPresenter;
import com.pribetia.studentmobile.view.activity.StartActivity;
import com.pribetia.studentmobile.view.interface4view.IAreaView;

import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the live-centre tests (a phone-sized screen, so lists show their rows). */
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
public abstract class LiveTest extends AppTest {
    /** Logs in, opens MainActivity's Me tab and taps the row. */
    protected MainActivity openMeRow(int rowId) {
        loginStudent();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_user);
        waitFor(() -> main.findViewById(rowId) != null && main.findViewById(rowId).isShown());
        click(main, rowId);
        return main;
    }

    /** The phone's storage is mounted. */
    @org.junit.Before
    public void mountStorage() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    /** Logs in, opens MainActivity and taps the live tab. */
    protected MainActivity openLiveTab() {
        loginStudent();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_count);
        return main;
    }

    /** The BaiJiaYun area settings (open API host and partner), fetched and kept as the start does. */
    protected void loadAreaConfig() throws Exception {
        final AtomicReference<AreaEntity> area = new AtomicReference<>();
        new AreaPresenter(app, new IAreaView() {
            @Override
            public void onSuccess(AreaEntity data) {
                area.set(data);
            }

            @Override
            public void onFail(String desc) {
            }
        }).getAreaInfo(12);
        waitFor(() -> area.get() != null);
        java.lang.reflect.Method update = StartActivity.class.getDeclaredMethod("updateBJConfig", AreaEntity.DataBean.class);
        update.setAccessible(true);
        update.invoke(org.robolectric.Robolectric.buildActivity(StartActivity.class).get(), area.get().getData().get(0));
    }

    /** The live area's stored list (stub server state). */
    protected JsonArray stored(String key) {
        return server.store.area("live").getAsJsonArray(key);
    }

    protected JsonObject last(String key) {
        JsonArray a = stored(key);
        return a.size() == 0 ? null : a.get(a.size() - 1).getAsJsonObject();
    }

    /** Starts the screen the activity asked for. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = nextStarted(from);
        org.junit.Assert.assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    protected Dialog waitForDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the shown view with the text (or its nearest clickable parent, e.g. a list row). */
    protected void clickText(View root, String text) {
        waitFor(() -> find(root, text) != null);
        View v = find(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        waitFor(() -> true);
    }

    protected void clickText(Activity a, String text) {
        clickText(a.getWindow().getDecorView(), text);
    }

    protected static View find(View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown() && String.valueOf(((android.widget.TextView) view).getText()).contains(text)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the class under root that shows the text. */
    protected <T extends View> T viewWith(View root, Class<T> cls, String text) {
        waitFor(() -> viewOrNull(root, cls, text) != null);
        return viewOrNull(root, cls, text);
    }

    private static <T extends View> T viewOrNull(View root, Class<T> cls, String text) {
        if (cls.isInstance(root) && (text.isEmpty() || find(root, text) != null)) {
            return cls.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = viewOrNull(((android.view.ViewGroup) root).getChildAt(i), cls, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text in the popup window shown last. */
    protected void clickInPopup(String text) {
        clickText(shadowOf(app).getLatestPopupWindow().getContentView(), text);
    }

    /** Confirms the material dialog shown last. */
    protected void confirm() {
        ((com.afollestad.materialdialogs.MaterialDialog) waitForDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        waitFor(() -> true);
    }

    /** Taps the text in the showing dialog that holds it. */
    protected void clickInDialog(String text) {
        waitFor(() -> dialogWith(text) != null);
        clickText(dialogWith(text).getWindow().getDecorView(), text);
    }

    private static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) {
                return d;
            }
        }
        return null;
    }

    /** Picks the row with the text in a drop-down column (opening it with its button first). */
    protected void pick(View button, View column, String text) {
        button.performClick();
        waitFor(() -> true);
        android.widget.ListView list = (android.widget.ListView) ((android.view.ViewGroup) column).getChildAt(0);
        for (int i = 0; i < list.getCount(); i++) {
            if (String.valueOf(list.getItemAtPosition(i)).contains(text)) {
                list.performItemClick(null, i, i);
                waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The fragment of the class the activity holds (the first one the test accepts). */
    protected <T extends android.support.v4.app.Fragment> T fragment(android.support.v4.app.FragmentActivity a, Class<T> cls,
                                                                      java.util.function.Predicate<T> which) {
        T found = fragment(a.getSupportFragmentManager(), cls, which);
        if (found == null) {
            throw new AssertionError("no fragment " + cls.getSimpleName());
        }
        return found;
    }

    /** Looks in the manager and in the child managers of its fragments (pages nested in a fragment). */
    private <T extends android.support.v4.app.Fragment> T fragment(android.support.v4.app.FragmentManager fm, Class<T> cls,
                                                                    java.util.function.Predicate<T> which) {
        for (android.support.v4.app.Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && which.test(cls.cast(f))) {
                return cls.cast(f);
            }
            T child = f.getHost() == null ? null : fragment(f.getChildFragmentManager(), cls, which);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    protected void click(Activity a, int id) {
        View v = a.findViewById(id);
        org.junit.Assert.assertNotNull("view " + id, v);
        v.performClick();
        waitFor(() -> true);
    }

    /** Lets the main looper's clock move on by ms (delayed posts and timers). */
    protected void idle(long ms) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Waits while the clock moves on, for screens that act a while after a reply arrives. */
    protected void waitAdvancing(java.util.concurrent.Callable<Boolean> condition) {
        waitFor(() -> {
            idle(200);
            return condition.call();
        });
    }

    protected void waitForTextAdvancing(Activity activity, String text) {
        waitAdvancing(() -> contains(activity.getWindow().getDecorView(), text));
    }

    protected ShadowWebView web(WebView v) {
        return shadowOf(v);
    }

    /** The page has finished loading (the WebView's client hears it). */
    protected void pageLoaded(WebView v) {
        shadowOf(v).getWebViewClient().onPageFinished(v, shadowOf(v).getLastLoadedUrl());
        waitFor(() -> true);
    }

    /** The object the page reaches as window.android. */
    protected Object js(WebView v) {
        return shadowOf(v).getJavascriptInterface("android");
    }

    /** Calls a bridge method as the page would. */
    protected Object callJs(WebView v, String method, Object... args) throws Exception {
        Object o = js(v);
        for (java.lang.reflect.Method m : o.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                Object r = m.invoke(o, args);
                waitFor(() -> true);
                return r;
            }
        }
        throw new AssertionError("no bridge method " + method);
    }
}
