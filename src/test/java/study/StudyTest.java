package study;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import com.pribetia.bztconfig.BztConfig;
import com.pribetia.bztconfig.service.IWebPackageUpdateService;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.view.activity.RequirePermissionActivity;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import testsupport.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the study part's tests: find a shown text, tap it, hand a started screen's result back. A tall screen
 * lays out the home tile grid and several list rows.
 */
@Config(qualifiers = "h1200dp")
public abstract class StudyTest extends AppTest {

    /**
     * As AppTest's, but the main looper's clock moves on with the time waited, and tasks run one by one: a
     * pull-to-refresh header scrolls by posting itself until its scroller ends, which a frozen clock never lets happen.
     */
    @Override
    protected void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        try {
            do {
                for (int n = 0; n < 2000 && !looper.isIdle(); n++) {
                    looper.runOneTask();
                }
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
                ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            } while (System.currentTimeMillis() < end);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out waiting");
    }

    /** The shown TextView under root whose text contains the given text. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && root.isShown() && String.valueOf(((TextView) root).getText()).contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Lets the app run for a while, as a user takes time between taps (a pull-to-refresh header settles). */
    protected void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Waits for the text, then taps the nearest view around it that takes taps (long-press when long). */
    protected void tap(Activity activity, String text, boolean longPress) {
        tapIn(() -> activity.getWindow().getDecorView(), text, longPress);
    }

    /** Taps a row of the dialog shown last. */
    protected void tapDialog(String text) {
        tapIn(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView(), text, false);
    }

    /** Taps a row of the drop-down shown last. */
    protected void tapPopup(String text) {
        tapIn(() -> shadowOf(app).getLatestPopupWindow().getContentView(), text, false);
    }

    private void tapIn(Callable<View> root, String text, boolean longPress) {
        AtomicReference<TextView> t = new AtomicReference<>();
        waitFor(() -> {
            t.set(find(root.call(), text));
            return t.get() != null;
        });
        View v = t.get();
        while (!(longPress ? v.isLongClickable() : v.hasOnClickListeners()) && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                waitFor(() -> true);
                return;
            }
            v = (View) v.getParent();
        }
        if (longPress) {
            v.performLongClick();
        } else {
            v.performClick();
        }
        waitFor(() -> true);
    }

    protected void tap(Activity activity, String text) {
        tap(activity, text, false);
    }

    /** Hands the result back to the screen that started next for a result. */
    protected void reply(Activity from, Intent next, int resultCode, Intent data) {
        shadowOf(from).receiveResult(next, resultCode, data);
        waitFor(() -> true);
    }

    /** Unpacks the web packages (and fetches a newer one from the server) as the start does. */
    protected void webPackage() {
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        BztConfig.getDefault().updateWebPackage(new IWebPackageUpdateService.WebPackageUpdateCallback() {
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

    /** Starts the screen the activity went on to, with the intent it used. */
    protected <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = nextStarted(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** The page the web view loaded last; a local page must have been unpacked from the web package. */
    protected static String page(WebView webView) {
        String url = shadowOf(webView).getLastLoadedUrl();
        if (url.startsWith("file://")) {
            assertTrue(url, new File(url.substring(7).split("\\?")[0]).isFile());
        }
        return url;
    }

    /** Calls a method of the page's bridge object as the page would: a page reaches only @JavascriptInterface methods. */
    protected Object js(WebView web, String method, Object... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                assertTrue(method + " is no bridge method", m.isAnnotationPresent(JavascriptInterface.class));
                Object result = m.invoke(bridge, args);
                waitFor(() -> true);
                return result;
            }
        }
        throw new AssertionError("no bridge method " + method);
    }

    /** Taps the home scan button; the permission screen and the scanner stand-in run and hand their results back. */
    protected void scan(Activity main, String code) {
        main.findViewById(R.id.iv_index_qrscan).performClick();
        Intent permission = nextStarted(main);
        Activity p = start(RequirePermissionActivity.class, new Intent(permission));
        reply(main, permission, shadowOf(p).getResultCode(), null);
        Intent capture = nextStarted(main);
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        Activity c = start(CaptureActivity.class, new Intent(capture).putExtra("result", code));
        reply(main, capture, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
    }

    /**
     * After the page asked for a photo (pickupImageFromNative): takes one with the camera (the test writes the
     * picture where the app asked), crops and uploads it, and waits for the upload's toast.
     */
    protected void takePhoto(Activity activity) throws Exception {
        cameraPhoto(activity);
        activity.findViewById(R.id.btn_picture).performClick();
        waitForToast("上传成功!");
    }

    /** As takePhoto, up to the crop panel that shows the photo taken. */
    protected void cameraPhoto(Activity activity) throws Exception {
        Intent camera = openCamera(activity);
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(Environment.getExternalStorageDirectory(), "bzt/temp/" + out.getLastPathSegment());
        try (FileOutputStream os = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        reply(activity, camera, Activity.RESULT_OK, new Intent());
        waitFor(() -> activity.findViewById(R.id.ll_picture).isShown());
    }

    /** Taps the picker's camera row; returns the camera intent the screen started. */
    protected Intent openCamera(Activity activity) throws Exception {
        // the phone's storage is mounted; FileProvider keeps the roots of an earlier test's storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_take_photo).performClick();
        Intent camera = nextStarted(activity);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        return camera;
    }
}
