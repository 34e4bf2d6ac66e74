/*
 * Binds the alarm-time screen's views into a Setting_AlarmTimeActivity. The constructor looks up
 * the title text and the list, stores them in the activity's fields, and sends clicks on the back
 * icon and the done button to the activity's onViewClicked. unbind undoes this and may run only
 * once, after the constructor.
 */
package com.ixdelin.lianlianujia.module.camera.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class Setting_AlarmTimeActivity_ViewBinding<T extends Setting_AlarmTimeActivity> implements Unbinder {
	protected T target;

	/**
	 * Kept only so unbind can detach the click listeners, since the activity has no field for
	 * these two views.
	 */
	private View ivBackView;
	private View doneBtnView;

	public Setting_AlarmTimeActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		target.alarm_time_list_view = Utils.findRequiredViewAsType(source, R.id.alarm_time_list_view, "field 'alarm_time_list_view'", RecyclerView.class);
		View view;
		// The description string appears only in the error raised when the layout lacks this id.
		view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
		ivBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.done_btn, "method 'onViewClicked'");
		doneBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		// The target is set to null at the end of unbind, so a second call fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvTitle = null;
		target.alarm_time_list_view = null;

		ivBackView.setOnClickListener(null);
		ivBackView = null;
		doneBtnView.setOnClickListener(null);
		doneBtnView = null;

		this.target = null;
	}
}
