/*
 * Walks the app screen by screen. run starts StartActivity and polls until the current screen has
 * started another activity, or until MainActivity shows the student's name. It builds each started
 * activity from its intent and answers it only when that activity is the permission screen or the
 * login screen. show keeps the last printed snapshot in shown so that each change is printed once,
 * and collect walks a view tree to gather its visible texts.
 */
package start;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.view.activity.LoginActivity;
import com.pribetia.studentmobile.view.activity.MainActivity;
import com.pribetia.studentmobile.view.activity.StartActivity;
import com.qw.soul.permission.PermissionRequestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import testsupport.AppTest;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start, run as the phone would run it (not a test; surefire's default includes leave it out):
 * `mvn -q -o test -Dtest=AppRunner`. The phone's part only: it launches StartActivity, lets each screen the app
 * starts come up, allows the storage permission, types the seeded student's account on the login screen, and
 * prints what each screen shows until MainActivity shows the student's name.
 */
public class AppRunner extends AppTest {
    /**
     * The last printed snapshot; each new one is compared with it, and the run ends once it
     * contains the student's name on MainActivity.
     */
    private String shown = "";

    @Test
    public void run() {
        // Storage starts out denied, so StartActivity has to go through the permission request
        // screen.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity screen = start(StartActivity.class);
        while (true) {
            final Activity current = screen;
            final AtomicReference<Intent> next = new AtomicReference<>();
            // Each poll prints the screen if its texts changed and takes its next started intent;
            // getNextStartedActivity removes that intent from the queue, so it is kept in next for
            // use after the wait.
            waitFor(() -> {
                show(current);
                next.set(shadowOf(current).getNextStartedActivity());
                // && binds tighter than ||, so polling stops either on a new intent or on
                // MainActivity once its texts include the name.
                return next.get() != null || current instanceof MainActivity && shown.contains("张三");
            });
            // No intent means the wait ended on the main screen's name, which ends the run.
            if (next.get() == null) {
                return;
            }
            // Every started intent becomes a fully set-up activity; screens other than the two
            // handled below are just polled on the next round.
            screen = Robolectric.buildActivity(classOf(next.get()), next.get()).setup().get();
            // The system dialog intent the permission screen starts is dropped. The app is granted
            // the requested permissions and the result goes back with one GRANTED entry per
            // permission. Polling then resumes on the screen that asked.
            if (screen instanceof PermissionRequestActivity) {
                ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
                shadowOf(screen).getNextStartedActivity();
                System.out.println("> allow " + Arrays.toString(request.requestedPermissions));
                shadowOf(app).grantPermissions(request.requestedPermissions);
                // Sized from the request so the permissions and results line up one to one.
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                screen = current;
            } else if (screen instanceof LoginActivity) {
                show(screen);
                System.out.println("> type zhangsan / 123456, tap 登录");
                ((EditText) screen.findViewById(R.id.et_login_username)).setText("zhangsan");
                ((EditText) screen.findViewById(R.id.et_login_password)).setText("123456");
                screen.findViewById(R.id.btn_login).performClick();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Prints the screen's texts (and a dialog's) whenever they change. */
    private void show(Activity screen) {
        // Texts come from the activity's decor view and, when a dialog is showing and has a
        // window, also from the dialog after a "| dialog:" marker.
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            texts.add("| dialog:");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        // The simple class name prefixes the texts, so the same texts on a different screen still
        // count as a change and get printed.
        String now = "[" + screen.getClass().getSimpleName() + "] " + String.join(" | ", texts);
        if (!now.equals(shown)) {
            shown = now;
            System.out.println(now);
        }
    }

    /**
     * Depth-first walk in child order; a view that is not shown prunes its whole subtree.
     */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty EditText contributes its hint instead, so input fields show what they ask
            // for; texts that are blank after trimming are skipped.
            CharSequence text = tv.getText().length() == 0 && view instanceof EditText ? tv.getHint() : tv.getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
