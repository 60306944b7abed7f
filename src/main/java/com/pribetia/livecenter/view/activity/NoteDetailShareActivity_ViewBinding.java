/*
 * Assigns NoteDetailShareActivity's four view fields from their layout ids; no click handlers are
 * bound. unbind clears the fields and throws if called a second time.
 */
package com.pribetia.livecenter.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

public class NoteDetailShareActivity_ViewBinding implements Unbinder {

    private NoteDetailShareActivity target;

    @UiThread
    public NoteDetailShareActivity_ViewBinding(NoteDetailShareActivity target) {
        // With only the activity given, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoteDetailShareActivity_ViewBinding(NoteDetailShareActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view is not of the stated type, and the
        // message names the field.
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.llNoteTitle = Utils.findRequiredViewAsType(source, R.id.ll_note_title, "field 'llNoteTitle'", LinearLayout.class);
        target.ivWebviewCapture = Utils.findRequiredViewAsType(source, R.id.iv_webview_capture, "field 'ivWebviewCapture'", ImageView.class);
        target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoteDetailShareActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivTitle = null;
        target.llNoteTitle = null;
        target.ivWebviewCapture = null;
        target.clParent = null;
    }
}
