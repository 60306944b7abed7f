/*
 * Shows a full-screen dialog with a question's text and its attachments in a three-column
 * staggered grid. The constructor builds the content from the QADetailBean and then wires the item
 * click handler, which opens each attachment by its type. Images open in an image viewer that
 * pages through all of the question's images. Videos and recordings open in their player
 * activities from a server URL. Any other type only shows a toast. The close button dismisses the
 * dialog.
 */
package com.pribetia.askquestions.views.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.askquestions.adapter.QAInsideResAdapter;
import com.pribetia.askquestions.common.Constants;
import com.pribetia.askquestions.common.utils.HandleUrlUtils;
import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.pribetia.askquestions.entity.bean.QAInsideResBean;
import com.pribetia.askquestions.views.activity.AudioPlayActivity;
import com.pribetia.askquestions.views.activity.OnlineImgPreviewActivity;
import com.pribetia.askquestions.views.activity.OnlineViewPreviewActivity;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.livecenter.R;
import com.pribetia.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class QACheckOriginalQuesDialog extends Dialog{
    private Context mContext;
    private QADetailBean qaEntity;
    private List<QAInsideResBean> list;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_ques_content)
    TextView tvQuesContent;
    @BindView(R.id.rcv_ques_res)
    RecyclerView rcvQuesRes;
    private QAInsideResAdapter resAdapter;

    public QACheckOriginalQuesDialog(@NonNull Context context, QADetailBean qaEntity) {
        // Style and layout come from com.pribetia.askquestions.R, while view ids come from the imported
        // com.pribetia.livecenter.R.
        super(context, com.pribetia.askquestions.R.style.QACommentDialog);
        this.mContext = context;
        this.qaEntity = qaEntity;
        // init creates resAdapter, which initEvent needs, so this order must stay.
        init();
        initEvent();
    }

    private void initEvent() {
        resAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QAInsideResBean item = (QAInsideResBean) adapter.getItem(position);
                switch (item.getAttachmentType()){
                    case 70: //普通图片
                        // Builds the URL of every image attachment in list order, so the viewer
                        // can page through all of them.
                        ArrayList<String> imgList = new ArrayList<>();
                        for (QAInsideResBean entity : list){
                            if (entity.getAttachmentType()==70){
                                // The picture path gives the default URL; a non-empty objectId
                                // replaces it with the URL built from that id.
                                String imgUrl = HandleUrlUtils.getQaCenterOldImgUrl(mContext, entity.getPicturePath());
                                if(!TextUtils.isEmpty(entity.getObjectId())){
                                    imgUrl = HandleUrlUtils.handleFileHomeworkFileContent(mContext,entity.getObjectId());
                                }
                                imgList.add(imgUrl);
                            }
                        }
                        // Finds where the tapped image sits in imgList by building its URL the
                        // same way and comparing. The last equal entry wins, and 0 is used when
                        // none match; for example, with URLs A, B, A and A tapped, the index is 2.
                        int position1 = 0;
                        for (int i = 0;i<imgList.size();i++){
                            String imgUrl = HandleUrlUtils.getQaCenterOldImgUrl(mContext, item.getPicturePath());
                            if(!TextUtils.isEmpty(item.getObjectId())){
                                imgUrl = HandleUrlUtils.handleFileHomeworkFileContent(mContext,item.getObjectId());
                            }
                            if (imgList.get(i).equals(imgUrl)){
                                position1 = i;
                            }
                        }
                        OnlineImgPreviewActivity.startActivity(mContext,imgList,position1);
                        break;
                    case 10://讲课视频
                        // An empty high path means the video is not ready, so a toast shows and
                        // nothing opens.
                        if (TextUtils.isEmpty(item.getHighPath())){
                            shortToast("视频转码中，请稍后再试");
                            return;
                        }
                        // The video URL is the media server base for the default server type, then
                        // a slash, then the high path.
                        String videoUrl = ServerUrlUtils.getServerUrlVideoAndImgByType(Constants.defaultServerType)+"/"+item.getHighPath();
                        OnlineViewPreviewActivity.startActivity(mContext,videoUrl,false);
                        break;
                    case 12://老师录音
                        // An empty audio path means the recording is not ready, so only a toast
                        // shows.
                        if (TextUtils.isEmpty(item.getAudioPath())){
                            shortToast("音频转码中，请稍后再试");
                            return;
                        }
                        String audioUrl = ServerUrlUtils.getServerUrlVideoAndImgByType(Constants.defaultServerType)+"/"+item.getAudioPath();
                        // The audio URL is built the same way as the video URL, and the attachment
                        // name is passed along with it.
                        AudioPlayActivity.start(mContext,audioUrl,item.getAttachmentName());
                        break;
                    default:
                        shortToast("此文件不支持手机端查看，请移至PC端下载查看");
                        break;
                }
            }
        });

    }

    private void init() {
        setContentView(com.pribetia.askquestions.R.layout.asks_dialog_qa_original);
        ButterKnife.bind(this);
        // qaEntity must not be null; its question text fills the content view.
        tvQuesContent.setText(qaEntity.getQuestionContent());

        // A fresh list holds the attachments; a null attachment list leaves it empty, so the grid
        // shows nothing.
        list = new ArrayList<>();
        if (qaEntity.getDoubtAttachmentVos()!=null){
            list.addAll(qaEntity.getDoubtAttachmentVos()); //问题资源
        }
        resAdapter = new QAInsideResAdapter(list,list);
        rcvQuesRes.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rcvQuesRes.setAdapter(resAdapter);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    private void shortToast(String mes){
        ToastUtil.shortToast(mContext,mes);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Clearing the decor view's padding lets the content reach the edges of the window.
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(attributes);
    }
}
