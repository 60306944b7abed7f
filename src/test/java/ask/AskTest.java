package ask;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTest;

/** Helpers of the askquestions tests: find and tap a text in a window, read the ask area's data. */
public abstract class AskTest extends AppTest {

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
        tap(() -> activity.getWindow().getDecorView(), text);
    }

    /** Waits for the latest dialog to show the text, and taps it. */
    protected void tapInDialog(String text) {
        tap(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null ? null : d.getWindow().getDecorView();
        }, text);
    }

    private void tap(java.util.function.Supplier<View> root, String text) {
        View[] found = new View[1];
        waitFor(() -> root.get() != null && (found[0] = find(root.get(), text)) != null);
        View row = found[0];
        while (row.getParent() instanceof View && !(row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
        }
        if (row.getParent() instanceof android.widget.ListView) {
            android.widget.ListView list = (android.widget.ListView) row.getParent();
            int pos = list.getPositionForView(row);
            list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        } else {
            found[0].performClick();
        }
        waitFor(() -> true);
    }

    protected JsonArray ask(String key) {
        return server.store.area("ask").getAsJsonArray(key);
    }

    protected JsonObject last(String key) {
        JsonArray a = ask(key);
        return a.get(a.size() - 1).getAsJsonObject();
    }
}
