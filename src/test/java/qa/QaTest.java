package qa;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pribetia.qacenter.R;
import com.pribetia.widgets.ResourceIndexPageAdapter;

import testsupport.AppTest;

/** Q&A tests: tap what the user sees. */
public abstract class QaTest extends AppTest {

    /** The shown text view holding the text, or null. */
    protected static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && String.valueOf(((TextView) view).getText()).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the text under root, then taps it (or its first clickable parent). */
    protected View tap(final View root, final String text) {
        waitFor(() -> find(root, text) != null);
        View v = find(root, text);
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
