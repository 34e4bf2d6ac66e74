/*
 * Binds the seven TextViews of the device-info layout into a Setting_CamInfoActivity and sends
 * back-icon clicks to its onViewClicked. The constructor fills the activity's fields in order and
 * fails at the first id the layout lacks. unbind clears those fields, detaches the click listener,
 * and may be called only once.
 */
package com.ixdelin.lianlianujia.module.camera.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdelin.lianlianujia.R;

public class Setting_CamInfoActivity_ViewBinding<T extends Setting_CamInfoActivity> implements Unbinder {
	protected T target;

	/**
	 * Held so unbind can remove the listener, since the activity has no field for the back icon.
	 */
	private View ivBackView;

	public Setting_CamInfoActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		target.cam_sys_version = Utils.findRequiredViewAsType(source, R.id.cam_sys_version, "field 'cam_sys_version'", TextView.class);
		target.cam_name_txt = Utils.findRequiredViewAsType(source, R.id.cam_name_txt, "field 'cam_name_txt'", TextView.class);
		target.cam_id_txt = Utils.findRequiredViewAsType(source, R.id.cam_id_txt, "field 'cam_id_txt'", TextView.class);
		target.cam_mac_txt = Utils.findRequiredViewAsType(source, R.id.cam_mac_txt, "field 'cam_mac_txt'", TextView.class);
		target.cam_wifi_mac_txt = Utils.findRequiredViewAsType(source, R.id.cam_wifi_mac_txt, "field 'cam_wifi_mac_txt'", TextView.class);
		target.cam_wifi_status_txt = Utils.findRequiredViewAsType(source, R.id.cam_wifi_status_txt, "field 'cam_wifi_status_txt'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
		ivBackView = view;
		// The debouncing listener filters rapid repeat clicks, then passes the clicked view on;
		// onViewClicked switches on that view's id.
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
		// Guards against a second unbind, because target is set to null as the last step.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvTitle = null;
		target.cam_sys_version = null;
		target.cam_name_txt = null;
		target.cam_id_txt = null;
		target.cam_mac_txt = null;
		target.cam_wifi_mac_txt = null;
		target.cam_wifi_status_txt = null;

		ivBackView.setOnClickListener(null);
		ivBackView = null;

		this.target = null;
	}
}
