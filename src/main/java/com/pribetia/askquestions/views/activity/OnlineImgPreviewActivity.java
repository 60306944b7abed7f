/*
 * Shows a list of image strings in a horizontal pager that opens at a chosen index, with the title
 * showing position and total. `startActivity` puts the list in the intent and also stores it in
 * the static `tempMedias`. `setUpData` builds the adapter from that static list, not from the
 * intent extra. Each page change rewrites the title from the pager's current position.
 */
package com.pribetia.askquestions.views.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.adapter.OnlineImgPreviewAdapter;
import com.pribetia.base_widget.core.BaseAppActivity;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;
import java.util.List;

public class OnlineImgPreviewActivity extends BaseAppActivity {
    public static final String IMG_PREVIEW_LIST = "img_preview_list";
    public static final String CURRENT_IMG = "current_img";
    @BindView(2131493385)
    RecyclerViewPager rvPicList;
    private List<String> mediaList = new ArrayList<>();
    private OnlineImgPreviewAdapter imagePreviewAdapter;
    private int currentPosition = -1;
    /**
     * Shared between `startActivity` and `setUpData`. It holds a reference to the last list passed
     * to the launcher, so later changes to that caller's list are visible here.
     */
    private static List<String> tempMedias = new ArrayList<>();

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.asks_activity_online_picture_preview, "图片预览", false, 0);
    }

    @Override
    protected void setUpView() {
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvPicList.setLayoutManager(layoutManager);
        initListener();
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // The source is the static list, not the IMG_PREVIEW_LIST extra; if it is null or empty
        // the screen toasts and closes, and the return skips adapter setup.
        if (tempMedias != null && tempMedias.size() > 0) {
            mediaList.addAll(tempMedias);
        } else {
            shortToast("出现未知错误");
            finish();
            return;
        }
        imagePreviewAdapter = new OnlineImgPreviewAdapter(mediaList);
        rvPicList.setAdapter(imagePreviewAdapter);
        // Defaults to 0 when the caller gave no index.
        currentPosition = getIntent().getIntExtra(CURRENT_IMG, 0);
        rvPicList.scrollToPosition(currentPosition);
    }

    private void initListener() {
        rvPicList.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                currentPosition = newPosition;

                setTitle();
            }
        });
    }

    private void setTitle() {
        // Re-reads the pager's position instead of trusting the listener's argument, and shows it
        // 1-based: position 2 of 5 images gives "3/5".
        currentPosition = rvPicList.getCurrentPosition();
        setUpTitle((currentPosition + 1) + "/" + mediaList.size());
    }

    public static void startActivity(Context mContext, ArrayList<String> mediaList, int currentImg) {
        Intent intent = new Intent(mContext, OnlineImgPreviewActivity.class);
        intent.putExtra(IMG_PREVIEW_LIST, mediaList);
        intent.putExtra(CURRENT_IMG, currentImg);
        mContext.startActivity(intent);
        // Assigned after `startActivity` returns; the new activity's `setUpData` runs later on the
        // main thread, so it reads this list.
        tempMedias = mediaList;
    }
}
