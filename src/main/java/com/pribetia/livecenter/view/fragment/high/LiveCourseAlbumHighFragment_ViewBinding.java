/*
 * Connects the fragment's view fields to the inflated layout. The constructor looks up each view
 * by id in the source view and assigns it to the fragment's package-visible field. A lookup fails
 * if a required view is missing or has the wrong type. unbind reverses this by nulling every field
 * and dropping the target reference. A second unbind throws IllegalStateException.
 */
package com.pribetia.livecenter.view.fragment.high;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

public class LiveCourseAlbumHighFragment_ViewBinding implements Unbinder {
	private LiveCourseAlbumHighFragment target;
	
	@UiThread
	public LiveCourseAlbumHighFragment_ViewBinding(LiveCourseAlbumHighFragment target, View source) {
		this.target = target;
		
		target.llCurrentLiveInfo = Utils.findRequiredViewAsType(source, R.id.ll_current_live_info, "field 'llCurrentLiveInfo'", LinearLayout.class);
		target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'tvLiveStatus'", TextView.class);
		target.tvLiveDate = Utils.findRequiredViewAsType(source, R.id.tv_live_date, "field 'tvLiveDate'", TextView.class);
		target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_live_header, "field 'ivHeader'", ImageView.class);
		target.llLivingInfo = Utils.findRequiredViewAsType(source, R.id.ll_living_info, "field 'llLivingInfo'", LinearLayout.class);
		target.tvSpeaker = Utils.findRequiredViewAsType(source, R.id.tv_speaker, "field 'tvSpeaker'", TextView.class);
		// vTag is only used as a plain View, so it is looked up without a type cast.
		target.vTag = Utils.findRequiredView(source, R.id.v_tag, "field 'vTag'");
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.rcvCourseList = Utils.findRequiredViewAsType(source, R.id.rcv_live_album_course_list, "field 'rcvCourseList'", RecyclerView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		LiveCourseAlbumHighFragment target = this.target;
		// The cleared target marks an unbind that has already happened, so repeated calls are
		// rejected instead of silently passing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.llCurrentLiveInfo = null;
		target.tvLiveStatus = null;
		target.tvLiveDate = null;
		target.ivHeader = null;
		target.llLivingInfo = null;
		target.tvSpeaker = null;
		target.vTag = null;
		target.tvTitle = null;
		target.rcvCourseList = null;
	}
}
