package live;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.view.activity.MainActivity;

import org.junit.Test;

public class LiveCenterTest extends LiveTest {
    @Test
    public void l01_liveTabShowsRanges() {
        MainActivity main = openLiveTab();
        waitForText(main, "市级直播");
    }
}
