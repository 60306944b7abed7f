/*
 * Robolectric tests of the Me tab on the main screen, and of the settings reached from it, run as
 * the seeded student. They cover the page's study figures, the rows that open each feature,
 * changing the password, and logging out. Navigation checks read the next intent the activity
 * started and compare its class name. A target screen only runs when follow starts it.
 */
package account;

import android.app.Activity;
import android.view.View;

import com.pribetia.livecenter.view.activity.LiveDocDownloadAlbumActivity;
import com.pribetia.livecenter.view.activity.LiveStudyReportListActivity;
import com.pribetia.livecenter.view.activity.high.LiveMyRecordHighActivity;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.study.views.activity.StudyRecordActivity;
import com.pribetia.studentmobile.view.activity.AccountSafeActivity;
import com.pribetia.studentmobile.view.activity.ChangePswActivity;
import com.pribetia.studentmobile.view.activity.CloudActivity;
import com.pribetia.studentmobile.view.activity.FeedBackActivity;
import com.pribetia.studentmobile.view.activity.HelpActivity;
import com.pribetia.studentmobile.view.activity.LoginActivity;
import com.pribetia.studentmobile.view.activity.MainActivity;
import com.pribetia.studentmobile.view.activity.MyMsgActivity;
import com.pribetia.studentmobile.view.activity.MyPointIndexActivity;
import com.pribetia.studentmobile.view.activity.NoteListActivity;
import com.pribetia.studentmobile.view.activity.UserSettingActivity;
import com.pribetia.studentmobile.view.activity.WrongHomeworkActivity;
import com.pribetia.utils.PreferencesUtils;

import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends AccountTestBase {

    private static String startedClass(Activity from) {
        // Takes the next started intent off the shadow's queue, so calling this once per tap
        // checks each tap's own target in order.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void h35_mePageShowsLastMonthsStudyData() {
        MainActivity main = openMe();
        waitForText(main, "张三");
        // The count and the two percentages come from the stub server's seeded study data;
        // percentages are shown with two decimals.
        waitForText(main, "2次");
        waitForText(main, "50.00%");
        waitForText(main, "70.00%");
        // zhangsan has WeChat bound: the bind row stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.rl_wx_bind).getVisibility());
    }

    @Test
    public void h36_meRowsOpenTheirFeatures() {
        MainActivity main = openMe();
        // Each pair is a row id and the activity that tapping it must start.
        Object[][] rows = {{R.id.ll_points, MyPointIndexActivity.class}, {R.id.rl_study_record, StudyRecordActivity.class},
                {R.id.rl_error, WrongHomeworkActivity.class}, {R.id.rl_note, NoteListActivity.class},
                {R.id.rl_live_record, LiveMyRecordHighActivity.class}, {R.id.rl_study_report, LiveStudyReportListActivity.class},
                {R.id.rl_home_my_info_download, LiveDocDownloadAlbumActivity.class}, {R.id.rl_user_myCloud, CloudActivity.class},
                {R.id.rl_user_msg, MyMsgActivity.class}, {R.id.rl_user_help, HelpActivity.class},
                {R.id.rl_user_feedback, FeedBackActivity.class}, {R.id.rl_user_setting, UserSettingActivity.class},
                {R.id.rl_user_account_safe, AccountSafeActivity.class}};
        for (Object[] row : rows) {
            tap(root(main), (Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), startedClass(main));
        }
        // The homework row does not start an activity. It switches the main screen to its teaching
        // panel and sets the application's jump flag to 1.
        tap(root(main), R.id.rl_homework);
        waitFor(() -> main.findViewById(R.id.fl_teach).getVisibility() == View.VISIBLE);
        assertEquals(1, LoginUserMsgApplication.getInstance().getJumpToHomeworkFlag());
    }

    @Test
    public void s20_settingsRowChangesThePassword() {
        loginStudent();
        UserSettingActivity settings = start(UserSettingActivity.class);
        tap(root(settings), R.id.rl_changePsw);
        // follow runs the password screen from the intent that settings started.
        ChangePswActivity change = follow(settings);
        type(root(change), R.id.et_OriginalPsw, "000000");
        type(root(change), R.id.et_NewPsw, "654321");
        type(root(change), R.id.et_makeSureNewPsw, "654321");
        tap(root(change), R.id.tv_changePsw_save);
        // A wrong original password is reported in a dialog rather than a toast, so contains
        // searches the dialog's view tree for the message.
        waitFor(() -> lastDialog() != null && contains(lastDialog().getWindow().getDecorView(), "原密码错误"));
        // Only the original password is retyped; both new-password fields keep their earlier
        // values.
        type(root(change), R.id.et_OriginalPsw, "123456");
        tap(root(change), R.id.tv_changePsw_save);
        waitForToast("密码修改成功");
        // Logging in with the new password confirms that the stub server now holds it.
        login("zhangsan", "654321");
    }

    @Test
    public void s21_logOutReturnsToLogin() {
        MainActivity main = openMe();
        tap(root(main), R.id.rl_user_quit);
        assertEquals(LoginActivity.class.getName(), startedClass(main));
        // Logging out finishes the main screen, stores 0 under the Flag preference and empties the
        // saved student name.
        assertTrue(main.isFinishing());
        assertEquals(0, PreferencesUtils.getInt(app, "Flag", -1));
        assertEquals("", PreferencesUtils.getStudentName(app));
    }
}
