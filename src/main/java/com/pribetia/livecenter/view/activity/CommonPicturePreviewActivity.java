/*
 * Shows one image, zoomable in a PhotoView, from a path passed in the starting Intent. The image's
 * file name is used as the title. start builds that Intent, and the back button closes the screen.
 */
package com.pribetia.livecenter.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

/**
 * Description:图片预览界面
 */
public class CommonPicturePreviewActivity extends BaseActivity {


    /**
     * Intent extra key for the image path, read in onCreate and written by start.
     */
    public static final String FILE_PATH = "file_path";
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.photo_view)
    PhotoView photoView;

    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_common_picture_preview);
        // Must run after setContentView, so the annotated fields can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        filePath = getIntent().getStringExtra(FILE_PATH);
        // Needs a non-null path, since new File throws NullPointerException on null. Screens
        // should therefore be opened through start with a real path.
        File f = new File(filePath);
        tvTitle.setText(f.getName());

        // Loads the image from the local path into the zoomable view.
        new BztImageLoader.Builder(mContext)
                .into(photoView)
                .build()
                .load(filePath);


    }

    @OnClick(R2.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Puts the path under FILE_PATH, which is where onCreate reads it.
     */
    public static void start(Context context, String path) {
        Intent intent = new Intent(context, CommonPicturePreviewActivity.class);
        intent.putExtra(FILE_PATH, path);
        context.startActivity(intent);
    }

}
