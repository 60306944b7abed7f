/*
 * Binds OriginalDetailActivity's views to its fields and wires the close button to the activity's
 * onViewClicked. Like the other bindings, the one-argument constructor searches the window's decor
 * view, and unbind() may run only once. The close button's view is also kept in a private field so
 * that unbind() can remove its click listener after the fields are cleared.
 */
package com.pribetia.qacenter.view.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.qacenter.R;
import com.pribetia.qacenter.view.widgets.audio.AudioView;
import com.pribetia.askquestions.views.widget.NoActionRecyclerView;

public class OriginalDetailActivity_ViewBinding implements Unbinder {
    private OriginalDetailActivity target;

    @UiThread
    public OriginalDetailActivity_ViewBinding(OriginalDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OriginalDetailActivity_ViewBinding(final OriginalDetailActivity target, View source) {
        this.target = target;

        View view;
        // The close button is fetched as a plain View first. The same object is then needed for
        // the type-checked field, the stored reference and the listener.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // Butterknife's debouncing listener ignores a second click that arrives right after the
        // first, so rapid taps do not call onViewClicked repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_qa_component_text_content, "field 'tvContent'", TextView.class);
        target.rcvImgList = Utils.findRequiredViewAsType(source, R.id.rcv_qa_component_img_list, "field 'rcvImgList'", NoActionRecyclerView.class);
        target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view_qa_component, "field 'audioView'", AudioView.class);
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout_qa_component, "field 'videoLayout'", ViewGroup.class);
        target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
        target.ivVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_video_icon, "field 'ivVideoIcon'", ImageView.class);
        target.tvVideoConverting = Utils.findRequiredViewAsType(source, R.id.tv_video_converting, "field 'tvVideoConverting'", TextView.class);
        target.flAudio = Utils.findRequiredViewAsType(source, R.id.fl_audio, "field 'flAudio'", FrameLayout.class);
        target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OriginalDetailActivity target = this.target;
        // Rejects a second unbind(), because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.tvContent = null;
        target.rcvImgList = null;
        target.audioView = null;
        target.videoLayout = null;
        target.ivVideoCover = null;
        target.ivVideoIcon = null;
        target.tvVideoConverting = null;
        target.flAudio = null;
        target.flVideo = null;

        // Removing the listener breaks the link from the view back to the activity held by the
        // anonymous listener. Nulling the field afterwards keeps a stale view from being reused.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }

    /**
     * Set only by the constructor and cleared by unbind(). It exists only so the click listener
     * can be removed.
     */
    private View ivCloseView;
}
