/*
 * Robolectric tests of device-facing behaviour: picking an image from the media store, denying the
 * camera permission, losing the network, uploading a photo a web page asked for, and the skin
 * colour set at login. Tests that expect bus posts register the test object on the default
 * EventBus. SelectImageEvent and NetWorkChangeBus posts are collected into one list, and the tests
 * wait on its size. A helper writes a small PNG into the app's files directory, and another
 * searches a view tree for the leaf that shows a given text.
 */
package shared;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.pribetia.common.event.NetWorkChangeBus;
import com.pribetia.livecenter.view.activity.EditNoteActivity;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.view.activity.CourseHomeworkDetailActivity;
import com.pribetia.studentmobile.view.activity.MainActivity;
import com.qw.soul.permission.PermissionRequestActivity;
import com.vincent.filepicker.activity.FileChooseActivity;
import com.vincent.filepicker.event.SelectImageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;
import stubserver.StubServer.Type;
import testsupport.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeviceTest extends AppTest {
    /**
     * JUnit makes a new test instance per test method, so this list starts empty in each test.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onImages(SelectImageEvent e) {
        events.add(e);
    }

    @Subscribe
    public void onNet(NetWorkChangeBus e) {
        events.add(e);
    }

    /**
     * Writes an 8 by 8 ARGB bitmap as a PNG at quality 100 into the files directory and returns
     * the file. A file of the same name is overwritten.
     */
    private File png(String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Depth-first search in child order. It returns the first non-group view that contains reports
     * as holding the text, or null if none does. A group is only searched, never returned, even
     * when it holds the text.
     */
    private static View withText(View view, String text) {
        if (contains(view, text) && !(view instanceof android.view.ViewGroup)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void x09_pickedImageComesBackByEventBus() throws Exception {
        // The cursor has the _data and mime_type columns, with one row pointing at a freshly
        // written PNG.
        final MatrixCursor images = new MatrixCursor(new String[]{"_data", "mime_type"});
        images.addRow(new Object[]{png("pick.png").getPath(), "image/png"});
        // The phone's media store: one picture.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() {
                return true;
            }

            // Every query returns this same one-row cursor, whatever the URI, projection or
            // selection.
            public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
                return images;
            }

            // The other provider methods return null or zero, because the picker here only
            // queries.
            public String getType(Uri uri) {
                return null;
            }

            public Uri insert(Uri uri, ContentValues v) {
                return null;
            }

            public int delete(Uri uri, String s, String[] a) {
                return 0;
            }

            public int update(Uri uri, ContentValues v, String s, String[] a) {
                return 0;
            }
        });
        // Registered before the picker starts, so the event posted on submit is caught.
        EventBus.getDefault().register(this);
        // Hiding videos and ordinary files leaves only images in the grid.
        FileChooseActivity chooser = start(FileChooseActivity.class, new Intent()
                .putExtra(FileChooseActivity.SHOULD_HIDE_VIDEO, true).putExtra(FileChooseActivity.SHOULD_HIDE_NORMAL_FILE, true));
        final RecyclerView grid = chooser.findViewById(R.id.rv_media_pick);
        // Both the adapter count and the laid-out child count must be 1 before child 0 exists to
        // click.
        waitFor(() -> grid.getAdapter().getItemCount() == 1 && grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        chooser.findViewById(R.id.tv_media_pick_submit).performClick();
        waitFor(() -> events.size() == 1);
        // The event carries as many media as the cursor has rows (one), and that medium's path is
        // the PNG written above.
        assertEquals(images.getCount(), ((SelectImageEvent) events.get(0)).medias.size());
        assertTrue(((SelectImageEvent) events.get(0)).medias.get(0).getPath().endsWith("pick.png"));
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void x15_deniedCameraOffersTheSettings() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        EditNoteActivity note = start(EditNoteActivity.class);
        note.findViewById(R.id.iv_add_img).performClick();
        // A one-element array lets the lambda store what it finds. Each poll scans the fragments
        // and keeps the dialog of the last DialogFragment that has one.
        final Dialog[] menu = {null};
        waitFor(() -> {
            for (Fragment f : note.getSupportFragmentManager().getFragments()) {
                menu[0] = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : menu[0];
            }
            return menu[0] != null;
        });
        withText(menu[0].getWindow().getDecorView(), "拍照片").performClick();
        Intent ask = nextStarted(note);
        // The permission library's screen is built from the intent that was started. It is then
        // told the camera was denied, under the request_id the intent carries (0 if absent).
        PermissionRequestActivity request = Robolectric.buildActivity(PermissionRequestActivity.class, ask).setup().get();
        request.onRequestPermissionsResult(ask.getIntExtra("request_id", 0), new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        // The denial shows a dialog about permission management. Its settings button starts this
        // app's details settings.
        Dialog denied = ShadowDialog.getLatestDialog();
        assertTrue(contains(denied.getWindow().getDecorView(), "权限管理"));
        withText(denied.getWindow().getDecorView(), "去设置").performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted(note).getAction());
    }

    @Test
    public void x16_lostNetworkIsBroadcastToTheMainScreen() {
        loginStudent();
        start(MainActivity.class);
        EventBus.getDefault().register(this);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0,
                    false, NetworkInfo.State.DISCONNECTED));
        }
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitForToast("网络已断开");
        waitFor(() -> events.size() == 1);
    }

    @Test
    public void x16_lostNetworkIsBroadcastOnAPhoneWithoutWifi() {
        loginStudent();
        start(MainActivity.class);
        EventBus.getDefault().register(this);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED));
        // A phone without Wi-Fi has no Wi-Fi network info.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitForToast("网络已断开");
        waitFor(() -> events.size() == 1);
    }

    @Test
    public void x17_pickedPhotoIsUploadedAndGivenToThePage() throws Exception {
        loginStudent();
        CourseHomeworkDetailActivity page = start(CourseHomeworkDetailActivity.class, new Intent()
                .putExtra("type", 9).putExtra("url", "file:///android_asset/none.html").putExtra("title", "作业"));
        WebView web = page.findViewById(R.id.webView);
        // The page's JavaScript interface named android is called by reflection, as the page
        // script would call pickupImageFromNative.
        Object js = shadowOf(web).getJavascriptInterface("android");
        js.getClass().getMethod("pickupImageFromNative").invoke(js);
        // Runs the main looper so that the picker dialog exists before it is read.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_pick_photo).performClick();
        Intent pick = nextStarted(page);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery's answer is a file URI for a newly written PNG.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("photo.png"))));
        // This button uploads the chosen picture. On success the activity loads a call to the
        // page's onImagePickupFinished4Android with an address on the base server.
        page.findViewById(R.id.btn_picture).performClick();
        waitForToast("上传成功!");
        String call = shadowOf(web).getLastLoadedUrl();
        String prefix = "javascript:window.onImagePickupFinished4Android('" + server.url(Type.BASE);
        assertTrue(call, call.startsWith(prefix));
        // The stored path is the text between the prefix and the last two characters "')". For
        // example, a call ending in base + "/x.png')" gives "/x.png", and that path must be a key
        // in the server's shared uploads.
        String path = call.substring(prefix.length(), call.length() - 2);
        assertTrue(server.store.area("shared").getAsJsonObject("uploads").has(path));
    }

    @Test
    public void x20_loginLoadsTheSkinOfTheSchoolSection() {
        loginStudent();
        // zhangsan is in grade 302: middle school.
        assertEquals(0xFF1FA971, SkinCompatResources.getColor(app, R.color.studentres_color_city_main));
    }
}
