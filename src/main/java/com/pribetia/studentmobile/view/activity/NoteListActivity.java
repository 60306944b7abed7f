/*
 * Shows the student's notes as a paged list that can be filtered by grade, term and subject,
 * searched by keyword, pulled down to refresh and scrolled to load more. Every query reads its
 * filters from the one homeworkFilterConfig object and goes through NoteListPresenter, which
 * reports back through the INoteListView callbacks: reloadList sets the whole adapter list, while
 * loadMore appends to it. The page, noMore and isLoading fields together gate paging, and
 * resetFlag runs before each page-1 request so paging starts over. Taps on a row open the note's
 * resource, its course, an edit screen or a delete confirmation.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.NoteListAdapter;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.CourseEntity;
import com.pribetia.studentmobile.bean.StudyFilterConfig;
import com.pribetia.studentmobile.bean.retrofit.HomeworkFilterConfig;
import com.pribetia.studentmobile.bean.retrofit.NoteListEntity;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.NoteListPresenter;
import com.pribetia.studentmobile.view.interface4view.INoteListView;
import com.pribetia.studentmobile.widget.LVCircularJump;
import com.pribetia.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

/**
 * 笔记主页
 */

public class NoteListActivity extends BaseActivity implements INoteListView, NoteListAdapter.MyItemClickListener, View.OnClickListener {
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell the filter,
     * search and edit screens' replies apart.
     */
    public static final int NOTE_FILTER_REQUEST_CODE = 100;
    public static final int NOTE_SEARCH_REQUEST_CODE = 101;
    public static final int MODIFY_NOTE = 102;
    /**
     * Rows asked for per request; also the minimum list size before scrolling to the end can
     * trigger a load-more.
     */
    private final static int PAGE_SIZE = 10;
    /**
     * KEY_GRADE_CODE, KEY_TERM_CODE, KEY_SUBJECT_CODE and TYPE are the bundle keys used when
     * opening TeachFilterActivity.
     */
    public static final String KEY_GRADE_CODE = "grade_code";
    public static final String KEY_TERM_CODE = "term_code";
    public static final String KEY_SUBJECT_CODE = "subject_code";
    public static final String TYPE = "type";
    public static final String KEY_WORD = "name";

    /**
     * 1-based number of the last requested page; load-more pre-increments it and a failed
     * load-more decrements it back.
     */
    private int page = 1;
    /**
     * Adapter position of the last visible row, updated on every scroll and read when scrolling
     * stops.
     */
    private int lastVisibleItem;
    /**
     * True while a load-more request is outstanding, so repeated idle scroll events do not request
     * the same page twice; cleared in loadMore and onLoadMoreComplete.
     */
    private boolean isLoading = false;
    /**
     * Set once the last page has arrived. resetFlag clears it before each page-1 request.
     */
    private boolean noMore = false;

    @BindView(R.id.ll_note_searchView)
    LinearLayout mSearchBar;

    @BindView(R.id.tv_note_search_keyword)
    TextView mKeyword;

    @BindView(R.id.rl_note_clear_keyword)
    RelativeLayout noteClearBtn;

    @BindView(R.id.ll_note_filter)
    LinearLayout noteFilter;

    @BindView(R.id.back)
    ImageView ivBack;

    @BindView(R.id.note_rcv)
    RecyclerView noteRcv;

