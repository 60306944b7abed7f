/*
 * Renders one question, answer, comment, question detail or note entry from a QuestionViewConfig
 * and sends the user's actions to an IQuestionViewVM. The constructors only inflate the layout and
 * look up the child views, so initContent must be called with a config before the view shows
 * anything. initContent first resets visibility so the same view can be bound again to another
 * config. It then fills the header tags, the bottom bar, the like state and the attachments,
 * attaches the click listeners, and decides whether the more button shows. Every click handler
 * reads the shared config and view model fields at click time, so it acts on the config bound
 * last; the like callbacks instead hold the config that was tapped.
 */
package com.pribetia.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.pribetia.askquestions.views.activity.OnlineViewPreviewActivity;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.common.entity.CommonPopDialogBean;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.ImageAttachmentAdapter;
import com.pribetia.livecenter.adapter.ImageNoteAdapter;
import com.pribetia.livecenter.constant.LiveConstants;
import com.pribetia.livecenter.viewmodel.GoodCallback;
import com.pribetia.livecenter.viewmodel.IQuestionViewVM;
import com.pribetia.utils.BaseInfoMappingHelper;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.utils.GlideRoundTransform;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.widgets.audio.AudioView;
import com.pribetia.widgets.dialog.RejectReasonDialog;
import com.pribetia.askquestions.views.widget.NoActionRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import skin.support.content.res.SkinCompatResources;

public class LiveQuestionView extends FrameLayout {
    /**
     * 用户头像
     */
    private ImageView ivUserAvatar;
    /**
     * 用户昵称
     */
    private TextView tvUserName;
    /**
     * 用户标签 是否完美
     */
    private TextView tvTagPerfect;
    /**
     * 用户标签 学科标签
     */
    private TextView tvTagSubject;
    /**
     * 用户标签 是否已答(回)
     */
    private TextView tvTagAnswered;
    /**
     * 用户标签 学生/教师
     */
    private TextView tvTagUserType;
    /**
     * 用户机构信息
     */
    private TextView tvUserOrg;
    /**
     * 用户“我”信息
     */
    private TextView tvUserMyself;
    /**
     * 文字内容
     */
    private TextView tvTextContent;
    /**
     * 图片列表
     */
    private NoActionRecyclerView rcvImgList;
    /**
     * 音频附件
     */
    private AudioView audioView;
    /**
     * 视频附件
     */
    private ViewGroup videoLayout;
    /**
     * 视频封面
     */
    private ImageView ivVideoCover;
    /**
     * 视频播放按钮
     */
    private ImageView ivVideoIcon;
    /**
     * 视频转码中文本
     */
    private TextView tvVideoConverting;
    /**
     * 问题和答案底部发布时间
     */
    private TextView tvTime;
    /**
     * 问题底部回答人数
     */
    private TextView tvAnswerCount;
    /**
     * 笔记列表底部显示观看次数
     */
    private TextView tvWatchCount;
    /**
     * 问题底部回答按钮
     */
    private TextView tvAnswer;
    /**
     * 答案底部区域（点"赞"、弹窗菜单"“更多"）
     */
    private LinearLayout llLikeAndMore;
    /**
     * 答案底部点"赞"数量
     */
    private TextView tvBottomLikeCount;
    /**
     * 问题和答案底部更多操作
     */
    private ImageView ivMore;
    /**
     * 右上角标识（已解决/最佳回答）
     */
    private ImageView ivRightTopFlag;
    /**
     * 举报理由弹框
     */
    private RejectReasonDialog rejectReasonDialog;
    /**
     * Context passed at construction; used for inflation, preference lookups, dialogs and the
     * popup, and the same object that getContext() returns, because it is also handed to the
     * FrameLayout constructor.
     */
    private Context mContext;
    /**
     * Receives the answer, like, report, adopt, edit and delete requests. It stays null until
     * setQuestionViewVM is called; the answer, edit and like handlers check for null and then
     * ignore the tap.
     */
    private IQuestionViewVM iQuestionViewVM;
    /**
     * Set by each initContent call with a non-null config and null before the first one. The
     * listeners read this field when clicked, so after a rebind they act on the new config.
     */
    private QuestionViewConfig config;
    /**
     * Column count of the staggered image grid; the note grid's item decoration reads it back
     * through the layout manager's getSpanCount.
     */
    private static final int IMG_LIST_SPAN_COUNT = 3;
    /**
     * Entries of the more popup, rebuilt from scratch each time the more button is tapped.
     */
    private ArrayList<CommonPopDialogBean> popWinBeanList;

