/*
 * Robolectric tests cover the study record, the note list with its search and paging, editing and
 * deleting a note, and the cloud notes WebView screens. note(int) scans the stub server's seed by
 * noteId, so each assertion can check both the screen and what the server stored. The cloud tests
 * call the page's JavaScript bridge through js(...) and compare the last URL loaded into the
 * WebView. The native side answers the page by loading javascript: URLs, so that URL is where its
 * replies can be seen.
 */
package account;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.study.views.activity.StudyRecordActivity;
import com.pribetia.studentmobile.view.activity.CloudActivity;
import com.pribetia.studentmobile.view.activity.CloudDetailActivity;
import com.pribetia.studentmobile.view.activity.CourseHomeworkDetailActivity;
import com.pribetia.studentmobile.view.activity.MainActivity;
import com.pribetia.studentmobile.view.activity.ModifyNoteActivity;
import com.pribetia.studentmobile.view.activity.NoteListActivity;
import com.pribetia.studentmobile.view.activity.VideoDetailActivity;
import com.pribetia.utils.PreferencesUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotesTest extends AccountTestBase {

    /**
     * This is a linear scan of the seeded notes. It returns null when no note has the id, and h46
     * relies on that to show a delete took effect.
     */
    private JsonObject note(int noteId) {
        for (JsonElement e : seed().getAsJsonArray("notes")) {
            if (e.getAsJsonObject().get("noteId").getAsInt() == noteId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Opens the note list the way a user does, from the Me page, so the list shows the seeded
     * notes of the student that openMe signs in.
     */
    private NoteListActivity openNotes() {
        MainActivity main = openMe();
        tap(root(main), R.id.rl_note);
        return follow(main);
    }

    /** The first row of the list, laid out. */
    private View firstRow(NoteListActivity notes) {
        RecyclerView list = notes.findViewById(R.id.note_rcv);
        // The poll waits only for a non-empty adapter. The row returned is row 0, which h46 and
        // h47 treat as note 3.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        layOut(list);
        return list.getChildAt(0);
    }

    @Test
    public void h44_studyRecordFiltersOpensAndClears() {
        MainActivity main = openMe();
        tap(root(main), R.id.rl_study_record);
        StudyRecordActivity record = follow(main);
        RecyclerView list = record.findViewById(R.id.rv_study_list);
        // Layout runs inside the poll because rows may arrive after the first pass; laying out
        // again on each try picks them up.
        waitFor(() -> {
            layOut(list);
            return contains(list, "已学习40%") && contains(list, "已完成");
        });
        tap(root(record), R.id.switch_filter);
        waitFor(() -> {
            layOut(list);
            return !contains(list, "已学习40%") && contains(list, "已完成");
        });
        // After filtering, row 0 is the completed record. Its resource code RES-V-001 must reach
        // VideoDetailActivity.
        list.getChildAt(0).performClick();
        Intent video = nextStarted(record);
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("RES-V-001", video.getStringExtra("res_code"));
        tap(root(record), R.id.tv_clear);
        confirm();
        waitForToast("删除成功");
        // Clearing is checked in the store: no learn log may remain for user S1001.
        for (JsonElement e : seed().getAsJsonArray("learnLogs")) {
            assertFalse("S1001".equals(e.getAsJsonObject().get("userCode").getAsString()));
        }
    }

    @Test
    public void h45_searchedNotesLoadTheirSecondPageAndOpenTheSource() {
        // Eleven copies of note 1 are added, with ids 101 to 111 and content containing 练习. Traced
        // through the asserts, the full list loads as 11 rows and then 14 after scrolling, and the
        // search loads 11 and then 12.
        JsonArray notes = seed().getAsJsonArray("notes");
        for (int i = 1; i <= 11; i++) {
            // deepCopy keeps note 1's other fields, such as its source, so each copy differs only
            // in id, content and time.
            JsonObject extra = note(1).deepCopy();
            extra.addProperty("noteId", 100 + i);
            extra.addProperty("content", "练习笔记" + i);
            // %02d zero-pads i, so 3 becomes 03. Every modifyTime then has the same width, and
            // text order matches numeric order.
            extra.addProperty("modifyTime", String.format("2024-08-%02d 20:00:00", i));
            notes.add(extra);
        }
        NoteListActivity list = openNotes();
        RecyclerView rows = list.findViewById(R.id.note_rcv);
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
        scrollToEnd(rows);
        waitFor(() -> rows.getAdapter().getItemCount() == 14);
        // Search: page 1 of the matching notes, then page 2 when scrolled to the end.
        tap(root(list), R.id.ll_note_searchView);
        // The search screen's result is delivered by hand with the keyword extra, as if the user
        // had searched for 练习.
        shadowOf(list).receiveResult(nextStarted(list), Activity.RESULT_OK, new Intent().putExtra("keyword", "练习"));
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
        scrollToEnd(rows);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        // The source link of row 0 points at a test resource, which opens in
        // CourseHomeworkDetailActivity with a local testDetail page url.
        firstRow(list).findViewById(R.id.res_source).performClick();
        Intent test = nextStarted(list);
        assertEquals(CourseHomeworkDetailActivity.class.getName(), test.getComponent().getClassName());
        assertTrue(test.getStringExtra("url").startsWith(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/resource/testDetail.html?"));
    }

    @Test
    public void h46_deleteANote() {
        NoteListActivity list = openNotes();
        // Row 0 is note 3, so after the confirmed delete note(3) is null and the list falls to two
        // rows.
        firstRow(list).findViewById(R.id.delete).performClick();
        confirm();
        waitForToast("笔记删除成功！");
        assertEquals(null, note(3));
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.note_rcv)).getAdapter().getItemCount() == 2);
    }

    @Test
    public void h47_editANote() {
        NoteListActivity list = openNotes();
        firstRow(list).findViewById(R.id.modify).performClick();
        ModifyNoteActivity modify = follow(list);
        type(root(modify), R.id.content, "勾股定理：a²+b²=c²");
        tap(root(modify), R.id.submit);
        confirm();
        waitForToast("修改成功");
        assertEquals("勾股定理：a²+b²=c²", note(3).get("content").getAsString());
        // Besides storing the edit, the screen has to set RESULT_OK for the list that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
    }

    @Test
    public void h47_aNoteOf999CharactersIsSaved() {
        NoteListActivity list = openNotes();
        firstRow(list).findViewById(R.id.modify).performClick();
        ModifyNoteActivity modify = follow(list);
        // new char[999] is filled with '\0', and replacing each one with 记 gives exactly 999
        // characters, which must be stored unchanged.
        String text = new String(new char[999]).replace('\0', '记');
        type(root(modify), R.id.content, text);
        tap(root(modify), R.id.submit);
        confirm();
        waitForToast("修改成功");
        assertEquals(text, note(3).get("content").getAsString());
    }

    @Test
    public void h48_cloudNotesBrowseSelectAndGoUpAFolder() {
        MainActivity main = openMe();
        tap(root(main), R.id.rl_user_myCloud);
        CloudActivity cloud = follow(main);
        WebView web = cloud.findViewById(R.id.wv_cloud);
        // The cloud page url appends the account kept in preferences as the session parameter.
        assertEquals(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/cloud/index.html?_sessionid4pad_="
                + PreferencesUtils.getAccount(app), shadowOf(web).getLastLoadedUrl());
        tap(root(cloud), R.id.tv_multiSelect);
        // Each toolbar tap is visible only as the javascript: URL the activity loads, which the
        // shadow records as the last loaded URL.
        assertEquals("javascript:muchCheck()", shadowOf(web).getLastLoadedUrl());
        tap(root(cloud), R.id.tv_selectAll);
        assertEquals("javascript:isCheckAll()", shadowOf(web).getLastLoadedUrl());
        // checkBox(false) leaves multi-select, so the toolbar must show 多选 again.
        js(web, "checkBox", false);
        waitForText(cloud, "多选");
        // Inside a folder, back goes up one layer; at the top it closes the notes.
        js(web, "cloudBackLayer", false);
        // Back is sent straight to onKeyDown. With cloudBackLayer false, it must load cloudGoBack
        // and keep the activity open.
        cloud.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("javascript:cloudGoBack()", shadowOf(web).getLastLoadedUrl());
        assertFalse(cloud.isFinishing());
        js(web, "cloudBackLayer", true);
        // goForward with type 1 and id n-5 opens the detail screen and passes the id in its url
        // extra.
        js(web, "goForward", "1", "n-5");
        Intent detail = nextStarted(cloud);
        assertEquals("n-5", detail.getStringExtra("url"));
        // With cloudBackLayer set to true, the same back key finishes the activity.
        cloud.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(cloud.isFinishing());
    }

    @Test
    public void h49_cloudNoteDetailLoadsThePage() {
        loginStudent();
        // The detail url is built from the type and url extras, giving type=1 and noteId=n-5,
        // followed by the session account.
        CloudDetailActivity detail = start(CloudDetailActivity.class, new Intent().putExtra("url", "n-5").putExtra("type", "1"));
        assertEquals(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/cloud/detail.html?type=1&noteId=n-5&_sessionid4pad_="
                + PreferencesUtils.getAccount(app), loadedUrl(detail, R.id.wv_cloud_detail));
    }
}
