/*
 * Renders note items into LiveQuestionView rows. The adapter is generic in T, but only
 * LiveCourseNoteListEntity.DataBean items carry data. convert copies the note's fields into a
 * QuestionViewConfig, adds a self marker for the current user's notes and turns each note
 * attachment into an image attachment. It then gives the view a new LiveQuestionViewVM and
 * initialises it with the config. The ILiveNoteListView passed at construction goes to each view
 * model.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveCourseNoteListEntity;
import com.pribetia.qacenter.entity.QAAttachment;
import com.pribetia.livecenter.network.interface4view.ILiveNoteListView;
import com.pribetia.livecenter.utils.PreferencesUtils;
import com.pribetia.livecenter.utils.QAAttachmentTransformUtil;
import com.pribetia.livecenter.viewmodel.LiveQuestionViewVM;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.widgets.LiveQuestionView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveNoteAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    private ILiveNoteListView liveNoteListView;
    private CommonConstant.ServerType serverType;

    public LiveNoteAdapter(@Nullable List<T> data, ILiveNoteListView liveNoteListView,
                           CommonConstant.ServerType serverType) {
        super(data);
        // The single-argument super constructor sets no layout, so the note layout is assigned to
        // the inherited field.
        mLayoutResId = R.layout.live_item_note;
        this.liveNoteListView = liveNoteListView;
        this.serverType = serverType;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        if (item == null)
            return;
        LiveQuestionView view = helper.getView(R.id.live_note_view);
        // The default is an empty DataBean, so a T of any other type still binds, just with empty
        // fields, instead of failing the cast.
        LiveCourseNoteListEntity.DataBean itemdata = new LiveCourseNoteListEntity.DataBean();
        if (item instanceof LiveCourseNoteListEntity.DataBean)
            itemdata = (LiveCourseNoteListEntity.DataBean) item;
        LiveQuestionView.QuestionViewConfig noteConfig = new LiveQuestionView.QuestionViewConfig();
        noteConfig.setNoteCode(itemdata.getNoteCode());
        noteConfig.setName(itemdata.getStudentName());
        noteConfig.setUserOrg(itemdata.getOrgName());
        noteConfig.setAvatar(itemdata.getAvatarsImg());
        noteConfig.setTime(DateUtils.getYearTextMDHM(itemdata.getMakeTime()));
        noteConfig.setGoodCount(itemdata.getGoodCount());
        noteConfig.setFlagSelfGood(itemdata.getHasGood());
        noteConfig.setBrowseCount(itemdata.getBrowseCount());
        noteConfig.setUserCode(itemdata.getUserCode());
        noteConfig.setNoteLevel(itemdata.getNoteLevel());
        noteConfig.setViewType(LiveQuestionView.ViewType.QUESTION_NOTE);
        noteConfig.setServerType(serverType);
        // The note's user code is null-checked and compared with the stored code of the logged-in
        // user. On a match the name gets the suffix "（我）".
        if (!TextUtils.isEmpty(itemdata.getUserCode()) && itemdata.getUserCode().equals(PreferencesUtils.getUserCode(mContext))) {
            noteConfig.setUserMyself("（我）");
        }
        List<QAAttachment> mImgList = new ArrayList<>();
        if (itemdata.getLstNoteAttachment() != null && itemdata.getLstNoteAttachment().size() > 0) {
            // Every note attachment becomes a QAAttachment with its id and object id. The type is
            // fixed at 70, the same value LiveQusDoubtListAdapter uses for IMAGE.
            for (int j = 0; j < itemdata.getLstNoteAttachment().size(); j++) {
                QAAttachment qaAttachment = new QAAttachment();
                qaAttachment.setAttachmentId(itemdata.getLstNoteAttachment().get(j).getId());
                qaAttachment.setObjectId(itemdata.getLstNoteAttachment().get(j).getObjectId());
                qaAttachment.setAttachmentType(70);
                mImgList.add(qaAttachment);
            }
        }
        // The converted list is set even when empty, so a recycled view gets an empty image list
        // rather than the previous note's images.
        noteConfig.setImgList(QAAttachmentTransformUtil.getImageList(mImgList));
        if (view != null) {
            // Each bind creates a new view model keyed by the note code. The view model is given
            // CommonConstant.ServerType.BRANCH, while the config above carries the adapter's own
            // serverType.
            view.setQuestionViewVM(new LiveQuestionViewVM(mContext, false, itemdata.getNoteCode(),
                    liveNoteListView, CommonConstant.ServerType.BRANCH));
            view.initContent(noteConfig);
        }
    }
}