    @BindView(R.id.note_list_ptr_classic_frameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    @BindView(R.id.image_empty)
    ImageView empty;

    @BindView(R.id.lv_circular_jump)
    LVCircularJump lvCircularJump;

    private NoteListAdapter adapter;
    private NoteListPresenter noteListPresenter;
    /**
     * The current query filters, read by every list request and handed to the filter screen.
     */
    private HomeworkFilterConfig homeworkFilterConfig = new HomeworkFilterConfig();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        ButterKnife.bind(this);

        // initConfig must run before initView, because initView sends the first request with the
        // filter values initConfig sets.
        initConfig();
        initView();
        initEvent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A filter reply carries the chosen filter as JSON under TeachFilterActivity.RESULT_KEY,
        // plus a type tag.
        if (requestCode == NOTE_FILTER_REQUEST_CODE && resultCode == RESULT_OK) {
            Bundle intentBundle = data.getExtras();
            String resultStr = intentBundle.getString(TeachFilterActivity.RESULT_KEY);
            String type = intentBundle.getString("type");
            Gson gson = new Gson();
            StudyFilterConfig studyFilterConfig = gson.fromJson(resultStr, StudyFilterConfig.class);
            // Replies whose type is not "note" are ignored, leaving the list and the filter
            // unchanged.
            if (type == null || !type.equals("note")) {
                return;
            }

            setNoteFilterConfig(studyFilterConfig);
            startLoadingView();

            // page and noMore are reset before asking for page 1, so later load-more requests
            // count up from 1 again.
            resetFlag();
            noteListPresenter.getNoteList(false
                    , NoteListActivity.this
                    , homeworkFilterConfig.getGradeCode()
                    , homeworkFilterConfig.getSubjectCode()
                    , homeworkFilterConfig.getTermCode()
                    , homeworkFilterConfig.getTestName()
                    , 1
                    , PAGE_SIZE);

        } else if (requestCode == NOTE_SEARCH_REQUEST_CODE && resultCode == RESULT_OK) {
            String keyword = data.getExtras().getString("keyword");
            // An empty or absent keyword leaves the current search as it is. The shown text is
            // trimmed, while the stored keyword is kept as entered.
            if (keyword != null && !keyword.equals("")) {
                mKeyword.setText(keyword.trim());
                noteClearBtn.setVisibility(View.VISIBLE);
                homeworkFilterConfig.setTestName(keyword);

                resetFlag();
                noteListPresenter.getNoteList(false
                        , NoteListActivity.this
                        , homeworkFilterConfig.getGradeCode()
                        , homeworkFilterConfig.getSubjectCode()
                        , homeworkFilterConfig.getTermCode()
                        , homeworkFilterConfig.getTestName()
                        , 1
                        , PAGE_SIZE);

            }
        } else if (requestCode == MODIFY_NOTE && resultCode == RESULT_OK) {
            // After an edit, autoRefresh goes through the pull-to-refresh path, which resets
            // paging and reloads page 1.
            ptrClassicFrameLayout.autoRefresh();
        }
    }

