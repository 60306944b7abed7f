/*
 * Shows the downloaded documents stored for one live code and lets the user open them or select
 * and delete them. start() puts the live code in the intent; onCreate reads it, binds the views,
 * loads the list from the Realm DAO into the adapter, then registers with EventBus. A delete
 * removes the records through the DAO and posts LiveDocChangeBus. The same activity receives that
 * event in handleEvent and reloads the list. Edit mode is shared between the title button, the
 * bottom bar, the select-all box and the adapter, and edit() keeps them in step.
 */
package com.pribetia.livecenter.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.LiveDocHaveDownloadAdapter;
import com.pribetia.livecenter.bean.LiveDocRealmEntity;
import com.pribetia.livecenter.common.MyDividerItemDecoration;
import com.pribetia.livecenter.constant.LiveConstants;
import com.pribetia.livecenter.event.LiveDocChangeBus;
import com.pribetia.livecenter.utils.RealmDaoUtils;
import com.pribetia.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的下载：某个专题中已下载完成的课件，可打开、编辑删除
 */
public class LiveDocHaveDownloadActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key; start() writes it and onCreate reads it, so both must use this constant.
     */
    private static final String LIVE_CODE = "live_code";

    private LinearLayout llTitle;
    private ImageView ivBack;
    private TextView tvEdit;
    private RecyclerView rcvDocList;
    private LinearLayout llEdit;
    private AppCompatCheckBox cbSelectAll;
    private Button btnDelete;

    private String liveCode;
    /**
     * Owned by this activity and handed to the adapter; handleEvent refills this same instance
     * rather than replacing it.
     */
    private List<LiveDocRealmEntity> list;
    private LiveDocHaveDownloadAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_live_doc_album_detail);
        // If the activity is launched without start(), the extra is absent and liveCode is null;
        // it is passed unchanged to every DAO query.
        liveCode = getIntent().getStringExtra(LIVE_CODE);
        bindView();
        // initView uses the fields that bindView fills, so bindView must run first.
        initView();
        // Registering after initView means handleEvent can never run while list or adapter is
        // still null.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to a destroyed activity; it pairs with the register call in
        // onCreate.
        EventBus.getDefault().unregister(this);
    }

    private void bindView() {
        llTitle = findViewById(R.id.ll_title);
        ivBack = findViewById(R.id.iv_back);
        tvEdit = findViewById(R.id.tv_edit);
        rcvDocList = findViewById(R.id.rcv_doc_list);
        llEdit = findViewById(R.id.ll_edit);
        cbSelectAll = findViewById(R.id.cb_select_all);
        btnDelete = findViewById(R.id.btn_delete);
    }

    private void initView() {
        StatusBarUtil.setPaddingSmart(this, llTitle);
        // A new ArrayList wraps the DAO result, so the clear and addAll calls in handleEvent only
        // change this activity's own list.
        list = new ArrayList<>(RealmDaoUtils.getInstance().getHaveDownloadLiveDocListByLiveCode(liveCode));
        adapter = new LiveDocHaveDownloadAdapter(list, this);
        // The adapter shows this view in place of rows when the list is empty, for example after
        // every document has been deleted.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.studentres_commom_empty_view_high, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty_info)).setText("课件空空如也~");
        ((ImageView) emptyView.findViewById(R.id.iv_empty_view)).setImageResource(R.drawable.studentres_nocourseware_img);
        adapter.setEmptyView(emptyView);
        rcvDocList.setLayoutManager(new LinearLayoutManager(this));
        rcvDocList.addItemDecoration(new MyDividerItemDecoration(this, 0, R.drawable.shape_item_decoration));
        rcvDocList.setAdapter(adapter);
        ivBack.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        cbSelectAll.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
    }

    /**
     * 下载记录变化后重新读取
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(LiveDocChangeBus bus) {
        // Reloads the full list from the DAO rather than patching it, so rows removed or added
        // elsewhere also show up.
        list.clear();
        list.addAll(RealmDaoUtils.getInstance().getHaveDownloadLiveDocListByLiveCode(liveCode));
        adapter.setNewData(list);
    }

    /**
     * Switches edit mode on or off. It sets the title label and the bottom bar, unticks select-all
     * and passes the mode to the adapter, so all four agree.
     */
    private void edit(boolean isEdit) {
        tvEdit.setText(isEdit ? LiveConstants.CANCEL : LiveConstants.EDIT);
        llEdit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // Select-all is cleared on every mode change, so a tick from a previous session never
        // carries over.
        cbSelectAll.setChecked(false);
        adapter.edit(isEdit);
    }

    /**
     * 列表中的勾选是否已全选
     */
    public void isSelectedAll(boolean isAll) {
        // This only sets the check state; setChecked does not fire the click listener, so
        // adapter.selectAll is not run again by this call.
        cbSelectAll.setChecked(isAll);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_edit) {
            // No separate flag holds the mode; the visibility of the bottom bar decides it, so
            // each tap flips between edit and normal.
            edit(llEdit.getVisibility() != View.VISIBLE);
        } else if (id == R.id.cb_select_all) {
            // By the time onClick runs the box has already toggled, so isChecked is the new state
            // the user chose.
            adapter.selectAll(cbSelectAll.isChecked());
        } else if (id == R.id.btn_delete) {
            // With nothing selected, the user gets a toast and no dialog is shown.
            if (adapter.getSelectedList().size() == 0) {
                shortToast("请至少勾选一项");
                return;
            }
            new MaterialDialog.Builder(this)
                    .title("是否删除选中的课件？")
                    .positiveText("确认")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The loop walks a copy of the selection, so it does not depend on the
                            // adapter's list staying unchanged while records are deleted.
                            for (LiveDocRealmEntity doc : new ArrayList<>(adapter.getSelectedList())) {
                                RealmDaoUtils.getInstance().deleteLiveDocByFid(doc.getFid());
                            }
                            // Edit mode is left before the event is posted, so the reloaded list
                            // is drawn in normal mode.
                            edit(false);
                            // The event reaches handleEvent here on the main thread, and
                            // handleEvent reloads the list that was just changed in the DAO.
                            EventBus.getDefault().post(new LiveDocChangeBus(1));
                        }
                    })
                    .show();
        }
    }

    /**
     * Launch helper; passing the live code here is the only way onCreate receives it.
     */
    public static void start(Context context, String liveCode) {
        Intent intent = new Intent(context, LiveDocHaveDownloadActivity.class);
        intent.putExtra(LIVE_CODE, liveCode);
        context.startActivity(intent);
    }
}
