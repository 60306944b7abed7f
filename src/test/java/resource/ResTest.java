package resource;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.ResourceEntity;
import com.pribetia.studentmobile.view.activity.MainActivity;

import org.robolectric.shadows.ShadowWebView;

import testsupport.AppTest;

import static org.robolectric.Shadows.shadowOf;

/** What the resource part's tests share: the resource tab, popups, lists, web pages and their bridges. */
abstract class ResTest extends AppTest {
    /** Logs in, opens the main screen and taps the resource tab. */
    MainActivity openResourceTab() {
        loginStudent();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_resource).performClick();
        waitFor(() -> main.findViewById(R.id.lv_res) != null);
        return main;
    }

    /** Waits until the first row of the activity's resource list has the title. */
    void waitForFirst(Activity activity, int listId, String title) {
        ListView list = activity.findViewById(listId);
        waitFor(() -> rows(list).getCount() > 0 && title.equals(((ResourceEntity) rows(list).getItem(0)).getTitle()));
    }

    /** The rows of a ListView, without its header and footer views. */
    static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** Taps a row of a ListView. */
    static void tapRow(ListView list, int position) {
        list.performItemClick(null, list.getHeaderViewsCount() + position, position);
    }

    /** The content of the popup window shown last. */
    View popup() {
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    /** Lays a RecyclerView out and taps a row, as a finger would. */
    static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps a detail screen's more icon and the given row of its menu. */
    void menu(Activity activity, int iconId, int row) {
        activity.findViewById(iconId).performClick();
        tapRow((RecyclerView) popup().findViewById(R.id.rcv_test_function), row);
        waitFor(() -> true);
    }

    /** Starts the screen an intent names, with the intent's extras. */
    <T extends Activity> T startNext(Activity from, Class<T> cls) {
        Intent next = nextStarted(from);
        org.junit.Assert.assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    static ShadowWebView web(Activity activity, int id) {
        return shadowOf((WebView) activity.findViewById(id));
    }

    /** The page has finished loading, as the WebView reports it. */
    static void pageFinished(Activity activity, int id) {
        WebView view = activity.findViewById(id);
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
    }

    /** Answers the script the page was asked to run last, as the page would. */
    static void pageAnswers(ShadowWebView web, String value) {
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(value);
    }

    @SuppressWarnings("unchecked")
    static <T> T bridge(ShadowWebView web) {
        return (T) web.getJavascriptInterface("android");
    }
}
