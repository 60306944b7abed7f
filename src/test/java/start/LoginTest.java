/*
 * Tests the two login screens and the main screen's tab bar. type fills in and submits a screen's
 * fields. logIn runs a failed attempt and then a good one: it checks the server's toast and that
 * nothing starts, then the MainActivity intent, the finishing screen and the stored Flag and
 * loginAccount preferences. The two login tests differ only in screen, credentials, server message
 * and the area-account flag.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.view.activity.LoginActivity;
import com.pribetia.studentmobile.view.activity.MainActivity;
import com.pribetia.studentmobile.view.activity.TempLoginActivity;
import com.pribetia.studentmobile.view.fragment.StudyFragment;
import com.pribetia.utils.NetWorkChangeBroadcastReceiver;
import com.pribetia.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import testsupport.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start: the login screens (domain account through CAS, temporary account) and the main screen's tab bar. */
public class LoginTest extends AppTest {

    /**
     * Both fields are set before the click, so each attempt submits exactly the given pair.
     */
    private void type(Activity screen, String account, String password) {
        ((EditText) screen.findViewById(R.id.et_login_username)).setText(account);
        ((EditText) screen.findViewById(R.id.et_login_password)).setText(password);
        screen.findViewById(R.id.btn_login).performClick();
    }

    /** A wrong password keeps the screen and shows the server's message; the right one opens MainActivity. */
    private void logIn(Activity screen, String account, String password, String serverMessage) {
        type(screen, account, "wrong");
        waitForToast(serverMessage);
        assertFalse(screen.isFinishing());
        // Null means the failed attempt started no activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
        type(screen, account, password);
        assertEquals(MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // A successful login leaves Flag at 1 and the account name in preferences; the default 0
        // would show that Flag was never written.
        assertEquals(1, PreferencesUtils.getInt(app, "Flag", 0));
        assertEquals(account, PreferencesUtils.getString(app, "loginAccount"));
    }

    @Test
    public void s04_domainAccountLogsInThroughCas() {
        logIn(start(LoginActivity.class), "zhangsan", "123456", "账号或密码错误，请重新输入");
        // A CAS login marks the account as an area account; the temporary login below leaves that
        // flag false.
        assertTrue(PreferencesUtils.getIsAreaAccount(app));
    }

    @Test
    public void s06_temporaryAccountLogsIn() {
        logIn(start(TempLoginActivity.class), "lisi", "abc123", "用户名或密码错误");
        assertFalse(PreferencesUtils.getIsAreaAccount(app));
    }

    @Test
    public void s22_mainScreenSwitchesTabs() {
        loginStudent();
        MainActivity main = start(MainActivity.class);
        waitForText(main, "张三");
        // Tabs and contents are paired by index, so the loop ends back on the index tab.
        int[] tabs = {R.id.ll_teach, R.id.ll_resource, R.id.ll_count, R.id.ll_user, R.id.ll_index};
        int[] contents = {R.id.fl_teach, R.id.fl_resource, R.id.fl_count, R.id.fl_user, R.id.fl_index};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Runs pending main-looper work so the tab click's visibility changes are applied
            // before the checks.
            ShadowLooper.idleMainLooper();
            for (int content : contents) {
                // Only the content paired with the tapped tab is VISIBLE; every other content is
                // GONE.
                assertEquals(content == contents[i] ? View.VISIBLE : View.GONE, main.findViewById(content).getVisibility());
            }
        }
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_teach) instanceof StudyFragment);
        // A net_change broadcast with the no-network type must produce the disconnected toast.
        main.sendBroadcast(new Intent("net_change").putExtra("net_type", NetWorkChangeBroadcastReceiver.NO_WIFI_4G));
        waitForToast("网络已断开");
    }
}
