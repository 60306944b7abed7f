/*
 * Binds each doubt item to a row that shows its content, its submit time and, if it has
 * attachments, a nested grid of image thumbnails. convert fills in the text first and hides the
 * nested RecyclerView. It shows the list and gives it a fresh LiveDoubtListInnerImgAdapter only
 * when the attachment list is non-empty. Tapping a thumbnail builds a LocalMedia list from the
 * item's attachments and opens PicturePreviewActivity at the tapped index. The preview uses the
 * activity and serverType given to the constructor.
 */
package com.pribetia.livecenter.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveCourseDoubtListEntity;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.livecenter.view.activity.PicturePreviewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vincent.filepicker.filter.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class LiveDoubtListAdapter extends BaseQuickAdapter<LiveCourseDoubtListEntity.DataBean, BaseViewHolder> {

    private Activity activity;
    private CommonConstant.ServerType serverType;
    private int sectionCode;

    public LiveDoubtListAdapter(Activity activity, @Nullable List<LiveCourseDoubtListEntity.DataBean> data,
                                int sectionCode, CommonConstant.ServerType serverType) {
        super(data);
        this.activity = activity;
        this.serverType = serverType;
        this.sectionCode = sectionCode;
        // The super constructor used here takes no layout, so the row layout goes into the
        // inherited field. It must be set before any row is created.
        mLayoutResId = R.layout.live_item_live_doubt_high;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseDoubtListEntity.DataBean item) {
        helper.setText(R.id.tv_item_live_doubt_content, TextUtils.isEmpty(item.getContent()) ? "" : item.getContent());
        helper.setText(R.id.tv_item_live_doubt_time, DateUtils.getTimeText(item.getSubmitTime()));

        // Rows are recycled, so the grid is hidden on every bind. Otherwise a row reused from an
        // item with images would keep showing the old grid for an item without any.
        helper.setGone(R.id.rcv_item_live_doubt_img_list, false);
        List<LiveCourseDoubtListEntity.DataBean.LiveCourseDoubtAttachmentVosBean> attachmentVosBeans;
        attachmentVosBeans = item.getLiveCourseDoubtAttachmentVos();
        if (attachmentVosBeans != null && attachmentVosBeans.size() > 0) {
            helper.setGone(R.id.rcv_item_live_doubt_img_list, true);
            RecyclerView rcv_inner = helper.getView(R.id.rcv_item_live_doubt_img_list);
            rcv_inner.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // A recycled inner list keeps its decorations. Only the first bind adds one; without
            // this check each rebind would stack another offset.
            if (rcv_inner.getItemDecorationCount() == 0) {
                rcv_inner.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // These offsets are raw pixels, not dp, so the gap between images changes
                        // with screen density.
                        outRect.left = 5;
                        outRect.top = 5;
                    }
                });
            }
            LiveDoubtListInnerImgAdapter adapter = new LiveDoubtListInnerImgAdapter(item.getLiveCourseDoubtAttachmentVos(),
                    serverType);
            // This three-column vertical staggered grid replaces the manager set above, so images
            // wrap into rows. For example, 5 images give a row of 3 and a row of 2.
            rcv_inner.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            rcv_inner.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The media list is built when the image is tapped, from the item's current
                    // attachments. Null attachments are skipped.
                    ArrayList<LocalMedia> mediaList = new ArrayList<>();
                    for (LiveCourseDoubtListEntity.DataBean.LiveCourseDoubtAttachmentVosBean attachmentVosBean : item.getLiveCourseDoubtAttachmentVos()) {
                        if (attachmentVosBean != null) {
                            LocalMedia media = new LocalMedia();
                            media.setLocal(false);
                            media.setObjectId(attachmentVosBean.getObjectId());
                            media.setPath(attachmentVosBean.getPicturePath());
                            mediaList.add(media);
                        }
                    }
                    // position is the index of the tapped image in the inner adapter, and the
                    // preview opens at that entry.
                    PicturePreviewActivity.startActivity(activity, serverType, mediaList, position, false,
                            false);
                }
            });
        }
    }
}
