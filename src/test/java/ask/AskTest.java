/*
 * Base of the ask tests, adding helpers to AppTest that drive the UI by visible text and read what
 * the app sent to the stub server. The tap helpers wait until a shown view with the exact text
 * exists, climb to the clickable row that owns it and click it, going through the list's item
 * click for ListView rows. The find helpers search a view tree depth first for text or breadth
 * first for a class. picture writes a small PNG and wraps it as the picker's LocalMedia, while
 * ask, last and byId read arrays of the store's ask area for assertions.
 */
package ask;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.vincent.filepicker.filter.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTest;

/** Helpers of the askquestions tests: find and tap a text in a window, read the ask area's data. */
public abstract class AskTest extends AppTest {

    /** Unpacks the web pages the app ships, as the start does after the configuration. */
    protected void webPages() {
        // AtomicBoolean lets the anonymous callback set a flag that the lambda given to waitFor
        // can read; a plain local boolean could not be changed from inside the callback.
        java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
        com.pribetia.bztconfig.BztConfig.getDefault().updateWebPackage(new com.pribetia.bztconfig.service.IWebPackageUpdateService.WebPackageUpdateCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // Only onFinish sets the flag, so the wait ends after unpacking finishes, not when
                // it starts.
                done.set(true);
            }
        });
        waitFor(done::get);
    }

    /** A screen of the app that starts the one under test. */
    protected Activity caller() {
        // setupActivity takes a bare Activity through create, start and resume, so it can serve as
        // the context the screens' static start helpers launch from.
        return org.robolectric.Robolectric.setupActivity(Activity.class);
    }

    /** A screen of the app hosting the fragment under test. */
    protected android.support.v7.app.AppCompatActivity host(android.support.v4.app.Fragment fragment) {
        android.support.v7.app.AppCompatActivity a = org.robolectric.Robolectric.setupActivity(android.support.v7.app.AppCompatActivity.class);
        // commitNow adds the fragment synchronously, so its views exist when host returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return a;
    }

    /**
     * Depth-first search for a shown TextView whose text equals the string exactly; children are
     * tried in order, the first hit wins, and null means none. isShown also requires every
     * ancestor to be visible.
     */
    protected static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && String.valueOf(((TextView) view).getText()).equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Waits for a view showing exactly the text in the activity, and taps it. */
    protected void tap(Activity activity, String text) {
        // The decor view is fetched through a supplier so each check searches whatever the window
        // holds at that moment.
        tap(() -> activity.getWindow().getDecorView(), text);
    }

    /** Waits for the latest dialog to show the text, and taps it. */
    protected void tapInDialog(String text) {
        tap(() -> {
            // Until a dialog exists the root is null, which keeps the wait going rather than
            // failing.
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null ? null : d.getWindow().getDecorView();
        }, text);
    }

    private void tap(java.util.function.Supplier<View> root, String text) {
        // A one-element array lets the waiting lambda store the view it found for use after the
        // wait.
        View[] found = new View[1];
        // The condition is true only when a root exists and the text is found inside it, and it
        // records the found view as it checks.
        waitFor(() -> root.get() != null && (found[0] = find(root.get(), text)) != null);
        View row = found[0];
        // Climbs from the text view to the nearest clickable ancestor but stops below an
        // AdapterView; for example, text in a non-clickable ListView row stops at the row whose
        // parent is the list.
        while (!row.isClickable() && row.getParent() instanceof View
                && !(row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
        }
        // ListView rows are clicked through performItemClick with the row's position and id, which
        // reaches the list's item click listener rather than a listener on the row.
        if (row.getParent() instanceof android.widget.ListView) {
            android.widget.ListView list = (android.widget.ListView) row.getParent();
            int pos = list.getPositionForView(row);
            list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        } else {
            row.performClick();
        }
        waitFor(() -> true);
    }

    /** A picture file as the picker hands it on. */
    protected LocalMedia picture(String name) {
        // The file is named under the cache dir, so tests can find it again by the same name.
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 4x4 ARGB bitmap compressed as PNG gives a real, decodable image; a write failure
            // fails the test.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        LocalMedia m = new LocalMedia();
        m.setPath(f.getAbsolutePath());
        // PreviewTest reuses an object built here as a video by setting the mime type to 2 and a
        // video MIME string.
        m.setMimeType(1);
        m.setPictureType("image/png");
        // The name is also the guid, and PreviewTest looks the item up again by this same name.
        m.setGuid(name);
        return m;
    }

    protected JsonObject attachment(int id) {
        return byId("attachments", "attachmentId", id);
    }

    /**
     * Linear scan of the ask area's array for the first object whose id field equals id, null if
     * none; every entry is expected to have that field, since getAsInt is called on it directly.
     */
    protected JsonObject byId(String key, String idName, int id) {
        for (com.google.gson.JsonElement e : ask(key)) {
            if (e.getAsJsonObject().get(idName).getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The first view of the class in the activity. */
    protected static <T extends View> T find(Activity activity, Class<T> cls) {
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>();
        queue.add(activity.getWindow().getDecorView());
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (cls.isInstance(v)) {
                return cls.cast(v);
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    queue.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return null;
    }

    protected JsonArray ask(String key) {
        return server.store.area("ask").getAsJsonArray(key);
    }

    protected JsonObject last(String key) {
        JsonArray a = ask(key);
        // The newest entry is the one at the end; an empty array makes get(-1) throw.
        return a.get(a.size() - 1).getAsJsonObject();
    }
}
