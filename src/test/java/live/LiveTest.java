package live;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.view.activity.MainActivity;

import testsupport.AppTest;

/** Shared steps of the live-centre tests. */
public abstract class LiveTest extends AppTest {
    /** Logs in, opens MainActivity and taps the live tab. */
    protected MainActivity openLiveTab() {
        loginStudent();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_count).performClick();
        return main;
    }
}
