/*
 * Lists the album entries returned by RealmDaoUtils' downloading-album query and lets the user
 * pick and delete them in an edit mode. onCreateView binds the views, registers on the default
 * EventBus and builds the list with an empty-state view. After that, the subscribers refill the
 * list from the store on download or change events, and show or hide the edit bar on edit events.
 * The select-all box and the delete button both go through onViewClicked; a confirmed delete
 * removes the picked entries, posts a change event and calls the host activity's edit(). The
 * EventBus registration made in onCreateView is undone in onDestroyView.
 */
package com.pribetia.livecenter.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.adapter.LiveDocAlbumDownloadingAdapter;
import com.pribetia.livecenter.bean.LiveAlbumRealmEntity;
import com.pribetia.livecenter.common.MyDividerItemDecoration;
import com.pribetia.livecenter.event.LiveDocChangeBus;
import com.pribetia.livecenter.event.LiveDocDownloadMsgBus;
import com.pribetia.livecenter.event.LiveDocEditBus;
import com.pribetia.livecenter.utils.PreferencesUtils;
import com.pribetia.livecenter.utils.RealmDaoUtils;
import com.pribetia.livecenter.view.activity.LiveDocDownloadAlbumActivity;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveDocAlbumDownloadingFragment extends BaseFragment {
    private View rootView;
    @BindView(R2.id.rcv_album_list)
    RecyclerView rcvAlbumList;

    /**
     * This is the same list instance handed to the adapter. The handlers clear and refill it in
     * place rather than replacing it, so the adapter keeps reading the current rows and only needs
     * notifyDataSetChanged.
     */
    private List<LiveAlbumRealmEntity> list;

    /**
     * Holds the last mode passed to edit(); it is true while the edit bar is visible.
     */
    private boolean isEdit;

    @BindView(R2.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R2.id.cb_select_all)
    AppCompatCheckBox cbSelectAll;
    @BindView(R2.id.btn_delete)

    Button btnDelete;
    private LiveDocAlbumDownloadingAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so the root's layout params are not resolved against a container.
        rootView = inflater.inflate(R.layout.live_fragment_live_doc_download_album, null);
        // Views must be bound before initView runs, because initView configures rcvAlbumList and
        // the subscribers touch the adapter and the edit views.
        ButterKnife.bind(this, rootView);
        // Registration happens once per view creation and is balanced by unregister in
        // onDestroyView. EventBus throws if the same object registers twice without unregistering
        // in between.
        EventBus.getDefault().register(this);
        initView();
        initEvent();
        return rootView;
    }

    public static Fragment newInstance() {
        return new LiveDocAlbumDownloadingFragment();
    }

    /**
     * With POSTING mode, delivery is synchronous on whichever thread posts, so the list and
     * adapter are touched on that thread.
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.POSTING)
    public void handleEvent(LiveDocDownloadMsgBus bean) {
        list.clear();
        list.addAll(RealmDaoUtils.getInstance().getDownloadingAlbumList());
        adapter.notifyDataSetChanged();
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.POSTING)
    public void handleEvent(LiveDocEditBus bean) {
        edit(bean.isEdit());
        adapter.edit(bean.isEdit());

    }

    /**
     * This handler also fires for the change event this fragment posts after a delete, reloading
     * the list before edit(false) runs.
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.POSTING)
    public void handleEvent(LiveDocChangeBus bean) {
        list.clear();
        list.addAll(RealmDaoUtils.getInstance().getDownloadingAlbumList());
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        list = new ArrayList<>();
        list.addAll(RealmDaoUtils.getInstance().getDownloadingAlbumList());
        adapter = new LiveDocAlbumDownloadingAdapter(list, this);
        int layoutId;
        int imageId = R.drawable.studentres_nocourseware_img;
        // The stored section code is parsed as an int and selects the empty-view layout. For
        // example, "3" gives the middle layout, while any value other than 2 or 3, such as "4",
        // falls to the high layout.
        switch (Integer.parseInt(PreferencesUtils.getSectionCode(getActivity()))) {
            case 2://小学
                layoutId = R.layout.studentres_commom_empty_view_primary;
                break;
            case 3://中学
                layoutId = R.layout.studentres_commom_empty_view_middle;
                break;
            default:
                layoutId = R.layout.studentres_commom_empty_view_high;
                break;
        }

        View emptyView = LayoutInflater.from(getActivity()).inflate(layoutId, null);
        TextView textView = emptyView.findViewById(R.id.tv_empty_info);
        textView.setText("课件空空如也~");
        ImageView imageView =emptyView.findViewById(R.id.iv_empty_view);
        imageView.setImageResource(imageId);
        adapter.setEmptyView(emptyView);


        rcvAlbumList.setLayoutManager(new LinearLayoutManager(mContext));
        rcvAlbumList.addItemDecoration(new MyDividerItemDecoration(mContext, 0, R.drawable.shape_item_decoration));
        rcvAlbumList.setAdapter(adapter);
    }

    public void edit(boolean isEdit) {
        this.isEdit = isEdit;
        llEdit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // Entering edit mode leaves the select-all box unchecked, so a new edit session starts
        // with nothing marked as all-selected.
        cbSelectAll.setChecked(!isEdit);
    }

    public void isSelectedAll(boolean isAll) {
        cbSelectAll.setChecked(isAll);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register call in onCreateView, so a recreated view can register
        // again and a destroyed view receives no events.
        EventBus.getDefault().unregister(this);
    }

    private void initEvent() {

    }

    @OnClick({R2.id.cb_select_all, R2.id.btn_delete})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.cb_select_all) {
            // By the time the click arrives the checkbox has already toggled, so isChecked gives
            // the new state, which is then pushed to the adapter's selection.
            if (cbSelectAll.isChecked()) {
                isSelectedAll(true);
                adapter.selectAll(true);
            } else {
                isSelectedAll(false);
                adapter.selectAll(false);
            }

        } else if (i == R.id.btn_delete) {
            // With nothing selected, a toast asks for at least one item and no dialog opens.
            if (adapter.getSelectedList().size() == 0) {
                shortToast("请至少勾选一项");
                return;
            }
            new MaterialDialog.Builder(mContext)
                    .title("是否删除此专题？")
                    .positiveText("确认")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Each selected entry is deleted from the store one at a time; the
                            // visible list is not edited here but reloaded by the change event
                            // posted next.
                            for (LiveAlbumRealmEntity info : adapter.getSelectedList()) {
                                RealmDaoUtils.getInstance().deleteDownloadingAlbum(info);
                            }
                            EventBus.getDefault().post(new LiveDocChangeBus(1));
                            // This hides the edit bar. The cast that follows requires the host to
                            // be LiveDocDownloadAlbumActivity; with any other host it throws
                            // ClassCastException.
                            edit(false);
                            ((LiveDocDownloadAlbumActivity)getActivity()).edit();
                        }
                    })
                    .negativeText("取消")
                    .show();
        }
    }
}
