/*
 * Binds one question, answer or comment card from a QuestionViewConfig and passes the user's
 * actions to an IQuestionViewVM. The constructors inflate the layout and cache its child views.
 * initContent first hides every optional widget through resetViewStatus, then shows only those
 * that the config's ViewType and flags call for, so one instance can be rebound to a new config,
 * as in a recycled list row. Media attachments are set up by initAttachments and click handlers by
 * initEvent, and the like and overflow-menu handlers read and update the stored config. Set the
 * view model before initContent, because the overflow-icon check for answers asks it isMyAsk
 * during binding.
 */
package com.pribetia.qacenter.view.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.common.entity.CommonPopDialogBean;
import com.pribetia.qacenter.R;
import com.pribetia.qacenter.adapter.ImageAttachmentAdapter;
import com.pribetia.qacenter.common.QAConstants;
import com.pribetia.askquestions.views.activity.OnlineViewPreviewActivity;
import com.pribetia.qacenter.view.widgets.audio.AudioView;
import com.pribetia.qacenter.viewmodel.IQuestionViewVM;
import com.pribetia.qacenter.viewmodel.callback.GoodCallback;
import com.pribetia.utils.BaseInfoMappingHelper;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.utils.GlideRoundTransform;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.widgets.CommonPopWin;
import com.pribetia.askquestions.views.widget.NoActionRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QuestionView extends FrameLayout {
    /**
     * This is also the column count of the staggered image grid.
     */
    private static final int IMG_LIST_SPAN_COUNT = 3; //图片列表展示一行展示个数

    /**
     * Kept for resource, preference, toast and dialog calls made after construction.
     */
    private Context mContext;
    /**
     * Read each time a handler fires, so it can be replaced after binding. The answer, like and
     * edit handlers do nothing while it is null.
     */
    private IQuestionViewVM iQuestionViewVM;

    private ImageView ivUserAvatar;
    private TextView tvUserName;
    private TextView tvUserMyself;
    private TextView tvTagPerfect;
    private TextView tvTagSubject;
    private TextView tvTagAnswered;
    private TextView tvTagUserType;
    private TextView tvUserOrg;

    private TextView tvTextContent;
    private NoActionRecyclerView rcvImgList;
    private AudioView audioView;
    private ViewGroup videoLayout;
    private ImageView ivVideoCover;
    private ImageView ivVideoIcon;
    private TextView tvVideoConverting;

    private TextView tvTime;
    private TextView tvAnswerCount;
    private TextView tvAnswer;
    private LinearLayout llLikeAndMore;
    private TextView tvBottomLikeCount;
    private ImageView ivMore;

    private ImageView ivRightTopFlag;
    /**
     * Last config passed to initContent. It is held by reference, not copied, so like toggles
     * write their new counts back into the caller's object.
     */
    private QuestionViewConfig config;
    /**
     * Rebuilt from scratch on every overflow tap.
     */
    private ArrayList<CommonPopDialogBean> popWinBeanList;


    /**
     * QUESTION and QUESTION_DETAIL show the question tags and the resolved flag. Only QUESTION
     * shows the answer button. ANSWER and COMMENT show the user-type tag and the like row.
     */
    public enum ViewType {
        QUESTION, ANSWER, COMMENT, QUESTION_DETAIL
    }

    public enum UserType {
        /**
         * name is the label text of the user-type tag shown on ANSWER and COMMENT cards. The
         * constant also picks the default avatar.
         */
        STUDENT("学生", 1), TEACHER("教师", 2);
        private String name;
        private int index;

        private UserType(String name, int index) {
            this.name = name;
            this.index = index;
        }
    }

    /**
     * Each constructor inflates the layout and caches child views through initView. Nothing is
     * shown until initContent runs.
     */
    public QuestionView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public QuestionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QuestionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Inflating with attachToRoot true adds the layout's views under this FrameLayout. Each child
     * is then looked up once, and the binding methods use these fields without null checks, so the
     * layout must contain every id.
     */
    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.qa_layout_qa_component, this, true);

        ivUserAvatar = findViewById(R.id.iv_user_info_avatar);
        tvUserName = findViewById(R.id.tv_user_info_name);
        tvUserMyself = findViewById(R.id.tv_user_myself);
        tvTagPerfect = findViewById(R.id.tv_user_info_tag_perfect);
        tvTagSubject = findViewById(R.id.tv_user_info_tag_subject);
        tvTagAnswered = findViewById(R.id.tv_user_info_tag_has_answered);
        tvTagUserType = findViewById(R.id.tv_user_info_tag_user_type);
        tvUserOrg = findViewById(R.id.tv_user_info_org);

        tvTextContent = findViewById(R.id.tv_qa_component_text_content);
        rcvImgList = findViewById(R.id.rcv_qa_component_img_list);
        audioView = findViewById(R.id.audio_view_qa_component);
        videoLayout = findViewById(R.id.video_layout_qa_component);
        ivVideoCover = findViewById(R.id.iv_video_cover);
        ivVideoIcon = findViewById(R.id.iv_video_icon);
        tvVideoConverting = findViewById(R.id.tv_video_converting);

        tvTime = findViewById(R.id.tv_bottom_info_time);
        tvAnswerCount = findViewById(R.id.tv_bottom_info_answer_count);
        tvAnswer = findViewById(R.id.tv_bottom_info_answer);
        llLikeAndMore = findViewById(R.id.ll_bottom_info_like_and_more);
        tvBottomLikeCount = findViewById(R.id.tv_bottom_info_like_count);
        ivMore = findViewById(R.id.iv_bottom_info_more);

        ivRightTopFlag = findViewById(R.id.iv_qa_component_right_top_flag);
    }

    /**
     * A null config is ignored and leaves the previous content on screen. Otherwise
     * resetViewStatus runs first so nothing from an earlier bind stays visible, and each block
     * below only turns widgets on.
     */
    @SuppressWarnings("ConstantConditions")
    public void initContent(QuestionViewConfig config) {
        if (config == null) {
            return;
        }
        this.config = config;
        resetViewStatus();

        // The student image is the default, so a null usertype also gets it. The chosen image
        // serves as both the loading placeholder and the error image.
        int userDefImg = R.drawable.studentres_common_img_student;
        if (config.getUsertype() == UserType.STUDENT) {
            userDefImg = R.drawable.studentres_common_img_student;
        } else if (config.getUsertype() == UserType.TEACHER) {
            userDefImg = R.drawable.studentres_common_img_teacher;
        }

        // The stored avatar value is turned into a loadable URL by HandleUrlUtils before the
        // circle-cropped load.
        String coverUrl = HandleUrlUtils.getHeadUrl(getContext(), config.getAvatar());
        new BztImageLoader.Builder(getContext())
                .placeHolder(userDefImg)
                .error(userDefImg)
                .useCircleCrop()
                .into(ivUserAvatar)
                .build()
                .load(coverUrl);

        // These texts are set on every bind, with empty strings in place of null or empty values,
        // so a rebind clears the previous item's name, self-description and organisation.
        tvUserName.setText(!TextUtils.isEmpty(config.getName()) ? config.getName() : "");
        tvUserMyself.setText(!TextUtils.isEmpty(config.getUserMyself()) ? config.getUserMyself() : "");
        tvUserOrg.setText(!TextUtils.isEmpty(config.getUserOrg()) ? config.getUserOrg() : "");

        // Only flagPerfect equal to 1 shows the featured tag. Values such as 0 or 2 leave it
        // hidden.
        if ((config.getViewType() == ViewType.QUESTION || config.getViewType() == ViewType.QUESTION_DETAIL) && config.getFlagPerfect() == 1) {
            tvTagPerfect.setVisibility(VISIBLE);
        }

        // The subject code is mapped to a display name, and the tag appears only when that name
        // has a non-blank character, so a name of only spaces keeps it hidden.
        final String subject = BaseInfoMappingHelper.getInstance().getSubjectName(config.getSubjectCode());
        if ((config.getViewType() == ViewType.QUESTION || config.getViewType() == ViewType.QUESTION_DETAIL)
                && !TextUtils.isEmpty(subject) && !TextUtils.isEmpty(subject.trim())) {
            tvTagSubject.setVisibility(VISIBLE);
            tvTagSubject.setText(subject);
        }

        if ((config.getViewType() == ViewType.QUESTION || config.getViewType() == ViewType.QUESTION_DETAIL) && config.isHasAnswered()) {
            tvTagAnswered.setVisibility(VISIBLE);
        }

        // Limited to answers and comments, and false when usertype is null. This keeps the switch
        // below from running on a null enum, which would throw NullPointerException.
        boolean needShowUserTag = false;
        if (config.getViewType() == ViewType.ANSWER || config.getViewType() == ViewType.COMMENT) {
            needShowUserTag = config.getUsertype() != null;
        }
        if (needShowUserTag) {
            switch (config.getUsertype()) {
                case STUDENT:
                    tvTagUserType.setVisibility(VISIBLE);
                    tvTagUserType.setText(config.getUsertype().name);
                    tvTagUserType.setTextColor(mContext.getResources().getColor(R.color.studentres_correct_and_safe));
                    tvTagUserType.setBackgroundResource(R.drawable.qa_shape_tag_stu_bg);
                    break;
                case TEACHER:
                    tvTagUserType.setVisibility(VISIBLE);
                    tvTagUserType.setText(config.getUsertype().name);
                    tvTagUserType.setTextColor(mContext.getResources().getColor(R.color.studentres_color_city_main));
                    tvTagUserType.setBackgroundResource(R.drawable.qa_shape_tag_main_bg);
                    break;
                default:
                    break;
            }
        }


        // Null, empty or whitespace-only times hide the field. The time field sets its visibility
        // both ways here, so resetViewStatus does not touch it.
        final String time = config.getTime();
        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(time.trim())) {
            tvTime.setVisibility(GONE);
        } else {
            tvTime.setText(time);
            tvTime.setVisibility(VISIBLE);
        }

        // Answer counts show for questions and answers but not for comments. The count is a string
        // and is shown exactly as given.
        boolean needAnswerCount = false;
        if (config.getViewType() == ViewType.ANSWER || config.getViewType() == ViewType.QUESTION || config.getViewType() == ViewType.QUESTION_DETAIL) {
            needAnswerCount = true;
        }
        if (needAnswerCount) {
            tvAnswerCount.setVisibility(VISIBLE);
            tvAnswerCount.setText(!TextUtils.isEmpty(config.getAnswerCount()) ? config.getAnswerCount() : "");
        }

        // The answer button appears on QUESTION list cards only, not on QUESTION_DETAIL.
        if (config.getViewType() == ViewType.QUESTION) {
            tvAnswer.setVisibility(VISIBLE);
        }

        initGoodView();

        // Both flags share one corner image view. Resolved needs a question type and adopted needs
        // ANSWER, so at most one of these two blocks applies to a config.
        if ((config.getViewType() == ViewType.QUESTION || config.getViewType() == ViewType.QUESTION_DETAIL) && config.isResolved()) {
            ivRightTopFlag.setVisibility(VISIBLE);
            ivRightTopFlag.setImageDrawable(getResources().getDrawable(R.drawable.qa_label_list_resolved));
        }

        if (config.getViewType() == ViewType.ANSWER && config.getFlagAdopt() == 1) {
            ivRightTopFlag.setVisibility(VISIBLE);
            ivRightTopFlag.setImageDrawable(getResources().getDrawable(R.drawable.qa_label_list_best_answer));
        }

        tvTextContent.setText(!TextUtils.isEmpty(config.getTextContent()) ? config.getTextContent() : "");
        //附件添加
        initAttachments(config);

        // Listeners are attached on every bind and replace the earlier ones. They read the config
        // field when clicked, not when attached.
        initEvent();
        // The current user owns an answer when userCode matches the stored user code, ignoring
        // case. The owner sees the menu unless the answer is adopted. On another user's answer it
        // appears only if the answer is not adopted, the question is not resolved and isMyAsk is
        // true, the same condition initPopWin uses for its adopt entry.
        if (config.getViewType() == ViewType.ANSWER) {
            if (!TextUtils.isEmpty(config.getUserCode()) && config.getUserCode()
                    .equalsIgnoreCase(PreferencesUtils.getUserCode(mContext))) {
                if (config.flagAdopt != 1) ivMore.setVisibility(VISIBLE);
            } else {
                if (config.flagAdopt != 1 && !config.isResolved()) {
                    if (iQuestionViewVM != null && iQuestionViewVM.isMyAsk()) {
                        ivMore.setVisibility(VISIBLE);
                    }
                }
            }
        }
        // Own comments always show the icon, and delete is the only entry initPopWin can add for
        // them.
        if (config.getViewType() == ViewType.COMMENT && !TextUtils.isEmpty(config.getUserCode()) && config.getUserCode()
                .equalsIgnoreCase(PreferencesUtils.getUserCode(mContext))) {
            ivMore.setVisibility(VISIBLE);
        }
    }

    /**
     * For answers, call this before initContent. While the model is null, the icon stays hidden on
     * other users' answers.
     */
    public void setQuestionViewVM(IQuestionViewVM iQuestionViewVM) {
        this.iQuestionViewVM = iQuestionViewVM;
    }

    private void initEvent() {
        tvAnswer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iQuestionViewVM != null) {
                    iQuestionViewVM.answer();
                }
            }
        });

        // Ignored until a config has been bound.
        tvBottomLikeCount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config == null) {
                    return;
                }
                doGoodOperate();
            }
        });

        // Builds and shows the menu anchored to this icon on each tap.
        ivMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                initPopWin();
            }

        });
    }

    /**
     * The like row exists only for answers and comments. For other types it stays hidden from
     * resetViewStatus.
     */
    private void initGoodView() {
        if (config.getViewType() == ViewType.ANSWER || config.getViewType() == ViewType.COMMENT) {
            llLikeAndMore.setVisibility(VISIBLE);
            tvBottomLikeCount.setVisibility(VISIBLE);
            setGoodViewStatus();
        }
    }

    /**
     * Redraws count, icon and colour from the config field. It runs on bind and after a like
     * callback. Example: goodCount 12 with flagSelfGood 1 shows "12" in the highlight colour with
     * the selected icon, and flagSelfGood 0 shows the plain icon in the secondary text colour.
     */
    private void setGoodViewStatus() {
        // A fixed locale keeps the number formatting the same whatever the device locale is.
        tvBottomLikeCount.setText(String.format(Locale.CHINA, "%d", config.getGoodCount()));
        int color;
        Drawable drawable;
        if (config.getFlagSelfGood() == 1) {
            color = getResources().getColor(R.color.studentres_color_city_assist_1);
            drawable = getResources().getDrawable(R.drawable.qa_icon_like_selected);
        } else {
            color = getResources().getColor(R.color.studentres_color_city_text_2);
            drawable = getResources().getDrawable(R.drawable.qa_icon_like_no_selected);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
        // the icon has zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvBottomLikeCount.setCompoundDrawables(drawable, null, null, null);
        tvBottomLikeCount.setTextColor(color);
    }

    /**
     * Sends the like or unlike through the view model, and counts change only when the model calls
     * back. The config at tap time is captured, so a late callback updates the item that was
     * actually tapped. The view is redrawn only if it still shows that item, which can change
     * after a rebind in a list.
     */
    private void doGoodOperate() {

        if (iQuestionViewVM == null) {
            return;
        }

        final QuestionViewConfig tapped = config;
        if (config.getFlagSelfGood() == 1) {
            // On this path only onGoodCancel reacts, and onGood is left empty.
            iQuestionViewVM.goodCancel(new GoodCallback() {
                @Override
                public void onGood() {

                }

                @Override
                public void onGoodCancel() {
                    int currentCount = tapped.getGoodCount();
                    // Decrements only while the item is still liked, and never goes below 0, so a
                    // repeated callback does not count twice. Example: 5 liked becomes 4 unliked,
                    // and a second call leaves 4.
                    if (tapped.getFlagSelfGood() == 1) {
                        tapped.setGoodCount(currentCount > 0 ? currentCount - 1 : 0);
                    }
                    tapped.setFlagSelfGood(0);
                    if (config == tapped) setGoodViewStatus();
                }
            });

        } else {
            iQuestionViewVM.good(new GoodCallback() {
                @Override
                public void onGood() {
                    int currentCount = tapped.getGoodCount();
                    // Increments only when the item is not yet liked (flag 0 or below). Example: 7
                    // unliked becomes 8 liked, and a repeated callback keeps 8.
                    if (tapped.getFlagSelfGood() <= 0) {
                        tapped.setGoodCount(currentCount + 1);
                    }
                    tapped.setFlagSelfGood(1);
                    if (config == tapped) setGoodViewStatus();
                }

                @Override
                public void onGoodCancel() {

                }
            });
        }

    }

    /**
     * Each attachment kind is shown on its own, so images, video and audio can appear together.
     * Video and audio depend on the hasVideo and hasAudio flags, not on their paths, so a flagged
     * item with no path still shows its widget in a converting or empty state. When called from
     * initContent, the parameter is the same object as the config field.
     */
    @SuppressWarnings("ConstantConditions")
    private void initAttachments(QuestionViewConfig config) {
        if (config == null) {
            return;
        }
        List<String> imgList = config.getImgList();
        if (imgList != null && imgList.size() > 0) {
            showImgAttachments(imgList);
        }

        String videoPath = config.getVideoPath();
        if (config.isHasVideo()) {
            // The cover URL is derived by HandleUrlUtils from coverPath and the default server
            // type.
            showVideoAttachments(videoPath, HandleUrlUtils.commonVideoCoverHandle(getContext(), config.getCoverPath(), QAConstants.defaultServerType));
        }

        String audioPath = config.getAudioPath();
        if (config.isHasAudio()) {
            showAudioAttachments(audioPath);
        }


    }

    /**
     * Turns the audio path into an absolute URL before passing it to AudioView with the stored
     * duration. http and https URLs pass unchanged, and a blank path becomes an empty string.
     */
    private void showAudioAttachments(String audioPath) {
        audioView.setVisibility(VISIBLE);
        //容错处理，音频地址可能为空
        if (TextUtils.isEmpty(audioPath) || TextUtils.isEmpty(audioPath.trim())) {
            audioPath = "";
        } else {
            if (!audioPath.startsWith("http://") && !audioPath.startsWith("https://")) {
                // Paths under /img_upload/ get the upload server base. Other paths starting with a
                // slash get the media base directly. Relative paths get a slash inserted, so
                // "a/b.mp3" becomes media base + "/a/b.mp3".
                if (audioPath.startsWith("/img_upload/")) {
                    audioPath = ServerUrlUtils.getServerUrlUploadedByType(QAConstants.defaultServerType) + audioPath;
                } else if (audioPath.startsWith("/")) {
                    audioPath = ServerUrlUtils.getServerUrlVideoAndImgByType(QAConstants.defaultServerType) + audioPath;
                } else {
                    audioPath = ServerUrlUtils.getServerUrlVideoAndImgByType(QAConstants.defaultServerType) + "/" + audioPath;
                }
            }
        }
        // The duration is passed even when the path is empty.
        audioView.init(audioPath, config.getMediaDurationMS());
    }

    /**
     * A blank play path means the video is still converting. The converting label then replaces
     * the play icon, but the cover still loads.
     */
    private void showVideoAttachments(String videoPath, String coverUrl) {
        videoLayout.setVisibility(VISIBLE);

        if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(videoPath.trim())) {
            tvVideoConverting.setVisibility(VISIBLE);
            ivVideoIcon.setVisibility(GONE);
        } else {
            tvVideoConverting.setVisibility(GONE);
            ivVideoIcon.setVisibility(VISIBLE);
        }

        // The same dark rounded shape is the placeholder and the fallback, and the cover is drawn
        // with a 4-unit corner radius.
        new BztImageLoader.Builder(getContext())
                .placeHolder(getResources().getDrawable(R.drawable.qa_shape_corner_4_black))
                .error(getResources().getDrawable(R.drawable.qa_shape_corner_4_black))
                .bitmapTransform(new GlideRoundTransform(getContext(), 4))
                .into(ivVideoCover)
                .build()
                .load(coverUrl);

        videoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the config field at tap time. An empty path shows a toast instead of
                // opening the preview.
                if (TextUtils.isEmpty(config.getVideoPath())) {
                    ToastUtil.shortToast(getContext(), "视频转码中，请稍后再试");
                    return;
                }
                // The URL is always media base + "/" + path, so "v/1.mp4" becomes media base +
                // "/v/1.mp4".
                String previewUrl = ServerUrlUtils.getServerUrlVideoAndImgByType(QAConstants.defaultServerType) + "/" + config.getVideoPath();
                OnlineViewPreviewActivity.startActivity(getContext(), previewUrl);
            }
        });

    }

    /**
     * Lays images out in a vertical staggered grid of IMG_LIST_SPAN_COUNT columns. The layout
     * manager and adapter are replaced on each bind, but the spacing decoration is added only when
     * none exists, so rebinding does not stack the right and bottom gaps.
     */
    private void showImgAttachments(List<String> imgList) {
        if (imgList != null && imgList.size() > 0) {
            rcvImgList.setVisibility(VISIBLE);
            rcvImgList.setLayoutManager(new StaggeredGridLayoutManager(IMG_LIST_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));
            if (rcvImgList.getItemDecorationCount() == 0) {
                rcvImgList.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        outRect.right = getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_radius_important1);
                        outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_radius_important1);
                    }
                });
            }

            // Each URL is resolved through HandleUrlUtils into a new list, leaving the config's
            // list as it was.
            List<String> newImgList = new ArrayList<>();
            for (String url : imgList) {
                newImgList.add(HandleUrlUtils.handleFileHomeworkFileContent(getContext(), url, QAConstants.defaultServerType));
            }
            ImageAttachmentAdapter attachmentAdapter = new ImageAttachmentAdapter(newImgList, false);

            rcvImgList.setAdapter(attachmentAdapter);
        }
    }

    /**
     * Returns every optional widget to its default state so a rebind starts clean. The play icon
     * is made visible because showVideoAttachments hides it only for a converting video. Texts and
     * the avatar are not reset here because initContent always rewrites them.
     */
    private void resetViewStatus() {
        tvTagPerfect.setVisibility(GONE);
        tvTagSubject.setVisibility(GONE);
        tvTagAnswered.setVisibility(GONE);
        tvTagUserType.setVisibility(GONE);
        tvAnswerCount.setVisibility(GONE);
        llLikeAndMore.setVisibility(GONE);
        tvBottomLikeCount.setVisibility(GONE);
        ivMore.setVisibility(GONE);
        tvAnswer.setVisibility(GONE);
        ivRightTopFlag.setVisibility(GONE);
        rcvImgList.setVisibility(GONE);
        audioView.setVisibility(GONE);
        videoLayout.setVisibility(GONE);
        tvVideoConverting.setVisibility(GONE);
        ivVideoIcon.setVisibility(VISIBLE);
    }

    /**
     * Built on each tap of the more icon. Entries carry type codes 6 for edit, 7 for adopt and 4
     * for delete, and the click switch below dispatches on these codes.
     */
    private void initPopWin() {
        popWinBeanList = new ArrayList<>();

        if (config.getViewType().equals(ViewType.ANSWER)) {
            //回答
            if (!TextUtils.isEmpty(config.getUserCode()) && config.getUserCode().equalsIgnoreCase(PreferencesUtils.getUserCode(mContext))) {
                //是我的回答
                if (config.getFlagAdopt() != 1) {
                    popWinBeanList.add(new CommonPopDialogBean(R.drawable.qa_icon_compile_pop_up, "编辑", 6));
                }
            }
            // A blank userCode matches neither the own branch nor the other branch, so such an
            // answer gets no edit or adopt entry.
            if (!TextUtils.isEmpty(config.getUserCode()) && !config.getUserCode().equalsIgnoreCase(PreferencesUtils.getUserCode(mContext))) {
                //不是我的回答
                if (config.getFlagAdopt() != 1 && !config.isResolved()) { //未采纳
                    //我的提问&&未解决情况下可以采纳
                    if (iQuestionViewVM.isMyAsk()) {
                        popWinBeanList.add(new CommonPopDialogBean(R.drawable.qa_icon_choese, "采纳", 7));
                    }

                }
            }

        } else if (config.getViewType().equals(ViewType.COMMENT)) {
            //评论
            if (!TextUtils.isEmpty(config.getUserCode()) && !config.getUserCode().equalsIgnoreCase(PreferencesUtils.getUserCode(mContext))) {
                //不是我的评论
            }
        }

        // Applies to any view type posted by the current user while flagAdopt is not 1, so an own
        // unadopted answer gets both edit and delete.
        if (!TextUtils.isEmpty(config.getUserCode()) && config.getUserCode().equalsIgnoreCase(PreferencesUtils.getUserCode(mContext))) {
            //自己发布的
            if (config.getFlagAdopt() != 1) {
                //未采纳
                popWinBeanList.add(new CommonPopDialogBean(R.drawable.qa_icon_delete_pop_up, "删除", 4));
            }
        }


        new CommonPopWin(mContext, popWinBeanList, new CommonPopWin.OnItemClickListener() {
            @Override
            public void onClick(CommonPopDialogBean bean) {
                switch (bean.getType()) {
                    //编辑
                    case 6:
                        if (iQuestionViewVM != null) {
                            iQuestionViewVM.edit();
                        }
                        break;
                    //举报
                    case 5:
                        ToastUtil.shortToast(mContext, "举报暂未支持");
                        break;
                    //删除
                    case 4:
                        // Deletion waits for confirmation. On confirm, the view model receives the
                        // view type of the config bound at that moment.
                        new MaterialDialog.Builder(mContext)
                                .title("提示")
                                .content("是否确认删除？")
                                .positiveText("确认")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        iQuestionViewVM.delete(config.getViewType());
                                    }
                                }).show();
                        break;
                    //采纳
                    case 7:
                        iQuestionViewVM.adopt();
                        break;
                    default:
                        break;
                }
            }
        }).showPopWindow(ivMore);

    }


    /**
     * 配置项
     */
    public static class QuestionViewConfig {
        private String userMyself;//用户说明
        /**
         * Must be set before binding. initContent compares it directly, and initPopWin calls
         * equals on it.
         */
        private ViewType viewType;

        private String avatar;
        private String name;
        private String subjectCode;
        private boolean hasAnswered;//是否已回答
        private UserType usertype;//角色，可能为null,如果角色为null 不展示角色区域
        private String userOrg;

        private String textContent;

        private String time;//创建时间
        /**
         * A string, shown as given, with no number formatting.
         */
        private String answerCount;
        private boolean isResolved;//是否已解决标识
        /**
         * Changed in place by the like callbacks. A cancel never takes it below 0.
         */
        private int goodCount;//点赞数量
        private int flagSelfGood;//当前用户是否点过赞，1-已赞，0-未赞
        /**
         * Only the value 1 counts as adopted. For answers it hides the edit entry, the delete
         * entry and the owner's menu icon.
         */
        private int flagAdopt;//是否已采纳
        private int flagPerfect;//是否精选
        /**
         * Compared with the stored current-user code, ignoring case, to decide who owns the item.
         */
        private String userCode;

        private List<String> imgList;//图片列表，可能为null

        private String videoPath;//视频播放地址 可能为null
        private String coverPath;//视频封面地址 可能为null
        private boolean hasVideo;//是否有视频


        private String audioPath;//音频播放地址,可能为null
        private boolean hasAudio;//是否有音频
        /**
         * Passed to AudioView only. The video path does not use it.
         */
        private int mediaDurationMS;//音频时长（包含音频视频）

        public String getUserMyself() {
            return userMyself;
        }

        public void setUserMyself(String userMyself) {
            this.userMyself = userMyself;
        }

        public ViewType getViewType() {
            return viewType;
        }

        public void setViewType(ViewType viewType) {
            this.viewType = viewType;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public boolean isHasAnswered() {
            return hasAnswered;
        }

        public void setHasAnswered(boolean hasAnswered) {
            this.hasAnswered = hasAnswered;
        }

        public UserType getUsertype() {
            return usertype;
        }

        public void setUsertype(UserType usertype) {
            this.usertype = usertype;
        }

        public String getUserOrg() {
            return userOrg;
        }

        public void setUserOrg(String userOrg) {
            this.userOrg = userOrg;
        }

        public String getTextContent() {
            return textContent;
        }

        public void setTextContent(String textContent) {
            this.textContent = textContent;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAnswerCount() {
            return answerCount;
        }

        public void setAnswerCount(String answerCount) {
            this.answerCount = answerCount;
        }

        public boolean isResolved() {
            return isResolved;
        }

        public void setResolved(boolean resolved) {
            isResolved = resolved;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public String getAudioPath() {
            return audioPath;
        }

        public void setAudioPath(String audioPath) {
            this.audioPath = audioPath;
        }

        public boolean isHasVideo() {
            return hasVideo;
        }

        public void setHasVideo(boolean hasVideo) {
            this.hasVideo = hasVideo;
        }

        public boolean isHasAudio() {
            return hasAudio;
        }

        public void setHasAudio(boolean hasAudio) {
            this.hasAudio = hasAudio;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

        public int getMediaDurationMS() {
            return mediaDurationMS;
        }

        public void setMediaDurationMS(int mediaDurationMS) {
            this.mediaDurationMS = mediaDurationMS;
        }

        public int getGoodCount() {
            return goodCount;
        }

        public void setGoodCount(int goodCount) {
            this.goodCount = goodCount;
        }

        public int getFlagSelfGood() {
            return flagSelfGood;
        }

        public void setFlagSelfGood(int flagSelfGood) {
            this.flagSelfGood = flagSelfGood;
        }

        public int getFlagAdopt() {
            return flagAdopt;
        }

        public void setFlagAdopt(int flagAdopt) {
            this.flagAdopt = flagAdopt;
        }

        public int getFlagPerfect() {
            return flagPerfect;
        }

        public void setFlagPerfect(int flagPerfect) {
            this.flagPerfect = flagPerfect;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }
    }
}
