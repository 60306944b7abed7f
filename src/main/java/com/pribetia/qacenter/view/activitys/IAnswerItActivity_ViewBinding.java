/*
 * Copies the views of an IAnswerItActivity layout into the activity's fields and later clears
 * them. The two-argument constructor looks up each view by id in a source tree, checks its type,
 * and assigns it. The one-argument constructor uses the window's decor view as that tree, so it
 * must run after the activity has set its content view. unbind() nulls every field again and can
 * run only once per binding.
 */
package com.pribetia.qacenter.view.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.basecomponent.widgets.BztTitleBar;
import com.pribetia.qacenter.R;
import com.pribetia.qacenter.view.widgets.audio.AudioView;
import com.pribetia.askquestions.views.widget.NoActionRecyclerView;

/**
 * Ties one activity instance to its views. The target field is both the link to the activity and
 * the marker that the binding is still live.
 */
public class IAnswerItActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(). unbind() tests it to reject a second call.
     */
    private IAnswerItActivity target;

    /**
     * The decor view is the root of the whole window, so any id in the activity's layout can be
     * found under it.
     */
    @UiThread
    public IAnswerItActivity_ViewBinding(IAnswerItActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup goes through Butterknife's findRequiredViewAsType. A missing id or a view of the
     * wrong class fails with an exception whose message includes the quoted field description,
     * rather than leaving the field null.
     */
    @UiThread
    public IAnswerItActivity_ViewBinding(IAnswerItActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'titleBar'", BztTitleBar.class);
        target.tvQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_original_ques_content, "field 'tvQuestionContent'", TextView.class);
        target.tvCheckOriginal = Utils.findRequiredViewAsType(source, R.id.tv_check_original_ques, "field 'tvCheckOriginal'", TextView.class);
        target.etAnswerContent = Utils.findRequiredViewAsType(source, R.id.et_ask_question_text, "field 'etAnswerContent'", EditText.class);
        target.ivAudioType = Utils.findRequiredViewAsType(source, R.id.iv_audio_type, "field 'ivAudioType'", ImageView.class);
        target.ivVideoType = Utils.findRequiredViewAsType(source, R.id.iv_video_type, "field 'ivVideoType'", ImageView.class);
        target.ivPhotoType = Utils.findRequiredViewAsType(source, R.id.iv_photo_type, "field 'ivPhotoType'", ImageView.class);
        target.rcvImgList = Utils.findRequiredViewAsType(source, R.id.rcv_qa_component_img_list, "field 'rcvImgList'", NoActionRecyclerView.class);
        target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view_qa_component, "field 'audioView'", AudioView.class);
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout_qa_component, "field 'videoLayout'", ViewGroup.class);
        target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
        target.ivVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_video_icon, "field 'ivVideoIcon'", ImageView.class);
        target.tvVideoConverting = Utils.findRequiredViewAsType(source, R.id.tv_video_converting, "field 'tvVideoConverting'", TextView.class);
        target.flAudio = Utils.findRequiredViewAsType(source, R.id.fl_audio, "field 'flAudio'", FrameLayout.class);
        target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
        target.ivAudioDelete = Utils.findRequiredViewAsType(source, R.id.iv_audio_delete, "field 'ivAudioDelete'", ImageView.class);
        target.ivVideoDelete = Utils.findRequiredViewAsType(source, R.id.iv_video_delete, "field 'ivVideoDelete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IAnswerItActivity target = this.target;
        // A second unbind() on the same binding lands here, because the first call already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the link before the fields means a failure partway through still leaves the
        // binding marked as spent.
        this.target = null;

        // Setting the fields to null drops the activity's references to the view tree, so the
        // views can be released while the activity object is still referenced elsewhere.
        target.titleBar = null;
        target.tvQuestionContent = null;
        target.tvCheckOriginal = null;
        target.etAnswerContent = null;
        target.ivAudioType = null;
        target.ivVideoType = null;
        target.ivPhotoType = null;
        target.rcvImgList = null;
        target.audioView = null;
        target.videoLayout = null;
        target.ivVideoCover = null;
        target.ivVideoIcon = null;
        target.tvVideoConverting = null;
        target.flAudio = null;
        target.flVideo = null;
        target.ivAudioDelete = null;
        target.ivVideoDelete = null;
    }
}
