/*
 * Connects the views of a VideoDownloadDefinitionActivity to its fields and later clears them.
 * bind hands the target, finder and source to InnerUnbinder, whose constructor looks up each view
 * by resource id and casts it to the field's type. unbind then nulls the same twelve fields. The
 * fields are usable only between that construction and the single allowed unbind call.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pribetia.studentmobile.R;

public class VideoDownloadDefinitionActivity$$ViewBinder<T extends VideoDownloadDefinitionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the unbinder's constructor, so every field on target is set by the
    // time this returns; the returned object is the only handle for clearing them.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends VideoDownloadDefinitionActivity> implements Unbinder {
    /**
     * Held so unbind knows which activity to clear; it is set to null on the first unbind to mark
     * the bindings as released.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a view missing from source, or one of the wrong class, makes the
      // finder fail with the quoted field name in its message.
      target.llDefinition = finder.findRequiredViewAsType(source, R.id.ll_definition, "field 'llDefinition'", LinearLayout.class);
      target.tvDefinition = finder.findRequiredViewAsType(source, R.id.tv_video_definition, "field 'tvDefinition'", TextView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvWatchCount = finder.findRequiredViewAsType(source, R.id.tv_watch_count, "field 'tvWatchCount'", TextView.class);
      target.tvReferCount = finder.findRequiredViewAsType(source, R.id.tv_refer_count, "field 'tvReferCount'", TextView.class);
      target.tvUpdateTime = finder.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
      target.ivCover = finder.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
      target.llCurrentVideo = finder.findRequiredViewAsType(source, R.id.ll_current_video, "field 'llCurrentVideo'", LinearLayout.class);
      target.llOffline = finder.findRequiredViewAsType(source, R.id.ll_offline, "field 'llOffline'", LinearLayout.class);
      target.rvRelevantRes = finder.findRequiredViewAsType(source, R.id.rv_relate_res, "field 'rvRelevantRes'", RecyclerView.class);
      target.tvTotalMemory = finder.findRequiredViewAsType(source, R.id.tv_total_memory, "field 'tvTotalMemory'", TextView.class);
      target.tvSurplusMemory = finder.findRequiredViewAsType(source, R.id.tv_surplus_memory, "field 'tvSurplusMemory'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Clears exactly the fields assigned in the constructor, one for one, dropping the
      // activity's references to its views.
      target.llDefinition = null;
      target.tvDefinition = null;
      target.tvTitle = null;
      target.tvWatchCount = null;
      target.tvReferCount = null;
      target.tvUpdateTime = null;
      target.ivCover = null;
      target.llCurrentVideo = null;
      target.llOffline = null;
      target.rvRelevantRes = null;
      target.tvTotalMemory = null;
      target.tvSurplusMemory = null;
    }
  }
}
