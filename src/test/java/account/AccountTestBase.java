package account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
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

    /** The account area's data in the stub server. */
    protected JsonObject seed() {
        return server.store.area("account");
    }

    protected static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
