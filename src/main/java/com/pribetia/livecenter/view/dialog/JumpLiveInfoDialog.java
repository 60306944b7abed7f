/*
 * Fixed-width dialog that shows a live course's cover and title, and whose open button leads into
 * the live course by one of three entry paths chosen by a type code. The constructor stores its
 * arguments, inflates and binds the layout, then sizes the window and fills the views before
 * wiring the clicks, so everything is ready when construction ends. The same type code picks both
 * the title wording and the entry call, which keeps the two in step.
 */
package com.pribetia.livecenter.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.bean.LivePlaybackCourseInfoEntity;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.utils.GlideRoundTransform;
import com.pribetia.studentmobile.common.DensityUtil;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.livecenter.utils.LiveCourseEnterUtils;

import java.util.Locale;

/**
 * description：从模块跳转直播间时的弹出框（课前、课后）
 */
public class JumpLiveInfoDialog extends Dialog {
    /**
     * Type codes. Any value other than 1 or 2 is handled as the album case, both for the title and
     * on click.
     */
    public static final int TYPE_ALBUM = 0;
    public static final int TYPE_PRE_STUDY = 1;
    public static final int TYPE_AFTER_EXERCISE = 2;

    @BindView(R2.id.tv_open)
    TextView tvOpen;
    @BindView(R2.id.tv_live_course_name)
    TextView tvCourseName;
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.iv_close)
    ImageView ivClose;

    private Activity mContext;
    private int type;
    private String coverPath;
    private String liveCourseName;
    private String liveCode;
    /**
     * Read only by the pre-study and after-exercise entries; the album entry uses liveCode
     * instead.
     */
    private LivePlaybackCourseInfoEntity.LivePlaybackDetail courseInfo;

    public JumpLiveInfoDialog(@NonNull Activity context, String coverUrl, String liveCourseName,
                              String liveCode, int type, LivePlaybackCourseInfoEntity.LivePlaybackDetail courseInfo) {
        super(context, R.style.live_common_dialog_style);
        this.mContext = context;
        this.coverPath = coverUrl;
        this.liveCode = liveCode;
        this.liveCourseName = liveCourseName;
        this.type = type;
        this.courseInfo = courseInfo;
        setContentView(R.layout.live_dialog_jump_live_info);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    /**
     * Sets a width of 291dp with wrapped height and removes the decor padding, so the layout's own
     * width is the visible width.
     */
    private void initView() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = DensityUtil.dip2px(mContext, 291f);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);

        String liveCourseName;
        // An empty or null name gives an empty title whatever the type. Otherwise types 1 and 2
        // put the name in brackets inside a type-specific phrase: name X with type 1 gives the
        // pre-study phrase around 【X】, while type 0 shows X unchanged.
        if (TextUtils.isEmpty(this.liveCourseName)) {
            liveCourseName = "";
        } else {
            if (type == TYPE_PRE_STUDY) {
                liveCourseName = String.format(Locale.CHINA, "【%s】的课前导学", this.liveCourseName);
            } else if (type == TYPE_AFTER_EXERCISE) {
                liveCourseName = String.format(Locale.CHINA, "【%s】的课后检测", this.liveCourseName);
            } else {
                liveCourseName = this.liveCourseName;
            }
        }
        tvCourseName.setText(liveCourseName);

        // The raw cover path is first turned into a loadable cover URL, then loaded with corners
        // rounded at radius 10. The same loading drawable shows both while loading and on error.
        String coverUrl = HandleUrlUtils.commonVideoCoverHandle(mContext, coverPath);
        new BztImageLoader.Builder(mContext)
                .placeHolder(R.drawable.common_img_loading_1)
                .error(R.drawable.common_img_loading_1)
                .into(ivCover).bitmapTransform(new GlideRoundTransform(mContext, 10))
                .build()
                .load(coverUrl);
    }

    private void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed first, so the dialog is closed before the entry call runs.
                dismiss();

                if (type == TYPE_PRE_STUDY) {
                    LiveCourseEnterUtils.enterLiveCoursePreStudy(
                            mContext, courseInfo);
                } else if (type == TYPE_AFTER_EXERCISE) {
                    LiveCourseEnterUtils.enterLiveCourseExercise(
                            mContext, courseInfo);
                } else {
                    LiveCourseEnterUtils.enterLiveCourseAlbum(
                            mContext, liveCode);
                }
            }
        });
    }
}
