package account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.io.File;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTest;

/** Taps, typing and dialog buttons shared by the account part's tests. */
public abstract class AccountTestBase extends AppTest {

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void tap(View root, int id) {
        root.findViewById(id).performClick();
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Logs the seeded student in, opens the main screen and taps the Me tab. */
    protected com.pribetia.studentmobile.view.activity.MainActivity openMe() {
        loginStudent();
        com.pribetia.studentmobile.view.activity.MainActivity main = start(com.pribetia.studentmobile.view.activity.MainActivity.class);
        tap(root(main), com.pribetia.studentmobile.R.id.ll_user);
        waitFor(() -> main.findViewById(com.pribetia.studentmobile.R.id.rl_user_quit) != null);
        return main;
    }

    /** Presses the positive button of the dialog shown last. */
    protected void confirm() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> true);
    }

    /** Starts the activity the given one asked for, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from) {
        Intent next = nextStarted(from);
        try {
            Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lays a list out on a phone-sized screen, so that its rows exist as child views. */
    protected static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Calls a bridge method of the page's "android" object as the page would: only @JavascriptInterface methods. */
    protected static void js(android.webkit.WebView web, String name, Object... args) {
        Object bridge = org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("android");
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                org.junit.Assert.assertTrue(name + " is not offered to the page", m.isAnnotationPresent(android.webkit.JavascriptInterface.class));
                try {
                    m.invoke(bridge, args);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                return;
            }
        }
        throw new AssertionError("no bridge method " + name);
    }

    protected static String loadedUrl(Activity activity, int webViewId) {
        return org.robolectric.Shadows.shadowOf((android.webkit.WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
    }

    /** Scrolls a RecyclerView to its last row and lets it come to rest, as a finger would. */
    protected static void scrollToEnd(android.support.v7.widget.RecyclerView list) {
        layOut(list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layOut(list);
        try {
            java.lang.reflect.Field f = android.support.v7.widget.RecyclerView.class.getDeclaredField("mScrollListeners");
            f.setAccessible(true);
            for (Object l : new java.util.ArrayList<>((java.util.List<?>) f.get(list))) {
                ((android.support.v7.widget.RecyclerView.OnScrollListener) l).onScrolled(list, 0, 10);
                ((android.support.v7.widget.RecyclerView.OnScrollListener) l).onScrollStateChanged(list, android.support.v7.widget.RecyclerView.SCROLL_STATE_IDLE);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Scrolls a list view to its end and lets it come to rest. */
    protected static void scrollToEnd(android.widget.AbsListView list) {
        int n = list.getAdapter().getCount();
        android.widget.AbsListView.OnScrollListener l = (android.widget.AbsListView.OnScrollListener) list;
        l.onScroll(list, 0, n, n);
        l.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** A small picture file, as the gallery or the camera would give. */
    protected File picture(String name) {
        File file = new File(app.getExternalFilesDir(null), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(120, 120, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** The account area's data in the stub server. */
    protected JsonObject seed() {
        return server.store.area("account");
    }

    protected static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
