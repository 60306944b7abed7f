/*
 * Connects ChapterKnowledgePointDialog to its layout. It looks up the cancel, OK and list views by
 * id, stores them in the dialog's fields, and routes taps on both buttons to onViewClicked through
 * debounced listeners. The button views are kept so that unbind can detach their listeners and
 * clear every bound field.
 */
package com.pribetia.askquestions.views.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.askquestions.R;

public class ChapterKnowledgePointDialog_ViewBinding implements Unbinder {
    private ChapterKnowledgePointDialog target;

    private View view2131492911;
    private View view2131493557;

    @UiThread
    public ChapterKnowledgePointDialog_ViewBinding(ChapterKnowledgePointDialog target) {
        // Searches from the decor view of the dialog's window, so it works only after
        // setContentView has installed the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChapterKnowledgePointDialog_ViewBinding(final ChapterKnowledgePointDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and its message names the field and the
        // method.
        view = Utils.findRequiredView(source, R.id.asks_tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.asks_tv_cancel, "field 'tvCancel'", TextView.class);
        // Kept only so that unbind can remove this listener later.
        view2131492911 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        view2131493557 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lvChapterKnowledgePoint = Utils.findRequiredViewAsType(source, R.id.lv_chapter_knowledge_point, "field 'lvChapterKnowledgePoint'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChapterKnowledgePointDialog target = this.target;
        // A second unbind fails, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.tvOk = null;
        target.lvChapterKnowledgePoint = null;

        view2131492911.setOnClickListener(null);
        view2131492911 = null;
        view2131493557.setOnClickListener(null);
        view2131493557 = null;
    }
}