    /**
     * All three constructors end in initView, so the layout is built the same way from code or
     * from XML; attrs and defStyleAttr only reach FrameLayout.
     */
    public LiveQuestionView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LiveQuestionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveQuestionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs once per instance from a constructor: it inflates the layout with attachToRoot true, so
     * the children sit directly under this frame and findViewById on this view finds them.
     */
    private void initView(Context mContext) {
        this.mContext = mContext;
        LayoutInflater.from(mContext).inflate(R.layout.live_layout_qa_component, this, true);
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
        tvWatchCount = findViewById(R.id.tv_bottom_info_watch_count);
        tvAnswer = findViewById(R.id.tv_bottom_info_answer);
        llLikeAndMore = findViewById(R.id.ll_bottom_info_like_and_more);
        tvBottomLikeCount = findViewById(R.id.tv_bottom_info_like_count);
        ivMore = findViewById(R.id.iv_bottom_info_more);
        ivRightTopFlag = findViewById(R.id.iv_qa_component_right_top_flag);
        // One report dialog per view, created here so that initEvent can set its dismiss listener
        // on every bind.
        rejectReasonDialog = new RejectReasonDialog(mContext);
    }

    /**
     * A null config returns at once and leaves the earlier binding, its listeners and the field
     * untouched. The steps run in a fixed order, and the more-button rules for answers and
     * comments come last so that they have the final say for those types. For QUESTION and
     * QUESTION_DETAIL no later step touches ivMore, so it stays visible as the reset left it.
     */
    public void initContent(QuestionViewConfig config) {
        if (config == null) return;
        this.config = config;
        //重置view状态，包括视频音频和图片
        resetViewStatus();
        // Starts as the student image, so a null usertype also gets it; only TEACHER switches to
        // the teacher image. The same resource is the placeholder and the error image.
        int defaultAvatar = R.drawable.studentres_common_img_student;
        if (config.getUsertype() == UserType.STUDENT) {
            defaultAvatar = R.drawable.studentres_common_img_student;
        } else if (config.getUsertype() == UserType.TEACHER) {
            defaultAvatar = R.drawable.studentres_common_img_teacher;
        }
        // 用户头像
        String avatarUrl;
        // For CITY servers the branch code goes into the head URL; any other server type,
        // including null, takes the BRANCH form without it.
        if (config.getServerType() == CommonConstant.ServerType.CITY) {
            avatarUrl = HandleUrlUtils.getHeadUrl(mContext, config.getAvatar(),
                    config.getBranchCode(),
                    CommonConstant.ServerType.CITY);
        } else {
            avatarUrl = HandleUrlUtils.getHeadUrl(mContext, config.getAvatar(),
                    CommonConstant.ServerType.BRANCH);
        }
        // Circle-cropped avatar load; a failed or empty URL falls back to the default avatar
        // chosen above.
        new BztImageLoader.Builder(getContext())
                .placeHolder(defaultAvatar)
                .error(defaultAvatar)
                .useCircleCrop()
                .into(ivUserAvatar)
                .build()
                .load(avatarUrl);
        //用户名
        tvUserName.setText(!TextUtils.isEmpty(config.getName()) ? config.getName() : "");
        //"我"信息
        tvUserMyself.setText(!TextUtils.isEmpty(config.getUserMyself()) ? config.getUserMyself() : "");
        //用户机构信息
        tvUserOrg.setText(!TextUtils.isEmpty(config.getUserOrg()) ? config.getUserOrg() : "");
        //是否完美
        if ((config.getViewType() == ViewType.QUESTION || config.getViewType() == ViewType.QUESTION_DETAIL) && config.getFlagPerfect() == 1) {
            tvTagPerfect.setVisibility(VISIBLE);
        }
        //学科
        String subject = BaseInfoMappingHelper.getInstance().getSubjectName(config.getSubjectCode());
        if ((config.getViewType() == ViewType.QUESTION || config.getViewType() == ViewType.QUESTION_DETAIL)
                && !TextUtils.isEmpty(subject) && !TextUtils.isEmpty(subject.trim())) {
            tvTagSubject.setVisibility(VISIBLE);
            tvTagSubject.setText(subject);
        }
        //是否回答
        if ((config.getViewType() == ViewType.QUESTION || config.getViewType() == ViewType.QUESTION_DETAIL) && config.isHasAnswered()) {
            tvTagAnswered.setVisibility(VISIBLE);
        }
        //学生/老师用户类型
        boolean isTeacher = (config.getViewType() == ViewType.ANSWER || config.getViewType() == ViewType.COMMENT) && config.getUsertype() != null;
        if (isTeacher) {
            switch (config.getUsertype()) {
                case STUDENT:
                    tvTagUserType.setVisibility(VISIBLE);
                    tvTagUserType.setText(config.getUsertype().name);
                    tvTagUserType.setTextColor(SkinCompatResources.getColor(mContext, R.color.studentres_color_city_assist_2));
                    tvTagUserType.setBackgroundResource(R.drawable.live_shape_tag_main_bg);
                    break;
                case TEACHER:
                    tvTagUserType.setVisibility(VISIBLE);
                    tvTagUserType.setText(config.getUsertype().name);
                    tvTagUserType.setTextColor(SkinCompatResources.getColor(mContext, R.color.studentres_color_city_main));
                    tvTagUserType.setBackgroundResource(R.drawable.live_shape_tag_tch_bg);
                    break;
            }
        }
        //发布时间
        String time = config.getTime();
        if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(time.trim())) {
            tvTime.setText(time);
            tvTime.setVisibility(VISIBLE);
        } else {
            tvTime.setVisibility(GONE);
        }
        //是否显示回答人数
        boolean showAnswerCount = config.getViewType() == ViewType.QUESTION || config.getViewType() == ViewType.QUESTION_DETAIL;
        if (showAnswerCount) {
            tvAnswerCount.setVisibility(VISIBLE);
            tvAnswerCount.setText(!TextUtils.isEmpty(config.getAnswerCount()) ? config.getAnswerCount() : "");
        }
        //初始化点赞的显示隐藏
        initGoodView();
        //是否是已解决（右上角标识）
        if ((config.getViewType() == ViewType.QUESTION || config.getViewType() == ViewType.QUESTION_DETAIL) && config.isResolved()) {
            ivRightTopFlag.setVisibility(VISIBLE);
            ivRightTopFlag.setImageDrawable(getResources().getDrawable(R.drawable.live_label_list_resolved));
        }
        //是否是最佳回答（右上角标识）
        if (config.getViewType() == ViewType.ANSWER && config.getFlagAdopt() == 1) {
            ivRightTopFlag.setVisibility(VISIBLE);
            ivRightTopFlag.setImageDrawable(getResources().getDrawable(R.drawable.live_label_list_best_answer));
        }
        //笔记列表布局 不显示文字内容和回答区 显示观看次数
        if (config.getViewType() == ViewType.QUESTION_NOTE) {
            tvTextContent.setVisibility(View.GONE);
            tvAnswerCount.setVisibility(View.GONE);
            tvWatchCount.setVisibility(View.VISIBLE);
        }
        // 文本内容
        tvTextContent.setText(!TextUtils.isEmpty(config.getTextContent()) ? config.getTextContent() : "");
        //笔记列表观看次数
        tvWatchCount.setText(config.getBrowseCount() + "观看");

