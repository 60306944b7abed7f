/*
 * Lists the questions the student has asked, requested from the presenter when the view is
 * created. Two lists run in parallel: msgList holds the raw server items and list holds the
 * display entities built from them, with the same position indexing both. A tap sends the pair at
 * that position to AnswerTroubleActivity. A long press records the position and shows the delete
 * bar. The delete bar sends that item's id and position to the presenter, which answers through
 * delSuccess or delFail.
 */
package com.pribetia.studentmobile.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.MyMsgTroubleListAdapter;
import com.pribetia.studentmobile.bean.MyMsgTroubleEntity;
import com.pribetia.studentmobile.bean.retrofit.MyMsgListEntity;
import com.pribetia.studentmobile.common.LoadPictureUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.AnswerQuesListPresenter;
import com.pribetia.studentmobile.view.activity.AnswerTroubleActivity;
import com.pribetia.studentmobile.view.interface4view.IAnswerQuesListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的答疑：我提过的问题。点击查看问答，长按选中后可删除。
 */
public class MyMsgTroubleFragment extends BaseFragment implements IAnswerQuesListView {
    @BindView(R.id.lv_myMSg_troubleshooting)
    ListView lvTroubleshooting;
    @BindView(R.id.rl_myMsg_delete)
    RelativeLayout rlDelete;

    private AnswerQuesListPresenter presenter;
    private MyMsgTroubleListAdapter adapter;
    /**
     * Display entities, one for each msgList entry at the same index; showList replaces the whole
     * list.
     */
    private ArrayList<MyMsgTroubleEntity> list = new ArrayList<>();
    /**
     * Raw server items used when opening the detail page; must stay aligned by index with list.
     */
    private List<MyMsgListEntity.Data> msgList = new ArrayList<>();
    /**
     * Position chosen by the last long press, or -1 when nothing is selected; reset after a
     * successful delete.
     */
    private int selectedPosition = -1;

    public static MyMsgTroubleFragment newInstance() {
        return new MyMsgTroubleFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mymsg_trouble, container, false);
        ButterKnife.bind(this, rootView);
        presenter = new AnswerQuesListPresenter(getActivity(), this);
        adapter = new MyMsgTroubleListAdapter(getActivity(), list);
        lvTroubleshooting.setAdapter(adapter);
        // The delete bar stays hidden until a long press selects an item.
        rlDelete.setVisibility(View.GONE);
        initEvent();
        // Requested after the adapter and listeners are in place, so showList can fill the list
        // whenever the response arrives.
        presenter.getMyMsgList(getActivity());
        return rootView;
    }

    private void initEvent() {
        lvTroubleshooting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), AnswerTroubleActivity.class);
                Bundle bundle = new Bundle();
                // The detail page receives both the display entity and the raw item as
                // Serializable extras, under trouble_msg and msg.
                bundle.putSerializable("trouble_msg", adapter.getItem(position));
                bundle.putSerializable("msg", msgList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        lvTroubleshooting.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                rlDelete.setVisibility(View.VISIBLE);
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire.
                return true;
            }
        });
        rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no item is selected, so a tap on the bar does nothing.
                if (selectedPosition >= 0) {
                    // The position is sent with the request and comes back to delSuccess, which
                    // removes that index from both lists.
                    presenter.delItem(getActivity(), list.get(selectedPosition).getId(), selectedPosition);
                }
            }
        });
    }

    @Override
    public void showList(List<MyMsgListEntity.Data> msgLists) {
        msgList = msgLists;
        // Rebuilt from scratch on each load; for example, three server items give three entities
        // in the same order, which keeps the indexes aligned with msgList.
        list = new ArrayList<>();
        for (MyMsgListEntity.Data data : msgLists) {
            // The avatar passes through LoadPictureUtils.loadPicture before it is stored in the
            // entity.
            list.add(new MyMsgTroubleEntity(data.getSubmitTime(), LoadPictureUtils.loadPicture(data.getStudentAvatarsImg()),
                    data.getStudentName(), data.getTeachingClassName(), data.getContent(), false, false, data.getId(),
                    data.getLessonId(), data.getTeachingClassCode(), data.getSysVer()));
        }
        adapter.onDataChanged(list);
    }

    @Override
    public void delSuccess(int position) {
        // Removes the same index from both lists to keep them aligned, then clears the selection
        // and hides the bar.
        list.remove(position);
        msgList.remove(position);
        selectedPosition = -1;
        rlDelete.setVisibility(View.GONE);
        adapter.onDataChanged(list);
    }

    @Override
    public void delFail() {
        // The selection and the delete bar stay as they were, so the delete can be tapped again.
        ToastUtil.shortToast(getActivity(), "删除失败，请检查网络。");
    }
}
