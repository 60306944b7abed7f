/*
 * Shows a note's images, sized by how many there are. One image spans nearly the screen width at
 * 16:9, while several become square tiles three to a row. A tap opens the preview with a copy of
 * the list and the tapped position. It then also sends a viewNote request for noteCode to the
 * BRANCH server and ignores the outcome.
 */
package com.pribetia.livecenter.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pribetia.askquestions.views.activity.OnlineImgPreviewActivity;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.LiveCommonResEntity;
import com.pribetia.livecenter.network.biz.LiveNoteBiz;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.utils.CommonUtils;
import com.pribetia.utils.DisplayUtil;
import com.pribetia.utils.GlideRoundTransform;
import com.pribetia.studentmobile.common.PhoneMsgUtils;
import com.pribetia.utils.SessionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class ImageNoteAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String noteCode;

    /**
     * Screen width in pixels, read on the first bind and reused afterwards. 0 means it has not
     * been read yet.
     */
    private int screenWidth;

    public ImageNoteAdapter(@Nullable List<String> data, String noteCode) {
        super(data);
        mLayoutResId=R.layout.live_note_item_img_show;
        this.noteCode=noteCode;
    }




    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if(screenWidth==0){
            screenWidth=CommonUtils.getScreenWidth(mContext);
        }
        ImageView imageView=helper.getView(R.id.iv_img);
        ViewGroup.LayoutParams layoutParams=imageView.getLayoutParams();
        // Size follows the item count at bind time, so every row of the list uses the same rule.
        if(getData().size()<=1) {
            // Works in dp: the screen width in dp minus 24, converted back to px. Height is
            // width/16*9, divided first in integer math. A 1008px width gives 63*9 = 567px.
            layoutParams.width = DisplayUtil.dip2px(mContext, DisplayUtil.px2dip(mContext, screenWidth) - 24);
            layoutParams.height = layoutParams.width / 16 * 9;
        }else{
            // Three tiles per row: (screen dp − 40) / 3 per side, square. A 360dp screen gives
            // tiles of about 106dp.
            layoutParams.width = DisplayUtil.dip2px(mContext, (DisplayUtil.px2dip(mContext, screenWidth)-40)/3);
            layoutParams.height = layoutParams.width;
        }
        // The edited params are set back on the view so the new size takes effect on recycled
        // views too.
        imageView.setLayoutParams(layoutParams);
        new BztImageLoader.Builder(mContext)
                .placeHolder(R.drawable.common_img_loading_1) //占位图
                .error(R.drawable.common_img_loading_1) //错误显示图
                .bitmapTransform(new GlideRoundTransform(mContext,4))
                .into(imageView)    //显示的view
                .build()
                .load(item); //加载的图片地址
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> mData = getData();
                ArrayList<String> shows=new ArrayList<>(mData);
                int position=helper.getLayoutPosition();
                OnlineImgPreviewActivity.startActivity(mContext,shows,position);
                // The BRANCH server type selects both the base URL and the session. The literal
                // arguments are passed as given, and the request is sent on every tap after the
                // preview starts.
                new LiveNoteBiz(mContext,
                        ServerUrlUtils.getServerUrlBaseByType(CommonConstant.ServerType.BRANCH),
                        CommonConstant.ServerType.BRANCH).viewNote(noteCode,SessionUtils.getSessionByServerType(mContext,CommonConstant.ServerType.BRANCH),30,"",
                        PhoneMsgUtils.getVersionName(mContext),
                        PhoneMsgUtils.getPhoneFirmsInfo(),
                        PhoneMsgUtils.getPhoneSoftInfo(),
                        "")
                        .subscribe(new Observer<LiveCommonResEntity>() {
                            // The three empty callbacks discard the result and any error, so a
                            // failed report has no visible effect.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(LiveCommonResEntity recordedListEntity) {

                            }
                        });
            }
        });
    }
}
