package qa;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pribetia.qacenter.R;
import com.pribetia.widgets.ResourceIndexPageAdapter;

import java.util.List;

import testsupport.AppTest;

/** Q&A tests: tap what the user sees. */
public abstract class QaTest extends AppTest {

    /** The shown text view holding the text, or null. */
    protected static View find(View view, String text) {
        return find(view, text, false);
    }

    /** The shown text view holding the text (exactly that text when exact), or null. */
    protected static View find(View view, String text, boolean exact) {
        String shown = view instanceof TextView && view.isShown() ? String.valueOf(((TextView) view).getText()) : null;
        if (shown != null && (exact ? shown.equals(text) : shown.contains(text))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the text under root, then taps it (or its first clickable parent). */
    protected View tap(final View root, final String text) {
        return tap(root, text, false);
    }

    protected View tap(final View root, final String text, boolean exact) {
        waitFor(() -> find(root, text, exact) != null);
        View v = find(root, text, exact);
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        waitFor(() -> true);
        return v;
    }

    protected View tap(Activity activity, String text) {
        return tap(activity.getWindow().getDecorView(), text);
    }

    /** Waits for the exact text in the top-most window that shows it (activity, dialog or popup) and taps it. */
    protected View tapTop(final String text) {
        waitFor(() -> top(text) != null);
        return tap(top(text), text, true);
    }

    private static View top(String text) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (find(windows.get(i), text, true) != null) {
                return windows.get(i);
            }
        }
        return null;
    }

    /** The item of the stub server's Q&A list (questions, replies) whose key holds the value, or null. */
    protected JsonObject stored(String list, String key, String value) {
        for (JsonElement e : server.store.area("qa").getAsJsonArray(list)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The row of a list showing the text, or null. */
    protected static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Page i of the Q&A centre's pager, after its tab is tapped. */
    protected Fragment page(Activity centre, String tab, int i) {
        tap(centre, tab);
        ViewPager pager = centre.findViewById(R.id.vp_qa_pager);
        return ((ResourceIndexPageAdapter) pager.getAdapter()).getItem(i);
    }

    protected void waitForText(View root, String text) {
        waitFor(() -> find(root, text) != null);
    }
}