        // 附件.
        initAttachments(config);
        // 事件.
        initEvent();
        //底部更多操作显隐
        if (config.getViewType() == ViewType.ANSWER) {
            // The own-content test compares user codes case-insensitively; the asker test further
            // down uses exact equals.
            if (!TextUtils.isEmpty(config.getUserCode()) && config.getUserCode().equalsIgnoreCase(PreferencesUtils.getUserCode(mContext))) {
                //自己的回答，不是最佳答案，显示，是的话不显示
                if (config.flagAdopt != 1) {
                    ivMore.setVisibility(View.VISIBLE);
                } else {
                    ivMore.setVisibility(View.GONE);
                }
            } else {
                //他人的回答
                //最佳答案或已解决时，老师的回答不显示，学生的显示
                if (config.flagAdopt == 1) {
                    if (config.getUsertype() == UserType.TEACHER) {
                        ivMore.setVisibility(View.GONE);
                    } else {
                        ivMore.setVisibility(View.VISIBLE);
                    }
                } else if (config.isResolved) {
                    if (config.getUsertype() == UserType.TEACHER) {
                        ivMore.setVisibility(View.GONE);
                    } else {
                        ivMore.setVisibility(View.VISIBLE);
                    }
                } else {
                    //非最佳答案，别人的回答，当前是提问人，显示，否则，老师的回答不显示，学生的显示
                    if (!TextUtils.isEmpty(config.getqAUserCode()) && config.getqAUserCode().equals(PreferencesUtils.getUserCode(mContext))) {
                        ivMore.setVisibility(View.VISIBLE);
                    } else {
                        if (config.getUsertype() == UserType.TEACHER) {
                            ivMore.setVisibility(View.GONE);
                        } else {
                            ivMore.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
        //评论列表自己的评论-才显示更多
        if (config.getViewType() == ViewType.COMMENT) {
            // Comments only show ivMore for the user's own comments. Other comments hide it.
            if (!TextUtils.isEmpty(config.getUserCode()) && config.getUserCode().equalsIgnoreCase(PreferencesUtils.getUserCode(mContext))) {
                ivMore.setVisibility(VISIBLE);
            } else {
                ivMore.setVisibility(GONE);
            }
        }
    }

    /**
     * May be called before or after initContent; handlers read the field on each click, so a later
     * call takes effect without rebinding.
     */
    public void setQuestionViewVM(IQuestionViewVM iQuestionViewVM) {
        this.iQuestionViewVM = iQuestionViewVM;
    }

    //事件初始化
    private void initEvent() {
        //回答按钮
        tvAnswer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iQuestionViewVM != null) {
                    iQuestionViewVM.answer();
                }
            }
        });

        //点击赞
        tvBottomLikeCount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config == null) return;
                doGoodOperate();
            }
        });

        //底部更多
        ivMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopWin();
            }
        });

        //举报理由弹窗关闭后操作
        rejectReasonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (rejectReasonDialog.getRejectReason() != null) {
                    String rejectReason = rejectReasonDialog.getRejectReason();
                    iQuestionViewVM.report(LiveConstants.CHECK_SOURCE_TYPE_ANS, LiveConstants.CHECK_SOURCE_TYPE_DETAIL_LIVE_ANSWER, rejectReason);
                }
            }
        });
    }

    /*********************点赞*********************/
    private void initGoodView() {
        if (config.getViewType() == ViewType.ANSWER || config.getViewType() == ViewType.COMMENT) {
            llLikeAndMore.setVisibility(VISIBLE);
            setGoodViewStatus();
        }
        if (config.getViewType() == ViewType.QUESTION_NOTE) {
            //自己的笔记且noteLevel为10时展示更多
            //点赞区域显示
            if (!TextUtils.isEmpty(config.getUserCode()) && config.getUserCode().equalsIgnoreCase(PreferencesUtils.getUserCode(mContext))) {
                if (config.getNoteLevel() == 10) {
                    ivMore.setVisibility(View.VISIBLE);
                } else {
                    ivMore.setVisibility(View.GONE);
                }
            } else {
                ivMore.setVisibility(View.GONE);
            }
            llLikeAndMore.setVisibility(View.VISIBLE);
            tvBottomLikeCount.setVisibility(View.VISIBLE);
            setGoodViewStatus();
        }
    }

    /**
     * flagSelfGood equal to 1 paints the liked color and icon; any other value paints the unliked
     * ones. The count is formatted with a fixed locale, so 12 shows "12" whatever the device
     * locale is.
     */
    private void setGoodViewStatus() {
        tvBottomLikeCount.setText(String.format(Locale.CHINA, "%d", config.getGoodCount()));
        int textColor;
        Drawable dw;
        if (config.getFlagSelfGood() == 1) {
            textColor = getResources().getColor(R.color.studentres_color_city_assist_1);
            dw = getResources().getDrawable(R.drawable.live_icon_like_selected);
        } else {
            textColor = getResources().getColor(R.color.studentres_color_city_text_2);
            dw = getResources().getDrawable(R.drawable.live_icon_like_no_selected);
        }
        // setCompoundDrawables uses the drawable's own bounds, unlike the WithIntrinsicBounds
        // variant, so without these bounds the icon would not appear.
        dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
        tvBottomLikeCount.setCompoundDrawables(dw, null, null, null);
        tvBottomLikeCount.setTextColor(textColor);
    }

    //点赞操作
    private void doGoodOperate() {
        if (iQuestionViewVM == null) return;
        final QuestionViewConfig tapped = config;
        if (config.getFlagSelfGood() == 1) {
            //已赞，请求取消赞
            iQuestionViewVM.goodCancel(new GoodCallback() {
                // Only the callback that matches the request does any work; the other one is left
                // empty.
                @Override
                public void onGood() {

                }

                @Override
                public void onGoodCancel() {
                    // Decrements only while the flag still says liked, and never below zero: a
                    // liked count of 3 becomes 2; a count of 0 stays 0. The flag is cleared
                    // afterwards, so a repeated callback changes nothing more.
                    int goodCount = tapped.getGoodCount();
                    if (tapped.getFlagSelfGood() == 1) {
                        tapped.setGoodCount(goodCount > 0 ? goodCount - 1 : 0);
                    }
                    tapped.setFlagSelfGood(0);
                    if (config == tapped) setGoodViewStatus();
                }
            });
        } else {
            //未赞，请求点赞
            iQuestionViewVM.good(new GoodCallback() {
                @Override
                public void onGood() {
                    // Increments only while the flag is 0 or less: an unliked count of 4 becomes 5
                    // and the flag becomes 1, so a repeated onGood keeps the count at 5.
                    int goodCount = tapped.getGoodCount();
                    if (tapped.getFlagSelfGood() <= 0) {
                        tapped.setGoodCount(goodCount + 1);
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

    /*********************初始化附件*********************/

    private void initAttachments(QuestionViewConfig config) {
        if (config == null) return;
        List<String> imgList = config.getImgList();
        //图片
        if (imgList != null && imgList.size() > 0) {
            showImgAttachments(imgList);
        }
        String videoPath = config.getVideoPath();
        //视频
        if (config.isHasVideo()) {
            String coverPath = config.getCoverPath();
            //转换视频封面路径
            coverPath = HandleUrlUtils.commonVideoCoverHandle(getContext(), coverPath, config.getServerType());
            showVideoAttachments(videoPath, coverPath);
        }
        String audioPath = config.getAudioPath();
        //音频
        if (config.isHasAudio()) {
            showAudioAttachments(audioPath);
        }
    }

    //音频
    private void showAudioAttachments(String audioPath) {
        audioView.setVisibility(VISIBLE);
        String url = "";
        if (!TextUtils.isEmpty(audioPath) && !TextUtils.isEmpty(audioPath.trim())) {
            if (!audioPath.startsWith("http://") && !audioPath.startsWith("https://")) {
                if (audioPath.startsWith("/img_upload/")) {
                    //上传路径
                    url = ServerUrlUtils.getServerUrlUploadedByType(config.getServerType()) + audioPath;
                } else if (audioPath.startsWith("/")) {
                    url = ServerUrlUtils.getServerUrlVideoAndImgByType(config.getServerType()) + audioPath;
                } else {
                    url = ServerUrlUtils.getServerUrlVideoAndImgByType(config.getServerType()) + "/" + audioPath;
                }
            } else {
                url = audioPath;
            }
        }
        // The duration from the config is passed to the audio view unchanged, in milliseconds.
        audioView.init(url, config.getMediaDurationMS());
    }

    //视频
    private void showVideoAttachments(final String videoPath, String coverPath) {
        videoLayout.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(videoPath) && !TextUtils.isEmpty(videoPath.trim())) {
            tvVideoConverting.setVisibility(GONE);
            ivVideoIcon.setVisibility(VISIBLE);
        } else {
            //没有视频路径时 显示转码中
            tvVideoConverting.setVisibility(VISIBLE);
            ivVideoIcon.setVisibility(GONE);
        }
        //加载视频封面
        new BztImageLoader.Builder(getContext())
                .placeHolder(getResources().getDrawable(R.drawable.live_shape_corner_4_black))
                .error(getResources().getDrawable(R.drawable.live_shape_corner_4_black))
                .bitmapTransform(new GlideRoundTransform(getContext(), 4))
                .into(ivVideoCover)
                .build()
                .load(coverPath);
        // Reads videoPath from the config field at click time. A non-empty path is always joined
        // to the video-and-image base with "/": "v/1.mp4" becomes the base followed by "/v/1.mp4".
        // An empty path only shows a toast saying the video is still being converted.
        videoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(config.getVideoPath())) {
                    ToastUtil.shortToast(getContext(), "视频转码中，请稍后再试");
                    return;
                }
                String uri = ServerUrlUtils.getServerUrlVideoAndImgByType(config.getServerType()) + "/" + config.getVideoPath();
                OnlineViewPreviewActivity.startActivity(getContext(), uri);
            }
        });
    }

    //图片
    private void showImgAttachments(List<String> list) {
        if (list == null || list.size() <= 0) return;
        rcvImgList.setVisibility(VISIBLE);
        if (config.getViewType().equals(ViewType.QUESTION_NOTE)) {
            //笔记的图片列表监测列表项数量
            if (list.size() <= 1) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rcvImgList.setLayoutManager(linearLayoutManager);
            } else {
                rcvImgList.setLayoutManager(new StaggeredGridLayoutManager(IMG_LIST_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));
                if (rcvImgList.getItemDecorationCount() == 0) {
                    rcvImgList.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                                int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
                                int column = parent.getChildLayoutPosition(view) % spanCount;//获取列号
                                outRect.left = getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_space_common1);
                                outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_space_important3);
                            }
                        }
                    });
                }
            }
        } else {
            rcvImgList.setLayoutManager(new StaggeredGridLayoutManager(IMG_LIST_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));
            //答疑列表使用图片列表形式
            if (rcvImgList.getItemDecorationCount() == 0) {
                rcvImgList.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        outRect.right = getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_radius_important1);
                        outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_radius_important1);
                    }
                });
            }
        }

        // Each path is converted for the server type into a new list, so the config's own list is
        // not changed here.
        List<String> newList = new ArrayList<>();
        for (String item : list) {
            String url = HandleUrlUtils.handleFileHomeworkFileContent(getContext(), item, config.getServerType());
            newList.add(url);
        }
        // Notes get the note adapter together with their note code; all other types get the
        // attachment adapter.
        if (config.getViewType().equals(ViewType.QUESTION_NOTE)) {
            ImageNoteAdapter imageNoteAdapter = new ImageNoteAdapter(newList, config.getNoteCode());
            rcvImgList.setAdapter(imageNoteAdapter);
        } else {
            ImageAttachmentAdapter imageAttachmentAdapter = new ImageAttachmentAdapter(newList, false);
            rcvImgList.setAdapter(imageAttachmentAdapter);
        }
    }

    /****************************************************重置view状态********************************************************************/
    private void resetViewStatus() {
        tvTagPerfect.setVisibility(GONE);
        tvTagSubject.setVisibility(GONE);
        tvTagAnswered.setVisibility(GONE);
        tvTagUserType.setVisibility(GONE);
        tvAnswerCount.setVisibility(GONE);
        llLikeAndMore.setVisibility(GONE);
        tvBottomLikeCount.setVisibility(GONE);
        ivMore.setVisibility(VISIBLE);
        tvAnswer.setVisibility(GONE);
        ivRightTopFlag.setVisibility(GONE);
        rcvImgList.setVisibility(GONE);
        audioView.setVisibility(GONE);
        videoLayout.setVisibility(GONE);
        tvVideoConverting.setVisibility(GONE);
        ivVideoIcon.setVisibility(VISIBLE);
    }


    /*************************************************底部更多弹窗项****************************************************************/
    private void initPopWin() {
        popWinBeanList = new ArrayList<>();

        //自己的答案不能举报和采纳，老师的回答不能举报；
        boolean isAnswer = config.getViewType().equals(ViewType.ANSWER);
        if (isAnswer) {
            //自己的答案和老师的回答不能举报
            if ((TextUtils.isEmpty(config.getUserCode()) || !config.getUserCode().equalsIgnoreCase(PreferencesUtils.getUserCode(mContext)))) {
                if (config.getUsertype() != UserType.TEACHER) {
                    popWinBeanList.add(new CommonPopDialogBean(R.drawable.live_icon_report_pop_up, "举报", 5));
                }
            }

            //不是作者和自己的答案  不能采纳，同时不能是已解决或已采纳的回答
            if (!TextUtils.isEmpty(config.getUserCode()) && !config.getUserCode().equalsIgnoreCase(PreferencesUtils.getUserCode(mContext))) {
                //往下是提问者
                if (!TextUtils.isEmpty(config.qAUserCode) && config.getqAUserCode().equals(PreferencesUtils.getUserCode(mContext))) {
                    // Adopt needs an author other than the viewer, a viewer who asked the question
                    // (exact match), and an answer that is neither adopted nor resolved.
                    if (config.getFlagAdopt() != 1 && !config.isResolved()) {
                        popWinBeanList.add(new CommonPopDialogBean(R.drawable.live_icon_accept_pop_up_window, "采纳", 7));
                    }
                }
            }
        }

        // Delete applies to any view type whose author is the viewer, as long as flagAdopt is not
        // 1.
        boolean isNotAdopt = config.getFlagAdopt() != 1 && !TextUtils.isEmpty(config.getUserCode()) && config.getUserCode().equalsIgnoreCase(PreferencesUtils.getUserCode(mContext));
        if (isNotAdopt) {
            //自己的答案未采纳/自己的评论
            popWinBeanList.add(new CommonPopDialogBean(R.drawable.live_icon_delete_pop_up, "删除",
                    4));
        }

        // Dispatches on the type code stored in each entry. Report only opens the reason dialog,
        // and the report itself is sent on dismiss. Delete first asks for confirmation in a
        // MaterialDialog and then passes the bound view type to the view model.
        CommonPopWin popWin = new CommonPopWin(mContext, popWinBeanList, new CommonPopWin.OnItemClickListener() {
            @Override
            public void onClick(CommonPopDialogBean clickBean) {
                switch (clickBean.getType()) {
                    //编辑
                    case 6:
                        if (iQuestionViewVM != null) {
                            iQuestionViewVM.edit();
                        }
                        break;
                    //举报
                    case 5:
                        if (rejectReasonDialog != null) {
                            rejectReasonDialog.show();
                        }
                        break;
                    //采纳
                    case 7:
                        iQuestionViewVM.adopt();
                        break;
                    //删除
                    case 4:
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
                                })
                                .show();
                        break;
                }
            }
        });
        // The popup is anchored to the more button.
        popWin.showPopWindow(ivMore);
    }

    //user info
    public enum UserType {
        STUDENT("学生", 1),
        TEACHER("教师", 2);
        private int index;
        private String name;

        UserType(String name, int index) {
            this.name = name;
            this.index = index;
        }
    }

    /**
     * Selects which blocks of initContent, initGoodView, showImgAttachments and initPopWin apply.
     * QUESTION and QUESTION_DETAIL go through the same branches everywhere in this class.
     */
    public enum ViewType {
        QUESTION, //问题
        ANSWER,//回答
        COMMENT,//二级回答
        QUESTION_DETAIL,//问题详情
        QUESTION_NOTE
        ;
    }

    /**
     * A mutable holder filled through setters. The view keeps a reference to it, not a copy, and
     * the like callbacks write goodCount and flagSelfGood back into it, so the caller's object
     * shows the new like state.
     */
    public static class QuestionViewConfig {
        //用户id
        private String userCode;
        /**
         * Read only when building the avatar URL for CITY servers.
         */
        private String branchCode;
        //用户头像
        private String avatar;
        //用户昵称
        private String name;
        //学科
        private String subjectCode;
        //是否完美
        private int flagPerfect;
        //用户类型
        private UserType usertype;
        //用户机构信息
        private String userOrg;
        //"我"信息
        private String userMyself;
        //文本内容
        private String textContent;
        //是否回复
        private boolean hasAnswered;
        //问题已经回答人数
        private String answerCount;
        //是否已解决
        private boolean isResolved;
        //发布时间
        private String time;
        //答案的最佳回答
        private int flagAdopt;
        //视频放置路径
        private String videoPath;
        //视频封面
        private String coverPath;
        //音频放置路径
        private String audioPath;
        //是否有视频
        private boolean hasVideo;
        //是否有音频
        private boolean hasAudio;
        //图片放置路径
        private List<String> imgList;
        //音频长度
        private int mediaDurationMS;
        //是否已赞
        private int flagSelfGood;
        //赞的数量
        private int goodCount;
        //问题提问者code;
        private String qAUserCode;

        /**
         * Shown as the watch count text, followed by "观看".
         */
        private int browseCount;

        /**
         * Handed to the note image adapter; used only for notes.
         */
        private String noteCode;

        /**
         * Chooses the URL bases for avatar, cover, audio, video and images; CITY also brings in
         * branchCode for the avatar.
         */
        private CommonConstant.ServerType serverType;

        //判断点了更多有哪些操作
        private ViewType viewType;
        /**
         * Only the value 10 shows the more button on the viewer's own note.
         */
        private int noteLevel;

        public QuestionViewConfig() {
        }

        public int getNoteLevel() {
            return noteLevel;
        }

        public void setNoteLevel(int noteLevel) {
            this.noteLevel = noteLevel;
        }

        public CommonConstant.ServerType getServerType() {
            return serverType;
        }

        public void setServerType(CommonConstant.ServerType serverType) {
            this.serverType = serverType;
        }

        public String getNoteCode() {
            return noteCode;
        }

        public void setNoteCode(String noteCode) {
            this.noteCode = noteCode;
        }

        public int getBrowseCount() {
            return browseCount;
        }

        public void setBrowseCount(int browseCount) {
            this.browseCount = browseCount;
        }

        public String getqAUserCode() {
            return qAUserCode;
        }

        public void setqAUserCode(String qAUserCode) {
            this.qAUserCode = qAUserCode;
        }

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

        /**
         * Drives whether the video layout shows at all; the path only decides between the play
         * icon and the converting label.
         */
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

        /**
         * Returns the stored list itself; a null or empty list leaves the image grid hidden.
         */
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

        /**
         * Compared case-insensitively with the stored user code to decide whether the entry is the
         * viewer's own.
         */
        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public void setBranchCode(String branchCode) {
            this.branchCode = branchCode;
        }
    }
}
