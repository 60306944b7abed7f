package study;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import testsupport.AppTest;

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

    /** Waits for the text, then taps the nearest view around it that takes taps (long-press when long). */
    protected void tap(Activity activity, String text, boolean longPress) {
        AtomicReference<TextView> t = new AtomicReference<>();
        waitFor(() -> {
            t.set(find(activity.getWindow().getDecorView(), text));
            return t.get() != null;
        });
        View v = t.get();
        while (!(longPress ? v.isLongClickable() : v.hasOnClickListeners()) && v.getParent() instanceof View) {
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
}
