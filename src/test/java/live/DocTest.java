/*
 * Exercises downloading the courseware of album L100: the list screen starts downloads, the Realm
 * store keeps each document's download type by file id, and the management screens pause, resume
 * and delete them. Tests read progress only through status(), which asks RealmDaoUtils for the
 * record with a given fid. Most tests first download the picture (fid 9002), and some then put the
 * handout (fid 9001) in the queue by writing its record straight into the store. Long presses are
 * sent as touch events so the row's own long-click path runs, and a connectivity broadcast
 * delivered to a new receiver drives the resume path.
 */
package live;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckBox;

import com.pribetia.livecenter.bean.LiveDocRealmEntity;
import com.pribetia.livecenter.event.LiveDocChangeBus;
import com.pribetia.livecenter.utils.RealmDaoUtils;
import com.pribetia.livecenter.view.activity.CommonPicturePreviewActivity;
import com.pribetia.livecenter.view.activity.LiveDocDownloadAlbumActivity;
import com.pribetia.livecenter.view.activity.LiveDocDownloadingActivity;
import com.pribetia.livecenter.view.activity.LiveDocHaveDownloadActivity;
import com.pribetia.livecenter.view.activity.high.LiveDocListHighActivity;
import com.pribetia.livecenter.view.fragment.LiveDocAlbumDownloadingFragment;
import com.pribetia.livecenter.view.fragment.LiveDocAlbumHaveDownloadFragment;
import com.pribetia.studentmobile.R;
import com.pribetia.utils.NetWorkChangeBroadcastReceiver;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DocTest extends LiveTest {
    /** Opens the courseware of LC101 (album L100) and downloads the picture. */
    private LiveDocListHighActivity downloadPicture() throws Exception {
        loginStudent();
        // Loads the area settings the way the start screen does, before the list screen is opened.
        loadAreaConfig();
        LiveDocListHighActivity docs = start(LiveDocListHighActivity.class, new Intent().putExtra("room_id", "room-101").putExtra("live_code", "L100"));
        clickText(docs, "函数图像.png");
        waitForToast("开始下载");
        // Blocks until the picture's record reaches download type 3, the state the preview and
        // management tests start from.
        waitFor(() -> status(9002) == 3);
        return docs;
    }

    private int status(int fid) {
        LiveDocRealmEntity doc = RealmDaoUtils.getInstance().getAllLiveDocByFid(fid);
        // A missing record maps to -1, which lets tests wait for a deletion with the same helper.
        return doc == null ? -1 : doc.getDownType();
    }

    /** A long press on the row (touch held, then released) shows the delete dialog and opens nothing. */
    private void longPressAsksDelete(android.app.Activity screen, View root, String text) {
        View row = find(root, text);
        // Climbs from the matched text to the first long-clickable ancestor, the view that handles
        // the long press.
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Holding the touch longer than the system long-press timeout, on the looper clock, lets
        // the long click fire before the release.
        idle(ViewConfiguration.getLongPressTimeout() + 200);
        // The release reuses the down time so it ends the same gesture; with the long press
        // already fired, no activity may be started by it.
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        waitForDialog();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void l23_l35_downloadCoursewareAndPreviewPicture() throws Exception {
        LiveDocListHighActivity docs = downloadPicture();
        File file = new File(RealmDaoUtils.getInstance().getAllLiveDocByFid(9002).getFileDir());
        // The file must sit under the download folder and be non-empty; the path is the assertion
        // message, so a failure shows where it went.
        assertTrue(file.getPath(), file.getPath().contains("BZTDownLoad") && file.length() > 0);
        clickText(docs, "函数图像");
        // Tapping the downloaded picture opens the preview with the stored file path, which the
        // next lines match against the title and the image.
        CommonPicturePreviewActivity preview = follow(docs, CommonPicturePreviewActivity.class);
        assertEquals(file.getPath(), preview.getIntent().getStringExtra("file_path"));
        waitForText(preview, file.getName());
        waitFor(() -> ((android.widget.ImageView) preview.findViewById(R.id.photo_view)).getDrawable() != null);
    }

    @Test
    public void l24_checkedDocStaysCheckedWhenTheListRefreshes() throws Exception {
        downloadPicture();
        LiveDocHaveDownloadActivity have = start(LiveDocHaveDownloadActivity.class, new Intent().putExtra("live_code", "L100"));
        waitForText(have, "函数图像");
        click(have, R.id.tv_edit);
        clickText(have, "函数图像");
        // A download's progress refreshes the list, and the rows are drawn again.
        EventBus.getDefault().post(new LiveDocChangeBus(2));
        waitFor(() -> true);
        // The row is looked up again after the event, since the redraw can bind the text into a
        // different view.
        View row = find(have.getWindow().getDecorView(), "函数图像");
        // Climbs to the clickable row, whose checkbox was ticked by the earlier tap in edit mode
        // and must still be ticked.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        assertTrue(((CheckBox) row.findViewById(R.id.cb_item_live_doc_have_download_checkbox)).isChecked());
    }

    /** The handout waits in the queue (as when tapped while another download runs). */
    private void queueHandout(LiveDocListHighActivity docs) {
        LiveDocRealmEntity handout = null;
        // Scans the list adapter's items and keeps the one with fid 9001; the last match wins, and
        // handout stays null if none matches.
        for (Object o : ((com.pribetia.livecenter.adapter.high.LiveDocListHighAdapter)
                ((RecyclerView) docs.findViewById(R.id.rcv_fragment_live_doc_list)).getAdapter()).getData()) {
            handout = ((LiveDocRealmEntity) o).getFid() == 9001 ? (LiveDocRealmEntity) o : handout;
        }
        // Adding the record to album L100 and setting its type to 0 is what makes the downloading
        // screens list it.
        RealmDaoUtils.getInstance().setLiveDocToAlbum("L100", handout);
        RealmDaoUtils.getInstance().updateLiveDocStatus(handout, 0);
    }

    @Test
    public void l25_waitingDocPausedAndTappedAgainIsDownloaded() throws Exception {
        queueHandout(downloadPicture());
        LiveDocDownloadingActivity downloading = start(LiveDocDownloadingActivity.class, new Intent().putExtra("live_code", "L100"));
        // The first tap moves the handout to type 5 and the second back to 0; the connectivity
        // broadcast then takes it to 3, the type the picture reached when downloaded.
        clickText(downloading, "一次函数讲义.pdf");
        waitFor(() -> status(9001) == 5);
        clickText(downloading, "一次函数讲义.pdf");
        waitFor(() -> status(9001) == 0);
        new NetWorkChangeBroadcastReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> status(9001) == 3);
    }

    @Test
    public void l24_l25_manageDownloadsResumeOnNetworkAndDelete() throws Exception {
        LiveDocListHighActivity docs = downloadPicture();
        queueHandout(docs);

        // Opening the download row from the Me tab leads to the album list, whose downloading and
        // downloaded tabs are checked in turn.
        LiveDocDownloadAlbumActivity albums = follow(openMeRow(R.id.rl_home_my_info_download), LiveDocDownloadAlbumActivity.class);
        clickText(albums, "正在下载");
        View downloadingTab = fragment(albums, LiveDocAlbumDownloadingFragment.class, f -> true).getView();
        // Each long press on an album or file row must ask about deletion; dismissing the dialog
        // keeps the items for the later steps.
        longPressAsksDelete(albums, downloadingTab, "初二数学函数专题");
        waitForDialog().dismiss();
        clickText(downloadingTab, "初二数学函数专题");
        LiveDocDownloadingActivity downloading = follow(albums, LiveDocDownloadingActivity.class);
        waitForText(downloading, "一次函数讲义.pdf");
        longPressAsksDelete(downloading, downloading.getWindow().getDecorView(), "一次函数讲义.pdf");
        waitForDialog().dismiss();
        // The network comes back: the receiver's event resumes the queued download.
        new NetWorkChangeBroadcastReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Once the handout reaches 3 it is listed on the downloaded side next to the picture, as
        // the later wait for its name shows.
        waitFor(() -> status(9001) == 3);

        clickText(albums, "已下载");
        View haveTab = fragment(albums, LiveDocAlbumHaveDownloadFragment.class, f -> true).getView();
        longPressAsksDelete(albums, haveTab, "初二数学函数专题");
        waitForDialog().dismiss();
        clickText(haveTab, "初二数学函数专题");
        LiveDocHaveDownloadActivity have = follow(albums, LiveDocHaveDownloadActivity.class);
        waitForText(have, "一次函数讲义.pdf");
        // Confirming this dialog deletes only the picture, so its record is gone and status
        // returns -1.
        longPressAsksDelete(have, have.getWindow().getDecorView(), "函数图像");
        confirm();
        waitFor(() -> status(9002) == -1);

        // Selecting all albums in edit mode and confirming the delete empties the downloaded album
        // list kept in Realm.
        click(albums, R.id.tv_edit);
        click(albums, R.id.cb_select_all);
        click(albums, R.id.btn_delete);
        confirm();
        waitFor(() -> RealmDaoUtils.getInstance().getHaveDownloadAlbumList().isEmpty());
    }
}
