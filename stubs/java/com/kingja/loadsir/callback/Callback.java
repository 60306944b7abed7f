// Stand-in for LoadSir (com.kingja.loadsir), written from this app's callers: a page (loading, error, no network) that a LoadService shows in place of its target; a click on it asks the OnReloadListener to load again.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public abstract class Callback {

    /** Layout of the page. */
    protected abstract int onCreateView();

    /** Called once with the page's inflated view. */
    protected void onViewCreate(Context context, View view) {
    }

    /** The page's view, inflated from onCreateView() and passed to onViewCreate(). */
    public View createView(Context context) {
        View view = View.inflate(context, onCreateView(), null);
        onViewCreate(context, view);
        return view;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
