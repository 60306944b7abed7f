/*
 * A right-aligned dialog lets the user pick question filters: resource type, solve status, subject
 * and a textbook chapter. Each tap is written into one shared QAFilterConfig, which callers read
 * through getFilterConfig. onCreate binds the views, builds three grid lists in init, attaches tap
 * listeners in initEvent, then initConfig builds default values and loads subjects. Choosing a
 * subject with a code loads a chapter tree through getChapter. onGetChapter wraps that tree in an
 * adapter whose node clicks set the chapter code. Reset rebuilds the config and reloads subjects,
 * while complete only closes the dialog.
 */
package com.pribetia.askquestions.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.adapter.ChapterTreeAdapter;
import com.pribetia.askquestions.adapter.QAFilterAdapter;
import com.pribetia.askquestions.adapter.QAMyClassSubjectFilterAdapter;
import com.pribetia.askquestions.entity.bean.OrgSubjectCodeListEntity;
import com.pribetia.askquestions.entity.bean.QAFilterConfig;
import com.pribetia.askquestions.entity.bean.QAFilterEntity;
import com.pribetia.studentmobile.bean.retrofit.ResTxtBookChapterEntity;
import com.pribetia.askquestions.entity.biz.CommonBiz;
import com.pribetia.askquestions.entity.biz.QABiz;
import com.pribetia.askquestions.views.widget.ListViewForScrollView;
import com.pribetia.askquestions.views.widget.TreeView.bean.ResTxtBookChapterDateBeanEntity;
import com.pribetia.askquestions.views.widget.TreeView.bean.TxtBookChapterBean;
import com.pribetia.askquestions.views.widget.TreeView.tree.bean.Node;
import com.pribetia.askquestions.views.widget.TreeView.tree.bean.TreeListViewAdapter;
import com.pribetia.studentmobile.common.DensityUtil;
import com.pribetia.utils.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * 我的课程筛选
*/
public class QAClassFilterDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_chapter)
    ListViewForScrollView lvChapter;
    @BindView(R.id.btn_qa_reset)
    Button btnQaReset;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.ll_bottom_bar)
    LinearLayout llBottomBar;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rcv_qa_class)
    RecyclerView rcvQaClass;
    @BindView(R.id.rcv_qa_solve_status)
    RecyclerView rcvQaSolveStatus;
    @BindView(R.id.rcv_qa_subject)
    RecyclerView rcvQaSubject;
    @BindView(R.id.rcv_qa_resourceType)
    RecyclerView rcvQaResourceType;

    private int targetId = 0;
    private Context mContext;
    private QAFilterConfig filterConfig;
    private List<QAFilterEntity> resourceList; // 资源类型
    private List<QAFilterEntity> solveList; // 解决状态
    private List<QAFilterEntity> subjectList; // 学科
    private QAFilterAdapter resourceAdapter;
    private QAFilterAdapter solveAdapter;
    private QAMyClassSubjectFilterAdapter subjectAdapter;

    private QABiz biz;
    private CommonBiz commonBiz;
    private ChapterTreeAdapter chapterTreeAdapter;

    /**
     * mContext is kept for the business objects, preference reads, Toasts and the dp-to-px
     * conversion in show.
     */
    public QAClassFilterDialog(@NonNull Context context) {
        super(context, R.style.NavigationFilterDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asks_dialog_qa_class_filter);
        // The view fields are filled by QAClassFilterDialog_ViewBinding, so binding must come
        // before init, which configures the RecyclerViews.
        ButterKnife.bind(this);
        // The order matters: init creates the adapters that initEvent attaches listeners to and
        // initConfig sets positions on. filterConfig is only assigned in initConfig, but the
        // listeners read it only when tapped, after that has run.
        init();
        initEvent();
        initConfig();
    }

    private void initEvent() {
        resourceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QAFilterEntity item = (QAFilterEntity) adapter.getItem(position);
                // The item's code goes straight into the config: tapping position 1 stores "60",
                // and position 0 stores the empty code that stands for no filter.
                filterConfig.setResourceCode(item.getCode());
                resourceAdapter.setCurrentPosition(position);
            }
        });

        solveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QAFilterEntity item = (QAFilterEntity) adapter.getItem(position);
                filterConfig.setFlagSolve(item.getCode());
                solveAdapter.setCurrentPosition(position);
            }
        });

        subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QAFilterEntity item = (QAFilterEntity) adapter.getItem(position);
                // The null check appears only in the subject listener.
                if (item == null) return;
                filterConfig.setSubjectCode(item.getCode());
                subjectAdapter.setCurrentPosition(position);
                // The chapter code is cleared on every subject change, so a chapter picked under
                // the previous subject is not kept.
                filterConfig.setChapterCode("");
                //如果学科code为空，则不显示章节树
                if (TextUtils.isEmpty(QAClassFilterDialog.this.filterConfig.getSubjectCode())) {
                    // The empty-code "all" entry hides the chapter tree. Any other subject shows
                    // the tree and fetches its chapters.
                    lvChapter.setVisibility(View.GONE);
                } else {
                    lvChapter.setVisibility(View.VISIBLE);
                    getChapter();
                }

            }
        });
    }

    private void init() {
        biz = new QABiz(mContext);
        commonBiz = new CommonBiz(mContext);
        subjectList = new ArrayList<>();
        resourceList = new ArrayList<>();

        // Each list starts with an empty-code entry at index 0, matching the setCurrentPosition(0)
        // calls in initConfig.
        resourceList.add(new QAFilterEntity("", "全部"));
        resourceList.add(new QAFilterEntity("60", "录播问答"));
        resourceList.add(new QAFilterEntity("1", "问答中心"));

        resourceAdapter = new QAFilterAdapter(resourceList);
        rcvQaResourceType.setNestedScrollingEnabled(false);
        rcvQaResourceType.setAdapter(resourceAdapter);
        // Three-column vertical staggered grid. Nested scrolling is off, so the grid does not run
        // its own nested scroll inside the dialog's layout.
        rcvQaResourceType.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        solveList = new ArrayList<>();
        solveList.add(new QAFilterEntity("", "全部"));
        solveList.add(new QAFilterEntity("0", "未解决"));
        solveList.add(new QAFilterEntity("1", "已解决"));

        solveAdapter = new QAFilterAdapter(solveList);
        rcvQaSolveStatus.setNestedScrollingEnabled(false);
        rcvQaSolveStatus.setAdapter(solveAdapter);
        rcvQaSolveStatus.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        // subjectList starts empty. The adapter holds this same list object, which getSubjectList
        // clears and refills.
        subjectAdapter = new QAMyClassSubjectFilterAdapter(subjectList);
        rcvQaSubject.setNestedScrollingEnabled(false);
        rcvQaSubject.setAdapter(subjectAdapter);
        rcvQaSubject.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
    }

    private void initConfig() {
        // Every code starts empty, meaning no filter. Grade and section come from preferences, and
        // TextUtils.isEmpty turns a null preference into "". orderType and range are fixed
        // numbers.
        filterConfig = new QAFilterConfig
                .Builder()
                .chapterCode("")
                .classCode("")
                .keyWord("")
                .orderType(31)
                .range(30)
                .flagSolve("")
                .gradeCode(TextUtils.isEmpty(PreferencesUtils.getGradeCode(mContext)) ? "" : PreferencesUtils.getGradeCode(mContext))
                .sectionCode(TextUtils.isEmpty(PreferencesUtils.getSectionCode(mContext)) ? "" : (PreferencesUtils.getSectionCode(mContext)))
                .subjectCode("")
                .build();

        // Index 0 is the "all" entry in each list, so resetting also moves every highlight back to
        // it.
        solveAdapter.setCurrentPosition(0);
        subjectAdapter.setCurrentPosition(0);
        resourceAdapter.setCurrentPosition(0);


        // Subjects are reloaded on each call, including from the reset button.
        getSubjectList();
    }

    public void getSubjectList() {
        // The list is cleared first, so repeated loads after a reset do not append duplicate
        // subjects.
        subjectList.clear();
        biz.getSubjectList()
                .subscribe(new Observer<OrgSubjectCodeListEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request the list holds only the "all" entry, so the section
                        // still shows one choice.
                        subjectList.add(new QAFilterEntity("", "全部"));
                        subjectAdapter.notifyDataSetChanged();
                        subjectAdapter.setCurrentPosition(0);
                        Toast.makeText(mContext, "学科加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(OrgSubjectCodeListEntity orgSubjectCodeListEntity) {
                        // On an unsuccessful response or null data the method returns with the
                        // list still empty. No "all" entry is added, and the chapter tree
                        // visibility is left as it was.
                        if (orgSubjectCodeListEntity.isSuccess() == false)
                            return;
                        if (orgSubjectCodeListEntity.getData() == null)
                            return;

                        // doOnSubscribe runs before any item is emitted, so "all" always lands at
                        // index 0 ahead of the filtered subjects.
                        Observable.from(orgSubjectCodeListEntity.getData())
                                .doOnSubscribe(new Action0() {
                                    @Override
                                    public void call() {
                                        subjectList.add(new QAFilterEntity("", "全部"));
                                    }
                                })
                                .filter(new Func1<OrgSubjectCodeListEntity.DataBean, Boolean>() {
                                    @Override
                                    public Boolean call(OrgSubjectCodeListEntity.DataBean dataBean) {
                                        // Only subjects whose section code equals the section
                                        // stored in preferences are kept. The preference is read
                                        // again for each item.
                                        return dataBean.getSectionCode().equals(PreferencesUtils.getSectionCode(mContext));
                                    }
                                }).subscribe(new Observer<OrgSubjectCodeListEntity.DataBean>() {
                            @Override
                            public void onCompleted() {
                                subjectAdapter.setCurrentPosition(0);
                                // The subject code is emptied just before the check, so after a
                                // load the chapter tree stays hidden until a subject is tapped.
                                filterConfig.setSubjectCode("");
                                //如果学科code为空，则不显示章节树
                                if (TextUtils.isEmpty(QAClassFilterDialog.this.filterConfig.getSubjectCode())) {
                                    lvChapter.setVisibility(View.GONE);
                                } else {
                                    lvChapter.setVisibility(View.VISIBLE);
                                    getChapter();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(OrgSubjectCodeListEntity.DataBean dataBean) {
                                subjectList.add(new QAFilterEntity(dataBean.getCode(), dataBean.getName()));
                            }
                        });

                    }
                });


    }

    private void getChapter() {
        // Chapters are requested for the current section, grade and subject codes in filterConfig.
        biz.getResTxtBookChapter(filterConfig.getSectionCode(), filterConfig.getGradeCode(), filterConfig.getSubjectCode())
                .subscribe(new Observer<ResTxtBookChapterEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed chapter load hides the tree rather than leaving a stale one
                        // visible.
                        lvChapter.setVisibility(View.GONE);
                        Toast.makeText(mContext, "章节加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ResTxtBookChapterEntity chapterEntity) {
                        // The two-level response is flattened into (id, parent id, entity)
                        // entries. For example, textbook T containing level-1 chapter C and
                        // level-2 section S whose pcode is C yields (T,"0"), (C,T), (S,C).
                        List<ResTxtBookChapterEntity.DataBean> dataBeanList = chapterEntity.getData();
                        List<TxtBookChapterBean> list = new ArrayList();
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            ResTxtBookChapterDateBeanEntity dateBeanEntity = new ResTxtBookChapterDateBeanEntity();
                            dateBeanEntity.setLevel(0);
                            // A textbook root uses its tbCode both as its code and as its node id,
                            // with parent "0" and level 0.
                            dateBeanEntity.setCode(dataBeanList.get(i).getTbCode());
                            dateBeanEntity.setTbCode(dataBeanList.get(i).getTbCode());
                            dateBeanEntity.setTbName(dataBeanList.get(i).getTbName());
                            list.add(new TxtBookChapterBean(dataBeanList.get(i).getTbCode(), "0", dateBeanEntity));

                            for (int j = 0; j < dataBeanList.get(i).getData().size(); j++) {
                                ResTxtBookChapterDateBeanEntity dateBeanEntity1 = new ResTxtBookChapterDateBeanEntity();
                                ResTxtBookChapterEntity.DataBean.childDataBean childDataBean = dataBeanList.get(i).getData().get(j);

                                dateBeanEntity1.setLevel(childDataBean.getLevel());
                                dateBeanEntity1.setCode(childDataBean.getCode());
                                dateBeanEntity1.setpCode(childDataBean.getPcode());
                                dateBeanEntity1.setTbCode(childDataBean.getTbCode());
                                dateBeanEntity1.setTbName(childDataBean.getName());
                                dateBeanEntity1.setFullName(childDataBean.getFullName());

                                // Level-1 children hang directly under the textbook through
                                // tbCode. Deeper levels use their pcode as the parent id.
                                if (dateBeanEntity1.getLevel() == 1) {
                                    list.add(new TxtBookChapterBean(dateBeanEntity1.getCode(), dateBeanEntity1.getTbCode(), dateBeanEntity1));
                                } else {
                                    list.add(new TxtBookChapterBean(dateBeanEntity1.getCode(), dateBeanEntity1.getpCode(), dateBeanEntity1));
                                }

                            }
                        }
                        onGetChapter(list);
                    }
                });
    }

    private void onGetChapter(List<TxtBookChapterBean> datas) {

        try {
            // The ChapterTreeAdapter constructor declares IllegalAccessException, which is only
            // printed here.
            chapterTreeAdapter = new ChapterTreeAdapter<>(lvChapter, mContext, datas, 0);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        lvChapter.setVisibility(View.VISIBLE);
        lvChapter.setAdapter(chapterTreeAdapter);
        // A new adapter and listener are built on each chapter load. Each branch below decides
        // whether the chapter code is set, cleared or left alone.
        chapterTreeAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                // A leaf click toggles selection. A selected leaf is un-highlighted and the
                // chapter code is emptied; otherwise the leaf is highlighted and its id becomes
                // the chapter code.
                if (node.isLeaf()) {
                    if (node.isSelected()) {
                        //取消选择,置为空
                        chapterTreeAdapter.clearColor(node.getId());
                        filterConfig.setChapterCode("");
                    } else {
                        //叶子节点被点击是绘制颜色
                        chapterTreeAdapter.updateColor(node.getId());
                        filterConfig.setChapterCode(node.getId());
                    }
                } else if (node.isExpand()) {
                    //非叶子节点被点击时绘制颜色
                    if (node.getEntity().getLevel() == 0) {
                        //这里是设置选中状态
                        chapterTreeAdapter.updateColor(node.getId());
                        // An expanded parent node is highlighted and its id stored as the chapter
                        // code, whatever its level.
                        filterConfig.setChapterCode(node.getId());
                    } else {
                        chapterTreeAdapter.updateColor(node.getId());
                        filterConfig.setChapterCode(node.getId());
                    }
                } else if (node.isSelected()) {
                    // A collapsed parent that is selected is un-highlighted and the chapter code
                    // is emptied.
                    chapterTreeAdapter.clearColor(node.getId());
                    filterConfig.setChapterCode("");
                } else {
                    // A collapsed, unselected parent is highlighted, but the chapter code is left
                    // unchanged.
                    chapterTreeAdapter.updateColor(node.getId());
                }
            }


        });
    }

    @OnClick({R.id.btn_qa_reset, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_qa_reset:
                // Reset replaces filterConfig with a new default object, re-highlights the first
                // entries and reloads subjects. The chapter tree is hidden again once that reload
                // completes.
                initConfig();
                break;
            case R.id.btn_complete:
                // Choices are written into filterConfig as they are tapped, so closing needs no
                // extra step.
                dismiss();
                break;
        }
    }

    public QAFilterConfig getFilterConfig() {
        // Returns the live field, not a copy: later taps change it, and a reset swaps in a new
        // object.
        return filterConfig;
    }

    @Override
    public void show() {
        // The window attributes are changed after super.show(). The panel is aligned to the end
        // edge, 336dp wide converted to pixels, and full height. Zero decor padding keeps it flush
        // with the screen edge.
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.END;
        lp.width = DensityUtil.dip2px(mContext, 336);
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(lp);
    }
}