    @Override
    public void onBackPressed() {
        // the result must be set before the activity finishes
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Starts from the grade and term saved in preferences, with subject and keyword null.
     */
    private void initConfig() {
        homeworkFilterConfig.setGradeCode(PreferencesUtils.getGradeCode(this));
        homeworkFilterConfig.setTermCode(PreferencesUtils.getTermCode(NoteListActivity.this));
        homeworkFilterConfig.setSubjectCode(null);
        homeworkFilterConfig.setTestName(null);
    }

    private void initView() {
        noteListPresenter = new NoteListPresenter(this, this);

        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        // Refresh is allowed only when PtrDefaultHandler reports that the content cannot scroll
        // further up.
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The reload is posted to the layout's message queue rather than run inside the
                // callback. resetFlag sets page to 1 first, so passing page here requests page 1.
                ptrClassicFrameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        resetFlag();
                        noteListPresenter.getNoteList(false
                                , NoteListActivity.this
                                , homeworkFilterConfig.getGradeCode()
                                , homeworkFilterConfig.getSubjectCode()
                                , homeworkFilterConfig.getTermCode()
                                , homeworkFilterConfig.getTestName()
                                , page
                                , PAGE_SIZE);
                    }
                });
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        noteRcv.setLayoutManager(mLayoutManager);

        // The adapter starts empty; reloadList fills it when the first reply arrives.
        adapter = new NoteListAdapter(NoteListActivity.this, new ArrayList<NoteListEntity.DataBean>(), this);
        noteRcv.setAdapter(adapter);
        noteRcv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.col_frame_bg)
                .sizeResId(R.dimen.dim_10dp)
                .build());

        // First load: shows the loading animation and requests page 1, since page still holds its
        // initial value.
        startLoadingView();
        noteListPresenter.getNoteList(false
                , NoteListActivity.this
                , homeworkFilterConfig.getGradeCode()
                , homeworkFilterConfig.getSubjectCode()
                , homeworkFilterConfig.getTermCode()
                , homeworkFilterConfig.getTestName()
                , page
                , PAGE_SIZE);
    }

    private void initEvent() {
        noteRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //大于10条数据显示加载更多
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more is skipped once the last page has arrived, or while the list holds
                // fewer than PAGE_SIZE items.
                if (noMore || adapter.getItemCount() < PAGE_SIZE) {
                    return;
                }
                if (isLoading) {
                    return;
                }
                // A new page is requested only when scrolling has stopped with the last adapter
                // position visible. Example: with 10 items, lastVisibleItem 9 gives 9 + 1 == 10,
                // so page goes from 1 to 2 and isLoading blocks further requests until a reply
                // comes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == adapter.getItemCount()) {
                    isLoading = true;
                    noteListPresenter.getNoteList(true
                            , NoteListActivity.this
                            , homeworkFilterConfig.getGradeCode()
                            , homeworkFilterConfig.getSubjectCode()
                            , homeworkFilterConfig.getTermCode()
                            , homeworkFilterConfig.getTestName()
                            , ++page
                            , PAGE_SIZE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Stored here because onScrollStateChanged gets no positions itself.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });

        ivBack.setOnClickListener(this);
        noteFilter.setOnClickListener(this);
        mSearchBar.setOnClickListener(this);
        noteClearBtn.setOnClickListener(this);

    }

    /**
     * A non-empty grade code from the filter is a combined value: its first three characters
     * become the grade code and the rest the term code, so "abcde" gives grade "abc" and term
     * "de". An empty or null one falls back to the stored preferences.
     */
    private void setNoteFilterConfig(StudyFilterConfig studyFilterConfig) {
        if (studyFilterConfig.getGradeCode() != null && !studyFilterConfig.getGradeCode().equals("")) {
            homeworkFilterConfig.setGradeCode(studyFilterConfig.getGradeCode().substring(0, 3));
            homeworkFilterConfig.setTermCode(studyFilterConfig.getGradeCode().substring(3));
        } else {
            homeworkFilterConfig.setGradeCode(PreferencesUtils.getGradeCode(this));
            homeworkFilterConfig.setTermCode(PreferencesUtils.getTermCode(NoteListActivity.this));
        }

        // An empty subject becomes null, the same value initConfig starts with.
        if (studyFilterConfig.getSubjectCode() != null && !studyFilterConfig.getSubjectCode().equals("")) {
            homeworkFilterConfig.setSubjectCode(studyFilterConfig.getSubjectCode());
        } else {
            homeworkFilterConfig.setSubjectCode(null);
        }

    }

    /**
     * Called before every page-1 request so that paging and the end-of-list flag start over.
     */
    private void resetFlag() {
        page = 1;
        noMore = false;
    }

    @Override
    public void startLoadingView() {
        lvCircularJump.startAnim();
        lvCircularJump.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopLoadingView() {
        lvCircularJump.stopAnim();
        lvCircularJump.setVisibility(View.GONE);
    }

    /**
     * Replaces the whole list with the reply. A pageCount of 0 shows the empty image. If pageCount
     * exceeds the current page a footer row is added, otherwise noMore stops further load-more.
     * Example: pageCount 3 with page 1 adds the footer; pageCount 1 sets noMore.
     */
    @Override
    public void reloadList(ArrayList<NoteListEntity.DataBean> resultArr, int pageCount) {

        if (pageCount == 0) {
            //显示 "还没有笔记"
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }
        adapter.setList(resultArr);
        if (pageCount > page) {
            adapter.addFoot();
        } else {
            noMore = true;
        }
    }

    /**
     * Appends a later page; page already holds the number just requested. The footer is removed
     * first and added back only if pages remain. Example with pageCount 3: page 2 removes and
     * re-adds the footer; page 3 removes it and sets noMore.
     */
    @Override
    public void loadMore(ArrayList<NoteListEntity.DataBean> resultArr, int pageCount) {
        //删除足迹item
        if (pageCount >= page) {
            adapter.removeFoot();
        }

        if (pageCount == page) {
            noMore = true;
        }
        adapter.addList(resultArr);
        //添加足迹item
        if (pageCount > page) {
            adapter.addFoot();
        }
        // Clearing isLoading last lets the next idle scroll request the following page.
        isLoading = false;
    }

    @Override
    public void onRefreshComplete() {
        ptrClassicFrameLayout.refreshComplete();
    }

    /**
     * Works as the load-more failure path: shows a failure toast, clears isLoading and undoes the
     * ++page, so the next attempt asks for the same page again.
     */
    @Override
    public void onLoadMoreComplete() {
        ToastUtil.shortToast(this, "加载失败！");
        isLoading = false;
        page--;
    }

    /**
     * Ends the pull-to-refresh indicator as onRefreshComplete does, then reports the failure with
     * a toast.
     */
    @Override
    public void onRefreshFail() {
        ptrClassicFrameLayout.refreshComplete();
        ToastUtil.shortToast(this, "加载失败！");
    }

    /**
     * Reloads page 1 with the current filters, so the edited note appears with its new content.
     */
    @Override
    public void modifyNoteSuccess() {
        resetFlag();
        noteListPresenter.getNoteList(false
                , NoteListActivity.this
                , homeworkFilterConfig.getGradeCode()
                , homeworkFilterConfig.getSubjectCode()
                , homeworkFilterConfig.getTermCode()
                , homeworkFilterConfig.getTestName()
                , 1
                , PAGE_SIZE);
        ToastUtil.shortToast(this, "笔记修改成功！");
    }

    /**
     * Removes only the deleted row, at the position captured when the delete dialog was opened,
     * without reloading the list.
     */
    @Override
    public void deleteNoteSuccess(int position) {
        adapter.removeItem(position);
        ToastUtil.shortToast(this, "笔记删除成功！");
    }

    @Override
    public void modifyNoteFailed() {
        ToastUtil.shortToast(this, "笔记修改失败！");
    }

    @Override
    public void deleteNoteFailed() {
        ToastUtil.shortToast(this, "笔记删除失败！");
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // Gives the same result as onBackPressed, so both ways out report RESULT_OK to the
            // caller.
            case R.id.back:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.ll_note_filter:
                // The filter screen gets the current grade, term and subject, plus the type "note"
                // that onActivityResult checks on return.
                intent = new Intent(NoteListActivity.this, TeachFilterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(KEY_GRADE_CODE, homeworkFilterConfig.getGradeCode());
                bundle.putString(KEY_TERM_CODE, homeworkFilterConfig.getTermCode());
                bundle.putString(KEY_SUBJECT_CODE, homeworkFilterConfig.getSubjectCode());
                bundle.putString(TYPE, "note");
                intent.putExtras(bundle);
                startActivityForResult(intent, NOTE_FILTER_REQUEST_CODE);
                break;
            case R.id.ll_note_searchView:
                intent = new Intent(this, ResourceSearchActivity.class);
                startActivityForResult(intent, NOTE_SEARCH_REQUEST_CODE);
                break;
            // Clearing the keyword hides the clear button and reloads page 1 with only the
            // remaining filters.
            case R.id.rl_note_clear_keyword:
                mKeyword.setText("");
                noteClearBtn.setVisibility(View.GONE);
                homeworkFilterConfig.setTestName(null);

                resetFlag();
                noteListPresenter.getNoteList(false
                        , NoteListActivity.this
                        , homeworkFilterConfig.getGradeCode()
                        , homeworkFilterConfig.getSubjectCode()
                        , homeworkFilterConfig.getTermCode()
                        , homeworkFilterConfig.getTestName()
                        , 1
                        , PAGE_SIZE);

                break;
        }
    }

    @Override
    public void onItemClick(View view, final int position) {
        // data and position are final because the delete dialog's callback uses them later.
        final NoteListEntity.DataBean data = adapter.getItemData(position);
        Intent intent = null;
        Bundle bundle = null;

        switch (view.getId()) {
            case R.id.res_source:
                 bundle = new Bundle();
                // The resource's top-level type picks the detail screen and the local web page it
                // loads; any other type value opens nothing.
                switch (data.getResTypeL1()) {
                    //视频类型
                    case 10:
                        // The page URL carries the resource and lesson identifiers, note=1 and the
                        // account from preferences as the session parameter.
                        bundle.putString("url", LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/course/studyVideo.html?" +
                                "resCode=" + data.getResCode() +
                                "&resTypeL1=" + data.getResTypeL1() +
                                "&resTypeL2=" + data.getResTypeL2() +
                                "&lessonId=" + data.getLessonId() +
                                "&classLessonId=" + data.getClassLessonId() +
                                "&lessonTaskId=" + data.getLessonTaskId() +
                                "&classLessonTaskId=" + data.getClassLessonTaskId() +
                                "&note=1" +
                                "&_sessionid4pad_=" + PreferencesUtils.getAccount(NoteListActivity.this));
                        bundle.putInt("type", 3);
                        bundle.putString("title", data.getResName());
                        intent = new Intent(this, CourseVideoDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;

                    //文档类型
                    case 20:
                        bundle.putString("url", LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/course/studyDoc.html?" +
                                "resCode=" + data.getResCode() +
                                "&resTypeL1=" + data.getResTypeL1() +
                                "&resTypeL2=" + data.getResTypeL2() +
                                "&lessonId=" + data.getLessonId() +
                                "&classLessonId=" + data.getClassLessonId() +
                                "&lessonTaskId=" + data.getLessonTaskId() +
                                "&classLessonTaskId=" + data.getClassLessonTaskId() +
                                "&note=1" +
                                "&_sessionid4pad_=" + PreferencesUtils.getAccount(NoteListActivity.this));
                        bundle.putInt("type", 4);
                        bundle.putString("title", data.getResName());
                        intent = new Intent(this, CourseDocDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;

                    //练习、作业类型
                    case 30:
                        // Only the resource code and type go into this URL, together with
                        // hideBottom=1.
                        bundle.putString("url", LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/resource/testDetail.html?" +
                                "hideBottom=1&resCode=" + data.getResCode() +
                                "&resTypeL1=" + data.getResTypeL1() +
                                "&_sessionid4pad_=" + PreferencesUtils.getAccount(NoteListActivity.this));
                        bundle.putInt("type", 9);
                        bundle.putString("title", data.getResName());
                        intent = new Intent(this, CourseHomeworkDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;

                    //复合视频类型
                    case 80:
                        // Composite videos open in the same video screen as plain videos, but with
                        // a different page.
                        bundle.putString("url", LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/course/studyCompositeVideo.html?" +
                                "resCode=" + data.getResCode() +
                                "&resTypeL1=" + data.getResTypeL1() +
                                "&resTypeL2=" + data.getResTypeL2() +
                                "&lessonId=" + data.getLessonId() +
                                "&classLessonId=" + data.getClassLessonId() +
                                "&lessonTaskId=" + data.getLessonTaskId() +
                                "&classLessonTaskId=" + data.getClassLessonTaskId() +
                                "&note=1" +
                                "&_sessionid4pad_=" + PreferencesUtils.getAccount(NoteListActivity.this));
                        bundle.putInt("type", 3);
                        bundle.putString("title", data.getResName());
                        intent = new Intent(this, CourseVideoDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                }
                break;
            case R.id.delete:
                // Deletion waits for the positive button; the presenter then answers through
                // deleteNoteSuccess or deleteNoteFailed.
                new MaterialDialog.Builder(this)
                        .title("删除笔记")
                        .content("确认要删除这条笔记吗？")
                        .negativeText("取消")
                        .positiveText("确认")
                        .negativeColorRes(R.color.col_green)
                        .positiveColorRes(R.color.col_green)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                noteListPresenter.deleteNote(NoteListActivity.this
                                        , data.getNoteId()
                                        , position);

                            }
                        })
                        .show();

                break;
            case R.id.modify:
                // The whole note bean is passed as a Serializable, and a RESULT_OK reply triggers
                // a refresh in onActivityResult.
                intent = new Intent(NoteListActivity.this, ModifyNoteActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("data", data);
                intent.putExtras(bundle);
                startActivityForResult(intent, MODIFY_NOTE);
                break;
            case R.id.course_source:
                // The course screen gets only the lesson id, class lesson id and lesson name.
                CourseEntity courseEntity = new CourseEntity();
                courseEntity.setLessonId(data.getLessonId());
                courseEntity.setClassLessonId(data.getClassLessonId());
                courseEntity.setLessonName(data.getLessonName());

                intent = new Intent(this, CourseDetailActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("course", courseEntity);
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}
